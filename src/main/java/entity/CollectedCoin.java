package entity;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.level.Level;

//Rectangle left for one frame after a coin is collected.
public class CollectedCoin extends Sprite {
    /**
     * Copies the parent coin's position and size, and registers itself on layer 3, which updates
     * before the player's layer, so it is drawn once.
     */
    public CollectedCoin(Coin parentCoin){
        super(parentCoin.game);
        super.x = parentCoin.x;
        super.y = parentCoin.y;
        super.width = parentCoin.width;
        super.height = parentCoin.height;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFFF1E559);
        game.getLayer(3).add(this);
    }

    @Override
    public void destroy(){
        game.getLayer(3).remove(this);
        Level level = game.level;
        // The count drops one update after collection. The <= test still opens the door if the
        // count overshoots zero.
        level.coinsLeft--;
        if (level.coinsLeft <= 0){
            level.door.open();
        }
    }

    @Override
    public void draw(Canvas canvas){
        canvas.drawRect(x, y, x+width, y+height, paint);
    }

    @Override
    public void update() {
        // Removes itself on its first update, so it is drawn at most once.
        destroy();
    }
}
