/*
 * A collectible rectangle that bobs up and down on layer 5. When destroyed it plays the coin
 * sound, leaves layer 5 and spawns a CollectedCoin that copies its position and size.
 */
package entity;

import android.graphics.Canvas;
import android.graphics.Paint;

import ixtebex.game.ninjanano.GameView;
import ixtebex.game.ninjanano.R;

import sound.SoundPlayer;

public class Coin extends Sprite {
    private int frameCounter = 0;

    public Coin(GameView gameView, int x, int y){
        super(gameView);
        this.x = x;
        this.y = y;
        super.width = 10;
        super.height = 20;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFFF1E559);
        this.vy = 0.2F;
        game.getLayer(5).add(this);
    }

    @Override
    public void destroy(){
        SoundPlayer.play(R.raw.coin);
        game.getLayer(5).remove(this);
        new CollectedCoin(this);
    }

    @Override
    public void draw(Canvas canvas){
        canvas.drawRect(x, y, x+width, y+height, paint);
    }

    @Override
    public void update() {
        super.y = super.y + super.vy;
        frameCounter++;
        // vy flips after every 17 updates, so the coin moves 17 × 0.2 = 3.4 px one way and then
        // 3.4 px back.
        if (frameCounter > 16){
            frameCounter = 0;
            super.vy = - super.vy;
        }
    }
}
