/*
 * Tests the memory board through MenuActivity's MEM1, MEM2 and WEB actions. assertDealt decodes
 * each card resource and counts the board faces with the same pixels. tapCard turns a card index
 * into the centre of its cell in a grid five wide. The main test matches a pair and misses with
 * another. It then checks that taps are ignored while the miss shows, and that the next tap turns
 * the miss back without counting a try.
 */
package com.tordalor.g4k;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MemoryTest
{
	static ActivityController<MenuActivity> start(String action)
	{
		return Robolectric.buildActivity(MenuActivity.class, new Intent("com.tordalor.kf." + action)).setup();
	}

	/** Each of the ten faces from firstcard on lies twice on the board. */
	static void assertDealt(MySurface board, int firstcard)
	{
		for (int card = firstcard; card < firstcard + 10; card++)
		{
			// The drawable is found by its name, card<n>. sameAs compares size, config and pixels,
			// so a face decoded here matches the board's own bitmap.
			Bitmap face = BitmapFactory.decodeResource(board.getResources(), board.getResources().getIdentifier("card" + card, "drawable", "com.tordalor.g4k"));
			int dealt = 0;
			for (Bitmap placed : board.faces)
				if (placed.sameAs(face))
					dealt++;
			assertEquals(2, dealt);
		}
	}

	static void tapCard(MySurface board, int i)
	{
		// Cells are 60 px apart across and 65 down from (20, 75), and the +25 and +30 reach the
		// centre. For card 7: x = 20 + 2*60 + 25 = 165 and y = 75 + 1*65 + 30 = 170.
		Screens.tap(board, 20 + i % 5 * 60 + 25, 75 + i / 5 * 65 + 30);
	}

	@Test
	public void coloursMatchStaysUpMissTurnsBackAtTheNextTapAndHomeShowsTheMenu() throws Exception
	{
		MySurface board = start("MEM1").get()._panelView;
		Bitmap shot = Screens.bitmap(board);
		board.onDraw(new Canvas(shot));
		assertEquals(1, board.screen);
		assertEquals("Tries: 0", board.hud);
		// Face down, card 0's centre at (45, 105) shows the back's pixel (25, 30).
		assertEquals(board.card.getPixel(25, 30), shot.getPixel(45, 105));
		assertDealt(board, 1);

		int a = 0, b = 1;
		// The comparison is by reference, so both slots of a pair must hold the same Bitmap
		// object.
		while (board.faces[b] != board.faces[a])
			b++;
		tapCard(board, a);
		tapCard(board, b);
		assertEquals(1, board.tries);
		// c starts at 1 and skips b. d skips b and c and any card with c's face, so c and d are a
		// sure miss.
		int c = 1, d = 2;
		while (c == b)
			c++;
		while (d == b || d == c || board.faces[d] == board.faces[c])
			d++;
		tapCard(board, c);
		tapCard(board, d);
		board.onDraw(new Canvas(shot));
		Screens.save(shot, "memory");
		assertEquals("Tries: 2", board.hud);
		assertEquals(board.faces[d].getPixel(25, 30), shot.getPixel(20 + d % 5 * 60 + 25, 75 + d / 5 * 65 + 30));

		// While the missed pair shows, neither a tap at (75, 100) nor another tap on c may change
		// up.
		boolean[] before = board.up.clone();
		Screens.tap(board, 75, 100);
		tapCard(board, c);
		assertArrayEquals(before, board.up);

		// Tapping a face-down card e turns c and d back down, keeps a and b up and turns e up,
		// with no try counted.
		int e = 0;
		while (board.up[e])
			e++;
		tapCard(board, e);
		assertTrue(board.up[a] && board.up[b] && board.up[e]);
		assertTrue(!board.up[c] && !board.up[d]);
		assertEquals(2, board.tries);

		// The bottom-right corner returns to the menu, screen 0.
		Screens.tap(board, board.getWidth() - 5, board.getHeight() - 5);
		assertEquals(0, board.screen);
	}

	@Test
	public void shapesDealsTheShapeCards()
	{
		assertDealt(start("MEM2").get()._panelView, 11);
	}

	@Test
	public void buyHandsTheStorePageOnAndCloses()
	{
		MenuActivity buy = start("WEB").get();
		Intent started = shadowOf(buy).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(buy._panelView.uriurl, started.getData());
		assertTrue(buy.isFinishing());
	}
}
