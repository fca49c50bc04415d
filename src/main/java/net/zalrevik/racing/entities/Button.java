package net.zalrevik.racing.entities;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Button extends Actor {

	protected Rectangle rectangle;
	private Texture upTexture;
	private Texture downTexture;
	private String text;
	private BitmapFont font;
	private boolean pressed;
	private float paddingY;

	public Button(float x, float y, float width, float height, Texture upTexture, Texture downTexture, String text,
			BitmapFont font) {
		rectangle = new Rectangle(x, y, width, height);
		setBounds(x, y, width, height);
		this.upTexture = upTexture;
		this.downTexture = downTexture;
		this.text = text;
		this.font = font;
	}

	// On a stage: drawn where its parent (a menu table) lays it out
	@Override
	public void draw(Batch batch, float parentAlpha) {
		drawWith(batch, font);
	}

	// Screens that are not stages draw their buttons themselves
	public void draw(SpriteBatch batch, BitmapFont font) {
		drawWith(batch, font);
	}

	private void drawWith(Batch batch, BitmapFont font) {
		float x = getX(), y = getY();
		batch.draw(pressed ? downTexture : upTexture, x, y, getWidth(), getHeight());
		if (font != null && text != null && text.length() > 0) {
			GlyphLayout layout = new GlyphLayout(font, text);
			font.draw(batch, text, x + (getWidth() - layout.width) / 2,
					y + (getHeight() + layout.height) / 2 + paddingY);
		}
	}

	// The touch point, in world coordinates, against the place where the button is drawn now
	public boolean contains(float x, float y) {
		Vector2 origin = localToStageCoordinates(new Vector2(0, 0));
		return x >= origin.x && x <= origin.x + getWidth() && y >= origin.y && y <= origin.y + getHeight();
	}

	@Override
	protected void positionChanged() {
		rectangle.setPosition(getX(), getY());
	}

	@Override
	protected void sizeChanged() {
		rectangle.setSize(getWidth(), getHeight());
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setPaddingY(float paddingY) {
		this.paddingY = paddingY;
	}

	public void setPressed(boolean pressed) {
		this.pressed = pressed;
	}

	// A switch (the music button) shows its state without a touch
	public void setPressed(boolean pressed, boolean touched) {
		setPressed(pressed);
	}
}
