/*
 * Runs a find-the-teddy game on a SurfaceView with two screens chosen by the screen field. Screen
 * 0 paints the room, twelve toys and one hidden bitmap at random spots. Screen 1 paints a found
 * message and a play-again button. Teddythread calls onDraw again and again, while onTouchEvent on
 * the UI thread switches screens. A tap on the hidden bitmap sets 1 and calls
 * WheresteddyActivity.playyay. A tap on the button area picks new positions for every bitmap and
 * sets 0.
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

class TeddySurface extends SurfaceView implements SurfaceHolder.Callback{ //the surfaceview panel
	
	private Teddythread mythread;
	TextPaint tp = new TextPaint(); //for displaying text
	String popup = null;
	int tx, ty; //touch x and toch y
	Canvas canvas;
	WheresteddyActivity wta;
	Random r = new Random();
	/**
	 * 0 is the search screen and 1 the found screen; only onTouchEvent writes it, and onDraw reads
	 * it on the draw thread.
	 */
	int screen = 0;
	/**
	 * Top-left corner of the bitmap the player must find, with x in 0..279 and y in 0..399; these
	 * ranges are fixed and do not follow the view's size.
	 */
	int tdx = r.nextInt(280);
	int tdy = r.nextInt(400);
	
	/**
	 * Corners of toy1..toy12, using the same ranges; toys may overlap each other or the searched
	 * bitmap.
	 */
	int rx = r.nextInt(280);
	int ry = r.nextInt(400);
	int rx2 = r.nextInt(280);
	int ry2 = r.nextInt(400);
	int rx3 = r.nextInt(280);
	int ry3 = r.nextInt(400);
	int rx4 = r.nextInt(280);
	int ry4 = r.nextInt(400);
	int rx5 = r.nextInt(280);
	int ry5 = r.nextInt(400);
	int rx6 = r.nextInt(280);
	int ry6 = r.nextInt(400);
	int rx7 = r.nextInt(280);
	int ry7 = r.nextInt(400);
	int rx8 = r.nextInt(280);
	int ry8 = r.nextInt(400);
	int rx9 = r.nextInt(280);
	int ry9 = r.nextInt(400);
	int rx10 = r.nextInt(280);
	int ry10 = r.nextInt(400);
	int rx11 = r.nextInt(280);
	int ry11 = r.nextInt(400);
	int rx12 = r.nextInt(280);
	int ry12 = r.nextInt(400);
	
	/**
	 * toy is the bitmap drawn at tdx,tdy and the only one hit-tested; toy1..toy12 are only drawn.
	 */
	Bitmap toy = BitmapFactory.decodeResource(getResources(), R.drawable.toy);
	Bitmap toy1 = BitmapFactory.decodeResource(getResources(), R.drawable.toy1);
	Bitmap toy2 = BitmapFactory.decodeResource(getResources(), R.drawable.toy2);
	Bitmap toy3 = BitmapFactory.decodeResource(getResources(), R.drawable.toy3);
	Bitmap toy4 = BitmapFactory.decodeResource(getResources(), R.drawable.toy4);
	Bitmap toy5 = BitmapFactory.decodeResource(getResources(), R.drawable.toy5);
	Bitmap toy6 = BitmapFactory.decodeResource(getResources(), R.drawable.toy6);
	Bitmap toy7 = BitmapFactory.decodeResource(getResources(), R.drawable.toy7);
	Bitmap toy8 = BitmapFactory.decodeResource(getResources(), R.drawable.toy8);
	Bitmap toy9 = BitmapFactory.decodeResource(getResources(), R.drawable.toy9);
	Bitmap toy10 = BitmapFactory.decodeResource(getResources(), R.drawable.toy10);
	Bitmap toy11 = BitmapFactory.decodeResource(getResources(), R.drawable.toy11);
	Bitmap toy12 = BitmapFactory.decodeResource(getResources(), R.drawable.toy12);
	Bitmap menu = BitmapFactory.decodeResource(getResources(), R.drawable.menubut);
	Bitmap again = BitmapFactory.decodeResource(getResources(), R.drawable.playagain);
	Bitmap room = BitmapFactory.decodeResource(getResources(), R.drawable.room);
	
	public TeddySurface(Context context) {
		super(context);
		getHolder().addCallback(this);
		mythread = new Teddythread(getHolder(), this);
		setFocusable(true);		
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width,int height) {
		
	}

	public void surfaceCreated(SurfaceHolder holder) { //this runs
		
		// A new thread is needed each time the surface comes back, because the old one has already
		// finished its run.
		mythread = new Teddythread(getHolder(), this);
		mythread.setRunning(true);
		mythread.start();
		
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		boolean retry = true;
		mythread.setRunning(false);
		while (retry){
			try{
				// The join is retried after an interrupt, so the draw thread has stopped using the
				// surface before this returns.
				mythread.join();
				retry = false;
			} catch (InterruptedException e) {
			}
		}
		
	}
	
public void updatePhysics(){
	
} //to change coords

public void onDraw(Canvas canvas){ //canvas to draw on
	
	// Both screens repaint the room first, which clears the previous frame.
	if (screen==0){
	tp.setColor(Color.WHITE);
	canvas.drawBitmap(room, 0, 0, null);
	canvas.drawBitmap(toy1, rx, ry, null);
	canvas.drawBitmap(toy2, rx2, ry2, null);
	canvas.drawBitmap(toy3, rx3, ry3, null);
	canvas.drawBitmap(toy4, rx4, ry4, null);
	canvas.drawBitmap(toy5, rx5, ry5, null);
	canvas.drawBitmap(toy6, rx6, ry6, null);
	canvas.drawBitmap(toy7, rx7, ry7, null);
	canvas.drawBitmap(toy8, rx8, ry8, null);
	canvas.drawBitmap(toy9, rx9, ry9, null);
	canvas.drawBitmap(toy10, rx10, ry10, null);
	canvas.drawBitmap(toy11, rx11, ry11, null);
	canvas.drawBitmap(toy12, rx12, ry12, null);
	// Drawn after the twelve toys, so no toy can cover it.
	canvas.drawBitmap(toy, tdx, tdy, null);
	tp.setTextSize(20);
	popup = "PLEASE, HELP ME FIND MY TEDDY!";
	canvas.drawText(popup, 0, 30, tp);
	}
	if (screen==1){
		tp.setColor(Color.WHITE);
		tp.setTextSize(29);
		popup = "YOU FOUND MY TEDDY!";
		canvas.drawBitmap(room, 0, 0, null);
		// Centered across the view and placed 60 px above the middle; for example, a 320 px view
		// and a 64 px bitmap give x = 160 - 32 = 128.
		canvas.drawBitmap(toy, (getWidth()/2)-(toy.getWidth()/2), (getHeight()/2)-(toy.getHeight()/2)-60, null);
		canvas.drawText(popup, 0, getHeight()/2, tp);
		tp.setTextSize(20);
		popup = "THANK YOU! PLAY AGAIN?";
		canvas.drawText(popup, 35, (getHeight()/2)+40, tp);
		// Centered across the view at y=300, matching the x span and the y>300 test in
		// onTouchEvent.
		canvas.drawBitmap(again, (getWidth()/2)-(again.getWidth()/2), 300, null);

	}
} //drawing on the canvas

public boolean onTouchEvent(MotionEvent event){
	
	
	boolean result = true;
	int eventaction = event.getAction();
	int tx = (int) event.getX(); //touch x of this event
	int ty = (int) event.getY();
	
	switch ( eventaction ) {
	
	case MotionEvent.ACTION_DOWN:
		// The bounds are strict, so a tap on the bitmap's edge pixels does not count as found.
		if (screen==0&&tx>tdx&&tx<tdx+toy.getWidth()&&ty>tdy&&ty<tdy+toy.getHeight()){
			screen = 1;
			WheresteddyActivity.playyay();
		}
		// Only a later tap can restart, so the found screen shows even when the teddy lay below
		// y=300 inside the button's column. There is no lower bound on y.
		else if (screen==1&&tx>((getWidth()/2)-(again.getWidth()/2))&&tx<(((getWidth()/2)-(again.getWidth()/2))+again.getWidth())&&ty>300){
			// New positions use the same ranges as the field initializers, and screen is set back
			// to 0 only after all of them are stored.
			tdx = r.nextInt(280);
			tdy = r.nextInt(400);
			
			rx = r.nextInt(280);
			ry = r.nextInt(400);
			rx2 = r.nextInt(280);
			ry2 = r.nextInt(400);
			rx3 = r.nextInt(280);
			ry3 = r.nextInt(400);
			rx4 = r.nextInt(280);
			ry4 = r.nextInt(400);
			rx5 = r.nextInt(280);
			ry5 = r.nextInt(400);
			rx6 = r.nextInt(280);
			ry6 = r.nextInt(400);
			rx7 = r.nextInt(280);
			ry7 = r.nextInt(400);
			rx8 = r.nextInt(280);
			ry8 = r.nextInt(400);
			rx9 = r.nextInt(280);
			ry9 = r.nextInt(400);
			rx10 = r.nextInt(280);
			ry10 = r.nextInt(400);
			rx11 = r.nextInt(280);
			ry11 = r.nextInt(400);
			rx12 = r.nextInt(280);
			ry12 = r.nextInt(400);
			
			screen = 0;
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

}
