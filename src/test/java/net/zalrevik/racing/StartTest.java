package net.zalrevik.racing;

import static org.junit.Assert.assertEquals;

import net.zalrevik.racing.phone.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashLeadsToTheMainMenu() {
		Phone phone = new Phone();
		assertEquals("FlashScreen", phone.getScreenName());
		phone.waitSeconds(4.5f);
		assertEquals("MainMenu Screen", phone.getScreenName());
	}
}
