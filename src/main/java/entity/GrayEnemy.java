/*
 * Enemy that only falls. On its first landing at vy above 1 it removes itself and spawns a random
 * coloured or plain enemy of the same type at its position, already awake.
 */
package entity;

import ixtebex.game.ninjanano.GameView;

import app.image.BitmapCache;

import java.util.Random;

public class GrayEnemy extends Enemy {
    private Random random = new Random();

    public GrayEnemy(GameView gameView, int x, int y, byte type) {
        super(gameView, x, y, type);
    }

    @Override
    public void update() {
        // Wake checks, animation and walking are skipped, so it only drops until onLanding fires.
        applyGravity();
    }

    //Upon landing. Generate a random type of init-state enemy.
    @Override
    protected void onLanding(){
        //Destroy this sprite.
        game.getLayer(5).remove(this);
        Enemy newEnemy;
        int newX = (int) x;
        int newY = (int) y;
        byte newType = (byte) type;
        // nextInt(4) gives 0 to 3, and 0 falls through to default, making a plain Enemy. Each
        // constructor registers the new enemy on layer 5 itself.
        switch (random.nextInt(4)){
            case 1: newEnemy = new RedEnemy(game, newX, newY, newType); break;
            case 2: newEnemy = new YellowEnemy(game, newX, newY, newType); break;
            case 3: newEnemy = new PurpleEnemy(game, newX, newY, newType); break;
            default: newEnemy = new Enemy(game, newX, newY, newType); break;
        }
        newEnemy.phase = 0;
    }

    @Override
    protected void loadSprites(){
        super.loadSprites();
        bitmap = BitmapCache.loadBitmap("enemy_gray.png");
    }

}
