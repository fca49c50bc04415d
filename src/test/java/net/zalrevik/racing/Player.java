package net.zalrevik.racing;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.zalrevik.racing.data.Assets;
import net.zalrevik.racing.data.GameData;
import net.zalrevik.racing.entities.Button;
import net.zalrevik.racing.phone.Phone;
import net.zalrevik.racing.screens.AbstractScreen;
import net.zalrevik.racing.screens.PlayScreen;
import net.zalrevik.racing.settings.AppSettings;

/** A player on the stand-in phone: taps what the screen shows and reads the texts drawn in Assets.font. */
public class Player {

	/** Where the main menu, level selection and play screen draw their buttons, in the phone's pixels. */
	public static final float[] START = { 240, 254 }, SCORES = { 240, 359 }, EXIT = { 240, 464 }, MUSIC = { 414, 73 },
			PEDAL = { 420, 680 }, RESTART = { 420, 162 }, PLAY_MUSIC = { 416, 62 };

	public final Phone phone;
	/** Every text drawn in Assets.font since the last clearText(). */
	public final List<String> texts = new ArrayList<String>();

	/** Starts the game and waits out the splash; the main menu is then shown. */
	public Player() {
		phone = new Phone();
		// 4.5 s waits out the splash, after which the main menu shows.
		phone.waitSeconds(4.5f);
		// Set after the splash so the screens draw with it; only texts drawn through this
		// four-argument draw are recorded.
		Assets.font = new BitmapFont() {
			@Override
			public GlyphLayout draw(Batch batch, CharSequence str, float x, float y) {
				texts.add(str.toString());
				return super.draw(batch, str, x, y);
			}
		};
	}

	/** Opens that level from the main menu, its layout drawn from the given seed. */
	public PlayScreen play(int levelID, long seed) {
		// Unlocked first so tapping the level opens its confirmation, not the locked message.
		GameData.levelData[levelID].isUnlocked = true;
		tap(START);
		tap(level(levelID));
		phone.waitSeconds(0.6f);
		// Seeded after the slide-in and just before Continue, so random draws made while the menus
		// animate cannot shift the layout.
		MathUtils.random.setSeed(seed);
		tapButton("Continue");
		return (PlayScreen) screen();
	}

	public static float[] level(int levelID) {
		// Three buttons per row: level 5 is row 1, column 1, tapped at (240.5, 175.3).
		int row = (levelID - 1) / 3, column = (levelID - 1) % 3;
		return new float[] { 179 + 61.5f * column, 107 + 68.3f * row };
	}

	public void tap(float[] point) {
		phone.tap(point[0], point[1]);
	}

	public void hold(float[] point, float seconds) {
		phone.hold(point[0], point[1], seconds);
	}

	public AbstractScreen screen() {
		return (AbstractScreen) phone.getScreen();
	}

	/** Taps the button with that text which a menu shows on the screen now. */
	public void tapButton(String text) {
		Button button = shownButton(screen().getStage().getRoot(), text);
		if (button == null) {
			throw new AssertionError("no button " + text + " on " + phone.getScreenName());
		}
		tap(button);
	}

	/** Taps the centre of an actor, where the current screen's camera shows it. */
	public void tap(Actor actor) {
		Vector2 centre = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		Vector3 point = screen().getStage().getCamera().project(new Vector3(centre.x, centre.y, 0));
		// The camera gives y from the bottom, while phone taps count it from the top.
		phone.tap(point.x, Phone.HEIGHT - point.y);
	}

	public boolean showsButton(String text) {
		return shownButton(screen().getStage().getRoot(), text) != null;
	}

	private Button shownButton(Group group, String text) {
		for (Actor actor : group.getChildren()) {
			if (actor instanceof Button && text.equals(((Button) actor).getText())) {
				Vector2 origin = actor.localToStageCoordinates(new Vector2(0, 0));
				// Only a button lying wholly within the world width counts, so buttons of a menu
				// slid off screen are ignored.
				if (origin.x >= 0 && origin.x + actor.getWidth() <= AppSettings.WORLD_WIDTH) {
					return (Button) actor;
				}
			} else if (actor instanceof Group) {
				Button button = shownButton((Group) actor, text);
				if (button != null) {
					return button;
				}
			}
		}
		return null;
	}

	/** The texts drawn during the next frames. */
	public List<String> textsOfFrames(int frames) {
		// Cleared first, so only the next frames' texts are returned, in drawing order.
		texts.clear();
		phone.frames(frames);
		return new ArrayList<String>(texts);
	}

	/** A private field of the game's, read as the player reads it from the screen. */
	@SuppressWarnings("unchecked")
	public static <T> T field(Object owner, String name) {
		try {
			Class<?> type = owner.getClass();
			// Walks up the superclasses, since a field may be declared in a parent screen; past
			// Object the NoSuchFieldException is rethrown.
			while (true) {
				try {
					Field field = type.getDeclaredField(name);
					field.setAccessible(true);
					return (T) field.get(owner);
				} catch (NoSuchFieldException e) {
					type = type.getSuperclass();
					if (type == null) {
						throw e;
					}
				}
			}
		} catch (ReflectiveOperationException e) {
			// A wrong field name fails the test as an assertion.
			throw new AssertionError(e);
		}
	}
}
