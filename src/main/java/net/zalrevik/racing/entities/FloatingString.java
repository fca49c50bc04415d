/*
 * Draws a text label that fades from opaque to transparent over one second once start() is called,
 * advancing its clock inside each draw call by the frame delta. draw() puts two back-colored
 * copies 2 pixels diagonally either side behind the front-colored text, while drawTitle() draws
 * only the front text. Both restore the font's previous color afterwards.
 */
package net.zalrevik.racing.entities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

public class FloatingString
{
	private BitmapFont _font;
	private String _text;
	private Vector2 _pos;
	private Vector2 _currentPos;
	private float _time;
	private static final float duration = 1; // 1 second
	private boolean isStarted;
	private Color _backColor=Color.BLACK.cpy();
	private Color _frontColor=Color.WHITE.cpy();
	
	public FloatingString(BitmapFont font, String text, float x, float y)
	{
		_font=font;
		_text=text;
		_pos = new Vector2(x, y);
		_currentPos=Vector2.Zero.cpy();
		_time=0;
	}
	
	public void draw(SpriteBatch batch)
	{
		if (isStarted)
		{
			// Time moves only while the label is drawn, so the fade pauses when it is not.
			_time+=Gdx.graphics.getDeltaTime();
		}
		
		// 0.25 s after start alpha is 0.75; it is clamped to 0 once a second has passed.
		float alpha = 1 - _time/duration;
		if (alpha<0)
			alpha=0;
		
		_currentPos.x=_pos.x;
		_currentPos.y=_pos.y;
		
		Color oldColor = _font.getColor().cpy();
		_backColor.a=alpha;
		_frontColor.a=alpha;
		_font.setColor(_backColor);
	    _font.draw(batch, _text, (int)_currentPos.x - 2, (int)_currentPos.y - 2);
	    _font.draw(batch, _text, (int)_currentPos.x + 2, (int)_currentPos.y + 2);
	    _font.setColor(_frontColor);
	    _font.draw(batch, _text, (int)_currentPos.x, (int)_currentPos.y);
	    _font.setColor(oldColor);
	}
	
	public void drawTitle(SpriteBatch batch)
	{
		if (isStarted)
		{
			_time+=Gdx.graphics.getDeltaTime();
		}
		
		float alpha = 1 - _time/duration;
		if (alpha<0)
			alpha=0;
		
		_currentPos.x=_pos.x;
		_currentPos.y=_pos.y;
		
		Color oldColor = _font.getColor().cpy();
		_frontColor.a=alpha;
	    _font.setColor(_frontColor);
	    _font.draw(batch, _text, (int)_currentPos.x, (int)_currentPos.y);
	    _font.setColor(oldColor);
	}
	
	public Color getBackColor()
	{
		return _backColor;
	}
	
	public boolean isFinished()
	{
		// Becomes true one second after start(); stays false if start() is never called.
		return _time>=duration;
	}
	
	public void setBackColor(Color color)
	{
		// A copy is stored so changes to the caller's Color do not reach the label, and draw() can
		// set its alpha freely.
		_backColor=color.cpy();
	}
	
	public void start()
	{
		isStarted=true;
	}
}
