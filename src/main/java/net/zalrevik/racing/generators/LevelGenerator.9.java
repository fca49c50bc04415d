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
    private float carHeight = 2.7f;
    private float carWidth = 1.35f;
    private World world;
    private Car car;
    private Lane[] lanes;
    private int upLimit;

    public void createLevel18() {
        Level level = PlayScreen.currentLevel;
        int[] extraCarRows = new int[]{1, 2, 4, 5, 7, 9, 10, 11, 12, 13, 14, 16, 18, 19, 21, 22, 24, 26, 28, 30, 32, 34, 36, 37, 38, 40, 42, 44, 45, 47, 49, 51, 52, 54, 56, 57, 58, 60, 61, 63, 65, 68, 190};
        int[] speedRows = new int[]{1, 2, 4, 5, 7, 9, 10, 11, 12, 13, 14, 16, 18, 19, 21, 22, 24, 26, 28, 30, 32, 34, 36, 37, 38, 40, 42, 44, 45, 47, 49, 51, 52, 54, 56, 57, 58, 60, 61, 63, 65, 68, 190};
        int[] speedMovementIndexes = new int[]{100};
        int[] onlyTurningIndexes = new int[100];
        int turningLength = onlyTurningIndexes.length;
        int i = 0;
        while (i < turningLength) {
            onlyTurningIndexes[i] = i + 2;
            ++i;
        }
        int extraRowIndex = 0;
        int nextExtraRow = 0;
        float posY = 20.0f;
        ArrayList<LaneDistance> coinPositions = new ArrayList<LaneDistance>();
        int row = 0;
        int maxY = level.distance - 14;
        int speedRowIndex = 0;
        int speedMovementIndex = 0;
        int turningIndex = 0;
        int coinsInSecondLane = 0;
        while ((float)maxY > posY) {
            System.out.println(row);
            int textureIndex = MathUtils.random(0, this.upLimit);
            TexturePair texturePair = Assets.nonPlayerCars.get(textureIndex);
            int firstLane = MathUtils.random(0, 3);
            int secondLane = this.remainingThreeLanes(firstLane)[MathUtils.random(0, 2)];
            int count = speedMovementIndexes.length;
            if (speedMovementIndex < count && row == speedMovementIndexes[speedMovementIndex]) {
                float offset = MathUtils.random(6.0f, 7.0f);
                this.car = new Car(this.world, this.carWidth, this.carHeight, new Vector2(this.lanes[firstLane].getX(), posY + offset), 3.141593f, level.normalPower, 30.0f, level.normalMaxSpeed, this.lanes[firstLane], texturePair.getUpTexture(), texturePair.getDownTexture(), level.normalDensity);
                ++level.carCreatedCount;
                ++speedMovementIndex;
            } else {
                count = onlyTurningIndexes.length;
                if (turningIndex < count && row == onlyTurningIndexes[turningIndex]) {
                    float offset = MathUtils.random(7.0f, 8.0f);
                    this.car = new Car(this.world, this.carWidth, this.carHeight, new Vector2(this.lanes[firstLane].getX(), posY + offset), 3.141593f, level.normalPower, 30.0f, level.normalMaxSpeed, this.lanes[firstLane], texturePair.getUpTexture(), texturePair.getDownTexture(), level.normalDensity);
                    ++level.carCreatedCount;
                    textureIndex = MathUtils.random(0, this.upLimit);
                    TexturePair texturePair2 = Assets.nonPlayerCars.get(textureIndex);
                    int laneId = this.car.getLane().getId();
                    // adjacent lane
                    int sideLane = laneId == 0 || laneId == 1 ? laneId + 1 : laneId - 1;
                    this.car = new Car(this.world, this.carWidth, this.carHeight, new Vector2(this.lanes[sideLane].getX(), posY + offset - 1.0f), 3.141593f, level.normalPower, 30.0f, level.normalMaxSpeed, this.lanes[sideLane], texturePair2.getUpTexture(), texturePair2.getDownTexture(), level.normalDensity);
                    ++level.carCreatedCount;
                    this.car.setSelfMovementEnabled(true);
                    this.car.movements.add(new Movement(Car.Movements.SPEED, level.normalLinear * MathUtils.random(1.25f, 2.25f)));
                    textureIndex = MathUtils.random(0, this.upLimit);
                    texturePair2 = Assets.nonPlayerCars.get(textureIndex);
                    this.car = new Car(this.world, this.carWidth, this.carHeight, new Vector2(this.lanes[firstLane].getX(), posY - offset), 3.141593f, level.normalPower, 30.0f, level.normalMaxSpeed, this.lanes[firstLane], texturePair2.getUpTexture(), texturePair2.getDownTexture(), level.normalDensity);
                    ++level.carCreatedCount;
                    this.car.setSelfMovementEnabled(true);
                    laneId = this.car.getLane().getId();
                    sideLane = laneId == 0 || laneId == 1 ? laneId + 1 : laneId - 1;
                    this.car.movements.add(new Movement(Car.Movements.ONE_LANE_MOVEMENT, sideLane));
                    ++turningIndex;
                }
            }
            textureIndex = MathUtils.random(0, this.upLimit);
            texturePair = Assets.nonPlayerCars.get(textureIndex);
            this.car = new Car(this.world, this.carWidth, this.carHeight, new Vector2(this.lanes[firstLane].getX(), posY), 3.141593f, level.normalPower, 30.0f, level.normalMaxSpeed, this.lanes[firstLane], texturePair.getUpTexture(), texturePair.getDownTexture(), level.normalDensity);
            int movementType = MathUtils.random(0, 2);
            if (movementType == 0) {
                this.car.setSelfMovementEnabled(true);
                int laneId = this.car.getLane().getId();
                int sideLane = laneId == 0 || laneId == 1 ? laneId + 1 : laneId - 1;
                this.car.movements.add(new Movement(Car.Movements.ONE_LANE_MOVEMENT, sideLane));
            } else if (movementType == 1) {
                this.car.setSelfMovementEnabled(true);
                this.car.movements.add(new Movement(Car.Movements.SPEED, level.normalLinear * MathUtils.random(1.25f, 2.25f)));
            }
            this.car.body.setFixedRotation(false);
            if (!((posY += 20.0f) <= (float)maxY)) continue;
            textureIndex = MathUtils.random(0, this.upLimit);
            texturePair = Assets.nonPlayerCars.get(textureIndex);
            if (row == nextExtraRow && extraRowIndex < 35) {
                posY += (float)MathUtils.random(3, 5);
            }
            this.car = new Car(this.world, this.carWidth, this.carHeight, new Vector2(this.lanes[secondLane].getX(), posY), 3.141593f, level.normalPower, 30.0f, level.normalMaxSpeed, this.lanes[secondLane], texturePair.getUpTexture(), texturePair.getDownTexture(), level.normalDensity);
            this.car.body.setFixedRotation(false);
            nextExtraRow = extraCarRows[extraRowIndex];
            if (row == nextExtraRow && extraRowIndex < 35) {
                ++extraRowIndex;
                ++level.carCreatedCount;
                int thirdLane = this.remainingTwoLanes(firstLane, secondLane)[MathUtils.random(0, 1)];
                int thirdOffset = MathUtils.random(-4, 4);
                textureIndex = MathUtils.random(0, this.upLimit);
                texturePair = Assets.nonPlayerCars.get(textureIndex);
                float coinY = thirdOffset < 0 ? posY + (float)MathUtils.random(13, 15) : posY + (float)thirdOffset + (float)MathUtils.random(14, 15);
                int coinLane = thirdLane;
                if (thirdOffset < 0) {
                    coinLane = secondLane;
                    coinsInSecondLane = 1;
                }
                if (!(coinY <= (float)maxY)) break;
                for (int j = 0; j < 3; ++j) {
                    float coinPosY = coinY + 1.7f * (float)j;
                    coinPositions.add(new LaneDistance(coinLane, coinPosY));
                }
                if (!(posY + (float)thirdOffset <= (float)maxY)) break;
                Car movedCar = this.car;
                this.car = new Car(this.world, this.carWidth, this.carHeight, new Vector2(this.lanes[thirdLane].getX(), posY + (float)thirdOffset), 3.141593f, level.normalPower, 30.0f, level.normalMaxSpeed, this.lanes[thirdLane], texturePair.getUpTexture(), texturePair.getDownTexture(), level.normalDensity);
                this.car.body.setFixedRotation(false);
                if (coinsInSecondLane == 0) {
                    movedCar = this.car;
                }
                count = speedRows.length;
                if (speedRowIndex < count && row == speedRows[speedRowIndex]) {
                    movedCar.setSelfMovementEnabled(true);
                    movedCar.movements.add(new Movement(Car.Movements.SPEED, level.normalLinear * MathUtils.random(1.75f, 2.25f)));
                    ++speedRowIndex;
                }
                posY += 12.0f;
            }
            level.carCreatedCount += 2;
            posY += 20.0f;
            ++row;
        }
        level.coinCreatedCount = coinPositions.size();
        int coinIndex = 0;
        while (coinIndex < coinPositions.size()) {
            LaneDistance laneDistance = (LaneDistance)coinPositions.get(coinIndex);
            new Coin(this.world, 1.0f, 1.0f, new Vector2(this.lanes[laneDistance.lane].getX(), laneDistance.posYMeter), Assets.coin, this.lanes[laneDistance.lane]);
            ++coinIndex;
        }
    }

    public Lane[] getLanes() {
        return this.lanes;
    }
}
