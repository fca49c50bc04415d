/*
 * Shows a pay prompt on the play screen: a panel of three localized message lines above a cancel
 * and a confirm button. setUpMenu builds the panel once and adds it to the stage just off the left
 * edge. sendInMenu slides it to the horizontal center, sendAwayMenu slides it out past the right
 * edge, and informTouchPoint handles touches on the two buttons. Every field is assigned only in
 * setUpMenu, so it must run before the other methods.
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
import net.zalrevik.racing.screens.PlayScreen;
import net.zalrevik.racing.settings.AppSettings;

public class PayMenu extends GameScreenAbstractMenu {
	private Button cancelButton;
	private Button payButton;
	private Label messageLabel_1;
	private Label messageLabel_2;
	private Label messageLabel_3;
	private TableModel menuTable;
	private Color whiteColor = Color.WHITE.cpy();
	
	@Override
	public void informTouchPoint(Touch touch, Vector3 touchPoint, AbstractScreen screen) {
		Log.e("test", "PayMenu informTouchPoint");
		// The cast runs before any touch check, so every call, including releases, needs a
		// PlayScreen.
		PlayScreen ps = (PlayScreen)screen;
		if (touch == Touch.DOWN) {
			if (payButton.contains(touchPoint.x, touchPoint.y)) {
				payButton.setPressed(true);
				
			} else if (cancelButton.contains(touchPoint.x, touchPoint.y)) {
				cancelButton.setPressed(true);
				// The play screen is told first, then the panel slides out; the table stays on the
				// stage afterwards.
				ps.cancelPaySelection();
				sendAwayMenu(screen);
			}
		} else {
			// Any touch other than DOWN clears both pressed looks, wherever it lands.
			payButton.setPressed(false);
			cancelButton.setPressed(false);
		}
	}

	@Override
	public void sendAwayMenu(AbstractScreen screen) {
		// Target x is WORLD_WIDTH plus the table width, fully past the right edge; y is kept and
		// the move takes 0.5 s.
		menuTable.addAction(Actions.moveTo(AppSettings.WORLD_WIDTH + menuTable.getWidth(), menuTable.getY(), 0.5f));
	}

	@Override
	public void sendInMenu(AbstractScreen screen) {
		PlayScreen playScreen = (PlayScreen)screen;
		
		if (!playScreen.getStage().getActors().contains(menuTable, true)) {
			playScreen.getStage().addActor(menuTable);
		}
		
		// y is recomputed from the camera on every call and sits 3 meters below the camera center,
		// replacing the 9 meters used in setUpMenu.
		float menuY = playScreen.getCamera().position.y - AppSettings.PIXELS_PER_METER * 3;
		menuTable.setY(menuY);
		// Snapping x to minus the width makes every slide-in start just off the left edge.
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
		
		// The two buttons share what is left after 4 meters of margin and half a meter of gap: (16
		// - 4 - 0.5) / 2 = 5.75 meters each.
		float buttonWidth = (menuTable.getWidth() - (AppSettings.PIXELS_PER_METER * 4) - AppSettings.PIXELS_PER_METER / 2f) / 2;
		float buttonHeight = AppSettings.PIXELS_PER_METER * 3 / 2f;
		float pad = AppSettings.PIXELS_PER_METER / 4f;
		float padLeft = pad * 6;
		payButton = new Button(0.0f, 0.0f, buttonWidth, buttonHeight, Assets.buttonNormal, Assets.buttonNormalPressed, languageManager.getString("confirm"), Assets.font);
		cancelButton = new Button(0.0f, 0.0f, buttonWidth, buttonHeight, Assets.buttonNormal, Assets.buttonNormalPressed, languageManager.getString("cancel"), Assets.font);
		
		messageLabel_1 = new Label(0.0f, 0.0f, languageManager.getString("playPayInfo_1"), Assets.font);
		messageLabel_1.setColor(whiteColor);
		menuTable.add(messageLabel_1).left().padLeft(padLeft).padBottom(4 * pad).padTop(4 * pad);
		menuTable.row();
		messageLabel_2 = new Label(0.0f, 0.0f, languageManager.getString("playPayInfo_2"), Assets.font);
		messageLabel_2.setColor(whiteColor);
		menuTable.add(messageLabel_2).left().padLeft(padLeft).padBottom(2 * pad).padTop(2 * pad);
		menuTable.row();
		messageLabel_3 = new Label(0.0f, 0.0f, languageManager.getString("playPayInfo_3"), Assets.font);
		messageLabel_3.setColor(whiteColor);
		menuTable.add(messageLabel_3).left().padLeft(padLeft).padBottom(2 * pad).padTop(2 * pad);
		menuTable.row();
		menuTable.add(cancelButton).pad(2 * pad).padTop(8 * pad);
		menuTable.add(payButton).pad(2 * pad).padTop(8 * pad);
		menuTable.row();
	}

}
