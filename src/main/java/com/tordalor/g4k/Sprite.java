package com.tordalor.g4k;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.Random;

/**
 * A bitmap that moves up a BubSurface and tests whether a point lies inside it.
 */
public class Sprite {
	private Bitmap bmp; //bitmap picture
	private BubSurface mypanel;
	private int x; //x position
	private int y; //y position
	private int ySpeed; //vertical speed
	Random rnd = new Random(); //create the random generator
	private int width, height; //the sprite has a width and height
	
	public Sprite(BubSurface mypanel, Bitmap bmp){

		this.x = 0; //set intial x position
		// Starts below the top of the screen, with y in 480..829.
		this.y = rnd.nextInt(350)+480; //set intial y position
		this.ySpeed =5;
		this.mypanel = mypanel; //the panel this sprite is going to draw on
		this.bmp = bmp; //the bitmap picture that associated with this object
		width = bmp.getWidth();
		height = bmp.getHeight();
		// nextInt needs a positive bound, so the panel must be wider than the bitmap. A width of 0
		// throws IllegalArgumentException.
		x = rnd.nextInt(mypanel.getWidth()-width);
	}
	private void update(){ //moves the sprite up the screen
		
		if (y>0-bmp.getWidth()){
			ySpeed = -3;
		}
		if (y<=0){
			bmp.isRecycled();
		}
		
		
		y+=ySpeed;
	}
	
	public void onDraw(Canvas canvas){ 
		update(); //first update(change) any changing variables
		canvas.drawBitmap(bmp, x, y, null); //then draw the object
	}
	
	public boolean isCollision (float x2, float y2){ //figure out if a point is in the image
		// Strict bounds, so a point on an edge misses.
		return x2 > x && x2 < x + width && y2 > y && y2 < y + height; //check whether point is in the rectangle
	}
}
