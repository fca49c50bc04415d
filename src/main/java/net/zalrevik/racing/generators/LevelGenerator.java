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
import net.zalrevik.racing.settings.AppSettings;

public class LevelGenerator {
    private static Level[] levels;
    private Lane[] lanes;
    private float carWidth, carHeight;
    private int upLimit;
    private World world;
    private Car car;

    static {
        createLevelMetaData();
    }

    public LevelGenerator(World world, float roadWidth, Car playerCar, Lane[] lanes) {
        this.carWidth = 1.35f;
        this.carHeight = 2.7f;

        this.world = world;
        this.car = playerCar;
        this.lanes = lanes;
        this.upLimit = Assets.nonPlayerCars.size() - 1;
    }

    public static Lane[] createLanes(float roadWidth, float roadHeight) {
        Lane[] lane = new Lane[4];
        float laneWidth = roadWidth / 4;
        lane[0] = new Lane(0, 0.3f + roadWidth / 2 + 0.75f, Lane.Direction.UP);
        lane[1] = new Lane(1, lane[0].getX() + laneWidth - 0.1f, Lane.Direction.UP);
        lane[2] = new Lane(2, 0.1f + laneWidth + lane[1].getX(), Lane.Direction.UP);
        lane[3] = new Lane(3, lane[2].getX() + laneWidth - 0.1f, Lane.Direction.UP);
        return lane;
    }

    private void createLevel1() {
        Level level = PlayScreen.currentLevel;

        final int carPairCount  = (level.distance - (int) (2 * AppSettings.WORLD_HEIGHT_METER)) / 22;

        float posY = 24;

        ArrayList<Integer> laneDistances = new ArrayList<Integer>();

        // Creating the cars
        for (int i = 0; i < carPairCount; i++) {
            // One upper car for one period
            // We make sure not the whole roads are full
            int indexTexture = MathUtils.random(0, upLimit);
            TexturePair texturePair = Assets.nonPlayerCars.get(indexTexture);
            int carPosIndex = MathUtils.random(0, 3);
            car = new Car(world, carWidth, carHeight, new Vector2(lanes[carPosIndex].getX(), posY), 3.141593f, level.normalPower,
                    30, level.normalMaxSpeed, lanes[carPosIndex],
                    texturePair.getUpTexture(), texturePair.getDownTexture(), level.normalDensity);
            car.body.setFixedRotation(false);

            // Adding the coin's corresponding places if only upper car is created in a row
            int avaliable = (carPosIndex + 2) % 4;
            int coinPos = Math.min(carPosIndex, avaliable);
            laneDistances.add(coinPos + 1);

            // Lower car for that period
            float ney = posY + 22;
            indexTexture = MathUtils.random(0, upLimit);
            texturePair = Assets.nonPlayerCars.get(indexTexture);
            car = new Car(world, carWidth, carHeight, new Vector2(lanes[avaliable].getX(), ney), 3.141593f, level.normalPower,
                    30, level.normalMaxSpeed, lanes[avaliable],
                    texturePair.getUpTexture(), texturePair.getDownTexture(), level.normalDensity);
            car.body.setFixedRotation(false);

            level.carCreatedCount+=2;

            posY +=  46;
            if (posY <= level.distance - AppSettings.WORLD_HEIGHT_METER){
                continue;
            }
            break;
        }

        posY = 24;
        int coinPos;
        float ney;
        level.coinCreatedCount = laneDistances.size();
        for ( int i = 0; i < laneDistances.size(); i++){
            coinPos = laneDistances.get(i);
            int cnyOffset = MathUtils.random(10, 14);
            ney = posY + cnyOffset;
            new Coin(world, 1f, 1f, new Vector2(lanes[coinPos].getX(), ney), Assets.coin, lanes[coinPos]);
            posY += 46;
        }
    }

    private void createLevel10() {
        Level level = PlayScreen.currentLevel;

        final int[] duplicateCar = {2, 3, 4, 6, 7, 8, 10, 11, 12, 14, 15, 17, 18, 20, 22, 24, 25, 26, 28, 30, 32, 33, 34, 36, 38, 40, 42, 44, 45, 47, 49, 52, 190};
        final int[] changeLane = {3, 5, 8, 11, 13, 16, 19, 22, 24, 28, 32, 35, 37, 41, 44, 45, 47, 50, 55, 57, 60, 63, 65, 68, 70, 73};
        final int[] moveCar = {2, 3, 4, 6, 7, 8, 10, 11, 12, 14, 15, 17, 18, 20, 22, 24, 25, 26, 28, 30, 32, 33, 34, 36, 38, 40, 42, 44, 45, 47, 49, 52, 190};


        int x = 0;
        float posY = 20;
        float ney, cnyNey;
        int j = 0;
        int i = 0;
        int moveIndex = 0;


        ArrayList<LaneDistance> laneDistances = new ArrayList<LaneDistance>();

        // Set once a twin gets a negative offset; from then on the speed movement goes to the car ahead of the twin
        boolean decreaseOffset = false;
        // Creating cars, their coin's corresponding places if only upper car is created in a row

        int carPairCount = level.distance - 14;

        while ( posY < carPairCount) {
            // One upper car for one period
            int indexTexture = MathUtils.random(0, upLimit);
            TexturePair texturePair = Assets.nonPlayerCars.get(indexTexture);
            int carPosIndex = MathUtils.random(0, 3);
            int posTwin = remainingThreeLanes(carPosIndex)[MathUtils.random(0, 2)];
            car = new Car(world, carWidth, carHeight, new Vector2(lanes[carPosIndex].getX(), posY), 3.141593f, level.normalPower,
                    30, level.normalMaxSpeed, lanes[carPosIndex],
                    texturePair.getUpTexture(), texturePair.getDownTexture(), level.normalDensity);
            if(j < changeLane.length && changeLane[j] == i) {
                car.setSelfMovementEnabled(true);
                int laneId = car.getLane().getId();
                int sideLane = (laneId == 0 || laneId == 1) ? laneId + 1 : laneId - 1;
                car.movements.add(new Movement(Car.Movements.ONE_LANE_MOVEMENT, sideLane));
                j++;
            }

            car.body.setFixedRotation(false);

            // Lower car for that period
            ney = MathUtils.random(13, 15) + posY;
            cnyNey = posY + 16;
            if (cnyNey > carPairCount) {
                break;
            }
            indexTexture = MathUtils.random(0, upLimit);
            texturePair = Assets.nonPlayerCars.get(indexTexture);
            car = new Car(world, carWidth, carHeight, new Vector2(lanes[posTwin].getX(), cnyNey), 3.141593f, level.normalPower,
                    30, level.normalMaxSpeed, lanes[posTwin],
                    texturePair.getUpTexture(), texturePair.getDownTexture(), level.normalDensity);
            car.body.setFixedRotation(false);

            boolean makeTwin = (i == duplicateCar[x]) && x < duplicateCar.length - 8;
            if(makeTwin) {
                x++;
                level.carCreatedCount++;
                int twinCarIndex = remainingTwoLanes(carPosIndex, posTwin)[MathUtils.random(0, 1)];

                int offset = MathUtils.random(-4, 4);
                indexTexture = MathUtils.random(0, upLimit);
                texturePair = Assets.nonPlayerCars.get(indexTexture);
                float coinY;
                int coinLane;
                if ((offset >= 0)) {
                    coinY = offset + cnyNey + MathUtils.random(14, 15);
                    coinLane = twinCarIndex;
                } else {
                    coinY = cnyNey + MathUtils.random(13, 15);
                    coinLane = posTwin;
                    decreaseOffset = true;
                }

                if (coinY > carPairCount) {
                    break;
                }
                for(int trx = 0; trx < 2; trx++){
                    float cnycnyNey = coinY + trx*2;
                    laneDistances.add(new LaneDistance(coinLane, cnycnyNey));
                }

                if (offset + cnyNey <= carPairCount) {
                    Car movingCar = car;
                    car = new Car(world, carWidth, carHeight, new Vector2(lanes[twinCarIndex].getX(), offset + cnyNey), 3.141593f, level.normalPower,
                            30, level.normalMaxSpeed, lanes[twinCarIndex],
                            texturePair.getUpTexture(), texturePair.getDownTexture(), level.normalDensity);
                    car.body.setFixedRotation(false);
                    if (!decreaseOffset) {
                        movingCar = car;
                    }
                    if((moveIndex < moveCar.length) && (i == moveCar[moveIndex])) {
                        movingCar.setSelfMovementEnabled(true);
                        movingCar.movements.add(new Movement(Car.Movements.SPEED, level.normalLinear * MathUtils.random(1.75f, 2.25f)));
                        moveIndex++;
                    }
                    cnyNey += 7;
                }
            } else {
                laneDistances.add(new LaneDistance(carPosIndex, ney));
            }

            level.carCreatedCount+=2;

            posY = cnyNey + 16;
            i++;
        }

        level.coinCreatedCount = laneDistances.size();
        for ( int h = 0; h < laneDistances.size(); h++){
            LaneDistance dp = laneDistances.get(h);
            new Coin(world, 1f, 1f, new Vector2(lanes[dp.lane].getX(), dp.posYMeter), Assets.coin, lanes[dp.lane]);
        }
    }

    private void createLevel11() {
        Level level = PlayScreen.currentLevel;

        final int[] duplicateCar = {2, 3, 4, 6, 7, 8, 10, 11, 12, 14, 15, 17, 18, 20, 22, 24, 25, 26, 28, 30, 32, 33, 34, 36, 38, 40, 42, 44, 45, 47, 49, 52, 190};
        final int[] changeLane = {3, 5, 8, 11, 13, 16, 19, 22, 24, 28, 32, 35, 37, 41, 44, 45, 47, 50, 55, 57, 60, 63, 65, 68, 70, 73};
        final int[] moveCar = {2, 3, 4, 6, 7, 8, 10, 11, 12, 14, 15, 17, 18, 20, 22, 24, 25, 26, 28, 30, 32, 33, 34, 36, 38, 40, 42, 44, 45, 47, 49, 52, 190};
        // Cars one row 5, 8, 13, 16, 22, 24, 28, 37, 41, 44, 50, 55, 60
        final int[] oneRowCar = {5, 8, 13, 16, 22, 24, 28, 37, 41, 44, 50, 55, 60};


        int x = 0;
        float posY = 20;
        int h = 0;
        float ney, cnyNey;
        int j = 0;
        int k = 0;
        int i = 0;
        int moveIndex = 0;


        ArrayList<LaneDistance> laneDistances = new ArrayList<LaneDistance>();

        // Set once a twin gets a negative offset; from then on the speed movement goes to the car ahead of the twin
        boolean decreaseOffset = false;

        int carPairCount = level.distance - 14;

        while ( posY < carPairCount) {
            // One upper car for one period
            System.out.println(i);
            int indexTexture = MathUtils.random(0, upLimit);
            TexturePair texturePair = Assets.nonPlayerCars.get(indexTexture);
            int carPosIndex = MathUtils.random(0, 3);
            int posTwin = remainingThreeLanes(carPosIndex)[MathUtils.random(0, 2)];

            if((k < oneRowCar.length) && (i == oneRowCar[k])) {
                float randomDifferenceCarsDistance = MathUtils.random(5.8f, 7);
                car = new Car(world, carWidth, carHeight, new Vector2(lanes[carPosIndex].getX(), posY + randomDifferenceCarsDistance), 3.141593f, level.normalPower,
                        30, level.normalMaxSpeed, lanes[carPosIndex],
                        texturePair.getUpTexture(), texturePair.getDownTexture(), level.normalDensity);
                level.carCreatedCount++;
                k++;
            }
            indexTexture = MathUtils.random(0, upLimit);
            texturePair = Assets.nonPlayerCars.get(indexTexture);
            car = new Car(world, carWidth, carHeight, new Vector2(lanes[carPosIndex].getX(), posY), 3.141593f, level.normalPower,
                    30, level.normalMaxSpeed, lanes[carPosIndex],
                    texturePair.getUpTexture(), texturePair.getDownTexture(), level.normalDensity);

            if(j < changeLane.length && changeLane[j] == i) {
                car.setSelfMovementEnabled(true);
                int laneId = car.getLane().getId();
                int sideLane = (laneId == 0 || laneId == 1) ? laneId + 1 : laneId - 1;
                car.movements.add(new Movement(Car.Movements.ONE_LANE_MOVEMENT, sideLane));
                j++;
            }


            car.body.setFixedRotation(false);

            // Lower car for that period
            ney = MathUtils.random(13, 15) + posY;
            cnyNey = posY + 16;
            if (cnyNey > carPairCount) {
                break;
            }
            indexTexture = MathUtils.random(0, upLimit);
            texturePair = Assets.nonPlayerCars.get(indexTexture);
            car = new Car(world, carWidth, carHeight, new Vector2(lanes[posTwin].getX(), cnyNey), 3.141593f, level.normalPower,
                    30, level.normalMaxSpeed, lanes[posTwin],
                    texturePair.getUpTexture(), texturePair.getDownTexture(), level.normalDensity);
            car.body.setFixedRotation(false);

            boolean makeTwin = (i == duplicateCar[x]) && x < duplicateCar.length - 8;
            if(makeTwin) {
                x++;
                level.carCreatedCount++;
                int twinCarIndex = remainingTwoLanes(carPosIndex, posTwin)[MathUtils.random(0, 1)];

                int offset = MathUtils.random(-4, 4);
                indexTexture = MathUtils.random(0, upLimit);
                texturePair = Assets.nonPlayerCars.get(indexTexture);
                float coinY;
                int coinLane;
                if ((offset >= 0)) {
                    coinY = offset + cnyNey + MathUtils.random(14, 15);
                    coinLane = twinCarIndex;
                } else {
                    coinY = cnyNey + MathUtils.random(13, 15);
                    coinLane = posTwin;
                    decreaseOffset = true;
                }

                if (coinY > carPairCount) {
                    break;
                }
                for(int trx = 0; trx < 2; trx++){
                    float cnycnyNey = coinY + trx*2;
                    laneDistances.add(new LaneDistance(coinLane, cnycnyNey));
                }

                if (offset + cnyNey > carPairCount) {
                    break;
                }
                Car movingCar = car;
                car = new Car(world, carWidth, carHeight, new Vector2(lanes[twinCarIndex].getX(), offset + cnyNey), 3.141593f, level.normalPower,
                        30, level.normalMaxSpeed, lanes[twinCarIndex],
                        texturePair.getUpTexture(), texturePair.getDownTexture(), level.normalDensity);
                car.body.setFixedRotation(false);
                if (!decreaseOffset) {
                    movingCar = car;
                }
                if((moveIndex < moveCar.length) && (i == moveCar[moveIndex])) {
                    movingCar.setSelfMovementEnabled(true);
                    movingCar.movements.add(new Movement(Car.Movements.SPEED, level.normalLinear * MathUtils.random(1.75f, 2.25f)));
                    moveIndex++;
                }
                cnyNey += 7;
            } else {
                laneDistances.add(new LaneDistance(carPosIndex, ney));
            }

            level.carCreatedCount+= 2;

            posY = cnyNey + 16;
            i++;
        }

        level.coinCreatedCount = laneDistances.size();
        for ( h = 0; h < laneDistances.size(); h++){
            LaneDistance dp = laneDistances.get(h);
            new Coin(world, 1f, 1f, new Vector2(lanes[dp.lane].getX(), dp.posYMeter), Assets.coin, lanes[dp.lane]);
        }
    }
}
