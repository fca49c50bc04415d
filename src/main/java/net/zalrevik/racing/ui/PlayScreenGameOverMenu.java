/*
 * Shows the game-over panel on the play screen: six result lines (level, fail reason, distance,
 * time, coins, crashes) above a main-menu and a restart button. setUpMenu builds the table once,
 * with empty labels, just off the left edge. sendInMenu fills the labels from the static run
 * results on PlayScreen and slides the panel to the center, and sendAwayMenu slides it out to the
 * right. informTouchPoint replaces the current screen with a fresh play screen or with the main
 * menu. Every widget exists only after setUpMenu has run.
 */
package net.zalrevik.racing.ui;

import android.util.Log;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;

import net.zalrevik.racing.data.Assets;
import net.zalrevik.racing.entities.Button;
import net.zalrevik.racing.entities.Label;
import net.zalrevik.racing.screens.AbstractScreen;
import net.zalrevik.racing.screens.MainMenuScreen;
import net.zalrevik.racing.screens.PlayScreen;
import net.zalrevik.racing.settings.AppSettings;

public class PlayScreenGameOverMenu extends GameScreenAbstractMenu {
	
	private Button continueButton;
	private Button mainMenuButton;
	private Label levelLabel;
	private Label failLabel;
	private Label timeLabel;
	private Label distanceLabel;
	private Label coinLabel;
	private Label crashLabel;
	private Color redColor = Color.RED.cpy();
	private Color yellowColor = Color.YELLOW.cpy();
	private TableModel menuTable;
	
	@Override
	public void informTouchPoint(Touch touch, Vector3 touchPoint, AbstractScreen screen) {
		Log.e("test", "PlayScreenGameOverMenu informTouchPoint");
		if (touch == Touch.DOWN) {
			if (continueButton.contains(touchPoint.x, touchPoint.y)) {
				continueButton.setPressed(true);
				// The continue button carries the "restart" text and builds a brand-new PlayScreen
				// instead of reusing this one.
				screen.getGame().setScreen(new PlayScreen(screen.getGame(), "Play Screen"));
				
			} else if (mainMenuButton.contains(touchPoint.x, touchPoint.y)) {
				mainMenuButton.setPressed(true);
				screen.getGame().setScreen(new MainMenuScreen(screen.getGame(), "MainMenu Screen"));
			}
		} else {
			continueButton.setPressed(false);
			mainMenuButton.setPressed(false);
		}
	}

	@Override
	public void sendAwayMenu(AbstractScreen screen) {
		Log.e("test", "PlayScreenGameOverMenu sendAwayMenu");
		menuTable.addAction(Actions.moveTo(AppSettings.WORLD_WIDTH + menuTable.getWidth(), menuTable.getY(), 0.5f));
	}

	@Override
	public void sendInMenu(AbstractScreen screen) {
		PlayScreen playScreen = (PlayScreen)screen;
		
		// The identity lookup keeps the table from being added twice when the menu is shown again.
		if (!playScreen.getStage().getActors().contains(menuTable, true)) {
			playScreen.getStage().addActor(menuTable);
		}
		
		// The pieces are joined with no separator, so the localized strings must carry their own
		// spaces. The texts are read at send-in time, so they show the run as it stands when the
		// panel appears.
		levelLabel.setText(languageManager.getString("level") + PlayScreen.currentLevelData.levelID + languageManager.getString("gameover"));
		failLabel.setText(PlayScreen.failReason);
		distanceLabel.setText(languageManager.getString("distance") + PlayScreen.distanceMeter + languageManager.getString("distanceType"));
		timeLabel.setText(languageManager.getString("time") + AbstractScreen.getScreenTimeMMSS(PlayScreen.time));
		coinLabel.setText(languageManager.getString("coin") + PlayScreen.coinCollected);
		crashLabel.setText(languageManager.getString("crash") + PlayScreen.crashCount);
		
		// The panel sits 3 meters below the camera center, replacing the 9 meters used in
		// setUpMenu. x is snapped to -width so the 0.5 s move always starts off the left edge and
		// ends centered.
		float menuY = playScreen.getCamera().position.y - AppSettings.PIXELS_PER_METER * 3;
		menuTable.setY(menuY);
		menuTable.setPosition(-menuTable.getWidth(), menuTable.getY());
		MoveToAction moveTo = Actions.moveTo((AppSettings.WORLD_WIDTH - menuTable.getWidth()) / 2, menuTable.getY(), 0.5f);
		menuTable.addAction(moveTo);
	}

	@Override
	public void setUpMenu(final AbstractScreen screen) {
		int width = AppSettings.PIXELS_PER_METER * 16;
		int height = AppSettings.PIXELS_PER_METER * 13;
		float menuY = ((PlayScreen)screen).getCamera().position.y - AppSettings.PIXELS_PER_METER * 9;
		menuTable = new TableModel(new TextureRegion(Assets.tableMenu), -width, menuY, width, height);
		screen.getStage().addActor(menuTable);
		
		// (16 - 4 - 0.5) / 2 = 5.75 meters per button, leaving room for the margins and the gap
		// between them.
		float buttonWidth = (menuTable.getWidth() - (AppSettings.PIXELS_PER_METER * 4) - AppSettings.PIXELS_PER_METER / 2f) / 2;
		float buttonHeight = AppSettings.PIXELS_PER_METER * 3 / 2f;
		float pad = AppSettings.PIXELS_PER_METER / 4f;
		float padLeft = pad * 6;
		continueButton = new Button(0.0f, 0.0f, buttonWidth, buttonHeight, Assets.buttonNormal, Assets.buttonNormalPressed, languageManager.getString("restart"), Assets.font);
		mainMenuButton = new Button(0.0f, 0.0f, buttonWidth, buttonHeight, Assets.buttonNormal, Assets.buttonNormalPressed, languageManager.getString("mainmenu"), Assets.font);
		
		levelLabel = new Label(0.0f, 0.0f, "", Assets.font);
		levelLabel.setColor(redColor);
		menuTable.add(levelLabel).left().padLeft(padLeft).padBottom(4 * pad).padTop(2 * pad);
		menuTable.row();
		failLabel = new Label(0.0f, 0.0f, "", Assets.font);
		failLabel.setColor(redColor);
		menuTable.add(failLabel).left().padLeft(padLeft).padBottom(4 * pad).padTop(2 *pad);
		menuTable.row();
		distanceLabel = new Label(0.0f, 0.0f, "", Assets.font);
		menuTable.add(distanceLabel).left().padLeft(padLeft).padBottom(2 * pad).padTop(2 * pad);
		menuTable.row();
		timeLabel = new Label(0.0f, 0.0f, "", Assets.font);
		menuTable.add(timeLabel).left().padLeft(padLeft).padBottom(2 * pad).padTop(2 * pad);
		menuTable.row();
		coinLabel = new Label(0.0f, 0.0f, "", Assets.font);
		coinLabel.setColor(yellowColor);
		menuTable.add(coinLabel).left().padLeft(padLeft).padBottom(2 * pad).padTop(2 * pad);
		menuTable.row();
		crashLabel = new Label(0.0f, 0.0f, "", Assets.font);
		crashLabel.setColor(redColor);
		// The last label gets a 6 * pad (1.5-meter) bottom gap that separates the result lines
		// from the buttons.
		menuTable.add(crashLabel).left().padLeft(padLeft).padBottom(6 * pad).padTop(2 * pad);
		menuTable.row();
		// Main menu goes in the left cell and restart in the right, each with a quarter-meter pad
		// on every side.
		menuTable.add(mainMenuButton).pad(pad);
		menuTable.add(continueButton).pad(pad);
		menuTable.row();
	}

}
