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

/*
This class generates level automatically
 */

public class LevelGenerator {
    private float carWidth = 1.35f;

    private float carHeight = 2.7f;

    private World world;
    private Lane[] lanes;

    private int upLimit;
    private Car car;

    private void createLevel12() {
        Level level = PlayScreen.currentLevel;

        //Side car spawn times
        int[] car2SpawnLanes = {2, 3, 4, 5, 7, 8, 9, 11, 12, 15, 17, 19, 21, 22, 24, 26, 28, 30, 32, 33, 34, 36, 38, 40,
                42, 44, 45, 47, 49, 52, 54, 56, 57, 58, 60, 61, 63, 65, 68, 190};

        int[] oneLaneChangeTimes = {2, 4, 6, 8, 10,
                13, 16, 17, 22, 24,
                27, 29, 32, 35, 37,
                41, 44, 45, 47, 50,
                55, 57, 60, 63, 65,
                68, 70, 73,};

        //SpeedBoosts
        int[] speedTimes = {2, 3, 4, 5, 7, 8, 9, 11, 12, 15, 17, 19, 21, 22, 24, 26, 28, 30, 32, 33, 34, 36, 38, 40, 42
                , 44, 45, 47, 49, 52, 54, 56, 57, 58, 60, 61, 63, 65, 68, 190};

        int[] extraCarCreateTimes = {4, 7, 13, 16, 22, 24, 26, 29, 35, 41, 44, 46, 50, 53, 55, 58, 60};

        float countTotalMeterLoop = 20;
        ArrayList<LaneDistance> ldCreateList = new ArrayList<>();
        int enemyCarGenerationTimesIndex = 0;
        int distanceEnd = level.distance - 14;
        int oneLaneChangeTimesIndex = 0;
        int speedBoostIndex = 0;
        int extraCarCreateIndex = 0;
        boolean isJustBeforeCurteous = false;
        int sayac = 0;
        while (countTotalMeterLoop < distanceEnd) {
            System.out.println(sayac);
            //Generating first car at beginning
            int randomAssetIndex_first = MathUtils.random(0, upLimit);
            TexturePair texturePairRandom1 = Assets.nonPlayerCars.get(randomAssetIndex_first);
            int firstLaneChoose = MathUtils.random(0, 3);
            int[] laneIndexLeftThree = remainingThreeLanes(firstLaneChoose);
            int secondLaneChoose = laneIndexLeftThree[MathUtils.random(0, 2)];

            if (extraCarCreateIndex < extraCarCreateTimes.length) {
                if (sayac == extraCarCreateTimes[extraCarCreateIndex]) {
                    float extraCarAdditionMeter = MathUtils.random(5.8f, 7);
                    car = new Car(world, carWidth, carHeight, new Vector2(lanes[firstLaneChoose].getX(),
                            countTotalMeterLoop + extraCarAdditionMeter), 3.141593F,
                            level.normalPower, 30, level.normalMaxSpeed,
                            lanes[firstLaneChoose], texturePairRandom1.getUpTexture(),
                            texturePairRandom1.getDownTexture(), level.normalDensity);
                    level.carCreatedCount++;
                    extraCarCreateIndex++;
                }
            }


            //====================
            //Row cars
            int randomAssetIndex1 = MathUtils.random(0, upLimit);
            TexturePair texturePairRandom = Assets.nonPlayerCars.get(randomAssetIndex1);
            car = new Car(world, carWidth, carHeight, new Vector2(lanes[firstLaneChoose].getX(), countTotalMeterLoop),
                    3.141593F, level.normalPower,
                    30, level.normalMaxSpeed, lanes[firstLaneChoose], texturePairRandom.getUpTexture(),
                    texturePairRandom.getDownTexture(), level.normalDensity);
            if (oneLaneChangeTimesIndex < oneLaneChangeTimes.length) {
                if (oneLaneChangeTimes[oneLaneChangeTimesIndex] == sayac) {
                    car.setSelfMovementEnabled(true);
                    int carInitialLaneId = car.getLane().getId();
                    int targetLaneIdAddition = 0;
                    if (carInitialLaneId == 0 || carInitialLaneId == 1) {
                        targetLaneIdAddition = carInitialLaneId + 1;
                    } else {
                        targetLaneIdAddition = carInitialLaneId + 1;
                    }

                    car.movements.add(new Movement(Car.Movements.ONE_LANE_MOVEMENT, targetLaneIdAddition));
                    oneLaneChangeTimesIndex++;
                }
            }
            car.body.setFixedRotation(false);

            //=====================
            float coinLoopYPosValue = countTotalMeterLoop + MathUtils.random(13, 15);
            //Generating second car 16 meter later
            float generatingCarYPos =countTotalMeterLoop + 16;
            if (generatingCarYPos <= distanceEnd) {
                int randomAssetIndex_second = MathUtils.random(0, upLimit);
                TexturePair texturePairRandom2 = Assets.nonPlayerCars.get(randomAssetIndex_second);
                car = new Car(world, carWidth, carHeight, new Vector2(lanes[secondLaneChoose].getX(),
                        generatingCarYPos), 3.141593F, level.normalPower,
                        30, level.normalMaxSpeed, lanes[secondLaneChoose], texturePairRandom2.getUpTexture(),
                        texturePairRandom2.getDownTexture(), level.normalDensity);

                car.body.setFixedRotation(false);
                //Side cars
                if (sayac == car2SpawnLanes[enemyCarGenerationTimesIndex] && enemyCarGenerationTimesIndex < 25) {
                    enemyCarGenerationTimesIndex++;
                    level.carCreatedCount++;

                    int[] thirdLaneIdOptions = remainingTwoLanes(firstLaneChoose, secondLaneChoose);
                    int thirdLaneChoose = thirdLaneIdOptions[MathUtils.random(0, 1)];


                    int differenceBetweenCar2and3 = MathUtils.random(-4, 4);
                    int randomAssetIndex_third = MathUtils.random(0, upLimit);
                    TexturePair texturePairRandom3 = Assets.nonPlayerCars.get(randomAssetIndex_third);
                    float meterValueLoop3;
                    int coinLoopLaneValue;
                    //Coins go behind the third car, or behind the second car if the third one is below it
                    if (differenceBetweenCar2and3 >= 0) {
                        meterValueLoop3 = differenceBetweenCar2and3 + generatingCarYPos +
                                MathUtils.random(14, 15);
                        coinLoopLaneValue = thirdLaneChoose;
                    } else {
                        meterValueLoop3 = generatingCarYPos + MathUtils.random(13, 15);
                        coinLoopLaneValue = secondLaneChoose;
                        isJustBeforeCurteous = true;
                    }
                    if (meterValueLoop3 <= distanceEnd) {
                        for (int coinLoop = 0; coinLoop < 2; coinLoop++) {
                            float coinLoopYPos = meterValueLoop3 + coinLoop * 2;
                            ldCreateList.add(new LaneDistance(coinLoopLaneValue, coinLoopYPos));
                        }
                        if (differenceBetweenCar2and3 + generatingCarYPos <= distanceEnd) {
                            Car carToSpeedUp = car;
                            car = new Car(world, carWidth, carHeight,
                                    new Vector2(lanes[thirdLaneChoose].getX(),
                                            differenceBetweenCar2and3 + generatingCarYPos), 3.141593F,
                                    level.normalPower, 30,
                                    level.normalMaxSpeed, lanes[thirdLaneChoose],
                                    texturePairRandom3.getUpTexture(), texturePairRandom3.getDownTexture(),
                                    level.normalDensity);
                            car.body.setFixedRotation(false);
                            if (!isJustBeforeCurteous) {
                                carToSpeedUp = car;
                            }

                            if (speedBoostIndex < speedTimes.length) {
                                if (sayac == speedTimes[speedBoostIndex]) {
                                    carToSpeedUp.setSelfMovementEnabled(true);
                                    carToSpeedUp.movements.add(new Movement(Car.Movements.SPEED,
                                            level.normalLinear * MathUtils.random(1.75f, 2.25f)));
                                    speedBoostIndex++;
                                }
                            }

                            generatingCarYPos += 7;
                        } else {
                            break;
                        }

                    } else {
                        break;
                    }
                } else {
                    //No side car this time
                    ldCreateList.add(new LaneDistance(firstLaneChoose, coinLoopYPosValue));
                }
            } else {
                break;
            }
            level.carCreatedCount += 2;
            countTotalMeterLoop = generatingCarYPos + 16;
            sayac++;
        }
        level.coinCreatedCount = ldCreateList.size();
        for (int ldIndex = 0; ldIndex < ldCreateList.size(); ldIndex++) {
            LaneDistance laneDistance = ldCreateList.get(ldIndex);
            new Coin(world, 1, 1, new Vector2(lanes[laneDistance.lane].getX(),
                    laneDistance.posYMeter), Assets.coin, lanes[laneDistance.lane]);
        }
    }

    private void createLevel13() {
        Level level = PlayScreen.currentLevel;

        //Side car spawn times
        int[] car2SpawnLanes = {2, 3, 4, 5, 7, 8, 9, 11, 12, 15, 17, 19, 21, 22, 24, 26, 28, 30, 32, 33, 34, 36, 38, 40,
                42, 44, 45, 47, 49, 52, 54, 56, 57, 58, 60, 61, 63, 65, 68, 190};

        int[] oneLaneChangeTimes = {2, 4, 6, 8, 10,
                13, 16, 17, 22, 24,
                27, 29, 32, 35, 37,
                41, 44, 45, 47, 50,
                55, 57, 60, 63, 65,
                68, 70, 73,};

        //SpeedBoosts
        int[] speedTimes = {2, 3, 4, 5, 7, 8, 9, 11, 12, 15, 17, 19, 21, 22, 24, 26, 28, 30, 32, 33, 34, 36, 38, 40, 42
                , 44, 45, 47, 49, 52, 54, 56, 57, 58, 60, 61, 63, 65, 68, 190};

        int[] extraCarCreateTimes = {4, 7, 13, 16, 22, 24, 26, 29, 35, 41, 44, 46, 50, 53, 55, 58, 60};

        int car2GeneratingIndex = 0;
        float distanceLoopValue = 20;
        ArrayList<LaneDistance> ldCreateList = new ArrayList<>();
        int sayac = 0;
        int distanceEnd = level.distance - 14;
        int oneLaneChangeTimesIndex = 0;
        int speedBoostIndex = 0;
        int extraCarCreateIndex = 0;
        boolean isJustBeforeCurteous = false;
        while (distanceLoopValue < distanceEnd) {
            System.out.println(sayac);
            //Generating first car at beginning
            int randomAssetIndex_first = MathUtils.random(0, upLimit);
            TexturePair texturePairRandom1 = Assets.nonPlayerCars.get(randomAssetIndex_first);
            int firstLaneChoose = MathUtils.random(0, 3);
            int[] laneIndexLeftThree = remainingThreeLanes(firstLaneChoose);
            int secondLaneChoose = laneIndexLeftThree[MathUtils.random(0, 2)];

            if (extraCarCreateIndex < extraCarCreateTimes.length) {
                if (sayac == extraCarCreateTimes[extraCarCreateIndex]) {
                    float extraCarAdditionMeter = MathUtils.random(7.5f, 9f);
                    car = new Car(world, carWidth, carHeight, new Vector2(lanes[firstLaneChoose].getX(),
                            distanceLoopValue + extraCarAdditionMeter), 3.141593F,
                            level.normalPower, 30, level.normalMaxSpeed,
                            lanes[firstLaneChoose], texturePairRandom1.getUpTexture(),
                            texturePairRandom1.getDownTexture(), level.normalDensity);
                    level.carCreatedCount++;
                    extraCarCreateIndex++;
                }
            }


            //====================
            int randomAssetIndex1 = MathUtils.random(0, upLimit);
            TexturePair texturePairRandom = Assets.nonPlayerCars.get(randomAssetIndex1);
            car = new Car(world, carWidth, carHeight, new Vector2(lanes[firstLaneChoose].getX(), distanceLoopValue),
                    3.141593F, level.normalPower,
                    30, level.normalMaxSpeed, lanes[firstLaneChoose], texturePairRandom.getUpTexture(),
                    texturePairRandom.getDownTexture(), level.normalDensity);
            if (oneLaneChangeTimesIndex < oneLaneChangeTimes.length) {
                if (oneLaneChangeTimes[oneLaneChangeTimesIndex] == sayac) {
                    car.setSelfMovementEnabled(true);
                    int carInitialLaneId = car.getLane().getId();
                    int targetLaneIdAddition = 0;
                    if (carInitialLaneId == 0 || carInitialLaneId == 1) {
                        targetLaneIdAddition = carInitialLaneId + 1;
                    } else {
                        targetLaneIdAddition = carInitialLaneId - 1;
                    }

                    car.movements.add(new Movement(Car.Movements.ONE_LANE_MOVEMENT, targetLaneIdAddition));
                    oneLaneChangeTimesIndex++;
                }
            }
            car.body.setFixedRotation(false);

            //=====================
            float coinLoopYPosValue = distanceLoopValue + MathUtils.random(18, 20);
            //Generating second car 19 meter later
            float generatingCarYPos = distanceLoopValue + 19;
            if (generatingCarYPos <= distanceEnd) {
                int randomAssetIndex_second = MathUtils.random(0, upLimit);
                TexturePair texturePairRandom2 = Assets.nonPlayerCars.get(randomAssetIndex_second);
                car = new Car(world, carWidth, carHeight, new Vector2(lanes[secondLaneChoose].getX(),
                        generatingCarYPos), 3.141593F, level.normalPower,
                        30, level.normalMaxSpeed, lanes[secondLaneChoose], texturePairRandom2.getUpTexture(),
                        texturePairRandom2.getDownTexture(), level.normalDensity);
                car.body.setFixedRotation(false);
                //Side cars
                if (sayac == car2SpawnLanes[car2GeneratingIndex] && car2GeneratingIndex < 25) {
                    car2GeneratingIndex++;
                    level.carCreatedCount++;

                    int[] thirdLaneIdOptions = remainingTwoLanes(firstLaneChoose, secondLaneChoose);
                    int thirdLaneChoose = thirdLaneIdOptions[MathUtils.random(0, 1)];


                    int differenceBetweenCar2and3 = MathUtils.random(-4, 4);
                    int randomAssetIndex_third = MathUtils.random(0, upLimit);
                    TexturePair texturePairRandom3 = Assets.nonPlayerCars.get(randomAssetIndex_third);
                    float meterValueLoop3;
                    int coinLoopLaneValue;
                    //Coins go behind the third car, or behind the second car if the third one is below it
                    if (differenceBetweenCar2and3 >= 0) {
                        meterValueLoop3 = differenceBetweenCar2and3 + generatingCarYPos +
                                MathUtils.random(14, 15);
                        coinLoopLaneValue = thirdLaneChoose;
                    } else {
                        meterValueLoop3 = generatingCarYPos + MathUtils.random(13, 15);
                        coinLoopLaneValue = secondLaneChoose;
                        isJustBeforeCurteous = true;
                    }
                    if (meterValueLoop3 <= distanceEnd) {
                        for (int coinLoop = 0; coinLoop < 2; coinLoop++) {
                            float coinLoopYPos = meterValueLoop3 + coinLoop * 2;
                            ldCreateList.add(new LaneDistance(coinLoopLaneValue, coinLoopYPos));
                        }
                        if (differenceBetweenCar2and3 + generatingCarYPos <= distanceEnd) {
                            Car carToSpeedUp = car;
                            car = new Car(world, carWidth, carHeight,
                                    new Vector2(lanes[thirdLaneChoose].getX(),
                                            differenceBetweenCar2and3 + generatingCarYPos), 3.141593F,
                                    level.normalPower, 30,
                                    level.normalMaxSpeed, lanes[thirdLaneChoose],
                                    texturePairRandom3.getUpTexture(), texturePairRandom3.getDownTexture(),
                                    level.normalDensity);
                            car.body.setFixedRotation(false);
                            if (!isJustBeforeCurteous) {
                                carToSpeedUp = car;
                            }

                            if (speedBoostIndex < speedTimes.length) {
                                if (sayac == speedTimes[speedBoostIndex]) {
                                    carToSpeedUp.setSelfMovementEnabled(true);
                                    carToSpeedUp.movements.add(new Movement(Car.Movements.SPEED,
                                            level.normalLinear * MathUtils.random(1.75f, 2.25f)));
                                    speedBoostIndex++;
                                }
                            }

                            generatingCarYPos += 7;
                        } else {
                            break;
                        }

                    } else {
                        break;
                    }
                } else {
                    //No side car this time
                    ldCreateList.add(new LaneDistance(firstLaneChoose, coinLoopYPosValue));
                }
            } else {
                break;
            }
            level.carCreatedCount += 2;
            distanceLoopValue = generatingCarYPos + 19;
            sayac++;
        }
        level.coinCreatedCount = ldCreateList.size();
        for (int ldIndex = 0; ldIndex < ldCreateList.size(); ldIndex++) {
            LaneDistance laneDistance = ldCreateList.get(ldIndex);
            new Coin(world, 1, 1, new Vector2(lanes[laneDistance.lane].getX(),
                    laneDistance.posYMeter), Assets.coin, lanes[laneDistance.lane]);
        }
    }
}
