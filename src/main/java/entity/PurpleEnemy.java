/*
 * Jumping enemy. After waking it tries to jump every second, but only a tick that finds it
 * grounded can start a jump. Its update repeats the base walk and gravity inline instead of
 * calling them, with its own ceiling probe and landing flag. Its death uses PurpleEnemyDeath.
 */
package entity;

import app.image.BitmapCache;
import app.level.Level;
import ixtebex.game.ninjanano.GameView;

public class PurpleEnemy extends Enemy {
    /**
     * Set true only by a bottom collision, and cleared by a jump or by a falling tick with no
     * ground under the enemy.
     */
    private boolean canJump = true;
    private long lastJumpTime;

    public PurpleEnemy(GameView gameView, int x, int y, byte type) {
        super(gameView, x, y, type);
        // This overwrites the bitmap that loadSprites set during the super constructor and keeps
        // the base frameRects.
        bitmap = BitmapCache.loadBitmap("enemy_purple.png");
    }

    //Jump if standing on the ground.
    private void jumpUp(){
        // canJump is set only by touching ground, so the enemy jumps at most once per landing.
        if(canJump){
            canJump = false;
            // Example: vy starts at -4 and gains 0.15 per update, so the rise lasts about 26
            // updates and peaks near 51 px above the take-off point.
            this.vy = -4F;
        }
    }

    @Override
    public void destroy() {
        //Destroy this object.
        game.getLayer(5).remove(this);


        //Generate a death effect.
        new PurpleEnemyDeath(this);
    }

    @Override
    public void update() {
        checkWake();
        if(phase < 0){
            return;
        }

        //Animation idle
        if((System.currentTimeMillis() - lastFrameTime) > 200){
            lastFrameTime = System.currentTimeMillis();
            frame++;
            if(frame >= 2){
                frame = 0;
            }
            if(y == game.player.y){

                if(x < game.player.x){
                    dir = 1;
                } else {
                    dir = 3;
                }
            }
        }

        // The one-second timer restarts even when canJump is false, so a missed attempt waits a
        // full second.
        if ((System.currentTimeMillis() - lastJumpTime) > 1000){
            lastJumpTime = System.currentTimeMillis();
            jumpUp();
        }

        this.vy += 0.15F;
        y += vy;

        tileY = (int)(y / Level.tileHeight);

        //Collision Detection
        int oldTileX;
        if(vy < 0){
            oldTileX = (int) ((x + this.width / 2 - 1) / Level.tileWidth);
            // The ceiling probe sits half the body height above tileY, while Enemy.applyGravity
            // probes tileY itself.
            if(isBlocked(tileX, tileY - tileH / 2) || isBlocked(oldTileX, tileY - tileH / 2)){
                //Collide TOP.
                tileY++;
                vy = 0F;
                y = tileY * Level.tileHeight + Level.tileHeight / 2;
            }
        } else if(vy > 0){
            oldTileX = (int) ((x + this.width / 2 - 1) / Level.tileWidth);
            if(isBlocked(tileX, tileY + tileH / 2 + 1) || isBlocked(oldTileX, tileY + tileH / 2 + 1)){
                //Collide BOTTOM.
                vy = 0;
                y = tileY * Level.tileHeight + Level.tileHeight / 2;
                canJump = true;
            } else {
                // Any falling update that is not on ground clears canJump.
                canJump = false;
            }
        }

        // Same walk as Enemy.moveHorizontal: 2 px per update, reversing and snapping to a tile
        // centre when the way is blocked.
        switch(dir){
            case 1:
                vx = 2;

                x += vx;
                tileX = (int)(x / Level.tileWidth);

                //Collision Detection
                int oldTileX1 = tileX;
                int oldTileY1 = (int)((y + height / 2 - 1) / Level.tileHeight);

                if(isBlocked(tileX + tileW, tileY) || isBlocked(oldTileX1 + tileW, oldTileY1)){
                    x = tileX * Level.tileWidth + Level.tileWidth / 2;
                    dir = 3;
                }
                break;
            case 3:
                vx = -2;
                x += vx;
                tileX = (int)(x / Level.tileWidth);

                //Collision detection
                oldTileX1 = tileX;
                oldTileY1 = (int) ((y + height / 2 - 1) / Level.tileHeight);

                if (isBlocked(tileX - tileW / 2, tileY) || isBlocked(oldTileX1, oldTileY1)){
                    tileX++;
                    x = tileX * Level.tileWidth + Level.tileWidth / 2;
                    dir = 1;
                }
        }
    }

    @Override
    protected void checkWake(){
        if (phase >= 0){
            return;
        }
        // Within 30 px vertically it wakes at half of worldWidth. Otherwise the player must be
        // within 30 px horizontally.
        if (Math.abs(y - game.player.y) < 30){
            if (Math.abs(x - game.player.x) < game.worldWidth / 2.0F){
                phase = 0;
            }
        } else {
            if (Math.abs(x - game.player.x) < 30F){
                phase = 0;
            }
        }
    }
}
