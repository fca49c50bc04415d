package net.zalrevik.racing.generators;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;

import java.util.ArrayList;

import net.zalrevik.racing.data.Assets;
import net.zalrevik.racing.entities.Car;
import net.zalrevik.racing.entities.Coin;
import net.zalrevik.racing.entities.Lane;
import net.zalrevik.racing.entities.Movement;
import net.zalrevik.racing.entities.TexturePair;
import net.zalrevik.racing.screens.PlayScreen;

/**
 * This class generates the cars and coins of every level.
 */
public class LevelGenerator {
	private int upLimit;
	private World world;
	private Car car;
	private Lane[] lanes;

	private float carHeight = 2.7f, carWidth = 1.35f;

	public void createLevel() {
		switch (PlayScreen.currentLevelData.levelID) {
		case 1:
			createLevel1();
			break;
		case 2:
			createLevel2();
			break;
		case 3:
			createLevel3();
			break;
		case 4:
			createLevel4();
			break;
		case 5:
			createLevel5();
			break;
		case 6:
			createLevel6();
			break;
		case 7:
			createLevel7();
			break;
		case 8:
			createLevel8();
			break;
		case 9:
			createLevel9();
			break;
		case 10:
			createLevel10();
			break;
		case 11:
			createLevel11();
			break;
		case 12:
			createLevel12();
			break;
		case 13:
			createLevel13();
			break;
		case 14:
			createLevel14();
			break;
		case 15:
			createLevel15();
			break;
		case 16:
			createLevel16();
			break;
		case 17:
			createLevel17();
			break;
		case 18:
			createLevel18();
			break;
		default:
			break;
		}
	}

	public void createLevel17() {
		Level level = PlayScreen.currentLevel;

		int[] ITERATIONS = { 2, 4, 5, 8, 10, 12, 14, 16, 19, 22, 26, 32, 34, 36, 38, 40, 44, 45, 47, 49, 52, 54, 56, 57,
				58, 60, 61, 63, 65, 68, 190 };

		int[] ITERATIONS2 = { 2, 4, 5, 8, 10, 12, 14, 16, 19, 22, 26, 32, 34, 36, 38, 40, 44, 45, 47, 49, 52, 54, 56,
				57, 58, 60, 61, 63, 65, 68, 190 };

		int[] carStartIterations2 = { 100 };

		int[] carContinuousIterations2 = new int[100];

		for (int i = 0, length = carContinuousIterations2.length; i < length; i++)
			carContinuousIterations2[i] = i + 2;

		int iterationsP = 0;
		int lastIteration = 0;
		float previousDistance = 20;

		ArrayList<LaneDistance> carsDistances = new ArrayList<LaneDistance>();
		int iterations = 0;
		int levelDistance = level.distance - 14;
		boolean wasMinus = false;

		for (int iterationsP2 = 0, carCount2 = 0, carContinuousCount2 = 0; previousDistance < levelDistance; iterations++) {
			System.out.println(iterations);
			// Normal car fixed distance-----------------------------------------
			int friction = MathUtils.random(0, upLimit);
			TexturePair texturePair = Assets.nonPlayerCars.get(friction);

			int lane = MathUtils.random(0, 3);
			int lane2 = remainingThreeLanes(lane)[MathUtils.random(0, 2)];

			int carStartIterations2Length = carStartIterations2.length;
			int startIteration = carStartIterations2[carCount2];
			// Extra car ahead at the start iterations
			if (carCount2 < carStartIterations2Length && iterations == startIteration) {
				float random = MathUtils.random(6f, 7f);

				car = new Car(world, carWidth, carHeight,
						new Vector2(lanes[lane].getX(), previousDistance + random), 3.141593F, level.normalPower, 30,
						level.normalMaxSpeed, lanes[lane], texturePair.getUpTexture(), texturePair.getDownTexture(),
						level.normalDensity);

				carCount2++;
				level.carCreatedCount++;
			} else {
				int carContinuousIterations2Length = carContinuousIterations2.length;
				int carContinuousIterations2Count2 = carContinuousIterations2[carContinuousCount2];
				// Group of three extra cars, two of them moving
				if (carContinuousCount2 < carContinuousIterations2Length && iterations == carContinuousIterations2Count2) {
					float random2 = MathUtils.random(7f, 8f);

					car = new Car(world, carWidth, carHeight,
							new Vector2(lanes[lane].getX(), previousDistance + random2), 3.141593F, level.normalPower,
							30, level.normalMaxSpeed, lanes[lane], texturePair.getUpTexture(), texturePair.getDownTexture(),
							level.normalDensity);

					level.carCreatedCount++;

					int friction2 = MathUtils.random(0, upLimit);
					TexturePair texturePair2 = Assets.nonPlayerCars.get(friction2);

					int lane2aID = car.getLane().getId();

					int lane2a2;
					if (lane2aID == 0 || lane2aID == 1) {
						lane2a2 = lane2aID + 1;
					} else {
						lane2a2 = lane2aID - 1;
					}

					car = new Car(world, carWidth, carHeight,
							new Vector2(lanes[lane2a2].getX(), previousDistance + random2 - 1), 3.141593F, level.normalPower,
							30, level.normalMaxSpeed, lanes[lane2a2], texturePair2.getUpTexture(),
							texturePair2.getDownTexture(), level.normalDensity);

					level.carCreatedCount++;

					car.setSelfMovementEnabled(true);
					car.movements.add(new Movement(Car.Movements.SPEED, level.normalLinear * MathUtils.random(1.25f, 2.25f)));

					int friction3 = MathUtils.random(0, upLimit);
					TexturePair texturePair3 = Assets.nonPlayerCars.get(friction3);

					car = new Car(world, carWidth, carHeight,
							new Vector2(lanes[lane].getX(), previousDistance - random2), 3.141593F, level.normalPower,
							30, level.normalMaxSpeed, lanes[lane], texturePair3.getUpTexture(),
							texturePair3.getDownTexture(), level.normalDensity);

					level.carCreatedCount++;

					car.setSelfMovementEnabled(true);

					int lane3aID = car.getLane().getId();

					int lane3a2;
					if (lane3aID == 0 || lane3aID == 1) {
						lane3a2 = lane3aID + 1;
					} else {
						lane3a2 = lane3aID - 1;
					}

					car.movements.add(new Movement(Car.Movements.ONE_LANE_MOVEMENT, lane3a2));

					carContinuousCount2++;
				}
			}

			// Create car
			int friction2 = MathUtils.random(0, upLimit);
			TexturePair texturePair2 = Assets.nonPlayerCars.get(friction2);
			car = new Car(world, carWidth, carHeight, new Vector2(lanes[lane].getX(), previousDistance), 3.141593F,
					level.normalPower, 30, level.normalMaxSpeed, lanes[lane], texturePair2.getUpTexture(),
					texturePair2.getDownTexture(), level.normalDensity);

			int move = MathUtils.random(0, 2);
			switch (move) {
			// Move to a neighbouring lane
			case 0:
				car.setSelfMovementEnabled(true);
				int laneID2 = car.getLane().getId();

				int laneID2a;
				if (laneID2 == 0 || laneID2 == 1) {
					laneID2a = laneID2 + 1;
				} else {
					laneID2a = laneID2 - 1;
				}

				car.movements.add(new Movement(Car.Movements.ONE_LANE_MOVEMENT, laneID2a));
				break;
			case 1:
				// Faster car
				car.setSelfMovementEnabled(true);
				car.movements.add(
						new Movement(Car.Movements.SPEED, level.normalLinear * MathUtils.random(1.25f, 2.25f)));
				break;
			}

			car.body.setFixedRotation(false);
			float rollDistance = previousDistance + 20;

			// Stop once past the level distance
			if (rollDistance > levelDistance)
				break;

			// Adaptive difficult for iterations
			int friction3 = MathUtils.random(0, upLimit);
			TexturePair texturePair3 = Assets.nonPlayerCars.get(friction3);

			if (iterations == lastIteration && iterationsP < 25) {
				rollDistance += 3;
			}

			car = new Car(world, carWidth, carHeight, new Vector2(lanes[lane2].getX(), rollDistance), 3.141593F,
					level.normalPower, 30, level.normalMaxSpeed, lanes[lane2], texturePair3.getUpTexture(),
					texturePair3.getDownTexture(), level.normalDensity);

			car.body.setFixedRotation(false);

			lastIteration = ITERATIONS[iterationsP];

			if (iterations == lastIteration && iterationsP < 25) {
				int remaning2P = MathUtils.random(-4, 4);
				iterationsP++;

				level.carCreatedCount++;

				int remaning2 = remainingTwoLanes(lane, lane2)[MathUtils.random(0, 1)];
				float distanceA = rollDistance + remaning2P;
				float a;
				int currentLane;

				// Coins go on the second car's lane when the extra car is placed before it
				if (remaning2P < 0) {
					currentLane = lane2;
					a = rollDistance + MathUtils.random(13, 15);
					wasMinus = true;
				} else {
					currentLane = remaning2;
					a = rollDistance + remaning2P + MathUtils.random(14, 15);
				}

				// Add coins to container
				if (a > levelDistance)
					break;
				for (int i = 0; i < 3; i++) {
					float a2 = a + i * 1.7f;
					carsDistances.add(new LaneDistance(currentLane, a2));
				}

				// Add other car
				if (distanceA > levelDistance)
					break;

				Car serveCar = car;

				float a2 = distanceA;
				int friction4 = MathUtils.random(0, upLimit);
				TexturePair texturePair4 = Assets.nonPlayerCars.get(friction4);

				car = new Car(world, carWidth, carHeight, new Vector2(lanes[remaning2].getX(), a2), 3.141593F,
						level.normalPower, 30, level.normalMaxSpeed, lanes[remaning2], texturePair4.getUpTexture(),
						texturePair4.getDownTexture(), level.normalDensity);

				car.body.setFixedRotation(false);

				if (!wasMinus) {
					serveCar = car;
				}

				int carContinuousIterationsLength = ITERATIONS2.length;

				int carContinuousIterationsCount2 = ITERATIONS2[iterationsP2];
				if (iterationsP2 < carContinuousIterationsLength && iterations == carContinuousIterationsCount2) {
					serveCar.setSelfMovementEnabled(true);
					serveCar.movements.add(
							new Movement(Car.Movements.SPEED, level.normalLinear * MathUtils.random(1.75f, 2.25f)));

					iterationsP2++;
				}

				rollDistance += 12;
			}

			level.carCreatedCount += 2;
			previousDistance = rollDistance + 20;
		}

		// Coin create
		level.coinCreatedCount = carsDistances.size();

		for (int i = 0; i < carsDistances.size(); i++) {
			LaneDistance carDistance = carsDistances.get(i);
			new Coin(world, 1, 1, new Vector2(lanes[carDistance.lane].getX(), carDistance.posYMeter), Assets.coin,
					lanes[carDistance.lane]);
		}

	}

}
