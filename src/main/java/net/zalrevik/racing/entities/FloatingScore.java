package net.zalrevik.racing.entities;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

/*
 * Points won or lost, shown where they happened and fading out at once.
 */
public class FloatingScore extends FloatingString {

	public FloatingScore(BitmapFont font, int score, float x, float y) {
		super(font, String.valueOf(score), x, y);
		start();
	}
}
