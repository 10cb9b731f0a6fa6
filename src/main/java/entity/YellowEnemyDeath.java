/*
 * EnemyDeath variant that swaps in the yellow death bitmap.
 */
package entity;

import app.image.BitmapCache;

public class YellowEnemyDeath extends EnemyDeath {
    public YellowEnemyDeath(Enemy parentEnemy){
        super(parentEnemy);
        bitmap = BitmapCache.loadBitmap("enemy_yellow_die.png");
    }
}
