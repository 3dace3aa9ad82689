/*
 * Drives a BubSurface: run starts two java.util.Timer schedules, then loops locking the canvas,
 * calling updatePhysics and onDraw and posting the frame until setRunning(false). One timer ticks
 * every 2000 ms and, while the surface is ready and in play, takes one from timeleft and adds a
 * bubble to each list. The other sets topush to a random 0 to 5 at a period chosen once for this
 * thread. Both timers are cancelled once the loop ends.
 */
package com.tordalor.g4k;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

import java.util.Timer;
import java.util.TimerTask;

class Bubthread extends Thread 

{

    
    private SurfaceHolder mysurf;
    /**
     * volatile because setRunning is called from the UI thread while run reads the flag in its
     * loop.
     */
    private volatile boolean isrunning = false;
    private BubSurface mypanel;

    /**
     * Constructor that saves the things we need and gets our thread ready.
     */
    public Bubthread(SurfaceHolder surfaceHolder, BubSurface panel) 
    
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
   	 myTimer.schedule(new TimerTask()
   			  
   	 
   	 {
   	  @Override
   	  public void run()
   	  
   	  { UpdateClock();
   	  }

   	  private void UpdateClock() 
   	  
   	  {
   		 
   			  // On screen 1 both the clock and new bubbles stop until a restart tap sets screen
   			  // back to 0.
   			  if (mypanel.surfaceReady  &&  mypanel.screen==0 ) 
   				  
   			  {
   				  // Locks the panel, the same monitor as its synchronized Hit and Miss, so a tap
   				  // and a tick never update timeleft at once.
   				  synchronized (mypanel) { mypanel.timeleft--; }
   				 mypanel.createSprites();
   				 
   			  }
   		  }
   	  
   	 	 }, 0L, 2000L);
   	 	
    
    
    	 Timer mTimer;
    	
    	 mTimer = new Timer();
    	 mTimer.schedule(new TimerTask()
    			  
    	 
    	 {
    	  @Override
    	  public void run()
    	  
    	  {
    		
    		  UpdateToPush();
 		 
    	  
    	 }

    	  private void UpdateToPush() 
    	  
    	  {
    		 
    			
    				  mypanel.topush=mypanel.mixer.nextInt(6);
    	
    	  }
    		  	 }, 0L,mypanel.mixer.nextInt(10000) + 1);

    Canvas c;
    while (isrunning) 
    
    {
        c = null;
        try 
        
        {
            // Passing null locks the whole surface for redrawing.
            c = mysurf.lockCanvas(null);
            synchronized (mysurf) 
            
            {
                mypanel.updatePhysics();
                mypanel.onDraw(c);
            }
        } 
        
        finally 
        
        {
            if (c != null) 
            
            {
            	// Posting in finally releases the canvas even when onDraw throws.
            	mysurf.unlockCanvasAndPost(c);
            }
        }
    }
    // The next surface gets a new thread with its own timers, so the clock never runs twice.
    myTimer.cancel();
    mTimer.cancel();
}

}
