/*
 * A sprite built by subclasses with no parent. It draws its text at the sprite position using a
 * separate default Paint.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.Paint;

import entity.Sprite;

public class TextLabel extends Sprite {
    public String text;
    private Paint textPaint = new Paint();

    protected TextLabel() {
        super(null);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawText(text, x, y, textPaint);
    }
}
