package net.zalrevik.racing.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/*
 * Indica se o jogo está sendo executado pela primeira vez.
 */
public class SettingsManager {

	private static Preferences getPrefs() {
		return Gdx.app.getPreferences("CarRacingSettings");
	}

	public static boolean isFirstLaunch() {
		return !getPrefs().getBoolean("firstLaunchDone");
	}

	public static void setFirstLaunchDone(boolean done) {
		getPrefs().putBoolean("firstLaunchDone", done).flush();
	}
}
