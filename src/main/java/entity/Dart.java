/*
 * Dart is an Enemy's projectile, kept in layer 5. It starts at the shooter's centre and flies 4 px
 * per frame in the shooter's facing, unless aimAt redirects it. Each update spins and moves it,
 * removes it on a solid tile or beyond half a scaled screen width from the player, and kills a
 * living player it touches. destroy sets the shooter's canThrow flag back to true, so at most one
 * dart per shooter is out while the shooter respects that flag.
 */
package entity;

import android.graphics.Canvas;

import app.image.BitmapCache;
import ixtebex.game.ninjanano.GameView;
import app.level.Level;

public class Dart extends Sprite {
    private Enemy shooter;
    public Dart(Enemy shooter) {
        super(shooter.game);
        this.shooter = shooter;
        bitmap = BitmapCache.loadBitmap("weapon.png");
        width = 8;
        height = 8;
        x = shooter.x;
        y = shooter.y;
        // dir 3 means facing left, and every other value sends the dart right.
        vx = shooter.dir == 3 ? -4 : 4;
        game.getLayer(5).add(this);
    }
    private void checkWall() {
        tileX = (int) (x / Level.tileWidth);
        tileY = (int) (y / Level.tileHeight);
        if (isBlocked(tileX, tileY)) {
            destroy();
        }
    }
    @Override
    public void destroy() {
        game.getLayer(5).remove(this);
        shooter.canThrow = true;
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
        checkWall();
        if (x - game.player.x >= GameView.screenWidth / GameView.scale / 2.0f || x - game.player.x <= -GameView.screenWidth / GameView.scale / 2.0f) {
            destroy();
        }
        if (!game.player.dead) {
            if (collidesWith(game.player)) {
                game.player.destroy();
                // After the hit, the dart stays if it still lies within one shooter width of the
                // shooter's x.
                if (x < shooter.x - shooter.width || x > shooter.x + shooter.width) {
                    destroy();
                }
            }
        }
    }
    /**
     * atan2 gives the angle from the dart to the target, and cos and sin split a fixed speed of 2
     * along it. For example, a target 30 px right and 40 px below gives vx 1.2 and vy 1.6.
     */
    public void aimAt(Sprite player) {
        float velocity = 2.0f;
        float angle = (float) Math.atan2(player.y - y, player.x - x);
        vx = velocity * (float) (Math.cos(angle));
        vy = velocity * (float) (Math.sin(angle));
    }
}
