/*
 * Runs a counting round on a SurfaceView. The draw thread started in surfaceCreated calls onDraw
 * and then scoreCheck on every pass, while onTouchEvent on the UI thread only stores which of nine
 * tiles was hit. scoreCheck compares that stored tile with groupSize, adjusts pts and clears it,
 * so each tap is scored once on the next frame. surfaceDestroyed stops the thread and waits for
 * it, and the next surfaceCreated builds a fresh one.
 */
package com.tordalor.g4k;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.Random;

/**
 * Counting panel: the player taps the numbered tile that matches groupSize. Numthread draws it
 * and scores taps once per frame.
 */
class NumSurface extends SurfaceView implements SurfaceHolder.Callback{ //the surfaceview panel
	
	private Numthread mythread;
	TextPaint tp = new TextPaint(); //for displaying text
	String popup = null;
	int tx, ty; //touch x and toch y
	String hud = null;
	Canvas canvas;
	Bitmap back = BitmapFactory.decodeResource(getResources(), R.drawable.mathback);
	Bitmap num1 = BitmapFactory.decodeResource(getResources(), R.drawable.numb1);
	Bitmap num2 = BitmapFactory.decodeResource(getResources(), R.drawable.numb2);
	Bitmap num3 = BitmapFactory.decodeResource(getResources(), R.drawable.numb3);
	Bitmap num4 = BitmapFactory.decodeResource(getResources(), R.drawable.numb4);
	Bitmap num5 = BitmapFactory.decodeResource(getResources(), R.drawable.numb5);
	Bitmap num6 = BitmapFactory.decodeResource(getResources(), R.drawable.numb6);
	Bitmap num7 = BitmapFactory.decodeResource(getResources(), R.drawable.numb7);
	Bitmap num8 = BitmapFactory.decodeResource(getResources(), R.drawable.numb8);
	Bitmap num9 = BitmapFactory.decodeResource(getResources(), R.drawable.numb9);
	Random rnd = new Random();
	/**
	 * Tile number from the last tap, 1..9, or 0 when no tap is waiting; onTouchEvent and
	 * scoreCheck are both synchronized on this view, so they never interleave.
	 */
	int check = 0;
	/**
	 * nextInt(8) gives 0..7, so groupSize is always 1..8.
	 */
	int groupSize = rnd.nextInt(8)+1;
	/**
	 * Goes up by 50 for a right tile and down by 10 for a wrong one, so it can fall below zero.
	 */
	int pts = 0;
	

	public NumSurface(Context context) {
		super(context);
		getHolder().addCallback(this);
		// This thread is never started; surfaceCreated replaces it with a new one first, since a
		// Java Thread can run only once.
		mythread = new Numthread(getHolder(), this);
		setFocusable(true);		
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width,int height) {
		
	}

	public void surfaceCreated(SurfaceHolder holder) { //this runs
		
		mythread = new Numthread(getHolder(), this);
		mythread.setRunning(true);
		mythread.start();
		
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		boolean retry = true;
		mythread.setRunning(false);
		// The join is retried after an interrupt, so this returns only after the draw thread has
		// ended and stopped touching the surface.
		while (retry){
			try{
				mythread.join();
				retry = false;
			} catch (InterruptedException e) {
			}
		}
		
	}
	
public void updatePhysics(){
	
} //to change coords

public void onDraw(Canvas canvas){ //canvas to draw on
	canvas.drawBitmap(back, 0, 0, null);
	
	
	tp.setTextSize(12);
	hud ="I'm still trying to clean my room. can you help? Organizing";
	tp.setColor(Color.WHITE);
	canvas.drawText(hud, 0, 70, tp);
	hud ="the toys by number is easy, when you know how to count.";
	canvas.drawText(hud, 0, 90, tp);
	tp.setTextSize(25);
	hud = "can you find a group of " +groupSize+ " ?";
	canvas.drawText(hud, 0, 118, tp); 
	// Tiles sit in rows at y=150, 240 and 320 and columns at x=30, 130 and 230; onTouchEvent tests
	// the same origins, so moving a tile here needs the same change there.
	canvas.drawBitmap(num1, 30, 150, null);
	canvas.drawBitmap(num2, 130, 150, null);
	canvas.drawBitmap(num3, 230, 150, null);
	canvas.drawBitmap(num4, 30, 240, null);
	canvas.drawBitmap(num5, 130, 240, null);
	canvas.drawBitmap(num6, 230, 240, null);
	canvas.drawBitmap(num7, 30, 320, null);
	canvas.drawBitmap(num8, 130, 320, null);
	canvas.drawBitmap(num9, 230, 320, null);
	hud = "Score: " + pts;
	// The baseline is 30 px above the bottom edge, so the score stays on screen at any view
	// height.
	canvas.drawText(hud, 0, getHeight()-30, tp);
	
	
} //drawing on the canvas

public synchronized boolean onTouchEvent(MotionEvent event){
	
	
	boolean result = true;
	int eventaction = event.getAction();
	int tx = (int) event.getX(); //touch x of this event
	int ty = (int) event.getY();
	
	switch ( eventaction ) {
	
	case MotionEvent.ACTION_DOWN:
		// Every box uses num1's size for all nine tiles, with strict bounds. The tests do not
		// exclude one another, so where boxes overlap the last match wins. A tap outside every box
		// leaves check unchanged.
		if (ty>150&&ty<150+num1.getHeight()&&tx>30&&tx<30+num1.getWidth()){
			// Only records the tap; scoreCheck does the scoring on the draw thread.
			check = 1;
		}
		if (ty>150&&ty<150+num1.getHeight()&&tx>130&&tx<130+num1.getWidth()){
			check = 2;
		}
		if (ty>150&&ty<150+num1.getHeight()&&tx>230&&tx<230+num1.getWidth()){
			check = 3;
		}
		if (ty>240&&ty<240+num1.getHeight()&&tx>30&&tx<30+num1.getWidth()){
			check = 4;
		}
		if (ty>240&&ty<240+num1.getHeight()&&tx>130&&tx<130+num1.getWidth()){
			check = 5;
		}
		if (ty>240&&ty<240+num1.getHeight()&&tx>230&&tx<230+num1.getWidth()){
			check = 6;
		}
		if (ty>320&&ty<320+num1.getHeight()&&tx>30&&tx<30+num1.getWidth()){
			check = 7;
		}
		if (ty>320&&ty<320+num1.getHeight()&&tx>130&&tx<130+num1.getWidth()){
			check = 8;
		}
		if (ty>320&&ty<320+num1.getHeight()&&tx>230&&tx<230+num1.getWidth()){
			check = 9;
		}
		
		break;
	case MotionEvent.ACTION_MOVE:
		
		break;

	case MotionEvent.ACTION_UP:
		

		break;
	default:
		// Only events other than down, move and up go to the superclass; those three return true.
		result = super.onTouchEvent(event);
	}
	return result;
	}

/**
 * Example: groupSize 3 and check 3 gives pts +50, check 0 and a new groupSize. After that, check
 * is 0, so the second test cannot fire too. With check 5, only the second test fires, giving pts
 * -10.
 */
public synchronized void scoreCheck(){
	if (check == groupSize){
		pts += 50;
		check = 0;
		groupSize = rnd.nextInt(8)+1;
	}
	
	if (check != groupSize && check != 0){
		pts -=10;
		check = 0;
	}
}
} //numsurface end
