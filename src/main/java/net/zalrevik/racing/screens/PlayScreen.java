/*
 * Runs one race level: show() builds the Box2D world, side walls, scrolling road and sand strips,
 * lanes, the player car and the generated level, and installs touch and key handling. Each frame
 * render() calls update(), which steers the player and, on Android or iOS, drives self-moving cars
 * near the player, then draw(), which steps physics, keeps the camera ahead of the player, draws
 * roads, cars, coins, HUD and effects, and turns collected coins and new crashes into labels and
 * particles. The int state picks what update and draw do, and the public static fields keep the
 * run's results (time, coins, crashes, score, stars) in this class rather than in the instance.
 */
package net.zalrevik.racing.screens;

import android.util.Log;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.zalrevik.racing.data.Assets;
import net.zalrevik.racing.data.GameData;
import net.zalrevik.racing.data.LanguagesManager;
import net.zalrevik.racing.data.LevelData;
import net.zalrevik.racing.entities.BoxProp;
import net.zalrevik.racing.entities.Car;
import net.zalrevik.racing.entities.Coin;
import net.zalrevik.racing.entities.FloatingScore;
import net.zalrevik.racing.entities.FloatingString;
import net.zalrevik.racing.entities.Lane;
import net.zalrevik.racing.entities.Movement;
import net.zalrevik.racing.entities.Road;
import net.zalrevik.racing.entities.RoadSide;
import net.zalrevik.racing.entities.WorldQueryCallback;
import net.zalrevik.racing.generators.Level;
import net.zalrevik.racing.generators.LevelGenerator;
import net.zalrevik.racing.generators.RoadSideGenerator;
import net.zalrevik.racing.settings.AppSettings;
import net.zalrevik.racing.ui.GameScreenAbstractMenu;
import net.zalrevik.racing.ui.PlayScreenGameOverMenu;
import net.zalrevik.racing.ui.PlayScreenLevelEndMenu;

public class PlayScreen extends AbstractScreen implements Screen{
	/**
	 * Values for state; GAME_READY, GAME_PAUSED and GAME_CHARGE hit the default branches of update
	 * and draw, so in them physics still steps but nothing is steered or presented.
	 */
	static final int GAME_READY = 0;
	static final int GAME_RUNNING = 1;
	static final int GAME_PAUSED = 2;
	static final int GAME_LEVEL_END = 3;
	static final int GAME_OVER = 4;
	static final int GAME_CHARGE = 5;
	/**
	 * paySuccess takes this many seconds off secondsTime and drops up to maxCrashCarsReduce crash
	 * records.
	 */
	final int maxSecondReduce = 40;
	final int maxCrashCarsReduce = 5;
	/**
	 * Camera lead in meters: the camera centre sits this far above the player car, and
	 * presentRunning subtracts it again so the shown distance tracks the car, not the camera.
	 */
	final float yDistance = AppSettings.CAMERA_Y_DISTANCE;
	
	private Game game;
	private World world;
	private RoadSideGenerator roadSideGenerator;
	private LevelGenerator levelGenerator;
	private SpriteBatch batch;
	private OrthographicCamera camera;
	private Box2DDebugRenderer debugRenderer;
	private Road road1;
	private Road road2;
	private RoadSide leftRoadSide1;
	private RoadSide leftRoadSide2;
	private RoadSide rightRoadSide1;
	private RoadSide rightRoadSide2;
	/**
	 * Indexed by a Movement's value in calculateOneLaneMovement; the player starts on lanes[2].
	 */
	private Lane[] lanes;
	private Car car;
	private Color babyBlueColor = Color.valueOf("89CFF0FF");
	
	/**
	 * One of the GAME_* constants; the constructor starts it at GAME_RUNNING.
	 */
	int state;
	Vector3 touchPoint;
	/**
	 * In world pixels; x is fixed here, y is moved every frame in presentRunning so the pedal
	 * stays at the bottom of the view while the camera scrolls.
	 */
	Rectangle acceleratorBounds;
	Rectangle roadBounds;
	Rectangle restartBounds;
	
	// Variables for level information
	public static LevelData currentLevelData;
	public static Level currentLevel;
	/**
	 * Written only in presentRunning; draw reads the previous frame's value to decide whether to
	 * draw the finish sign.
	 */
	public static int distanceMeter;
	public static float time;
	public static String timeStr;
	public static int coinCollected;
	public static int crashCount;
	public static String failReason;
	public static int score;
	public static int starCount;
		
	private LanguagesManager languageManager;
	/**
	 * Stays true until the accelerator is first touched; until then car.update is skipped and the
	 * stage is not rendered.
	 */
	private boolean isPreStart = true;
	private FloatingString floatingStrReady;
	private Array<FloatingScore> _floatingScores;
	private ParticleEffect effectCoin, effectCrash;
	/**
	 * Each pool is built from its loaded prototype with initial capacity 20 and maximum 100;
	 * obtained effects live in _effects until complete.
	 */
	private ParticleEffectPool effectPoolCoin, effectPoolCrash;	
	private Array<PooledEffect> _effects;
	/**
	 * Distinct AI cars the player has hit; its size is the crash count shown and saved.
	 */
	private List<Car> crashCars;
	private PlayScreenLevelEndMenu levelEndMenu;
	private PlayScreenGameOverMenu gameOverMenu;
	// music button
	Rectangle musicBounds;
			
	/**
	 * Only lays out touch rectangles, labels, effects and menus and clears results; the world,
	 * camera, batch and car come from show(), so update and draw must not run before it.
	 */
	public PlayScreen(Game game, String name) {
		super(game, name);
		this.game = game;
		// update ad count
		GameData.increaseAdCount();
		//
		resetData();
		//
		state = GAME_RUNNING;		
		touchPoint = new Vector3();
		// Pedal is 4 m wide and 6 m tall in pixels, placed against the right edge with a
		// 2*viewportRatio margin.
		int acceleratorWidth = 4 * AppSettings.PIXELS_PER_METER;
		int acceleratorHeight = 6 * AppSettings.PIXELS_PER_METER;		
		acceleratorBounds = new Rectangle(
				AppSettings.WORLD_WIDTH - acceleratorWidth - 2 * AppSettings.viewportRatio, 
				AppSettings.WORLD_HEIGHT - acceleratorHeight,
				acceleratorWidth, acceleratorHeight);
		roadBounds = new Rectangle(80, 0, 160, 480);
		// A 1.75 m square, 2.9 m in from the right edge; its y is set every frame in
		// presentRunning.
		restartBounds = new Rectangle(
				AppSettings.WORLD_WIDTH - 2.9f * AppSettings.PIXELS_PER_METER, 0,
				1.75f * AppSettings.PIXELS_PER_METER,
				1.75f * AppSettings.PIXELS_PER_METER);
		//		
		languageManager = LanguagesManager.getInstance();		
		String pre_start_string = languageManager.getString("prestart");
		// The label is centred by its measured width: with a 480 px world and a 200 px wide
		// string, x = (480 - 200) / 2 = 140.
		float strWidth = new GlyphLayout(Assets.font, pre_start_string).width;
		float floatingStartPositionX = (AppSettings.WORLD_WIDTH - strWidth)/2;
		float floatingStartPositionY = (AppSettings.WORLD_HEIGHT)/2 - 4* AppSettings.PIXELS_PER_METER;
		floatingStrReady = new FloatingString(
				Assets.font, pre_start_string, floatingStartPositionX, floatingStartPositionY);
		//
		_floatingScores = new Array<FloatingScore>();
	    //
	    effectCoin = new ParticleEffect();
	    // The second argument is the folder where the effect's images are looked up.
	    effectCoin.load(Gdx.files.internal("data/pStars"), Gdx.files.internal("data"));
	    effectPoolCoin = new ParticleEffectPool(effectCoin, 20, 100);	    
	    //
	    effectCrash = new ParticleEffect();
	    effectCrash.load(Gdx.files.internal("data/pCrash"), Gdx.files.internal("data"));
	    effectPoolCrash = new ParticleEffectPool(effectCrash, 20, 100);
	    //
	    _effects = new Array<PooledEffect>();
	    //
	    crashCars = new ArrayList<Car>();
	    //
		levelEndMenu = new PlayScreenLevelEndMenu();
		gameOverMenu = new PlayScreenGameOverMenu();
		//
		float musicWidth = 1.75f * AppSettings.PIXELS_PER_METER;
		float musicHeight = 1.75f * AppSettings.PIXELS_PER_METER;		
		float musicPositionY = 6.4f * AppSettings.PIXELS_PER_METER;		
		float musicPositionX = AppSettings.WORLD_WIDTH - 3*AppSettings.PIXELS_PER_METER;		
		// Same 1.75 m square as the restart button, 3 m in from the right; y is replaced every
		// frame in presentRunning.
		musicBounds = new Rectangle(musicPositionX, 0, musicWidth, musicHeight);
		// Cleared per run so it only reads true when this run's save unlocks the next level.
		AppSettings.isOpenNextLevel = false;
	}
	
	/**
	 * Must be called before the coin body is destroyed, since it reads the body position: meters
	 * are scaled to pixels (with PIXELS_PER_METER 32, a coin at (2.5, 10) gives (80, 320)), the
	 * points label is shifted left by a quarter of its width, and a pooled star effect starts at
	 * the same spot.
	 */
	private void addFloatingScore(Body body)
	{
		int coinPoint = currentLevel.coinPoint;
		String coinPointStr = String.valueOf(coinPoint);
		float labelWidth = new GlyphLayout(Assets.numberScoreFont, coinPointStr).width;
		final float widthShift = labelWidth/4;
		float bodyPositionX = body.getPosition().x * AppSettings.PIXELS_PER_METER;
		float bodyPositionY = body.getPosition().y * AppSettings.PIXELS_PER_METER;
		_floatingScores.add(new FloatingScore(Assets.numberScoreFont, 
				coinPoint, bodyPositionX - widthShift, bodyPositionY));
		// add particle effect
		PooledEffect effect = effectPoolCoin.obtain();
		effect.setPosition(bodyPositionX, bodyPositionY);
		effect.start();		    
		_effects.add(effect);	
	}
	
	/**
	 * Turns the car toward the lane given by the movement value and returns an x velocity of -1, 1
	 * or 0. A lower target id with the car still right of the target's x gives -1 and the left
	 * angle; otherwise, while the car is left of the target's x, 1 and the right angle; once past,
	 * the straight angle and 0. Example: from lane 2 toward lane 1 at x 3, a car at x 4 gets -1
	 * until x drops to 3.
	 */
	private float calculateOneLaneMovement(Car car, Movement movement)
	{
		Lane carLane = car.getLane();
		Lane			     targetLane = lanes[ (int) movement.getValue() ];
		//
		if(carLane.getId() > targetLane.getId())
		{
			if(car.body.getPosition().x > targetLane.getX())			
			{
				// go left
				car.body.setTransform(car.body.getPosition().x, car.body.getPosition().y, 3.185226f);
				return -1;
			}			
		}
		else
		{
			if(car.body.getPosition().x < targetLane.getX())			
			{
				// go right
				car.body.setTransform(car.body.getPosition().x, car.body.getPosition().y, 3.097959f);				
				return 1;
			}
		}
		// go up
		car.body.setTransform(car.body.getPosition().x, car.body.getPosition().y, 3.141593f);				
		return 0;
	}
		
	// End the game once the level's time limit has run out
	boolean checkGameOver = false;
	/**
	 * Fires once secondsTime passes currentLevel.timeout: switches to GAME_OVER, records time as
	 * secondsTime - 1 and the current crash count, and sets the time-up message.
	 */
	private void checkGameOver(int distanceMeter){
		if(secondsTime <= currentLevel.timeout ||
				checkGameOver) {
			return;
		}
		state = GAME_OVER;
		checkGameOver = true;		
		time = secondsTime - 1;
		crashCount = crashCars.size();
		failReason = languageManager.getString("failtimeup");
	}
	
	/**
	 * Continues after a time-out: with secondsTime 95 it becomes 55, seven crash records become
	 * two, and the guard is cleared so a later time-out can end the game again.
	 */
	public void paySuccess() {
		secondsTime -= maxSecondReduce;
		checkGameOver = false;
		for (int i = 0; i < maxCrashCarsReduce; i++) {
			// The size check lets fewer than five records be removed without error.
			if(crashCars.size() > 0) {
				crashCars.remove(0);
			}
		}
		state = GAME_RUNNING;
	}
	
	// Check if that level is end
	boolean checkLevelEnd = false;
	/**
	 * Once distanceMeter reaches the level distance: stops the engine sound, switches to
	 * GAME_LEVEL_END, stores time as secondsTime - 1 (clamped so a zero counter gives 0, not -1)
	 * and the crash count, then scores and saves.
	 */
	private void checkLevelEnd(int distanceMeter){
		if(distanceMeter >= currentLevel.distance) {
			if(this.checkLevelEnd) {
				return;
			}			
			Assets.soundsRunningEngine.stop();
			Car.isEngineSoundStopped = true;
			//
			checkLevelEnd = true;
			state = GAME_LEVEL_END;
			time = secondsTime - 1;
			if(time < 0) {
				time = 0;
			}
			crashCount = crashCars.size();
			updateAndSaveLevelData();
		}
	}
	
	/**
	 * Drains car.crashedCars every frame. A car already in crashCars only replays the crash sound;
	 * a new one is recorded and gets a negative crash-points label centred on half its width plus
	 * a crash effect. Each removal steps i and size back so the shrinking list is walked without
	 * skipping: with [A, B] and A known, A is removed, i returns to 0, size becomes 1, and B is
	 * handled next.
	 */
	private void createFloatingScores()
	{
		int size = car.crashedCars.size();
		for (int i = 0; i < size; i++) {
			Car aCar = car.crashedCars.get(i);
			if(crashCars.contains(aCar)) {
				Assets.playSound(Assets.soundCarCrash, 0.5f);	    
				car.crashedCars.remove(aCar);
				--i;
				--size;
				continue;
			}
			crashCars.add(aCar);
			car.crashedCars.remove(i--);
			--size;
			Assets.playSound(Assets.soundCarCrash, 0.5f);	    
			int crashPoint = currentLevel.crashPoint * (-1);
			String crashPointStr = String.valueOf(crashPoint);
			float labelWidth = new GlyphLayout(Assets.numberScoreFont, crashPointStr).width;
			final float widthShift = labelWidth/2;
			float bodyPositionX = aCar.body.getPosition().x * AppSettings.PIXELS_PER_METER;
			float bodyPositionY = aCar.body.getPosition().y * AppSettings.PIXELS_PER_METER;
			_floatingScores.add(new FloatingScore(Assets.numberScoreFont, 
					crashPoint, bodyPositionX - widthShift, bodyPositionY));
			// add particle effect
		    PooledEffect effect = effectPoolCrash.obtain();
		    effect.setPosition(bodyPositionX, bodyPositionY);
		    effect.start();		    
		    _effects.add(effect);			
		}
	}

	/**
	 * Keyboard steering; LEFT wins when both arrows are held, and no key means straight.
	 */
	private void handleInputs()
	{
		if(Gdx.input.isKeyPressed(Keys.LEFT)) {
			car.steer = Car.STEER_LEFT;
		} else if(Gdx.input.isKeyPressed(Keys.RIGHT)) {
			car.steer = Car.STEER_RIGHT;
		} else {
			car.steer = Car.STEER_NONE;
		}
	}
	
	/**
	 * Tilt steering with a dead zone: x above 0.2 steers left, below -0.2 right, so a reading of
	 * 0.1 leaves the car straight.
	 */
	private void handleInputsForAccelerometer()
	{
		float accelerometerX = Gdx.input.getAccelerometerX();
		if(accelerometerX > 0.2) {
			car.steer = Car.STEER_LEFT;
		} else if(accelerometerX < -0.2) {
			car.steer = Car.STEER_RIGHT;
		} else {
			car.steer = Car.STEER_NONE;
		}
	}
		
	/**
	 * Called every frame while in GAME_OVER.
	 */
	private void presentGameOver(){
		gameOverMenu.sendInMenu(this);
	}
	
	/**
	 * Puts the screen into the same game-over state as a time-out, setting the guard so
	 * checkGameOver does not repeat it.
	 */
	public void cancelPaySelection(){
		state = GAME_OVER;
		checkGameOver = true;		
		time = secondsTime - 1;
		crashCount = crashCars.size();
		failReason = languageManager.getString("failtimeup");
	}
	
	/**
	 * Called every frame while in GAME_LEVEL_END.
	 */
	private void presentLevelEnd(){
		Log.e("test", "presentLevelEnd");
		levelEndMenu.sendInMenu(this);
	}
	
	/**
	 * Draws the HUD inside the batch begun in draw, moving buttons with the camera so they stay
	 * fixed on screen, updates distanceMeter, and only then checks both end conditions, so they
	 * see this frame's distance.
	 */
	private void presentRunning(){
        roadSideGenerator.generateRoadSides(batch, camera.position);
        
		// accelerator button display
        acceleratorBounds.y = camera.position.y - 
        		AppSettings.WORLD_HEIGHT/2 + 1*AppSettings.PIXELS_PER_METER;
        // restart button
        restartBounds.y = camera.position.y + 4.5f*AppSettings.PIXELS_PER_METER + restartBounds.height;
        batch.draw(Assets.restart, restartBounds.x, restartBounds.y, restartBounds.width, restartBounds.height);
        // music button
        musicBounds.y = camera.position.y + 7.5f*AppSettings.PIXELS_PER_METER + musicBounds.height;
        batch.draw(GameData.getSoundEnabled() ? Assets.musicOn : Assets.musicOff,
        		musicBounds.x, musicBounds.y, musicBounds.width, musicBounds.height);
        // accelerator button
        Texture track = Assets.acceleratorPedal;
        if(car.accelerate == Car.ACC_ACCELERATE) {
        	track = Assets.acceleratorPedalPressed;
        }
        batch.draw(track, acceleratorBounds.x,
        		acceleratorBounds.y, acceleratorBounds.width, acceleratorBounds.height);
        
        float panelWidth = AppSettings.WORLD_WIDTH/4;
        float panelHeight = 8.5f * AppSettings.PIXELS_PER_METER;
        float panelOffsetX = 4 * AppSettings.viewportRatio;
        // The panel is a quarter of the world wide and 8.5 m tall, hung 6.15 m below the restart
        // button.
        float panelOffsetY = restartBounds.y - (6.15f* AppSettings.PIXELS_PER_METER);
        
        // transparent background
        batch.draw(Assets.transparent, panelOffsetX, panelOffsetY, panelWidth, panelHeight);
                
        // draw gameplay level information on the transparent rectangle        
        float bonusOffsetY = 0.2f*AppSettings.PIXELS_PER_METER + 7*AppSettings.viewportRatio;
        // Text starts just under the panel top and each row steps down one font line height.
        float textOffsetY = panelOffsetY + panelHeight -bonusOffsetY;        
        /**
         * level
         */
        String text = languageManager.getString("level") +  currentLevelData.levelID;
		// save current color
		Color previousColor = Assets.font.getColor().cpy();		
		// draw babyBlue text
		Assets.font.setColor(babyBlueColor);
        Assets.font.draw(batch, text, panelOffsetX + 4 * AppSettings.viewportRatio, textOffsetY);
        // restore the previous color
        Assets.font.setColor(previousColor);
		/**
		 * speed
		 */
        textOffsetY -= Assets.font.getLineHeight();
        text = (int)car.getSpeedKMH() + languageManager.getString("speedType");
        Assets.font.draw(batch, text, panelOffsetX + 4 * AppSettings.viewportRatio, textOffsetY);
		/**
		 * time left
		 */
        textOffsetY -= Assets.font.getLineHeight();		
        // Stored in the static timeStr as well as drawn.
        timeStr = getScreenTimeMMSS(currentLevel.timeout, false);
        Assets.font.draw(batch, timeStr,
        		panelOffsetX + 4 * AppSettings.viewportRatio, textOffsetY);
        /**
         * distance
         */
        textOffsetY -= Assets.font.getLineHeight();
        // 
        int distance = (int) (camera.position.y/AppSettings.PIXELS_PER_METER);
		distanceMeter = distance - (int)yDistance;
		text = distanceMeter + "/" + currentLevel.distance  + languageManager.getString("distanceType"); 
        Assets.font.draw(batch, text, panelOffsetX + 4 * AppSettings.viewportRatio, textOffsetY);
        textOffsetY -= Assets.font.getLineHeight();
        /**
         * number of coins collected
         */
        textOffsetY -= (4*AppSettings.viewportRatio + 8); 
        float offsetY = 5*AppSettings.viewportRatio;
        float iconHeight = Assets.font.getLineHeight();
        float iconWidth = iconHeight;
        batch.draw(Assets.coin, panelOffsetX + 4 * AppSettings.viewportRatio,
        		textOffsetY - iconHeight/2 - offsetY, iconWidth, iconHeight);
        Assets.font.draw(batch, String.valueOf(coinCollected),
        		panelOffsetX + 4 * AppSettings.viewportRatio + 2*AppSettings.viewportRatio + iconWidth, textOffsetY + 12);
        textOffsetY -= (Assets.font.getLineHeight() + (4*AppSettings.viewportRatio) + 5); 
        offsetY = 5*AppSettings.viewportRatio;
        iconHeight = Assets.font.getLineHeight();
        iconWidth = iconHeight;
        batch.draw(Assets.crashSign, panelOffsetX + 4 * AppSettings.viewportRatio,
        		textOffsetY - iconHeight/2 - offsetY, iconWidth, iconHeight);
        Assets.font.draw(batch, String.valueOf(crashCars.size()),
        		panelOffsetX + 4 * AppSettings.viewportRatio + 2*AppSettings.viewportRatio + iconWidth, textOffsetY + 12);
        // draw floating score
        int _floatingScoresSize = _floatingScores.size;
        for (int i = 0; i < _floatingScoresSize; ++i) {
			_floatingScores.get(i).draw(this.batch);
		}
        int _effectsSize = _effects.size;
        for (int i = 0; i < _effectsSize; ++i) {
		    _effects.get(i).update(Gdx.graphics.getDeltaTime());	    
		    _effects.get(i).draw(batch);
		}
        // check if game gameover or game level end
        checkGameOver(distanceMeter);
        checkLevelEnd(distanceMeter);
	}

	/**
	 * Drops finished labels, stepping the index and size back after each removal so the next
	 * element is not skipped.
	 */
	private void removeEndedFloatingScores()
	{		
		int _floatingScoresSize = _floatingScores.size;
		for(int i = 0; i < _floatingScoresSize; ++i)
		{
			if(_floatingScores.get(i).isFinished()) {
				_floatingScores.removeIndex(i);
				--i;
				--_floatingScoresSize;
			}
		}
	}
	 
	/**
	 * Same backward-stepping removal for effects that report complete.
	 */
	private void removeEndedParticles()
	{
		int _effectsSize = _effects.size;
		for(int i = 0; i < _effectsSize; ++i)
		{
			if(_effects.get(i).isComplete()) {
				_effects.removeIndex(i);
				--i;
				--_effectsSize;							
			}
		}
	}
	
	// reset level data
	private void resetData() {
		distanceMeter = 0;
		timeStr = "00:00";
		time = 0;
		coinCollected = 0;
		crashCount = 0;
		failReason = "";
		score = 0;
		starCount = 0;		
	}
	
	/**
	 * Score is whole remaining seconds times timeSecondPoint plus coin points minus crash points,
	 * floored at 0. Example: timeout 90, time 62, timeSecondPoint 5 gives 140; 18 coins at 10 and
	 * one crash at 10 give 170; total 310.
	 */
	private void updateAndSaveLevelData()
	{		
		Log.e("test", "updateAndSaveLevelData");
		// time bonus
		float remainingTime = (int) (currentLevel.timeout - time);
		// coin and crash score
		int currentScore = coinCollected * currentLevel.coinPoint - crashCount * currentLevel.crashPoint;			
		score =(int) (remainingTime * currentLevel.timeSecondPoint) + currentScore;
		if(score < 0){
			score = 0;
		}
		// Stars compare coin-minus-crash points with the level's maximum coin points: with max
		// 200, above 170 gives three, above 136 two, above 100 one. The example's 170 is not above
		// 170, so it earns two. With no positive points starCount keeps its reset value 0.
		if(currentScore > 0){
			// get max point
			int maxCurrentScore = currentLevel.coinCreatedCount * currentLevel.coinPoint;
			if(currentScore>(int)(maxCurrentScore * (1.7f/2.0f))){
				starCount = 3;
			}
			else if(currentScore>(int)(maxCurrentScore * 0.68f)){
				starCount = 2;
			}
			else if(currentScore>(int)(maxCurrentScore * (1.0f/2.0f))){
				starCount = 1;
			}
			else{
				starCount = 0;
			}
		}
		// new star record
		if(starCount > currentLevelData.starEarned){
			currentLevelData.time = getScreenTimeMMSS(time);
			currentLevelData.coin = coinCollected;
			currentLevelData.crash = crashCount;
			currentLevelData.isCompleted = true;
			currentLevelData.score = score;
			currentLevelData.starEarned = starCount;
		}
		else if (starCount == currentLevelData.starEarned &&
				score > currentLevelData.score){
			currentLevelData.time = getScreenTimeMMSS(time);
			currentLevelData.coin = coinCollected;
			currentLevelData.crash = crashCount;
			currentLevelData.isCompleted = true;
			currentLevelData.score = score;
			currentLevelData.starEarned = starCount;
		}
        // save to local storage
		GameData.saveLevelInfo(currentLevelData);
		// unlock next level
		if(currentLevelData.levelID < GameData.NUMBER_OF_LEVELS 
			&& currentLevelData.starEarned >= 1)
		{
			AppSettings.isOpenNextLevel = true;
			LevelData nextLevelData = GameData.levelData[currentLevelData.levelID+1];
			nextLevelData.isUnlocked = true;
			GameData.saveLevelInfo(nextLevelData);
		}
	}
	
	/**
	 * For each found car with self-movement on and not crashed, velocity starts as (0,
	 * normalLinear); a SPEED movement replaces y, and a lane movement sets x from
	 * calculateOneLaneMovement with y doubled when moving right. Later movements override earlier
	 * ones: with normalLinear 5, right gives (1, 10) and left (-1, 5).
	 */
	private void updateCarMovements(List<Car> cars)
	{
		for(Car aCar : cars) {
			if(!aCar.isSelfMovementEnabled() || aCar.isCrashed()) {
				continue;
			}			
			Vector2 velocity = new Vector2();
			velocity.x = 0; // x value
			velocity.y = currentLevel.normalLinear; // y value
			float speed = currentLevel.normalLinear;
			for(Movement movement : aCar.movements)
			{
				if(movement.getMove() == Car.Movements.SPEED) {
					velocity.y = movement.getValue();
				} 
				else if(movement.getMove() == Car.Movements.ONE_LANE_MOVEMENT) {
					velocity.x = calculateOneLaneMovement(aCar, movement);
					if(velocity.x > 0){
						velocity.y = 2*speed;
					} 
					else {
						velocity.y = speed;     
					}
				}
			}
			aCar.setLinearVelocity(velocity.x, velocity.y);		
		}
	}
	
	/**
	 * Does nothing; the end states are driven by the menus from draw and the touch handlers.
	 */
	private void updateGameOver(){
	}
	
	private void updateLevelEnd(){
	}
	
	/**
	 * On Android and iOS, tilt steers and a Box2D AABB query finds bodies from 8 m either side, 7
	 * m behind to 17 m ahead of the player, and only those cars get updateCarMovements. Elsewhere
	 * only keyboard steering runs, so draw's zero velocity is all self-moving cars get.
	 */
	private void updateRunning(float deltaTime) {	
		
		Application.ApplicationType appType = Gdx.app.getType();
		if(appType == Application.ApplicationType.Android || appType == Application.ApplicationType.iOS) {
			// steer with the accelerometer and move the cars around the player
			handleInputsForAccelerometer();
			WorldQueryCallback queryCallback = new WorldQueryCallback();
			float x1 = car.body.getPosition().x - 8.0f;
			float y1 = car.body.getPosition().y - 7.0f;
			float x2 = car.body.getPosition().x + 8.0f;
			float y2 = car.body.getPosition().y + 17.0f;
			world.QueryAABB(queryCallback, x1, y1, x2, y2);
			List<Car> cars = queryCallback.getCars();
			updateCarMovements(cars);
		} else {
			// steer with the keyboard
			handleInputs();
		}
	}
	
	/**
	 * Joints are destroyed before bodies because destroying a body also destroys its joints,
	 * leaving stale entries in the collected joint array; user data is cleared so no body still
	 * points to its entity.
	 */
	public void clearWorld() {
		  world.clearForces();
		  Array<Joint> jointArray = new Array<Joint>();
		  world.getJoints(jointArray);
		  Iterator<Joint> joints = jointArray.iterator();
		  while (joints.hasNext()) {
		    Joint joint = joints.next();
		    if (joint != null)
		      world.destroyJoint(joint);
		  }
		  Array<Body> bodyArray = new Array<Body>();
		  world.getBodies(bodyArray);
		  Iterator<Body> bodies = bodyArray.iterator();
		  while(bodies.hasNext()) {
		    Body body = bodies.next();
		    if(body != null) {
		    	body.setUserData(null);
		    	world.destroyBody(body);		    	
		    }
		  }
		}
	 
	/**
	 * Runs from hide(); clearWorld must come before world.dispose since it calls into the world.
	 */
	@Override
	public void dispose() {
		batch.dispose();
		clearWorld();
		world.dispose();
		debugRenderer.dispose();
		effectCoin.dispose();
		effectCrash.dispose();
	}
	
	/**
	 * Physics steps every frame whatever the state, so crashed cars keep moving behind the menus;
	 * the camera follows only while running and freezes once the game ends.
	 */
	public void draw(float deltaTime) {
		// Clear screen
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(Gdx.gl.GL_COLOR_BUFFER_BIT);
		//
		if(!isPreStart) {
			car.update(deltaTime);
		}
		world.step(deltaTime, AppSettings.VELOCITYITERATIONS, AppSettings.POSITIONITERATIONS);
		//			
		if(state == GAME_RUNNING) {
			// Always have your camera one step behind, so you can see the action
	        camera.position.y = (car.body.getPosition().y + yDistance) * AppSettings.PIXELS_PER_METER;
		}
		camera.update();
		batch.setProjectionMatrix(camera.combined);		
		// Culling band passed to cameraCheckAndDrawSprite: it reaches past the view top by
		// WORLD_HEIGHT minus the lead, and extends below the camera centre by twice the lead.
		float currentViewTop = camera.position.y + AppSettings.WORLD_HEIGHT - (yDistance * AppSettings.PIXELS_PER_METER);
		float currentViewBottom = camera.position.y - 2 * (yDistance * AppSettings.PIXELS_PER_METER);
		  			
		// A copy of the body list, so destroying touched coins inside the loop does not disturb
		// the iteration.
		Array<Body> bodyArray = new Array<Body>();
		world.getBodies(bodyArray);
		Iterator<Body> bodies = bodyArray.iterator();
		
		batch.begin();
		
		// The opaque road and sand strips draw without blending; it is turned back on for sprites
		// and text.
		batch.disableBlending();
		//
		road1.updateCameraPositionAndDraw(batch, camera.position);	    
		road2.updateCameraPositionAndDraw(batch, camera.position);
		//
		leftRoadSide1.updateCameraPositionAndDraw(batch, camera.position);			
		leftRoadSide2.updateCameraPositionAndDraw(batch, camera.position);
		//
		rightRoadSide1.updateCameraPositionAndDraw(batch, camera.position);			
		rightRoadSide2.updateCameraPositionAndDraw(batch, camera.position);		
		//	
		
		batch.enableBlending();
		
		// draw the finish sign once it is within one screen height
		float levelEndY = currentLevel.distance * AppSettings.PIXELS_PER_METER;
		// The finish sign appears once the car is within one screen height of the level distance,
		// drawn at that distance in pixels.
		if(distanceMeter > currentLevel.distance - AppSettings.WORLD_HEIGHT_METER) {
			batch.draw(Assets.roadEndSign,
					road1.getX() + 4*AppSettings.viewportRatio,levelEndY,
					Assets.roadEndSign.getWidth()-8 * AppSettings.viewportRatio, Assets.roadEndSign.getHeight());			
		}

		while(bodies.hasNext()) {
		  Body body = bodies.next();		  
		  if(body != null) {		    
			  Object userData = body.getUserData();
			  if (userData instanceof Car)
			  {
				  Car aCar = (Car) userData;
				  // draw only when car is in current view
				  cameraCheckAndDrawSprite(
						  batch, aCar.getSprite(), body, currentViewTop, currentViewBottom);
				  // move other cars forward
				  if(aCar.getCarType() != Car.CarType.PLAYER_CAR) {
					  if(!aCar.isCrashed()) {
						  //
						  if(!aCar.isSelfMovementEnabled()) {
							  body.setLinearVelocity(0, currentLevel.normalLinear);
						  } else {
							  body.setLinearVelocity(0, 0);
						  }
					  }					  
				  }
				  // check if car crashed
				  if(aCar.isCrashed()) {
					  aCar.addCrashMovements(deltaTime);
				  }
			  } 
			  else if (userData instanceof Coin)
			  {				  
				  Coin coin = (Coin) userData;
				  cameraCheckAndDrawSprite(
						  batch, coin.getSprite(), body, currentViewTop, currentViewBottom);
				  // A touched coin gets its label and effect, then loses its body; the count only
				  // rises while running.
				  if(coin.isTouched == true) {
					  addFloatingScore(body);
					  body.setUserData(null);
					  world.destroyBody(body);
				      Assets.playSoundHalf(Assets.soundCoin);
				      if(state == GAME_RUNNING) {
				    	  coinCollected++;
				      }
				  }				    	
			  }
		  }//end if(body != null)		  
		} // end while
		
		// Picks this frame's overlay from state; the end menus are resent every frame they are
		// shown.
		switch (state) {
			case GAME_RUNNING:
				presentRunning();			
				break;
			case GAME_LEVEL_END:
				presentLevelEnd();
				break;
			case GAME_OVER:
				presentGameOver();
				break;
			default:
				break;
		}		
		
		// New crashes are turned into labels after drawing, so they appear from the next frame.
		removeEndedFloatingScores();
		removeEndedParticles();		
		createFloatingScores();
		
		if(!floatingStrReady.isFinished()){
			floatingStrReady.draw(batch);
		}			
		
		batch.end();
		
		// The stage, sharing this camera, is drawn only once the race has started.
		if(!isPreStart)
			super.render(deltaTime);
		
		world.clearForces();

		// The scale turns the meter-based debug shapes into pixels; it changes camera.combined in
		// place, which camera.update() rebuilds next frame.
		if(AppSettings.getTestMode()) {
			debugRenderer.render(world, this.camera.combined.scale(
					AppSettings.PIXELS_PER_METER, AppSettings.PIXELS_PER_METER, AppSettings.PIXELS_PER_METER));
		}
		
	}
	
	public OrthographicCamera getCamera() {
		return this.camera;
	}

	/**
	 * A hidden screen is disposed, so a restart or menu return creates a new screen.
	 */
	@Override
	public void hide() {
		this.dispose();
	}

	@Override
	public void pause() {
	}
	
	/**
	 * update runs first so velocities set for self-moving cars apply in draw's physics step.
	 */
	@Override
	public void render(float deltaTime) {		
		update(deltaTime);
		draw(deltaTime);		
	}

	/**
	 * The viewport stays at fixed world size whatever the window size.
	 */
	@Override
	public void resize(int width, int height) {
		camera.viewportWidth = AppSettings.WORLD_WIDTH;
		camera.viewportHeight = AppSettings.WORLD_HEIGHT;
	}

	@Override
	public void resume() {
	}
	
	/**
	 * Both menus are given this screen; show() calls it after building the camera and stage.
	 */
	public void setUpMenu() {
		levelEndMenu.setUpMenu(this);
		gameOverMenu.setUpMenu(this);
	}

	/**
	 * Builds everything draw needs in dependency order: walls and roads, then lanes, then the
	 * player car (needing a lane), then the generator (needing the car and lanes), and last the
	 * camera, batch and menus.
	 */
	@Override
	public void show() {
		Log.e("test", "===show===");
		
		Gdx.input.setInputProcessor(new InputAdapter(){
			@Override
			public boolean keyDown (int keycode) 
			{
				// ESCAPE and BACK stop the engine and go to the main menu; every key is reported
				// as handled.
				switch(keycode)
				{
					case Keys.ESCAPE:
					case Keys.BACK:
						Assets.soundsRunningEngine.stop();
						Car.isEngineSoundStopped = true;
						game.setScreen(
								new MainMenuScreen(game, "Main Menu Screen"));
						break;
					default:
						break;
				}		   
				return true;
			}

		    public boolean keyUp (int keycode) 
		    {	   
		    	return true;
		    }
		    
		    public boolean touchDown (int x, int y, int pointer, int button) 
			{
				// Converts the screen touch to world pixels with the camera, since all button
				// rectangles are in world coordinates.
				camera.unproject(touchPoint.set(x, y, 0));
				if(restartBounds.contains(touchPoint.x, touchPoint.y)) 
				{
					Assets.soundsRunningEngine.stop();
					Car.isEngineSoundStopped = true;
					// Restart creates a fresh PlayScreen; Game.setScreen calls hide() on this one,
					// which disposes it.
					game.setScreen(
							new PlayScreen(game, "PlayScreen"));					
					return super.touchDown(x, y, pointer, button);	
				}				
				else if(musicBounds.contains(touchPoint.x, touchPoint.y))
				{
					// Toggles sound; the music button is checked before the state, so it works in
					// every state.
					GameData.setSoundEnabled(GameData.getSoundEnabled() ? false : true);				
				}
				else if(state == GAME_RUNNING)
				{					
					// The first pedal touch starts the race: isPreStart turns false and the ready
					// label starts its run.
					if(acceleratorBounds.contains(touchPoint.x, touchPoint.y)) {														
						car.accelerate = Car.ACC_ACCELERATE;
						floatingStrReady.start();
						isPreStart = false;
					}									
				}// end if if(state == GAME_RUNNING)
				else if(state == GAME_LEVEL_END)
				{
					levelEndMenu.informTouchPoint(GameScreenAbstractMenu.Touch.DOWN,touchPoint, PlayScreen.this);
				}
				else if(state == GAME_OVER)
				{
					gameOverMenu.informTouchPoint(GameScreenAbstractMenu.Touch.DOWN,touchPoint, PlayScreen.this);				
				}
							
				return super.touchDown(x, y, pointer, button);		
			}
		    
			// Any touch release lets go of the accelerator; both menus get the last touch-down
			// point, as it is not recomputed here.
			public boolean touchUp (int x, int y, int pointer, int button) {
				car.accelerate = Car.ACC_NONE;			
				levelEndMenu.informTouchPoint(GameScreenAbstractMenu.Touch.UP, touchPoint, PlayScreen.this);
				gameOverMenu.informTouchPoint(GameScreenAbstractMenu.Touch.UP,touchPoint, PlayScreen.this);
				
				return super.touchUp(x, y, pointer, button);		
			}

		});
		//
		world = new World(new Vector2(0,0), true);
		// Two tall boxes over the outer quarters of the world width, under the sand strips on each
		// side.
		BoxProp groundLeft = new BoxProp(world, AppSettings.WORLD_WIDTH_METER/4, 50000, 
				new Vector2(AppSettings.WORLD_WIDTH_METER/8, AppSettings.WORLD_HEIGHT_METER/2));
		BoxProp groundRight = new BoxProp(world, AppSettings.WORLD_WIDTH_METER/4, 50000, 
				new Vector2(AppSettings.WORLD_WIDTH_METER - (AppSettings.WORLD_WIDTH_METER/8), 0));
		//		
		road1 = new Road(Assets.road, AppSettings.WORLD_WIDTH/2, 
				AppSettings.WORLD_HEIGHT*2, AppSettings.WORLD_WIDTH/4, -(AppSettings.WORLD_HEIGHT/2));
		road2 = new Road(Assets.road, road1.getWidth(), road1.getHeight(),
				road1.getX(), road1.getY() + road1.getHeight());
		//
		leftRoadSide1 = new RoadSide(Assets.sand, AppSettings.WORLD_WIDTH/4, AppSettings.WORLD_HEIGHT*2,
				0, -(AppSettings.WORLD_HEIGHT/4));
		// left side of road
		leftRoadSide2 = new RoadSide(Assets.sand, leftRoadSide1.getWidth(), leftRoadSide1.getHeight(),
				leftRoadSide1.getX(), leftRoadSide1.getY() + leftRoadSide1.getHeight());
		//
		rightRoadSide1 = new RoadSide(Assets.sand, AppSettings.WORLD_WIDTH/4, AppSettings.WORLD_HEIGHT*2,
				3*AppSettings.WORLD_WIDTH/4, -(AppSettings.WORLD_HEIGHT/4));
		// right side of road
		rightRoadSide2 = new RoadSide(Assets.sand, rightRoadSide1.getWidth(), rightRoadSide1.getHeight(),
				rightRoadSide1.getX(), rightRoadSide1.getY() + rightRoadSide1.getHeight());		
		//		
		float laneWidth = 2*AppSettings.WORLD_WIDTH_METER/4;
		float laneOffset = 1.35f;
		lanes = LevelGenerator.createLanes(laneWidth, laneOffset);		
		// player car
		car = new Car(world, 
				1.35f, 2.7f, new Vector2(0,0), 
				3.141593f, currentLevel.power, 55.0f, currentLevel.maxSpeed,
				lanes[2], 
				Assets.blueCarUp, Assets.blueCarDown, 1.0f);		
		car.setCarType(Car.CarType.PLAYER_CAR);
		car.body.setFixedRotation(false);
		// The player car both filters contacts and receives them for the whole world.
		world.setContactFilter(car);
		world.setContactListener(car);
		
		levelGenerator = new LevelGenerator(world, laneWidth, car, this.lanes);	
		roadSideGenerator = new RoadSideGenerator(laneWidth/2 * AppSettings.PIXELS_PER_METER);
		levelGenerator.createLevel();
		//
		camera = new OrthographicCamera();
		// The stage viewport shares this camera, so stage UI scrolls with the same view as the
		// batch.
		this.getStage().getViewport().setCamera(camera);
		camera.setToOrtho(false, AppSettings.WORLD_WIDTH, AppSettings.WORLD_HEIGHT);
		batch = new SpriteBatch();
		debugRenderer = new Box2DDebugRenderer();
		setUpMenu();
	}
	
	/**
	 * Caps the step at 0.1 s; the cap changes only this method's copy, and draw gets the original
	 * deltaTime.
	 */
	public void update(float deltaTime) {
		if(deltaTime > 0.1f)
			deltaTime = 0.1f;
		switch (state) {
			case GAME_RUNNING:
				updateRunning(deltaTime);
				break;
			case GAME_LEVEL_END:
				updateLevelEnd();
				break;
			case GAME_OVER:
				updateGameOver();
				break;
			default:
				break;
		}
	}

}
