/*
 * Plays seeded layouts on the phone and checks driving: the clock and the car wait for the pedal,
 * a coin or a crash is counted and shows floating points, tilting the phone steers, only traffic
 * near the player moves, and the restart, music and back buttons work. The seeds take effect
 * because Player.play seeds MathUtils.random just before tapping Continue.
 */
package net.zalrevik.racing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

import java.util.List;

import net.zalrevik.racing.data.Assets;
import net.zalrevik.racing.data.GameData;
import net.zalrevik.racing.entities.Car;
import net.zalrevik.racing.entities.FloatingScore;
import net.zalrevik.racing.screens.PlayScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {

	// Level 1's layouts: seed 1 leaves the player's lane free up to 70 m, with a coin in it at 34-38 m;
	// seed 15 puts a car in it at 24 m.
	private static final long FREE_LANE = 1, CAR_AHEAD = 15;

	@Test
	public void thePedalStartsTheClockAndDrivesCollectingTheCoinsInItsLane() {
		Player player = new Player();
		PlayScreen play = player.play(1, FREE_LANE);
		Car car = Player.field(play, "car");
		// Without the pedal, 1.5 s pass with the clock still at 0 and the car still at y 0.
		player.phone.waitSeconds(1.5f);
		assertEquals(0, play.getSecondsTime(), 0);
		// the panel and the ready sign give the font its colour back
		Assets.font.setColor(Color.GREEN);
		player.phone.frames(1);
		assertEquals(Color.GREEN, Assets.font.getColor());
		assertEquals(0, car.body.getPosition().y, 0.01f);

		Array<FloatingScore> scores = Player.field(play, "_floatingScores");
		Array<PooledEffect> effects = Player.field(play, "_effects");
		// Pedal pulses of 0.2 s, at most 20 of them (4 s), stop at the first coin, which seed 1
		// places past 30 m.
		for (int i = 0; i < 20 && PlayScreen.coinCollected == 0; i++) {
			player.hold(Player.PEDAL, 0.2f);
		}
		assertEquals(1, PlayScreen.coinCollected);
		// One coin leaves one floating score and one pooled effect in the screen's arrays.
		assertEquals(1, scores.size);
		assertEquals(1, effects.size);
		assertTrue(play.getSecondsTime() >= 1);
		assertTrue(car.body.getPosition().y > 30);

		// The panel draws, in order: level name, speed in km/h, time limit, distance over the
		// level's total, coins, then crashes.
		List<String> panel = player.textsOfFrames(1);
		assertEquals("Level 1", panel.get(0));
		assertTrue(panel.get(1).endsWith(" km/h"));
		assertEquals(play.getScreenTimeMMSS(PlayScreen.currentLevel.timeout, false), panel.get(2));
		assertEquals(PlayScreen.distanceMeter + "/1250 m", panel.get(3));
		assertEquals("1", panel.get(4));
		assertEquals("0", panel.get(5));
	}

	@Test
	public void tiltingThePhoneSteers() {
		Player player = new Player();
		PlayScreen play = player.play(1, FREE_LANE);
		Car car = Player.field(play, "car");
		player.hold(Player.PEDAL, 0.5f);
		float x = car.body.getPosition().x;
		// tilt(3) must move the car over 0.3 to the left within half a second of pedal, and
		// tilt(-3) as far to the right.
		player.phone.tilt(3);
		player.hold(Player.PEDAL, 0.5f);
		assertTrue(car.body.getPosition().x < x - 0.3f);
		player.phone.tilt(-3);
		x = car.body.getPosition().x;
		player.hold(Player.PEDAL, 0.5f);
		assertTrue(car.body.getPosition().x > x + 0.3f);
	}

	@Test
	public void aCrashCountsAndShowsItsPoints() {
		Player player = new Player();
		PlayScreen play = player.play(1, CAR_AHEAD);
		List<Car> crashCars = Player.field(play, "crashCars");
		Array<FloatingScore> scores = Player.field(play, "_floatingScores");
		// With seed 15 a car waits in the lane at 24 m; pedal pulses go on until it lands in
		// crashCars.
		for (int i = 0; i < 20 && crashCars.isEmpty(); i++) {
			player.hold(Player.PEDAL, 0.2f);
		}
		assertEquals(1, crashCars.size());
		assertTrue(crashCars.get(0).isCrashed());
		assertEquals(1, scores.size);
		// Panel index 5 is the crash count.
		assertEquals("1", player.textsOfFrames(1).get(5));
	}

	@Test
	public void trafficNearThePlayerMovesAsItsLevelSays() {
		Player player = new Player();
		PlayScreen play = player.play(16, 1);
		World world = Player.field(play, "world");
		Array<Body> bodies = new Array<Body>();
		world.getBodies(bodies);
		Car near = null, far = null;
		for (Body body : bodies) {
			if (body.getUserData() instanceof Car && ((Car) body.getUserData()).isSelfMovementEnabled()) {
				float y = body.getPosition().y;
				// The first self-moving car below y 25 is near the start, and the first above 100
				// is far ahead.
				if (y < 25 && near == null) {
					near = (Car) body.getUserData();
				} else if (y > 100 && far == null) {
					far = (Car) body.getUserData();
				}
			}
		}
		float nearX = near.body.getPosition().x, nearY = near.body.getPosition().y;
		float farX = far.body.getPosition().x, farY = far.body.getPosition().y;
		player.hold(Player.PEDAL, 0.3f);
		player.phone.waitSeconds(1);
		// After 0.3 s of pedal and a second's wait, the near car must have moved over 0.5 while
		// the far one stays within 0.01 of where it was.
		assertTrue(near.body.getPosition().dst(nearX, nearY) > 0.5f);
		assertEquals(farX, far.body.getPosition().x, 0.01f);
		assertEquals(farY, far.body.getPosition().y, 0.01f);
	}

	@Test
	public void restartMusicAndBackButtons() {
		Player player = new Player();
		PlayScreen play = player.play(1, FREE_LANE);
		player.hold(Player.PEDAL, 0.5f);
		player.tap(Player.PLAY_MUSIC);
		assertFalse(GameData.getSoundEnabled());
		player.tap(Player.PLAY_MUSIC);
		assertTrue(GameData.getSoundEnabled());

		player.tap(Player.RESTART);
		assertNotSame(play, player.screen());
		assertEquals("PlayScreen", player.phone.getScreenName());
		Car car = Player.field(player.screen(), "car");
		// Restart builds a new PlayScreen whose car is back at y 0.
		assertEquals(0, car.body.getPosition().y, 0.01f);

		player.phone.back();
		assertEquals("Main Menu Screen", player.phone.getScreenName());
	}
}
