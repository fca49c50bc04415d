/*
 * Loads every texture and sound of the game from data/ through a shared AssetManager, then exposes
 * them as static fields for the screens. loadAll must run once, after manager is set, before any
 * field or shuffleCarTexture is used. It queues all files, blocks until they are loaded, and only
 * then fetches each one by path. The play methods consult the sound setting in GameData on every
 * call.
 */
package net.zalrevik.racing.data;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.zalrevik.racing.entities.TexturePair;

/*
 * Imagens, fontes e sons do jogo, carregados de data/ pelo AssetManager do jogo.
 */
public class Assets {

	/**
	 * Must be assigned before loadAll, since every load and get goes through it.
	 */
	public static AssetManager manager;

	public static Texture acceleratorPedal, acceleratorPedalPressed, bigGreenTree, blueCarDown, blueCarUp, buttonLevel,
			buttonLevelPressed, buttonNormal, buttonNormalPressed, coin, crashSign, levelLocked, levelStar, musicOff, musicOn,
			noStar, palmTree, restart, road, roadEndSign, sand, smallGreenTree, smallGreenTree2, star, starHolder,
			tableMenu, tooltip, transparent;

	public static List<TexturePair> nonPlayerCars;

	public static BitmapFont font, numberLevelFont, numberScoreFont;

	public static Sound soundCarCrash, soundCoin, soundsRunningEngine;

	/**
	 * Each name becomes data/<name>.png. A field fetched below whose name is missing here would
	 * never be queued, and AssetManager.get throws for it.
	 */
	private static final String[] TEXTURES = { "acceleratorPedal", "acceleratorPedalPressed", "bigGreenTree",
			"blueCarDown", "blueCarUp", "buttonLevel", "buttonLevelPressed", "buttonNormal", "buttonNormalPressed", "coin",
			"crashSign", "levelLocked", "levelStar", "musicOff", "musicOn", "noStar", "palmTree", "restart", "road",
			"roadEndSign", "sand", "smallGreenTree", "smallGreenTree2", "star", "starHolder", "tableMenu", "tooltip",
			"transparent" };
	/**
	 * Each colour needs two files, for example data/redCarUp.png and data/redCarDown.png. The
	 * order here is the order of nonPlayerCars.
	 */
	private static final String[] CAR_COLORS = { "red", "green", "yellow", "white" };
	private static final String[] SOUNDS = { "carCrash", "coin", "runningEngine" };

	public static void loadAll() {
		for (String name : TEXTURES) {
			manager.load(texturePath(name), Texture.class);
		}
		for (String color : CAR_COLORS) {
			manager.load(texturePath(color + "CarUp"), Texture.class);
			manager.load(texturePath(color + "CarDown"), Texture.class);
		}
		for (String name : SOUNDS) {
			manager.load("data/" + name + ".wav", Sound.class);
		}
		// Blocks until the whole queue is loaded, since get throws for assets still pending.
		manager.finishLoading();

		acceleratorPedal = texture("acceleratorPedal");
		acceleratorPedalPressed = texture("acceleratorPedalPressed");
		bigGreenTree = texture("bigGreenTree");
		blueCarDown = texture("blueCarDown");
		blueCarUp = texture("blueCarUp");
		buttonLevel = texture("buttonLevel");
		buttonLevelPressed = texture("buttonLevelPressed");
		buttonNormal = texture("buttonNormal");
		buttonNormalPressed = texture("buttonNormalPressed");
		coin = texture("coin");
		crashSign = texture("crashSign");
		levelLocked = texture("levelLocked");
		levelStar = texture("levelStar");
		musicOff = texture("musicOff");
		musicOn = texture("musicOn");
		noStar = texture("noStar");
		palmTree = texture("palmTree");
		restart = texture("restart");
		road = texture("road");
		roadEndSign = texture("roadEndSign");
		sand = texture("sand");
		smallGreenTree = texture("smallGreenTree");
		smallGreenTree2 = texture("smallGreenTree2");
		star = texture("star");
		starHolder = texture("starHolder");
		tableMenu = texture("tableMenu");
		tooltip = texture("tooltip");
		transparent = texture("transparent");

		nonPlayerCars = new ArrayList<TexturePair>();
		for (String color : CAR_COLORS) {
			nonPlayerCars.add(new TexturePair(texture(color + "CarUp"), texture(color + "CarDown")));
		}

		// The libGDX built-in default font, as three separate objects, so one can be rescaled or
		// recoloured without affecting the others.
		font = new BitmapFont();
		numberLevelFont = new BitmapFont();
		numberScoreFont = new BitmapFont();

		soundCarCrash = manager.get("data/carCrash.wav", Sound.class);
		soundCoin = manager.get("data/coin.wav", Sound.class);
		soundsRunningEngine = manager.get("data/runningEngine.wav", Sound.class);
	}

	private static String texturePath(String name) {
		return "data/" + name + ".png";
	}

	private static Texture texture(String name) {
		return manager.get(texturePath(name), Texture.class);
	}

	/*
	 * n texturas de carros, em ordem aleatória.
	 */
	public static List<Texture> shuffleCarTexture(int n) {
		List<Texture> textures = new ArrayList<Texture>();
		for (int i = 0; i < n; i++) {
			// Cycles through the four colours and uses only the up-facing texture: n = 6 gives
			// red, green, yellow, white, red, green before shuffling, and n = 0 gives an empty
			// list.
			textures.add(nonPlayerCars.get(i % nonPlayerCars.size()).getUpTexture());
		}
		Collections.shuffle(textures);
		return textures;
	}

	public static void playSound(Sound sound, float volume) {
		// Read from preferences on each call, so toggling sound affects the next play at once.
		if (GameData.getSoundEnabled()) {
			sound.play(volume);
		}
	}

	public static void playSoundHalf(Sound sound) {
		playSound(sound, 0.5f);
	}

	public static void playSoundLoop(Sound sound, float volume) {
		if (GameData.getSoundEnabled()) {
			sound.loop(volume);
		}
	}
}
