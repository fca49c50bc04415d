/*
 * Checks two data helpers: Assets' sound calls reach a Sound only while GameData's sound switch is
 * on, and LanguagesManager hands back the file's text for a key, or the key itself when the file
 * has none.
 */
package net.zalrevik.racing;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.audio.Sound;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import net.zalrevik.racing.data.Assets;
import net.zalrevik.racing.data.GameData;
import net.zalrevik.racing.data.LanguagesManager;
import net.zalrevik.racing.phone.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameDataTest {

	@Test
	public void soundsPlayOnlyWhileTheSoundIsSwitchedOn() {
		new Phone();
		GameData.createPrefs();
		List<String> played = new ArrayList<String>();
		// A proxy Sound records each call as its method name and first argument, such as "play
		// 0.3", and returns 0 as the sound id.
		Sound sound = (Sound) Proxy.newProxyInstance(Sound.class.getClassLoader(), new Class<?>[] { Sound.class },
				(proxy, method, args) -> {
					played.add(method.getName() + " " + args[0]);
					return 0L;
				});

		GameData.setSoundEnabled(false);
		Assets.playSound(sound, 0.5f);
		Assets.playSoundHalf(sound);
		Assets.playSoundLoop(sound, 1);
		assertEquals(0, played.size());

		GameData.setSoundEnabled(true);
		Assets.playSound(sound, 0.3f);
		Assets.playSoundHalf(sound);
		Assets.playSoundLoop(sound, 1);
		// playSoundHalf shows up at volume 0.5, and playSoundLoop's int 1 reaches loop as 1.0.
		assertEquals(List.of("play 0.3", "play 0.5", "loop 1.0"), played);
	}

	@Test
	public void textsComeFromTheGamesFileAndAMissingKeyComesBackAsItself() {
		new Phone();
		LanguagesManager texts = LanguagesManager.getInstance();
		assertEquals("Start", texts.getString("start"));
		assertEquals("Level ", texts.getString("level"));
		assertEquals(" selected", texts.getString("levelSelected"));
		// Keys the file lacks, even a blank one, come back unchanged.
		assertEquals("7", texts.getString("7"));
		assertEquals(" ", texts.getString(" "));
		assertEquals("", texts.getString(""));
	}
}
