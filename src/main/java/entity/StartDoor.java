/*
 * Static door sprite on layer 0, drawn with its bitmap centred on (x, y). Its update only defers
 * to Sprite.
 */
package entity;

import android.graphics.Canvas;

import app.image.BitmapCache;
import ixtebex.game.ninjanano.GameView;

public class StartDoor extends Sprite {
    public StartDoor(GameView gameView, int x, int y){
        super(gameView);
        this.x = x;
        this.y = y;
        super.width = 32;
        super.height = 52;

        bitmap = BitmapCache.loadBitmap("door_start.png");
        game.getLayer(0).add(this);
    }

    //Draw Method
    @Override
    public void draw(Canvas canvas){
        // x and y mark the centre, so half the size is subtracted to get the bitmap's top-left
        // corner.
        canvas.drawBitmap(bitmap, x - (width / 2F), y - (height / 2F), null);
    }

    @Override
    public void update() {
        super.update();
    }
}
