/*
 * Invisible Spike variant: draw paints nothing. On activation it plays the bomb sound, removes
 * itself, emits nine particles and drops a Bomb at its position. It skips super.activate, so no
 * Enemy spawns.
 */
package app.entities;

import android.graphics.Canvas;

import ixtebex.game.ninjanano.GameView;
import ixtebex.game.ninjanano.R;

import entity.Bomb;
import entity.Particle;

import sound.SoundPlayer;

import java.io.DataInputStream;
import java.io.IOException;

public class HiddenTrigger extends Spike
{

	public HiddenTrigger(GameView game, DataInputStream stream) throws IOException
	{
		super(game, stream);
	}

	@Override
	public void draw(Canvas canvas)
	{
		// Stays invisible until triggered
	}

	@Override
	public void activate()
	{
		SoundPlayer.play(R.raw.bomb);

		destroy();
		
		for(int i = 0; i < 9;i++)
			new Particle(this,game.level.fillColor);
		
		Bomb bomb = new Bomb(game, (int) (x), (int) y);
		bomb.phase = 0;
	}
}
