/*
 * AdView measures itself to this class's BANNER size of 320 by 50.
 */
package com.google.ads;

/**
 * Stand-in for the ad SDK's banner size; the real ad service is not part of this app.
 */
public class AdSize
{
	public static final AdSize BANNER = new AdSize(320, 50);

	final int width;
	final int height;

	AdSize(int width, int height)
	{
		this.width = width;
		this.height = height;
	}
}
