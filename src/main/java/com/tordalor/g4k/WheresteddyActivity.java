/*
 * Shows a TeddySurface and owns its yay sound. The surface gets the activity through wta, playyay
 * starts the shared player, and onDestroy releases it.
 */
package com.tordalor.g4k;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Window;

public class WheresteddyActivity extends Activity
{
	TeddySurface _panelView;

	/**
	 * Static so TeddySurface can play it without holding the activity.
	 */
	static MediaPlayer yay;

	@Override
	public void onCreate(Bundle savedInstanceState) 
	
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		_panelView = new TeddySurface(this);
		_panelView.wta = this;
		setContentView(_panelView);
		yay = MediaPlayer.create(this, R.raw.yay);
	}

	static void playyay() 
	
	{
		yay.start();
	}

	@Override
	protected void onDestroy() 
	
	{
		// Once released, the static player can't be started again until the next onCreate creates
		// a new one.
		yay.release();
		super.onDestroy();
	}
}
