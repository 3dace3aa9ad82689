package com.tordalor.g4k;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.FileOutputStream;
import java.io.IOException;

/** What the tests share: a bitmap to draw a surface on, saving it, a tap, and sounds that load. */
class Screens
{
	static Bitmap bitmap(View surface)
	{
		return Bitmap.createBitmap(surface.getWidth(), surface.getHeight(), Bitmap.Config.ARGB_8888);
	}

	static void save(Bitmap shot, String name) throws IOException
	{
		try (FileOutputStream out = new FileOutputStream("target/" + name + ".png"))
		{
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	static void tap(View surface, float x, float y)
	{
		surface.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	/** MediaPlayer.create gives null under Robolectric until the shadow knows the sounds. */
	static void sounds()
	{
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
	}
}
