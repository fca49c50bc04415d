/*
 * Taps the main menu's buttons and checks where they lead: Start and Scores open their screens,
 * the music button flips the sound so that a new game still finds it flipped, back slides in an
 * exit menu, and that menu's Confirm, like the Exit button, starts ExitAdActivity and finishes the
 * activity.
 */
package net.zalrevik.racing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import net.zalrevik.racing.data.GameData;
import net.zalrevik.racing.et.ExitAdActivity;
import net.zalrevik.racing.ui.ExitGameMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	@Test
	public void startOpensTheLevelSelection() {
		Player player = new Player();
		player.tap(Player.START);
		assertEquals("LevelSelection Screen", player.phone.getScreenName());
	}

	@Test
	public void scoresOpensTheScoreTable() {
		Player player = new Player();
		player.tap(Player.SCORES);
		assertEquals("Score Screen", player.phone.getScreenName());
	}

	@Test
	public void musicButtonSwitchesTheSoundWhichStaysSoAfterARestart() {
		Player player = new Player();
		player.tap(Player.MUSIC);
		assertFalse(GameData.getSoundEnabled());
		assertEquals("MainMenu Screen", player.phone.getScreenName());

		// A new Player starts the game afresh, so the sound still being off shows the setting was
		// kept.
		player = new Player();
		assertFalse(GameData.getSoundEnabled());
		player.tap(Player.MUSIC);
		assertTrue(GameData.getSoundEnabled());
	}

	@Test
	public void backSlidesInTheExitMenuWhoseCancelClosesItAndConfirmExits() {
		Player player = new Player();
		ExitGameMenu exitMenu = Player.field(player.screen(), "exitMenu");
		player.phone.back();
		player.phone.waitSeconds(0.6f);
		assertTrue(exitMenu.isVisible());
		// With the exit menu open, a tap where Start is drawn leaves the main menu in place.
		player.tap(Player.START);
		assertEquals("MainMenu Screen", player.phone.getScreenName());

		player.tapButton("Cancel");
		assertFalse(exitMenu.isVisible());
		assertTrue(player.phone.startedIntents.isEmpty());

		player.phone.back();
		player.phone.waitSeconds(0.6f);
		player.tapButton("Confirm");
		assertExited(player);
	}

	@Test
	public void exitStartsTheExitScreenAndExits() {
		Player player = new Player();
		player.tap(Player.EXIT);
		assertExited(player);
	}

	/**
	 * Exiting means exactly one intent was started, aimed at ExitAdActivity, and the activity is
	 * finishing.
	 */
	private void assertExited(Player player) {
		assertEquals(1, player.phone.startedIntents.size());
		Intent intent = player.phone.startedIntents.get(0);
		assertEquals(ExitAdActivity.class.getName(), intent.getComponent().getClassName());
		assertTrue(player.phone.getActivity().isFinishing());
	}
}
