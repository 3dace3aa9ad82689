/*
 * The helpers keep no state of their own. bitmap needs a view that has been laid out, because a
 * zero width or height makes createBitmap throw.
 */
package com.tordalor.g4k;

import static org.junit.Assert.assertFalse;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;

import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.HashSet;
import java.util.Set;

/**
 * What the tests share: a bitmap to draw a surface on, saving it, a tap, sounds that load, a holder
 * for a draw loop and a look at the Timer threads.
 */
class Screens
{
	static Bitmap bitmap(View surface)
	{
		return Bitmap.createBitmap(surface.getWidth(), surface.getHeight(), Bitmap.Config.ARGB_8888);
	}

	static void save(Bitmap shot, String name) throws IOException
	{
		// Writes into target/, which must already exist; an earlier file of the same name is
		// overwritten.
		try (FileOutputStream out = new FileOutputStream("target/" + name + ".png"))
		{
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	static void tap(View surface, float x, float y)
	{
		// Sends only an ACTION_DOWN and no UP, with zero times and zero meta state, so a handler
		// that acts on the down event sees one tap.
		surface.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	/** MediaPlayer.create gives null under Robolectric until the shadow knows the sounds. */
	static void sounds()
	{
		// Every data source gets a 100 ms media with no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
	}

	/** Robolectric's holder gives no canvas; this one gives the draw loops a canvas on a bitmap. */
	static SurfaceHolder holder(View surface)
	{
		// Every lockCanvas call draws on this one bitmap. All other holder calls,
		// unlockCanvasAndPost included, do nothing and return null.
		Bitmap shot = bitmap(surface);
		return (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(), new Class<?>[] {SurfaceHolder.class},
				(proxy, method, args) -> method.getName().equals("lockCanvas") ? new Canvas(shot) : null);
	}

	static Set<Thread> timers()
	{
		Set<Thread> timers = new HashSet<Thread>();
		// Timer threads are found by the "Timer-" name that java.util.Timer gives its threads by
		// default.
		for (Thread thread : Thread.getAllStackTraces().keySet())
			if (thread.getName().startsWith("Timer-"))
				timers.add(thread);
		return timers;
	}

	/** Fails if a Timer thread that was not there before still runs a second later. */
	static void assertTimersEnded(Set<Thread> before) throws InterruptedException
	{
		for (Thread timer : timers())
			if (!before.contains(timer))
			{
				// Timers that existed before are skipped, so a timer left over from an earlier
				// test can't fail this one.
				timer.join(1000);
				assertFalse(timer.isAlive());
			}
	}
}
