/*
 * Draws a "Level N" label in the top-left corner while game.state is 0, using a font loaded from
 * the app's assets.
 */
package entity;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import ixtebex.game.ninjanano.GameView;

public class Hud {
    private Paint paint = new Paint();
    private GameView game;

    public Hud(GameView gameView){
        paint.setTextSize(12);
        paint.setColor(0xFFFFFFFF);
        game = gameView;
        paint.setTypeface(Typeface.createFromAsset(gameView.getContext().getAssets(), "fonts/FORCED SQUARE.ttf"));
    }

    public void drawLevel(Canvas canvas){
        //Draw "Level X" on screen
        if (game.state == 0){
            // y is the text size because drawText places text by its baseline, so the label sits
            // just inside the top edge.
            canvas.drawText(
                    " Level " + game.app.stage,
                    0,
                    paint.getTextSize(),
                    paint
            );
        }
    }
}
