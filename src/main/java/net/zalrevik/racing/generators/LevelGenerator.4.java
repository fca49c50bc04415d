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

    private void createLevel15() {

        Level level = PlayScreen.currentLevel;

        int[] possibleTwoLanesCars = {2, 3, 5, 7, 11, 12, 15, 17, 21, 22, 24, 26,
                30, 32, 34, 36, 38, 40, 44, 45, 47, 49, 52, 54, 56, 57, 58, 60, 61, 63, 65, 68, 190};

        int[] possibleCar180Anim = {2, 4, 6, 8, 10, 13, 16, 17, 22, 24, 27, 29, 32, 35, 37, 41, 44, 45, 47, 50, 55, 57,
                60, 63, 65, 68, 70, 73};

        int[] possibleCarSpeed = {2, 3, 5, 7, 11, 12, 15, 17, 21, 22, 24, 26, 30, 32, 34, 36, 38, 40, 44, 45, 47, 49, 52, 54, 56, 57, 58, 60, 61, 63, 65, 68, 190};

        int[] possibleCarQuickened = {4, 7, 13, 16, 22, 24, 29, 41, 44, 46, 50, 53, 55, 58, 60};

        int[] possibleCarTest = {2, 5, 8, 9, 14, 19, 23, 26, 27, 30, 35, 38, 44, 48, 52, 55, 58, 60};

        int indexTwoLaneCars = 0;
        float posYCalc = 20;
        ArrayList<LaneDistance> freeLanes = new ArrayList<>();


        int levelSize = 0;
        final int levelDistance = level.distance - 14;
        int indexAnim180 = 0;
        int indexCarSpeed = 0;
        int indexQuickenedCars = 0;
        int indexTestingCars = 0;
        // Once set, stays set for the rest of the level
        boolean offsetAtLeftTop = false;
        while (posYCalc < levelDistance) {

            System.out.println(levelSize);

            int carTypeIndex = MathUtils.random(0, upLimit);
            TexturePair auxPair = Assets.nonPlayerCars.get(carTypeIndex);

            int chosenLaneIndex = MathUtils.random(0, 3);
            Lane chosenLane = lanes[chosenLaneIndex];
            int[] remainingChosenLanes = remainingThreeLanes(chosenLaneIndex);
            int randomRemainingLane = remainingChosenLanes[MathUtils.random(0, 2)];



            if (indexQuickenedCars < possibleCarQuickened.length && levelSize == possibleCarQuickened[indexQuickenedCars]) {

                float posCalc = MathUtils.random(7.5f, 9f);
                car = new Car(world, carWidth, carHeight, new Vector2(chosenLane.getX(), posYCalc + posCalc), 3.141593F, level.normalPower,
                        30, level.normalMaxSpeed, chosenLane, auxPair.getUpTexture(), auxPair.getDownTexture(), level.normalDensity);
                level.carCreatedCount++;
                indexQuickenedCars++;
            } else if (indexTestingCars < possibleCarTest.length && levelSize == possibleCarTest[indexTestingCars]) {

                float posCalc = MathUtils.random(8.5f, 9f);
                car = new Car(world, carWidth, carHeight, new Vector2(chosenLane.getX(), posYCalc + posCalc), 3.141593F, level.normalPower,
                        30, level.normalMaxSpeed, chosenLane, auxPair.getUpTexture(), auxPair.getDownTexture(), level.normalDensity);
                level.carCreatedCount++;

                carTypeIndex = MathUtils.random(0, upLimit);
                auxPair = Assets.nonPlayerCars.get(carTypeIndex);
                car = new Car(world, carWidth, carHeight, new Vector2(chosenLane.getX(), posYCalc - posCalc), 3.141593F, level.normalPower,
                        30, level.normalMaxSpeed, chosenLane, auxPair.getUpTexture(), auxPair.getDownTexture(), level.normalDensity);
                level.carCreatedCount++;


                car.setSelfMovementEnabled(true);
                int chosenLaneId = car.getLane().getId();
                int finalId;

                if (chosenLaneId != 0 && chosenLaneId != 1) {
                    finalId = chosenLaneId - 1;
                } else {
                    finalId = chosenLaneId + 1;
                }

                car.movements.add(new Movement(Car.Movements.ONE_LANE_MOVEMENT, finalId));
                indexTestingCars++;
            }

            carTypeIndex = MathUtils.random(0, upLimit);
            auxPair = Assets.nonPlayerCars.get(carTypeIndex);
            car = new Car(world, carWidth, carHeight, new Vector2(chosenLane.getX(), posYCalc),
                    3.141593F, level.normalPower, 30,
                    level.normalMaxSpeed, chosenLane,
                    auxPair.getUpTexture(), auxPair.getDownTexture(), level.normalDensity);


            if ((indexAnim180 < possibleCar180Anim.length && possibleCar180Anim[indexAnim180] == levelSize)) {
                car.setSelfMovementEnabled(true);
                int randomMovement = MathUtils.random(0, 2);

                switch (randomMovement) {
                    case 0:

                        int chosenLaneId = car.getLane().getId();
                        int finalId;

                        if (chosenLaneId != 0 && chosenLaneId != 1) {
                            finalId = chosenLaneId - 1;
                        } else {
                            finalId = chosenLaneId + 1;
                        }

                        car.movements.add(new Movement(Car.Movements.ONE_LANE_MOVEMENT, finalId));
                        indexAnim180++;
                        break;
                    case 1:
                        car.movements.add(new Movement(Car.Movements.SPEED, level.normalLinear * MathUtils.random(1.25f, 2.25f)));
                        break;
                    default:
                }
            }

            car.body.setFixedRotation(false);


            float coinPosY = posYCalc + MathUtils.random(18, 20);
            posYCalc += 21;

            if (!(posYCalc <= levelDistance)) {
                break;
            }

            carTypeIndex = MathUtils.random(0, upLimit);
            auxPair = Assets.nonPlayerCars.get(carTypeIndex);

            Lane secondChosenLane = lanes[randomRemainingLane];

            car = new Car(world, carWidth, carHeight, new Vector2(secondChosenLane.getX(), posYCalc),
                    3.141593F, level.normalPower, 30,
                    level.normalMaxSpeed, secondChosenLane,
                    auxPair.getUpTexture(), auxPair.getDownTexture(), level.normalDensity);
            car.body.setFixedRotation(false);


            if (levelSize == possibleTwoLanesCars[indexTwoLaneCars] && indexTwoLaneCars < 25) {

                indexTwoLaneCars++;
                level.carCreatedCount++;

                int[] carsTwoLanesLanes = remainingTwoLanes(chosenLaneIndex, randomRemainingLane);
                int twoLanesCarLane = carsTwoLanesLanes[MathUtils.random(0, 1)];
                int randomPosYTwo = MathUtils.random(-4, 4);

                carTypeIndex = MathUtils.random(0, upLimit);
                auxPair = Assets.nonPlayerCars.get(carTypeIndex);

                float secondPosY;
                int coinLane;
                if (randomPosYTwo < 0) {

                    secondPosY = posYCalc + MathUtils.random(13, 15);
                    coinLane = randomRemainingLane;
                    offsetAtLeftTop = true;

                } else {

                    secondPosY = randomPosYTwo + posYCalc + MathUtils.random(14, 15);
                    coinLane = twoLanesCarLane;
                }

                if (!(secondPosY <= levelDistance)) {
                    break;
                }

                for (int m = 0; m < 2; m++) {

                    freeLanes.add(new LaneDistance(coinLane, secondPosY + (2 * m)));
                }

                if (!(randomPosYTwo + posYCalc <= levelDistance)) {
                    break;
                }

                Car speedCar = car;
                secondChosenLane = lanes[twoLanesCarLane];

                car = new Car(world, carWidth, carHeight, new Vector2(secondChosenLane.getX(), randomPosYTwo + posYCalc),
                        3.141593F, level.normalPower, 30,
                        level.normalMaxSpeed, secondChosenLane,
                        auxPair.getUpTexture(), auxPair.getDownTexture(), level.normalDensity);
                car.body.setFixedRotation(false);


                if (!offsetAtLeftTop) {
                    speedCar = car;
                }

                if (indexCarSpeed < possibleCarSpeed.length && levelSize == possibleCarSpeed[indexCarSpeed]) {
                    speedCar.setSelfMovementEnabled(true);
                    speedCar.movements.add(new Movement(Car.Movements.SPEED, level.normalLinear * MathUtils.random(1.75f, 2.25f)));
                    indexCarSpeed++;
                }

                posYCalc = posYCalc + 13;
            } else {
                freeLanes.add(new LaneDistance(chosenLaneIndex, coinPosY));

            }

            level.carCreatedCount += 2;

            posYCalc += 21;
            levelSize++;
        }

        level.coinCreatedCount = freeLanes.size();
        for (int m = 0; m < freeLanes.size(); m++) {
            LaneDistance lD = freeLanes.get(m);

            new Coin(world, 1, 1, new Vector2(lanes[lD.lane].getX(), lD.posYMeter), Assets.coin, lanes[lD.lane]);
        }
    }
}
