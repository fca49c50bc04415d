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

    private void createLevel5() {
        Level currentLevel = PlayScreen.currentLevel;
        int turn = 0;
        int[] turnLaneList = new int[60];
        turnLaneList[0] = 2;
        turnLaneList[1] = 4;
        turnLaneList[2] = 5;
        turnLaneList[3] = 8;
        turnLaneList[4] = 9;
        turnLaneList[5] = 11;
        turnLaneList[6] = 13;
        turnLaneList[7] = 15;
        turnLaneList[8] = 17;
        turnLaneList[9] = 18;
        turnLaneList[10] = 19;
        turnLaneList[11] = 21;
        turnLaneList[12] = 24;
        turnLaneList[13] = 25;
        turnLaneList[14] = 27;
        turnLaneList[15] = 29;
        turnLaneList[16] = 30;
        turnLaneList[17] = 33;
        turnLaneList[18] = 34;
        turnLaneList[19] = 36;
        turnLaneList[20] = 37;
        turnLaneList[21] = 39;
        turnLaneList[22] = 40;
        turnLaneList[23] = 41;
        turnLaneList[24] = 43;
        turnLaneList[25] = 45;
        turnLaneList[26] = 47;
        turnLaneList[27] = 48;
        turnLaneList[28] = 50;
        turnLaneList[29] = 51;
        turnLaneList[30] = 53;
        turnLaneList[31] = 55;
        turnLaneList[32] = 56;
        turnLaneList[33] = 58;
        turnLaneList[34] = 59;
        turnLaneList[35] = 60;
        turnLaneList[36] = 63;
        turnLaneList[37] = 65;
        turnLaneList[38] = 67;
        turnLaneList[39] = 70;
        turnLaneList[40] = 71;
        turnLaneList[41] = 73;
        turnLaneList[42] = 74;
        turnLaneList[43] = 75;
        turnLaneList[44] = 77;
        turnLaneList[45] = 79;
        turnLaneList[46] = 81;
        turnLaneList[47] = 82;
        turnLaneList[48] = 83;
        turnLaneList[49] = 84;
        turnLaneList[50] = 87;
        turnLaneList[51] = 88;
        turnLaneList[52] = 89;
        turnLaneList[53] = 91;
        turnLaneList[54] = 93;
        turnLaneList[55] = 95;
        turnLaneList[56] = 96;
        turnLaneList[57] = 97;
        turnLaneList[58] = 99;
        turnLaneList[59] = 101;
        float lastPosition = 20f; // last position y
        ArrayList<LaneDistance> coinLaneDist = new ArrayList<LaneDistance>();
        int count1 = 0;

        int laneDist = currentLevel.distance - 8;
        while (lastPosition < laneDist){
            //create car
            int carLaneId = MathUtils.random(0, 3);
            car.body.setFixedRotation(false);

            if (count1 == turnLaneList[turn]){
                turn++;
                int randomCarType;
                TexturePair texturePair;
                currentLevel.carCreatedCount++;
                int newLaneRandom = this.remainingThreeLanes(carLaneId)[MathUtils.random(0, 2)];
                int randomDistance = MathUtils.random(-2, 2); // -2 to 2
                randomCarType = MathUtils.random(0, this.upLimit);
                texturePair = Assets.nonPlayerCars.get(randomCarType);
                int carDistance;
                if(randomDistance < 0) {
                    carDistance = MathUtils.random(13, 15);
                }else {
                    carDistance = MathUtils.random(11, 12) + randomDistance;
                }
                // coin between the lanes, then a car on the new lane
                int repeatLanef;
                int minLane;
                int maxLane;

                if (lastPosition + carDistance <= laneDist) {
                    for (repeatLanef = 0; repeatLanef < 1; repeatLanef++) {
                        minLane = Math.min(carLaneId, newLaneRandom);
                        maxLane = Math.max(carLaneId, newLaneRandom);
                        if(minLane > 0) {
                            if(maxLane < 3) {
                                int middleLaneMaybe = MathUtils.random(minLane, minLane+1);
                                coinLaneDist.add(new LaneDistance(middleLaneMaybe, lastPosition+carDistance+(repeatLanef*2)));
                            }else {
                                coinLaneDist.add(new LaneDistance(maxLane-1, lastPosition+carDistance+(repeatLanef*2)));
                            }
                        }else {
                            if(minLane + 1 == maxLane) {
                                coinLaneDist.add(new LaneDistance(maxLane+1, lastPosition+carDistance+(repeatLanef*2)));
                            }else {
                                coinLaneDist.add(new LaneDistance(minLane + 1, lastPosition + carDistance + (repeatLanef * 2)));
                            }
                        }
                    }
                    if (randomDistance + lastPosition <= laneDist) {
                        car = new Car(world, carWidth, carHeight, new Vector2(this.lanes[newLaneRandom].getX(), randomDistance + lastPosition), 3.141593f, currentLevel.normalPower, 30f, currentLevel.normalMaxSpeed, this.lanes[newLaneRandom], texturePair.getUpTexture(), texturePair.getDownTexture(), currentLevel.normalDensity);
                        car.body.setFixedRotation(false);
                    } else {
                        break;
                    }
                    // car created on new lane //
                }else {
                    break;
                }
            }else {
                //coin on a neighbouring lane
                int coinLaneId;
                if(carLaneId > 0 && carLaneId < 3) {
                    if(!MathUtils.randomBoolean()) {
                        coinLaneId = carLaneId + 1;
                    }else {
                        coinLaneId = carLaneId - 1;
                    }
                }else {
                    coinLaneId = MathUtils.random(1, 2);
                }
                int carDistance = MathUtils.random(11, 13);
                coinLaneDist.add(new LaneDistance(coinLaneId, (lastPosition+carDistance)));
            }
            //create car free
            int cartype;
            cartype = MathUtils.random(0, upLimit);
            TexturePair texturePair = Assets.nonPlayerCars.get(cartype);
            car = new Car(world, carWidth, carHeight, new Vector2(this.lanes[carLaneId].getX(), lastPosition), 3.141593f, currentLevel.normalPower, 30f, currentLevel.normalMaxSpeed, this.lanes[carLaneId], texturePair.getUpTexture(), texturePair.getDownTexture(), currentLevel.normalDensity);
            car.body.setFixedRotation(false);
            currentLevel.carCreatedCount++;
            lastPosition += 22f;
            count1++;
        }

        currentLevel.coinCreatedCount = coinLaneDist.size();
        System.out.println("Level 5 Coin Count : "+coinLaneDist.size());
        for(int s = 0; s < coinLaneDist.size(); s++) {
            LaneDistance loc = coinLaneDist.get(s);
            new Coin(world, 1.0f, 1.0f, new Vector2(this.lanes[loc.lane].getX(), loc.posYMeter), Assets.coin, this.lanes[loc.lane]);
        }
    }

    private void createLevel6() {
        Level currentLevel = PlayScreen.currentLevel;
        int turn = 0;
        int[] turnLaneList = new int[63];
        turnLaneList[0] = 2;
        turnLaneList[1] = 3;
        turnLaneList[2] = 5;
        turnLaneList[3] = 7;
        turnLaneList[4] = 9;
        turnLaneList[5] = 11;
        turnLaneList[6] = 13;
        turnLaneList[7] = 14;
        turnLaneList[8] = 16;
        turnLaneList[9] = 18;
        turnLaneList[10] = 19;
        turnLaneList[11] = 21;
        turnLaneList[12] = 23;
        turnLaneList[13] = 25;
        turnLaneList[14] = 27;
        turnLaneList[15] = 29;
        turnLaneList[16] = 30;
        turnLaneList[17] = 32;
        turnLaneList[18] = 34;
        turnLaneList[19] = 36;
        turnLaneList[20] = 37;
        turnLaneList[21] = 39;
        turnLaneList[22] = 40;
        turnLaneList[23] = 41;
        turnLaneList[24] = 43;
        turnLaneList[25] = 45;
        turnLaneList[26] = 47;
        turnLaneList[27] = 48;
        turnLaneList[28] = 49;
        turnLaneList[29] = 51;
        turnLaneList[30] = 53;
        turnLaneList[31] = 55;
        turnLaneList[32] = 56;
        turnLaneList[33] = 57;
        turnLaneList[34] = 59;
        turnLaneList[35] = 60;
        turnLaneList[36] = 62;
        turnLaneList[37] = 64;
        turnLaneList[38] = 65;
        turnLaneList[39] = 66;
        turnLaneList[40] = 68;
        turnLaneList[41] = 70;
        turnLaneList[42] = 72;
        turnLaneList[43] = 73;
        turnLaneList[44] = 75;
        turnLaneList[45] = 77;
        turnLaneList[46] = 79;
        turnLaneList[47] = 81;
        turnLaneList[48] = 82;
        turnLaneList[49] = 83;
        turnLaneList[50] = 84;
        turnLaneList[51] = 87;
        turnLaneList[52] = 88;
        turnLaneList[53] = 89;
        turnLaneList[54] = 91;
        turnLaneList[55] = 93;
        turnLaneList[56] = 95;
        turnLaneList[57] = 96;
        turnLaneList[58] = 97;
        turnLaneList[59] = 98;
        turnLaneList[60] = 99;
        turnLaneList[61] = 100;
        turnLaneList[62] = 101;

        float lastPosition = 20f; // last position y
        ArrayList<LaneDistance> coinLaneDist = new ArrayList<LaneDistance>();
        int count1 = 0;

        int laneDist = currentLevel.distance - 8;
        while (lastPosition < laneDist){
            //create car
            int carLaneId = MathUtils.random(0, 3);
            car.body.setFixedRotation(false);

            if (count1 == turnLaneList[turn]){
                turn++;
                TexturePair texturePair;
                currentLevel.carCreatedCount++;
                int newLaneRandom = this.remainingThreeLanes(carLaneId)[MathUtils.random(0, 2)];
                int randomDistance = MathUtils.random(-2, 2); // -2 to 2
                int randomCarType = MathUtils.random(0, this.upLimit);
                texturePair = Assets.nonPlayerCars.get(randomCarType);
                int carDistance;
                if(randomDistance < 0) {
                    carDistance = MathUtils.random(13, 15);
                }else {
                    carDistance = MathUtils.random(11, 12) + randomDistance;
                }
                // coin between the lanes, then a car on the new lane
                int repeatLanef;
                int minLane;
                int maxLane;

                if (lastPosition + carDistance <= laneDist) {
                    for (repeatLanef = 0; repeatLanef < 1; repeatLanef++) {
                        minLane = Math.min(carLaneId, newLaneRandom);
                        maxLane = Math.max(carLaneId, newLaneRandom);
                        if(minLane > 0) {
                            if(maxLane < 3) {
                                int middleLaneMaybe = MathUtils.random(minLane, minLane+1);
                                coinLaneDist.add(new LaneDistance(middleLaneMaybe, lastPosition+carDistance+(repeatLanef*2)));
                            }else {
                                coinLaneDist.add(new LaneDistance(maxLane-1, lastPosition+carDistance+(repeatLanef*2)));
                            }
                        }else {
                            if(minLane + 1 == maxLane) {
                                coinLaneDist.add(new LaneDistance(maxLane+1, lastPosition+carDistance+(repeatLanef*2)));
                            }else {
                                coinLaneDist.add(new LaneDistance(minLane + 1, lastPosition + carDistance + (repeatLanef * 2)));
                            }
                        }
                    }
                    if (randomDistance + lastPosition <= laneDist) {
                        int randCar = MathUtils.random(-4, 4);
                        System.out.println(randCar);
                        car = new Car(world, carWidth, carHeight, new Vector2(this.lanes[newLaneRandom].getX(), randCar + lastPosition), 3.141593f, currentLevel.normalPower, 30f, currentLevel.normalMaxSpeed, this.lanes[newLaneRandom], texturePair.getUpTexture(), texturePair.getDownTexture(), currentLevel.normalDensity);
                        car.body.setFixedRotation(false);
                    }
                    // car created on new lane //
                }else {
                    break;
                }
            }else {
                //coin on a neighbouring lane
                int coinLaneId;
                if(carLaneId > 0 && carLaneId < 3) {
                    if(!MathUtils.randomBoolean()) {
                        coinLaneId = carLaneId - 1;
                    }else {
                        coinLaneId = carLaneId + 1;
                    }
                }else {
                    coinLaneId = MathUtils.random(1, 2);
                }
                int carDistance = MathUtils.random(11, 13);
                coinLaneDist.add(new LaneDistance(coinLaneId, (lastPosition+carDistance)));
            }
            //create car free
            int cartype;
            cartype = MathUtils.random(0, upLimit);
            TexturePair texturePair = Assets.nonPlayerCars.get(cartype);
            car = new Car(world, carWidth, carHeight, new Vector2(this.lanes[carLaneId].getX(), lastPosition), 3.141593f, currentLevel.normalPower, 30f, currentLevel.normalMaxSpeed, this.lanes[carLaneId], texturePair.getUpTexture(), texturePair.getDownTexture(), currentLevel.normalDensity);
            car.body.setFixedRotation(false);
            currentLevel.carCreatedCount++;
            lastPosition += 22f;
            count1++;
        }

        currentLevel.coinCreatedCount = coinLaneDist.size();
        System.out.println("Level 6 Coin Count : "+coinLaneDist.size());
        for(int s = 0; s < coinLaneDist.size(); s++) {
            LaneDistance loc = coinLaneDist.get(s);
            new Coin(world, 1.0f, 1.0f, new Vector2(this.lanes[loc.lane].getX(), loc.posYMeter), Assets.coin, this.lanes[loc.lane]);
        }
    }


    private void createLevel7() {
        Level currentLevel = PlayScreen.currentLevel;
        int[] turnLaneList = new int[25];
        turnLaneList[0] = 2;
        turnLaneList[1] = 4;
        turnLaneList[2] = 6;
        turnLaneList[3] = 8;
        turnLaneList[4] = 10;
        turnLaneList[5] = 13;
        turnLaneList[6] = 15;
        turnLaneList[7] = 18;
        turnLaneList[8] = 20;
        turnLaneList[9] = 22;
        turnLaneList[10] = 24;
        turnLaneList[11] = 26;
        turnLaneList[12] = 30;
        turnLaneList[13] = 32;
        turnLaneList[14] = 34;
        turnLaneList[15] = 36;
        turnLaneList[16] = 38;
        turnLaneList[17] = 41;
        turnLaneList[18] = 43;
        turnLaneList[19] = 45;
        turnLaneList[20] = 47;
        turnLaneList[21] = 49;
        turnLaneList[22] = 51;
        turnLaneList[23] = 53;
        turnLaneList[24] = 190;
        int[] moveLaneList = new int[23];
        moveLaneList[0] = 4;
        moveLaneList[1] = 7;
        moveLaneList[2] = 11;
        moveLaneList[3] = 13;
        moveLaneList[4] = 17;
        moveLaneList[5] = 22;
        moveLaneList[6] = 24;
        moveLaneList[7] = 26;
        moveLaneList[8] = 31;
        moveLaneList[9] = 34;
        moveLaneList[10] = 38;
        moveLaneList[11] = 43;
        moveLaneList[12] = 47;
        moveLaneList[13] = 51;
        moveLaneList[14] = 55;
        moveLaneList[15] = 61;
        moveLaneList[16] = 64;
        moveLaneList[17] = 66;
        moveLaneList[18] = 70;
        moveLaneList[19] = 75;
        moveLaneList[20] = 76;
        moveLaneList[21] = 78;
        moveLaneList[22] = 80;
        int turn = 0;
        float lastPosition = 20f; // last position y
        ArrayList<LaneDistance> coinLaneDist = new ArrayList<LaneDistance>();
        int count = 0;

        int laneDist = currentLevel.distance - 14;
        int move = 0;
        while (lastPosition < laneDist){
            //create car
            int cartype;
            cartype = MathUtils.random(0, upLimit);
            TexturePair texturePair = Assets.nonPlayerCars.get(cartype);
            int carLaneId = MathUtils.random(0, 3);
            int newLaneRandom = this.remainingThreeLanes(carLaneId)[MathUtils.random(0, 2)];
            car = new Car(world, carWidth, carHeight, new Vector2(this.lanes[carLaneId].getX(), lastPosition), 3.141593f, currentLevel.normalPower, 30f, currentLevel.normalMaxSpeed, this.lanes[carLaneId], texturePair.getUpTexture(), texturePair.getDownTexture(), currentLevel.normalDensity);

            if(move < moveLaneList.length && moveLaneList[move] == count) {
                car.setSelfMovementEnabled(true);
                int laneId = car.getLane().getId();
                int selfMoveLane;
                switch (laneId) {
                    case 0:
                    case 1:
                        selfMoveLane = laneId + 1;
                        break;
                    default:
                        selfMoveLane = laneId - 1;
                }
                car.movements.add(new Movement(Car.Movements.ONE_LANE_MOVEMENT, selfMoveLane));

                move++;
            }
            car.body.setFixedRotation(false);

            // coin position in front of the first car
            float coinPosition = lastPosition + MathUtils.random(13, 15);
            float secondPosition = lastPosition + 16f;
            if (!(secondPosition <= laneDist)) {
                break;
            }

            // second car on another lane
            int cartype2;
            cartype2 = MathUtils.random(0, upLimit);
            TexturePair texturePair2 = Assets.nonPlayerCars.get(cartype2);
            car = new Car(world, carWidth, carHeight, new Vector2(this.lanes[newLaneRandom].getX(), secondPosition), 3.141593f, currentLevel.normalPower, 30f, currentLevel.normalMaxSpeed, this.lanes[newLaneRandom], texturePair2.getUpTexture(), texturePair2.getDownTexture(), currentLevel.normalDensity);
            car.body.setFixedRotation(false);

            if (count == turnLaneList[turn] && turn < turnLaneList.length) {
                turn++;
                currentLevel.carCreatedCount++;
                int thirdLane = this.remainingTwoLanes(carLaneId, newLaneRandom)[MathUtils.random(0, 1)];
                int randomDistance = MathUtils.random(-4, 4);
                int cartype3 = MathUtils.random(0, upLimit);
                TexturePair texturePair3 = Assets.nonPlayerCars.get(cartype3);
                float coinStart;
                int coinLane;
                if (randomDistance >= 0) {
                    coinStart = randomDistance + secondPosition + MathUtils.random(14, 15);
                    coinLane = thirdLane;
                } else {
                    coinStart = secondPosition + MathUtils.random(13, 15);
                    coinLane = newLaneRandom;
                }
                if (!(coinStart <= laneDist)) {
                    break;
                }
                for(int i = 0; i < 2; i++) {
                    coinLaneDist.add(new LaneDistance(coinLane, coinStart + 2f * i));
                }
                if (!(randomDistance + secondPosition <= laneDist)) {
                    break;
                }
                car = new Car(world, carWidth, carHeight, new Vector2(this.lanes[thirdLane].getX(), randomDistance + secondPosition), 3.141593f, currentLevel.normalPower, 30f, currentLevel.normalMaxSpeed, this.lanes[thirdLane], texturePair3.getUpTexture(), texturePair3.getDownTexture(), currentLevel.normalDensity);
                car.body.setFixedRotation(false);
                secondPosition += 7f;
            }else{
                coinLaneDist.add(new LaneDistance(carLaneId, coinPosition));
            }

            currentLevel.carCreatedCount += 2;
            lastPosition = secondPosition + 16f;
            count++;
        }

        currentLevel.coinCreatedCount = coinLaneDist.size();
        for(int s = 0; s < coinLaneDist.size(); s++) {
            LaneDistance loc = coinLaneDist.get(s);
            new Coin(world, 1.0f, 1.0f, new Vector2(this.lanes[loc.lane].getX(), loc.posYMeter), Assets.coin, this.lanes[loc.lane]);
        }
    }


}
