/*
 * Shows the game menu and a memory card board on one SurfaceView, redrawn by a Mythread loop. On
 * screen 0 the menu scrolls two cloud images and turns taps on six tiles into activity starts by
 * intent action. deal fills the 20-place board and switches to screen 1, where taps turn cards
 * through turn and count tries, and a home button at the bottom right returns to the menu.
 * Mythread's timer also takes one from cloudX every 30 s, besides the per-frame step in onDraw.
 */
package com.tordalor.g4k;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.Collections;

class MySurface extends SurfaceView implements SurfaceHolder.Callback

{

    private Mythread mythread;
   
    Canvas canvas;

    int tx;
    int ty;
    TextPaint tp= new TextPaint(); 
    String popup=null;
	
    int screen=0;
    /**
     * Starts at 320 and moves left by one per frame; below -1200 it wraps back to 320.
     */
    int cloudX=320;
    int cloudY=0;
    String hud=null;
    
    
    
    Uri uriurl = Uri.parse("https://play.google.com/store/apps/details?id=com.example.kidsgames");
	  Intent launchbrowser = new Intent(Intent.ACTION_VIEW, uriurl);
    
    /**
     * Counts tries: one for each second card turned.
     */
    int tries=0;
	Bitmap menusky = BitmapFactory.decodeResource(getResources(), R.drawable.menusky);
	Bitmap cloud = BitmapFactory.decodeResource(getResources(), R.drawable.clouds);
	Bitmap title = BitmapFactory.decodeResource(getResources(), R.drawable.title);
	Bitmap bubble = BitmapFactory.decodeResource(getResources(), R.drawable.bubble);
	Bitmap buybut = BitmapFactory.decodeResource(getResources(), R.drawable.buybut);
	Bitmap color = BitmapFactory.decodeResource(getResources(), R.drawable.colormem);
	Bitmap shape = BitmapFactory.decodeResource(getResources(), R.drawable.shapemem);
	Bitmap teddy = BitmapFactory.decodeResource(getResources(), R.drawable.teddy);
	Bitmap numb = BitmapFactory.decodeResource(getResources(), R.drawable.number);
	Bitmap home = BitmapFactory.decodeResource(getResources(), R.drawable.menubut);
	Bitmap card = BitmapFactory.decodeResource(getResources(), R.drawable.icon);
	/**
	 * The memory board: the face dealt to each of the 20 places, which of them are up, and the
	 * places of the first and second card turned in this try (-1 for none).
	 */
	Bitmap[] faces = new Bitmap[20];
	boolean[] up = new boolean[20];
	int first=-1;
	int second=-1;
	
	
	public MySurface(Context context) 
	
	{

		super(context);
    	
		getHolder().addCallback(this);
    	// Replaced in surfaceCreated before it is started; a Thread can run only once.
    	mythread = new Mythread(getHolder(),this);
       setFocusable(true);
     
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width,int height) 
	
	{
		
	}


	public void surfaceCreated(SurfaceHolder holder) 
	
	{
    mythread= new Mythread(getHolder(),this);
      mythread.setRunning(true);
      mythread.start();
   

	}
	


	public void surfaceDestroyed(SurfaceHolder holder) 
	
	{
		// we have to tell thread to shut down & wait for it to finish, or else
		// it might touch the Surface after we return and explode
		boolean retry = true;
		mythread.setRunning(false);
		while (retry) 
		
		{
			try 
			
			{
				mythread.join();
				retry = false;
			} 
			
			catch (InterruptedException e) 
			
			{
				
			}
		}
		
	}
	

	public void updatePhysics() 
	
	
	{ 


			
	}
	

	@Override
	public void onDraw(Canvas canvas) 
	
	{
		if (screen==0)
		{
  
		canvas.drawBitmap(menusky,0,0, null);
		canvas.drawBitmap(cloud,cloudX,cloudY, null);
		canvas.drawBitmap(title,0,0, null);
		canvas.drawBitmap(cloud,cloudX+250,cloudY, null);
		// One pixel per drawn frame, so the scroll speed follows the frame rate.
		cloudX--;
		if (cloudX<-1200)
			cloudX= 320;
		// Tiles sit in two columns at x 0 and 160 and rows at y 150, 250 and 350; onTouchEvent
		// tests them by screen halves rather than by tile width.
		canvas.drawBitmap(color,0,150, null);
		canvas.drawBitmap(shape,160,150, null);
		canvas.drawBitmap(numb,0,250, null);
		canvas.drawBitmap(teddy,160,250, null);
		canvas.drawBitmap(bubble,0,350, null);
		canvas.drawBitmap(buybut,160,350, null);
	
		
		}
		if (screen==1)
		{
			  
		    
			canvas.drawBitmap(menusky,0,0, null);
			canvas.drawBitmap(home,getWidth()-home.getWidth(),getHeight()-home.getHeight(), null);
						tp.setTextSize(20);
			hud="Tries: "+tries;
			canvas.drawText(hud, 0, getHeight()-30, tp);
			canvas.drawBitmap(card,20,75, null);
			canvas.drawBitmap(card,80,75, null);
			canvas.drawBitmap(card,140,75, null);
			canvas.drawBitmap(card,200,75, null);
			canvas.drawBitmap(card,260,75, null);
			canvas.drawBitmap(card,20,140, null);
			canvas.drawBitmap(card,80,140, null);
			canvas.drawBitmap(card,140,140, null);
			canvas.drawBitmap(card,200,140, null);
			canvas.drawBitmap(card,260,140, null);
			canvas.drawBitmap(card,20,205, null);
			canvas.drawBitmap(card,80,205, null);
			canvas.drawBitmap(card,140,205, null);
			canvas.drawBitmap(card,200,205, null);
			canvas.drawBitmap(card,260,205, null);
			canvas.drawBitmap(card,20,270, null);
			canvas.drawBitmap(card,80,270, null);
			canvas.drawBitmap(card,140,270, null);
			canvas.drawBitmap(card,200,270, null);
			canvas.drawBitmap(card,260,270, null);
			// Draws each up card's face over its back: column i%5 at x 20+60·col and row i/5 at y
			// 75+65·row, e.g. i=7 lands at (140, 140).
			for (int i=0; i<20; i++)
				if (up[i])
					canvas.drawBitmap(faces[i],20+i%5*60,75+i/5*65, null);
		
		}
	}
	
	
	@Override
	public boolean onTouchEvent(MotionEvent event) 
	
	{
		int eventaction = event.getAction(); 
		
	    int tx = (int)event.getX();

	      int ty = (int)event.getY();
		switch (eventaction ) 
	   
		{
	
		 
		   case MotionEvent.ACTION_DOWN: 
		   
		// Menu zones use strict bounds, so a tap exactly on x = width/2 or on y 150, 250, 350 or
		// 450 starts nothing.
		if (screen==0)
		{
		  
			if(tx>0 && tx<getWidth()/2)
			{
				if(ty>150 && ty<250)
				{
					startMem1();
				}
			}
			if(tx>getWidth()/2 && tx<getWidth())
			{
				if(ty>150 && ty<250)
				{
					startMem2();
				}
			}
			if(tx>0 && tx<getWidth()/2)
			{
				if(ty>250 && ty<350)
				{
					startNum();
				}
			}
			if(tx>getWidth()/2 && tx<getWidth())
			{
				if(ty>250 && ty<350)
				{
					startTeddy();
				}
			}
			if(tx>0 && tx<getWidth()/2)
			{
				if(ty>350 && ty<450)
				{
					startBub();
				}
			}
			if(tx>getWidth()/2 && tx<getWidth())
			{
				if(ty>350 && ty<450)
				{
					startWeb();
				}
			}
		
		}
		// A tap on a face-down card of the board turns it up.
		if (screen==1 && tx>20 && tx<320 && ty>75 && ty<335 && (tx-20)%60<card.getWidth() && (ty-75)%65<card.getHeight())
		{
			// The board spans x up to 20+5·60 = 320 and y up to 75+4·65 = 335, and the modulo
			// tests reject taps in the gaps between cards. Example: a tap at (145, 150) gives
			// offsets 125%60 = 5 and 75%65 = 10 inside the card, and i = 2 + 1·5 = 7.
			int i=(tx-20)/60+(ty-75)/65*5;
			if (!up[i])
				turn(i);
		}
		// Tested after the board, so the home button works on every screen other than the menu.
		if (screen!=0)
		{
			if(tx>getWidth()-home.getWidth() && tx<getWidth())
			{
				if(ty>getHeight()-home.getHeight() && ty<getHeight())
				{
					screen=0;
				}
			}
		
		}
			
		break;
			
			case MotionEvent.ACTION_MOVE: 
				
			case MotionEvent.ACTION_UP: 
			
	
			
			

			  break; 
			  
		  default: return super.onTouchEvent(event); 
		 
		} 
		
		return true; 
		
	}

	/**
	 * Deals cards firstcard to firstcard+9, each twice, shuffled over the 20 places, and opens the
	 * board face down.
	 */
	public void deal(int firstcard) 
	
	{
		ArrayList<Bitmap> deck = new ArrayList<Bitmap>();
		for (int i=0; i<10; i++)
		{
			// Looks up drawables named "card" plus a number, e.g. deal(1) uses card1 to card10.
			// Each face is added twice as the same Bitmap object, so turn can tell a pair by
			// reference.
			Bitmap face = BitmapFactory.decodeResource(getResources(), getResources().getIdentifier("card"+(firstcard+i), "drawable", getContext().getPackageName()));
			deck.add(face);
			deck.add(face);
		}
		Collections.shuffle(deck);
		// deck has exactly 20 entries, matching faces, so toArray fills faces in place.
		deck.toArray(faces);
		// up, first, second and tries are left as they are.
		screen=1;
	}

	/**
	 * Turns card i up. A pair that did not match turns face down first; the second card of a try
	 * counts it.
	 */
	private void turn(int i) 
	
	{
		// A finished try is settled only when the next card is tapped, so both cards of a miss
		// stay visible until then. Example: if places 3 and 8 differ, tapping 11 turns 3 and 8
		// down, then turns 11 up as the new first card.
		if (second!=-1)
		{
			// The same Bitmap reference means the same face, because deal adds each decoded face
			// twice.
			if (faces[first]!=faces[second])
			{
				up[first]=false;
				up[second]=false;
			}
			first=-1;
			second=-1;
		}
		up[i]=true;
		if (first==-1)
			first=i;
		else
		{
			second=i;
			tries++;
		}
	}

	private void startWeb() 
	
	{
		// Each start method sends an intent with only an action, so the target is whichever
		// activity declares that action; FLAG_ACTIVITY_NEW_TASK lets the launch run from the
		// view's context.
		Intent myIntent=new Intent("com.tordalor.kf.WEB");
		myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		getContext().startActivity(myIntent);
		
	}
	private void startBub() 
	
	{
		Intent myIntent=new Intent("com.tordalor.kf.BUB");
		myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		getContext().startActivity(myIntent);
		
	}
	private void startNum() 
	
	{
		Intent myIntent=new Intent("com.tordalor.kf.NUMB");
		myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		getContext().startActivity(myIntent);
		
	}
	private void startTeddy() 
	
	{
		Intent myIntent=new Intent("com.tordalor.kf.TEDDY");
		myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		getContext().startActivity(myIntent);
		
	}
	private void startMem2() 
	
	{
		Intent myIntent=new Intent("com.tordalor.kf.MEM2");
		myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		getContext().startActivity(myIntent);
		
	}
	private void startMem1() 
	
	{
		Intent myIntent=new Intent("com.tordalor.kf.MEM1");
		myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		getContext().startActivity(myIntent);
		
	}
	
}
