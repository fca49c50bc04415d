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

/**
 * Builds the levels by placing cars and coins along the lanes of the track.
 */
public class LevelGenerator {

    private World world;
    private Car car;

    private float carWidth = 1.35f;
    private float carHeight = 2.7f;

    private int upLimit;

    private Lane[] lanes;

    private void createLevel16(){

        /******
         * Create cars *
         ******/

        //level power for cars
        Level level = PlayScreen.currentLevel;

        int d1 [] = {2, 3, 5, 7, 11, 12, 15, 17, 21, 22, 32, 34, 36, 38, 40, 44, 45, 47, 49, 52, 54, 56, 57, 58, 60, 61, 63 ,65, 68, 190};
        int d2 [] = {2, 3, 5, 7, 11, 12, 15, 17, 21, 22, 32, 34, 36, 38, 40, 44, 45, 47, 49, 52, 54, 56, 57, 58, 60, 61, 63 ,65, 68, 190};
        int l1 [] = {100};
        int c1 [] = new int[100];
        for (int i = 0, len = c1.length; i < len; i++) {
            c1[i] = i + 2;
        }

        //set variables
        int d1Y = 0;
        float offset = 16 + 4;
        ArrayList<LaneDistance> laneCenter = new ArrayList<LaneDistance>();

        int cIx = 0;

        int endUp = level.distance - 14;

        int d2Ix = 0;
        int l1Y = 0;
        int c1Y = 0;

        //1 once coins went on the center lane: the center car then gets the speed up
        int coinOnCenter = 0;

        int center;
        while(offset < endUp){
            System.out.println(cIx);
            //now, we set first DOUBLE CARS :

            int i = MathUtils.random(0, upLimit);

            //for example, we select i = 1, so we use this texture :
            TexturePair pair = Assets.nonPlayerCars.get(i);

            //FIRST TRACK
            int centerTrack = MathUtils.random(0, 3);

            center = remainingThreeLanes(centerTrack)[MathUtils.random(0, 2)];

            //init car on first track
            if(cIx == l1[l1Y] && l1Y < l1.length){
                float distDiff = MathUtils.random(6f, 7f);
                car = new Car(world, carWidth, carHeight, new Vector2(lanes[centerTrack].getX(), offset + distDiff), 3.141593F, level.normalPower, 30, level.normalMaxSpeed, lanes[centerTrack], pair.getUpTexture(), pair.getDownTexture(), level.normalDensity);
                level.carCreatedCount++;
                l1Y++;
            } else if ((c1.length > 0 && c1Y < c1.length) && cIx == c1[c1Y]){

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
                    laneToGo = currentLane - 1;
                }
                car.movements.add(new Movement(Car.Movements.ONE_LANE_MOVEMENT, laneToGo));
                c1Y++;
            }

            //get a first texturepair
            int randI = MathUtils.random(0, upLimit);
            pair = Assets.nonPlayerCars.get(randI);
            car = new Car(world, carWidth, carHeight, new Vector2(lanes[centerTrack].getX(), offset), 3.141593F, level.normalPower, 30, level.normalMaxSpeed, lanes[centerTrack], pair.getUpTexture(), pair.getDownTexture(), level.normalDensity);


            int move = MathUtils.random(0, 2); // 0 ou 1 pour chaque voiture on les rends move...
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
                    car.movements.add(new Movement(Car.Movements.SPEED, level.normalLinear * MathUtils.random(1.25f, 2.25f)));
                    break;
            }

            car.body.setFixedRotation(false);

            float doK = offset + MathUtils.random(18, 20);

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

            if(cIx == d1[d1Y] && d1Y < 25){
                d1Y++;

                //second double car position

                level.carCreatedCount++;

                int normalLane = remainingTwoLanes(centerTrack, center)[MathUtils.random(0, 1)];

                //offset of the second position, from -4 -> 4, by integer
                int plus = MathUtils.random(-4, 4);

                //get a double texturepair
                int i2 = MathUtils.random(0, upLimit);
                //for example, we select i = 1, so we use this texture :
                TexturePair pair2 = Assets.nonPlayerCars.get(i2);

                float placeCoin;
                int lanePlace;

                if(plus < 0){
                    lanePlace = center;
                    placeCoin = offset + MathUtils.random(13, 15);
                    coinOnCenter = 1;
                } else { // plus >= 0
                    lanePlace = normalLane;
                    placeCoin = plus + offset + MathUtils.random(14, 15);
                }

                //coin
                for(int j = 0; j < 2; j++){
                    laneCenter.add(new LaneDistance(lanePlace,  placeCoin + 2f * j));
                }

                if(offset + plus > endUp)
                    break;

                //second car
                Car carCtr = car;
                car = new Car(world, carWidth, carHeight, new Vector2(lanes[normalLane].getX(),offset + plus), 3.141593F, level.normalPower, 30, level.normalMaxSpeed, lanes[normalLane], pair2.getUpTexture(), pair2.getDownTexture(), level.normalDensity);
                car.body.setFixedRotation(false);

                if (coinOnCenter == 0){
                    carCtr = car;
                }

                //car move
                if(cIx == d2[d2Ix] && d2Ix < d2.length){
                    carCtr.setSelfMovementEnabled(true);
                    carCtr.movements.add(new Movement(Car.Movements.SPEED, level.normalLinear*MathUtils.random(1.75f, 2.25f)));
                    d2Ix++;
                }

                offset += 12;

                //--------------------------------------------------------
            } else {
                laneCenter.add(new LaneDistance(centerTrack, doK));
            }

            level.carCreatedCount += 2;

            offset += 19;

            cIx++;
        }

        /****
         * Create coins
        ****/

        level.coinCreatedCount = laneCenter.size();

        //Now we must add coin on coinList from pair
        for(int i = 0; i < laneCenter.size(); i++){
            LaneDistance pair = laneCenter.get(i);
            Coin coin = new Coin(world, 1, 1.f, new Vector2(lanes[pair.lane].getX(), pair.posYMeter), Assets.coin, lanes[pair.lane]);
        }
    }

    private void createLevel2(){
        Level level = PlayScreen.currentLevel;

        int trackTotalCount = (level.distance - (int)(2f * AppSettings.WORLD_HEIGHT_METER)) / 18;

        float offset = 16 + 8;
        ArrayList<Integer> laneCenter = new ArrayList<Integer>();

        for(int i = 0; i < trackTotalCount; i++){

            //get a first texturepair
            int randI = MathUtils.random(0, upLimit);
            TexturePair pair = Assets.nonPlayerCars.get(randI);

            int randomTrack = MathUtils.random(0, 3);

            car = new Car(world, carWidth, carHeight, new Vector2(lanes[randomTrack].getX(), offset), 3.141593F, level.normalPower, 30, level.normalMaxSpeed, lanes[randomTrack], pair.getUpTexture(), pair.getDownTexture(), level.normalDensity);
            car.body.setFixedRotation(false);


            int randomSecondTrack = (randomTrack + 2) % 4;
            laneCenter.add(Math.min(randomTrack, randomSecondTrack)+1);

            offset += 18;

            //*********
            //first pos
            //get a first texturepair
            randI = MathUtils.random(0, upLimit);
            pair = Assets.nonPlayerCars.get(randI);


            car = new Car(world, carWidth, carHeight, new Vector2(lanes[randomSecondTrack].getX(), offset), 3.141593F, level.normalPower, 30, level.normalMaxSpeed, lanes[randomSecondTrack], pair.getUpTexture(), pair.getDownTexture(), level.normalDensity);
            car.body.setFixedRotation(false);
            offset += 18;



            level.carCreatedCount += 2;
            if(offset > level.distance - AppSettings.WORLD_HEIGHT_METER)
                break;
        }


        //Now, begin to add coin on generated position
        //extra coins following the coin of each track
        int [] r1 = new int[laneCenter.size()];
        r1[3] = 1;
        r1[7] = 1;
        r1[12] = 1;
        r1[18] = 2;
        r1[19] = 1;
        r1[23] = 1;
        r1[25] = 1;
        r1[29] = 1;
        r1[32] = 2;
        r1[34] = 1;

        level.coinCreatedCount = laneCenter.size() + 12;

        float coinPosY = 16 + 8;

        //Now we must add coin on coinList
        for(int i = 0; i < laneCenter.size(); i++){
            int laneter = laneCenter.get(i);
            //get random value between 9 and 11
            int coinDist = MathUtils.random(9, 11);
            //calcul pos
            Coin coin = new Coin(world, 1, 1.f, new Vector2(lanes[laneter].getX(), coinDist + coinPosY), Assets.coin, lanes[laneter]);
            float circlePosY = coinPosY + coinDist;

            //circle coin here
            int itrc = r1[i];
            for(int j = 0; j < itrc; j++){
                coin = new Coin(world, 1, 1.f, new Vector2(lanes[laneter].getX(), (j + 1) * 2 + circlePosY), Assets.coin, lanes[laneter]);
            }
            coinPosY += 36;

        }

    }

    private void createLevel3(){
        Level level = PlayScreen.currentLevel;


        int d1 [] = {3, 7, 11, 15, 20, 26, 31, 90};
        int d1Y = 0;

        float offset = 16 + 4;
        ArrayList<LaneDistance> laneCenter = new ArrayList<LaneDistance>();
        int cIx = 0;

        int endDuo = level.distance - 9;

        while(offset < endDuo){
            System.out.println("I : " + cIx);
            //now, we set first DOUBLE CARS :

            int i = MathUtils.random(0, upLimit);

            //for example, we select i = 1, so we use this texture :
            TexturePair pair = Assets.nonPlayerCars.get(i);

            //FIRST TRACK
            int randForTrack = MathUtils.random(0, 3);
            int normalLane;

            int th = MathUtils.random(0, 2);
            normalLane = remainingThreeLanes(randForTrack)[th];

            //init car to FIRST TRACK
            car = new Car(world, carWidth, carHeight, new Vector2(lanes[randForTrack].getX(), offset), 3.141593F, level.normalPower, 30, level.normalMaxSpeed, lanes[randForTrack], pair.getUpTexture(), pair.getDownTexture(), level.normalDensity);
            car.body.setFixedRotation(false);

            float coinPosY = offset + MathUtils.random(14, 16);

            offset += 20;

            //get a second texturepair
            int i1 = MathUtils.random(0, upLimit);
            //for example, we select i = 1, so we use this texture :
            TexturePair pair1 = Assets.nonPlayerCars.get(i1);

            //Get car for second track

            car = new Car(world, carWidth, carHeight, new Vector2(lanes[normalLane].getX(), offset), 3.141593F, level.normalPower, 30, level.normalMaxSpeed, lanes[normalLane], pair1.getUpTexture(), pair1.getDownTexture(), level.normalDensity);
            car.body.setFixedRotation(false);

            //duoCars
            if(cIx == d1[d1Y] && d1Y <= 8){
                d1Y++;
                level.carCreatedCount++;

                int normalThird = remainingTwoLanes(randForTrack, normalLane)[MathUtils.random(0, 1)];

                //offset of the second position, from -2 -> 2, by integer
                int plus = MathUtils.random(-2, 2);

                //get a double texturepair
                int i2 = MathUtils.random(0, upLimit);
                //for example, we select i = 1, so we use this texture :
                TexturePair pair2 = Assets.nonPlayerCars.get(i2);

                int trackForCoin;
                float duoCoinPosY;
                if(plus < 0){
                    duoCoinPosY = offset + MathUtils.random(13, 15);
                    trackForCoin = normalLane;
                } else {
                    duoCoinPosY = plus + offset + MathUtils.random(16, 17);
                    trackForCoin = normalThird;
                }

                for(int j = 0; j < 3; j++)
                    laneCenter.add(new LaneDistance(trackForCoin, duoCoinPosY + 1.5f * j));

                //second car
                car = new Car(world, carWidth, carHeight, new Vector2(lanes[normalThird].getX(),offset + plus), 3.141593F, level.normalPower, 30, level.normalMaxSpeed, lanes[normalThird], pair2.getUpTexture(), pair2.getDownTexture(), level.normalDensity);
                car.body.setFixedRotation(false);


                offset += 10;

            } else
                laneCenter.add(new LaneDistance(Math.min(randForTrack, normalLane) + 1, coinPosY));

            level.carCreatedCount += 2;

            offset += 20;

            cIx++;
        }

        /****
         * Create coins
         ****/

        level.coinCreatedCount = laneCenter.size();

        //Now we must add coin on coinList from pair
        for(int i = 0; i < laneCenter.size(); i++){
            LaneDistance pair = laneCenter.get(i);
            Coin coin = new Coin(world, 1, 1.f, new Vector2(lanes[pair.lane].getX(), pair.posYMeter), Assets.coin, lanes[pair.lane]);
        }

    }

    private void createLevel4(){
        Level level = PlayScreen.currentLevel;


            int d1 [] = {2, 4, 6, 8, 10, 13, 15, 18, 20, 22, 24, 26, 30, 32, 34, 36, 38, 41, 43, 45, 47, 49, 51, 53, 190};
            int d1Y = 0;

            float offset = 16 + 4;
            ArrayList<LaneDistance> laneCenter = new ArrayList<LaneDistance>();
            int cIx = 0;

            int endDuo = level.distance - 14;

        while(offset < endDuo){
            System.out.println("I : " + cIx);
            //now, we set first DOUBLE CARS :

            int i = MathUtils.random(0, upLimit);

            //for example, we select i = 1, so we use this texture :
            TexturePair pair = Assets.nonPlayerCars.get(i);

            //FIRST TRACK
            int randForTrack = MathUtils.random(0, 3);
            int normalLane;

            int th = MathUtils.random(0, 2);
            normalLane = remainingThreeLanes(randForTrack)[th];

            //init car to FIRST TRACK
            car = new Car(world, carWidth, carHeight, new Vector2(lanes[randForTrack].getX(), offset), 3.141593F, level.normalPower, 30, level.normalMaxSpeed, lanes[randForTrack], pair.getUpTexture(), pair.getDownTexture(), level.normalDensity);

            car.body.setFixedRotation(false);

            float coinPosY = offset + MathUtils.random(9, 13);

            offset += 16;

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
            if(cIx == d1[d1Y] && d1Y < 25){
                d1Y++;
                level.carCreatedCount++;

                int normalThird = remainingTwoLanes(randForTrack, normalLane)[MathUtils.random(0, 1)];

            //offset of the second position, from -4 -> 4, by integer
                int plus = MathUtils.random(-4, 4);

            //get a double texturepair
                int i2 = MathUtils.random(0, upLimit);
            //for example, we select i = 1, so we use this texture :
                TexturePair pair2 = Assets.nonPlayerCars.get(i2);

                int trackForCoin;
                float duoCoinPosY;
                if(plus < 0){
                    duoCoinPosY = offset + MathUtils.random(13, 15);
                    trackForCoin = normalLane;
                } else {
                    duoCoinPosY = plus + offset + MathUtils.random(14, 15);
                    trackForCoin = normalThird;
                }

                if(duoCoinPosY > endDuo)
                    break;

                for(int j = 0; j < 2; j++)
                    laneCenter.add(new LaneDistance(trackForCoin, duoCoinPosY + 2f * j));

                if(offset + plus > endDuo)
                    break;
            //second car
                car = new Car(world, carWidth, carHeight, new Vector2(lanes[normalThird].getX(),offset + plus), 3.141593F, level.normalPower, 30, level.normalMaxSpeed, lanes[normalThird], pair2.getUpTexture(), pair2.getDownTexture(), level.normalDensity);
                car.body.setFixedRotation(false);

                offset += 7;

            } else
                laneCenter.add(new LaneDistance(Math.min(randForTrack, normalLane) + 1, coinPosY));

            level.carCreatedCount += 2;

            offset += 16;

                cIx++;
            }

            /****
             * Create coins
             ****/

            level.coinCreatedCount = laneCenter.size();

            //Now we must add coin on coinList from pair
            for(int i = 0; i < laneCenter.size(); i++){
                LaneDistance pair = laneCenter.get(i);
                Coin coin = new Coin(world, 1, 1.f, new Vector2(lanes[pair.lane].getX(), pair.posYMeter), Assets.coin, lanes[pair.lane]);
            }

    }
}
