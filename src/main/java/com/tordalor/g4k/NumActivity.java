/*
 * Shows a NumSurface with no title bar, whatever action started it.
 */
package com.tordalor.g4k;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

public class NumActivity extends Activity
{
	NumSurface _panelView;

	@Override
	public void onCreate(Bundle savedInstanceState) 
	
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		_panelView = new NumSurface(this);
		setContentView(_panelView);
	}
}
