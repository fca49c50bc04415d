/*
 * Checks launch: the splash gives way to the main menu, whose first car moves up, and first-launch
 * defaults are later replaced by saved progress.
 */
package net.zalrevik.racing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import net.zalrevik.racing.data.GameData;
import net.zalrevik.racing.entities.Car;
import net.zalrevik.racing.phone.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashLeadsToTheMainMenuWithTrafficDrivingUp() {
		Phone phone = new Phone();
		assertEquals("FlashScreen", phone.getScreenName());
		// 4.5 s is 270 frames at 60 per second.
		phone.waitSeconds(4.5f);
		assertEquals("MainMenu Screen", phone.getScreenName());

		Car[] cars = Player.field(phone.getScreen(), "cars");
		Car car = cars[0];
		float y = car.body.getPosition().y;
		// Thirty more frames; a rising y means the car drove up.
		phone.waitSeconds(0.5f);
		assertTrue(car.body.getPosition().y > y);
	}

	@Test
	public void firstLaunchWritesTheDefaultsAndLaterLaunchesLoadTheSavedProgress() {
		new Player();
		assertTrue(GameData.levelData[1].isUnlocked);
		for (int i = 2; i <= GameData.NUMBER_OF_LEVELS; i++) {
			assertFalse(GameData.levelData[i].isUnlocked);
			assertEquals(0, GameData.levelData[i].starEarned);
		}
		assertTrue(GameData.getSoundEnabled());

		// Level 2 is saved, then cleared from memory, so the next launch can only get it back by
		// loading the saved data.
		GameData.levelData[2].isUnlocked = true;
		GameData.levelData[2].starEarned = 2;
		GameData.saveLevelInfo(GameData.levelData[2]);
		GameData.levelData[2] = null;

		new Player();
		assertTrue(GameData.levelData[2].isUnlocked);
		assertEquals(2, GameData.levelData[2].starEarned);
		// Level 3 was never saved and stays locked.
		assertFalse(GameData.levelData[3].isUnlocked);
	}
}
