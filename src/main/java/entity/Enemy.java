/*
 * Base walking enemy. Construction picks a facing from type, loads the body frames and the sword
 * bitmap, and registers the enemy on layer 5. Each update first checks the wake distance, then
 * cycles idle frames, applies gravity with tile snapping, and walks until a blocked tile turns it
 * around. Subclasses override loadSprites, initFrames, checkWake, moveHorizontal and onLanding,
 * and this shared update path calls them. destroy swaps the enemy for an EnemyDeath effect.
 */
package entity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import app.image.BitmapCache;
import app.level.Level;
import ixtebex.game.ninjanano.GameView;
import ixtebex.game.ninjanano.R;
import sound.SoundPlayer;

import java.util.Random;

/**
 * Walking enemy that falls under gravity and turns at walls. While phase is negative it only
 * checks whether to wake up.
 */
public class Enemy extends Sprite {

    /**
     * Holds weapon bitmaps; only index 0 is filled and drawn.
     */
    protected Bitmap[] weapons = new Bitmap[1];
    public boolean canThrow = true;
    /**
     * The stored type is the constructor argument: -1 picks a random facing, 0 faces west and 1
     * faces east. GrayEnemy passes it on to the enemy it spawns.
     */
    protected int type;
    
    //Direction 1 faces east, 3 faces west.
    public Enemy(GameView gameView, int x, int y, byte type){
        super(gameView);
        this.x = x;
        this.y = y;
        super.width = 24;
        super.height = 30;
        this.type = type;
        this.tileW = (int)(width / Level.tileWidth);
        this.tileH = (int)(height / Level.tileHeight);
        this.tileX = x / Level.tileWidth;
        this.tileY = y / Level.tileHeight;

        // Any other type value leaves vx and dir untouched here.
        if (type == -1){
            Random random = new Random();
            boolean flipMove = random.nextBoolean();
            if (!flipMove){
                super.vx = 2;
                super.dir = 1;
            } else {
                super.vx = -2;
                super.dir = 3;
            }
        } else if (type == 0){
            super.vx = -2;
            super.dir = 3;
        } else if (type == 1){
            super.vx = 2;
            super.dir = 1;
        }
        // loadSprites runs from this constructor, so subclass overrides of it and of initFrames
        // execute before the subclass constructor body, which may then replace bitmap.
        loadSprites();
    }

    @Override
    public void destroy() {
        game.getLayer(5).remove(this);
        new EnemyDeath(this);
    }

    //Draw method
    @Override
    public void draw(Canvas canvas){
        canvas.save();
        canvas.translate(x, y);
        if(dir == 3){
            canvas.scale(-1F, 1F);
        }
        Rect dest = new Rect(
                (int)-(width / 2F), //left
                (int)-(height / 2F), //top
                (int)(width / 2F), //right
                (int)(height / 2F)); //bottom
        canvas.drawBitmap(bitmap, frameRects[frame], dest, null);
        // Rotation is applied after the body is drawn, so only the weapon turns 90 degrees about
        // (10, 0) once frozen. The mirror from the earlier scale still applies to it.
        if (phase == 1){
            canvas.rotate(90.0F, 10.0F, 0.0F);
        }
        canvas.drawBitmap(weapons[0], 9, -27, null);
        canvas.restore();
    }

    @Override
    public void update() {
        checkWake();
        // Dormant until checkWake sets phase to 0. No animation or movement runs before that.
        if(phase < 0){
            return;
        }

        //Animation idle
        if((System.currentTimeMillis() - lastFrameTime) > 200){
            lastFrameTime = System.currentTimeMillis();
            frame++;
            // The idle animation alternates frames 0 and 1 every 200 ms.
            if(frame >= 2){
                frame = 0;
            }
            // The enemy faces the player's x only when its y equals the player's y exactly.
            if(y == game.player.y){
                if(x < game.player.x){
                    dir = 1;
                } else {
                    dir = 3;
                }
            }
        }

        // Gravity runs before walking, so the walk collision checks use the tileY that
        // applyGravity just refreshed.
        applyGravity();
        moveHorizontal();
    }

    public void freeze(){
        SoundPlayer.play(R.raw.sword);
        // Phase 1 is not negative, so update keeps moving this enemy; the visible change is the
        // rotated weapon in draw.
        phase = 1;
    }

    protected void checkWake(){
        // Wakes once it is within half of worldWidth of the player horizontally.
        if (phase < 0 && Math.abs(x - game.player.x) < game.worldWidth / 2.0F){
            phase = 0;
        }
    }

    protected void loadSprites(){
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFFFF6363);
        bitmap = BitmapCache.loadBitmap("enemy.png");

        initFrames();
        weapons[0] = BitmapCache.loadBitmap("weapon_sword.png");
        game.getLayer(5).add(this);
    }

    /**
     * Frame i comes from a 24x30 cell at x = i*24. frameRects must already be allocated at the
     * needed length.
     */
    protected void initFrames(){
        for(int i = 0; i < frameRects.length; i++){
            frameRects[i] = new Rect(
                    i * 24,
                    0,
                    (i + 1) * 24,
                    30
            );
        }
    }

    //Horizontal Movement
    protected void moveHorizontal(){
        switch(dir){
            case 1:
                vx = 2;

                x += vx;
                tileX = (int)(x / Level.tileWidth);

                //Collision Detection
                int oldTileX = tileX;
                // This is the tile row holding the pixel just above the bottom edge (y is the
                // centre), so a wall at foot level also blocks.
                int oldTileY = (int)((y + height / 2 - 1) / Level.tileHeight);

                if(isBlocked(tileX + tileW, tileY) || isBlocked(oldTileX + tileW, oldTileY)){
                    // Snaps x to the centre of the current tile, then turns west.
                    x = tileX * Level.tileWidth + Level.tileWidth / 2;
                    dir = 3;
                }
                break;
            case 3:
                vx = -2;

                x += vx;
                tileX = (int)(x / Level.tileWidth);

                //Collision Detection
                oldTileX = tileX;
                oldTileY = (int)((y + height / 2 - 1) / Level.tileHeight);

                if(isBlocked(tileX - tileW / 2, tileY) || isBlocked(oldTileX, oldTileY)){
                    // Moving west, the enemy is shifted one tile east before snapping to that
                    // tile's centre, out of the blocked column.
                    tileX++;
                    x = tileX * Level.tileWidth + Level.tileWidth / 2;
                    dir = 1;
                }
                break;
        }
    }

    protected void applyGravity(){
        this.vy += 0.15F;
        y += vy;

        // tileX keeps the value from the last horizontal move; only tileY is refreshed here.
        tileY = (int)(y / Level.tileHeight);

        //Collision Detection
        int oldTileX;
        // Example: falling from rest, vy reaches 0.15 × 7 = 1.05 on the seventh update, so a
        // landing after that calls onLanding. Standing still only re-adds 0.15 before vy is
        // zeroed, so it never triggers.
        if(vy < 0){
            oldTileX = (int) ((x + this.width / 2 - 1) / Level.tileWidth);
            if(isBlocked(tileX, tileY) || isBlocked(oldTileX, tileY)){
                //Collide TOP.
                tileY++;
            } else {
                return;
            }
        } else if(vy > 0){
            oldTileX = (int) ((x + this.width / 2 - 1) / Level.tileWidth);
            if(isBlocked(tileX, tileY + tileH / 2 + 1) || isBlocked(oldTileX, tileY + tileH / 2 + 1)){
                //Collide BOTTOM.
                if (vy > 1F){
                    onLanding();
                }
            } else {
                return;
            }
        } else {
            return;
        }
        // This is the shared exit for top and bottom hits: speed is cleared and y is centred on
        // tileY, after a top hit has moved tileY down one row.
        vy = 0;
        y = tileY * Level.tileHeight + Level.tileHeight / 2;
    }

    /**
     * Hook for subclasses; it does nothing here.
     */
    protected void onLanding(){

    }
}
