/*
 * Checks LevelGenerator without playing: the level table's distances and time limits, the four
 * lanes' places, and, for every level, where createLevel puts cars and coins in a fresh Box2D
 * world, each layout drawn with the level's id as the random seed.
 */
package net.zalrevik.racing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

import net.zalrevik.racing.data.Assets;
import net.zalrevik.racing.data.GameData;
import net.zalrevik.racing.entities.Car;
import net.zalrevik.racing.entities.Coin;
import net.zalrevik.racing.entities.Lane;
import net.zalrevik.racing.entities.Movement;
import net.zalrevik.racing.generators.Level;
import net.zalrevik.racing.generators.LevelGenerator;
import net.zalrevik.racing.screens.PlayScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelGeneratorTest {

	@Test
	public void eighteenLevelsEachLongerWithATimeLimitFromItsDistanceAndSpeed() {
		// previous starts at 0, so level 1 only needs a positive distance; each later level must
		// be strictly longer.
		int previous = 0;
		for (int id = 1; id <= GameData.NUMBER_OF_LEVELS; id++) {
			Level level = LevelGenerator.getLevel(id);
			assertEquals(id, level.id);
			assertTrue(level.distance > previous);
			previous = level.distance;
		}
		assertEquals(1250, LevelGenerator.getLevel(1).distance);
		assertEquals(90f, LevelGenerator.getLevel(1).timeout, 0.001f);
		assertEquals(88.4f, LevelGenerator.getLevel(7).timeout, 0.001f);
		assertEquals(2500, LevelGenerator.getLevel(18).distance);
		assertEquals(109.8f, LevelGenerator.getLevel(18).timeout, 0.001f);
	}

	@Test
	public void fourLanesUpTheRoadLeftToRight() {
		Lane[] lanes = LevelGenerator.createLanes(8, 1.35f);
		assertEquals(4, lanes.length);
		for (int i = 0; i < lanes.length; i++) {
			assertEquals(i, lanes[i].getId());
			assertEquals(Lane.Direction.UP, lanes[i].getDirection());
		}
		// Lanes sit 1.9 apart on each side with 2.1 between lanes 1 and 2, and each mirrored pair
		// averages 8 (5.05 + 10.95 = 16), so the lanes are symmetric around x = 8.
		assertEquals(5.05f, lanes[0].getX(), 0.001f);
		assertEquals(6.95f, lanes[1].getX(), 0.001f);
		assertEquals(9.05f, lanes[2].getX(), 0.001f);
		assertEquals(10.95f, lanes[3].getX(), 0.001f);
	}

	@Test
	public void everyLevelPutsItsCarsAndCoinsOnTheLanesBeforeItsEnd() {
		new Player();
		float laneWidth = 8;
		Lane[] lanes = LevelGenerator.createLanes(laneWidth, 1.35f);
		for (int id = 1; id <= GameData.NUMBER_OF_LEVELS; id++) {
			// PlayScreen's static level fields are set for each id, as the checks below read the
			// level's distance and coin count from them.
			PlayScreen.currentLevelData = GameData.levelData[id];
			PlayScreen.currentLevel = LevelGenerator.getLevel(id);
			World world = new World(new Vector2(), true);
			// The player's car stands at the origin in lane 2; the loop below skips it and counts
			// only the other cars.
			Car player = new Car(world, 1.35f, 2.7f, new Vector2(0, 0), 3.141593f, 100, 55, 100, lanes[2],
					Assets.blueCarUp, Assets.blueCarDown, 1);
			player.setCarType(Car.CarType.PLAYER_CAR);
			// Seeding with the id makes each layout repeatable, which the exact count for level 15
			// depends on.
			MathUtils.random.setSeed(id);
			new LevelGenerator(world, laneWidth, player, lanes).createLevel();

			Array<Body> bodies = new Array<Body>();
			world.getBodies(bodies);
			int cars = 0, coins = 0, moving = 0;
			for (Body body : bodies) {
				Object thing = body.getUserData();
				if (thing instanceof Car && thing != player) {
					cars++;
					Car car = (Car) thing;
					moving += car.isSelfMovementEnabled() ? 1 : 0;
					for (Movement movement : car.movements) {
						// a lane change goes one lane towards the middle of the road
						int lane = car.getLane().getId();
						// Lanes 0 and 1 must move to lane + 1 and lanes 2 and 3 to lane - 1; a car
						// in lane 3 may only go to lane 2.
						assertTrue("level " + id + " lane " + lane + " to " + movement.getValue(),
								movement.getMove() != Car.Movements.ONE_LANE_MOVEMENT
										|| movement.getValue() == (lane < 2 ? lane + 1 : lane - 1));
					}
				} else if (thing instanceof Coin) {
					coins++;
				} else {
					continue;
				}
				float x = body.getPosition().x, y = body.getPosition().y;
				// Exact float equality: each car and coin must sit exactly on a lane's x, and
				// between y 20 and the level's distance, never at it.
				assertTrue("level " + id + " x " + x, x == lanes[0].getX() || x == lanes[1].getX()
						|| x == lanes[2].getX() || x == lanes[3].getX());
				assertTrue("level " + id + " y " + y, y >= 20 && y < PlayScreen.currentLevel.distance);
			}
			assertTrue("level " + id, cars > 40);
			if (id == 15) {
				// each of its scheduled rows sets a car moving, whichever movement it draws
				assertEquals(49, moving);
			}
			assertEquals("level " + id, PlayScreen.currentLevel.coinCreatedCount, coins);
			// Disposing each world frees its native Box2D memory before the next level builds
			// another.
			world.dispose();
		}
	}
}
