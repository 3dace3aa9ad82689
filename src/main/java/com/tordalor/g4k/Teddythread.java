package com.tordalor.g4k;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Redraws the TeddySurface repeatedly until setRunning(false). All game changes happen in
 * onTouchEvent.
 */
class Teddythread extends Thread
{

	private SurfaceHolder mysurf;
	private TeddySurface mypanel;
	private volatile boolean isrunning = false;
	
	public Teddythread(SurfaceHolder surfaceHolder, TeddySurface panel ){

		mysurf = surfaceHolder;
		mypanel = panel;
		
	}
	public SurfaceHolder getSurfaceHolder(){
		return mysurf;
	}
	public void setRunning ( boolean run ){
		isrunning = run;
	}
	public void run(){
		
		Timer myTimer = new Timer();
         myTimer.schedule(new TimerTask(){
             public void run() { UpdateGold(); }
             private void UpdateGold() {
             }
         }, 0L, 30000L);
		
        Canvas c;
        // There is no sleep, so frames run as fast as lockCanvas returns.
        while (isrunning) { 
            c = null;
            try {
                c = mysurf.lockCanvas(null); //get the canvas so we can draw on it
                synchronized (mysurf) { //sync the thread so that the draw method ONLY draws after ALL the calculating has been done
                	mypanel.updatePhysics(); //change the size, position or anything else of an image 
                	mypanel.onDraw(c); //then draw the image to the screen

                }
            } finally {
                // do this in a finally so that if an exception is thrown
                // during the above, we don't leave the Surface in an
                // inconsistent state
                if (c != null) {
                	mysurf.unlockCanvasAndPost(c);
                }
            }
        }
        // The next surface gets a new thread with its own timer.
        myTimer.cancel();
    }
}
