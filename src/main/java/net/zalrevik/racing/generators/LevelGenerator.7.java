package net.zalrevik.racing.generators;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;

import java.util.ArrayList;

import net.zalrevik.racing.data.Assets;
import net.zalrevik.racing.data.GameData;
import net.zalrevik.racing.entities.Car;
import net.zalrevik.racing.entities.Coin;
import net.zalrevik.racing.entities.Lane;
import net.zalrevik.racing.entities.Movement;
import net.zalrevik.racing.entities.TexturePair;
import net.zalrevik.racing.screens.PlayScreen;

public class LevelGenerator {

	private World world;
	private Car car;
	private Lane[] lanes;

	private float carWidth = 1.35f, carHeight = 2.7f;
	private static Level[] levels;

	private int upLimit;

	private void createLevel8() {
		Level level = PlayScreen.currentLevel;
		
		final int[] twoLaneEvents = {2, 4, 6, 8, 10, 13, 15, 18, 20, 22, 24, 26, 30, 32, 34, 36, 38, 41, 43, 45, 47, 49, 51, 53, 190};
		final int[] selfMovementEvents = {3, 5, 11, 13, 17, 21, 24, 26, 31, 34,  38, 43, 47, 51, 55, 61, 64, 66, 70, 75, 76, 78, 80 ,82, 85};
		final int[] speedCarEvents = {4, 6, 8, 13, 15, 18, 22, 24, 26, 30, 32, 36, 43, 47, 51};
		float y = 20;
		TexturePair tp;
		
		int eventIndex = 0;
		int selfMoveIndex = 0;
		int speedCarIndex = 0;
		int i = 0, dif = 2 + 2 + 10;
		
		ArrayList<LaneDistance> coins = new ArrayList<LaneDistance>();
		boolean isLateralCarInactive = false;
		
		for(; y < level.distance - dif; i++) {
			int n = MathUtils.random(0, upLimit);
			tp = Assets.nonPlayerCars.get(n);
			
			int lane1 = MathUtils.random(0, 3);
			int[] remainingLanes = remainingThreeLanes(lane1);
			int lane2 = remainingLanes[MathUtils.random(0, 2)];
			
			car = new Car(world, carWidth, carHeight, new Vector2(lanes[lane1].getX(), y),
					3.141593f, level.normalPower, 30.0f, level.normalMaxSpeed, lanes[lane1],
					tp.getUpTexture(), tp.getDownTexture(), level.normalDensity);
			
			if(selfMoveIndex < selfMovementEvents.length && selfMovementEvents[selfMoveIndex] == i) {
				car.setSelfMovementEnabled(true);
				
				int id = car.getLane().getId();
				if (id == 0 || id == 1)
					id++;
				else
					id--;
				
				car.movements.add(new Movement(Car.Movements.ONE_LANE_MOVEMENT, id));
				
				selfMoveIndex++;
			}
			
			car.body.setFixedRotation(false);
			
			float coinPosY = y + MathUtils.random(13, 15);
			
			y += 16;
			if(!(y <= level.distance - dif))
				break;
			
			int n2 = MathUtils.random(0, upLimit);
			TexturePair tp2 = Assets.nonPlayerCars.get(n2);
			car = new Car(world, carWidth, carHeight, new Vector2(lanes[lane2].getX(), y),
					3.141593f, level.normalPower, 30.0f, level.normalMaxSpeed, lanes[lane2],
					tp2.getUpTexture(), tp2.getDownTexture(), level.normalDensity);
			car.body.setFixedRotation(false);
			
			if(i == twoLaneEvents[eventIndex] && eventIndex < twoLaneEvents.length) {
				eventIndex++;
				level.carCreatedCount++;
				int[] remainingLanes2 = remainingTwoLanes(lane1, lane2);
				int lane3  = remainingLanes2[MathUtils.random(0, 1)];
				
				int random = MathUtils.random(-4, 4);
				int n3 = MathUtils.random(0, upLimit);
				TexturePair tp3 = Assets.nonPlayerCars.get(n3);
				
				float coinY;
				int coinLane;
				if(random >= 0) {
					coinY = y + random + MathUtils.random(14, 15);
					coinLane = lane3;
				} else {
					coinY = y + MathUtils.random(13, 15);
					coinLane = lane2;
					isLateralCarInactive = true;
				}
				
				if(!(coinY <= level.distance - dif))
					break;
				
				for(int j = 0; j < 2; j++)
					 coins.add(new LaneDistance(coinLane, coinY + 2 * j));
				
				if(!(y + random <= level.distance - dif))
					break;
				
				Car actor = car;
				car = new Car(world, carWidth, carHeight, new Vector2(lanes[lane3].getX(), y + random),
						3.141593f, level.normalPower, 30.0f, level.normalMaxSpeed, lanes[lane3],
						tp3.getUpTexture(), tp3.getDownTexture(), level.normalDensity);
				car.body.setFixedRotation(false);
				
				if(!isLateralCarInactive)
					actor = car;
				if(speedCarIndex >= speedCarEvents.length)
					break;
				if(i == speedCarEvents[speedCarIndex]) {
					actor.setSelfMovementEnabled(true);
					actor.movements.add(new Movement(Car.Movements.SPEED, level.normalLinear * MathUtils.random(1.75f, 2.25f)));
					speedCarIndex++;
				}
				
				y += 7;
			} else
				coins.add(new LaneDistance(lane1, coinPosY));
			
			level.carCreatedCount += 2;
			y += 16;
		}
		
		level.coinCreatedCount = coins.size();
		for(int c = 0; c < coins.size(); c++) {
			LaneDistance laneDistance = coins.get(c);
			new Coin(world, 1, 1, new Vector2(lanes[laneDistance.lane].getX(), laneDistance.posYMeter),
					Assets.coin, lanes[laneDistance.lane]);
		}
	}
	
	private void createLevel9() {
		Level level = PlayScreen.currentLevel;
		
		final int[] twoLaneEvents = {2, 4, 6, 8, 10, 13, 15, 18, 20, 22, 24, 26, 30, 32, 34, 36, 38, 41, 43, 45, 47, 49, 51, 53, 190};
		final int[] selfMovementEvents = {3, 5, 11, 13, 17, 21, 24, 26, 31, 34,  38, 43, 47, 51, 55, 61, 64, 66, 70, 75, 76, 78, 80 ,82, 85};
		final int[] speedCarEvents = {2, 4, 6, 8, 10, 13, 15, 18, 20, 22, 24, 26, 30, 32, 34, 36, 38, 41, 43, 45, 47, 49, 51, 53, 190};
		float y = 20;
		TexturePair tp;
		
		int eventIndex = 0;
		int selfMoveIndex = 0;
		int speedCarIndex = 0;
		int i = 0, dif = 2 + 2 + 10;
		
		ArrayList<LaneDistance> coins = new ArrayList<LaneDistance>();
		boolean isLateralCarInactive = false;
		
		for(; y < level.distance - dif; i++) {
			int n = MathUtils.random(0, upLimit);
			tp = Assets.nonPlayerCars.get(n);
			
			int lane1 = MathUtils.random(0, 3);
			int[] remainingLanes = remainingThreeLanes(lane1);
			int lane2 = remainingLanes[MathUtils.random(0, 2)];
			
			car = new Car(world, carWidth, carHeight, new Vector2(lanes[lane1].getX(), y),
					3.141593f, level.normalPower, 30.0f, level.normalMaxSpeed, lanes[lane1],
					tp.getUpTexture(), tp.getDownTexture(), level.normalDensity);
			
			if(selfMoveIndex < selfMovementEvents.length && selfMovementEvents[selfMoveIndex] == i) {
				car.setSelfMovementEnabled(true);
				
				int id = car.getLane().getId();
				if (id == 0 || id == 1)
					id++;
				else
					id--;
				
				car.movements.add(new Movement(Car.Movements.ONE_LANE_MOVEMENT, id));
				
				selfMoveIndex++;
			}
			
			car.body.setFixedRotation(false);
			
			float coinPosY = y + MathUtils.random(13, 15);
			
			y += 16;
			if(!(y <= level.distance - dif))
				break;
			
			int n2 = MathUtils.random(0, upLimit);
			TexturePair tp2 = Assets.nonPlayerCars.get(n2);
			car = new Car(world, carWidth, carHeight, new Vector2(lanes[lane2].getX(), y),
					3.141593f, level.normalPower, 30.0f, level.normalMaxSpeed, lanes[lane2],
					tp2.getUpTexture(), tp2.getDownTexture(), level.normalDensity);
			car.body.setFixedRotation(false);
			
			if(i == twoLaneEvents[eventIndex] && eventIndex < twoLaneEvents.length) {
				eventIndex++;
				level.carCreatedCount++;
				int[] remainingLanes2 = remainingTwoLanes(lane1, lane2);
				int lane3  = remainingLanes2[MathUtils.random(0, 1)];
				
				int random = MathUtils.random(-4, 4);
				int n3 = MathUtils.random(0, upLimit);
				TexturePair tp3 = Assets.nonPlayerCars.get(n3);
				
				float coinY;
				int coinLane;
				if(random >= 0) {
					coinY = y + random + MathUtils.random(14, 15);
					coinLane = lane3;
				} else {
					coinY = y + MathUtils.random(13, 15);
					coinLane = lane2;
					isLateralCarInactive = true;
				}
				
				if(!(coinY <= level.distance - dif))
					break;
				
				for(int j = 0; j < 2; j++)
					 coins.add(new LaneDistance(coinLane, coinY + 2 * j));
				
				if(!(y + random <= level.distance - dif))
					break;
				
				Car actor = car;
				car = new Car(world, carWidth, carHeight, new Vector2(lanes[lane3].getX(), y + random),
						3.141593f, level.normalPower, 30.0f, level.normalMaxSpeed, lanes[lane3],
						tp3.getUpTexture(), tp3.getDownTexture(), level.normalDensity);
				car.body.setFixedRotation(false);
				
				if(!isLateralCarInactive)
					actor = car;
				if(speedCarIndex >= speedCarEvents.length)
					break;
				if(i == speedCarEvents[speedCarIndex]) {
					actor.setSelfMovementEnabled(true);
					actor.movements.add(new Movement(Car.Movements.SPEED, level.normalLinear * MathUtils.random(1.75f, 2.25f)));
					speedCarIndex++;
				}
				
				y += 7;
			} else
				coins.add(new LaneDistance(lane1, coinPosY));
			
			level.carCreatedCount += 2;
			y += 16;
		}
		
		level.coinCreatedCount = coins.size();
		for(int c = 0; c < coins.size(); c++) {
			LaneDistance laneDistance = coins.get(c);
			new Coin(world, 1, 1, new Vector2(lanes[laneDistance.lane].getX(), laneDistance.posYMeter),
					Assets.coin, lanes[laneDistance.lane]);
		}
	}
	
	private static void createLevelMetaData() {
		levels = new Level[GameData.NUMBER_OF_LEVELS + 1];
		for(int i = 1; i < levels.length; i++) {
			levels[i] = new Level();
			levels[i].id = i;
		}

		levels[1].distance = 1250;
		levels[1].maxSpeed = 70;
		levels[1].power = 85;
		levels[1].normalDensity = 2;
		levels[1].normalLinear = 2;
		levels[1].calculateTimeout();

		levels[2].distance = 1300;
		levels[2].maxSpeed = 70;
		levels[2].power = 85;
		levels[2].calculateTimeout();

		levels[3].distance = 1400;
		levels[3].maxSpeed = 70;
		levels[3].power = 85;
		levels[3].calculateTimeout();

		levels[4].distance = 1550;
		levels[4].maxSpeed = 80;
		levels[4].power = 90;
		levels[4].calculateTimeout();

		levels[5].distance = 1600;
		levels[5].maxSpeed = 85;
		levels[5].power = 95;
		levels[5].calculateTimeout();

		levels[6].distance = 1650;
		levels[6].maxSpeed = 90;
		levels[6].power = 100;
		levels[6].calculateTimeout();

		levels[7].distance = 1700;
		levels[7].maxSpeed = 90;
		levels[7].power = 100;
		levels[7].crashPoint = 8;
		levels[7].normalDensity = 3;
		levels[7].timeoutFactor = 1.3f;
		levels[7].calculateTimeout();

		levels[8].distance = 1750;
		levels[8].maxSpeed = 90;
		levels[8].power = 100;
		levels[8].crashPoint = 8;
		levels[8].normalDensity = 3;
		levels[8].timeoutFactor = 1.3f;
		levels[8].calculateTimeout();

		levels[9].distance = 1800;
		levels[9].maxSpeed = 90;
		levels[9].power = 100;
		levels[9].crashPoint = 8;
		levels[9].normalDensity = 3;
		levels[9].timeoutFactor = 1.3f;
		levels[9].calculateTimeout();

		levels[10].distance = 1850;
		levels[10].maxSpeed = 90;
		levels[10].power = 100;
		levels[10].crashPoint = 8;
		levels[10].normalDensity = 3;
		levels[10].timeoutFactor = 1.3f;
		levels[10].calculateTimeout();

		levels[11].distance = 1900;
		levels[11].maxSpeed = 90;
		levels[11].power = 100;
		levels[11].crashPoint = 8;
		levels[11].normalDensity = 3;
		levels[11].timeoutFactor = 1.3f;
		levels[11].calculateTimeout();

		levels[12].distance = 1950;
		levels[12].maxSpeed = 90;
		levels[12].power = 100;
		levels[12].crashPoint = 8;
		levels[12].normalDensity = 3;
		levels[12].timeoutFactor = 1.3f;
		levels[12].calculateTimeout();

		levels[13].distance = 2000;
		levels[13].maxSpeed = 100;
		levels[13].power = 105;
		levels[13].crashPoint = 10;
		levels[13].normalDensity = 3;
		levels[13].normalLinear = 3;
		levels[13].timeoutFactor = 1.2f;
		levels[13].calculateTimeout();

		levels[14].distance = 2100;
		levels[14].maxSpeed = 100;
		levels[14].power = 105;
		levels[14].crashPoint = 10;
		levels[14].normalDensity = 3;
		levels[14].normalLinear = 3;
		levels[14].timeoutFactor = 1.2f;
		levels[14].calculateTimeout();

		levels[15].distance = 2200;
		levels[15].maxSpeed = 100;
		levels[15].power = 105;
		levels[15].crashPoint = 10;
		levels[15].normalDensity = 3;
		levels[15].normalLinear = 3;
		levels[15].timeoutFactor = 1.2f;
		levels[15].calculateTimeout();

		levels[16].distance = 2300;
		levels[16].maxSpeed = 100;
		levels[16].power = 105;
		levels[16].crashPoint = 10;
		levels[16].normalDensity = 3;
		levels[16].normalLinear = 3;
		levels[16].timeoutFactor = 1.2f;
		levels[16].calculateTimeout();

		levels[17].distance = 2400;
		levels[17].maxSpeed = 100;
		levels[17].power = 105;
		levels[17].crashPoint = 10;
		levels[17].normalDensity = 3;
		levels[17].normalLinear = 3;
		levels[17].timeoutFactor = 1.22f;
		levels[17].calculateTimeout();

		levels[18].distance = 2500;
		levels[18].maxSpeed = 100;
		levels[18].power = 105;
		levels[18].crashPoint = 10;
		levels[18].normalDensity = 3;
		levels[18].normalLinear = 3;
		levels[18].timeoutFactor = 1.22f;
		levels[18].calculateTimeout();
	}
	
	public static Level getLevel(int levelId) {
		return levels[levelId];

	}
	
	private int[] remainingThreeLanes(int laneId) {
		int[] lanesIds = new int[3];
		int index = 0;
		for(int i = 0; i < lanes.length; i++) {
			if(i != laneId) {
				lanesIds[index] = i;
				index++;
			}
		}
		
		return lanesIds;
	}
	
	private int[] remainingTwoLanes(int laneId1, int laneId2) {
		int[] lanesIds = new int[2];
		int index = 0;
		for(int i = 0; i < lanes.length; i++) {
			if(i != laneId1 && i != laneId2) {
				lanesIds[index] = i;
				index++;
			}
		}
		
		return lanesIds;
	}
}
