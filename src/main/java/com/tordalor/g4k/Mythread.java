package com.tordalor.g4k;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Draw loop for MySurface. There is no sleep, so frames come as fast as lockCanvas allows.
 */
class Mythread extends Thread
{

	private SurfaceHolder mysurf;
	private volatile boolean isrunning = false;
	private MySurface mypanel;

	/**
	 * Constructor that saves the things we need and gets our thread ready.
	 */
	public Mythread(SurfaceHolder surfaceHolder, MySurface panel)

	{
		this.mysurf = surfaceHolder;
		this.mypanel = panel;
	}

	public SurfaceHolder getSurfaceHolder()

	{
		return mysurf;
	}

	public void setRunning(boolean run)

	{
		isrunning = run;
	}

	public void run()

	{

		Timer myTimer;

		myTimer = new Timer();
		// Every 30 s, moves the clouds one extra pixel left, on the timer's own thread.
		myTimer.schedule(new TimerTask()

		{
			@Override
			public void run()

			{
				UpdateClouds();
			}

			private void UpdateClouds()

			{
				
					mypanel.cloudX--;
					
				
			}

		}, 0L, 30000L);

		Canvas c;
		while (isrunning)

		{
			c = null;
			try

			{
				c = mysurf.lockCanvas(null);
				synchronized (mysurf)

				{
					mypanel.updatePhysics();
					mypanel.onDraw(c);
				}
			}

			finally

			{
				// A canvas is posted back only if one was obtained. Posting happens in finally, so
				// the surface is released even if drawing throws.
				if (c != null)

				{
					mysurf.unlockCanvasAndPost(c);
				}
			}
		}
		// The next surface gets a new thread with its own timer.
		myTimer.cancel();
	}

}
