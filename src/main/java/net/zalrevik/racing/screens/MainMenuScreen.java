/*
 * Runs the main menu of a racing game: a road-and-sand backdrop with Box2D-driven traffic cars
 * crossing lanes behind three menu buttons and a music toggle. The constructor builds only the
 * buttons and the touch vector, so show() must run before any render, because it creates the
 * world, camera, batch, lanes and car slots that update and draw use. Each frame update refills
 * empty lane slots through createCars, then draw steps physics, renders, and frees the slots of
 * cars that have left the screen. Touches go to the exit menu while it is visible, otherwise to
 * the buttons.
 */
package net.zalrevik.racing.screens;

import android.content.Intent;
import android.util.Log;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.zalrevik.racing.MainActivity;
import net.zalrevik.racing.data.Assets;
import net.zalrevik.racing.data.GameData;
import net.zalrevik.racing.data.LanguagesManager;
import net.zalrevik.racing.entities.Button;
import net.zalrevik.racing.entities.Car;
import net.zalrevik.racing.entities.Lane;
import net.zalrevik.racing.entities.TexturePair;
import net.zalrevik.racing.et.ExitAdActivity;
import net.zalrevik.racing.generators.LevelGenerator;
import net.zalrevik.racing.settings.AppSettings;
import net.zalrevik.racing.ui.ExitGameMenu;
import net.zalrevik.racing.ui.GameScreenAbstractMenu;

public class MainMenuScreen extends AbstractScreen implements Screen {
    private SpriteBatch batch;
    private OrthographicCamera camera;
    private World world;
    private Lane[] lanes;
    private Box2DDebugRenderer debugRenderer;

    /**
     * One slot per lane, indexed by lane id; a null slot is refilled with a new car on the next
     * update.
     */
    Car[] cars;
    private Button startBtn, exitBtn, leaderboardBtn;
    private Button musicBtn;
    private List<Button> buttons;
    private Game game;
    /**
     * Reused for every touch to hold the point converted into world coordinates.
     */
    Vector3 touchPoint;

    private ExitGameMenu exitMenu;

    private LanguagesManager languageManager;

    public MainMenuScreen(Game game, String name) {
        super(game, name);
        this.game = game;
        touchPoint = new Vector3();
        // Button sizes are given in meters and converted to world pixels.
        float buttonWidth = 6.4f * AppSettings.PIXELS_PER_METER;
        float buttonHeight = 1.75f * AppSettings.PIXELS_PER_METER;

        languageManager = LanguagesManager.getInstance();

        buttons = new ArrayList<>();
        // Starts centered horizontally, two button heights above the vertical middle; each later
        // button moves down 1.8 heights, leaving a 0.8-height gap. With height h the buttons sit
        // at H/2+2h, H/2+0.2h and H/2-1.6h.
        Rectangle buttonRect = new Rectangle((AppSettings.WORLD_WIDTH - buttonWidth) / 2,
                AppSettings.WORLD_HEIGHT / 2f + buttonHeight * 2, buttonWidth,
                buttonHeight);
        startBtn = new Button(buttonRect.x, buttonRect.y, buttonRect.width, buttonRect.height,
                Assets.buttonNormal, Assets.buttonNormalPressed, languageManager.getString("start"), null);
        buttons.add(startBtn);
        buttonRect.setY(buttonRect.y - buttonHeight * 1.8f);

        leaderboardBtn = new Button(buttonRect.x, buttonRect.y, buttonRect.width, buttonRect.height,
                Assets.buttonNormal, Assets.buttonNormalPressed, languageManager.getString("scores"), null);
        buttons.add(leaderboardBtn);
        buttonRect.setY(buttonRect.y - buttonHeight * 1.8f);

        exitBtn = new Button(buttonRect.x, buttonRect.y, buttonRect.width, buttonRect.height,
                Assets.buttonNormal, Assets.buttonNormalPressed, languageManager.getString("exit"), null);
        buttons.add(exitBtn);


        // Places the toggle 1.75 button heights in from the right and top edges; the Button below
        // uses the height for both sides, so it is a square and this rectangle's width goes
        // unused.
        Rectangle musicRect = new Rectangle(AppSettings.WORLD_WIDTH - buttonHeight * 1.75f,
                AppSettings.WORLD_HEIGHT - buttonHeight * 1.75f, buttonWidth,
                buttonHeight);
        musicBtn = new Button(musicRect.x, musicRect.y, musicRect.height, musicRect.height,
                Assets.musicOff, Assets.musicOn, languageManager.getString(""), null);
        // Shows the stored sound setting as the toggle's pressed state from the start.
        musicBtn.setPressed(GameData.getSoundEnabled(), false);

    }

    /**
     * Fills each empty lane slot with a car that has a random texture pair, relying on cars being
     * no longer than lanes, which show guarantees by sizing them equally.
     */
    private void createCars() {
        int num = cars.length;
        for (int i = 0; i < num; i++) {
            final Lane lane = lanes[i];
            if (cars[i] == null) {
                int numColor = MathUtils.random(0, Assets.nonPlayerCars.size() - 1);
                TexturePair texturePair = Assets.nonPlayerCars.get(numColor);
                // Cars in UP lanes spawn 3 meters below the bottom edge; all others spawn 3 meters
                // above the top.
                float y = lane.getDirection() != Lane.Direction.UP ? AppSettings.WORLD_HEIGHT_METER + 3 : -3;
                Car car = new Car(world, 1.5f, 3, new Vector2(4, y), MathUtils.PI,
                        40, 30, 100,
                        lane, texturePair.getUpTexture(), texturePair.getDownTexture(), 1);
                car.body.setFixedRotation(true);
                // MathUtils.random(int, int) includes both bounds, so the vertical speed is a
                // whole number from 1 to 7.
                car.setLinearVelocity(0, MathUtils.random(1, 7));
                cars[i] = car;
            }
        }
    }

    @Override
    public void dispose() {
        batch.dispose();
        world.dispose();
        debugRenderer.dispose();
    }


    public void draw(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // Uses a fixed 1/30 step with one velocity and one position iteration regardless of delta,
        // so car speed on screen follows the frame rate.
        world.step(1 / 30f, 1, 1);
        camera.update();

        batch.setProjectionMatrix(camera.combined);
        batch.begin();

        // The opaque backdrop is drawn without blending; blending is turned back on before sprites
        // that need alpha.
        batch.disableBlending();
        batch.draw(Assets.sand, 0, 0, AppSettings.WORLD_WIDTH / 4f, AppSettings.WORLD_HEIGHT);
        batch.draw(Assets.sand, (AppSettings.WORLD_WIDTH * 3) / 4f, 0, AppSettings.WORLD_WIDTH / 4f, AppSettings.WORLD_HEIGHT);
        // The road covers the middle half of the width, between the two sand strips.
        batch.draw(Assets.road, AppSettings.WORLD_WIDTH / 4f, 0, AppSettings.WORLD_WIDTH / 2f, 2 * AppSettings.WORLD_HEIGHT);
        batch.enableBlending();


        // Collects a copy of the body list, so removing a car's bodies inside the loop does not
        // disturb the iteration.
        Array<Body> bodyArray = new Array<Body>();
        world.getBodies(bodyArray);
        Iterator<Body> iterator = bodyArray.iterator();
        while (iterator.hasNext()) {
            Body body = iterator.next();
            if (body != null && body.getUserData() != null) {
                if (body.getUserData() instanceof Car) {
                    Car car = (Car) body.getUserData();
                    drawSprite(batch, car.getSprite(), body);

                    // Remove cars that have left the screen so a new one can spawn in their lane
                    if (car.getDirection() == Lane.Direction.DOWN) {
                        // A car is removed only once it is a full car height past the edge it
                        // drives toward, so it disappears off screen.
                        if (body.getPosition().y < -car.getHeight()) {
                            car.removeBodies();
                            // Freeing the slot lets the next update spawn a replacement in the
                            // same lane.
                            cars[car.getLane().getId()] = null;
                        }
                    } else {
                        if (body.getPosition().y > AppSettings.WORLD_HEIGHT_METER + car.getHeight()) {
                            car.removeBodies();
                            cars[car.getLane().getId()] = null;
                        }
                    }
                }
            }
        }
        drawTree(batch);

        for (Button button : buttons) {
            button.draw(batch, Assets.font);
        }
        musicBtn.draw(batch, Assets.font);


        // The exit menu is drawn after the buttons so it appears on top of them.
        if (exitMenu.isVisible()) {
            exitMenu.sendInMenu(this);
        }

        batch.end();

        super.render(delta);
        // Clears accumulated forces after the step so they do not carry into the next frame.
        world.clearForces();


        if (AppSettings.getTestMode()) {
            // Matrix4.scale changes camera.combined in place; camera.update recomputes it each
            // frame, so the scaling does not build up.
            debugRenderer.render(world, camera.combined.scale(AppSettings.PIXELS_PER_METER, AppSettings.PIXELS_PER_METER, AppSettings.PIXELS_PER_METER));
        }
    }

    /**
     * Right-side trees sit at three quarters of the width with heights derived from the world
     * width; left-side trees use fixed pixel positions with negative x, so they are partly cut off
     * by the left edge.
     */
    private void drawTree(SpriteBatch batch) {
        batch.draw(Assets.bigGreenTree, AppSettings.WORLD_WIDTH * 3 / 4f, -50, Assets.bigGreenTree.getWidth() * 0.4f, Assets.bigGreenTree.getHeight() * 0.4f);
        batch.draw(Assets.smallGreenTree, AppSettings.WORLD_WIDTH * 3 / 4f, 3 * AppSettings.WORLD_WIDTH / 4f, Assets.smallGreenTree.getWidth() * 0.8f, Assets.smallGreenTree.getHeight() * 0.8f);
        batch.draw(Assets.palmTree, AppSettings.WORLD_WIDTH * 3 / 4f, 4 * AppSettings.WORLD_WIDTH / 4f, Assets.palmTree.getWidth() * 0.5f, Assets.palmTree.getHeight() * 0.4f);

        batch.draw(Assets.bigGreenTree, -23, 620, Assets.bigGreenTree.getWidth() * 0.3f, Assets.bigGreenTree.getHeight() * 0.3f);
        batch.draw(Assets.palmTree, -33, 300, Assets.palmTree.getWidth() * 0.4f, Assets.palmTree.getHeight() * 0.4f);
        batch.draw(Assets.smallGreenTree, -23, 100, Assets.smallGreenTree.getWidth() * 0.8f, Assets.smallGreenTree.getHeight() * 0.8f);
    }

    @Override
    public void hide() {

        // Releases the batch, world and debug renderer; show creates new ones, so the screen can
        // be shown again.
        dispose();
    }

    @Override
    public void pause() {
    }

    @Override
    public void render(float delta) {
        // Spawning before drawing lets freed lanes get a new car before the next physics step.
        update(delta);
        draw(delta);

    }

    @Override
    public void resize(int width, int height) {
        // Ignores the real window size and keeps the fixed world viewport, which draw applies
        // through camera.update.
        camera.viewportWidth = (AppSettings.WORLD_WIDTH);
        camera.viewportHeight = AppSettings.WORLD_HEIGHT;
    }

    @Override
    public void resume() {
    }

    @Override
    public void show() {
        Gdx.input.setInputProcessor(new InputAdapter() {
            @Override
            public boolean keyDown(int keycode) {
                // BACK and ESCAPE toggle the exit menu, and returning true marks every key event
                // as handled.
                switch (keycode) {

                    case Input.Keys.BACK:
                    case Input.Keys.ESCAPE:
                        if (!exitMenu.isVisible()) {
                            exitMenu.setVisible(true);
                        } else {
                            exitMenu.sendAwayMenu(MainMenuScreen.this);
                        }
                        break;
                }

                return true;
            }

            @Override
            public boolean keyUp(int keycode) {
                return true;
            }

            @Override
            public boolean touchDown(int x, int y, int pointer, int button) {
                // Converts screen coordinates, whose y axis points down, into the camera's world
                // coordinates.
                camera.unproject(touchPoint.set(x, y, 0));
                // While the exit menu is visible, touches never reach the buttons beneath it.
                if (exitMenu.isVisible()) {
                    exitMenu.informTouchPoint(GameScreenAbstractMenu.Touch.DOWN, touchPoint, MainMenuScreen.this);
                } else {
                    if (startBtn.contains(touchPoint.x, touchPoint.y)) {
                        Log.e("test", "startBtn click");
                        startBtn.setPressed(true);
                        // Switching screens hides this one, which disposes its world and batch.
                        game.setScreen(new LevelSelectionScreen(game, "LevelSelection Screen"));
                    } else if (exitBtn.contains(touchPoint.x, touchPoint.y)) {
                        Log.e("test", "exitBtn click");
                        exitBtn.setPressed(true);

                        // The exit activity is started only when an activity reference exists; the
                        // app exits either way.
                        if (MainActivity.mainActivity != null) {
                            Intent intentLauncher = new Intent(MainActivity.mainActivity, ExitAdActivity.class);
                            MainActivity.mainActivity.startActivity(intentLauncher);
                        }
                        Gdx.app.exit();
                    } else if (leaderboardBtn.contains(touchPoint.x, touchPoint.y)) {
                        Log.e("test", "leaderboardBtn click");
                        leaderboardBtn.setPressed(true);
                        game.setScreen(new ScoreScreen(game, "Score Screen"));
                    } else if (musicBtn.contains(touchPoint.x, touchPoint.y)) {
                        Log.e("test", "musicBtn click");
                        // Flips the stored sound setting and mirrors the new value on the toggle.
                        GameData.setSoundEnabled(!GameData.getSoundEnabled());
                        musicBtn.setPressed(GameData.getSoundEnabled());
                    }
                }
                return super.touchDown(x, y, pointer, button);
            }

            @Override
            public boolean touchUp(int x, int y, int pointer, int button) {
                // Resets only the three list buttons; musicBtn is not in the list, so its pressed
                // state keeps showing the sound setting.
                for (Button button1 : buttons) {
                    button1.setPressed(false);
                }
                return super.touchUp(x, y, pointer, button);
            }
        });


        // Zero gravity, so cars move only by the velocity set in createCars.
        world = new World(new Vector2(0, 0), true);
        camera = new OrthographicCamera();
        // The stage shares this camera, so stage and batch draw in the same coordinates.
        getStage().getViewport().setCamera(camera);
        camera.setToOrtho(false, AppSettings.WORLD_WIDTH, AppSettings.WORLD_HEIGHT);
        batch = new SpriteBatch();
        debugRenderer = new Box2DDebugRenderer();

        lanes = LevelGenerator.createLanes(AppSettings.WORLD_WIDTH_METER / 2f, 1.5f);
        // Sized to the lane count so that lane ids index car slots directly.
        cars = new Car[lanes.length];

        exitMenu = new ExitGameMenu();
        exitMenu.setUpMenu(MainMenuScreen.this);
    }


    /**
     * Only spawns cars; movement comes from the physics step in draw.
     */
    public void update(float delta) {
        createCars();
    }

    /**
     * Returns null until show has created the camera.
     */
    public OrthographicCamera getCamera() {
        return camera;
    }

}
