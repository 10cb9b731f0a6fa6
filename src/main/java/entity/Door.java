package entity;

import android.graphics.Canvas;
import android.graphics.Rect;

import app.image.BitmapCache;
import ixtebex.game.ninjanano.GameView;

public class Door extends Sprite {
    public Door(GameView gameView, int x, int y){
        super(gameView);
        this.x = x;
        this.y = y;
        super.width = 32;
        super.height = 52;

        bitmap = BitmapCache.loadBitmap("door.png");
        game.getLayer(0).add(this);

        // door.png holds six 32x52 frames side by side. Frame i is cut from x = i*32 to (i+1)*32.
        frameRects = new Rect[6];
        for(int i = 0; i < frameRects.length; i++){
            frameRects[i] = new Rect(
                    (int)(i * width), //left
                    0, //top
                    (int)((i+1) * width), //right
                    (int)height); //bottom
        }
    }

    //Draw Method.
    @Override
    public void draw(Canvas canvas){
        canvas.save();
        canvas.translate(x, y);

        // The destination is centred on x,y: -16..16 wide and -26..26 tall.
        Rect dest = new Rect(
                (int)-(width / 2F), //left
                (int)-(height / 2F), //top
                (int)(width / 2F), //right
                (int)(height / 2F)); //bottom

        canvas.drawBitmap(bitmap, frameRects[frame], dest, null);

        canvas.restore();
    }

    @Override
    public void update() {
        super.update();
        // Frame 0 stays closed until open sets frame 1. After that one frame advances every 500
        // ms. Past frame 5 it wraps to 0 and clears the stage, about 2.5 s after opening.
        if ((System.currentTimeMillis() - lastFrameTime) > 500){
            lastFrameTime = System.currentTimeMillis();
            if (frame > 0){
                frame++;
                if (frame >= frameRects.length){
                    frame = 0;
                    game.onStageClear();
                }
            }
        }
    }

    //Starts the opening animation.
    public void open(){
        frame = 1;
        game.player.freeze();
    }
}
