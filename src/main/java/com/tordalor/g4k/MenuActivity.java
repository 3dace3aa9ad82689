/*
 * Builds one MySurface and picks its deal from the launch action. The three action checks are
 * separate ifs, so an action that matches none leaves the plain menu showing.
 */
package com.tordalor.g4k;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

/**
 * Shows MySurface: the menu when launched, the memory board for MEM1 (colours) and MEM2 (shapes).
 * For WEB it hands the surface's store page on to the browser and closes.
 */
public class MenuActivity extends Activity
{
	MySurface _panelView;

	@Override
	public void onCreate(Bundle savedInstanceState) 
	
	{
		super.onCreate(savedInstanceState);
		// The no-title feature has to be requested before setContentView adds the content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		_panelView = new MySurface(this);
		String action = getIntent().getAction();
		// deal(1) gives the colour cards from card1 and deal(11) the shape cards from card11, as
		// MemoryTest's assertDealt checks.
		if ("com.tordalor.kf.MEM1".equals(action))
			_panelView.deal(1);
		if ("com.tordalor.kf.MEM2".equals(action))
			_panelView.deal(11);
		if ("com.tordalor.kf.WEB".equals(action))
		{
			startActivity(_panelView.launchbrowser);
			finish();
		}
		setContentView(_panelView);
	}
}
