/*
 * Creates the shared asset manager before any screen exists, then opens the game on the flash
 * screen.
 */
package net.zalrevik.racing;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.assets.AssetManager;

import net.zalrevik.racing.screens.FlashScreen;

public class CarRacingGame extends Game {

	public AssetManager manager;

	@Override
	public void create() {
		manager = new AssetManager();
		setScreen(new FlashScreen(this));
	}
}
