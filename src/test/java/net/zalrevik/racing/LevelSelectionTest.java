/*
 * Drives the level selection screen from the main menu: the 18 level buttons show saved progress,
 * a locked level only changes the message, an open level brings a confirmation whose Cancel closes
 * it and whose Continue starts the level, and back returns to the main menu.
 */
package net.zalrevik.racing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import net.zalrevik.racing.data.GameData;
import net.zalrevik.racing.entities.Button;
import net.zalrevik.racing.entities.LevelButton;
import net.zalrevik.racing.screens.LevelSelectionScreen;
import net.zalrevik.racing.screens.PlayScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelSelectionTest {

	@Test
	public void eighteenButtonsShowTheSavedProgress() {
		Player player = new Player();
		// Level 2 gets two stars before Start builds the screen, so its button shows them; level
		// 3, left as loaded, must be locked.
		GameData.levelData[2].isUnlocked = true;
		GameData.levelData[2].starEarned = 2;
		player.tap(Player.START);

		// The buttons run in level order, so index 1 is level 2.
		List<Button> buttons = Player.field(player.screen(), "buttons");
		assertEquals(18, buttons.size());
		LevelButton level2 = (LevelButton) buttons.get(1);
		assertFalse(((LevelButton) buttons.get(0)).isLocked());
		assertFalse(level2.isLocked());
		assertTrue(((LevelButton) buttons.get(2)).isLocked());
		boolean[] stars = Player.field(level2, "activeStars");
		assertTrue(stars[0] && stars[1] && !stars[2]);
		assertEquals(2, level2.getStarCount());
		// the level numbers are drawn in their own font only
		assertFalse(player.textsOfFrames(1).contains(level2.getText()));
	}

	@Test
	public void aLockedLevelOnlyChangesTheMessage() {
		Player player = new Player();
		player.tap(Player.START);
		// Player.level(2) works out the tap point from a three-column grid: row 0, column 1,
		// giving (179 + 61.5, 107) = (240.5, 107).
		player.tap(Player.level(2));
		assertTrue(player.textsOfFrames(1).contains("Level 2 is locked"));
		assertFalse(((LevelSelectionScreen) player.screen()).levelSelected);
		assertFalse(player.showsButton("Continue"));
	}

	@Test
	public void anOpenLevelBringsItsConfirmationWhoseCancelClosesIt() {
		Player player = new Player();
		player.tap(Player.START);
		player.tap(Player.level(1));
		// The wait lets the confirmation finish appearing before its texts are read.
		player.phone.waitSeconds(0.6f);
		List<String> texts = player.textsOfFrames(1);
		assertTrue(texts.contains("Level 1 selected"));
		assertTrue(texts.contains("Distance: 1250 m"));
		// 01:30 is level 1's 90-second time limit in minutes and seconds.
		assertTrue(texts.contains("Time limit: 01:30"));

		player.tapButton("Cancel");
		player.phone.waitSeconds(0.6f);
		assertFalse(((LevelSelectionScreen) player.screen()).levelSelected);
		assertFalse(player.showsButton("Continue"));
		assertTrue(player.textsOfFrames(1).contains("Select a level"));
	}

	@Test
	public void continueStartsThatLevel() {
		Player player = new Player();
		GameData.levelData[4].isUnlocked = true;
		player.tap(Player.START);
		player.tap(Player.level(4));
		player.phone.waitSeconds(0.6f);
		player.tapButton("Continue");
		assertEquals("Play Screen", player.phone.getScreenName());
		assertEquals(4, PlayScreen.currentLevelData.levelID);
		assertEquals(1550, PlayScreen.currentLevel.distance);
	}

	@Test
	public void backReturnsToTheMainMenu() {
		Player player = new Player();
		player.tap(Player.START);
		player.phone.back();
		assertEquals("Main Menu Screen", player.phone.getScreenName());
	}
}
