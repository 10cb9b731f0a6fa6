/*
 * PlayerDeath is the body left when the player dies. It copies the player's position, size, tile
 * span and facing, sits in layer 4, and moves with whatever vx and vy its creator sets. Once it
 * falls onto a solid tile it stops and calls game.onLose.
 */
package entity;

import android.graphics.Canvas;

import app.image.BitmapCache;
import app.level.Level;

public class PlayerDeath extends Sprite {
    public PlayerDeath(Player player) {
        super(player.game);
        this.x = player.x;
        this.y = player.y;
        this.width = player.width;
        this.height = player.height;
        this.tileW = player.tileW;
        this.tileH = player.tileH;
        bitmap = BitmapCache.loadBitmap("player_die.png");
        dir = player.dir;
        game.getLayer(4).add(this);
    }
    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.translate(x, y);
        if (dir == 3) {
            canvas.scale(-1, 1);
        }
        // The fixed offset (-30, -3) is applied after mirroring, so it also flips when facing
        // left.
        canvas.drawBitmap(bitmap, -30, -3, null);
        canvas.restore();
    }
    @Override
    public void update() {
        x += vx;
        tileX = (int) (x / Level.tileWidth);
        vy += 0.15f;
        y += vy;
        tileY = (int) (y / Level.tileHeight);
        // A body from destroy starts at vy 0, but gravity makes vy 0.15 in the first update, so
        // the floor test runs from then on.
        if (vy > 0) {
            int tileX0 = (int) ((x + width / 2 - 1) / Level.tileWidth);
            // Sprite's isBlocked counts off-map rows as solid. onLose sets state -1, where the
            // layers stop updating, so it runs once.
            if (isBlocked(tileX, tileY + tileH / 2 + 1) || isBlocked(tileX0, tileY + tileH / 2 + 1)) {
                vx = 0;
                vy = 0;
                y = tileY * Level.tileHeight + Level.tileHeight / 2;
                game.onLose();
            }
        }
    }
}
