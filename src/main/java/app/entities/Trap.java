/*
 * Trap groups entities whose parentID equals its kind. Level.loadMap fills children after the
 * whole map is read. Activation activates each child in list order and then destroys the trap.
 */
package app.entities;

import ixtebex.game.ninjanano.GameView;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Trap extends Entity
{
	public List<Entity> children = new ArrayList<Entity>();

	public Trap(GameView game, DataInputStream stream) throws IOException
	{
		super(game, stream);
	}
	
	@Override
	public void activate()
	{
		super.activate();
		
		for(Entity child:children)
		{
			child.activate();
		}
		
		destroy();
	}
}
