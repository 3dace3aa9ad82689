/*
 * Holds the banner's size only for onMeasure, which the layout test relies on.
 */
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

/**
 * Stand-in for the ad SDK's banner: a plain grey View of the banner's size where the real ad would
 * show. It fetches no ads.
 */
public class AdView extends View
{
	private final AdSize size;

	public AdView(Activity activity, AdSize size, String adUnitId)
	{
		super(activity);
		this.size = size;
		setBackgroundColor(Color.GRAY);
	}

	public void loadAd(AdRequest request)
	{
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		setMeasuredDimension(size.width, size.height);
	}
}
