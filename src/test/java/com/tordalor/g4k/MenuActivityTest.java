/*
 * Starts the app as the launcher would, from the manifest's launch intent, and draws the menu for
 * 300 frames. It checks that each of the six tiles draws its bitmap and that tapping it starts an
 * intent whose com.tordalor.kf action resolves to the expected activity. Last, it runs a Mythread
 * loop to its end and checks that the loop's timer stops.
 */
package com.tordalor.g4k;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest
{
	@Test
	public void launcherDrawsTheMenuAndEachTileStartsItsGame() throws Exception
	{
		Application app = RuntimeEnvironment.getApplication();
		// The launch intent comes from the manifest, so this also checks which activity is the
		// launcher. The next line loads that class by its name.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity menu = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		MySurface surface = ((MenuActivity) menu)._panelView;
		Bitmap shot = Screens.bitmap(surface);
		// The clouds start off the right edge and scroll one px left a frame: after 300 both show.
		for (int frame = 0; frame < 300; frame++)
			surface.onDraw(new Canvas(shot));
		Screens.save(shot, "menu");
		assertEquals(surface.menusky.getPixel(5, 120), shot.getPixel(5, 120));
		// The two white points are expected to fall inside the clouds once both have scrolled into
		// view.
		assertEquals(Color.WHITE, shot.getPixel(95, 70));
		assertEquals(Color.WHITE, shot.getPixel(300, 65));

		// With checkActivities on, startActivity throws for an intent that no manifest activity
		// resolves.
		shadowOf(app).checkActivities(true);
		// Each row holds the tile's top-left corner, its bitmap, the action it must start and the
		// activity that action resolves to. Tiles are 160 px apart across and 100 down.
		Object[][] tiles = {
				{0, 150, surface.color, "MEM1", MenuActivity.class}, {160, 150, surface.shape, "MEM2", MenuActivity.class},
				{0, 250, surface.numb, "NUMB", NumActivity.class}, {160, 250, surface.teddy, "TEDDY", WheresteddyActivity.class},
				{0, 350, surface.bubble, "BUB", BubbleBurstActivity.class}, {160, 350, surface.buybut, "WEB", MenuActivity.class}};
		for (Object[] tile : tiles)
		{
			int x = (Integer) tile[0], y = (Integer) tile[1];
			// The tile bitmap's pixel (10, 10) must show at the same offset from the tile's
			// corner.
			assertEquals(((Bitmap) tile[2]).getPixel(10, 10), shot.getPixel(x + 10, y + 10));
			Screens.tap(surface, x + 80, y + 50);
			Intent started = shadowOf(menu).getNextStartedActivity();
			assertEquals("com.tordalor.kf." + tile[3], started.getAction());
			// resolveActivity checks that the manifest sends the action to the named class.
			assertEquals(((Class<?>) tile[4]).getName(), app.getPackageManager().resolveActivity(started, 0).activityInfo.name);
		}

		// A draw loop that ends, as when the surface goes, takes its cloud timer with it.
		Set<Thread> timers = Screens.timers();
		// run() is called directly, so the loop runs on the test thread and has returned before
		// the timers are checked.
		new Mythread(surface.getHolder(), surface).run();
		Screens.assertTimersEnded(timers);
	}
}
