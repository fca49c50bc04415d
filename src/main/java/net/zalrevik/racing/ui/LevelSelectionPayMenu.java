/*
 * Slides a panel onto the level selection screen with three text lines and cancel/confirm buttons.
 * setUpMenu must run first, because it creates menuTable and the buttons that the other three
 * methods use. sendInMenu puts the table back on the stage if it is missing and animates it from
 * just off the left edge to the horizontal centre, while sendAwayMenu animates it past the right
 * edge. A touch-down on cancel calls cancelRecharge on the screen and sends the menu away, a
 * touch-down on the pay button only marks it pressed, and any other event releases both.
 */
package net.zalrevik.racing.ui;

import android.util.Log;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import net.zalrevik.racing.data.Assets;
import net.zalrevik.racing.entities.Button;
import net.zalrevik.racing.entities.Label;
import net.zalrevik.racing.screens.AbstractScreen;
import net.zalrevik.racing.screens.LevelSelectionScreen;
import net.zalrevik.racing.settings.AppSettings;

public class LevelSelectionPayMenu extends GameScreenAbstractMenu{
	private TableModel menuTable;
	
	private Label messageLabel_1;
	private Label messageLabel_2;
	private Label messageLabel_3;
	
	private Color whiteColor = Color.WHITE.cpy();
	private String message;
	private Button payButton;
	private Button cancelButton;
	
	
	
	public LevelSelectionPayMenu() {
	}

	@Override
	public void informTouchPoint(Touch touchEvent, Vector3 touchPoint, AbstractScreen currentScreen) {
		Log.e("test","LevelSelectionPayMenu informTouchPoint");
		LevelSelectionScreen levelSelectionScreen = (LevelSelectionScreen) currentScreen;
		// A DOWN event checks payButton before cancelButton, and an UP event releases both buttons
		// wherever the finger is.
		if (touchEvent == Touch.DOWN){
			if (payButton.contains(touchPoint.x, touchPoint.y)) {
				payButton.setPressed(true);
			}else if (cancelButton.contains(touchPoint.x, touchPoint.y)) {
				cancelButton.setPressed(true);
				// The screen's cancelRecharge runs before the slide-out animation is queued.
				levelSelectionScreen.cancelRecharge();
				sendAwayMenu(currentScreen);
			}
		}else {
			payButton.setPressed(false);
			cancelButton.setPressed(false);
		}
	}

	@Override
	public void sendAwayMenu(AbstractScreen currentScreen) {
		// The target x is WORLD_WIDTH plus the table width, reached in 0.5 s, so the table ends
		// fully off-screen but stays on the stage.
		menuTable.addAction(Actions.moveTo(AppSettings.WORLD_WIDTH + menuTable.getWidth(), menuTable.getY(), 0.5f));
	}

	@Override
	public void sendInMenu(AbstractScreen currentScreen) {
		LevelSelectionScreen levelSelectionScreen = (LevelSelectionScreen) currentScreen;
		// The identity check (true) keeps the same actor from being added twice when the menu is
		// shown again.
		if (!levelSelectionScreen.getStage().getActors().contains(menuTable, true)) {
			levelSelectionScreen.getStage().addActor(menuTable);
		}
		
		// Posição Y a partir da câmera

		float y = levelSelectionScreen.getCamera().position.y -  AppSettings.PIXELS_PER_METER  * 3;
		menuTable.setY(y);
		// Starting at -width makes the table slide in from the left. With PIXELS_PER_METER 20 and
		// WORLD_WIDTH 320, the 340 px table ends at x = (320 - 340) / 2 = -10.
		menuTable.setPosition(-menuTable.getWidth(), menuTable.getY());
		menuTable.addAction(Actions.moveTo(
				(AppSettings.WORLD_WIDTH - menuTable.getWidth()) / 2,
				menuTable.getY(), 0.5f));
	}

	@Override
	public void setUpMenu(AbstractScreen currentScreen) {
		// All sizes are multiples of PIXELS_PER_METER, so PIXELS_PER_METER 20 gives a 340 by 260
		// px table.
		int tableWidth = 17 * AppSettings.PIXELS_PER_METER;
		int tableHeight = 13 * AppSettings.PIXELS_PER_METER;
		LevelSelectionScreen levelSelectionScreen = (LevelSelectionScreen) currentScreen;
		float y = levelSelectionScreen.getCamera().position.y -  AppSettings.PIXELS_PER_METER  * 9;
		menuTable = new TableModel(new TextureRegion(Assets.tableMenu), -tableWidth, y, tableWidth, tableHeight);
		currentScreen.getStage().addActor(menuTable);

		// Both buttons share what is left after 4.5 meters of margin. With PIXELS_PER_METER 20
		// that is (340 - 90) / 2 = 125 px each.
		float buttonWidth = ((menuTable.getWidth() - 4.5f * AppSettings.PIXELS_PER_METER)) / 2;
		float buttonHeight = 1.5f * AppSettings.PIXELS_PER_METER;

		float baseUnit = 0.25f * AppSettings.PIXELS_PER_METER;
		float lateralPadding = 2 * baseUnit;
		float padding = 0;

		// PAY CONFIRMATION
		payButton = new Button(0, 0, buttonWidth, buttonHeight,Assets.buttonNormal, Assets.buttonNormalPressed, languageManager.getString("confirm"), Assets.font );
		cancelButton = new Button(0, 0, buttonWidth, buttonHeight,Assets.buttonNormal, Assets.buttonNormalPressed, languageManager.getString("cancel"), Assets.font);

		padding = 4 * baseUnit;;
		
		
		messageLabel_1 = new Label(0, 0, languageManager.getString("openLevel"), Assets.font);
		messageLabel_1.setColor(whiteColor);
		menuTable.add(messageLabel_1).left().padLeft(lateralPadding).padBottom(padding).padTop(padding);
		menuTable.row();

		padding = 2 * baseUnit;
		
		
		messageLabel_2 = new Label(0, 0, languageManager.getString("levelCondition_01"), Assets.font);
		messageLabel_2.setColor(whiteColor);
		menuTable.add(messageLabel_2).left().padLeft(lateralPadding).padBottom(padding).padTop(padding);
		menuTable.row();
		
		messageLabel_3 = new Label(0, 0, languageManager.getString("levelCondition_02"), Assets.font);
		messageLabel_3.setColor(whiteColor);
		menuTable.add(messageLabel_3).left().padLeft(lateralPadding).padBottom(padding).padTop(padding);
		menuTable.row();
		
		
		
		// Cancel and pay sit in one row, which gives the table two columns, and each label row
		// uses only the first one.
		menuTable.add(cancelButton).pad(baseUnit * 2).padTop(baseUnit * 8);
		
		menuTable.add(payButton).pad(baseUnit * 2).padTop(baseUnit * 8);

		menuTable.row();

	}

}
