/*
 * Sprite base for overlay scenes. It draws its TextLabel items in list order, later ones on top,
 * and gives subclasses a text paint and a gameOver flag.
 */
package scene;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import app.ui.TextLabel;

import entity.Sprite;

import ixtebex.game.ninjanano.GameView;

import java.util.ArrayList;
import java.util.List;

public class SceneLayer extends Sprite {

    public List<TextLabel> items;
    /**
     * StageScene's retry and restart taps act only while this is false.
     */
    protected boolean gameOver;
    protected Paint textPaint = new Paint();

    public SceneLayer(GameView game) {
        super(game);

        textPaint.setColor(Color.RED);

        items = new ArrayList<TextLabel>();
        gameOver = false;
    }


    @Override
    public void draw(Canvas canvas) {
        for (TextLabel item : items) {
            item.draw(canvas);
        }
    }
}
