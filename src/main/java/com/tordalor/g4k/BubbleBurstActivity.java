/*
 * Hosts the bubble game: onCreate puts a BubSurface and an ad banner in one RelativeLayout, loads
 * the ad, starts the looping background sound and prepares the pop and phaze players. pop and
 * phaze are static so BubSurface can reach them, and it plays pop on each burst. All three players
 * are released in onDestroy, while the loop pauses in onPause and starts again in onResume.
 */
package com.tordalor.g4k;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Window;
import android.widget.RelativeLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class BubbleBurstActivity extends Activity
{
	
	
	
	static AdView _ad;
	BubSurface _panelView;
	AdRequest adRequest = new AdRequest(); 
	MediaPlayer bubz;
	
	static MediaPlayer pop;
	static MediaPlayer phaze;
	@Override
	public void onCreate(Bundle savedInstanceState) 
	
	{
	
		super.onCreate(savedInstanceState);
	
		 requestWindowFeature(Window.FEATURE_NO_TITLE);
		 
		
		 _ad  = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
	
		_panelView = new BubSurface(this);
		RelativeLayout rl = new RelativeLayout(this);
		
		rl.addView(_panelView);
		// Added after the panel, so the banner is drawn over the top-left of the game surface.
		rl.addView(_ad);
		setContentView(rl);
		
		 _ad.loadAd(adRequest);
		
		 bubz = MediaPlayer.create(this, R.raw.bubloop);
		
		 phaze = MediaPlayer.create(this, R.raw.phaze);
		bubz.start();
		bubz.setLooping(true);
		
		 
			// BubSurface calls pop.start() on every popped bubble.
			pop = MediaPlayer.create(this, R.raw.pop);
			
	}

	@Override
	public void onBackPressed() 
	
	{
		
		super.onBackPressed();
		
	}
	@Override
	protected void onDestroy() 
	
	{
		pop.release();

		phaze.release();

		bubz.release();
		super.onDestroy();
		
	}
	@Override
	protected void onPause() 
	
	{
		
		// Only the loop pauses; pop and phaze stay ready for after onResume, and onDestroy frees them.
		bubz.pause();
		super.onPause();
	
		
	}
	@Override
	protected void onRestart() 
	
	{
		super.onRestart();
	
	}
	
	
	@Override
	protected void onResume() 
	
	{
		super.onResume();
// onResume also runs right after onCreate, where bubz has already been started.
bubz.start();

		
		
		 
	}
	@Override
	protected void onStart() 
	
	{
		super.onStart();
	
	}
	@Override
	protected void onStop() 
	
	{
		super.onStop();
	
		
	}
	
	
}
