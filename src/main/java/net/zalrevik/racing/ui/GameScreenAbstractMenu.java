package net.zalrevik.racing.ui;

import com.badlogic.gdx.math.Vector3;

import net.zalrevik.racing.data.LanguagesManager;
import net.zalrevik.racing.screens.AbstractScreen;

/*
 * Classe abstrata com os métodos e atributos comuns aos menus do jogo.
 */
public abstract class GameScreenAbstractMenu {

	/**
	 * Implementations press a button on DOWN and release all buttons on UP.
	 */
	public static enum Touch {
		DOWN, UP
	};

	/**
	 * Obtained when the menu is constructed, before setUpMenu reads any strings from it.
	 */
	public LanguagesManager languageManager = LanguagesManager.getInstance();

	/*
	 * Produz todo o menu e posiciona de acordo com o tipo de tela
	 */
	abstract void setUpMenu(AbstractScreen currentScreen);

	/*
	 * Retira o menu da tela
	 */
	abstract void sendAwayMenu(AbstractScreen currentScreen);

	/*
	 * Traz o menu para a tela
	 */
	abstract void sendInMenu(AbstractScreen currentScreen);

	// metódo informTouchPoint recebe Touch, Vector3
	abstract void informTouchPoint(Touch touchEvent, Vector3 touchPoint, AbstractScreen currentScreen);

}
