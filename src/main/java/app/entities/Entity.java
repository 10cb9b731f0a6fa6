/*
 * Base for entities read from a map record: the constructor reads x, y, width, height and kind as
 * ints in that fixed order, keeps the start position and registers the entity in layer 5. destroy
 * unregisters it, and activate does nothing here.
 */
package app.entities;

import android.graphics.Canvas;

import ixtebex.game.ninjanano.GameView;

import entity.Sprite;

import java.io.DataInputStream;
import java.io.IOException;

public class Entity extends Sprite
{
	/**
	 * For a Trap, Level.loadMap uses this as the key that children match with their parentID.
	 */
	public int kind;
	public int parentID;
	protected float startX, startY;
	
	public Entity(GameView game,DataInputStream stream) throws IOException
	{
		super(game);
		
		x = stream.readInt();
		y = stream.readInt();
		
		width = stream.readInt();
		height = stream.readInt();
		
		startX = x;
		startY = y;
		
		kind = stream.readInt();
		
		game.getLayer(5).add(this);
	}
	
	public void activate(){}
	
	@Override
    public void draw(Canvas canvas){}
	
	@Override
	public void destroy()
	{
		super.destroy();
		game.getLayer(5).remove(this);
	}
}
