/*
 * Shows a splash image and fades it, then runs the one-time game setup and switches to the main
 * menu. show builds a 480 by 800 stage holding data/flash.jpg and queues a delay, a fade and a
 * callback. render drives the stage, so the callback calls initGame from the render loop after
 * about 3.5 seconds.
 */
package net.zalrevik.racing.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import net.zalrevik.racing.CarRacingGame;
import net.zalrevik.racing.data.Assets;
import net.zalrevik.racing.data.GameData;
import net.zalrevik.racing.data.SettingsManager;
import net.zalrevik.racing.settings.AppSettings;

public class FlashScreen implements Screen {

    private Image image;
    private Stage stage;
    private CarRacingGame game;
    private float total = 0;

    public FlashScreen(CarRacingGame game) {
        this.game = game;
    }

    @Override
    public void dispose() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void pause() {

    }

    public void initGame() {
        AppSettings.setUp();
        // A first launch marks itself done, creates the preferences and writes default values.
        // Later launches create the preferences only if they are absent and read the saved level
        // info.
        if (SettingsManager.isFirstLaunch()) {
            SettingsManager.setFirstLaunchDone(true);
            System.out.println("THIS IS FIRST LAUNCH");
            GameData.createPrefs();
            GameData.defaultValues();
        } else {
            System.out.println("THIS IS NOT FIRST LAUNCH");
            if(GameData.prefs == null)
                GameData.createPrefs();
            GameData.getLevelInfo();
        }

        // Assets share the game's asset manager and are loaded before the main menu screen is
        // built.
        Assets.manager = game.manager;
        Assets.loadAll();
        // Delivers the Android back key to the game instead of letting the system close it.
        Gdx.input.setCatchBackKey(true);
        game.setScreen(new MainMenuScreen(game, "MainMenu Screen"));
    }

    @Override
    public void render(float delta) {
        // Clears with the current clear color and then sets white, which takes effect on the next
        // clear.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        Gdx.gl.glClearColor(1, 1, 1, 1);
        stage.act(Gdx.graphics.getDeltaTime());
        stage.draw();
        total += delta;
        if (total > 3) {
        }
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void resume() {

    }

    @Override
    public void show() {
        stage = new Stage(new StretchViewport(480, 800));
        Texture splashTexture = new Texture(Gdx.files.internal("data/flash.jpg"));
        splashTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        image = new Image(splashTexture);
        // Centers the image in the 480 by 800 virtual area.
        image.setPosition((480 - image.getWidth()) / 2, (800 - image.getHeight()) / 2);
        stage.addActor(image);
        DelayAction delay = Actions.delay(0.5f);
        // Fades to 10 percent opacity over 3 seconds, after the half-second delay.
        AlphaAction alpha = Actions.alpha(0.1f, 3f);
        final SequenceAction sequence = Actions.sequence(delay, alpha, new RunnableAction() {

            @Override
            public void run() {
                FlashScreen.this.initGame();
            }
        });
        image.addAction(sequence);
    }
}
