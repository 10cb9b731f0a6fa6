/*
 * EnemyDeath variant that swaps in the red death bitmap.
 */
package entity;

import app.image.BitmapCache;

public class RedEnemyDeath extends EnemyDeath {
    public RedEnemyDeath(Enemy parentEnemy){
        super(parentEnemy);
        bitmap = BitmapCache.loadBitmap("enemy_red_die.png");
    }
}
