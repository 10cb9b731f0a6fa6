/*
 * Player is the runner. It moves 2 px per frame on its own and turns around at walls, while input
 * can only jump (two jumps between landings) or throw shurikens. spawn must run first: it places
 * the player, clears dead and adds the player to layer 4. update applies gravity and tile
 * collisions, then handles throwing, then reacts to the first layer-5 sprite it overlaps. Death
 * comes through destroy or dieBy, which set dead and create a PlayerDeath body. freeze and
 * unfreeze only toggle dead, which makes update and draw return early.
 */
package entity;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import app.image.BitmapCache;
import sound.SoundPlayer;
import ixtebex.game.ninjanano.GameView;
import ixtebex.game.ninjanano.R;
import app.level.Level;
import app.shots.PowerUp;
import app.entities.Trap;

import java.util.List;

public class Player extends Sprite {
    /**
     * Indexed [frame][row]. Each cell is 24x30 px, with frames side by side and the throw pose in
     * row 1.
     */
    private Rect[][] frames = new Rect[2][2];
    private boolean jumping;
    private int jumpsLeft = 2;
    public boolean dead;
    private long lastThrowTime;
    /**
     * Set on every throw attempt and cleared by the next draw, so the throw pose shows for a
     * single drawn frame.
     */
    private boolean threw;
    private int row;

    public Player(GameView game) {
        super(game);
        jumping = false;
        dead = false;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFF404040);
        bitmap = BitmapCache.loadBitmap("player.png");
        for (int i = 0; i < 2; i++) for (int j = 0; j < 2; j++) {
            frames[i][j] = new Rect(i * 24, j * 30, (i + 1) * 24, (j + 1) * 30);
        }
        dir = 1;
        width = 24;
        height = 30;
    }
    private void jump() {
        if (jumpsLeft > 0) {
            jumping = true;
            SoundPlayer.play(R.raw.jump);
            jumpsLeft--;
            vy = -4;
            rotation = 0;
        }
    }
    /**
     * While any shuriken is still in layer 6, a new one needs 400 ms since the last throw; with
     * layer 6 empty, the throw is immediate. For example, 300 ms after a throw with that shuriken
     * still flying, nothing is thrown. threw is set before the check, so even a blocked attempt
     * shows the throw pose.
     */
    private void throwShuriken() {
        threw = true;
        // layer 6 holds the player's thrown weapons
        if (game.getLayer(6).size() > 0) {
            if (System.currentTimeMillis() - lastThrowTime > 400) {
                lastThrowTime = System.currentTimeMillis();
                SoundPlayer.play(R.raw.makibishi);
                new Shuriken(game, dir);
                // Clearing jumpPressed stops update from jumping on it.
                game.controls.jumpPressed = false;
            }
        } else {
            lastThrowTime = System.currentTimeMillis();
            SoundPlayer.play(R.raw.makibishi);
            new Shuriken(game, dir);
            game.controls.jumpPressed = false;
        }
    }
    @Override
    public void destroy() {
        SoundPlayer.play(R.raw.lose);
        dead = true;
        new PlayerDeath(this);
    }
    /**
     * Resets jump state and dead, and derives tile indices from the pixel position. A dir value
     * other than 0 or 1 keeps the previous facing and vx.
     */
    public void spawn(int x, int y, byte dir) {
        dead = false;
        jumping = false;
        jumpsLeft = 2;
        this.x = x;
        this.y = y;
        width = 24;
        height = 30;
        tileW = (int) (width / Level.tileWidth);
        tileH = (int) (height / Level.tileHeight);
        tileX = x / Level.tileWidth;
        tileY = y / Level.tileHeight;
        // spawn direction: 0 = left, 1 = right
        switch(dir) {
            case 0:
                this.dir = 3;
                vx = -2;
                break;
            case 1:
                this.dir = 1;
                vx = 2;
                break;
        }
        game.getLayer(4).add(this);
    }
    @Override
    public void draw(Canvas canvas) {
        if (dead) {
            return;
        }
        // The animation advances in draw on a 200 ms clock, alternating frames 0 and 1.
        if (System.currentTimeMillis() - lastFrameTime > 200) {
            lastFrameTime = System.currentTimeMillis();
            frame++;
            if (frame >= 2) {
                frame = 0;
            }
        }
        canvas.save();
        canvas.translate(x, y);
        if (flip) {
            canvas.scale(-1, 1);
        }
        // The destination is centred on the origin, so scale(-1, 1) mirrors the sprite about its
        // own centre.
        Rect r = new Rect((int) -(width / 2), (int) -(height / 2), (int) (width / 2), (int) (height / 2));
        // The spin shows only during the second jump, when jumpsLeft has reached 0.
        if (jumping && jumpsLeft <=0) {
            canvas.rotate(rotation);
        }
        row = 0;
        if (threw) {
            threw = false;
            row = 1;
        }
        canvas.drawBitmap(bitmap, frames[frame][row], r, null);
        canvas.restore();
    }
    @Override
    protected boolean isBlocked(int x, int y) {
        if (x < 0) return true;
        if (x >= Level.mapWidth) return true;
        if (y < 0) return false;
        if (y >= Level.mapHeight) return false;
        byte tile = game.level.tileMap[x][y];
        if (tile != 0) {
            // touching a tile of type 2 kills the player
            if (tile == 2) {
                destroy();
            }
            return true;
        }
        return false;
    }
    @Override
    public void update() {
        if (dead) {
            return;
        }
        if (game.controls.jumpPressed) {
            // A jump starts only when not rising, so a new jump cannot begin during the upward
            // part of the previous one.
            if (vy >= 0) {
                jump();
            }
        }
        if (jumping) {
            rotation += 6;
        }
        // A jump sets vy to -4, and at 0.15 per frame the rise lasts about 27 frames.
        vy += 0.15f;
        y += vy;
        tileY = (int) (y / Level.tileHeight);
        int tileX0;
        if (vy < 0) {
            tileX0 = (int) ((x + width / 2 - 1) / Level.tileWidth);
            // Rising tests the row tileH / 2 above the centre. On a hit, the player is snapped
            // into the row below and vy is cleared.
            if (isBlocked(tileX, tileY - tileH / 2) || isBlocked(tileX0, tileY - tileH / 2)) {
                tileY += 1;
                vy = 0;
                y = tileY * Level.tileHeight + Level.tileHeight / 2;
            }
        } else if (vy > 0) {
            tileX0 = (int) ((x + width / 2 - 1) / Level.tileWidth);
            // Landing restores both jumps and ends the spin.
            if (isBlocked(tileX, tileY + tileH / 2 + 1) || isBlocked(tileX0, tileY + tileH / 2 + 1)) {
                vy = 0;
                y = tileY * Level.tileHeight + Level.tileHeight / 2;
                jumpsLeft = 2;
                jumping = false;
                rotation = 0;
            }
        }
        switch (dir) {
            case 1:
                vx = 2;
                x += vx;
                tileX = (int) (x / Level.tileWidth);
                // ty is the feet; (ty - tileHeight) / tileHeight is the row one tile above them.
                // With tile height 16, y 88 and height 30: (103 - 16) / 16 gives row 5.
                float ty = y + height / 2;
                // A wall in the tested column turns the player around and snaps it to its column's
                // centre.
                if (isBlocked(tileX + tileW / 2, tileY) || isBlocked(tileX + tileW / 2, (int) ((ty - Level.tileHeight) / Level.tileHeight))) {
                    x = tileX * Level.tileWidth + Level.tileWidth / 2;
                    dir = 3;
                } else {
                    flip = false;
                }
                break;
            case 3:
                vx = -2;
                x += vx;
                tileX = (int) (x / Level.tileWidth);
                float ty1 = y + height / 2;
                if (isBlocked(tileX - tileW / 2, tileY) || isBlocked(tileX - tileW / 2, (int)((ty1 - Level.tileHeight) / Level.tileHeight))) {
                    // Moving left snaps one column to the right, away from the tested column on
                    // the left.
                    tileX += 1;
                    x = tileX * Level.tileWidth + Level.tileWidth / 2;
                    dir = 1;
                } else {
                    flip = true;
                }
                break;
        }
        if (game.controls.throwPressed) {
            throwShuriken();
        }
        // layer 5 holds enemies, items and hazards
        List<Sprite> items = game.getLayer(5);
        // Only the first overlapping sprite is handled, because every branch ends update. A
        // YellowEnemy is only frozen, any other Enemy is frozen and kills the player, a Bomb kills
        // through dieBy with knockback, and a Coin is removed. PowerUp kinds 0 and 1 (jump, turn
        // around) act only in state 0, kind 2 throws, and the PowerUp is removed in every case.
        // Any other sprite, such as a Dart, stops the loop with no effect, since Dart handles that
        // overlap itself.
        for (int i = 0; i < items.size(); i++) {
            Sprite sprite = items.get(i);
            if (collidesWith(sprite)) {
                if (sprite instanceof YellowEnemy) {
                    YellowEnemy yellowEnemy = (YellowEnemy) sprite;
                    yellowEnemy.freeze();
                } else if (sprite instanceof Enemy) {
                    Enemy enemy = (Enemy) sprite;
                    enemy.freeze();
                    destroy();
                } else if (sprite instanceof Bomb) {
                    sprite.destroy();
                    dieBy(sprite);
                } else if (sprite instanceof Coin) {
                    sprite.destroy();
                } else if (sprite instanceof PowerUp) {
                    PowerUp powerUp = (PowerUp) sprite;
                    switch (powerUp.kind) {
                        case 0:
                            if (powerUp.state == 0) {
                                jump();
                            }
                            break;
                        case 1:
                            if (powerUp.state == 0) {
                                if (dir == 3) {
                                    dir = 1;
                                } else {
                                    dir = 3;
                                }
                            }
                            break;
                        case 2:
                            throwShuriken();
                            break;
                    }
                    sprite.destroy();
                } else if (sprite instanceof Trap) {
                    Trap trap = (Trap) sprite;
                    // activate fires the linked children, then the trap removes itself.
                    trap.activate();
                    return;
                } else {
                    return;
                }
                return;
            }
        }
    }
    /**
     * Unlike destroy, this plays no sound and gives the body a push. Its vx is one tenth of the
     * distance from the killer, so a player 20 px right of a bomb flies right at 2 px per frame,
     * and it starts upward at 3.
     */
    public void dieBy(Sprite killer) {
        dead = true;
        Sprite body = new PlayerDeath(this);
        body.vx = (x - killer.x) / 10;
        body.vy = -3;
    }
    public void freeze() {
        dead = true;
    }
    /**
     * Clears motion and jump state only; position, facing and dead are left as they are.
     */
    public void reset() {
        vy = 0;
        vx = 0;
        jumpsLeft = 2;
        jumping = false;
    }
    public void unfreeze() {
        dead = false;
    }
}
