/*
 * Serves as a base libGDX Screen that owns a Stage stretched to the world size and keeps two
 * clocks: whole seconds counted from System.nanoTime, and the sum of frame deltas. Subclasses are
 * expected to call render, so both clocks advance and the stage acts and draws. Helpers place
 * sprites on Box2D bodies by converting meters to pixels, and format seconds as MM:SS text.
 */
package net.zalrevik.racing.screens;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import net.zalrevik.racing.settings.AppSettings;

public abstract class AbstractScreen implements Screen {

    private String screenName = "Untitled Screen";
    private Game game;
    private long startTime;
    private float stateTime = 0f;
    private final Stage stage;
    public float secondsTime = 0f;

    public AbstractScreen(Game game, String screenName) {
        this.game = game;
        // An empty name falls back to the default title.
        if (!screenName.equals("")) {
            this.screenName = screenName;
        } else {
            this.screenName = "Untitled Screen";
        }
        // The reference point for counting whole seconds starts when the screen is constructed,
        // not when it is shown.
        this.startTime = System.nanoTime();
        this.stage = new Stage(new StretchViewport(AppSettings.WORLD_WIDTH, AppSettings.WORLD_HEIGHT));
    }

    /**
     * Example: 125.7 s gives seconds 5 and minutes 2, so "02:05". Minutes wrap at 60, so 3725 s
     * also reads "02:05".
     */
    public static String getScreenTimeMMSS(float secondsTime) {
        int seconds = (int) (secondsTime % 60);
        int minutes = (int) (secondsTime / 60 % 60);
        String mainSeconds = "";
        String mainMinutes = "";
        if (seconds < 10)
            mainSeconds = "0";
        mainSeconds += seconds;
        if (minutes < 10)
            mainMinutes = "0";
        mainMinutes += minutes;

        return mainMinutes + ":" + mainSeconds;
    }

    public boolean cameraCheckAndDrawSprite(SpriteBatch batch, Sprite sprite, Body body, float cameraUpLimitY, float cameraDownLimitY) {
        float spriteY = body.getPosition().y * AppSettings.PIXELS_PER_METER;
        // Both bounds are strict, and the return value tells the caller whether the sprite was
        // drawn.
        if (spriteY < cameraUpLimitY && spriteY > cameraDownLimitY) {
            drawSprite(batch, sprite, body);
            return true;
        } else
            return false;
    }

    @Override
    public void dispose() {
        stage.dispose();
    }

    public void drawSprite(SpriteBatch batch, Sprite sprite, Body body) {
        // Body positions are in meters; multiplying by PIXELS_PER_METER and subtracting half the
        // sprite size centers the sprite on the body.
        sprite.setPosition(
                body.getPosition().x * AppSettings.PIXELS_PER_METER - sprite.getWidth() / 2,
                body.getPosition().y * AppSettings.PIXELS_PER_METER - sprite.getHeight() / 2);
        // Box2D angles are in radians, while Sprite rotation takes degrees.
        sprite.setRotation(body.getAngle() * MathUtils.radiansToDegrees);
        sprite.draw(batch);
    }

    public Game getGame() {
        return game;
    }

    public String getScreenName() {
        return screenName;
    }

    public String getScreenTimeMMSS(float levelTime, boolean remaining) {
        // Counts down from levelTime: with levelTime 126 and secondsTime 30, 96 s remain and the
        // result is "01:36".
        float time = levelTime - secondsTime;
        int seconds = (int) (time % 60);
        int minutes = (int) (time / 60 % 60);
        String mainSeconds = "";
        String mainMinutes = "";
        if (seconds < 10)
            mainSeconds = "0";
        mainSeconds += seconds;
        if (minutes < 10)
            mainMinutes = "0";
        mainMinutes += minutes;

        return mainMinutes + ":" + mainSeconds;
    }

    public float getSecondsTime() {
        return secondsTime;
    }

    public Stage getStage() {
        return stage;
    }

    public float getStartTime() {
        return startTime;
    }

    public float getStateTime() {
        return stateTime;
    }

    @Override
    public void hide() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void render(float delta) {
        long currentTime = System.nanoTime();
        // Adds at most one second per call and keeps the remainder. With startTime 0 and now 2.3
        // s, secondsTime rises by one and startTime becomes 2.0 s.
        if (currentTime - startTime >= 1000000000L) {
            secondsTime += 1;
            startTime = currentTime - (currentTime - startTime) % 1000000000L;
        }
        stateTime += delta;
        stage.act(delta);
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void resume() {

    }

    public void setGame(Game game) {
        this.game = game;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void setSecondsTime(float secondsTime) {
        this.secondsTime = secondsTime;
    }

    public void setStateTime(float stateTime) {
        this.stateTime = stateTime;
    }

    @Override
    public void show() {

    }
}
