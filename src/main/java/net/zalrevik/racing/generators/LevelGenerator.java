/*
 * Lays out the traffic and coins of one racing level inside a Box2D World. Each generator walks a
 * y position from near the start of the road up to about the level's distance, creating non-player
 * Car objects in four lanes with textures drawn at random from Assets.nonPlayerCars, and records
 * coin spots as it goes. A static table of per-level settings is filled once when the class loads
 * and handed out by getLevel, and the generators read the active level from
 * PlayScreen.currentLevel. createLanes builds the shared four-lane array first; an instance then
 * holds the world, that array and the player car, and createLevel runs the generator that matches
 * PlayScreen.currentLevelData.levelID. In most generators, fixed ascending lists of row numbers,
 * each walked by its own index, decide which rows get extra cars, lane changes or speed movements.
 * Each generator adds to carCreatedCount as it makes cars, then creates all coins after the cars
 * and stores their number in coinCreatedCount.
 */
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
import net.zalrevik.racing.settings.AppSettings;

public class LevelGenerator {
    /**
     * Per-level settings indexed by level id; slot 0 is never filled, so it stays null, and the
     * table is built by the static initializer before any instance exists.
     */
    private static Level[] levels;
    /**
     * Lane array handed in by the caller; generators index it by lane id 0 to 3 and also use
     * car.getLane().getId() values as indexes into it, which relies on createLanes giving each
     * lane the id of its slot.
     */
    private Lane[] lanes;
    /**
     * Body size given to every car these generators create, fixed by the constructor at 1.35 by
     * 2.7.
     */
    private float carWidth, carHeight;
    /**
     * Highest valid index into Assets.nonPlayerCars, used as the inclusive upper bound of
     * MathUtils.random(0, upLimit) when a texture pair is picked.
     */
    private int upLimit;
    /**
     * Box2D world that receives every Car and Coin body built here.
     */
    private World world;
    /**
     * The car created last: it starts as the player car and each generator overwrites it,
     * sometimes saving the previous value in a local first so a movement can be attached to that
     * earlier car afterwards.
     */
    private Car car;

    static {
        // Runs once when the class is loaded, so getLevel and the generators can read level
        // settings without building a LevelGenerator first.
        createLevelMetaData();
    }

    /**
     * Stores the world, lanes and player car for a later createLevel call. Assets.nonPlayerCars
     * must already be filled here: upLimit is read once, as its size minus one, and an empty list
     * would leave it at -1.
     */
    public LevelGenerator(World world, float roadWidth, Car playerCar, Lane[] lanes) {
        this.carWidth = 1.35f;
        this.carHeight = 2.7f;

        this.world = world;
        this.car = playerCar;
        this.lanes = lanes;
        // Read once, so cars added to Assets.nonPlayerCars after construction are never picked.
        this.upLimit = Assets.nonPlayerCars.size() - 1;
    }

    /**
     * Builds four lanes, all going UP, with ids 0 to 3 equal to their array slots. Each x is
     * chained from the previous lane's getX(): the first is roadWidth / 2 + 1.05, and the steps
     * after it are laneWidth - 0.1, laneWidth + 0.1 and laneWidth - 0.1. With roadWidth 8,
     * laneWidth is 2 and the first x is 5.05, and the steps are 1.9, 2.1 and 1.9.
     */
    public static Lane[] createLanes(float roadWidth, float roadHeight) {
        Lane[] lane = new Lane[4];
        float laneWidth = roadWidth / 4;
        // 0.3 + roadWidth / 2 + 0.75 puts the first lane 1.05 past half the road width.
        lane[0] = new Lane(0, 0.3f + roadWidth / 2 + 0.75f, Lane.Direction.UP);
        lane[1] = new Lane(1, lane[0].getX() + laneWidth - 0.1f, Lane.Direction.UP);
        // The middle step is 0.2 wider than the outer two, so lanes 1 and 2 sit further apart than
        // lanes 0 and 1 or lanes 2 and 3.
        lane[2] = new Lane(2, 0.1f + laneWidth + lane[1].getX(), Lane.Direction.UP);
        lane[3] = new Lane(3, lane[2].getX() + laneWidth - 0.1f, Lane.Direction.UP);
        return lane;
    }

    /**
     * Level 1 places cars in pairs that sit two lanes apart and 22 apart in y, with a new pair
     * every 46. A second pass over the recorded lanes then puts one coin between the cars of each
     * pair.
     */
    private void createLevel1() {
        Level level = PlayScreen.currentLevel;

        // Upper bound on the pairs: the level distance minus two world heights, divided by 22 in
        // integer division. The posY test at the end of the loop can stop it sooner.
        final int carPairCount  = (level.distance - (int) (2 * AppSettings.WORLD_HEIGHT_METER)) / 22;

        // Start y of the first pair; the coin pass restarts from this same 24 so that each coin
        // lines up with its pair.
        float posY = 24;

        // One coin lane per pair, read back in order by the coin pass.
        ArrayList<Integer> laneDistances = new ArrayList<Integer>();

        // Creating the cars
        for (int i = 0; i < carPairCount; i++) {
            // One upper car for one period
            // We make sure not the whole roads are full
            int indexTexture = MathUtils.random(0, upLimit);
            // Any car model may appear in any lane; the two cars of a pair draw their textures
            // independently.
            TexturePair texturePair = Assets.nonPlayerCars.get(indexTexture);
            // Lane of the pair's first car, uniform over 0 to 3.
            int carPosIndex = MathUtils.random(0, 3);
            car = new Car(world, carWidth, carHeight, new Vector2(lanes[carPosIndex].getX(), posY), 3.141593f, level.normalPower,
                    30, level.normalMaxSpeed, lanes[carPosIndex],
                    texturePair.getUpTexture(), texturePair.getDownTexture(), level.normalDensity);
            // Lets the Box2D body rotate, for example after a hit; every car placed by these
            // generators gets this call.
            car.body.setFixedRotation(false);

            // Adding the coin's corresponding places if only upper car is created in a row
            int availableLane = (carPosIndex + 2) % 4;
            // (carPosIndex + 2) % 4 swaps 0 with 2 and 1 with 3. The coin lane is one above the
            // smaller of the two, so the pair (0, 2) gives lane 1 and the pair (1, 3) gives lane
            // 2, which is always the lane between the cars.
            int coinPos = Math.min(carPosIndex, availableLane);
            laneDistances.add(coinPos + 1);

            // Lower car for that period
            float secondCarY = posY + 22;
            indexTexture = MathUtils.random(0, upLimit);
            texturePair = Assets.nonPlayerCars.get(indexTexture);
            car = new Car(world, carWidth, carHeight, new Vector2(lanes[availableLane].getX(), secondCarY), 3.141593f, level.normalPower,
                    30, level.normalMaxSpeed, lanes[availableLane],
                    texturePair.getUpTexture(), texturePair.getDownTexture(), level.normalDensity);
            car.body.setFixedRotation(false);

            // Both cars of the pair are counted. The coin lane was recorded before the end test
            // below, so every pair that gets created also gets exactly one coin.
            level.carCreatedCount+=2;

            // Next pair 46 further: 24 and 46, then 70 and 92. Generation ends once posY passes
            // the level distance minus one world height, even if carPairCount is not yet used up.
            posY +=  46;
            if (posY <= level.distance - AppSettings.WORLD_HEIGHT_METER){
                continue;
            }
            break;
        }

        posY = 24;
        int coinPos;
        float coinY;
        // Exactly one coin per recorded pair.
        level.coinCreatedCount = laneDistances.size();
        for ( int i = 0; i < laneDistances.size(); i++){
            coinPos = laneDistances.get(i);
            // Coin y lies 10 to 14 past the pair start; with posY 24 that is 34 to 38, between the
            // cars at 24 and 46.
            int coinOffset = MathUtils.random(10, 14);
            coinY = posY + coinOffset;
            new Coin(world, 1f, 1f, new Vector2(lanes[coinPos].getX(), coinY), Assets.coin, lanes[coinPos]);
            // Same 46 step as the car pass, so coin i stays inside pair i.
            posY += 46;
        }
    }

    /**
     * Level 10 builds rows made of a first car and a second car 16 further in another lane. Listed
     * rows also add a third car level with the second and two coins next to the trio. Listed rows
     * give the first car a one-lane move, and listed three-car rows give one car a speed movement.
     */
    private void createLevel10() {
        Level level = PlayScreen.currentLevel;

        // Row numbers that get a third car, matched in order through x. makeTwin also needs x
        // below length - 8, so at most 25 of the 33 entries can ever be used.
        final int[] duplicateCar = {2, 3, 4, 6, 7, 8, 10, 11, 12, 14, 15, 17, 18, 20, 22, 24, 25, 26, 28, 30, 32, 33, 34, 36, 38, 40, 42, 44, 45, 47, 49, 52, 190};
        // Row numbers whose first car gets a one-lane move, matched in order through j. The
        // entries must stay ascending: i only grows by one per row, and j only moves on when there
        // is a match.
        final int[] changeLane = {3, 5, 8, 11, 13, 16, 19, 22, 24, 28, 32, 35, 37, 41, 44, 45, 47, 50, 55, 57, 60, 63, 65, 68, 70, 73};
        // Row numbers for a speed movement, matched through moveIndex. The check runs only on rows
        // where a third car was actually placed, so an entry for any other row is never matched
        // and holds back every entry after it.
        final int[] moveCar = {2, 3, 4, 6, 7, 8, 10, 11, 12, 14, 15, 17, 18, 20, 22, 24, 25, 26, 28, 30, 32, 33, 34, 36, 38, 40, 42, 44, 45, 47, 49, 52, 190};


        // Index into duplicateCar; it moves on only when a third car is made.
        int x = 0;
        // y of the current row's first car.
        float posY = 20;
        float singleCoinY, secondCarY;
        int j = 0;
        // Row number, compared against all three lists.
        int i = 0;
        int moveIndex = 0;


        // Coin spots gathered while the cars are made; they become Coin objects only after the
        // loop.
        ArrayList<LaneDistance> laneDistances = new ArrayList<LaneDistance>();

        // Set once a twin gets a negative offset; from then on the speed movement goes to the car ahead of the twin
        boolean decreaseOffset = false;
        // Creating cars, their coin's corresponding places if only upper car is created in a row

        int carPairCount = level.distance - 14;

        // carPairCount is a y limit, not a count: every car and coin y is tested against
        // level.distance - 14. A plain row takes 32 (second car 16 in, next row 16 after that); a
        // row with a third car takes 39, because the next row is pushed 7 further.
        while ( posY < carPairCount) {
            // One upper car for one period
            int indexTexture = MathUtils.random(0, upLimit);
            TexturePair texturePair = Assets.nonPlayerCars.get(indexTexture);
            int carPosIndex = MathUtils.random(0, 3);
            // posTwin comes from the three lanes not holding the first car, so the two cars of a
            // row never share a lane.
            int posTwin = remainingThreeLanes(carPosIndex)[MathUtils.random(0, 2)];
            car = new Car(world, carWidth, carHeight, new Vector2(lanes[carPosIndex].getX(), posY), 3.141593f, level.normalPower,
                    30, level.normalMaxSpeed, lanes[carPosIndex],
                    texturePair.getUpTexture(), texturePair.getDownTexture(), level.normalDensity);
            // The j < changeLane.length test keeps the read in bounds once every entry is used.
            if(j < changeLane.length && changeLane[j] == i) {
                car.setSelfMovementEnabled(true);
                int laneId = car.getLane().getId();
                // Lanes 0 and 1 step up one id and lanes 2 and 3 step down one, so the target
                // always stays in 0 to 3: 0 to 1, 1 to 2, 2 to 1, 3 to 2.
                int sideLane = (laneId == 0 || laneId == 1) ? laneId + 1 : laneId - 1;
                car.movements.add(new Movement(Car.Movements.ONE_LANE_MOVEMENT, sideLane));
                j++;
            }

            car.body.setFixedRotation(false);

            // Lower car for that period
            singleCoinY = MathUtils.random(13, 15) + posY;
            // The coin for a plain row was drawn just above at 13 to 15 past the first car, short
            // of this second car at 16.
            secondCarY = posY + 16;
            // A second car past the limit ends the whole loop, so no later row or coin is added.
            if (secondCarY > carPairCount) {
                break;
            }
            indexTexture = MathUtils.random(0, upLimit);
            texturePair = Assets.nonPlayerCars.get(indexTexture);
            car = new Car(world, carWidth, carHeight, new Vector2(lanes[posTwin].getX(), secondCarY), 3.141593f, level.normalPower,
                    30, level.normalMaxSpeed, lanes[posTwin],
                    texturePair.getUpTexture(), texturePair.getDownTexture(), level.normalDensity);
            car.body.setFixedRotation(false);

            // A third car is made on a row that matches the next duplicateCar entry while fewer
            // than 25 third cars have been used (33 entries minus 8).
            boolean makeTwin = (i == duplicateCar[x]) && x < duplicateCar.length - 8;
            if(makeTwin) {
                x++;
                level.carCreatedCount++;
                // The third lane comes from the two lanes held by neither car, so all three cars
                // differ; cars in lanes 1 and 3 leave lane 0 or 2.
                int twinCarIndex = remainingTwoLanes(carPosIndex, posTwin)[MathUtils.random(0, 1)];

                // The third car sits at secondCarY + offset, anywhere from 4 behind to 4 past the
                // second car.
                int offset = MathUtils.random(-4, 4);
                indexTexture = MathUtils.random(0, upLimit);
                texturePair = Assets.nonPlayerCars.get(indexTexture);
                float coinY;
                int coinLane;
                // With offset 0 or more, the coins go in the third car's lane, 14 to 15 past it.
                // For example, secondCarY 36 and offset 2 put coins at 52 or 53 and 2 after that.
                if ((offset >= 0)) {
                    coinY = offset + secondCarY + MathUtils.random(14, 15);
                    coinLane = twinCarIndex;
                } else {
                    // With a negative offset, the coins go in the second car's lane, 13 to 15 past
                    // that car, since the third car now trails the second.
                    coinY = secondCarY + MathUtils.random(13, 15);
                    coinLane = posTwin;
                    decreaseOffset = true;
                }

                // A coin past the limit ends the loop before the coins or the third car are added.
                if (coinY > carPairCount) {
                    break;
                }
                // Two coins 2 apart in y, both on coinLane.
                for(int pairCoin = 0; pairCoin < 2; pairCoin++){
                    float pairCoinY = coinY + pairCoin*2;
                    laneDistances.add(new LaneDistance(coinLane, pairCoinY));
                }

                // In this level a third car past the limit is skipped and the row still finishes
                // normally, keeping its coins.
                if (offset + secondCarY <= carPairCount) {
                    // Keeps the second car so the speed movement can go to it instead of the third
                    // car once decreaseOffset is set.
                    Car movingCar = car;
                    car = new Car(world, carWidth, carHeight, new Vector2(lanes[twinCarIndex].getX(), offset + secondCarY), 3.141593f, level.normalPower,
                            30, level.normalMaxSpeed, lanes[twinCarIndex],
                            texturePair.getUpTexture(), texturePair.getDownTexture(), level.normalDensity);
                    car.body.setFixedRotation(false);
                    if (!decreaseOffset) {
                        movingCar = car;
                    }
                    if((moveIndex < moveCar.length) && (i == moveCar[moveIndex])) {
                        movingCar.setSelfMovementEnabled(true);
                        // Target speed is the level's normalLinear times 1.75 to 2.25; with
                        // normalLinear 3 that is 5.25 to 6.75.
                        movingCar.movements.add(new Movement(Car.Movements.SPEED, level.normalLinear * MathUtils.random(1.75f, 2.25f)));
                        moveIndex++;
                    }
                    // Pushes the next row 7 further, so posY becomes the second car's y plus 23.
                    secondCarY += 7;
                }
            } else {
                // A plain row gets one coin in the first car's lane, between that car and the
                // second car.
                laneDistances.add(new LaneDistance(carPosIndex, singleCoinY));
            }

            // Counts the row's two cars; a third car was counted on its own above.
            level.carCreatedCount+=2;

            posY = secondCarY + 16;
            i++;
        }

        // Coins are created only after all cars, one per gathered spot, and the stored count
        // equals the list size.
        level.coinCreatedCount = laneDistances.size();
        for ( int h = 0; h < laneDistances.size(); h++){
            LaneDistance laneDistance = laneDistances.get(h);
            new Coin(world, 1f, 1f, new Vector2(lanes[laneDistance.lane].getX(), laneDistance.posYMeter), Assets.coin, lanes[laneDistance.lane]);
        }
    }

    /**
     * Level 11 uses the level 10 layout plus one thing: on rows listed in oneRowCar, an extra car
     * is placed 5.8 to 7 further along in the first car's lane. A third car whose y would pass the
     * limit ends generation here instead of being skipped.
     */
    private void createLevel11() {
        Level level = PlayScreen.currentLevel;

        // Row numbers for a third car; as in level 10, only the first 25 entries can match.
        final int[] duplicateCar = {2, 3, 4, 6, 7, 8, 10, 11, 12, 14, 15, 17, 18, 20, 22, 24, 25, 26, 28, 30, 32, 33, 34, 36, 38, 40, 42, 44, 45, 47, 49, 52, 190};
        final int[] changeLane = {3, 5, 8, 11, 13, 16, 19, 22, 24, 28, 32, 35, 37, 41, 44, 45, 47, 50, 55, 57, 60, 63, 65, 68, 70, 73};
        final int[] moveCar = {2, 3, 4, 6, 7, 8, 10, 11, 12, 14, 15, 17, 18, 20, 22, 24, 25, 26, 28, 30, 32, 33, 34, 36, 38, 40, 42, 44, 45, 47, 49, 52, 190};
        // Cars one row 5, 8, 13, 16, 22, 24, 28, 37, 41, 44, 50, 55, 60
        final int[] oneRowCar = {5, 8, 13, 16, 22, 24, 28, 37, 41, 44, 50, 55, 60};


        // Index into duplicateCar.
        int x = 0;
        float posY = 20;
        int h = 0;
        float singleCoinY, secondCarY;
        // Index into changeLane.
        int j = 0;
        // Index into oneRowCar.
        int k = 0;
        int i = 0;
        int moveIndex = 0;


        // Coin spots turned into Coin objects after the loop.
        ArrayList<LaneDistance> laneDistances = new ArrayList<LaneDistance>();

        // Set once a twin gets a negative offset; from then on the speed movement goes to the car ahead of the twin
        boolean decreaseOffset = false;

        int carPairCount = level.distance - 14;

        // The limit is level.distance - 14. A plain row spans 32 in y and a three-car row 39, the
        // extra same-lane car adding nothing to the spacing.
        while ( posY < carPairCount) {
            // One upper car for one period
            System.out.println(i);
            int indexTexture = MathUtils.random(0, upLimit);
            TexturePair texturePair = Assets.nonPlayerCars.get(indexTexture);
            // The lane is drawn before the extra car so the extra car and the first car share it.
            int carPosIndex = MathUtils.random(0, 3);
            int posTwin = remainingThreeLanes(carPosIndex)[MathUtils.random(0, 2)];

            if((k < oneRowCar.length) && (i == oneRowCar[k])) {
                // With posY 100 the extra car lands at 105.8 to 107, ahead of the first car at 100
                // and short of the second car at 116.
                float randomDifferenceCarsDistance = MathUtils.random(5.8f, 7);
                car = new Car(world, carWidth, carHeight, new Vector2(lanes[carPosIndex].getX(), posY + randomDifferenceCarsDistance), 3.141593f, level.normalPower,
                        30, level.normalMaxSpeed, lanes[carPosIndex],
                        texturePair.getUpTexture(), texturePair.getDownTexture(), level.normalDensity);
                // Counted here because the row count at the end of the loop covers only the first
                // and second cars.
                level.carCreatedCount++;
                k++;
            }
            // A fresh texture so that the extra car and the first car can look different.
            indexTexture = MathUtils.random(0, upLimit);
            texturePair = Assets.nonPlayerCars.get(indexTexture);
            car = new Car(world, carWidth, carHeight, new Vector2(lanes[carPosIndex].getX(), posY), 3.141593f, level.normalPower,
                    30, level.normalMaxSpeed, lanes[carPosIndex],
                    texturePair.getUpTexture(), texturePair.getDownTexture(), level.normalDensity);

            // Same side-lane rule as level 10: ids 0 and 1 step up, ids 2 and 3 step down.
            if(j < changeLane.length && changeLane[j] == i) {
                car.setSelfMovementEnabled(true);
                int laneId = car.getLane().getId();
                int sideLane = (laneId == 0 || laneId == 1) ? laneId + 1 : laneId - 1;
                car.movements.add(new Movement(Car.Movements.ONE_LANE_MOVEMENT, sideLane));
                j++;
            }


            car.body.setFixedRotation(false);

            // Lower car for that period
            singleCoinY = MathUtils.random(13, 15) + posY;
            // Second car 16 past the first car; past the limit the loop ends.
            secondCarY = posY + 16;
            if (secondCarY > carPairCount) {
                break;
            }
            indexTexture = MathUtils.random(0, upLimit);
            texturePair = Assets.nonPlayerCars.get(indexTexture);
            car = new Car(world, carWidth, carHeight, new Vector2(lanes[posTwin].getX(), secondCarY), 3.141593f, level.normalPower,
                    30, level.normalMaxSpeed, lanes[posTwin],
                    texturePair.getUpTexture(), texturePair.getDownTexture(), level.normalDensity);
            car.body.setFixedRotation(false);

            // Same cap as level 10: at most 25 third cars.
            boolean makeTwin = (i == duplicateCar[x]) && x < duplicateCar.length - 8;
            if(makeTwin) {
                x++;
                level.carCreatedCount++;
                // The third lane is one of the two lanes not yet used in this row.
                int twinCarIndex = remainingTwoLanes(carPosIndex, posTwin)[MathUtils.random(0, 1)];

                int offset = MathUtils.random(-4, 4);
                indexTexture = MathUtils.random(0, upLimit);
                texturePair = Assets.nonPlayerCars.get(indexTexture);
                float coinY;
                int coinLane;
                // A non-negative offset puts the coins 14 to 15 past the third car in its lane; a
                // negative one puts them 13 to 15 past the second car in the second car's lane and
                // sets decreaseOffset.
                if ((offset >= 0)) {
                    coinY = offset + secondCarY + MathUtils.random(14, 15);
                    coinLane = twinCarIndex;
                } else {
                    coinY = secondCarY + MathUtils.random(13, 15);
                    coinLane = posTwin;
                    decreaseOffset = true;
                }

                // A coin past the limit ends the loop before anything of the third car is added.
                if (coinY > carPairCount) {
                    break;
                }
                for(int pairCoin = 0; pairCoin < 2; pairCoin++){
                    float pairCoinY = coinY + pairCoin*2;
                    laneDistances.add(new LaneDistance(coinLane, pairCoinY));
                }

                // Unlike level 10, a third car past the limit ends the whole loop, after its two
                // coins have already been recorded.
                if (offset + secondCarY > carPairCount) {
                    break;
                }
                // Keeps the second car so it can take the speed movement once decreaseOffset is
                // set.
                Car movingCar = car;
                car = new Car(world, carWidth, carHeight, new Vector2(lanes[twinCarIndex].getX(), offset + secondCarY), 3.141593f, level.normalPower,
                        30, level.normalMaxSpeed, lanes[twinCarIndex],
                        texturePair.getUpTexture(), texturePair.getDownTexture(), level.normalDensity);
                car.body.setFixedRotation(false);
                if (!decreaseOffset) {
                    movingCar = car;
                }
                if((moveIndex < moveCar.length) && (i == moveCar[moveIndex])) {
                    movingCar.setSelfMovementEnabled(true);
                    // Speed is normalLinear times 1.75 to 2.25.
                    movingCar.movements.add(new Movement(Car.Movements.SPEED, level.normalLinear * MathUtils.random(1.75f, 2.25f)));
                    moveIndex++;
                }
                // Next row starts at the second car's y plus 23.
                secondCarY += 7;
            } else {
                // A plain row gets one coin in the first car's lane, 13 to 15 past it.
                laneDistances.add(new LaneDistance(carPosIndex, singleCoinY));
            }

            level.carCreatedCount+= 2;

            posY = secondCarY + 16;
            i++;
        }

        // One Coin per gathered spot, after all cars exist.
        level.coinCreatedCount = laneDistances.size();
        for ( h = 0; h < laneDistances.size(); h++){
            LaneDistance laneDistance = laneDistances.get(h);
            new Coin(world, 1f, 1f, new Vector2(lanes[laneDistance.lane].getX(), laneDistance.posYMeter), Assets.coin, lanes[laneDistance.lane]);
        }
    }

    /**
     * Level 12 has the same row layout as level 11 under longer names: an optional car 5.8 to 7
     * ahead in the first lane, a first car that may change lane, a second car 16 further, and on
     * listed rows a side car with two coins and a possible speed boost. Any second car, side car
     * or coin that would pass the limit ends generation.
     */
    private void createLevel12() {
        Level level = PlayScreen.currentLevel;

        //Side car spawn times
        int[] car2SpawnLanes = {2, 3, 4, 5, 7, 8, 9, 11, 12, 15, 17, 19, 21, 22, 24, 26, 28, 30, 32, 33, 34, 36, 38, 40,
                42, 44, 45, 47, 49, 52, 54, 56, 57, 58, 60, 61, 63, 65, 68, 190};

        // Counter values whose first car gets a one-lane move, matched in ascending order through
        // oneLaneChangeTimesIndex.
        int[] oneLaneChangeTimes = {2, 4, 6, 8, 10,
                13, 16, 17, 22, 24,
                27, 29, 32, 35, 37,
                41, 44, 45, 47, 50,
                55, 57, 60, 63, 65,
                68, 70, 73,};

        //SpeedBoosts
        int[] speedTimes = {2, 3, 4, 5, 7, 8, 9, 11, 12, 15, 17, 19, 21, 22, 24, 26, 28, 30, 32, 33, 34, 36, 38, 40, 42
                , 44, 45, 47, 49, 52, 54, 56, 57, 58, 60, 61, 63, 65, 68, 190};

        // Counter values that get an extra car in the first car's lane, 5.8 to 7 further along.
        int[] extraCarCreateTimes = {4, 7, 13, 16, 22, 24, 26, 29, 35, 41, 44, 46, 50, 53, 55, 58, 60};

        // y of the current row's first car.
        float countTotalMeterLoop = 20;
        ArrayList<LaneDistance> ldCreateList = new ArrayList<>();
        // Index into car2SpawnLanes; only the first 25 entries can be used because of the test
        // below.
        int enemyCarGenerationTimesIndex = 0;
        // Upper y limit for every car and coin in this level.
        int distanceEnd = level.distance - 14;
        int oneLaneChangeTimesIndex = 0;
        int speedBoostIndex = 0;
        int extraCarCreateIndex = 0;
        // Once set, it stays set: from then on the speed boost goes to the second car, not the
        // side car.
        boolean isThirdCarBehind = false;
        // Row number compared with all four lists.
        int counter = 0;
        // A plain row spans 32 (16 and 16) and a row with a side car 39, because the side car adds
        // 7 before the next row.
        while (countTotalMeterLoop < distanceEnd) {
            System.out.println(counter);
            //Generating first car at beginning
            int randomAssetIndex_first = MathUtils.random(0, upLimit);
            TexturePair texturePairRandom1 = Assets.nonPlayerCars.get(randomAssetIndex_first);
            int firstLaneChoose = MathUtils.random(0, 3);
            int[] laneIndexLeftThree = remainingThreeLanes(firstLaneChoose);
            // The second car's lane is one of the three lanes other than the first car's.
            int secondLaneChoose = laneIndexLeftThree[MathUtils.random(0, 2)];

            if (extraCarCreateIndex < extraCarCreateTimes.length) {
                if (counter == extraCarCreateTimes[extraCarCreateIndex]) {
                    // With the row at 300 the extra car lands at 305.8 to 307, ahead of the first
                    // car and short of the second at 316.
                    float extraCarAdditionMeter = MathUtils.random(5.8f, 7);
                    car = new Car(world, carWidth, carHeight, new Vector2(lanes[firstLaneChoose].getX(),
                            countTotalMeterLoop + extraCarAdditionMeter), 3.141593F,
                            level.normalPower, 30, level.normalMaxSpeed,
                            lanes[firstLaneChoose], texturePairRandom1.getUpTexture(),
                            texturePairRandom1.getDownTexture(), level.normalDensity);
                    // Counted here because the end-of-row count covers only the first and second
                    // cars.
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
                if (oneLaneChangeTimes[oneLaneChangeTimesIndex] == counter) {
                    car.setSelfMovementEnabled(true);
                    int carInitialLaneId = car.getLane().getId();
                    int targetLaneIdAddition = 0;
                    // Ids 0 and 1 step up one lane and ids 2 and 3 step down one, so the target
                    // stays inside 0 to 3.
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
            float coinLoopYPosValue = countTotalMeterLoop + MathUtils.random(13, 15);
            //Generating second car 16 meter later
            float generatingCarYPos =countTotalMeterLoop + 16;
            // When the second car would pass the limit, the else branch at the end ends
            // generation.
            if (generatingCarYPos <= distanceEnd) {
                int randomAssetIndex_second = MathUtils.random(0, upLimit);
                TexturePair texturePairRandom2 = Assets.nonPlayerCars.get(randomAssetIndex_second);
                car = new Car(world, carWidth, carHeight, new Vector2(lanes[secondLaneChoose].getX(),
                        generatingCarYPos), 3.141593F, level.normalPower,
                        30, level.normalMaxSpeed, lanes[secondLaneChoose], texturePairRandom2.getUpTexture(),
                        texturePairRandom2.getDownTexture(), level.normalDensity);

                car.body.setFixedRotation(false);
                //Side cars
                if (counter == car2SpawnLanes[enemyCarGenerationTimesIndex] && enemyCarGenerationTimesIndex < 25) {
                    enemyCarGenerationTimesIndex++;
                    level.carCreatedCount++;

                    // The side car's lane is one of the two lanes not used by the first and second
                    // cars.
                    int[] thirdLaneIdOptions = remainingTwoLanes(firstLaneChoose, secondLaneChoose);
                    int thirdLaneChoose = thirdLaneIdOptions[MathUtils.random(0, 1)];


                    // The side car sits 4 behind to 4 past the second car.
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
                        // Never reset within the level.
                        isThirdCarBehind = true;
                    }
                    // Coins past the limit end generation before the side car is placed.
                    if (meterValueLoop3 <= distanceEnd) {
                        for (int coinLoop = 0; coinLoop < 2; coinLoop++) {
                            // Two coins 2 apart; for example, generatingCarYPos 36 with difference
                            // 1 puts them at 51 or 52 and 2 after.
                            float coinLoopYPos = meterValueLoop3 + coinLoop * 2;
                            ldCreateList.add(new LaneDistance(coinLoopLaneValue, coinLoopYPos));
                        }
                        // A side car past the limit also ends generation, after its coins were
                        // already recorded.
                        if (differenceBetweenCar2and3 + generatingCarYPos <= distanceEnd) {
                            // Keeps the second car in case isThirdCarBehind routes the boost to
                            // it.
                            Car carToSpeedUp = car;
                            car = new Car(world, carWidth, carHeight,
                                    new Vector2(lanes[thirdLaneChoose].getX(),
                                            differenceBetweenCar2and3 + generatingCarYPos), 3.141593F,
                                    level.normalPower, 30,
                                    level.normalMaxSpeed, lanes[thirdLaneChoose],
                                    texturePairRandom3.getUpTexture(), texturePairRandom3.getDownTexture(),
                                    level.normalDensity);
                            car.body.setFixedRotation(false);
                            if (!isThirdCarBehind) {
                                carToSpeedUp = car;
                            }

                            if (speedBoostIndex < speedTimes.length) {
                                if (counter == speedTimes[speedBoostIndex]) {
                                    carToSpeedUp.setSelfMovementEnabled(true);
                                    carToSpeedUp.movements.add(new Movement(Car.Movements.SPEED,
                                            level.normalLinear * MathUtils.random(1.75f, 2.25f)));
                                    speedBoostIndex++;
                                }
                            }

                            // Adds 7 so the next row starts 23 past the second car instead of 16.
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
            // The two row cars; extra and side cars were counted where they were made.
            level.carCreatedCount += 2;
            // Next row 16 past the second car, or 23 past it after a side car.
            countTotalMeterLoop = generatingCarYPos + 16;
            counter++;
        }
        // Coins are placed after all cars, one per gathered spot.
        level.coinCreatedCount = ldCreateList.size();
        for (int ldIndex = 0; ldIndex < ldCreateList.size(); ldIndex++) {
            LaneDistance laneDistance = ldCreateList.get(ldIndex);
            new Coin(world, 1, 1, new Vector2(lanes[laneDistance.lane].getX(),
                    laneDistance.posYMeter), Assets.coin, lanes[laneDistance.lane]);
        }
    }

    /**
     * Level 13 repeats the level 12 logic with wider spacing. The extra car sits 7.5 to 9 ahead,
     * the plain-row coin 18 to 20 past the first car, the second car 19 past it, and the next row
     * 19 past the second car. So rows step 38 apart, or 45 after a side car.
     */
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

        // Counter values that get an extra car 7.5 to 9 further along in the first car's lane.
        int[] extraCarCreateTimes = {4, 7, 13, 16, 22, 24, 26, 29, 35, 41, 44, 46, 50, 53, 55, 58, 60};

        // Index into car2SpawnLanes, capped at 25 uses by the test below.
        int car2GeneratingIndex = 0;
        // y of the current row's first car.
        float distanceLoopValue = 20;
        ArrayList<LaneDistance> ldCreateList = new ArrayList<>();
        int counter = 0;
        // Upper y limit for cars and coins.
        int distanceEnd = level.distance - 14;
        int oneLaneChangeTimesIndex = 0;
        int speedBoostIndex = 0;
        int extraCarCreateIndex = 0;
        // Stays set once any side car falls behind the second car, sending all later boosts to the
        // second car.
        boolean isThirdCarBehind = false;
        while (distanceLoopValue < distanceEnd) {
            System.out.println(counter);
            //Generating first car at beginning
            int randomAssetIndex_first = MathUtils.random(0, upLimit);
            TexturePair texturePairRandom1 = Assets.nonPlayerCars.get(randomAssetIndex_first);
            int firstLaneChoose = MathUtils.random(0, 3);
            int[] laneIndexLeftThree = remainingThreeLanes(firstLaneChoose);
            int secondLaneChoose = laneIndexLeftThree[MathUtils.random(0, 2)];

            if (extraCarCreateIndex < extraCarCreateTimes.length) {
                if (counter == extraCarCreateTimes[extraCarCreateIndex]) {
                    // With the row at 200 the extra car lands at 207.5 to 209, short of the second
                    // car at 219.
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
                if (oneLaneChangeTimes[oneLaneChangeTimesIndex] == counter) {
                    car.setSelfMovementEnabled(true);
                    int carInitialLaneId = car.getLane().getId();
                    int targetLaneIdAddition = 0;
                    // Ids 0 and 1 move up one lane and ids 2 and 3 move down one.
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
            // Past the limit, the else branch at the end stops generation.
            if (generatingCarYPos <= distanceEnd) {
                int randomAssetIndex_second = MathUtils.random(0, upLimit);
                TexturePair texturePairRandom2 = Assets.nonPlayerCars.get(randomAssetIndex_second);
                car = new Car(world, carWidth, carHeight, new Vector2(lanes[secondLaneChoose].getX(),
                        generatingCarYPos), 3.141593F, level.normalPower,
                        30, level.normalMaxSpeed, lanes[secondLaneChoose], texturePairRandom2.getUpTexture(),
                        texturePairRandom2.getDownTexture(), level.normalDensity);
                car.body.setFixedRotation(false);
                //Side cars
                if (counter == car2SpawnLanes[car2GeneratingIndex] && car2GeneratingIndex < 25) {
                    car2GeneratingIndex++;
                    level.carCreatedCount++;

                    int[] thirdLaneIdOptions = remainingTwoLanes(firstLaneChoose, secondLaneChoose);
                    int thirdLaneChoose = thirdLaneIdOptions[MathUtils.random(0, 1)];


                    // The side car sits within 4 of the second car, on either side.
                    int differenceBetweenCar2and3 = MathUtils.random(-4, 4);
                    int randomAssetIndex_third = MathUtils.random(0, upLimit);
                    TexturePair texturePairRandom3 = Assets.nonPlayerCars.get(randomAssetIndex_third);
                    float meterValueLoop3;
                    int coinLoopLaneValue;
                    //Coins go behind the third car, or behind the second car if the third one is below it
                    if (differenceBetweenCar2and3 >= 0) {
                        // For example, the second car at 39 with difference 3 puts the coins at 56
                        // or 57 and 2 after, in the side car's lane.
                        meterValueLoop3 = differenceBetweenCar2and3 + generatingCarYPos +
                                MathUtils.random(14, 15);
                        coinLoopLaneValue = thirdLaneChoose;
                    } else {
                        meterValueLoop3 = generatingCarYPos + MathUtils.random(13, 15);
                        coinLoopLaneValue = secondLaneChoose;
                        isThirdCarBehind = true;
                    }
                    // A coin past the limit ends generation.
                    if (meterValueLoop3 <= distanceEnd) {
                        for (int coinLoop = 0; coinLoop < 2; coinLoop++) {
                            float coinLoopYPos = meterValueLoop3 + coinLoop * 2;
                            ldCreateList.add(new LaneDistance(coinLoopLaneValue, coinLoopYPos));
                        }
                        // A side car past the limit ends generation after its coins are recorded.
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
                            if (!isThirdCarBehind) {
                                carToSpeedUp = car;
                            }

                            if (speedBoostIndex < speedTimes.length) {
                                if (counter == speedTimes[speedBoostIndex]) {
                                    carToSpeedUp.setSelfMovementEnabled(true);
                                    carToSpeedUp.movements.add(new Movement(Car.Movements.SPEED,
                                            level.normalLinear * MathUtils.random(1.75f, 2.25f)));
                                    speedBoostIndex++;
                                }
                            }

                            // Side-car rows move the next row 7 further.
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
            // Next row 19 past the second car: 20, 39, then 58 for a plain row.
            distanceLoopValue = generatingCarYPos + 19;
            counter++;
        }
        // One Coin per gathered spot, after every car exists.
        level.coinCreatedCount = ldCreateList.size();
        for (int ldIndex = 0; ldIndex < ldCreateList.size(); ldIndex++) {
            LaneDistance laneDistance = ldCreateList.get(ldIndex);
            new Coin(world, 1, 1, new Vector2(lanes[laneDistance.lane].getX(),
                    laneDistance.posYMeter), Assets.coin, lanes[laneDistance.lane]);
        }
    }

	/**
	 * Builds the traffic and coin layout of level 14, placing cars and coins
	 * row by row until the end of the level is reached.
	 */
	private void createLevel14() {
		// Settings of the level being built, shared through PlayScreen.
		Level currentLevel = PlayScreen.currentLevel;

		// Rows whose second car gets a third car beside it, read through coupleRowCounter; only
		// the first 25 entries can match because of the counter test.
		int[] pairRowsFor14 = new int[] { 2, 3, 4, 5, 7, 8, 9, 11, 12, 15, 17,
				19, 21, 22, 24, 26, 28, 30, 32, 33, 34, 36, 38, 40, 42, 44,
				45, 47, 49, 52, 54, 56, 57, 58, 60, 61, 63, 65, 68, 190 };
		// Rows whose first car gets a random movement, matched in order through
		// singleMovementCounter.
		int[] singleRowsFor14 = new int[] { 2, 4, 6, 8, 10, 13, 16, 17, 22, 24,
				27, 29, 32, 35, 37, 41, 44, 45, 47, 50, 55, 57, 60, 63, 65, 68,
				70, 73 };
		// Rows on which the third car, or the second car once checkedLane is set, gets a speed
		// movement.
		int[] speedRowsFor14 = new int[] { 2, 3, 4, 5, 7, 8, 9, 11, 12, 15, 17,
				19, 21, 22, 24, 26, 28, 30, 32, 33, 34, 36, 38, 40, 42, 44,
				45, 47, 49, 52, 54, 56, 57, 58, 60, 61, 63, 65, 68, 190 };

		// Rows that get one extra car 7.5 to 9 ahead in the first car's lane.
		int[] separatedRowsFor14 = new int[] { 4, 7, 13, 16, 22, 24, 29, 41,
				44, 46, 50, 53, 55, 58, 60 };
		// Rows that get two cars in the first car's lane, one ahead and one behind; these are
		// checked only when the row is not a separatedRowsFor14 match.
		int[] couple2SeparatedRowsFor14 = new int[] { 2, 8, 14, 27, 35, 38 };

		int coupleRowCounter = 0;
		// y of the current row's first car.
		float previousDistance = 20.0f;
		// for coins
		ArrayList<LaneDistance> laneDistanceArrayList = new ArrayList<LaneDistance>();
		int counter = 0;
		// Upper y limit for every car and coin.
		int lastDistance = currentLevel.distance - 14;
		// One index per list; each one moves on only when its list matches the current counter.
		int singleMovementCounter = 0, speedMovementCounter = 0, noCheckCounter = 0, couple2SeparatedCounter = 0;
		// stays set once a pair row has been shifted backwards
		boolean checkedLane = false;

		// A plain row spans 38 (second car 19 in, next row 19 after); a three-car row spans 49,
		// because yPos gains 11 more.
		while (previousDistance < lastDistance) {
			System.out.println(counter);
			int randomIndex = MathUtils.random(0, upLimit);
			TexturePair texturePair = Assets.nonPlayerCars.get(randomIndex);
			int randomLane = MathUtils.random(0, 3);
			// The second car's lane is drawn from the three lanes other than randomLane.
			int[] couple = remainingThreeLanes(randomLane);
			int coupleX = couple[MathUtils.random(0, 2)];

			if (noCheckCounter < separatedRowsFor14.length
					&& counter == separatedRowsFor14[noCheckCounter]) {
				// With previousDistance 300 this car lands at 307.5 to 309, well short of the
				// second car at 319.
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
				// With previousDistance 200 and separation 8.7, the cars land at 208.7 and 191.3;
				// only the one behind gets the lane change below.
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
				// Only the trailing car is enabled; the leading one keeps plain driving.
				car.setSelfMovementEnabled(true);

				int firstUltimateLane = car.getLane().getId();
				int secondUltimateLane;

				// Ids 0 and 1 move up one lane and ids 2 and 3 move down one, keeping the target
				// in 0 to 3.
				if (firstUltimateLane == 0 || firstUltimateLane == 1) {
					secondUltimateLane = firstUltimateLane + 1;
				} else {
					secondUltimateLane = firstUltimateLane - 1;
				}
				car.movements.add(new Movement(Car.Movements.ONE_LANE_MOVEMENT,
						secondUltimateLane));

				couple2SeparatedCounter++;
			}
			// The first car always gets a fresh texture, independent of any extra car built above.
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
				// A draw of 0 queues a lane change and 1 a speed of normalLinear times 1.25 to
				// 2.25; a 2 matches no case, so the car is enabled for self movement with nothing
				// queued.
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
			// Lets the first car's body rotate under physics.
			car.body.setFixedRotation(false);

			// Coin spot for a row without a third car, just short of the second car at 19.
			float singleCoinYPos = previousDistance + MathUtils.random(18, 20);

			float yPos = previousDistance + 19.0f;

			// A second car past the limit sends control to the else branch, which ends generation.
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

				// The pair list is read for the current counter before the 25-use cap is tested.
				int pairRow = pairRowsFor14[coupleRowCounter];
				if (counter == pairRow && coupleRowCounter < 25) {
					coupleRowCounter++;
					currentLevel.carCreatedCount++;
					// The third car's lane is one of the two lanes held by neither row car.
					int[] coupled = remainingTwoLanes(randomLane, coupleX);
					int coupledX = coupled[MathUtils.random(0, 1)];
					// Offset of the third car from the second, from -4 to 4.
					int nextYPosScale = MathUtils.random(-4, 4);
					float nextYPos;
					int coinLane;

					int randomIndex4 = MathUtils.random(0, upLimit);
					TexturePair texturePair4 = Assets.nonPlayerCars
							.get(randomIndex4);

					// negatif kaydirma
					if (nextYPosScale < 0) {
						// With a negative offset, the coins go 13 to 15 past the second car in its
						// lane, and checkedLane routes all later speed movements to the second
						// car.
						nextYPos = yPos + MathUtils.random(13, 15);
						coinLane = coupleX;
						checkedLane = true;
					} else {
						// With offset 0 or more, the coins go in the third car's lane: yPos 219
						// and offset 2 give 235 or 236.
						nextYPos = yPos + nextYPosScale
								+ MathUtils.random(14, 15);
						coinLane = coupledX;
					}

					// A coin past the limit ends generation before the third car is made.
					if (nextYPos <= lastDistance) {
						int coinCount = 2;
						for (int j = 0; j < coinCount; j++) {
							// Two coins 2 apart.
							float coinY = nextYPos + 2.0f * j;
							laneDistanceArrayList.add(new LaneDistance(
									coinLane, coinY));
						}
						// A third car past the limit ends generation, after its coins are
						// recorded.
						if (yPos + nextYPosScale <= lastDistance) {
							// Keeps the second car in case checkedLane sends the speed to it.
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
							// While checkedLane is unset, the third car takes the speed movement.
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
						// Adds 11, so the next row begins 30 past the second car instead of 19.
						yPos += 11.0f;
					} else {
						break;
					}

				} else {
					// A plain row gets one coin in the first car's lane.
					laneDistanceArrayList.add(new LaneDistance(randomLane, singleCoinYPos));
				}
				// The first and second cars; extra and third cars were counted where they were
				// made.
				currentLevel.carCreatedCount += 2;

				// With yPos 219 on a plain row, the next row starts at 238.
				previousDistance = yPos + 19.0f;
				counter++;
			} else {
				break;
			}
		}

		// Coins are placed only after all cars, one per gathered spot.
		currentLevel.coinCreatedCount = laneDistanceArrayList.size();
		for (int i = 0; i < laneDistanceArrayList.size(); i++) {
			LaneDistance currentLaneDistance = laneDistanceArrayList.get(i);
			new Coin(world, 1.0f, 1.0f, new Vector2(lanes[currentLaneDistance.lane]
					.getX(), currentLaneDistance.posYMeter),
					Assets.coin, lanes[currentLaneDistance.lane]);
		}
	}

    /**
     * Level 15 builds rows 42 apart: a first car, then a second car 21 later in another lane.
     * Listed rows add a car ahead, a car pair around the first car, a random movement, or a third
     * car with coins and a speed boost, in which case the row spacing becomes 55. Any piece past
     * the limit ends generation.
     */
    private void createLevel15() {

        Level level = PlayScreen.currentLevel;

        // Rows that get a third car, read through indexTwoLaneCars; only the first 25 entries can
        // match because of the cap test.
        int[] possibleTwoLanesCars = {2, 3, 5, 7, 11, 12, 15, 17, 21, 22, 24, 26,
                30, 32, 34, 36, 38, 40, 44, 45, 47, 49, 52, 54, 56, 57, 58, 60, 61, 63, 65, 68, 190};

        // Rows whose first car gets a random movement, read through indexAnim180.
        int[] possibleCar180Anim = {2, 4, 6, 8, 10, 13, 16, 17, 22, 24, 27, 29, 32, 35, 37, 41, 44, 45, 47, 50, 55, 57,
                60, 63, 65, 68, 70, 73};

        // Rows on which the chosen car of a three-car row gets a speed boost.
        int[] possibleCarSpeed = {2, 3, 5, 7, 11, 12, 15, 17, 21, 22, 24, 26, 30, 32, 34, 36, 38, 40, 44, 45, 47, 49, 52, 54, 56, 57, 58, 60, 61, 63, 65, 68, 190};

        // Rows that get one car 7.5 to 9 ahead in the first car's lane.
        int[] possibleCarQuickened = {4, 7, 13, 16, 22, 24, 29, 41, 44, 46, 50, 53, 55, 58, 60};

        // Rows that get a pair of cars 8.5 to 9 ahead of and behind the first car; checked only
        // when the row is not a possibleCarQuickened match.
        int[] possibleCarTest = {2, 5, 8, 9, 14, 19, 23, 26, 27, 30, 35, 38, 44, 48, 52, 55, 58, 60};

        int indexTwoLaneCars = 0;
        // y of the current row's first car; it also holds the second car's y after the += 21
        // below.
        float posYCalc = 20;
        ArrayList<LaneDistance> freeLanes = new ArrayList<>();


        // Row counter compared with all five lists.
        int levelSize = 0;
        // Upper y limit for every car and coin.
        final int levelDistance = level.distance - 14;
        int indexAnim180 = 0;
        int indexCarSpeed = 0;
        int indexQuickenedCars = 0;
        int indexTestingCars = 0;
        // Once set, stays set for the rest of the level
        boolean offsetAtLeftTop = false;
        // A plain row advances 21 + 21; a three-car row advances 21 + 13 + 21.
        while (posYCalc < levelDistance) {

            System.out.println(levelSize);

            int carTypeIndex = MathUtils.random(0, upLimit);
            TexturePair auxPair = Assets.nonPlayerCars.get(carTypeIndex);

            int chosenLaneIndex = MathUtils.random(0, 3);
            Lane chosenLane = lanes[chosenLaneIndex];
            int[] remainingChosenLanes = remainingThreeLanes(chosenLaneIndex);
            // The second car's lane is one of the other three.
            int randomRemainingLane = remainingChosenLanes[MathUtils.random(0, 2)];



            if (indexQuickenedCars < possibleCarQuickened.length && levelSize == possibleCarQuickened[indexQuickenedCars]) {

                // With posYCalc 400 this car lands at 407.5 to 409.
                float posCalc = MathUtils.random(7.5f, 9f);
                car = new Car(world, carWidth, carHeight, new Vector2(chosenLane.getX(), posYCalc + posCalc), 3.141593F, level.normalPower,
                        30, level.normalMaxSpeed, chosenLane, auxPair.getUpTexture(), auxPair.getDownTexture(), level.normalDensity);
                level.carCreatedCount++;
                indexQuickenedCars++;
            } else if (indexTestingCars < possibleCarTest.length && levelSize == possibleCarTest[indexTestingCars]) {

                // With posYCalc 400 and posCalc 8.8, the cars land at 408.8 and 391.2; only the
                // one behind gets a lane change.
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

                // Lanes 2 and 3 step down one id and lanes 0 and 1 step up one.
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
                // 0 queues a lane change, 1 a speed of normalLinear times 1.25 to 2.25, and 2
                // falls to the empty default, leaving the car enabled with nothing queued.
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
                        break;
                    case 1:
                        car.movements.add(new Movement(Car.Movements.SPEED, level.normalLinear * MathUtils.random(1.25f, 2.25f)));
                        break;
                    default:
                }
                indexAnim180++;
            }

            car.body.setFixedRotation(false);


            // Coin spot for a plain row, taken before posYCalc moves on; it lands 18 to 20 past
            // the first car, just short of the second car.
            float coinPosY = posYCalc + MathUtils.random(18, 20);
            // posYCalc now becomes the second car's y.
            posYCalc += 21;

            // A second car past the limit ends generation.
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


            // A third car is added on listed rows while fewer than 25 have been used.
            if (levelSize == possibleTwoLanesCars[indexTwoLaneCars] && indexTwoLaneCars < 25) {

                indexTwoLaneCars++;
                level.carCreatedCount++;

                // The third lane is one of the two lanes that neither row car uses.
                int[] carsTwoLanesLanes = remainingTwoLanes(chosenLaneIndex, randomRemainingLane);
                int twoLanesCarLane = carsTwoLanesLanes[MathUtils.random(0, 1)];
                // Offset of the third car from the second, from -4 to 4.
                int randomPosYTwo = MathUtils.random(-4, 4);

                carTypeIndex = MathUtils.random(0, upLimit);
                auxPair = Assets.nonPlayerCars.get(carTypeIndex);

                float secondPosY;
                int coinLane;
                // With a negative offset, the coins go 13 to 15 past the second car in its lane,
                // and offsetAtLeftTop is set.
                if (randomPosYTwo < 0) {

                    secondPosY = posYCalc + MathUtils.random(13, 15);
                    coinLane = randomRemainingLane;
                    offsetAtLeftTop = true;

                } else {

                    // With offset 0 or more, the coins go 14 to 15 past the third car in its lane;
                    // second car 421 and offset 3 give 438 or 439.
                    secondPosY = randomPosYTwo + posYCalc + MathUtils.random(14, 15);
                    coinLane = twoLanesCarLane;
                }

                // A coin past the limit ends generation.
                if (!(secondPosY <= levelDistance)) {
                    break;
                }

                for (int m = 0; m < 2; m++) {

                    // Two coins 2 apart.
                    freeLanes.add(new LaneDistance(coinLane, secondPosY + (2 * m)));
                }

                // A third car past the limit ends generation after its coins are recorded.
                if (!(randomPosYTwo + posYCalc <= levelDistance)) {
                    break;
                }

                // Keeps the second car in case offsetAtLeftTop sends the speed boost to it.
                Car speedCar = car;
                secondChosenLane = lanes[twoLanesCarLane];

                car = new Car(world, carWidth, carHeight, new Vector2(secondChosenLane.getX(), randomPosYTwo + posYCalc),
                        3.141593F, level.normalPower, 30,
                        level.normalMaxSpeed, secondChosenLane,
                        auxPair.getUpTexture(), auxPair.getDownTexture(), level.normalDensity);
                car.body.setFixedRotation(false);


                // While offsetAtLeftTop is unset, the third car takes the boost.
                if (!offsetAtLeftTop) {
                    speedCar = car;
                }

                if (indexCarSpeed < possibleCarSpeed.length && levelSize == possibleCarSpeed[indexCarSpeed]) {
                    speedCar.setSelfMovementEnabled(true);
                    // Boost of normalLinear times 1.75 to 2.25.
                    speedCar.movements.add(new Movement(Car.Movements.SPEED, level.normalLinear * MathUtils.random(1.75f, 2.25f)));
                    indexCarSpeed++;
                }

                // Adds 13, so the next row starts 34 past the second car instead of 21.
                posYCalc = posYCalc + 13;
            } else {
                // A plain row gets one coin in the first car's lane.
                freeLanes.add(new LaneDistance(chosenLaneIndex, coinPosY));

            }

            // Counts the two row cars.
            level.carCreatedCount += 2;

            posYCalc += 21;
            levelSize++;
        }

        // One Coin per gathered spot, after all cars.
        level.coinCreatedCount = freeLanes.size();
        for (int m = 0; m < freeLanes.size(); m++) {
            LaneDistance laneDistance = freeLanes.get(m);

            new Coin(world, 1, 1, new Vector2(lanes[laneDistance.lane].getX(), laneDistance.posYMeter), Assets.coin, lanes[laneDistance.lane]);
        }
    }

    /**
     * Level 16 builds rows 38 apart: a first car with a random movement, then a second car 19
     * later in another lane. From row 2 on, a pair of cars is added around the first car, the
     * trailing one changing lane. Listed rows add a third car near the second car, plus coins and
     * a speed boost, making that row 50 long.
     */
    private void createLevel16(){

        /******
         * Create cars *
         ******/

        //level power for cars
        Level level = PlayScreen.currentLevel;

        // Rows that get a third car, read through pairRowIndex while it is below 25.
        int pairRows [] = {2, 3, 5, 7, 11, 12, 15, 17, 21, 22, 32, 34, 36, 38, 40, 44, 45, 47, 49, 52, 54, 56, 57, 58, 60, 61, 63 ,65, 68, 190};
        // Rows on which the chosen car of a three-car row gets a speed boost.
        int speedRows [] = {2, 3, 5, 7, 11, 12, 15, 17, 21, 22, 32, 34, 36, 38, 40, 44, 45, 47, 49, 52, 54, 56, 57, 58, 60, 61, 63 ,65, 68, 190};
        // Single row that gets one car 6 to 7 ahead of the first car instead of the turning pair.
        int extraCarRows [] = {100};
        int turningRows [] = new int[100];
        // Fills turningRows with 2 to 101, so every row from 2 up to 101 gets the turning pair
        // unless it is the extraCarRows row.
        for (int i = 0, len = turningRows.length; i < len; i++) {
            turningRows[i] = i + 2;
        }

        //set variables
        int pairRowIndex = 0;
        // y of the current row's first car; it also holds the second car's y after += 19.
        float offset = 16 + 4;
        ArrayList<LaneDistance> laneCenter = new ArrayList<LaneDistance>();

        int row = 0;

        // Upper y limit for every car and coin.
        int endUp = level.distance - 14;

        int speedRowIndex = 0;
        int extraCarRowIndex = 0;
        int turningRowIndex = 0;

        //1 once coins went on the center lane: the center car then gets the speed up
        int coinOnCenter = 0;

        // Lane index of the second car, drawn fresh each row.
        int center;
        // A plain row advances 19 + 19; a three-car row advances 19 + 12 + 19.
        while(offset < endUp){
            System.out.println(row);
            //now, we set first DOUBLE CARS :

            int i = MathUtils.random(0, upLimit);

            //for example, we select i = 1, so we use this texture :
            TexturePair pair = Assets.nonPlayerCars.get(i);

            //FIRST TRACK
            int centerTrack = MathUtils.random(0, 3);

            // One of the three lanes other than centerTrack.
            center = remainingThreeLanes(centerTrack)[MathUtils.random(0, 2)];

            //init car on first track
            if(row == extraCarRows[extraCarRowIndex] && extraCarRowIndex < extraCarRows.length){
                // Row 100 only: one car 6 to 7 ahead in centerTrack.
                float distDiff = MathUtils.random(6f, 7f);
                car = new Car(world, carWidth, carHeight, new Vector2(lanes[centerTrack].getX(), offset + distDiff), 3.141593F, level.normalPower, 30, level.normalMaxSpeed, lanes[centerTrack], pair.getUpTexture(), pair.getDownTexture(), level.normalDensity);
                level.carCreatedCount++;
                extraCarRowIndex++;
            } else if ((turningRows.length > 0 && turningRowIndex < turningRows.length) && row == turningRows[turningRowIndex]){

                // With offset 300 and distDiff 7.5, the pair lands at 307.5 and 292.5 in
                // centerTrack; the one behind moves one lane.
                float distDiff = MathUtils.random(7f,8f);

                car = new Car(world, carWidth, carHeight, new Vector2(lanes[centerTrack].getX(), offset + distDiff), 3.141593F, level.normalPower, 30, level.normalMaxSpeed, lanes[centerTrack], pair.getUpTexture(), pair.getDownTexture(), level.normalDensity);
                level.carCreatedCount++;

                //get a second texturepair
                int i1 = MathUtils.random(0, upLimit);
                //for example, we select i = 1, so we use this texture :
                TexturePair pair1 = Assets.nonPlayerCars.get(i1);

                car = new Car(world, carWidth, carHeight, new Vector2(lanes[centerTrack].getX(),offset - distDiff), 3.141593F, level.normalPower, 30, level.normalMaxSpeed, lanes[centerTrack], pair1.getUpTexture(), pair1.getDownTexture(), level.normalDensity);
                level.carCreatedCount++;

                car.setSelfMovementEnabled(true);//On le rends move
                int currentLane = car.getLane().getId();
                int laneToGo;
                //choose lane too dgo
                if(currentLane == 0 || currentLane == 1){
                    laneToGo = currentLane + 1;
                } else{
                    // Ids 2 and 3 step down one, keeping the target inside 0 to 3.
                    laneToGo = currentLane - 1;
                }
                car.movements.add(new Movement(Car.Movements.ONE_LANE_MOVEMENT, laneToGo));
                turningRowIndex++;
            }

            //get a first texturepair
            int randI = MathUtils.random(0, upLimit);
            pair = Assets.nonPlayerCars.get(randI);
            car = new Car(world, carWidth, carHeight, new Vector2(lanes[centerTrack].getX(), offset), 3.141593F, level.normalPower, 30, level.normalMaxSpeed, lanes[centerTrack], pair.getUpTexture(), pair.getDownTexture(), level.normalDensity);


            int move = MathUtils.random(0, 2); // 0 ou 1 pour chaque voiture on les rends move...
            // A draw of 2 matches no case, so that car gets no movement and is not enabled for
            // self movement.
            switch (move) {
                case 0:
                    car.setSelfMovementEnabled(true);//On le rends move
                    int currentLane = car.getLane().getId();
                    int laneToGo;
                    //choose lane too dgo
                    if (currentLane == 0 || currentLane == 1) {
                        laneToGo = currentLane + 1;
                    } else {
                        laneToGo = currentLane - 1;
                    }
                    car.movements.add(new Movement(Car.Movements.ONE_LANE_MOVEMENT, laneToGo));
                    break;
                case 1:
                    car.setSelfMovementEnabled(true);//On le rends move
                    // Speed of normalLinear times 1.25 to 2.25.
                    car.movements.add(new Movement(Car.Movements.SPEED, level.normalLinear * MathUtils.random(1.25f, 2.25f)));
                    break;
            }

            car.body.setFixedRotation(false);

            // Coin spot for a plain row, 18 to 20 past the first car, just before the second car.
            float singleCoinY = offset + MathUtils.random(18, 20);

            // offset now holds the second car's y.
            offset += 19;

            if(offset > endUp)
                break;

            //--------------------------------------------------------------------------------------------------------------------
            //get a second texturepair
            int i1 = MathUtils.random(0, upLimit);
            //for example, we select i = 1, so we use this texture :
            TexturePair pair1 = Assets.nonPlayerCars.get(i1);
            //Get car for up track
            car = new Car(world, carWidth, carHeight, new Vector2(lanes[center].getX(), offset), 3.141593F, level.normalPower, 30, level.normalMaxSpeed, lanes[center], pair1.getUpTexture(), pair1.getDownTexture(), level.normalDensity);
            car.body.setFixedRotation(false);

            // A third car is added on listed rows while pairRowIndex is below 25.
            if(row == pairRows[pairRowIndex] && pairRowIndex < 25){
                pairRowIndex++;

                //second double car position

                level.carCreatedCount++;

                // The third car's lane is one of the two lanes held by neither row car.
                int normalLane = remainingTwoLanes(centerTrack, center)[MathUtils.random(0, 1)];

                //offset of the second position, from -4 -> 4, by integer
                int plus = MathUtils.random(-4, 4);

                //get a double texturepair
                int i2 = MathUtils.random(0, upLimit);
                //for example, we select i = 1, so we use this texture :
                TexturePair pair2 = Assets.nonPlayerCars.get(i2);

                float placeCoin;
                int lanePlace;

                // With a negative offset, the coins go 13 to 15 past the second car in its own
                // lane and coinOnCenter is set; otherwise they go 14 to 15 past the third car in
                // its lane.
                if(plus < 0){
                    lanePlace = center;
                    placeCoin = offset + MathUtils.random(13, 15);
                    // Never reset within the level.
                    coinOnCenter = 1;
                } else { // plus >= 0
                    lanePlace = normalLane;
                    placeCoin = plus + offset + MathUtils.random(14, 15);
                }

                //coin
                for(int j = 0; j < 2; j++){
                    // Two coins 2 apart.
                    laneCenter.add(new LaneDistance(lanePlace,  placeCoin + 2f * j));
                }

                // A third car past the limit ends generation after its coins are recorded.
                if(offset + plus > endUp)
                    break;

                //second car
                Car carCtr = car;
                car = new Car(world, carWidth, carHeight, new Vector2(lanes[normalLane].getX(),offset + plus), 3.141593F, level.normalPower, 30, level.normalMaxSpeed, lanes[normalLane], pair2.getUpTexture(), pair2.getDownTexture(), level.normalDensity);
                car.body.setFixedRotation(false);

                // While coinOnCenter is 0, the third car takes the speed boost.
                if (coinOnCenter == 0){
                    carCtr = car;
                }

                //car move
                if(row == speedRows[speedRowIndex] && speedRowIndex < speedRows.length){
                    // Boost of normalLinear times 1.75 to 2.25.
                    carCtr.setSelfMovementEnabled(true);
                    carCtr.movements.add(new Movement(Car.Movements.SPEED, level.normalLinear*MathUtils.random(1.75f, 2.25f)));
                    speedRowIndex++;
                }

                // Adds 12, so the next row starts 31 past the second car instead of 19.
                offset += 12;

                //--------------------------------------------------------
            } else {
                // A plain row gets one coin in the first car's lane.
                laneCenter.add(new LaneDistance(centerTrack, singleCoinY));
            }

            level.carCreatedCount += 2;

            // Next row 19 past the second car (or 31 after a third car).
            offset += 19;

            row++;
        }

        /****
         * Create coins
        ****/

        level.coinCreatedCount = laneCenter.size();

        //Now we must add coin on coinList from pair
        for(int i = 0; i < laneCenter.size(); i++){
            LaneDistance pair = laneCenter.get(i);
            // One Coin per gathered spot, after all cars.
            Coin coin = new Coin(world, 1, 1.f, new Vector2(lanes[pair.lane].getX(), pair.posYMeter), Assets.coin, lanes[pair.lane]);
        }
    }

    /**
     * Level 2 places cars in pairs two lanes apart and 18 apart in y, with a new pair every 36. It
     * then puts one coin between each pair, and fixed pairs get one or two more coins right after
     * it.
     */
    private void createLevel2(){
        Level level = PlayScreen.currentLevel;

        // Upper bound on the pairs: the level distance minus two world heights, divided by 18 in
        // integer division; the offset test at the end of the loop may stop it sooner.
        int trackTotalCount = (level.distance - (int)(2f * AppSettings.WORLD_HEIGHT_METER)) / 18;

        // y of the first car; the coin pass starts from the same 24.
        float offset = 16 + 8;
        // Coin lane per pair, read in order by the coin pass.
        ArrayList<Integer> laneCenter = new ArrayList<Integer>();

        for(int i = 0; i < trackTotalCount; i++){

            //get a first texturepair
            int randI = MathUtils.random(0, upLimit);
            TexturePair pair = Assets.nonPlayerCars.get(randI);

            int randomTrack = MathUtils.random(0, 3);

            car = new Car(world, carWidth, carHeight, new Vector2(lanes[randomTrack].getX(), offset), 3.141593F, level.normalPower, 30, level.normalMaxSpeed, lanes[randomTrack], pair.getUpTexture(), pair.getDownTexture(), level.normalDensity);
            car.body.setFixedRotation(false);


            // The lane two over: 0 and 2 swap, as do 1 and 3.
            int randomSecondTrack = (randomTrack + 2) % 4;
            // One above the smaller lane, so the pair (0, 2) gives lane 1 and the pair (1, 3)
            // gives lane 2, which is the lane between the cars.
            laneCenter.add(Math.min(randomTrack, randomSecondTrack)+1);

            // The second car goes 18 past the first: 24 then 42.
            offset += 18;

            //*********
            //first pos
            //get a first texturepair
            randI = MathUtils.random(0, upLimit);
            pair = Assets.nonPlayerCars.get(randI);


            car = new Car(world, carWidth, carHeight, new Vector2(lanes[randomSecondTrack].getX(), offset), 3.141593F, level.normalPower, 30, level.normalMaxSpeed, lanes[randomSecondTrack], pair.getUpTexture(), pair.getDownTexture(), level.normalDensity);
            car.body.setFixedRotation(false);
            // The next pair starts 18 further, at 60.
            offset += 18;



            level.carCreatedCount += 2;
            // Ends once offset passes the level distance minus one world height.
            if(offset > level.distance - AppSettings.WORLD_HEIGHT_METER)
                break;
        }


        //Now, begin to add coin on generated position
        //extra coins following the coin of each track
        int [] extraCoins = new int[laneCenter.size()];
        // Extra coins per pair, set at fixed slots from 3 to 34. The array is sized by laneCenter,
        // so these slots need at least 35 recorded pairs.
        extraCoins[3] = 1;
        extraCoins[7] = 1;
        extraCoins[12] = 1;
        extraCoins[18] = 2;
        extraCoins[19] = 1;
        extraCoins[23] = 1;
        extraCoins[25] = 1;
        extraCoins[29] = 1;
        extraCoins[32] = 2;
        extraCoins[34] = 1;

        // The extras above add up to 12 (eight slots with 1 and two with 2), so the count is one
        // per pair plus 12.
        level.coinCreatedCount = laneCenter.size() + 12;

        // Same start as the car pass, so pair i begins at 24 + 36 * i.
        float coinPosY = 16 + 8;

        //Now we must add coin on coinList
        for(int i = 0; i < laneCenter.size(); i++){
            int coinLane = laneCenter.get(i);
            //get random value between 9 and 11
            int coinDist = MathUtils.random(9, 11);
            //calcul pos
            Coin coin = new Coin(world, 1, 1.f, new Vector2(lanes[coinLane].getX(), coinDist + coinPosY), Assets.coin, lanes[coinLane]);
            // Anchor y for the extra coins: the main coin lies 9 to 11 past the pair start,
            // between the cars at 24 and 42 for the first pair.
            float circlePosY = coinPosY + coinDist;

            //circle coin here
            int extraCoinCount = extraCoins[i];
            for(int j = 0; j < extraCoinCount; j++){
                // Extra coins follow the main coin in its lane at 2, then 4 past it.
                coin = new Coin(world, 1, 1.f, new Vector2(lanes[coinLane].getX(), (j + 1) * 2 + circlePosY), Assets.coin, lanes[coinLane]);
            }
            // Moves to the next pair, 36 further.
            coinPosY += 36;

        }

    }

    /**
     * Level 3 builds rows 40 apart: a first car, then a second car 20 later in another lane.
     * Listed rows add a third car within 2 of the second car, three coins beside the trio, and 10
     * more spacing. Plain rows get one coin.
     */
    private void createLevel3(){
        Level level = PlayScreen.currentLevel;


        // Rows that get a third car, read in order through pairRowIndex.
        int pairRows [] = {3, 7, 11, 15, 20, 26, 31, 90};
        int pairRowIndex = 0;

        float offset = 16 + 4;
        ArrayList<LaneDistance> laneCenter = new ArrayList<LaneDistance>();
        // Row number compared with pairRows.
        int row = 0;

        // Upper y limit here is the level distance minus 9.
        int endDuo = level.distance - 9;

        // Only the first car's y is tested here; the second and third cars and the coins are
        // placed without a further limit test.
        while(offset < endDuo){
            System.out.println("I : " + row);
            //now, we set first DOUBLE CARS :

            int i = MathUtils.random(0, upLimit);

            //for example, we select i = 1, so we use this texture :
            TexturePair pair = Assets.nonPlayerCars.get(i);

            //FIRST TRACK
            int randForTrack = MathUtils.random(0, 3);
            int normalLane;

            int th = MathUtils.random(0, 2);
            // The second car's lane is one of the three lanes other than randForTrack.
            normalLane = remainingThreeLanes(randForTrack)[th];

            //init car to FIRST TRACK
            car = new Car(world, carWidth, carHeight, new Vector2(lanes[randForTrack].getX(), offset), 3.141593F, level.normalPower, 30, level.normalMaxSpeed, lanes[randForTrack], pair.getUpTexture(), pair.getDownTexture(), level.normalDensity);
            car.body.setFixedRotation(false);

            // Coin spot for a plain row, 14 to 16 past the first car, before the second car at 20.
            float coinPosY = offset + MathUtils.random(14, 16);

            // offset now holds the second car's y.
            offset += 20;

            //get a second texturepair
            int i1 = MathUtils.random(0, upLimit);
            //for example, we select i = 1, so we use this texture :
            TexturePair pair1 = Assets.nonPlayerCars.get(i1);

            //Get car for second track

            car = new Car(world, carWidth, carHeight, new Vector2(lanes[normalLane].getX(), offset), 3.141593F, level.normalPower, 30, level.normalMaxSpeed, lanes[normalLane], pair1.getUpTexture(), pair1.getDownTexture(), level.normalDensity);
            car.body.setFixedRotation(false);

            //duoCars
            if(row == pairRows[pairRowIndex] && pairRowIndex <= 8){
                // The index moves on only when a row matches, so the list must stay ascending.
                pairRowIndex++;
                level.carCreatedCount++;

                // The third car's lane is one of the two lanes left unused by the row.
                int normalThird = remainingTwoLanes(randForTrack, normalLane)[MathUtils.random(0, 1)];

                //offset of the second position, from -2 -> 2, by integer
                int plus = MathUtils.random(-2, 2);

                //get a double texturepair
                int i2 = MathUtils.random(0, upLimit);
                //for example, we select i = 1, so we use this texture :
                TexturePair pair2 = Assets.nonPlayerCars.get(i2);

                int trackForCoin;
                float duoCoinPosY;
                // With a negative shift, the coins go 13 to 15 past the second car in its lane;
                // otherwise they go 16 to 17 past the third car, in the third car's lane.
                if(plus < 0){
                    duoCoinPosY = offset + MathUtils.random(13, 15);
                    trackForCoin = normalLane;
                } else {
                    duoCoinPosY = plus + offset + MathUtils.random(16, 17);
                    trackForCoin = normalThird;
                }

                // Three coins 1.5 apart; at 50 past the first car, for example, they sit at 50,
                // 51.5 and 53.
                for(int j = 0; j < 3; j++)
                    laneCenter.add(new LaneDistance(trackForCoin, duoCoinPosY + 1.5f * j));

                //second car
                car = new Car(world, carWidth, carHeight, new Vector2(lanes[normalThird].getX(),offset + plus), 3.141593F, level.normalPower, 30, level.normalMaxSpeed, lanes[normalThird], pair2.getUpTexture(), pair2.getDownTexture(), level.normalDensity);
                car.body.setFixedRotation(false);


                // Adds 10, so the next row starts 30 past the second car.
                offset += 10;

            } else
                laneCenter.add(new LaneDistance(Math.min(randForTrack, normalLane) + 1, coinPosY));

            // Counts the two row cars; a third car was counted on its own above.
            level.carCreatedCount += 2;

            // Next row 20 past the second car.
            offset += 20;

            row++;
        }

        /****
         * Create coins
         ****/

        level.coinCreatedCount = laneCenter.size();

        //Now we must add coin on coinList from pair
        for(int i = 0; i < laneCenter.size(); i++){
            // One Coin per gathered spot, after all cars.
            LaneDistance pair = laneCenter.get(i);
            Coin coin = new Coin(world, 1, 1.f, new Vector2(lanes[pair.lane].getX(), pair.posYMeter), Assets.coin, lanes[pair.lane]);
        }

    }

    /**
     * Level 4 builds rows 32 apart: a first car, then a second car 16 later in another lane.
     * Listed rows add a third car within 4 of the second car, two coins and 7 more spacing. Any
     * piece past the limit ends generation.
     */
    private void createLevel4(){
        Level level = PlayScreen.currentLevel;


            // Rows that get a third car, read through pairRowIndex while it stays below 25.
            int pairRows [] = {2, 4, 6, 8, 10, 13, 15, 18, 20, 22, 24, 26, 30, 32, 34, 36, 38, 41, 43, 45, 47, 49, 51, 53, 190};
            int pairRowIndex = 0;

            float offset = 16 + 4;
            ArrayList<LaneDistance> laneCenter = new ArrayList<LaneDistance>();
            int row = 0;

            // Upper y limit is the level distance minus 14.
            int endDuo = level.distance - 14;

        while(offset < endDuo){
            System.out.println("I : " + row);
            //now, we set first DOUBLE CARS :

            int i = MathUtils.random(0, upLimit);

            //for example, we select i = 1, so we use this texture :
            TexturePair pair = Assets.nonPlayerCars.get(i);

            //FIRST TRACK
            int randForTrack = MathUtils.random(0, 3);
            int normalLane;

            int th = MathUtils.random(0, 2);
            // The second car's lane is one of the three other lanes.
            normalLane = remainingThreeLanes(randForTrack)[th];

            //init car to FIRST TRACK
            car = new Car(world, carWidth, carHeight, new Vector2(lanes[randForTrack].getX(), offset), 3.141593F, level.normalPower, 30, level.normalMaxSpeed, lanes[randForTrack], pair.getUpTexture(), pair.getDownTexture(), level.normalDensity);

            car.body.setFixedRotation(false);

            // Coin spot for a plain row, 9 to 13 past the first car, short of the second car at
            // 16.
            float coinPosY = offset + MathUtils.random(9, 13);

            // offset now holds the second car's y.
            offset += 16;

            // A second car past the limit ends generation.
            if(offset > endDuo)
                break;

            //get a second texturepair
            int i1 = MathUtils.random(0, upLimit);
            //for example, we select i = 1, so we use this texture :
            TexturePair pair1 = Assets.nonPlayerCars.get(i1);

            //Get car for second track

            car = new Car(world, carWidth, carHeight, new Vector2(lanes[normalLane].getX(), offset), 3.141593F, level.normalPower, 30, level.normalMaxSpeed, lanes[normalLane], pair1.getUpTexture(), pair1.getDownTexture(), level.normalDensity);
            car.body.setFixedRotation(false);

            //duoCars
            if(row == pairRows[pairRowIndex] && pairRowIndex < 25){
                pairRowIndex++;
                level.carCreatedCount++;

                // The third car's lane is one of the two lanes not used in the row.
                int normalThird = remainingTwoLanes(randForTrack, normalLane)[MathUtils.random(0, 1)];

            //offset of the second position, from -4 -> 4, by integer
                int plus = MathUtils.random(-4, 4);

            //get a double texturepair
                int i2 = MathUtils.random(0, upLimit);
            //for example, we select i = 1, so we use this texture :
                TexturePair pair2 = Assets.nonPlayerCars.get(i2);

                int trackForCoin;
                float duoCoinPosY;
                // With a negative shift, the coins go 13 to 15 past the second car in its lane;
                // otherwise they go 14 to 15 past the third car in its lane.
                if(plus < 0){
                    duoCoinPosY = offset + MathUtils.random(13, 15);
                    trackForCoin = normalLane;
                } else {
                    duoCoinPosY = plus + offset + MathUtils.random(14, 15);
                    trackForCoin = normalThird;
                }

                // A coin past the limit ends generation.
                if(duoCoinPosY > endDuo)
                    break;

                // Two coins 2 apart.
                for(int j = 0; j < 2; j++)
                    laneCenter.add(new LaneDistance(trackForCoin, duoCoinPosY + 2f * j));

                // A third car past the limit ends generation after its coins are recorded.
                if(offset + plus > endDuo)
                    break;
            //second car
                car = new Car(world, carWidth, carHeight, new Vector2(lanes[normalThird].getX(),offset + plus), 3.141593F, level.normalPower, 30, level.normalMaxSpeed, lanes[normalThird], pair2.getUpTexture(), pair2.getDownTexture(), level.normalDensity);
                car.body.setFixedRotation(false);

                // Adds 7, so the next row begins 23 past the second car.
                offset += 7;

            } else
                laneCenter.add(new LaneDistance(Math.min(randForTrack, normalLane) + 1, coinPosY));

            // Counts the two row cars.
            level.carCreatedCount += 2;

            // Next row 16 past the second car.
            offset += 16;

                row++;
            }

            /****
             * Create coins
             ****/

            level.coinCreatedCount = laneCenter.size();

            //Now we must add coin on coinList from pair
            for(int i = 0; i < laneCenter.size(); i++){
                LaneDistance pair = laneCenter.get(i);
                // One Coin per gathered spot, after all cars.
                Coin coin = new Coin(world, 1, 1.f, new Vector2(lanes[pair.lane].getX(), pair.posYMeter), Assets.coin, lanes[pair.lane]);
            }

    }

    /**
     * Level 5 places one car every 22 in y, in a random lane. On rows listed in turnLaneList a
     * second car goes in another lane within 2 of it and a coin goes in a middle lane. Every other
     * row gets a coin in a lane next to the car.
     */
    private void createLevel5() {
        Level currentLevel = PlayScreen.currentLevel;
        // Index into turnLaneList; it moves on only when a row matches.
        int turn = 0;
        // Row numbers, ascending, that get the second car and the middle-lane coin.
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
        // Row counter compared with turnLaneList.
        int count1 = 0;

        // Upper y limit is the level distance minus 8.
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
                // The second car's lane is one of the three lanes other than carLaneId.
                int newLaneRandom = this.remainingThreeLanes(carLaneId)[MathUtils.random(0, 2)];
                // The second car goes from 2 behind to 2 past this row's car.
                int randomDistance = MathUtils.random(-2, 2); // -2 to 2
                randomCarType = MathUtils.random(0, this.upLimit);
                texturePair = Assets.nonPlayerCars.get(randomCarType);
                int carDistance;
                // A negative shift puts the coin 13 to 15 past the row; otherwise it sits 11 to 12
                // plus the shift past it, so 11 to 14.
                if(randomDistance < 0) {
                    carDistance = MathUtils.random(13, 15);
                }else {
                    carDistance = MathUtils.random(11, 12) + randomDistance;
                }
                // coin between the lanes, then a car on the new lane
                int repeat;
                int minLane;
                int maxLane;

                // A coin past the limit ends generation; so does a second car past the limit
                // below.
                if (lastPosition + carDistance <= laneDist) {
                    // A single pass, so repeat * 2 is always 0.
                    for (repeat = 0; repeat < 1; repeat++) {
                        minLane = Math.min(carLaneId, newLaneRandom);
                        maxLane = Math.max(carLaneId, newLaneRandom);
                        // The coin lane is always 1 or 2. The pair (1, 2) gives 1 or 2 at random,
                        // pairs ending at lane 3 with the lower lane above 0 give 2, (0, 1) gives
                        // 2, and (0, 2) and (0, 3) give 1.
                        if(minLane > 0) {
                            if(maxLane < 3) {
                                int middleLaneMaybe = MathUtils.random(minLane, minLane+1);
                                coinLaneDist.add(new LaneDistance(middleLaneMaybe, lastPosition+carDistance+(repeat*2)));
                            }else {
                                coinLaneDist.add(new LaneDistance(maxLane-1, lastPosition+carDistance+(repeat*2)));
                            }
                        }else {
                            if(minLane + 1 == maxLane) {
                                coinLaneDist.add(new LaneDistance(maxLane+1, lastPosition+carDistance+(repeat*2)));
                            }else {
                                coinLaneDist.add(new LaneDistance(minLane + 1, lastPosition + carDistance + (repeat * 2)));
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
                // Lanes 1 and 2 put the coin one lane to either side at random; lanes 0 and 3 pick
                // lane 1 or 2.
                if(carLaneId > 0 && carLaneId < 3) {
                    if(!MathUtils.randomBoolean()) {
                        coinLaneId = carLaneId + 1;
                    }else {
                        coinLaneId = carLaneId - 1;
                    }
                }else {
                    coinLaneId = MathUtils.random(1, 2);
                }
                // Coin 11 to 13 past the car.
                int carDistance = MathUtils.random(11, 13);
                coinLaneDist.add(new LaneDistance(coinLaneId, (lastPosition+carDistance)));
            }
            //create car free
            int cartype;
            cartype = MathUtils.random(0, upLimit);
            TexturePair texturePair = Assets.nonPlayerCars.get(cartype);
            // The row's own car, made on every row after any turn-row car.
            car = new Car(world, carWidth, carHeight, new Vector2(this.lanes[carLaneId].getX(), lastPosition), 3.141593f, currentLevel.normalPower, 30f, currentLevel.normalMaxSpeed, this.lanes[carLaneId], texturePair.getUpTexture(), texturePair.getDownTexture(), currentLevel.normalDensity);
            car.body.setFixedRotation(false);
            // Only this car is counted here; a turn-row car was counted earlier.
            currentLevel.carCreatedCount++;
            // Fixed 22 step between rows.
            lastPosition += 22f;
            count1++;
        }

        // One Coin per gathered spot, after all cars.
        currentLevel.coinCreatedCount = coinLaneDist.size();
        System.out.println("Level 5 Coin Count : "+coinLaneDist.size());
        for(int s = 0; s < coinLaneDist.size(); s++) {
            LaneDistance loc = coinLaneDist.get(s);
            new Coin(world, 1.0f, 1.0f, new Vector2(this.lanes[loc.lane].getX(), loc.posYMeter), Assets.coin, this.lanes[loc.lane]);
        }
    }

    /**
     * Level 6 repeats level 5 with a longer turn list, and with the turn-row car placed anywhere
     * from 4 behind to 4 past the row.
     */
    private void createLevel6() {
        Level currentLevel = PlayScreen.currentLevel;
        int turn = 0;
        // Row numbers, ascending, that get a second car and a middle-lane coin.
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

        // Upper y limit is the level distance minus 8.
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
                // This shift sets the coin distance, from 13 to 15 when negative, or 11 to 12 plus
                // the shift otherwise.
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
                int repeat;
                int minLane;
                int maxLane;

                if (lastPosition + carDistance <= laneDist) {
                    for (repeat = 0; repeat < 1; repeat++) {
                        minLane = Math.min(carLaneId, newLaneRandom);
                        maxLane = Math.max(carLaneId, newLaneRandom);
                        // The coin lane is always 1 or 2, by the same rules as level 5.
                        if(minLane > 0) {
                            if(maxLane < 3) {
                                int middleLaneMaybe = MathUtils.random(minLane, minLane+1);
                                coinLaneDist.add(new LaneDistance(middleLaneMaybe, lastPosition+carDistance+(repeat*2)));
                            }else {
                                coinLaneDist.add(new LaneDistance(maxLane-1, lastPosition+carDistance+(repeat*2)));
                            }
                        }else {
                            if(minLane + 1 == maxLane) {
                                coinLaneDist.add(new LaneDistance(maxLane+1, lastPosition+carDistance+(repeat*2)));
                            }else {
                                coinLaneDist.add(new LaneDistance(minLane + 1, lastPosition + carDistance + (repeat * 2)));
                            }
                        }
                    }
                    if (randomDistance + lastPosition <= laneDist) {
                        // The second car's own offset is drawn separately, -4 to 4.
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
                // Lanes 1 and 2 put the coin one lane to either side; lanes 0 and 3 pick lane 1 or
                // 2.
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
            // Fixed 22 step between rows.
            lastPosition += 22f;
            count1++;
        }

        // One Coin per gathered spot, after all cars.
        currentLevel.coinCreatedCount = coinLaneDist.size();
        System.out.println("Level 6 Coin Count : "+coinLaneDist.size());
        for(int s = 0; s < coinLaneDist.size(); s++) {
            LaneDistance loc = coinLaneDist.get(s);
            new Coin(world, 1.0f, 1.0f, new Vector2(this.lanes[loc.lane].getX(), loc.posYMeter), Assets.coin, this.lanes[loc.lane]);
        }
    }


    /**
     * Level 7 builds rows 32 apart: a first car, then a second car 16 later in another lane.
     * Listed rows give the first car a one-lane move, and other listed rows add a third car within
     * 4 of the second car, with two coins and 7 more spacing.
     */
    private void createLevel7() {
        Level currentLevel = PlayScreen.currentLevel;
        // Row numbers, ascending, that get a third car.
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
        // Row numbers, ascending, whose first car gets a one-lane move.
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
        // Index into turnLaneList.
        int turn = 0;
        float lastPosition = 20f; // last position y
        ArrayList<LaneDistance> coinLaneDist = new ArrayList<LaneDistance>();
        int count = 0;

        // Upper y limit is the level distance minus 14.
        int laneDist = currentLevel.distance - 14;
        // Index into moveLaneList.
        int move = 0;
        while (lastPosition < laneDist){
            //create car
            int cartype;
            cartype = MathUtils.random(0, upLimit);
            TexturePair texturePair = Assets.nonPlayerCars.get(cartype);
            int carLaneId = MathUtils.random(0, 3);
            // The second car's lane is one of the three other lanes.
            int newLaneRandom = this.remainingThreeLanes(carLaneId)[MathUtils.random(0, 2)];
            car = new Car(world, carWidth, carHeight, new Vector2(this.lanes[carLaneId].getX(), lastPosition), 3.141593f, currentLevel.normalPower, 30f, currentLevel.normalMaxSpeed, this.lanes[carLaneId], texturePair.getUpTexture(), texturePair.getDownTexture(), currentLevel.normalDensity);

            if(move < moveLaneList.length && moveLaneList[move] == count) {
                car.setSelfMovementEnabled(true);
                int laneId = car.getLane().getId();
                int selfMoveLane;
                // Lanes 0 and 1 step up one and all others step down one, so the target stays
                // inside 0 to 3.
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
            // The second car sits 16 past the first; past the limit, generation ends.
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
                // The third car's lane is one of the two lanes not used in the row.
                int thirdLane = this.remainingTwoLanes(carLaneId, newLaneRandom)[MathUtils.random(0, 1)];
                int randomDistance = MathUtils.random(-4, 4);
                int cartype3 = MathUtils.random(0, upLimit);
                TexturePair texturePair3 = Assets.nonPlayerCars.get(cartype3);
                float coinStart;
                int coinLane;
                // With shift 0 or more, the coins go 14 to 15 past the third car in its lane;
                // otherwise they go 13 to 15 past the second car in its lane.
                if (randomDistance >= 0) {
                    coinStart = randomDistance + secondPosition + MathUtils.random(14, 15);
                    coinLane = thirdLane;
                } else {
                    coinStart = secondPosition + MathUtils.random(13, 15);
                    coinLane = newLaneRandom;
                }
                // A coin past the limit ends generation.
                if (!(coinStart <= laneDist)) {
                    break;
                }
                for(int i = 0; i < 2; i++) {
                    // Two coins 2 apart.
                    coinLaneDist.add(new LaneDistance(coinLane, coinStart + 2f * i));
                }
                // A third car past the limit ends generation after its coins are recorded.
                if (!(randomDistance + secondPosition <= laneDist)) {
                    break;
                }
                car = new Car(world, carWidth, carHeight, new Vector2(this.lanes[thirdLane].getX(), randomDistance + secondPosition), 3.141593f, currentLevel.normalPower, 30f, currentLevel.normalMaxSpeed, this.lanes[thirdLane], texturePair3.getUpTexture(), texturePair3.getDownTexture(), currentLevel.normalDensity);
                car.body.setFixedRotation(false);
                // Adds 7, so the next row starts 23 past the second car.
                secondPosition += 7f;
            }else{
                // A plain row gets one coin in the first car's lane, 13 to 15 past it.
                coinLaneDist.add(new LaneDistance(carLaneId, coinPosition));
            }

            currentLevel.carCreatedCount += 2;
            // Next row 16 past the second car: 20, 36, then 52 for a plain row.
            lastPosition = secondPosition + 16f;
            count++;
        }

        // One Coin per gathered spot, after all cars.
        currentLevel.coinCreatedCount = coinLaneDist.size();
        for(int s = 0; s < coinLaneDist.size(); s++) {
            LaneDistance loc = coinLaneDist.get(s);
            new Coin(world, 1.0f, 1.0f, new Vector2(this.lanes[loc.lane].getX(), loc.posYMeter), Assets.coin, this.lanes[loc.lane]);
        }
    }

	/**
	 * Level 8 builds rows of a first car and a second car 16 later in another lane, 32 apart.
	 * Listed rows move the first car one lane, add a third car within 4 of the second car with two
	 * coins, and give a speed boost. Any piece past the limit, or a three-car row after the speed
	 * list is used up, ends generation.
	 */
	private void createLevel8() {
		Level level = PlayScreen.currentLevel;
		
		// Rows that get a third car, read through eventIndex.
		final int[] twoLaneEvents = {2, 4, 6, 8, 10, 13, 15, 18, 20, 22, 24, 26, 30, 32, 34, 36, 38, 41, 43, 45, 47, 49, 51, 53, 190};
		// Rows whose first car gets a one-lane move, read through selfMoveIndex.
		final int[] selfMovementEvents = {3, 5, 11, 13, 17, 21, 24, 26, 31, 34,  38, 43, 47, 51, 55, 61, 64, 66, 70, 75, 76, 78, 80 ,82, 85};
		// Rows whose chosen car gets a speed boost; each entry is also in twoLaneEvents.
		final int[] speedCarEvents = {4, 6, 8, 13, 15, 18, 22, 24, 26, 30, 32, 36, 43, 47, 51};
		float y = 20;
		TexturePair tp;
		
		int eventIndex = 0;
		int selfMoveIndex = 0;
		int speedCarIndex = 0;
		// dif is 14, so the y limit is the level distance minus 14.
		int i = 0, dif = 2 + 2 + 10;
		
		ArrayList<LaneDistance> coins = new ArrayList<LaneDistance>();
		// Stays set once any third car falls behind the second, sending all later boosts to the
		// second car.
		boolean isLateralCarInactive = false;
		
		// i is the row number and grows once per pass.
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
				// Ids 0 and 1 step up one and ids 2 and 3 step down one.
				if (id == 0 || id == 1)
					id++;
				else
					id--;
				
				car.movements.add(new Movement(Car.Movements.ONE_LANE_MOVEMENT, id));
				
				selfMoveIndex++;
			}
			
			car.body.setFixedRotation(false);
			
			// Coin spot for a plain row, before the second car.
			float coinPosY = y + MathUtils.random(13, 15);
			
			// y now holds the second car's position.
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
				// The third car's lane is one of the two lanes not used in the row.
				int[] remainingLanes2 = remainingTwoLanes(lane1, lane2);
				int lane3  = remainingLanes2[MathUtils.random(0, 1)];
				
				// Shift of the third car from the second, from -4 to 4.
				int random = MathUtils.random(-4, 4);
				int n3 = MathUtils.random(0, upLimit);
				TexturePair tp3 = Assets.nonPlayerCars.get(n3);
				
				float coinY;
				int coinLane;
				// With shift 0 or more, the coins go 14 to 15 past the third car in its lane;
				// otherwise they go 13 to 15 past the second car in its lane.
				if(random >= 0) {
					coinY = y + random + MathUtils.random(14, 15);
					coinLane = lane3;
				} else {
					coinY = y + MathUtils.random(13, 15);
					coinLane = lane2;
					isLateralCarInactive = true;
				}
				
				// A coin past the limit ends generation.
				if(!(coinY <= level.distance - dif))
					break;
				
				for(int j = 0; j < 2; j++)
					 coins.add(new LaneDistance(coinLane, coinY + 2 * j));
				
				// A third car past the limit ends generation after its coins are recorded.
				if(!(y + random <= level.distance - dif))
					break;
				
				// Keeps the second car in case it takes the boost.
				Car actor = car;
				car = new Car(world, carWidth, carHeight, new Vector2(lanes[lane3].getX(), y + random),
						3.141593f, level.normalPower, 30.0f, level.normalMaxSpeed, lanes[lane3],
						tp3.getUpTexture(), tp3.getDownTexture(), level.normalDensity);
				car.body.setFixedRotation(false);
				
				if(!isLateralCarInactive)
					actor = car;
				// Once every speed entry is used, the next three-car row ends generation right
				// after its third car, before the row is counted.
				if(speedCarIndex >= speedCarEvents.length)
					break;
				if(i == speedCarEvents[speedCarIndex]) {
					actor.setSelfMovementEnabled(true);
					// Boost of normalLinear times 1.75 to 2.25.
					actor.movements.add(new Movement(Car.Movements.SPEED, level.normalLinear * MathUtils.random(1.75f, 2.25f)));
					speedCarIndex++;
				}
				
				// Adds 7, so the next row starts 23 past the second car.
				y += 7;
			} else
				coins.add(new LaneDistance(lane1, coinPosY));
			
			level.carCreatedCount += 2;
			// Next row 16 past the second car.
			y += 16;
		}
		
		// One Coin per gathered spot, after all cars.
		level.coinCreatedCount = coins.size();
		for(int c = 0; c < coins.size(); c++) {
			LaneDistance laneDistance = coins.get(c);
			new Coin(world, 1, 1, new Vector2(lanes[laneDistance.lane].getX(), laneDistance.posYMeter),
					Assets.coin, lanes[laneDistance.lane]);
		}
	}
	
	/**
	 * Level 9 matches level 8 step for step, except that its speed list equals the three-car list.
	 */
	private void createLevel9() {
		Level level = PlayScreen.currentLevel;
		
		// Rows that get a third car, read through eventIndex.
		final int[] twoLaneEvents = {2, 4, 6, 8, 10, 13, 15, 18, 20, 22, 24, 26, 30, 32, 34, 36, 38, 41, 43, 45, 47, 49, 51, 53, 190};
		// Rows whose first car gets a one-lane move.
		final int[] selfMovementEvents = {3, 5, 11, 13, 17, 21, 24, 26, 31, 34,  38, 43, 47, 51, 55, 61, 64, 66, 70, 75, 76, 78, 80 ,82, 85};
		// Same values as twoLaneEvents.
		final int[] speedCarEvents = {2, 4, 6, 8, 10, 13, 15, 18, 20, 22, 24, 26, 30, 32, 34, 36, 38, 41, 43, 45, 47, 49, 51, 53, 190};
		float y = 20;
		TexturePair tp;
		
		int eventIndex = 0;
		int selfMoveIndex = 0;
		int speedCarIndex = 0;
		// The y limit is the level distance minus 14.
		int i = 0, dif = 2 + 2 + 10;
		
		ArrayList<LaneDistance> coins = new ArrayList<LaneDistance>();
		// Sticky flag sending boosts to the second car after any third car falls behind it.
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
				// Ids 0 and 1 step up one and ids 2 and 3 step down one.
				if (id == 0 || id == 1)
					id++;
				else
					id--;
				
				car.movements.add(new Movement(Car.Movements.ONE_LANE_MOVEMENT, id));
				
				selfMoveIndex++;
			}
			
			car.body.setFixedRotation(false);
			
			float coinPosY = y + MathUtils.random(13, 15);
			
			// y now holds the second car's position.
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
				// The third car's lane is one of the two lanes not used in the row.
				int[] remainingLanes2 = remainingTwoLanes(lane1, lane2);
				int lane3  = remainingLanes2[MathUtils.random(0, 1)];
				
				int random = MathUtils.random(-4, 4);
				int n3 = MathUtils.random(0, upLimit);
				TexturePair tp3 = Assets.nonPlayerCars.get(n3);
				
				float coinY;
				int coinLane;
				// With shift 0 or more, the coins go past the third car in its lane; otherwise
				// they go past the second car in its lane.
				if(random >= 0) {
					coinY = y + random + MathUtils.random(14, 15);
					coinLane = lane3;
				} else {
					coinY = y + MathUtils.random(13, 15);
					coinLane = lane2;
					isLateralCarInactive = true;
				}
				
				// A coin past the limit ends generation.
				if(!(coinY <= level.distance - dif))
					break;
				
				for(int j = 0; j < 2; j++)
					 coins.add(new LaneDistance(coinLane, coinY + 2 * j));
				
				// A third car past the limit ends generation after its coins are recorded.
				if(!(y + random <= level.distance - dif))
					break;
				
				Car actor = car;
				car = new Car(world, carWidth, carHeight, new Vector2(lanes[lane3].getX(), y + random),
						3.141593f, level.normalPower, 30.0f, level.normalMaxSpeed, lanes[lane3],
						tp3.getUpTexture(), tp3.getDownTexture(), level.normalDensity);
				car.body.setFixedRotation(false);
				
				if(!isLateralCarInactive)
					actor = car;
				// Once every speed entry is used, the next three-car row ends generation after
				// placing its third car.
				if(speedCarIndex >= speedCarEvents.length)
					break;
				if(i == speedCarEvents[speedCarIndex]) {
					actor.setSelfMovementEnabled(true);
					actor.movements.add(new Movement(Car.Movements.SPEED, level.normalLinear * MathUtils.random(1.75f, 2.25f)));
					speedCarIndex++;
				}
				
				// Adds 7, so the next row starts 23 past the second car.
				y += 7;
			} else
				coins.add(new LaneDistance(lane1, coinPosY));
			
			level.carCreatedCount += 2;
			// Next row 16 past the second car.
			y += 16;
		}
		
		// One Coin per gathered spot, after all cars.
		level.coinCreatedCount = coins.size();
		for(int c = 0; c < coins.size(); c++) {
			LaneDistance laneDistance = coins.get(c);
			new Coin(world, 1, 1, new Vector2(lanes[laneDistance.lane].getX(), laneDistance.posYMeter),
					Assets.coin, lanes[laneDistance.lane]);
		}
	}
	
	/**
	 * Builds the level table once. Slot 0 stays empty so that level ids map straight to indexes,
	 * and this method sets levels 1 to 18, so GameData.NUMBER_OF_LEVELS must be at least 18.
	 */
	private static void createLevelMetaData() {
		// One extra slot so that level id n lives at index n.
		levels = new Level[GameData.NUMBER_OF_LEVELS + 1];
		for(int i = 1; i < levels.length; i++) {
			levels[i] = new Level();
			// Each level knows its own id.
			levels[i].id = i;
		}

		// distance is the y range the generators fill, minus a small margin per level.
		levels[1].distance = 1250;
		levels[1].maxSpeed = 70;
		levels[1].power = 85;
		levels[1].normalDensity = 2;
		levels[1].normalLinear = 2;
		// Each level's calculateTimeout runs only after all of that level's fields here are set.
		levels[1].calculateTimeout();

		// Levels 2 to 6 set no density, linear speed, crash point or timeout factor here, so those
		// keep whatever Level gives them.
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
		// Levels 7 to 12 share crashPoint 8, density 3 and timeout factor 1.3, and differ only in
		// distance.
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
		// From level 13 on, normalLinear is 3, which scales every speed movement the generators
		// make.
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
		// Levels 17 and 18 use a timeout factor of 1.22 instead of 1.2.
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
	
	/**
	 * Returns the shared Level for the id with no bounds check; id 0 yields null.
	 */
	public static Level getLevel(int levelId) {
		return levels[levelId];

	}
	
	/**
	 * Returns the three lane ids other than laneId, in ascending order; for example, 2 gives {0,
	 * 1, 3}. This assumes exactly four lanes and a laneId among them, since the result has room
	 * for three.
	 */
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
	
	/**
	 * Returns the two lane ids used by neither argument, in ascending order; for example, (3, 0)
	 * gives {1, 2}. The two ids must be distinct and in range, or the two-slot result overflows.
	 */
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

	/**
	 * Runs the generator for PlayScreen.currentLevelData.levelID, while each generator reads its
	 * settings from PlayScreen.currentLevel, so both must describe the same level before this
	 * call.
	 */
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
		// Any other id builds nothing.
		default:
			break;
		}
	}

	/**
	 * Level 17 builds rows 40 apart: a first car with a random movement, then a second car 20
	 * later in another lane. From row 2 on, a three-car group is added around the first car.
	 * Listed rows shift the second car 3 further and add a third car with three coins and a speed
	 * boost, making that row 55 long.
	 */
	public void createLevel17() {
		Level level = PlayScreen.currentLevel;

		// Rows that get a third car next to the second car, read through iterationsP while it is
		// below 25.
		int[] ITERATIONS = { 2, 4, 5, 8, 10, 12, 14, 16, 19, 22, 26, 32, 34, 36, 38, 40, 44, 45, 47, 49, 52, 54, 56, 57,
				58, 60, 61, 63, 65, 68, 190 };

		// Rows on which the chosen car of a three-car row gets a speed boost, read through
		// iterationsP2.
		int[] ITERATIONS2 = { 2, 4, 5, 8, 10, 12, 14, 16, 19, 22, 26, 32, 34, 36, 38, 40, 44, 45, 47, 49, 52, 54, 56,
				57, 58, 60, 61, 63, 65, 68, 190 };

		// Single row that gets one car 6 to 7 ahead instead of the group.
		int[] carStartIterations2 = { 100 };

		int[] carContinuousIterations2 = new int[100];

		// Fills the group list with rows 2 to 101.
		for (int i = 0, length = carContinuousIterations2.length; i < length; i++)
			carContinuousIterations2[i] = i + 2;

		int iterationsP = 0;
		// Holds the ITERATIONS entry read at the end of the previous row; it starts at 0.
		int lastIteration = 0;
		// y of the current row's first car.
		float previousDistance = 20;

		ArrayList<LaneDistance> coinPositions = new ArrayList<LaneDistance>();
		int iterations = 0;
		// Upper y limit for every car and coin.
		int levelDistance = level.distance - 14;
		// Stays set once any third car falls behind the second, sending later boosts to the second
		// car.
		boolean wasMinus = false;

		// iterations is the row number; the inner indexes live only in the loop.
		for (int iterationsP2 = 0, carCount2 = 0, carContinuousCount2 = 0; previousDistance < levelDistance; iterations++) {
			System.out.println(iterations);
			// Normal car fixed distance-----------------------------------------
			int textureIndex = MathUtils.random(0, upLimit);
			TexturePair texturePair = Assets.nonPlayerCars.get(textureIndex);

			int lane = MathUtils.random(0, 3);
			// The second car's lane is one of the three lanes other than lane.
			int lane2 = remainingThreeLanes(lane)[MathUtils.random(0, 2)];

			int carStartIterations2Length = carStartIterations2.length;
			int startIteration = carStartIterations2[carCount2];
			// Extra car ahead at the start iterations
			if (carCount2 < carStartIterations2Length && iterations == startIteration) {
				// Row 100 only: a car 6 to 7 ahead in the first car's lane.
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
					// With previousDistance 300 and random2 7.5, the group is a car at 307.5 in
					// lane, a boosted car at 306.5 in the side lane, and a car at 292.5 in lane
					// that changes lane.
					float random2 = MathUtils.random(7f, 8f);

					car = new Car(world, carWidth, carHeight,
							new Vector2(lanes[lane].getX(), previousDistance + random2), 3.141593F, level.normalPower,
							30, level.normalMaxSpeed, lanes[lane], texturePair.getUpTexture(), texturePair.getDownTexture(),
							level.normalDensity);

					level.carCreatedCount++;

					int textureIndex2 = MathUtils.random(0, upLimit);
					TexturePair texturePair2 = Assets.nonPlayerCars.get(textureIndex2);

					int lane2aID = car.getLane().getId();

					int lane2a2;
					// Ids 0 and 1 step up one and ids 2 and 3 step down one.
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
					// Speed of normalLinear times 1.25 to 2.25.
					car.movements.add(new Movement(Car.Movements.SPEED, level.normalLinear * MathUtils.random(1.25f, 2.25f)));

					int textureIndex3 = MathUtils.random(0, upLimit);
					TexturePair texturePair3 = Assets.nonPlayerCars.get(textureIndex3);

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
			int textureIndex2 = MathUtils.random(0, upLimit);
			TexturePair texturePair2 = Assets.nonPlayerCars.get(textureIndex2);
			car = new Car(world, carWidth, carHeight, new Vector2(lanes[lane].getX(), previousDistance), 3.141593F,
					level.normalPower, 30, level.normalMaxSpeed, lanes[lane], texturePair2.getUpTexture(),
					texturePair2.getDownTexture(), level.normalDensity);

			// 0 queues a lane change and 1 a speed movement; a 2 matches no case and leaves the
			// car without movement.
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
			// The second car sits 20 past the first; past the limit, generation ends.
			float rollDistance = previousDistance + 20;

			// Stop once past the level distance
			if (rollDistance > levelDistance)
				break;

			// Adaptive difficult for iterations
			int textureIndex3 = MathUtils.random(0, upLimit);
			TexturePair texturePair3 = Assets.nonPlayerCars.get(textureIndex3);

			// The shift applies when the row number equals the entry read on the previous row;
			// since lastIteration starts at 0, row 0 is shifted too.
			if (iterations == lastIteration && iterationsP < 25) {
				rollDistance += 3;
			}

			car = new Car(world, carWidth, carHeight, new Vector2(lanes[lane2].getX(), rollDistance), 3.141593F,
					level.normalPower, 30, level.normalMaxSpeed, lanes[lane2], texturePair3.getUpTexture(),
					texturePair3.getDownTexture(), level.normalDensity);

			car.body.setFixedRotation(false);

			// Reads the next entry for this row's third-car test and for the next row's shift
			// test.
			lastIteration = ITERATIONS[iterationsP];

			if (iterations == lastIteration && iterationsP < 25) {
				int thirdOffset = MathUtils.random(-4, 4);
				iterationsP++;

				level.carCreatedCount++;

				// The third lane is one of the two lanes not used in the row.
				int thirdLane = remainingTwoLanes(lane, lane2)[MathUtils.random(0, 1)];
				float thirdCarY = rollDistance + thirdOffset;
				float coinY;
				int coinLane;

				// Coins go on the second car's lane when the extra car is placed before it
				if (thirdOffset < 0) {
					coinLane = lane2;
					coinY = rollDistance + MathUtils.random(13, 15);
					wasMinus = true;
				} else {
					coinLane = thirdLane;
					coinY = rollDistance + thirdOffset + MathUtils.random(14, 15);
				}

				// Add coins to container
				if (coinY > levelDistance)
					break;
				// Three coins 1.7 apart; a start of 60 gives 60, 61.7 and 63.4.
				for (int i = 0; i < 3; i++) {
					float coinPosY = coinY + i * 1.7f;
					coinPositions.add(new LaneDistance(coinLane, coinPosY));
				}

				// Add other car
				if (thirdCarY > levelDistance)
					break;

				// Keeps the second car in case wasMinus sends the boost to it.
				Car speedCar = car;

				int textureIndex4 = MathUtils.random(0, upLimit);
				TexturePair texturePair4 = Assets.nonPlayerCars.get(textureIndex4);

				car = new Car(world, carWidth, carHeight, new Vector2(lanes[thirdLane].getX(), thirdCarY), 3.141593F,
						level.normalPower, 30, level.normalMaxSpeed, lanes[thirdLane], texturePair4.getUpTexture(),
						texturePair4.getDownTexture(), level.normalDensity);

				car.body.setFixedRotation(false);

				if (!wasMinus) {
					speedCar = car;
				}

				int carContinuousIterationsLength = ITERATIONS2.length;

				int carContinuousIterationsCount2 = ITERATIONS2[iterationsP2];
				if (iterationsP2 < carContinuousIterationsLength && iterations == carContinuousIterationsCount2) {
					speedCar.setSelfMovementEnabled(true);
					speedCar.movements.add(
							new Movement(Car.Movements.SPEED, level.normalLinear * MathUtils.random(1.75f, 2.25f)));

					iterationsP2++;
				}

				// Adds 12, so the next row starts 32 past the second car.
				rollDistance += 12;
			}

			level.carCreatedCount += 2;
			// Next row 20 past the second car.
			previousDistance = rollDistance + 20;
		}

		// Coin create
		level.coinCreatedCount = coinPositions.size();

		// One Coin per gathered spot, after all cars.
		for (int i = 0; i < coinPositions.size(); i++) {
			LaneDistance coinPosition = coinPositions.get(i);
			new Coin(world, 1, 1, new Vector2(lanes[coinPosition.lane].getX(), coinPosition.posYMeter), Assets.coin,
					lanes[coinPosition.lane]);
		}

	}

    /**
     * Level 18 follows the level 17 pattern: rows 40 apart, a group of three cars around the first
     * car from row 2 on, and on listed rows a second car shifted 3 to 5 further with a third car,
     * three coins and a speed boost. A row with a third car spans 52 to 57.
     */
    public void createLevel18() {
        Level level = PlayScreen.currentLevel;
        // Rows that get a third car; at most 35 can be used because of the extraRowIndex test.
        int[] extraCarRows = new int[]{1, 2, 4, 5, 7, 9, 10, 11, 12, 13, 14, 16, 18, 19, 21, 22, 24, 26, 28, 30, 32, 34, 36, 37, 38, 40, 42, 44, 45, 47, 49, 51, 52, 54, 56, 57, 58, 60, 61, 63, 65, 68, 190};
        // Rows on which the chosen car of a three-car row gets a speed boost.
        int[] speedRows = new int[]{1, 2, 4, 5, 7, 9, 10, 11, 12, 13, 14, 16, 18, 19, 21, 22, 24, 26, 28, 30, 32, 34, 36, 37, 38, 40, 42, 44, 45, 47, 49, 51, 52, 54, 56, 57, 58, 60, 61, 63, 65, 68, 190};
        // Single row that gets one car 6 to 7 ahead instead of the group.
        int[] speedMovementIndexes = new int[]{100};
        int[] onlyTurningIndexes = new int[100];
        int turningLength = onlyTurningIndexes.length;
        int i = 0;
        // Fills onlyTurningIndexes with rows 2 to 101.
        while (i < turningLength) {
            onlyTurningIndexes[i] = i + 2;
            ++i;
        }
        int extraRowIndex = 0;
        // Holds the extraCarRows entry read on the previous row, starting at 0.
        int nextExtraRow = 0;
        // y of the current row's first car.
        float posY = 20.0f;
        ArrayList<LaneDistance> coinPositions = new ArrayList<LaneDistance>();
        int row = 0;
        // Upper y limit for every car and coin.
        int maxY = level.distance - 14;
        int speedRowIndex = 0;
        int speedMovementIndex = 0;
        int turningIndex = 0;
        // Becomes 1 once any third car falls behind the second, and stays 1 for the rest of the
        // level.
        int coinsInSecondLane = 0;
        while (maxY > posY) {
            System.out.println(row);
            int textureIndex = MathUtils.random(0, this.upLimit);
            TexturePair texturePair = Assets.nonPlayerCars.get(textureIndex);
            int firstLane = MathUtils.random(0, 3);
            // The second car's lane is one of the three lanes other than firstLane.
            int secondLane = this.remainingThreeLanes(firstLane)[MathUtils.random(0, 2)];
            int count = speedMovementIndexes.length;
            if (speedMovementIndex < count && row == speedMovementIndexes[speedMovementIndex]) {
                // Row 100 only: one car 6 to 7 ahead in the first lane.
                float offset = MathUtils.random(6.0f, 7.0f);
                this.car = new Car(this.world, this.carWidth, this.carHeight, new Vector2(this.lanes[firstLane].getX(), posY + offset), 3.141593f, level.normalPower, 30.0f, level.normalMaxSpeed, this.lanes[firstLane], texturePair.getUpTexture(), texturePair.getDownTexture(), level.normalDensity);
                ++level.carCreatedCount;
                ++speedMovementIndex;
            } else {
                count = onlyTurningIndexes.length;
                if (turningIndex < count && row == onlyTurningIndexes[turningIndex]) {
                    // With posY 300 and offset 7.5, the group is a car at 307.5, a boosted car at
                    // 306.5 in the side lane, and a car at 292.5 that changes lane.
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
            // 0 queues a lane change, 1 a speed of normalLinear times 1.25 to 2.25, and 2 leaves
            // the car without movement.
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
            // posY now holds the second car's y. If that passes the limit, continue re-tests the
            // loop condition, which now fails, so generation ends.
            if (!((posY += 20.0f) <= maxY)) continue;
            textureIndex = MathUtils.random(0, this.upLimit);
            texturePair = Assets.nonPlayerCars.get(textureIndex);
            // This test uses the nextExtraRow value from the previous row (0 before the first
            // row), so row 0 is shifted too, by 3 to 5.
            if (row == nextExtraRow && extraRowIndex < 35) {
                posY += MathUtils.random(3, 5);
            }
            this.car = new Car(this.world, this.carWidth, this.carHeight, new Vector2(this.lanes[secondLane].getX(), posY), 3.141593f, level.normalPower, 30.0f, level.normalMaxSpeed, this.lanes[secondLane], texturePair.getUpTexture(), texturePair.getDownTexture(), level.normalDensity);
            this.car.body.setFixedRotation(false);
            // Reads the next entry for this row's third-car test.
            nextExtraRow = extraCarRows[extraRowIndex];
            if (row == nextExtraRow && extraRowIndex < 35) {
                ++extraRowIndex;
                ++level.carCreatedCount;
                // The third lane is one of the two lanes not used in the row.
                int thirdLane = this.remainingTwoLanes(firstLane, secondLane)[MathUtils.random(0, 1)];
                int thirdOffset = MathUtils.random(-4, 4);
                textureIndex = MathUtils.random(0, this.upLimit);
                texturePair = Assets.nonPlayerCars.get(textureIndex);
                // With a negative shift, the coins go 13 to 15 past the second car; otherwise they
                // go 14 to 15 past the third car.
                float coinY = thirdOffset < 0 ? posY + MathUtils.random(13, 15) : posY + thirdOffset + MathUtils.random(14, 15);
                int coinLane = thirdLane;
                if (thirdOffset < 0) {
                    coinLane = secondLane;
                    coinsInSecondLane = 1;
                }
                // A coin past the limit ends generation.
                if (!(coinY <= maxY)) break;
                for (int j = 0; j < 3; ++j) {
                    // Three coins 1.7 apart.
                    float coinPosY = coinY + 1.7f * j;
                    coinPositions.add(new LaneDistance(coinLane, coinPosY));
                }
                // A third car past the limit ends generation after its coins are recorded.
                if (!(posY + thirdOffset <= maxY)) break;
                Car movedCar = this.car;
                this.car = new Car(this.world, this.carWidth, this.carHeight, new Vector2(this.lanes[thirdLane].getX(), posY + thirdOffset), 3.141593f, level.normalPower, 30.0f, level.normalMaxSpeed, this.lanes[thirdLane], texturePair.getUpTexture(), texturePair.getDownTexture(), level.normalDensity);
                this.car.body.setFixedRotation(false);
                // While coinsInSecondLane is 0, the third car takes the boost.
                if (coinsInSecondLane == 0) {
                    movedCar = this.car;
                }
                count = speedRows.length;
                if (speedRowIndex < count && row == speedRows[speedRowIndex]) {
                    movedCar.setSelfMovementEnabled(true);
                    // Boost of normalLinear times 1.75 to 2.25.
                    movedCar.movements.add(new Movement(Car.Movements.SPEED, level.normalLinear * MathUtils.random(1.75f, 2.25f)));
                    ++speedRowIndex;
                }
                // Adds 12, so the next row starts 32 past the second car.
                posY += 12.0f;
            }
            level.carCreatedCount += 2;
            // Next row 20 past the second car.
            posY += 20.0f;
            ++row;
        }
        // One Coin per gathered spot, after all cars.
        level.coinCreatedCount = coinPositions.size();
        int coinIndex = 0;
        while (coinIndex < coinPositions.size()) {
            LaneDistance laneDistance = coinPositions.get(coinIndex);
            new Coin(this.world, 1.0f, 1.0f, new Vector2(this.lanes[laneDistance.lane].getX(), laneDistance.posYMeter), Assets.coin, this.lanes[laneDistance.lane]);
            ++coinIndex;
        }
    }

    /**
     * Returns the same lane array the constructor received.
     */
    public Lane[] getLanes() {
        return this.lanes;
    }
}
