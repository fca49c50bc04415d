/*
 * Shows an 18-level picker as a 6 by 3 grid of level buttons laid over a sand and road backdrop,
 * with a rotated player car, decorative parked cars and trees, and a speech bubble that reports
 * the selection. The constructor builds the buttons, sprites, bubble and menus, while show()
 * creates the camera, batch, Box2D world, lanes and input handler, so show() must run before
 * draw() or dispose(). Touches on an unlocked level store its data and generated level in
 * PlayScreen's static fields and set levelSelected. From then on, each frame calls the
 * confirmation menu and touches are routed to it instead of the grid.
 */
package net.zalrevik.racing.screens;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.World;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.zalrevik.racing.data.Assets;
import net.zalrevik.racing.data.GameData;
import net.zalrevik.racing.data.LanguagesManager;
import net.zalrevik.racing.data.LevelData;
import net.zalrevik.racing.entities.Button;
import net.zalrevik.racing.entities.Car;
import net.zalrevik.racing.entities.Lane;
import net.zalrevik.racing.entities.LevelButton;
import net.zalrevik.racing.generators.LevelGenerator;
import net.zalrevik.racing.settings.AppSettings;
import net.zalrevik.racing.ui.GameScreenAbstractMenu;
import net.zalrevik.racing.ui.LevelSelectionConfirmationMenu;
import net.zalrevik.racing.ui.LevelSelectionPayMenu;

/**
 * LevelSelectionScreen
 *
 * Permits to select among the 18 available levels.
 */
public class LevelSelectionScreen extends AbstractScreen implements Screen {


    /**
     * Reference to the camera used in the game screen.
     */
    private OrthographicCamera camera;

    /**
     * Last touch point in world coordinates.
     */
    Vector3 touchPoint;

    /**
     * SpriteBatch used.
     */
    private SpriteBatch batch;

    /**
     * Box2D debug renderer, only used when test mode is enabled.
     */
    private Box2DDebugRenderer debugRenderer;

    /**
     * Reference to the Box2D world.
     */
    private World world;

    /**
     * LanguagesManager used.
     */
    private LanguagesManager languageManager;

    /**
     * Lane obstacles.
     */
    private Lane[] lanes;

    /**
     * Cars for obstacles.
     */
    Car[] cars;

    /**
     * Player car.
     */
    private Sprite playerCarSprite;

    /**
     * Rectangle to display the speech text bubble.
     */
    private Rectangle textRectangle;

    /**
     * Last created level button.
     */
    private LevelButton levelBtn;

    /**
     * Level selection confirmation menu.
     */
    private LevelSelectionConfirmationMenu levelSelectionMenu;

    /**
     * Level selection pay menu.
     */
    private LevelSelectionPayMenu payMenu = null;

    /**
     * List of all the levels buttons.
     */
    private List<Button> buttons;

    /**
     * List of all the cars sprites used in this screen.
     */
    private List<Sprite> carSprites;

    /**
     * Level selection speech text.
     */
    private String levelSelectionMsg;

    /**
     * Level selected flag.
     */
    public boolean levelSelected;

    /**
     * Reference to the game.
     */
    private Game game;

    /**
     * Builds only the parts that do not need a GL context or camera; levels are read from
     * GameData.levelData starting at index 1, so that array must hold entries 1 to 18.
     */
    public LevelSelectionScreen(final Game game, final String name) {
        super(game, name);
        this.game = game;
        touchPoint = new Vector3();

        // Initialize language manager
        languageManager = LanguagesManager.getInstance();

        // Create a grid of square buttons representing levels
        float buttonWidth = 1.6f * AppSettings.PIXELS_PER_METER;
        float buttonHeight = 1.6f * AppSettings.PIXELS_PER_METER;

        // Row-major order means the button at list index b is level b + 1, which touchDown relies
        // on.
        int rows = 6; int cols = 3; int levelNumber = 1;
        buttons = new ArrayList<Button>();

        float xIni = 5.163f * AppSettings.PIXELS_PER_METER;
        Rectangle buttonPos = new Rectangle(xIni,
                20.0f * AppSettings.PIXELS_PER_METER,
                buttonWidth, buttonHeight);

        float xCol = buttonPos.x;

        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < cols; j++) {
                levelBtn = new LevelButton(buttonPos.x, buttonPos.y, buttonPos.getWidth(), buttonPos.getHeight(),
                        Assets.buttonLevel, Assets.buttonLevelPressed,
                        languageManager.getString(String.valueOf(levelNumber)));
                levelBtn.setPaddingY(0.00f * AppSettings.PIXELS_PER_METER);
                levelBtn.setLocked( !GameData.levelData[levelNumber].isUnlocked );
                levelBtn.setStarCount( GameData.levelData[levelNumber].starEarned );
                buttons.add(levelBtn);
                // Each column steps 1.6 + 0.45 = 2.05 m, so the three columns start at 5.163,
                // 7.213 and 9.263 m (times PIXELS_PER_METER).
                buttonPos.setX(buttonPos.x + buttonWidth + 0.45f * AppSettings.PIXELS_PER_METER);
                levelNumber++;
            }

            // Rows step down 2.05 m from y = 20 m, so after six rows buttonPos.y ends at 20 - 6 *
            // 2.05 = 7.7 m, a value reused below to place the side cars.
            buttonPos.setY(buttonPos.y - buttonHeight - 0.45f * AppSettings.PIXELS_PER_METER);
            buttonPos.setX(xCol);
        }

        // Build player car
        playerCarSprite = new Sprite(Assets.blueCarDown);
        playerCarSprite.setSize(1.5f * AppSettings.PIXELS_PER_METER, 3 * AppSettings.PIXELS_PER_METER);
        // Centring the origin makes the 45-degree rotation turn the car about its middle instead
        // of its bottom-left corner.
        playerCarSprite.setOrigin(playerCarSprite.getWidth() / 2.0f, playerCarSprite.getHeight() / 2.0f);
        playerCarSprite.setRotation(45.0f);
        // With xIni = 5.163 m this puts the player car at x = 1.663 m, y = 2 m, left of and below
        // the grid.
        float posXPlayerCar = xIni - 3.5f * AppSettings.PIXELS_PER_METER;
        playerCarSprite.setPosition( posXPlayerCar, 2 * AppSettings.PIXELS_PER_METER);

        // Text bounds
        levelSelectionMsg = languageManager.getString("levelSelection");
        GlyphLayout bounds = new GlyphLayout(Assets.font, levelSelectionMsg);
        // The bubble sits near the upper right of the player car and is sized once from the
        // default message plus 1 m of width and 1.2 m of height padding; later messages reuse this
        // size.
        textRectangle = new Rectangle(playerCarSprite.getX() + 0.45f * playerCarSprite.getWidth(),
                playerCarSprite.getY() + 0.75f * playerCarSprite.getHeight(),
                        bounds.width + AppSettings.PIXELS_PER_METER, bounds.height + 1.2f * AppSettings.PIXELS_PER_METER);

        // Build other cars
        carSprites = new ArrayList<Sprite>();
        float posX1 = 0.415f * xIni;
        // Mirrors posX1 across the screen: subtracting the car width keeps the right car's right
        // edge as far from the right border as the left car's left edge is from the left border.
        float posX2 = AppSettings.WORLD_WIDTH - 0.415f * xIni - 1.5f * AppSettings.PIXELS_PER_METER;
        // 7.7 m + 2.3 * 3 m gives a first car row at 14.6 m; each pass then moves down 0.75 * 3 =
        // 2.25 m, giving rows at 14.6, 12.35, 10.1 and 7.85 m.
        float posY = buttonPos.y + 2.3f * (AppSettings.PIXELS_PER_METER * 3.0f);
        float carWidth  = 1.5f * AppSettings.PIXELS_PER_METER;
        float carHeight = 3.0f * AppSettings.PIXELS_PER_METER;

        // Eight textures are requested because indices 0 to 3 go to the left cars and 4 to 7 to
        // the right ones.
        List<Texture> carTextures = Assets.shuffleCarTexture(8);

        for(int i = 0; i < 4; i++) {
            // Left car
            Sprite carLeft = new Sprite( carTextures.get(i) );
            carLeft.setSize( carWidth, carHeight );
            carLeft.setOrigin(carLeft.getWidth() / 2.0f, carLeft.getHeight() / 2.0f);
            carLeft.setRotation(-45.0f);
            carLeft.setPosition( posX1, posY);
            carSprites.add(carLeft);
            // Right car
            Sprite carRight = new Sprite( carTextures.get(i + 4) );
            carRight.setSize( carWidth, carHeight );
            carRight.setOrigin(carRight.getWidth() / 2.0f, carRight.getHeight() / 2.0f);
            carRight.setRotation(45.0f);
            carRight.setPosition( posX2, posY);
            carSprites.add(carRight);
            posY -= 0.75 * carHeight;
        }

        levelSelectionMenu = new LevelSelectionConfirmationMenu();
        payMenu = new LevelSelectionPayMenu();

    }

    /**
     * cancelSelection
     *
     * Cancels the level selection updating the selection informative text.
     */
    public void cancelSelection() {
        // Only the bubble text is restored; levelSelected is left unchanged here.
        levelSelectionMsg = languageManager.getString("levelSelection");
    }

    /**
     * cancelRecharge
     *
     * Cancel the recharge treatment.
     */
    public void cancelRecharge() {
        // Reset message
        cancelSelection();
    }

    @Override
    public void dispose() {
        // All three resources are created in show(), so disposing before show() has run would hit
        // null fields.
        batch.dispose();
        world.dispose();
        debugRenderer.dispose();
    }

    public void draw(float deltaTime) {

        Gdx.gl.glClearColor(0.0f, 0.0f, 0.0f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // The physics step is fixed at 1/60 s whatever deltaTime is passed in.
        world.step(1 / 60f, AppSettings.VELOCITYITERATIONS, AppSettings.POSITIONITERATIONS);

        camera.update();
        batch.setProjectionMatrix(camera.combined);

        batch.begin();

        // Blending is off while the opaque backdrop is drawn: sand in the left and right thirds,
        // road in the middle third.
        batch.disableBlending();
        batch.draw(Assets.sand, 0, 0, AppSettings.WORLD_WIDTH / 3.0f,
                AppSettings.WORLD_HEIGHT);
        batch.draw(Assets.sand, 2.0f * AppSettings.WORLD_WIDTH / 3.0f, 0,
                AppSettings.WORLD_WIDTH / 3.0f,
                AppSettings.WORLD_HEIGHT);
        batch.draw(Assets.road, AppSettings.WORLD_WIDTH / 3.0f, 0,
                AppSettings.WORLD_WIDTH / 3.0f,
                AppSettings.WORLD_HEIGHT);
        // Draw order sets layering: trees, then buttons, then cars, then the bubble on top.
        batch.enableBlending();

        // Draw tree
        drawTree( batch );

        // Draw level number buttons
        Iterator<Button> buttonIterator = buttons.iterator();
        while (buttonIterator.hasNext()) {
            Button currentButton = buttonIterator.next();

            if( currentButton instanceof LevelButton ) {
                // Level buttons use the dedicated number font; any other button type would fall
                // back to the general font.
                currentButton.draw(batch, Assets.numberLevelFont);
            } else {
                currentButton.draw(batch, Assets.font);
            }
        }

        // Draw player car
        playerCarSprite.draw(batch);

        // Draw all cars
        Iterator<Sprite> carSpriteIterator = carSprites.iterator();
        while (carSpriteIterator.hasNext()) {
            Sprite c = carSpriteIterator.next();
            c.draw(batch);
        }
        

        // The tooltip image is drawn 3 pixels larger on every side than textRectangle, giving a
        // border around the text area.
        batch.draw(Assets.tooltip, textRectangle.x - 3.0f, textRectangle.y - 3.0f,
                textRectangle.width + 6.0f, textRectangle.height + 6.0f);
        Assets.font.setColor(Color.WHITE);
        // BitmapFont draws with y at the top of the text, so the message starts 0.1 m below the
        // bubble's top edge and 0.4 m in from its left.
        Assets.font.draw(batch, levelSelectionMsg, textRectangle.x + 0.4f * AppSettings.PIXELS_PER_METER,
                textRectangle.y +  textRectangle.height - 0.1f * AppSettings.PIXELS_PER_METER);
        Assets.font.setColor(Color.WHITE);
        // draw level selection menu

        if (levelSelected) {
            // Called every frame inside the open batch for as long as a level stays selected.
            levelSelectionMenu.sendInMenu(this);
        }

        batch.end();

        // Runs after batch.end() so the parent's rendering does not happen inside this screen's
        // batch.
        super.render(deltaTime);

        world.clearForces();

        if (AppSettings.getTestMode()) {
            // Matrix4.scale changes camera.combined in place, turning the pixel projection into a
            // meter one for Box2D; camera.update() at the start of the next draw rebuilds the
            // matrix, so the scaling does not pile up.
            debugRenderer.render(world, camera.combined.scale(AppSettings.PIXELS_PER_METER, AppSettings.PIXELS_PER_METER,
                    AppSettings.PIXELS_PER_METER));
        }

    }

    public OrthographicCamera getCamera() {
        // Returns null until show() has created the camera.
        return camera;
    }

    @Override
    public void hide() {
        // Resources are released whenever the screen is hidden, and show() recreates them if it is
        // shown again.
        dispose();
    }

    @Override
    public void pause() {

    }

    @Override
    public void render(float deltaTime) {
        update(deltaTime);
        draw(deltaTime);
    }

    @Override
    public void resize(int x, int y) {
        // The window size is ignored; the viewport always spans the whole world, so the scene
        // stretches to fit. draw() calls camera.update() each frame to apply it.
        camera.viewportWidth = AppSettings.WORLD_WIDTH;
        camera.viewportHeight = AppSettings.WORLD_HEIGHT;
    }

    @Override
    public void resume() {

    }

    /**
     * setUpMenu
     * 
     * Setup level menu and payment menu.
     */
    public void setUpMenu() {
        levelSelectionMenu.setUpMenu(this);
        payMenu.setUpMenu(this);
    }

    @Override
    public void show() {
        Gdx.input.setInputProcessor(new InputAdapter() {

            @Override
            public boolean keyDown(int keycode) {
                // Back and Escape open a new main menu screen; every key is reported as handled.
                switch (keycode) {
                    case Keys.BACK:
                    case Keys.ESCAPE: // Escape
                        game.setScreen(new MainMenuScreen(game, "Main Menu Screen"));
                        break;
                }
                return true;
            }

            @Override
            public boolean keyUp(int keycode) {
                return true;
            }


            @Override
            public boolean touchDown(int screenX, int screenY, int pointer, int button) {
                // Converts the touch from screen pixels (y down) into world coordinates (y up) and
                // keeps the result in touchPoint, which touchUp reuses.
                camera.unproject(touchPoint.set(screenX, screenY, 0));

                if (levelSelected) {
                    // While the confirmation menu is open, touches go only to it and the grid
                    // ignores them.
                    levelSelectionMenu.informTouchPoint(GameScreenAbstractMenu.Touch.DOWN, touchPoint, LevelSelectionScreen.this);
                } else {
                    for (int b = 0; b < buttons.size(); b++) {
                        Button currentButton = buttons.get(b);

                        if( currentButton instanceof  LevelButton ) {
                            if (currentButton.contains(touchPoint.x, touchPoint.y)) {
                                currentButton.setPressed(true);

                                // Index b + 1 follows from building the list in level order
                                // starting at 1.
                                LevelData levelData = GameData.levelData[b + 1];

                                if (levelData.isUnlocked) {
                                    // These static fields are how the chosen level reaches
                                    // PlayScreen; the level layout is generated now from its
                                    // levelID.
                                    PlayScreen.currentLevelData = GameData.levelData[b + 1];
                                    PlayScreen.currentLevel = LevelGenerator.getLevel(PlayScreen.currentLevelData.levelID);
                                    levelSelected = true;

                                    levelSelectionMsg = languageManager.getString("level") + levelData.levelID + languageManager.getString("levelSelected");
                                } else {
                                    // Locked levels only change the bubble text, built as the
                                    // "level" string, the level ID and a suffix; nothing is
                                    // selected.
                                    levelSelectionMsg = languageManager.getString("level") + levelData.levelID + languageManager.getString("levelLocked");
                                }
                            }
                        }
                    }
                }

                return super.touchDown(screenX, screenY, pointer, button);
            }

            @Override
            public boolean touchUp(int screenX, int screenY, int pointer, int button) {

                if (levelSelected) {
                    // Passes the point saved at the last touchDown, since the release position
                    // itself is not unprojected.
                    levelSelectionMenu.informTouchPoint(GameScreenAbstractMenu.Touch.UP, touchPoint, LevelSelectionScreen.this);
                }

                // Releasing anywhere clears the pressed look of every button, whichever one was
                // touched.
                for (Button b : buttons) {
                    b.setPressed(false);
                }


                return super.touchUp(screenX, screenY, pointer, button);
            }
        });

        // Zero gravity; the world holds no bodies created in this class and is stepped only for
        // the debug view.
        world = new World(new Vector2(0.0f, 0.0f), true);

        camera = new OrthographicCamera();
        // Sharing one camera lets the stage and this screen's batch use the same world
        // coordinates.
        getStage().getViewport().setCamera(camera);
        camera.setToOrtho(false, AppSettings.WORLD_WIDTH, AppSettings.WORLD_HEIGHT);
        batch = new SpriteBatch();
        debugRenderer = new Box2DDebugRenderer();

        // Lanes are built across one third of the world width in meters, the same share the road
        // strip covers, with 1.5 as the second size argument.
        lanes = LevelGenerator.createLanes(AppSettings.WORLD_WIDTH_METER / 3.0f, 1.5f);
        // One car slot per lane; no Car objects are created here.
        cars = new Car[lanes.length];

        // Runs on every show(), after the camera exists, so the menus are set up against the
        // current screen state.
        setUpMenu();
    }

    public void update(float deltaTime) {
    }

    /**
     * drawTree
     *
     * Draw the trees in the screen using the spritebatch
     */
    private void drawTree(SpriteBatch batch) {
        float scale = 0.3f;
        // Each tree's drawn size is derived from the big green tree texture's dimensions times the
        // scale, at fixed pixel positions: one near the top left and two at three quarters of the
        // width, low and high.
        batch.draw( Assets.smallGreenTree, 0, 690.0f, Assets.bigGreenTree.getWidth() * scale, Assets.bigGreenTree.getHeight() * scale);
        scale = 0.4f;
        batch.draw( Assets.bigGreenTree, AppSettings.WORLD_WIDTH * 3.0f / 4.0f, 10.0f, Assets.bigGreenTree.getWidth() * scale, Assets.bigGreenTree.getHeight() * scale);
        scale = 0.3f;
        batch.draw( Assets.smallGreenTree2, AppSettings.WORLD_WIDTH * 3.0f / 4.0f, 699.0f, Assets.bigGreenTree.getWidth() * scale, Assets.bigGreenTree.getHeight() * scale);
    }


}
