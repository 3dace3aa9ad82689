/*
 * Drives the teddy room and the numbers board through their fields and taps. The teddy test fixes
 * the positions of the teddy and of rx, ry, finds the teddy, and checks yay and the play-again
 * button. It then checks that play again moves both positions. The numbers test taps the tile
 * matching groupSize, a wrong tile and then empty space, calling scoreCheck after each tap. Both
 * tests end by running the draw thread to its end and checking that its timers stop.
 */
package com.tordalor.g4k;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class TeddyAndNumbersTest
{
	@Test
	public void findingTheTeddyPlaysYayAndPlayAgainMovesEverything() throws Exception
	{
		Screens.sounds();
		TeddySurface room = Robolectric.buildActivity(WheresteddyActivity.class, new Intent("com.tordalor.kf.TEDDY")).setup().get()._panelView;
		// Below y=300 and in play-again's column, where the button shows once the teddy is found.
		room.tdx = 120;
		room.tdy = 320;
		// A tap at (220, 220), 20 px past the rx, ry corner, must not count as finding the teddy.
		room.rx = 200;
		room.ry = 200;
		Bitmap shot = Screens.bitmap(room);
		room.onDraw(new Canvas(shot));
		Screens.save(shot, "teddy");
		assertEquals("PLEASE, HELP ME FIND MY TEDDY!", room.popup);
		// The toy drawn with its corner at (tdx, tdy) shows its pixel (20, 20) at (140, 340).
		assertEquals(room.toy.getPixel(20, 20), shot.getPixel(140, 340));

		Screens.tap(room, 220, 220);
		assertEquals(0, room.screen);
		Screens.tap(room, 140, 340);
		assertEquals(1, room.screen);
		assertTrue(WheresteddyActivity.yay.isPlaying());
		room.onDraw(new Canvas(shot));
		Screens.save(shot, "teddy-found");
		// Play again is centred across the screen with its top at y 300, so its pixel (70, 5)
		// shows at (width / 2, 305).
		assertEquals(room.again.getPixel(70, 5), shot.getPixel(room.getWidth() / 2, 305));

		Screens.tap(room, room.getWidth() / 2, 320);
		assertEquals(0, room.screen);
		// Play again must give new positions to both the teddy and rx, ry.
		assertTrue(room.tdx != 120 || room.tdy != 320);
		assertTrue(room.rx != 200 || room.ry != 200);

		Set<Thread> timers = Screens.timers();
		new Teddythread(room.getHolder(), room).run();
		Screens.assertTimersEnded(timers);
	}

	@Test
	public void numbersScoresTheAskedTileAndTakesTenForAnother() throws Exception
	{
		NumSurface numbers = Robolectric.buildActivity(NumActivity.class, new Intent("com.tordalor.kf.NUMB")).setup().get()._panelView;
		Bitmap shot = Screens.bitmap(numbers);
		numbers.onDraw(new Canvas(shot));
		Screens.save(shot, "numbers");
		assertEquals("Score: 0", numbers.hud);
		int[] xs = {30, 130, 230};
		int[] ys = {150, 240, 320};

		int n = numbers.groupSize;
		// Tiles form a 3 by 3 grid with columns at 30, 130 and 230 and rows at 150, 240 and 320,
		// and +35 taps inside a tile. Tile n sits at index n - 1, so groupSize 5 taps xs[1],
		// ys[1], which is (165, 275).
		Screens.tap(numbers, xs[(n - 1) % 3] + 35, ys[(n - 1) / 3] + 35);
		numbers.scoreCheck();
		// A right answer scores 50 from 0.
		assertEquals(50, numbers.pts);

		// As an index, groupSize % 9 is the tile for groupSize + 1, or tile 1 when groupSize is 9,
		// so it is never the right tile. A wrong answer costs 10, from 50 to 40.
		n = numbers.groupSize % 9;
		Screens.tap(numbers, xs[n % 3] + 35, ys[n / 3] + 35);
		numbers.scoreCheck();
		assertEquals(40, numbers.pts);

		// A tap at (100, 200), on no tile, leaves pts at 40 and check at 0.
		Screens.tap(numbers, 100, 200);
		numbers.scoreCheck();
		assertEquals(40, numbers.pts);
		assertEquals(0, numbers.check);

		Set<Thread> timers = Screens.timers();
		new Numthread(numbers.getHolder(), numbers).run();
		Screens.assertTimersEnded(timers);
	}
}
