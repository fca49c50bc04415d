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
import net.zalrevik.racing.screens.PlayScreen;
import net.zalrevik.racing.settings.AppSettings;

/*
 * Um menu sobreposto à tela de seleção de mapas, pedindo a confirmação do usuário, mostrando o tamanho da distância a ser percorrida.
 */
public class LevelSelectionConfirmationMenu extends GameScreenAbstractMenu{
	
	/**
	 * This and the widgets below stay null until setUpMenu runs, so setUpMenu must come before
	 * sendInMenu or any touch.
	 */
	private TableModel menuTable;
	
	private Label levelLabel;
	private Label distanceLabel;
	private Label timeLabel;
	private Label tipLabel;
	private Button continueButton;
	private Button cancelButton;

	private Color blueColor = Color.valueOf("89CFF0FF");
	

	public LevelSelectionConfirmationMenu() {
	}
	
	/*
	 * Ao toque, determina o botão escolhido e executa sua funcionalidade no jogo.
	 * Se o botão apertado é o continueButton, inicia a fase através da mudança para a PlayScreen.
	 * Se o cancelButton for apertado, cancela a seleção da fase e retira o menu da tela.
	 */
	@Override
	public void informTouchPoint(Touch touchEvent, Vector3 touchPoint, AbstractScreen currentScreen) {
		// Logged at error level on every touch event.
		Log.e("test","LevelSelectionConfirmationMenu informTouchPoint");
		// The cast runs before the event type is checked, so any touch with another screen type
		// throws.
		LevelSelectionScreen levelSelectionScreen = (LevelSelectionScreen) currentScreen;
		if (touchEvent == Touch.DOWN){
			if (continueButton.contains(touchPoint.x, touchPoint.y)) {
				continueButton.setPressed(true);
				// Switches to a new PlayScreen on the press itself. The button is not released
				// first.
				currentScreen.getGame().setScreen(new PlayScreen(currentScreen.getGame(), "Play Screen"));
			}else if (cancelButton.contains(touchPoint.x, touchPoint.y)) {
				cancelButton.setPressed(true);
				// The selection flag is cleared before the screen undoes the selection.
				levelSelectionScreen.levelSelected = false;
				levelSelectionScreen.cancelSelection();
				sendAwayMenu(currentScreen);
			}
		}else {
			continueButton.setPressed(false);
			cancelButton.setPressed(false);
		}
		
	}

	/*
	 * Retira o menu da tela de acordo com o tamanho da tela e do menu.
	 */
	@Override
	public void sendAwayMenu(AbstractScreen currentScreen) {
		// Same slide-out as the other menus. This menu keeps no visibility flag.
		menuTable.addAction(Actions.moveTo(AppSettings.WORLD_WIDTH + menuTable.getWidth(), menuTable.getY(), 0.5f));
	}

	/*
	 * Traz o menu para a tela, com as informações atualizadas a partir das
	 * variáveis currentLevelData e currentLevel da PlayScreen.
	 */
	@Override
	public void sendInMenu(AbstractScreen currentScreen) { 
		LevelSelectionScreen levelSelectionScreen = (LevelSelectionScreen) currentScreen;
		if (!levelSelectionScreen.getStage().getActors().contains(menuTable, true)) {
			levelSelectionScreen.getStage().addActor(menuTable);
		}
		
		// PlayScreen.currentLevelData and currentLevel must already describe the chosen level when
		// the menu is shown.
		levelLabel.setText(languageManager.getString("level") + PlayScreen.currentLevelData.levelID);
		distanceLabel.setText(languageManager.getString("distance") +PlayScreen.currentLevel.distance + languageManager.getString("distanceType"));
		timeLabel.setText(languageManager.getString("timeout") +AbstractScreen.getScreenTimeMMSS(PlayScreen.currentLevel.timeout));
		
		// Posição Y a partir da câmera

		float y = levelSelectionScreen.getCamera().position.y -  AppSettings.PIXELS_PER_METER  * 3;
		menuTable.setY(y);
		menuTable.setPosition(-menuTable.getWidth(), menuTable.getY());
		// Centred. In SD the table is 13 * 20 = 260 wide, so it stops at (320 - 260) / 2 = 30. In
		// HD it stops at (640 - 520) / 2 = 60.
		menuTable.addAction(Actions.moveTo(
				(AppSettings.WORLD_WIDTH - menuTable.getWidth()) / 2,
				menuTable.getY(), 0.5f));
		
	}
	
	/*
	 * Mostra todo o ambiente da janela de confirmação com os elementos e matrizes pré definidos.
	 */
	@Override
	public void setUpMenu(AbstractScreen currentScreen) {
		int tableWidth = 13 * AppSettings.PIXELS_PER_METER;
		int tableHeight = 11 * AppSettings.PIXELS_PER_METER;
		LevelSelectionScreen levelSelectionScreen = (LevelSelectionScreen) currentScreen;
		float y = levelSelectionScreen.getCamera().position.y -  AppSettings.PIXELS_PER_METER  * 9;
		menuTable = new TableModel(new TextureRegion(Assets.tableMenu), -tableWidth, y, tableWidth, tableHeight);
		currentScreen.getStage().addActor(menuTable);

		// (13 - 4.5) / 2 = 4.25 meters per button, which is 85 px in SD.
		float buttonWidth = ((menuTable.getWidth() - 4.5f * AppSettings.PIXELS_PER_METER)) / 2;
		float buttonHeight = 1.5f * AppSettings.PIXELS_PER_METER;

		float baseUnit = 0.25f * AppSettings.PIXELS_PER_METER;
		float lateralPadding = 6 * baseUnit;
		float padding = 0;
		float topBottomPadding = 0;

		continueButton = new Button(0, 0, buttonWidth, buttonHeight,Assets.buttonNormal, Assets.buttonNormalPressed, languageManager.getString("continue"), Assets.font );
		cancelButton = new Button(0, 0, buttonWidth, buttonHeight,Assets.buttonNormal, Assets.buttonNormalPressed, languageManager.getString("cancel"), Assets.font);

		padding = 2 * baseUnit;

		
		// The level, distance and time labels start empty and are filled in by sendInMenu.
		levelLabel = new Label(0, 0, "", Assets.font);
		levelLabel.setColor(blueColor);
		menuTable.add(levelLabel).left().padLeft(lateralPadding).padBottom(padding * 2).padTop(padding);
		menuTable.row();
		
		distanceLabel = new Label(0, 0, "", Assets.font);
		menuTable.add(distanceLabel).left().padLeft(lateralPadding).padBottom(padding).padTop(padding);
		menuTable.row();

		timeLabel = new Label(0, 0, "", Assets.font);
		menuTable.add(timeLabel).left().padLeft(lateralPadding).padBottom(padding * 3).padTop(padding);
		menuTable.row();

		tipLabel = new Label(0, 0, languageManager.getString("openNextLevelCondition"), Assets.font);
		// The tip is indented half as far as the rows above, 3 base units instead of 6.
		menuTable.add(tipLabel).left().padLeft(3 * baseUnit).padBottom(padding * 4.1f).padTop(padding);
		menuTable.row();

		// Cancel goes on the left and continue on the right. No row() follows, so these end the
		// table.
		menuTable.add(cancelButton).pad(baseUnit);
		
		menuTable.add(continueButton).pad(baseUnit);

	
		
	}
	
	



}
