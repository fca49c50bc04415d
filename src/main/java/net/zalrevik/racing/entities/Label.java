/*
 * Draws a line of text with a bitmap font, optionally with a square texture icon drawn at the same
 * position and an optional tint. The constructor and setText size the actor from the measured
 * text, so its bounds follow the current string. The font's colour at construction is remembered
 * and put back after each draw, so the tint affects only this label's text.
 */
package net.zalrevik.racing.entities;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Label extends Actor {
	Color color;
	Texture texture;
	String text;
	BitmapFont font;
	Color oldColor;

	public Label(float x, float y, String text, BitmapFont font) {
		this.setPosition(x, y);
		if (text != null){
			GlyphLayout bounds = new GlyphLayout(font, text);
			this.setWidth(bounds.width);
			this.setHeight(bounds.height);
		}
		this.text = text;
		this.font = font;
		// The copy is the colour restored after every draw. Later changes to the font's own colour
		// would be overwritten by it.
		oldColor = font.getColor().cpy();
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		if (texture != null){
			// The icon is a square whose side is the font's line height.
			batch.draw(texture, getX(), getY(), font.getLineHeight(), font.getLineHeight());
		}
		if (color != null){
			font.setColor(color);
		}
		
		font.draw(batch, text, getX(), getY());
		
		font.setColor(oldColor);
	}
	
	
	@Override
	public Color getColor() {
		return color;
	}
	
	public Texture getTexture() {
		return texture;
	}
	
	@Override
	public void setColor(Color color) {
		this.color = color;
	}
	
	/**
	 * A null text is ignored, keeping the previous string and size.
	 */
	public void setText(String text) {
		if (text != null){
			this.text = text;
			GlyphLayout bounds = new GlyphLayout(font, text);
			this.setWidth(bounds.width);
			this.setHeight(bounds.height);
		}
	}
	
	public void setTexture(Texture texture) {
		this.texture = texture;
	}
	
}
