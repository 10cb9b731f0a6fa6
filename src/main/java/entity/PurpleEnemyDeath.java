/*
 * EnemyDeath variant that swaps in the purple death bitmap.
 */
package entity;

import app.image.BitmapCache;

public class PurpleEnemyDeath extends EnemyDeath {
    public PurpleEnemyDeath(Enemy parentEnemy){
        super(parentEnemy);
        bitmap = BitmapCache.loadBitmap("enemy_purple_die.png");
    }
}
