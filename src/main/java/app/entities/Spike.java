/*
 * Trap child that draws as a shallow filled wedge in the level fill color at its position. On
 * activation it bursts and spawns an Enemy with a random direction byte. Subclasses replace
 * activate to spawn other things but keep this constructor and draw.
 */
package app.entities;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import ixtebex.game.ninjanano.GameView;
import ixtebex.game.ninjanano.R;

import entity.Enemy;
import entity.Particle;

import sound.SoundPlayer;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Random;

public class Spike extends Entity
{

	protected Path spikePath = new Path();
	protected Random random = new Random();
	
	public Spike(GameView game, DataInputStream stream) throws IOException
	{
		super(game, stream);
		
		// The parent trap id comes after the Entity fields in the record, so it must be read here,
		// after super, to stay in step with the stream.
		parentID = stream.readInt();
		
		float w = width;
		float h = height;
		
		// The points are relative to the entity's position: with width 20 and height 16 they are
		// (-10, 8), (0, 6) and (10, 8), since h/2 - h/8 = 8 - 2.
		spikePath.moveTo(-w / 2, h / 2);
		spikePath.lineTo(0, h / 2 - h / 8);
		spikePath.lineTo(w / 2, h / 2);
		
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(game.level.fillColor);
	}
	
	@Override
	public void draw(Canvas canvas)
	{
		canvas.save();
		canvas.translate(x, y);
		
		if(spikePath != null)
			canvas.drawPath(spikePath, paint);
		
		canvas.restore();
	}
	
	@Override
	public void activate()
	{
		// Entity.activate is empty, so this call adds nothing before the burst.
		super.activate();

		SoundPlayer.play(R.raw.bomb);

		destroy();
		
		for(int i = 0; i < 9;i++)
			new Particle(this,game.level.fillColor);
		
		new Enemy(game, (int) (x), (int) y,(byte)(random.nextBoolean() ? 0 : 1));
	}
}
