/*
 * Death effect that copies a dead enemy's position and facing and draws a still bitmap on layer 3,
 * mirrored when the enemy faced west.
 */
package entity;

import android.graphics.Canvas;

import app.image.BitmapCache;

public class EnemyDeath extends Sprite {
    public EnemyDeath(Enemy parentEnemy){
        super(parentEnemy.game);

        x = parentEnemy.x;
        y = parentEnemy.y;
        bitmap = BitmapCache.loadBitmap("enemy_die.png");
        dir = parentEnemy.dir;
        game.getLayer(3).add(this);
    }

    @Override
    public void draw(Canvas canvas){
        //Culling
        if (x - game.player.x >= 3567 || x - game.player.x <= -356){
            return;
        }
        canvas.save();
        canvas.translate(x, y);
        if (dir == 3){
            canvas.scale(-1F, 1F);
        }
        canvas.drawBitmap(bitmap, -30, -3, null);
        canvas.restore();
    }
}
