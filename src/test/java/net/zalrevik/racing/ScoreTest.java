/*
 * Checks the scores screen opened by Player.SCORES: one five-text row per level, filled from saved
 * level data or dashes, and a return to the main menu by its button or by BACK.
 */
package net.zalrevik.racing;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import net.zalrevik.racing.data.GameData;
import net.zalrevik.racing.data.LevelData;
import net.zalrevik.racing.entities.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScoreTest {

	@Test
	public void oneRowPerLevelWithTheSavedBestOrDashes() {
		Player player = new Player();
		LevelData best = GameData.levelData[1];
		// Level 1 is marked completed before the tap, so its row must show these values rather
		// than dashes.
		best.isCompleted = true;
		best.score = 1234;
		best.time = "00:45";
		best.coin = 3;
		best.crash = 1;
		player.tap(Player.SCORES);

		List<String> texts = player.textsOfFrames(1);
		assertEquals(6 + 5 * GameData.NUMBER_OF_LEVELS + 1, texts.size());
		assertEquals(Arrays.asList("1", "1234", "00:45", "3", "1"), texts.subList(6, 11));
		assertEquals(Arrays.asList("2", "-", "--:--", "-", "-"), texts.subList(11, 16));
		// Level n's row starts at 6 + 5 * (n - 1): level 2 at 11, level 18 at 91.
		assertEquals(Arrays.asList("18", "-", "--:--", "-", "-"), texts.subList(91, 96));
	}

	@Test
	public void theMainMenuButtonAndAnyKeyReturnToTheMainMenu() {
		Player player = new Player();
		player.tap(Player.SCORES);
		player.phone.frames(2);
		Button mainMenu = Player.field(player.screen(), "mainMenuBtn");
		player.tap(mainMenu);
		assertEquals("Main menu Screen", player.phone.getScreenName());

		player.tap(Player.SCORES);
		player.phone.back();
		assertEquals("Main Menu Screen", player.phone.getScreenName());
	}
}
