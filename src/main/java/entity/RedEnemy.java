/*
 * Charging enemy with three frames. While awake it speeds up in its facing by 0.01 px per update,
 * and drops back to 2 px on a wall or when it turns toward the player. Any phase other than 0,
 * whether dormant or frozen, leaves it motionless on frame 2. Gravity and walking are inlined
 * here, with no onLanding call.
 */
package entity;

import android.graphics.Rect;

import app.image.BitmapCache;
import app.level.Level;
import ixtebex.game.ninjanano.GameView;

public class RedEnemy extends Enemy {
    public RedEnemy(GameView gameView, int x, int y, byte type) {
        super(gameView, x, y, type);
        // This replaces the base bitmap after loadSprites ran in the super constructor; the
        // three-cell frameRects from the override stay.
        bitmap = BitmapCache.loadBitmap("enemy_red.png");
    }

    @Override
    public void destroy() {
        game.getLayer(5).remove(this);
        new RedEnemyDeath(this);
    }

    @Override
    public void update() {
        checkWake();
        // Only phase 0 counts as active. Any other value, including 1 after freeze, shows frame 2
        // and stops all movement.
        if(phase == 0){
            if((System.currentTimeMillis() - lastFrameTime) > 200){
                lastFrameTime = System.currentTimeMillis();
                frame++;
                if(frame >= 2){
                    frame = 0;
                }
                if(y == game.player.y){
                    if(x < game.player.x){
                        dir = 1;
                        // Turning toward the player also flips vx, so speed restarts at 2 px.
                        if (vx < 0){
                            vx = 2;
                        }
                    } else {
                        dir = 3;
                        if (vx > 0){
                            vx = -2;
                        }
                    }
                }
            }

            //Gravity Applying
            this.vy += 0.15F;
            y += vy;

            this.tileY = (int)(y / Level.tileHeight);

            //Collision Detection
            int oldTileX;
            if(vy < 0){
                oldTileX = (int) ((x + this.width / 2 - 1) / Level.tileWidth);
                // The ceiling probe is at tileY. A hit moves one row down, clears vy and centres y
                // on that row.
                if(isBlocked(tileX, tileY) || isBlocked(oldTileX, tileY)){
                    //Collide TOP.
                    tileY++;
                    vy = 0F;
                    y = tileY * Level.tileHeight + Level.tileHeight / 2;
                }
            } else if(vy > 0){
                oldTileX = (int) ((x + this.width / 2 - 1) / Level.tileWidth);
                // Landing zeroes vy and centres y on tileY, but vx is kept, so speed built up
                // before a fall survives it.
                if(isBlocked(tileX, tileY + tileH / 2 + 1) || isBlocked(oldTileX, tileY + tileH / 2 + 1)){
                    //Collide BOTTOM.
                    vy = 0;
                    y = tileY * Level.tileHeight + Level.tileHeight / 2;
                }
            }

            //Horizontal Movement
            switch(dir){
                case 1:
                    // Example: starting at vx 2 facing east, after 100 updates vx is 3, so the
                    // enemy covers 3 px per update until something resets it.
                    vx += 0.01F;
                    x += vx;

                    tileX = (int)(x / Level.tileWidth);

                    //Collision Detection
                    int oldTileX1 = tileX;
                    int oldTileY1 = (int)((y + height / 2 - 1) / Level.tileHeight);

                    if(isBlocked(tileX + tileW, tileY) || isBlocked(oldTileX1 + tileW, oldTileY1)){
                        x = tileX * Level.tileWidth + Level.tileWidth / 2;
                        dir = 3;
                        // Reversing sets vx to -2, so speed built up in the old direction is
                        // dropped.
                        vx = -2;
                    }
                    break;
                case 3:
                    // Moving west, vx grows more negative by 0.01 each update.
                    vx -= 0.01F;
                    x += vx;
                    tileX = (int)(x / Level.tileWidth);

                    //Collision detection
                    oldTileX1 = tileX;
                    oldTileY1 = (int) ((y + height / 2 - 1) / Level.tileHeight);

                    if (isBlocked(tileX - tileW / 2, tileY) || isBlocked(oldTileX1, oldTileY1)){
                        tileX++;
                        x = tileX * Level.tileWidth + Level.tileWidth / 2;
                        dir = 1;
                        vx = 2;
                    }
            }
        } else {
            // Frame 2 is the third cell, which only this class's initFrames allocates.
            frame = 2;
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

    @Override
    protected void initFrames(){
        // Called from Enemy's constructor through loadSprites, so the array is sized to 3 before
        // the base loop fills the cells at x = 0, 24 and 48.
        frameRects = new Rect[3];
        super.initFrames();
    }
}
