package net.zalrevik.racing.ui;

import android.content.Intent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import net.zalrevik.racing.MainActivity;
import net.zalrevik.racing.data.Assets;
import net.zalrevik.racing.entities.Button;
import net.zalrevik.racing.entities.Label;
import net.zalrevik.racing.et.ExitAdActivity;
import net.zalrevik.racing.screens.AbstractScreen;
import net.zalrevik.racing.screens.MainMenuScreen;
import net.zalrevik.racing.settings.AppSettings;

/*
 * Menu de confirmação para sair do jogo.
 */
public class ExitGameMenu extends GameScreenAbstractMenu {

	private Color whiteColor = Color.WHITE.cpy();
	private boolean visible;

	private TableModel menuTable;

	private Label messageLabel_1;
	private Label messageLabel_2;
	private Label messageLabel_3;

	private Button okButton;
	private Button cancelButton;

	/*
	 * informTouchPoint informa a posição de toque e define o botão pressionado.
	 * Para o botão okButton, sai do jogo e para o botão cancelButton cancela o
	 * botão pressionado e chama a sendAwayMenu.
	 */
	@Override
	public void informTouchPoint(Touch touchEvent, Vector3 touchPoint, AbstractScreen currentScreen) {
		// Only DOWN presses a button. Any other event releases both buttons.
		if (touchEvent == Touch.DOWN) {
			// The OK button is tested first, so it wins where the two buttons overlap.
			if (okButton.contains(touchPoint.x, touchPoint.y)) {
				okButton.setPressed(true);
				// Show Ad at exit of main menu
				Intent intent;
				// With no main activity reference, the ad is skipped and the game still exits. The
				// ad activity is started before the exit request.
				if (MainActivity.mainActivity != null) {
					intent = new Intent(MainActivity.mainActivity, ExitAdActivity.class);
					MainActivity.mainActivity.startActivity(intent);
				}

				// Sair
				Gdx.app.exit();

			} else if (cancelButton.contains(touchPoint.x, touchPoint.y)) {
				cancelButton.setPressed(true);
				sendAwayMenu(currentScreen);
			}
		} else {
			okButton.setPressed(false);
			cancelButton.setPressed(false);
		}

	}

	/*
	 * sendAwayMenu fecha o menu.
	 */
	@Override
	public void sendAwayMenu(AbstractScreen currentScreen) {
		// Slides fully off the right edge over 0.5 s. The visible flag is cleared at once, not
		// when the slide ends.
		menuTable.addAction(Actions.moveTo(AppSettings.WORLD_WIDTH + menuTable.getWidth(), menuTable.getY(), 0.5f));
		setVisible(false);
	}

	/*
	 * Coloca o menuTable na stage, se ainda não estiver, e um action move o
	 * menuTable para o centro da tela.
	 */
	@Override
	public void sendInMenu(AbstractScreen currentScreen) {
		// This only works when the current screen is a MainMenuScreen. Any other screen throws
		// ClassCastException.
		MainMenuScreen mainMenuScreen = (MainMenuScreen) currentScreen;
		// Identity check, so the table is added to the stage at most once, however often the menu
		// is shown.
		if (!mainMenuScreen.getStage().getActors().contains(menuTable, true)) {
			mainMenuScreen.getStage().addActor(menuTable);
		}

		// Posição Y a partir da câmera

		float y = mainMenuScreen.getCamera().position.y - AppSettings.PIXELS_PER_METER * 3;
		menuTable.setY(y);
		// Starts one table width left of the screen, then slides to the centre. With SD sizes the
		// table is 16 * 20 = 320 wide in a 320 world, so it stops at x = 0.
		menuTable.setPosition(-menuTable.getWidth(), menuTable.getY());
		menuTable.addAction(Actions.moveTo((AppSettings.WORLD_WIDTH - menuTable.getWidth()) / 2, menuTable.getY(),
				0.5f));

	}

	/*
	 * Constrói o menu e todos os seus componentes, com dimensões proporcionais a
	 * PIXELS_PER_METER.
	 */
	@Override
	public void setUpMenu(AbstractScreen currentScreen) {

		int tableWidth = 16 * AppSettings.PIXELS_PER_METER;
		int tableHeight = 13 * AppSettings.PIXELS_PER_METER;
		MainMenuScreen mainMenuScreen = (MainMenuScreen) currentScreen;
		// This Y is replaced by the camera-relative Y in sendInMenu.
		float y = mainMenuScreen.getCamera().position.y - AppSettings.PIXELS_PER_METER * 9;
		// Created just off the left edge, at minus its own width.
		menuTable = new TableModel(new TextureRegion(Assets.tableMenu), -tableWidth, y, tableWidth, tableHeight);
		currentScreen.getStage().addActor(menuTable);

		// The two buttons share the table width minus 4.5 meters: (16 - 4.5) / 2 = 5.75 meters,
		// which is 115 px in SD.
		float buttonWidth = ((menuTable.getWidth() - 4.5f * AppSettings.PIXELS_PER_METER)) / 2;
		float buttonHeight = 1.5f * AppSettings.PIXELS_PER_METER;

		// A quarter meter: 5 px in SD and 10 px in HD.
		float baseUnit = 0.25f * AppSettings.PIXELS_PER_METER;
		float lateralPadding = 6 * baseUnit;
		float padding = 0;
		float topBottomPadding = 0;

		okButton = new Button(0, 0, buttonWidth, buttonHeight, Assets.buttonNormal, Assets.buttonNormalPressed,
				languageManager.getString("confirm"), Assets.font);
		cancelButton = new Button(0, 0, buttonWidth, buttonHeight, Assets.buttonNormal, Assets.buttonNormalPressed,
				languageManager.getString("cancel"), Assets.font);

		padding = 4 * baseUnit;

		messageLabel_1 = new Label(0, 0, languageManager.getString(" "), Assets.font);
		messageLabel_1.setColor(whiteColor);
		menuTable.add(messageLabel_1).left().padLeft(lateralPadding).padBottom(padding).padTop(padding);
		menuTable.row();

		padding = 2 * baseUnit;
		topBottomPadding = 2 * baseUnit;

		messageLabel_2 = new Label(0, 0, languageManager.getString("exitGameMsg"), Assets.font);
		messageLabel_2.setColor(whiteColor);
		menuTable.add(messageLabel_2).left().padLeft(lateralPadding).padBottom(padding).padTop(topBottomPadding);
		menuTable.row();

		messageLabel_3 = new Label(0, 0, languageManager.getString(" "), Assets.font);
		messageLabel_3.setColor(whiteColor);
		menuTable.add(messageLabel_3).left().padLeft(lateralPadding).padBottom(padding).padTop(topBottomPadding);
		menuTable.row();

		// Cancel sits to the left of OK in the same final row.
		menuTable.add(cancelButton).pad(baseUnit * 2).padTop(baseUnit * 8);

		menuTable.add(okButton).pad(baseUnit * 2).padTop(baseUnit * 8);

		menuTable.row();
	}

	/*
	 * Indica se o menu está visível.
	 */
	public boolean isVisible() {
		return visible;
	}

	/*
	 * Define se o menu está visível.
	 */
	public void setVisible(boolean visible) {
		this.visible = visible;
	}

}
