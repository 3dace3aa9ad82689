/*
 * Robolectric tests for the bubble game. start() makes the sounds loadable and brings the activity
 * up. Each test then drives BubSurface directly through its fields, onDraw, updatePhysics and
 * taps. tapOnly finds a point that hits just the wanted bubble, so each score change can be tied
 * to that bubble. The tests cover the banner layout, colour scoring and the clock, replay, purple
 * coming up, timers ending with the draw loop, and the players being released on destroy.
 */
package com.tordalor.g4k;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class BubbleBurstTest
{
	static ActivityController<BubbleBurstActivity> start()
	{
		// This must be set before the activity is built, so that no player it creates comes back
		// null.
		Screens.sounds();
		return Robolectric.buildActivity(BubbleBurstActivity.class, new Intent("com.tordalor.kf.BUB")).setup();
	}

	/** Taps a point inside target and no other bubble, or inside none where target is null. */
	static void tapOnly(BubSurface game, Sprite target)
	{
		// The copy keeps the added bubble lists out of the game's own sprites list.
		List<Sprite> all = new ArrayList<Sprite>(game.sprites);
		for (List<Sprite> list : List.of(game.sprites2, game.sprites3, game.sprites4, game.sprites5))
			all.addAll(list);
		// Scans a 2 px grid down to y 900 and across the full width, and taps the first point that
		// fits.
		for (int y = 0; y < 900; y += 2)
			for (int x = 0; x < game.getWidth(); x += 2)
			{
				int inside = 0;
				for (Sprite sprite : all)
					if (sprite.isCollision(x, y))
						inside++;
				// With a null target the point must lie in no bubble. Otherwise exactly one bubble
				// may contain it, and that one must be target, so no other bubble can take the
				// tap.
				if ((target == null && inside == 0) || (target != null && inside == 1 && target.isCollision(x, y)))
				{
					Screens.tap(game, x, y);
					return;
				}
			}
		throw new AssertionError("no such point");
	}

	@Test
	public void popsTheBannersColourMissesOthersAndPlaysAgainWhenTimeRunsOut() throws Exception
	{
		BubbleBurstActivity activity = start().get();
		BubSurface game = activity._panelView;
		ViewGroup layout = (ViewGroup) game.getParent();
		// The ad banner must be the layout's last child, measured at the 320 by 50 banner size.
		assertSame(BubbleBurstActivity._ad, layout.getChildAt(layout.getChildCount() - 1));
		assertEquals(320, BubbleBurstActivity._ad.getWidth());
		assertEquals(50, BubbleBurstActivity._ad.getHeight());
		assertTrue(activity.bubz.isPlaying() && activity.bubz.isLooping());

		game.createSprites();
		// With topush 2 the strip at (5, 65) shows topblu, as asserted below. In the purple test,
		// topush 5 shows toppurp there.
		game.topush = 2;
		Bitmap shot = Screens.bitmap(game);
		for (int frame = 0; frame < 120; frame++)
			game.onDraw(new Canvas(shot));
		Screens.save(shot, "bubbles");
		assertEquals("Score: 0", game.popup);
		assertEquals(game.topblu.getPixel(5, 5), shot.getPixel(5, 65));

		// Trace: popping a sprites4 bubble takes the score from 0 to 100 and timeleft to 63. A
		// sprites2 bubble then takes it back to 50 and timeleft to 62. A tap on no bubble leaves
		// 50.
		tapOnly(game, game.sprites4.get(0));
		assertEquals(100, game.score);
		assertEquals(63, game.timeleft);
		assertTrue(game.sprites4.isEmpty());
		assertTrue(BubbleBurstActivity.pop.isPlaying());
		tapOnly(game, game.sprites2.get(0));
		assertEquals(50, game.score);
		assertEquals(62, game.timeleft);
		tapOnly(game, null);
		assertEquals(50, game.score);

		// With timeleft at 0, one updatePhysics ends the round, and the popup shows the final
		// score. A tap at (160, 270) then resets to screen 0, timeleft 60 and score 0.
		game.timeleft = 0;
		game.updatePhysics();
		game.onDraw(new Canvas(shot));
		Screens.save(shot, "bubbles-score");
		assertEquals("Score: 50", game.popup);
		Screens.tap(game, 160, 270);
		assertEquals(0, game.screen);
		assertEquals(60, game.timeleft);
		assertEquals(0, game.score);
	}

	@Test
	public void purpleComesUpAndTheTimersEndWithTheDrawLoop() throws Exception
	{
		BubSurface game = start().get()._panelView;
		// Each pick is the highest that its bound allows.
		game.mixer = new Random()
		{
			@Override
			public int nextInt(int bound)
			{
				return bound - 1;
			}
		};
		// Timers are noted before the loop starts, so only the ones it creates are checked after
		// the join.
		Set<Thread> timers = Screens.timers();
		Bubthread loop = new Bubthread(Screens.holder(game), game);
		loop.setRunning(true);
		loop.start();
		for (int wait = 0; wait < 100 && game.topush != 5; wait++)
			Thread.sleep(10);
		loop.setRunning(false);
		loop.join();
		Screens.assertTimersEnded(timers);

		assertEquals(5, game.topush);
		Bitmap shot = Screens.bitmap(game);
		game.createSprites();
		game.onDraw(new Canvas(shot));
		Screens.save(shot, "bubbles-purple");
		// After topush 5 the strip shows toppurp, and a bubble from sprites scores 100.
		assertEquals(game.toppurp.getPixel(5, 5), shot.getPixel(5, 65));
		tapOnly(game, game.sprites.get(0));
		assertEquals(100, game.score);
	}

	@Test
	public void popsAfterPauseAndResumeAndFreesThePlayersAtTheEnd()
	{
		ActivityController<BubbleBurstActivity> controller = start();
		BubSurface game = controller.get()._panelView;
		// As on Android, starting a player that was released throws.
		shadowOf(BubbleBurstActivity.pop).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
		// A full pause-to-resume cycle must leave pop playable. With EMULATE, starting a released
		// player would throw here.
		controller.pause().stop().restart().start().resume();
		game.createSprites();
		game.topush = 4;
		tapOnly(game, game.sprites3.get(0));
		assertEquals(100, game.score);
		assertTrue(BubbleBurstActivity.pop.isPlaying());

		// Destroy must release both pop and phaze, which the shadow reports as State.END.
		controller.pause().stop().destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(BubbleBurstActivity.pop).getState());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(BubbleBurstActivity.phaze).getState());
	}
}
