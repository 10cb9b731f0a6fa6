/*
 * Particle is a debris rectangle in layer 3, spawned at a parent sprite's centre with a random
 * size, velocity and spin. It rises, then falls under gravity, and removes itself once it drops
 * below the scaled screen height.
 */
package entity;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.Random;

import ixtebex.game.ninjanano.GameView;

public class Particle extends Sprite {
    private Rect bounds;
    public Particle(Sprite parent, int color) {
        super(parent.game);
        game.getLayer(3).add(this);
        Random r = new Random();
        x = parent.x;
        y = parent.y;
        // nextFloat is in [0, 1), so each side is between 4 and 24 px.
        width = (r.nextFloat() + 0.2f) * 20;
        height = (r.nextFloat() + 0.2f) * 20;
        bounds = new Rect(-(int) width / 2, -(int) height / 2, (int) width / 2, (int) height / 2);
        // vx is in -4..3, and vy is in -5..-2, so every particle starts moving upward.
        vx = r.nextInt(8) - 4;
        vy = -r.nextInt(4) - 2;
        rotation = r.nextInt(360);
        spin = r.nextInt(16);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(color);
    }
    @Override
    public void destroy() {
        game.getLayer(3).remove(this);
    }
    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.translate(x, y);
        canvas.rotate(rotation);
        canvas.drawRect(bounds, paint);
        canvas.restore();
    }
    @Override
    public void update() {
        rotation += spin;
        vy += 0.15f;
        x += vx;
        y += vy;
        // Only the bottom edge is tested, in unscaled screen units, so a particle leaving sideways
        // stays until it falls below it.
        if (y > GameView.screenHeight / GameView.scale) {
            destroy();
        }
    }
}
