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

public class LevelGenerator {
	private float carWidth = 1.35f, carHeight = 2.7f;

	private World world;

	private Car car;

	private Lane[] lanes;

	private int upLimit;

	/**
	 * Builds the traffic and coin layout of level 14, placing cars and coins
	 * row by row until the end of the level is reached.
	 */
	private void createLevel14() {
		Level currentLevel = PlayScreen.currentLevel;

		int[] pairRowsFor14 = new int[] { 2, 3, 4, 5, 7, 8, 9, 11, 12, 15, 17,
				19, 21, 22, 24, 26, 28, 30, 32, 33, 34, 36, 38, 40, 42, 44,
				45, 47, 49, 52, 54, 56, 57, 58, 60, 61, 63, 65, 68, 190 };
		int[] singleRowsFor14 = new int[] { 2, 4, 6, 8, 10, 13, 16, 17, 22, 24,
				27, 29, 32, 35, 37, 41, 44, 45, 47, 50, 55, 57, 60, 63, 65, 68,
				70, 73 };
		int[] speedRowsFor14 = new int[] { 2, 3, 4, 5, 7, 8, 9, 11, 12, 15, 17,
				19, 21, 22, 24, 26, 28, 30, 32, 33, 34, 36, 38, 40, 42, 44,
				45, 47, 49, 52, 54, 56, 57, 58, 60, 61, 63, 65, 68, 190 };

		int[] separatedRowsFor14 = new int[] { 4, 7, 13, 16, 22, 24, 29, 41,
				44, 46, 50, 53, 55, 58, 60 };
		int[] couple2SeparatedRowsFor14 = new int[] { 2, 8, 14, 27, 35, 38 };

		int coupleRowCounter = 0;
		float previousDistance = 20.0f;
		// for coins
		ArrayList<LaneDistance> laneDistanceArrayList = new ArrayList<LaneDistance>();
		int counter = 0;
		int lastDistance = currentLevel.distance - 14;
		int singleMovementCounter = 0, speedMovementCounter = 0, noCheckCounter = 0, couple2SeparatedCounter = 0;
		// stays set once a pair row has been shifted backwards
		boolean checkedLane = false;

		while (previousDistance < lastDistance) {
			System.out.println(counter);
			int randomIndex = MathUtils.random(0, upLimit);
			TexturePair texturePair = Assets.nonPlayerCars.get(randomIndex);
			int randomLane = MathUtils.random(0, 3);
			int[] couple = remainingThreeLanes(randomLane);
			int coupleX = couple[MathUtils.random(0, 2)];

			if (noCheckCounter < separatedRowsFor14.length
					&& counter == separatedRowsFor14[noCheckCounter]) {
				float yPos = MathUtils.random(7.5f, 9.0f);
				car = new Car(
						world,
						carWidth,
						carHeight,
						new Vector2(lanes[randomLane].getX(), previousDistance
								+ yPos), 3.141593f, currentLevel.normalPower,
						30.0f,
						currentLevel.normalMaxSpeed,
						lanes[randomLane],
						texturePair.getUpTexture(),
						texturePair.getDownTexture(),
						currentLevel.normalDensity);
				currentLevel.carCreatedCount++;
				noCheckCounter++;
			} else if (couple2SeparatedCounter < couple2SeparatedRowsFor14.length
					&& counter == couple2SeparatedRowsFor14[couple2SeparatedCounter]) {
				float separationDistance = MathUtils.random(8.5f, 9.0f);
				car = new Car(
						world,
						carWidth,
						carHeight,
						new Vector2(lanes[randomLane].getX(),
								(previousDistance + separationDistance)),
						3.141593f, currentLevel.normalPower,
						30.0f,
						currentLevel.normalMaxSpeed,
						lanes[randomLane],
						texturePair.getUpTexture(),
						texturePair.getDownTexture(),
						currentLevel.normalDensity);
				currentLevel.carCreatedCount++;

				int randomIndex2 = MathUtils.random(0, upLimit);
				TexturePair texturePair2 = Assets.nonPlayerCars
						.get(randomIndex2);
				car = new Car(
						world,
						carWidth,
						carHeight,
						new Vector2(lanes[randomLane].getX(),
								(previousDistance - separationDistance)),
						3.141593f, currentLevel.normalPower,
						30.0f,
						currentLevel.normalMaxSpeed,
						lanes[randomLane],
						texturePair2.getUpTexture(),
						texturePair2.getDownTexture(),
						currentLevel.normalDensity);
				currentLevel.carCreatedCount++;
				car.setSelfMovementEnabled(true);

				int firstUltimateLane = car.getLane().getId();
				int secondUltimateLane;

				if (firstUltimateLane == 0 || firstUltimateLane == 1) {
					secondUltimateLane = firstUltimateLane - 1;
				} else {
					secondUltimateLane = firstUltimateLane + 1;
				}
				car.movements.add(new Movement(Car.Movements.ONE_LANE_MOVEMENT,
						secondUltimateLane));

				couple2SeparatedCounter++;
			}
			int randomIndex3 = MathUtils.random(0, upLimit);
			TexturePair texturePair3 = Assets.nonPlayerCars.get(randomIndex3);

			car = new Car(world, carWidth, carHeight, new Vector2(
							lanes[randomLane].getX(), previousDistance),
					3.141593f, currentLevel.normalPower,
					30.0f,
					currentLevel.normalMaxSpeed, lanes[randomLane],
					texturePair3.getUpTexture(),
					texturePair3.getDownTexture(),
					currentLevel.normalDensity);

			if (singleMovementCounter < singleRowsFor14.length
					&& singleRowsFor14[singleMovementCounter] == counter) {
				car.setSelfMovementEnabled(true);

				// oyuncunun yanina veya arkasina movement atiliyor
				int decision = MathUtils.random(0, 2);
				switch (decision) {
				case 0: {
					int currentLane2 = car.getLane().getId();

					int ultimateLane2;
					if (currentLane2 == 0 || currentLane2 == 1)
						ultimateLane2 = currentLane2 + 1;
					else
						ultimateLane2 = currentLane2 - 1;

					car.movements.add(new Movement(Car.Movements.ONE_LANE_MOVEMENT,
							ultimateLane2));
					break;
				}
				case 1: {
					car.movements.add(new Movement(Car.Movements.SPEED,
							currentLevel.normalLinear
									* MathUtils.random(1.25f, 2.25f)));
					break;
				}

				}
				singleMovementCounter++;
			}
			car.body.setFixedRotation(false);

			float singleCoinYPos = previousDistance + MathUtils.random(18, 20);

			float yPos = previousDistance + 19.0f;

			if (yPos <= lastDistance) {
				int randomIndex2 = MathUtils.random(0, upLimit);
				TexturePair texturePair2 = Assets.nonPlayerCars.get(randomIndex2);

				car = new Car(
						world,
						carWidth,
						carHeight,
						new Vector2(lanes[coupleX].getX(), yPos),
						3.141593f, currentLevel.normalPower,
						30.0f,
						currentLevel.normalMaxSpeed,
						lanes[coupleX],
						texturePair2.getUpTexture(),
						texturePair2.getDownTexture(),
						currentLevel.normalDensity);

				car.body.setFixedRotation(false);

				int rounder = pairRowsFor14[coupleRowCounter];
				if (counter == rounder && coupleRowCounter < 25) {
					coupleRowCounter++;
					currentLevel.carCreatedCount++;
					int[] coupled = remainingTwoLanes(randomLane, coupleX);
					int coupledX = coupled[MathUtils.random(0, 1)];
					int nextYPosScale = MathUtils.random(-4, 4);
					float nextYPos;
					int coinLane;

					int randomIndex4 = MathUtils.random(0, upLimit);
					TexturePair texturePair4 = Assets.nonPlayerCars
							.get(randomIndex4);

					// negatif kaydirma
					if (nextYPosScale < 0) {
						nextYPos = yPos + MathUtils.random(13, 15);
						coinLane = coupleX;
						checkedLane = true;
					} else {
						nextYPos = yPos + nextYPosScale
								+ MathUtils.random(14, 15);
						coinLane = coupledX;
					}

					if (nextYPos <= lastDistance) {
						int coinCount = 2;
						for (int j = 0; j < coinCount; j++) {
							float coinY = nextYPos + 2.0f * j;
							laneDistanceArrayList.add(new LaneDistance(
									coinLane, coinY));
						}
						if (yPos + nextYPosScale <= lastDistance) {
							Car speedCar = car;
							car = new Car(
									world,
									carWidth,
									carHeight,
									new Vector2(lanes[coupledX].getX(), yPos
											+ nextYPosScale),
									3.141593f, currentLevel.normalPower,
									30.0f,
									currentLevel.normalMaxSpeed,
									lanes[coupledX],
									texturePair4.getUpTexture(),
									texturePair4.getDownTexture(),
									currentLevel.normalDensity);

							car.body.setFixedRotation(false);
							if (!checkedLane) {
								speedCar = car;
							}
							if (speedMovementCounter < speedRowsFor14.length
									&& speedRowsFor14[speedMovementCounter] == counter) {
								speedCar.setSelfMovementEnabled(true);
								speedCar.movements.add(new Movement(
										Car.Movements.SPEED, currentLevel.normalLinear
												* MathUtils.random(1.75f, 2.25f)));
								speedMovementCounter++;
							}

						} else {
							break;
						}
						yPos += 11.0f;
					} else {
						break;
					}

				} else {
					laneDistanceArrayList.add(new LaneDistance(randomLane, singleCoinYPos));
				}
				currentLevel.carCreatedCount += 2;

				previousDistance = yPos + 19.0f;
				counter++;
			} else {
				break;
			}
		}

		currentLevel.coinCreatedCount = laneDistanceArrayList.size();
		for (int i = 0; i < laneDistanceArrayList.size(); i++) {
			LaneDistance currentLaneDistance = laneDistanceArrayList.get(i);
			new Coin(world, 1.0f, 1.0f, new Vector2(lanes[currentLaneDistance.lane]
					.getX(), currentLaneDistance.posYMeter),
					Assets.coin, lanes[currentLaneDistance.lane]);
		}
	}
}
