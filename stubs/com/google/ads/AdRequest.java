package com.google.ads;

/**
 * Stand-in for the ad SDK's ad request; the real ad service is not part of this app.
 */
public class AdRequest
{
}
