/*
 * Spike variant whose activation plays the bomb sound, removes itself, scatters nine fill-colored
 * particles and spawns a PurpleEnemy at its position. It skips super.activate, so Spike's plain
 * Enemy is not spawned.
 */
package app.entities;

import ixtebex.game.ninjanano.GameView;
import ixtebex.game.ninjanano.R;

import entity.Particle;
import entity.PurpleEnemy;

import sound.SoundPlayer;

import java.io.DataInputStream;
import java.io.IOException;

public class AimedLauncher extends Spike
{

	public AimedLauncher(GameView game, DataInputStream stream) throws IOException
	{
		super(game, stream);
	}

	@Override
	public void activate()
	{
		SoundPlayer.play(R.raw.bomb);

		destroy();
		
		for(int i = 0; i < 9;i++)
			new Particle(this,game.level.fillColor);
		
		// The direction byte is 0 when the launcher lies right of player.x, and 1 otherwise.
		PurpleEnemy purpleEnemy = new PurpleEnemy(game,(int)x,(int)y,(byte)(x > game.player.x ? 0 : 1));
		purpleEnemy.phase = 0;
	}
}
