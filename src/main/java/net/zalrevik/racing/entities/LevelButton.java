/*
 * Level-select button that adds a lock icon or a row of up to three stars on top of the base
 * Button drawing. Star rectangles are computed once in the constructor from the button's
 * rectangle, so later changes to it do not move the stars. setStarCount turns a count into
 * per-star flags, and draw shows either the lock or filled and empty stars depending on isLocked.
 */
package net.zalrevik.racing.entities;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;

import net.zalrevik.racing.data.Assets;
import net.zalrevik.racing.settings.AppSettings;

public class LevelButton extends Button {

	private static final int MAX_STAR_COUNT = 3;
	
	private boolean activeStars[] = new boolean[MAX_STAR_COUNT];
	
	private boolean isLocked;
	
	private Texture lockedTexture;
	private Texture star;
	private Texture starHolder;
	
	private int starCount;
	
	private Rectangle[] starPositions = new Rectangle[MAX_STAR_COUNT];
	
	public LevelButton(float x, float y, float width, float height, Texture upTexture, Texture downTexture,
			String title) {
		super(x, y, width, height, upTexture, downTexture, title, null);
		isLocked = true;
		lockedTexture = Assets.levelLocked;
		star = Assets.star;
		starHolder = Assets.starHolder;
		
		// Each star is a quarter of the button width. With width 200 and a margin of 8, the offset
		// is (200 - 150 + 16) / 4 = 16.5, so the stars start at x + 16.5, x + 74.5 and x + 132.5.
		float starWidth = rectangle.width / 4;
		float margin = (0.08f) * AppSettings.PIXELS_PER_METER;
		
		// Stars are laid out in a row along the bottom of the button, separated by the margin
		starPositions[0] = new Rectangle(
				rectangle.x + (rectangle.width - MAX_STAR_COUNT*starWidth + (MAX_STAR_COUNT-1)*margin) / 4,
				rectangle.y + 1*margin, starWidth, starWidth);
		starPositions[1] = new Rectangle(
				rectangle.x + (rectangle.width - MAX_STAR_COUNT*starWidth + (MAX_STAR_COUNT-1)*margin) / 4 + starWidth + margin,
				rectangle.y + 1*margin, starWidth, starWidth);
		starPositions[2] = new Rectangle(
				rectangle.x + (rectangle.width - MAX_STAR_COUNT*starWidth + (MAX_STAR_COUNT-1)*margin) / 4 + 2*starWidth + 2*margin,
				rectangle.y + 1*margin, starWidth, starWidth);
	}
	
	@Override
	public void draw(SpriteBatch spriteBatch, BitmapFont bitmapFont) {
		super.draw(spriteBatch, bitmapFont);
		if (isLocked){
			// The lock is a square one third of the button width, placed in the bottom-right
			// corner. Stars are not drawn while locked.
			float lockWidth = rectangle.width / 3;
			spriteBatch.draw(lockedTexture, rectangle.x + rectangle.width - lockWidth, rectangle.y, lockWidth, lockWidth);
		}else {
			for (int i = 0; i < MAX_STAR_COUNT; i++) {
				if (activeStars[i]){
					spriteBatch.draw(star, starPositions[i].x, starPositions[i].y, starPositions[i].width, starPositions[i].height);
				}else {
					spriteBatch.draw(starHolder, starPositions[i].x, starPositions[i].y, starPositions[i].width, starPositions[i].height);
				}
			}
		}
		
	}

	public int getStarCount() {
		return starCount;
	}

	public boolean isLocked() {
		return isLocked;
	}

	public void setLocked(boolean isLocked) {
		this.isLocked = isLocked;
	}

	/**
	 * The count is always stored, but the flags change only for 0 to 3. For example, 2 fills the
	 * first two stars, and 5 leaves the previous flags as they were.
	 */
	public void setStarCount(int starCount) {
		this.starCount = starCount;
		if (starCount >= 0 && starCount <= MAX_STAR_COUNT)
			for (int i = 0; i < MAX_STAR_COUNT; i++)
				activeStars[i] = i < starCount;
	}
	
	
	
}
