/*
 * Runs a timed bubble-popping round on a SurfaceView that a Bubthread redraws in a loop. The
 * thread's timers count the clock down, add one bubble to each of five lists and set topush, which
 * decides which list scores. Taps on the UI thread remove touched bubbles and score them through
 * Hit and Miss, which share the panel's lock with the timer's clock step. screen holds the state:
 * 0 is play, and 1 is the score screen that updatePhysics switches to once timeleft reaches zero;
 * a tap there starts a new round.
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
import java.util.concurrent.CopyOnWriteArrayList;

class BubSurface extends SurfaceView implements SurfaceHolder.Callback

{
    private Bubthread mythread;
   
    Canvas canvas;

    int tx;
    int ty;
    TextPaint tp= new TextPaint(); 
    String popup=null;
	
    /**
     * One list per bubble image: sprites holds bub and sprites2 to sprites5 hold bub2 to bub5.
     * Copy-on-write lists let the render thread iterate while the UI thread removes popped bubbles
     * and the timer thread adds new ones, with no ConcurrentModificationException.
     */
    CopyOnWriteArrayList<Sprite> sprites = new CopyOnWriteArrayList<Sprite>();
	CopyOnWriteArrayList<Sprite> sprites2 = new CopyOnWriteArrayList<Sprite>();
	CopyOnWriteArrayList<Sprite> sprites3 = new CopyOnWriteArrayList<Sprite>();
	CopyOnWriteArrayList<Sprite> sprites4 = new CopyOnWriteArrayList<Sprite>();
	CopyOnWriteArrayList<Sprite> sprites5 = new CopyOnWriteArrayList<Sprite>();
    
	
	
	Bitmap back = BitmapFactory.decodeResource(getResources(), R.drawable.tripback);

	
	Bitmap topred = BitmapFactory.decodeResource(getResources(), R.drawable.topred);
	Bitmap topyel = BitmapFactory.decodeResource(getResources(), R.drawable.topyel);
	Bitmap topgrn = BitmapFactory.decodeResource(getResources(), R.drawable.topgrn);
	Bitmap toppurp = BitmapFactory.decodeResource(getResources(), R.drawable.toppurp);
	Bitmap topblu = BitmapFactory.decodeResource(getResources(), R.drawable.topblu);
	Bitmap pushplay = BitmapFactory.decodeResource(getResources(), R.drawable.pushplay);
	
	
	/**
	 * Bubthread's timer sets this with nextInt(6), so it ranges 0..5. It picks the banner drawn in
	 * onDraw and which list counts as a hit.
	 */
	int topush;
	int touched;
	/**
	 * The timer takes one on every 2000 ms tick, Hit adds 3 and Miss takes 1; at 0 or below the
	 * round ends.
	 */
	int timeleft=60;
	
	/**
	 * 0 while playing, 1 on the end screen.
	 */
	int screen=0;
	int score=0;
	Random mixer = new Random();
	public BubSurface(Context context) 
	
	{
	
	
	
		super(context);
    	getHolder().addCallback(this);
    	// Only a surface starts a thread; this one is replaced in surfaceCreated before it is ever
    	// started.
    	mythread = new Bubthread(getHolder(),this);
        setFocusable(true);
        bmp = BitmapFactory.decodeResource(getResources(), R.drawable.bub);
	}
	
	boolean surfaceReady=false;
	public void surfaceChanged(SurfaceHolder holder, int format, int width,int height) 
	
	{
		
	}


	public void surfaceCreated(SurfaceHolder holder) 
	
	
	{
      // A Thread can be started only once, so each new surface gets a fresh Bubthread;
      // surfaceReady lets its clock timer begin working.
      mythread = new Bubthread(getHolder(),this);
      mythread.setRunning(true);
      mythread.start();
      surfaceReady=true;

	}
	int bubs=20;

	/**
	 * Called by Bubthread's timer every 2000 ms during play, so each tick adds five bubbles, one
	 * per list.
	 */
	public void createSprites() 
	
	{
		sprites.add(createSprite(R.drawable.bub));
	    sprites5.add(createSprite(R.drawable.bub5));
	    sprites2.add(createSprite(R.drawable.bub2));
	    sprites3.add(createSprite(R.drawable.bub3));
	    sprites4.add(createSprite(R.drawable.bub4));
	    
	}
	private Sprite createSprite(int resource)
      {
       
		// Decodes a new bitmap on each call, so every sprite gets its own Bitmap.
		Bitmap bmp = BitmapFactory.decodeResource(getResources(), resource);
      	return new Sprite(this,bmp);
      }
		
	Bitmap bmp;
	
	public void surfaceDestroyed(SurfaceHolder holder) 
	
	{
		// we have to tell thread to shut down & wait for it to finish, or else
		// it might touch the Surface after we return and explode
		boolean retry = true;
		mythread.setRunning(false);
		// join can be interrupted, so the loop retries until the thread has actually ended.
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
			// Called by the render loop before every frame, so the end screen shows on the first
			// frame after the clock drops to 0 or below.
			if (timeleft<=0)
				screen=1;
	
			
	}
	
	@Override
	public void onDraw(Canvas canvas) 
	
	{
		// Play screen: background, then the five lists in order, so sprites5 is drawn on top, then
		// time and score at the bottom and the banner for topush.
		if (screen==0)
		{

		
		
	
		canvas.drawBitmap(back,0,0, null);
	
		for (Sprite sprite: sprites) 
			
		
              {
			  sprite.onDraw(canvas);
              }
		
		for (Sprite sprite: sprites2) 
			
			
            {
			  sprite.onDraw(canvas);
           }
		for (Sprite sprite: sprites3) 
			
			
            {
			  sprite.onDraw(canvas);
           }
		for (Sprite sprite: sprites4) 
			
			
            {
			  sprite.onDraw(canvas);
           }
		for (Sprite sprite: sprites5) 
			
			
            {
			  sprite.onDraw(canvas);
           }
		tp.setColor(Color.WHITE);
		tp.setTextSize(20);
		popup = "Time Left: "+timeleft; 
		canvas.drawText(popup, 0, getHeight()-20, tp);    
	
		popup = "Score: "+score; 
		canvas.drawText(popup, getWidth()/2+40, getHeight()-20, tp);    
	
		// Banner for the current topush; 0 and 3 both show topred, and both make sprites5 the
		// scoring list in onTouchEvent.
		if (topush==1)
		canvas.drawBitmap(topyel,0,60, null);
		
		if (topush==2)
			canvas.drawBitmap(topblu,0,60, null);
		if (topush==3)
			canvas.drawBitmap(topred,	0,60, null);
		if (topush==4)
			canvas.drawBitmap(topgrn,	0,60, null);	
		if (topush==5)
			canvas.drawBitmap(toppurp,	0,60, null);	
		if (topush==0)
		canvas.drawBitmap(topred,0,60, null);
		
		}
		
		// End screen: the final score near the centre, plus pushplay at y 250, which lies in the y
		// 240 to 300 band that restarts in onTouchEvent.
		if (screen==1)
		{
			canvas.drawBitmap(back,0,0, null);
		
			popup = "Score: "+score; 
			canvas.drawText(popup, getWidth()/2-40, getHeight()/2, tp);    
			canvas.drawBitmap(pushplay,0,250, null);
			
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
		  
		 
		   
		if (screen==0)
		{

			
			// Each list is scanned from its newest bubble back, so the one drawn last is popped
			// first; break stops after one bubble per list, but all five lists are checked, so one
			// tap over overlapping bubbles of different lists pops and scores one from each.
			for (int i = sprites.size() - 1; i >= 0; i--) 
				
			{
				
				Sprite sprite = sprites.get(i);
		
				if (sprite.isCollision(event.getX(), event.getY())) 
					
				{
					
					sprites.remove(sprite);
					BubbleBurstActivity.pop.start();
					// Scoring pairs: sprites hits on topush 5, sprites2 on 1, sprites3 on 4,
					// sprites4 on 2 and sprites5 on 3 or 0; any other pop is a Miss.
					if (topush==5)
						Hit();

					if (topush!=5)
						Miss();
					break;
				}
				
			}
			for (int i = sprites2.size() - 1; i >= 0; i--) 
				
			{
				
				Sprite sprite = sprites2.get(i);
		
				if (sprite.isCollision(event.getX(), event.getY())) 
					
				{
					
					sprites2.remove(sprite);
					BubbleBurstActivity.pop.start();
					if (topush==1)
						Hit();

					if (topush!=1)
						Miss();
					break;
				}
				
			}
			for (int i = sprites3.size() - 1; i >= 0; i--) 
				
			{
				
				Sprite sprite = sprites3.get(i);
		
				if (sprite.isCollision(event.getX(), event.getY())) 
					
				{
					
					sprites3.remove(sprite);
					BubbleBurstActivity.pop.start();
					if (topush==4)
						Hit();

					if (topush!=4)
						Miss();
					break;
				}
				
			}
			for (int i = sprites4.size() - 1; i >= 0; i--) 
				
			{
				
				Sprite sprite = sprites4.get(i);
		
				if (sprite.isCollision(event.getX(), event.getY())) 
					
				{
					
					sprites4.remove(sprite);
					BubbleBurstActivity.pop.start();
					if (topush==2)
						Hit();

					if (topush!=2)
						Miss();
					break;
				}
				
			}
			for (int i = sprites5.size() - 1; i >= 0; i--) 
				
			{
				
				Sprite sprite = sprites5.get(i);
		
				if (sprite.isCollision(event.getX(), event.getY())) 
					
				{
					
					sprites5.remove(sprite);
					BubbleBurstActivity.pop.start();
					// sprites5 is the only list with two matching values; the break after Hit
					// skips the Miss below.
					if (topush==3 || topush==0)
						Hit();

					if (topush==3 || topush==0)
						break;
					
					Miss();
					break;
				}
				
			}
		}
			if (screen==1)
			{

				// The restart zone is the band strictly between y 240 and 300; x is ignored.
				if(ty>240 &&ty<300)
				{
					timeleft=60;
					score=0;
					screen=0;
				}
				
			}
		break;
			
			case MotionEvent.ACTION_MOVE: 
				
			case MotionEvent.ACTION_UP: 
			
			

			  break; 
			  
		  // ACTION_DOWN, MOVE and UP are consumed; other actions go to the default SurfaceView
		  // handling.
		  default: return super.onTouchEvent(event); 
		 
		} 
		
		return true; 
		
	}

	/**
	 * Example: from 60 left and score 0, a hit then a miss gives 62 left and score 50. Both
	 * methods lock the panel, as the timer's step on timeleft does, so the tap and the tick never
	 * change timeleft at once.
	 */
	private synchronized void Miss() 
	
	{
		
		timeleft--;
		score-=50;
	
		
	}
	private synchronized void Hit() 
	
	{
		
		timeleft+=3;
		score+=100;
	
		
	}
	
}
