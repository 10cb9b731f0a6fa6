/*
 * When activated, sets every tile under the entity's rectangle to 1, which Level.draw paints in
 * the fill color. It then plays the bomb sound, removes itself and emits particles, and it reads a
 * parent trap id after the Entity fields.
 */
package app.entities;

import android.util.Log;

import ixtebex.game.ninjanano.GameView;
import ixtebex.game.ninjanano.R;

import app.level.Level;

import entity.Particle;

import sound.SoundPlayer;

import java.io.DataInputStream;
import java.io.IOException;

public class WallMaker extends Entity
{
	public WallMaker(GameView game, DataInputStream stream) throws IOException
	{
		super(game,stream);
		
		parentID = stream.readInt();
		Log.v("MyDebug","parentID = " + parentID);
	}
	
	@Override
	public void activate()
	{
		super.activate();

		// Fill every tile covered by this entity
		for(int i = (int) ((x - width / 2) / Level.tileWidth); i < (int) ((x + width / 2) / Level.tileWidth); i++)
		for(int j = (int) ((y - height / 2) / Level.tileHeight); j < (int) ((y + height / 2) / Level.tileHeight); j++)
			game.level.tileMap[i][j] = 1;

		SoundPlayer.play(R.raw.bomb);

		destroy();
		
		for(int i = 0; i < 9;i++)
			new Particle(this,game.level.fillColor);
	}
}
