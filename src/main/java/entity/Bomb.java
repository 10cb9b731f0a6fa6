/*
 * Bomb is a falling hazard kept in layer 5. Each update runs fall, which applies gravity and snaps
 * the bomb onto a tile row when it meets a solid tile. destroy plays a sound, removes the bomb
 * from layer 5 and scatters nine brown Particles. Player's update destroys any bomb it overlaps
 * and then dies through dieBy.
 */
package entity;

import android.graphics.Canvas;

import app.image.BitmapCache;
import sound.SoundPlayer;
import ixtebex.game.ninjanano.GameView;
import ixtebex.game.ninjanano.R;
import app.level.Level;

public class Bomb extends Sprite {
    public Bomb(GameView game, int x, int y) {
        super(game);
        bitmap = BitmapCache.loadBitmap("tnt.png");
        this.x = x;
        this.y = y;
        width = 30;
        height = 30;
        // The casts truncate, so a tile dimension larger than 30 gives 0 here, and fall's tileH /
        // 2 offset then adds nothing.
        tileW = (int) (width / Level.tileWidth);
        tileH = (int) (height / Level.tileHeight);
        tileX = x / Level.tileWidth;
        tileY = y / Level.tileHeight;
        game.getLayer(5).add(this);
    }
    @Override
    public void destroy() {
        SoundPlayer.play(R.raw.bomb);
        game.getLayer(5).remove(this);
        for (int i = 0; i < 9; i++) {
            new Particle(this, 0xFF613000);
        }
    }
    @Override
    public void draw(Canvas canvas) {
        canvas.drawBitmap(bitmap, x - width / 2, y - height / 2, null);
    }
    @Override
    public void update() {
        fall();
    }
    protected void onImpact() {

    }
    /**
     * Gravity adds 0.15 px per frame to vy. When rising, the centre row is tested and a hit pushes
     * tileY one row down. When falling, the row tileH / 2 + 1 below is tested, and a landing
     * faster than 1 px per frame also calls onImpact. Either hit reaches the snap at the end,
     * while open space returns early. tileX is set only in the constructor, because nothing here
     * moves the bomb sideways.
     */
    protected void fall() {
        vy += 0.15f;
        y += vy;
        tileY = (int) (y / Level.tileHeight);
        int tileX0;
        if (vy < 0) {
            // tileX0 is the column under the right edge minus one pixel, so both the stored column
            // and the right edge are tested.
            tileX0 = (int) ((x + width / 2 - 1) / Level.tileWidth);
            if (isBlocked(tileX, tileY) || isBlocked(tileX0, tileY)) {
                tileY++;
            } else {
                return;
            }
        } else if (vy > 0) {
            tileX0 = (int) ((x + width / 2 - 1) / Level.tileWidth);
            if (isBlocked(tileX, tileY + tileH / 2 + 1) || isBlocked(tileX0, tileY + tileH / 2 + 1)) {
                if (vy > 1) {
                    onImpact();
                }
            } else {
                return;
            }
        } else {
            return;
        }
        vy = 0;
        // This centres y in the row. With a tile height of 16 and tileY 5, y becomes 80 + 8 = 88.
        y = tileY * Level.tileHeight + Level.tileHeight / 2;
    }
}
