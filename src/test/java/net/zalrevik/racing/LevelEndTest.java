/*
 * Plays levels whose distance is cut short so each run ends within seconds, then checks the end:
 * score, stars and coins, the record GameData saves and reads back, whether the next level opens,
 * and where Next, Restart and Main menu lead. Each test changes the Level object that
 * LevelGenerator.getLevel returns, and the After method puts its distance back.
 */
package net.zalrevik.racing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Color;

import java.util.List;

import net.zalrevik.racing.data.Assets;
import net.zalrevik.racing.data.GameData;
import net.zalrevik.racing.data.LevelData;
import net.zalrevik.racing.generators.Level;
import net.zalrevik.racing.generators.LevelGenerator;
import net.zalrevik.racing.screens.AbstractScreen;
import net.zalrevik.racing.screens.PlayScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelEndTest {

	// Level 1 at 100 m: seed 1 puts both coins in the player's lane and no car; seed 9 cars in it
	private static final long BOTH_COINS = 1, CARS_AHEAD = 9;
	/**
	 * The level changed by the last playShortened call, and its own distance, kept so
	 * restoreTheLevel can undo the change.
	 */
	private Level shortened;
	private int distance;

	/**
	 * Holds the pedal in half-second steps, at most 40 of them (20 s), stopping as soon as the
	 * screen's state reads 3, then waits one more second.
	 */
	private void playShortened(Player player, int levelID, int meters, long seed) {
		shortened = LevelGenerator.getLevel(levelID);
		distance = shortened.distance;
		shortened.distance = meters;
		PlayScreen play = player.play(levelID, seed);
		for (int i = 0; i < 40 && (Integer) Player.field(play, "state") != 3; i++) {
			player.hold(Player.PEDAL, 0.5f);
		}
		player.phone.waitSeconds(1);
	}

	@After
	public void restoreTheLevel() {
		shortened.distance = distance;
	}

	@Test
	public void theDistanceReachedScoresSavesTheRecordAndUnlocksTheNextLevel() {
		Player player = new Player();
		playShortened(player, 1, 100, BOTH_COINS);
		assertEquals(2, PlayScreen.coinCollected);
		assertEquals(3, PlayScreen.starCount);
		// The score is the whole seconds left times 100 plus 20 per coin; with a timeout of 90 and
		// a time of 12.4 that is (int) 77.6 = 77, so 7700 + 2 * 20 = 7740.
		assertEquals((int) (PlayScreen.currentLevel.timeout - PlayScreen.time) * 100 + 2 * 20, PlayScreen.score);

		// Clearing levels 1 and 2 and calling getLevelInfo means the checks below read what
		// getLevelInfo fills in, not the objects the run left behind.
		GameData.levelData[1] = null;
		GameData.levelData[2] = null;
		GameData.getLevelInfo();
		LevelData saved = GameData.levelData[1];
		assertTrue(saved.isCompleted);
		assertEquals(3, saved.starEarned);
		assertEquals(PlayScreen.score, saved.score);
		assertEquals(2, saved.coin);
		assertEquals(0, saved.crash);
		assertEquals(AbstractScreen.getScreenTimeMMSS(PlayScreen.time), saved.time);
		assertTrue(GameData.levelData[2].isUnlocked);

		List<String> texts = player.textsOfFrames(1);
		assertTrue(texts.contains("Level 1 completed"));
		assertTrue(texts.contains("Score: " + PlayScreen.score));
		assertTrue(texts.contains("Coins: 2"));
		assertTrue(texts.contains("Crashes: 0"));
		// the menus' coloured labels give the font its colour back
		assertEquals(Color.WHITE, Assets.font.getColor());
		player.tapButton("Next");
		assertEquals("Play Screen", player.phone.getScreenName());
		assertEquals(2, PlayScreen.currentLevelData.levelID);
	}

	@Test
	public void withNoStarEverRestartPlaysTheSameLevelAgain() {
		Player player = new Player();
		playShortened(player, 1, 100, CARS_AHEAD);
		assertTrue(PlayScreen.crashCount >= 1);
		assertEquals(0, PlayScreen.starCount);
		assertEquals(0, GameData.levelData[1].starEarned);
		assertFalse(GameData.levelData[2].isUnlocked);
		assertTrue(player.textsOfFrames(1).contains("Level 1 failed"));
		player.tapButton("Restart");
		assertEquals("Play Screen", player.phone.getScreenName());
		assertEquals(1, PlayScreen.currentLevelData.levelID);
	}

	@Test
	public void aWorseRunKeepsTheBestRecordAndMainMenuLeaves() {
		Player player = new Player();
		// A record of 3 stars, 999999 points and 00:30 is saved before a run that earns no star;
		// none of those values may drop, and level 2 stays open.
		LevelData best = GameData.levelData[1];
		best.isCompleted = true;
		best.starEarned = 3;
		best.score = 999999;
		best.time = "00:30";
		GameData.saveLevelInfo(best);
		playShortened(player, 1, 100, CARS_AHEAD);
		assertEquals(0, PlayScreen.starCount);
		GameData.getLevelInfo();
		assertEquals(3, GameData.levelData[1].starEarned);
		assertEquals(999999, GameData.levelData[1].score);
		assertEquals("00:30", GameData.levelData[1].time);
		assertTrue(GameData.levelData[2].isUnlocked);
		player.tapButton("Main menu");
		assertEquals("MainMenu Screen", player.phone.getScreenName());
	}

	@Test
	public void nextAfterLevel17PlaysLevel18() {
		Player player = new Player();
		GameData.levelData[17].starEarned = 1;
		// Level 17 is cut to 40 m and played with seed 1, one star already set on its data.
		playShortened(player, 17, 40, 1);
		assertTrue(player.textsOfFrames(1).contains("Level 17 completed"));
		player.tapButton("Next");
		assertEquals(18, PlayScreen.currentLevelData.levelID);
		assertEquals("Play Screen", player.phone.getScreenName());
	}
}
