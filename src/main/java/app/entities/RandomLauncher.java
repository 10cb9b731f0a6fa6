/*
 * Spike variant whose activation plays the bomb sound, removes itself and emits nine particles. It
 * then spawns a RedEnemy at its position, with a direction byte picked at random from the
 * inherited Random, instead of Spike's Enemy.
 */
package app.entities;

import ixtebex.game.ninjanano.GameView;
import ixtebex.game.ninjanano.R;

import entity.Particle;
import entity.RedEnemy;

import sound.SoundPlayer;

import java.io.DataInputStream;
import java.io.IOException;

public class RandomLauncher extends Spike
{

	public RandomLauncher(GameView game, DataInputStream stream) throws IOException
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
		
		RedEnemy redEnemy = new RedEnemy(game, (int) (x), (int) y, (byte) (random.nextBoolean() ? 0 : 1));
		redEnemy.phase = 0;
	}
}
