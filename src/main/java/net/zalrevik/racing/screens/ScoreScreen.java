/*
 * Shows a table of every level's results over a moving background of non-player cars driving along
 * lanes in a Box2D world. show() builds the world, camera, batch, lanes and one empty car slot per
 * lane, and installs the input handler, so it must run before the first render. Each render calls
 * update, which fills empty slots with new cars, and then draw, which steps the physics, paints
 * the background and cars, and empties the slot of any car that has left the screen. It then draws
 * the score table and the main menu button. Any key press or a touch on the button switches to the
 * main menu screen.
 */
package net.zalrevik.racing.screens;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

import java.util.Iterator;

import net.zalrevik.racing.data.Assets;
import net.zalrevik.racing.data.GameData;
import net.zalrevik.racing.data.LanguagesManager;
import net.zalrevik.racing.data.LevelData;
import net.zalrevik.racing.entities.Button;
import net.zalrevik.racing.entities.Car;
import net.zalrevik.racing.entities.Lane;
import net.zalrevik.racing.entities.TexturePair;
import net.zalrevik.racing.generators.LevelGenerator;
import net.zalrevik.racing.settings.AppSettings;

public class ScoreScreen extends AbstractScreen implements Screen {

    /**
     * Holds one slot per lane, filled by lane index in createCars and cleared by the car's lane id
     * in draw, so lane ids must match their array positions.
     */
    Car[] cars;
    private SpriteBatch batch;
    private OrthographicCamera camera;
    private Box2DDebugRenderer debugRenderer;
    private World world;
    private Lane[] lanes;
    private Game game;
    private BitmapFont scoreFont;
    private Color firstColor, secondColor;
    private LanguagesManager languageManager;
    private float btnWidth, btnHeight;
    /**
     * Fetched once in the constructor; the score and time labels carry two trailing spaces that
     * widen their measured columns.
     */
    private String levelStr, starStr, scoreStr, timeStr, coinStr, crashStr;
    /**
     * Measured once with GlyphLayout; each width sets the column step for both the header and
     * every level row.
     */
    private float textHeight, levelWidth, starWidth, scoreWidth, timeWidth, coinWidth, crashWidth, paddingX, paddingY;
    private Rectangle transparentRec;
    private Button mainMenuBtn;
    Vector3 touchPoint;

    public ScoreScreen(Game screenGame, String name) {
        super(screenGame, name);

        firstColor = Color.WHITE.cpy();
        game = screenGame;
        scoreFont = Assets.font;
        secondColor = Color.valueOf("89CFF0FF");

        touchPoint = new Vector3();
        languageManager = LanguagesManager.getInstance();
        btnWidth = AppSettings.PIXELS_PER_METER*6.4f;
        btnHeight = AppSettings.PIXELS_PER_METER*1.75f;

        levelStr = languageManager.getString("scoreLevel");
        starStr = languageManager.getString("scoreStar");
        scoreStr = languageManager.getString("scoreScore") + "  ";
        timeStr = languageManager.getString("scoreTime") + "  ";
        coinStr = languageManager.getString("scoreCoin");
        crashStr = languageManager.getString("scoreCrash");

        // Measured from the level label only, this height serves as the row step and as the side
        // length of the star icons.
        textHeight = new GlyphLayout(scoreFont, levelStr).height;
        levelWidth = new GlyphLayout(scoreFont, levelStr).width;
        starWidth = new GlyphLayout(scoreFont, starStr).width;
        scoreWidth = new GlyphLayout(scoreFont, scoreStr).width;
        timeWidth = new GlyphLayout(scoreFont, timeStr).width;
        coinWidth = new GlyphLayout(scoreFont, coinStr).width;
        crashWidth = new GlyphLayout(scoreFont, crashStr).width;

        paddingX = 4.5f * AppSettings.viewportRatio;
        // With a factor of zero, every paddingY term below contributes nothing to the layout.
        paddingY = 0f * AppSettings.viewportRatio;

        // Sums the six column widths and 15 horizontal paddings; for example, with viewportRatio 1
        // the paddings add 15 * 4.5 = 67.5 units.
        float recWidth = levelWidth + starWidth
                + timeWidth + scoreWidth
                + coinWidth + crashWidth + 15 * paddingX;
        // Because paddingY is zero, this reduces to 19 text rows plus one button height.
        float recHeight = textHeight * 19 + paddingY * 22 + btnHeight + paddingY * 4;
        // Centres the panel horizontally, centres it vertically and then raises it by one meter's
        // worth of pixels.
        transparentRec = new Rectangle((AppSettings.WORLD_WIDTH - recWidth) / 2,
                (AppSettings.WORLD_HEIGHT - recHeight) / 2 + AppSettings.PIXELS_PER_METER, recWidth, recHeight);

        // This y is only a starting value, because draw moves the button under the last row on
        // every frame.
        Rectangle mainMenuBtnBounds = new Rectangle((AppSettings.WORLD_WIDTH - btnWidth) / 2,
                (AppSettings.WORLD_HEIGHT / 2) + 2 * btnHeight, btnWidth, btnHeight);
        mainMenuBtn = new Button(mainMenuBtnBounds.x, mainMenuBtnBounds.y,
                mainMenuBtnBounds.width, mainMenuBtnBounds.height, Assets.buttonNormal, Assets.buttonNormalPressed,
                languageManager.getString("mainmenu"), null);

    }

    /**
     * Spawns a car in every empty slot with a random non-player texture pair. Cars in UP lanes
     * start 3 meters below the bottom edge, and all others start 3 meters above the top. Each car
     * gets a random whole-number y velocity from 1 to 7.
     */
    private void createCars() {
        for (int i = 0; i < cars.length; i++) {
            if (cars[i] == null) {
                // Both bounds are inclusive, so every texture pair can be chosen; an empty list
                // would leave no valid index.
                int r = MathUtils.random(0, Assets.nonPlayerCars.size() - 1);
                TexturePair pair = Assets.nonPlayerCars.get(r);
                float y;
                if (lanes[i].getDirection() != Lane.Direction.UP) {
                    y = AppSettings.WORLD_HEIGHT_METER + 3;
                } else {
                    y = -3;
                }
                Car car = new Car(world, 1.5f, 3, new Vector2(4, y), MathUtils.PI, 40, 30, 100,
                        lanes[i], pair.getUpTexture(), pair.getDownTexture(), 1f);
                // Keeps collisions from spinning the car's body.
                car.body.setFixedRotation(true);

                car.setLinearVelocity(0, MathUtils.random(1, 7));
                cars[i] = car;
            }
        }
    }

    /**
     * Releases what show() created; hide() calls it, and a later show() recreates all three.
     */
    @Override
    public void dispose() {
        batch.dispose();
        world.dispose();
        debugRenderer.dispose();
    }

    public void draw(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // Steps by a fixed 1/30 s with one velocity and one position iteration, whatever the frame
        // delta.
        world.step(1 / 30f, 1, 1);
        camera.update();

        batch.setProjectionMatrix(camera.combined);

        batch.begin();
        // Draws the background with blending off, and turns blending back on before the cars and
        // the translucent panel.
        batch.disableBlending();
        batch.draw(Assets.sand, 0, 0, AppSettings.WORLD_WIDTH / 4, AppSettings.WORLD_HEIGHT);
        batch.draw(Assets.sand, 3 * AppSettings.WORLD_WIDTH / 4, 0, AppSettings.WORLD_WIDTH / 4, AppSettings.WORLD_HEIGHT);
        // The road strip is twice the world height tall, so it covers the whole screen.
        batch.draw(Assets.road, AppSettings.WORLD_WIDTH / 4, 0, AppSettings.WORLD_WIDTH / 2, 2 * AppSettings.WORLD_HEIGHT);
        batch.enableBlending();

        Array<Body> bodyArray = new Array<Body>();
        world.getBodies(bodyArray);
        Iterator<Body> bi = bodyArray.iterator();

        while (bi.hasNext()) {
            Body b = bi.next();
            if (b == null || b.getUserData() == null) {
                continue;
            }
            if (b.getUserData() instanceof Car) {
                Car car = (Car) b.getUserData();
                drawSprite(batch, car.getSprite(), b);
                // DOWN cars are removed once their y drops below minus their height (for height 3,
                // below -3). Clearing the slot lets the next update spawn a replacement in the
                // same lane.
                if (car.getDirection() == Lane.Direction.DOWN) {
                    if (b.getPosition().y >= -car.getHeight()) {
                        continue;
                    }
                    car.removeBodies();
                    cars[car.getLane().getId()] = null;
                    continue;
                }
                // Cars in other directions are removed once y passes the top edge plus their
                // height.
                if (!(b.getPosition().y <= AppSettings.WORLD_HEIGHT_METER + car.getHeight())) {
                    car.removeBodies();
                    cars[car.getLane().getId()] = null;
                }
            }
        }

        batch.draw(Assets.transparent, transparentRec.x, transparentRec.y, transparentRec.width, transparentRec.height);
        // The font is the shared Assets.font, so its colour is saved here and restored after the
        // table.
        Color currentColor = scoreFont.getColor().cpy();
        scoreFont.setColor(firstColor);

        float currentX = transparentRec.x + paddingX;
        float currentY = transparentRec.y + transparentRec.height - 2 * paddingY;

        scoreFont.draw(batch, levelStr, currentX, currentY);
        // In the header the wide eight-padding gap follows the level column, while in the rows it
        // follows the star column.
        currentX += levelWidth + paddingX * 8;
        scoreFont.draw(batch, starStr, currentX, currentY);
        currentX += starWidth + paddingX;
        scoreFont.draw(batch, scoreStr, currentX, currentY);
        currentX += scoreWidth + paddingX;
        scoreFont.draw(batch, timeStr, currentX, currentY);
        currentX += timeWidth + paddingX;
        scoreFont.draw(batch, coinStr, currentX, currentY);
        currentX += coinWidth + paddingX;
        scoreFont.draw(batch, crashStr, currentX, currentY);

        LevelData[] levelData = GameData.levelData;
        currentY -= (textHeight + 3 * paddingY);

        // Levels are read from index 1 to NUMBER_OF_LEVELS inclusive, so levelData needs
        // NUMBER_OF_LEVELS + 1 entries. Odd rows use the blue colour and even rows use white.
        for (int i = 1; i <= GameData.NUMBER_OF_LEVELS; i++) {
            if (i % 2 == 1) {
                scoreFont.setColor(secondColor);
            } else {
                scoreFont.setColor(firstColor);
            }
            String level = levelData[i].levelID + "";
            String score = "-";
            String time = "--:--";
            String coin = "-";
            String crash = "-";
            int numStar = 0;
            // Levels that are not completed show dashes, a placeholder time and no stars.
            if (levelData[i].isCompleted) {
                score = levelData[i].score + "";
                time = levelData[i].time;
                coin = levelData[i].coin + "";
                crash = levelData[i].crash + "";
                numStar = levelData[i].starEarned;
            }
            currentX = transparentRec.x + paddingX;

            scoreFont.draw(batch, level, currentX, currentY);
            currentX += levelWidth + paddingX;
            float starX = currentX;
            // Stars are drawn as squares reaching from currentY - textHeight up to currentY, level
            // with the text drawn at that y. Each one advances by textHeight + viewportRatio, so
            // three stars span 3 * textHeight + 3 * viewportRatio.
            for (int j = 0; j < numStar; j++) {
                batch.draw(Assets.levelStar, starX, currentY - textHeight, textHeight, textHeight);
                starX += textHeight + AppSettings.viewportRatio;
            }

            currentX += starWidth + paddingX * 8;

            scoreFont.draw(batch, score, currentX, currentY);
            currentX += scoreWidth + paddingX;
            scoreFont.draw(batch, time, currentX, currentY);
            currentX += timeWidth + paddingX;
            scoreFont.draw(batch, coin, currentX, currentY);
            currentX += coinWidth + paddingX;
            scoreFont.draw(batch, crash, currentX, currentY);

            currentY -= textHeight + paddingY;
        }

        scoreFont.setColor(currentColor);
        // Puts the button's top just under the last drawn row, because paddingY is zero.
        mainMenuBtn.setY(currentY - 2 * paddingY - mainMenuBtn.getHeight());
        mainMenuBtn.draw(batch, scoreFont);

        batch.end();

        world.clearForces();

        if (AppSettings.getTestMode()) {
            // scale() changes camera.combined in place; camera.update() on the next frame rebuilds
            // the matrix before the batch uses it.
            debugRenderer.render(world, camera.combined.scale(AppSettings.PIXELS_PER_METER, AppSettings.PIXELS_PER_METER, AppSettings.PIXELS_PER_METER));
        }
    }

    @Override
    public void hide() {
        // Disposing here frees the world and the batch whenever the game moves to another screen.
        dispose();
    }

    @Override
    public void pause() {
    }

    @Override
    public void render(float delta) {
        // Cars removed during this draw are replaced on the next frame's update.
        update(delta);
        draw(delta);
    }

    @Override
    public void resize(int width, int height) {
        // Ignores the window size, keeping the viewport in fixed world units.
        camera.viewportWidth = AppSettings.WORLD_WIDTH;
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
                // Any key returns to the main menu.
                game.setScreen(new MainMenuScreen(game, "Main Menu Screen"));
                return true;
            }

            @Override
            public boolean keyUp(int keycode) {
                return true;
            }

            @Override
            public boolean touchDown(int screenX, int screenY, int pointer, int button) {
                // Converts screen pixels to world coordinates so they match the button's bounds.
                camera.unproject(touchPoint.set(screenX, screenY, 0));
                if (mainMenuBtn.contains(touchPoint.x, touchPoint.y)) {
                    mainMenuBtn.setPressed(true);
                    // setScreen hides this screen, and hiding disposes its resources.
                    game.setScreen(new MainMenuScreen(game, "Main menu Screen"));
                }
                return super.touchDown(screenX, screenY, pointer, button);
            }

            @Override
            public boolean touchUp(int screenX, int screenY, int pointer, int button) {
                mainMenuBtn.setPressed(false);
                return super.touchUp(screenX, screenY, pointer, button);
            }
        });

        // With zero gravity, cars move only by the velocity given at spawn.
        world = new World(new Vector2(0, 0), true);
        camera = new OrthographicCamera();
        getStage().getViewport().setCamera(camera);
        camera.setToOrtho(false, AppSettings.WORLD_WIDTH, AppSettings.WORLD_HEIGHT);
        batch = new SpriteBatch();
        debugRenderer = new Box2DDebugRenderer();
        lanes = LevelGenerator.createLanes(AppSettings.WORLD_WIDTH_METER / 2, 1.5f);

        // Every slot starts as null, so the first update spawns a car in every lane.
        cars = new Car[lanes.length];

    }

    /**
     * Does no more than refill empty lane slots; all motion comes from the physics step in draw.
     */
    public void update(float delta) {
        createCars();
    }
}
