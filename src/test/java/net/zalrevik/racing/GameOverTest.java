/*
 * Plays level 1 until its time limit passes and checks the game-over menu: its texts, that
 * paySuccess returns the run to state 1 until the limit passes again, and that Restart opens a new
 * play screen while Main menu leaves for the main menu.
 */
package net.zalrevik.racing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.util.List;

import net.zalrevik.racing.screens.AbstractScreen;
import net.zalrevik.racing.screens.PlayScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameOverTest {

	/**
	 * Drives for half a second, then sets the clock one second past the level's timeout and lets a
	 * second pass, after which the screen's state must read 4.
	 */
	private PlayScreen runOutOfTime(Player player, PlayScreen play) {
		player.hold(Player.PEDAL, 0.5f);
		play.setSecondsTime(PlayScreen.currentLevel.timeout + 1);
		player.phone.waitSeconds(1);
		assertEquals(4, (int) (Integer) Player.field(play, "state"));
		return play;
	}

	@Test
	public void timeOutShowsTheGameOverMenuWhoseButtonsRestartOrLeave() {
		Player player = new Player();
		PlayScreen play = runOutOfTime(player, player.play(1, 1));
		List<String> texts = player.textsOfFrames(1);
		assertTrue(texts.contains("Level 1 failed"));
		assertTrue(texts.contains("Time is up!"));
		assertTrue(texts.contains("Distance: " + PlayScreen.distanceMeter + " m"));
		assertTrue(texts.contains("Time: " + AbstractScreen.getScreenTimeMMSS(PlayScreen.time)));
		assertTrue(texts.contains("Coins: " + PlayScreen.coinCollected));
		assertTrue(texts.contains("Crashes: 0"));

		// paid to go on: the time limit holds again
		play.paySuccess();
		assertEquals(1, (int) (Integer) Player.field(play, "state"));
		runOutOfTime(player, play);

		player.tapButton("Restart");
		assertNotSame(play, player.screen());
		assertEquals("Play Screen", player.phone.getScreenName());

		// The same helper ends the new screen's run, so Main menu is tapped on a fresh game-over
		// menu.
		runOutOfTime(player, (PlayScreen) player.screen());
		player.tapButton("Main menu");
		assertEquals("MainMenu Screen", player.phone.getScreenName());
	}
}
