/*
 * Sprite is the base for all game objects. It holds centre-based position, velocity, size, tile
 * indices and drawing state. Subclasses override update, draw and destroy and keep their own tile
 * indices current. isBlocked treats every off-map cell and every non-zero tile as solid.
 * collidesWith is an axis-aligned box test on centre-based boxes.
 */
package entity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import ixtebex.game.ninjanano.GameView;
import app.level.Level;

public class Sprite {
    public GameView game;
    protected Bitmap bitmap;
    /**
     * x and y are the sprite's centre in pixels, and every draw and collision test offsets from
     * them by half the size.
     */
    public float x, y;
    public float vx, vy;
    public float width, height;
    public int tileX, tileY;
    public int tileW, tileH;
    /**
     * The constructor makes this red and stroked; Player and Particle replace it.
     */
    protected Paint paint = new Paint();
    public float rotation, spin;
    protected boolean flip;
    protected int frame;
    // facing: 1 = right, 3 = left
    public int dir;
    protected Rect[] frameRects = new Rect[2];
    protected long lastFrameTime;
    // enemies: -1 dormant until checkWake, 0 awake, 1 after freeze
    public int phase = -1;
    public Sprite(GameView game) {
        paint.setColor(0xFFFF0000);
        paint.setStyle(Paint.Style.STROKE);
        this.game = game;
    }
    /**
     * Empty by default, so a sprite that doesn't override it stays in its layer.
     */
    public void destroy() {

    }
    public void draw(Canvas canvas) {
        canvas.drawBitmap(bitmap, x - (bitmap.getWidth() / 2), y - (bitmap.getHeight() / 2), null);
    }
    /**
     * Every cell outside the map counts as solid here; Player overrides this to open the rows
     * above and below.
     */
    protected boolean isBlocked(int x, int y) {
        if (x < 0) return true;
        if (x >= Level.mapWidth) return true;
        if (y < 0) return true;
        if (y >= Level.mapHeight) return true;
        return game.level.tileMap[x][y] != 0;
    }
    /**
     * The comparisons are strict, so boxes that only touch do not collide. For example, two 8 px
     * boxes at x 0 and x 8 give 4 <= 4, which returns false.
     */
    protected boolean collidesWith(Sprite other) {
        if (x + width / 2 <= other.x - other.width / 2) return false;
        if (x - width / 2 >= other.x + other.width / 2) return false;
        if (y + height / 2 <= other.y - other.height / 2) return false;
        if (y - height / 2 >= other.y + other.height / 2) return false;
        return true;
    }
    public void update() {

    }
}
