/*
 * Shows the level-end panel on the play screen: result lines and a main-menu and a continue
 * button, plus up to three star icons or one no-star icon that fly in as separate stage actors.
 * setUpMenu builds every widget once. sendInMenu fills the labels from PlayScreen's static
 * results, slides the table to the center, schedules the star animations and sets the continue
 * text. informTouchPoint reads that text to decide whether to advance PlayScreen's static level
 * data before it starts a new PlayScreen.
 */
package net.zalrevik.racing.ui;

import android.util.Log;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

import net.zalrevik.racing.data.Assets;
import net.zalrevik.racing.data.GameData;
import net.zalrevik.racing.data.LevelData;
import net.zalrevik.racing.entities.Button;
import net.zalrevik.racing.entities.Label;
import net.zalrevik.racing.generators.LevelGenerator;
import net.zalrevik.racing.screens.AbstractScreen;
import net.zalrevik.racing.screens.MainMenuScreen;
import net.zalrevik.racing.screens.PlayScreen;
import net.zalrevik.racing.settings.AppSettings;
import net.zalrevik.racing.utility.MathUtility;

public class PlayScreenLevelEndMenu extends GameScreenAbstractMenu {
	
	private Button continueButton;
	private Button mainMenuButton;
	private Label levelLabel;
	private Label starLabel;
	private Label scoreLabel;
	private Label distanceLabel;
	private Label timeLabel;
	private Label coinLabel;
	private Label crashLabel;
	private Color blueColor = Color.valueOf("89CFF0FF");
	private Color redColor = Color.RED.cpy();
	private Color yellowColor = Color.YELLOW.cpy();
	/**
	 * sendInMenu indexes this array by star number, so PlayScreen.starCount must not exceed its
	 * length of 3.
	 */
	private Button[] starButtons;
	private Button noStarButton;
	private int animatedScore = 0;
	private TableModel menuTable;
	
	private void animateScore() {
		Log.e("test", "PlayScreenLevelEndMenu animateScore");
		// The step grows with the digit count. len is the number of characters in animatedScore,
		// and the step is fact * fact / 2 under integer division, where fact is
		// MathUtility.factorial(len).
		int len = String.valueOf(animatedScore).length();
		int fact = MathUtility.factorial(len);
		// One-digit values get an extra 1, which keeps the step above zero when fact * fact / 2
		// rounds down to 0.
		if (len == 1) {
			animatedScore++;
		}
		animatedScore += fact * fact / 2;
		if (animatedScore > PlayScreen.score) {
			animatedScore = PlayScreen.score;
		}
	}
	
	private boolean setNextLevel() {
		Log.e("test", "PlayScreenLevelEndMenu setNextLevel");
		boolean levelFlag = false;
		LevelData data = PlayScreen.currentLevelData;
		if (data.levelID < GameData.NUMBER_OF_LEVELS) {
			PlayScreen.currentLevelData = GameData.levelData[data.levelID + 1];
			PlayScreen.currentLevel = LevelGenerator.getLevel(PlayScreen.currentLevelData.levelID);
			levelFlag = true;
		}
		return levelFlag;
	}
	
	@Override
	public void informTouchPoint(Touch touch, Vector3 touchPoint, AbstractScreen screen) {
		Log.e("test", "PlayScreenLevelEndMenu informTouchPoint");
		if (touch == Touch.DOWN) {
			if (continueButton.contains(touchPoint.x, touchPoint.y)) {
				continueButton.setPressed(true);
				// The branch is chosen by comparing the button text with the localized "next"
				// string, so it depends on sendInMenu having set that text. With levelID 3 and the
				// text "next", levelData[4] becomes current when 4 <= NUMBER_OF_LEVELS.
				if (continueButton.getText().compareTo(languageManager.getString("next")) == 0 &&
						PlayScreen.currentLevelData.levelID + 1 <= GameData.NUMBER_OF_LEVELS){
					PlayScreen.currentLevelData = GameData.levelData[PlayScreen.currentLevelData.levelID + 1];
					// The level is regenerated from the new ID before the screen is built, so both
					// static fields already point at the next level when PlayScreen is
					// constructed.
					PlayScreen.currentLevel = LevelGenerator.getLevel(PlayScreen.currentLevelData.levelID);
				}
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
		Log.e("test", "PlayScreenLevelEndMenu sendAwayMenu");
		menuTable.addAction(Actions.moveTo(AppSettings.WORLD_WIDTH + menuTable.getWidth(), menuTable.getY(), 0.5f));
	}

	@Override
	public void sendInMenu(AbstractScreen screen) {
		Log.e("test", "PlayScreenLevelEndMenu sendInMenu");
		PlayScreen playScreen = (PlayScreen)screen;
		
		if (!playScreen.getStage().getActors().contains(menuTable, true)) {
			playScreen.getStage().addActor(menuTable);
		}
		
		levelLabel.setText(languageManager.getString("level") + PlayScreen.currentLevelData.levelID +
				(AppSettings.isOpenNextLevel ? languageManager.getString("completed") : languageManager.getString("gameover")));
		levelLabel.setColor(AppSettings.isOpenNextLevel ? Color.WHITE.cpy() : redColor);
		// This shows animatedScore as it stands here. The star loop below advances it afterwards,
		// and the no-star branch replaces it with the full score.
		scoreLabel.setText(languageManager.getString("score") + animatedScore);
		distanceLabel.setText(languageManager.getString("distance") + PlayScreen.distanceMeter + languageManager.getString("distanceType"));
		timeLabel.setText(languageManager.getString("time") + AbstractScreen.getScreenTimeMMSS(PlayScreen.time));
		coinLabel.setText(languageManager.getString("coin") + PlayScreen.coinCollected);
		crashLabel.setText(languageManager.getString("crash") + PlayScreen.crashCount);
		
		// 6 meters below the camera center, the same offset as setUpMenu. x is reset to -width so
		// each 0.5 s slide starts off the left edge.
		float menuY = playScreen.getCamera().position.y - AppSettings.PIXELS_PER_METER * 6;
		menuTable.setY(menuY);
		menuTable.setPosition(-menuTable.getWidth(), menuTable.getY());
		MoveToAction moveTo = Actions.moveTo((AppSettings.WORLD_WIDTH - menuTable.getWidth()) / 2, menuTable.getY(), 0.5f);
		menuTable.addAction(moveTo);
		
		// The stars are stage actors outside the table, so their row is placed in world
		// coordinates, 10.2 meters above the table's y and inside its 15-meter height.
		float starsY = menuY + AppSettings.PIXELS_PER_METER * 10.2f;
		// Centers a row of three stars with two gaps of viewportRatio * 5, for a total width of 3w
		// + 10 * viewportRatio.
		float starsX = (AppSettings.WORLD_WIDTH - (starButtons[0].getWidth()) * 3  - AppSettings.viewportRatio * 10) / 2;
		int starNumber = PlayScreen.starCount;
		for (int i = 0; i < starNumber; i++) {
			animateScore();
			starButtons[i].setY(starsY);
			SequenceAction sequenceAction = new SequenceAction();
			// The delays stagger the stars at 0.7 s, 1.1 s and 1.5 s for slots 0, 1 and 2, and
			// each delay is followed by a 0.75 s move.
			DelayAction delay = Actions.delay(0.7f + 0.4f * i);
			// Target x for slot i is starsX + i * (w + 5 * viewportRatio), so slot 2 sits two star
			// widths and two gaps to the right of slot 0.
			MoveToAction moveToStar = Actions.moveTo(starsX + i * (starButtons[i].getWidth() + AppSettings.viewportRatio * 5), starButtons[i].getY(), 0.75f);
			sequenceAction.addAction(delay);
			sequenceAction.addAction(moveToStar);
			starButtons[i].addAction(sequenceAction);
		}
		// A zero or negative star count shows the no-star icon instead. It goes in the middle
		// slot, starsX plus one width and one gap, which matches slot 1 because both icons are
		// star_size wide.
		if (starNumber <= 0) {
			scoreLabel.setText(languageManager.getString("score") + PlayScreen.score);
			starsX = starsX + noStarButton.getWidth() + AppSettings.viewportRatio * 5;
			noStarButton.setY(starsY);
			SequenceAction sequenceAction = new SequenceAction();
			DelayAction delay = Actions.delay(0.7f);
			MoveToAction moveToStar = Actions.moveTo(starsX, noStarButton.getY(), 0.75f);
			sequenceAction.addAction(delay);
			sequenceAction.addAction(moveToStar);
			noStarButton.addAction(sequenceAction);
		}
		// informTouchPoint compares against this text, so it has to be set on every send-in.
		String text = (AppSettings.isOpenNextLevel ? languageManager.getString("next") : languageManager.getString("restart"));
		continueButton.setText(text);
	}

	@Override
	public void setUpMenu(final AbstractScreen screen) {
		Log.e("test", "PlayScreenLevelEndMenu setUpMenu");
		int width = AppSettings.PIXELS_PER_METER * 16;
		int height = AppSettings.PIXELS_PER_METER * 15;
		float menuY = ((PlayScreen)screen).getCamera().position.y - AppSettings.PIXELS_PER_METER * 6;
		menuTable = new TableModel(new TextureRegion(Assets.tableMenu), -width, menuY, width, height);
		screen.getStage().addActor(menuTable);
		
		float buttonWidth = (menuTable.getWidth() - (AppSettings.PIXELS_PER_METER * 4) - AppSettings.PIXELS_PER_METER / 2f) / 2;
		float buttonHeight = AppSettings.PIXELS_PER_METER * 3 / 2f;
		float pad = AppSettings.PIXELS_PER_METER / 4f;
		float padLeft = pad * 6;
		continueButton = new Button(0.0f, 0.0f, buttonWidth, buttonHeight, Assets.buttonNormal, Assets.buttonNormalPressed, languageManager.getString("restart"), Assets.font);
		mainMenuButton = new Button(0.0f, 0.0f, buttonWidth, buttonHeight, Assets.buttonNormal, Assets.buttonNormalPressed, languageManager.getString("mainmenu"), Assets.font);
		
		levelLabel = new Label(0.0f, 0.0f, "", Assets.font);
		levelLabel.setColor(blueColor);
		menuTable.add(levelLabel).left().padLeft(padLeft).padBottom(4 * pad).padTop(2 * pad);
		menuTable.row();
		starLabel = new Label(0.0f, 0.0f, "", Assets.font);
		menuTable.add(starLabel).left().padLeft(padLeft).padBottom(4 * pad).padTop(2 *pad);
		menuTable.row();
		scoreLabel = new Label(0.0f, 0.0f, "", Assets.font);
		scoreLabel.setColor(yellowColor);
		menuTable.add(scoreLabel).left().padLeft(padLeft).padBottom(4 * pad).padTop(2 * pad);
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
		menuTable.add(crashLabel).left().padLeft(padLeft).padBottom(6 * pad).padTop(2 * pad);
		menuTable.row();
		menuTable.add(mainMenuButton).pad(pad);
		menuTable.add(continueButton).pad(pad);
		menuTable.row();
		
		float star_size = AppSettings.PIXELS_PER_METER * 1;
		starButtons = new Button[3];
		for (int i = 0; i < starButtons.length; i++) {
			// Each icon starts one icon width left of x = 0 and is added straight to the stage
			// rather than the table. It uses the same texture for both states and carries no text.
			starButtons[i] = new Button(-star_size, 0.0f, star_size, star_size, Assets.levelStar, Assets.levelStar, "", Assets.font);
			starButtons[i].setZIndex(100);
			screen.getStage().addActor(starButtons[i]);
		}
		noStarButton = new Button(-star_size, 0.0f, star_size, star_size, Assets.noStar, Assets.noStar, "", Assets.font);
		noStarButton.setZIndex(100);
		screen.getStage().addActor(noStarButton);
	}
}
