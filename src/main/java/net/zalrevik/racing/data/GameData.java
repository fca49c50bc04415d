/*
 * Keeps every level's progress in a static array mirrored to libGDX preferences under keys such as
 * level3.stars. createPrefs must run before any other method, since all of them read or write
 * prefs. getLevelInfo then fills the array from storage, defaultValues resets it, and
 * saveLevelInfo writes one level back.
 */
package net.zalrevik.racing.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/*
 * Progresso do jogador em todas as fases e a opção de som, guardados nas preferências.
 */
public class GameData {
	public static final int NUMBER_OF_LEVELS = 18;
	/**
	 * Index 0 stays empty so level i lives at levelData[i], for i from 1 to 18.
	 */
	public static LevelData[] levelData = new LevelData[NUMBER_OF_LEVELS + 1];
	public static Preferences prefs;

	public static void createPrefs() {
		prefs = Gdx.app.getPreferences("CarRacingGameData");
	}

	/*
	 * Primeira execução: só a fase 1 aberta, nada conquistado e som ligado.
	 */
	public static void defaultValues() {
		for (int i = 1; i <= NUMBER_OF_LEVELS; i++) {
			levelData[i] = new LevelData();
			levelData[i].levelID = i;
			levelData[i].isUnlocked = i == 1;
			saveLevelInfo(levelData[i]);
		}
		setSoundEnabled(true);
	}

	public static void getLevelInfo() {
		for (int i = 1; i <= NUMBER_OF_LEVELS; i++) {
			LevelData data = new LevelData();
			String key = "level" + i + ".";
			data.levelID = i;
			// With no stored value only level 1 counts as unlocked, matching defaultValues.
			// Missing counters read as 0 and time keeps "00:00".
			data.isUnlocked = prefs.getBoolean(key + "unlocked", i == 1);
			data.isCompleted = prefs.getBoolean(key + "completed");
			data.starEarned = prefs.getInteger(key + "stars");
			data.score = prefs.getInteger(key + "score");
			data.coin = prefs.getInteger(key + "coin");
			data.crash = prefs.getInteger(key + "crash");
			data.time = prefs.getString(key + "time", data.time);
			levelData[i] = data;
		}
	}

	public static void saveLevelInfo(LevelData data) {
		String key = "level" + data.levelID + ".";
		prefs.putBoolean(key + "unlocked", data.isUnlocked);
		prefs.putBoolean(key + "completed", data.isCompleted);
		prefs.putInteger(key + "stars", data.starEarned);
		prefs.putInteger(key + "score", data.score);
		prefs.putInteger(key + "coin", data.coin);
		prefs.putInteger(key + "crash", data.crash);
		prefs.putString(key + "time", data.time);
		prefs.flush();
	}

	public static boolean getSoundEnabled() {
		return prefs.getBoolean("soundEnabled", true);
	}

	public static void setSoundEnabled(boolean soundEnabled) {
		prefs.putBoolean("soundEnabled", soundEnabled);
		prefs.flush();
	}

	/*
	 * Conta as partidas iniciadas.
	 */
	public static void increaseAdCount() {
		// A missing count reads as 0, so the first call stores 1.
		prefs.putInteger("adCount", prefs.getInteger("adCount") + 1);
		prefs.flush();
	}
}
