/*
 * Red square pickup in layer 5 that takes several hits. destroy takes one life, knocks the square
 * 20 units down and starts a countdown in lastFrameTime. It leaves layer 5 only once lives drops
 * below 0, and draw counts the timer down and puts the square back at startY.
 */
package app.shots;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import ixtebex.game.ninjanano.GameView;

import entity.Sprite;

public class PowerUp extends Sprite
{
	private float startY;
	public int lives;
	public int kind = 0;
	public int state;
	
	public PowerUp(GameView game,int x,int y,byte lives)
	{
		super(game);
		
		paint.setColor(Color.RED);
		
		this.x = x;
		startY = y;
		
		this.y = startY;
		this.lives = lives;
		
		width = 10;
		height = 10;
		
		game.getLayer(5).add(this);
	}
	
	@Override
	public void destroy()
	{
		// With lives 1, the first hit leaves 0 and the square stays; the second leaves -1 and it
		// is removed.
		lives--;
		
		if(lives < 0)
			game.getLayer(5).remove(this);
		
		// Knocked down briefly; draw() puts it back once the timer runs out
		y += 20;
		
		lastFrameTime = 20;
	}
	
	@Override
	public void draw(Canvas canvas)
	{
		canvas.save();
		canvas.translate(x, y);
		
		// Centered on the position: a width of 10 spans -5 to 5.
		canvas.drawRect(new Rect((int)(-width / 2), (int)(-height / 2), (int)(width / 2), (int)(height / 2)), paint);
		
		canvas.restore();
		
		// After a hit sets the timer to 20, draws 1 to 21 count it down to -1, and draw 22
		// restores startY.
		if(lastFrameTime < 0 && y != startY)
			y = startY;
		else
			lastFrameTime--;
	}
}
