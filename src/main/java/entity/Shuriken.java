/*
 * Shuriken is the player's thrown weapon, kept in layer 6 and moving 4 px per frame sideways. Each
 * update spins and moves it, then checks layer 5 for an Enemy or Dart, then checks the wall tile,
 * then checks the distance from the player; each of these can remove it. Player.throwShuriken
 * reads layer 6's size to allow an instant throw, so destroy removing the shuriken from layer 6 is
 * what frees that path.
 */
package entity;

import android.graphics.Canvas;

import app.image.BitmapCache;
import sound.SoundPlayer;
import ixtebex.game.ninjanano.GameView;
import ixtebex.game.ninjanano.R;
import app.level.Level;

import java.util.List;

public class Shuriken extends Sprite {
    public Shuriken(GameView game, int dir) {
        super(game);
        bitmap = BitmapCache.loadBitmap("weapon.png");
        width = 8;
        height = 8;
        // Starts 12 px ahead of game.player in the player's facing, while the speed follows the
        // dir argument.
        x = game.player.x + (game.player.dir == 3 ? -12 : 12);
        y = game.player.y;
        // Player passes its own dir, so in that path the start side and the speed agree.
        vx = dir == 3 ? -4 : 4;
        game.getLayer(6).add(this);
    }
    /**
     * Only Enemy and Dart sprites count; bombs, coins and other layer-5 sprites are passed
     * through. The break limits each shuriken to one target, and destroying a Dart also restores
     * its shooter's canThrow.
     */
    private void hitEnemy() {
        List<Sprite> items = game.getLayer(5);
        for (int i = 0; i < items.size(); i++) {
            Sprite enemy = items.get(i);
            if (enemy instanceof Enemy) {
                if (collidesWith(enemy)) {
                    SoundPlayer.play(R.raw.kill_enemy);
                    destroy();
                    enemy.destroy();
                    break;
                }
            } else if (enemy instanceof Dart) {
                if (collidesWith(enemy)) {
                    SoundPlayer.play(R.raw.crash_weapon);
                    destroy();
                    enemy.destroy();
                    break;
                }
            }
        }
    }
    /**
     * Only the tile under the centre is tested, so the 8 px body can overlap a wall by up to half
     * its width.
     */
    private void checkWall() {
        tileX = (int) (x / Level.tileWidth);
        tileY = (int) (y / Level.tileHeight);
        if (isBlocked(tileX, tileY)) {
            SoundPlayer.play(R.raw.crash_weapon);
            destroy();
        }
    }
    @Override
    public void destroy() {
        game.getLayer(6).remove(this);
    }
    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.translate(x, y);
        canvas.rotate(rotation);
        canvas.drawBitmap(bitmap, -width / 2, -height / 2, null);
        canvas.restore();
    }
    @Override
    public void update() {
        rotation += 30;
        x += vx;
        y += vy;
        hitEnemy();
        checkWall();
        // Removed once it is half a scaled screen width from game.player.x in either direction.
        if (x - game.player.x >= GameView.screenWidth / GameView.scale / 2.0f || x - game.player.x <= -GameView.screenWidth / GameView.scale / 2.0f) {
            destroy();
        }
    }
}
