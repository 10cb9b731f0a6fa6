/*
 * Draws a light grey circle that fades toward full opacity after show() and toward transparent
 * after hide(). Each draw closes a tenth of the gap, so the fade speed depends on the frame rate.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;

public class FadingCircle extends AnimatedView {
    private float alpha;
    private int targetAlpha;

    public FadingCircle(Context context) {
        super(context);
        paint.setColor(Color.rgb(239, 239, 239));
    }

    @Override
    public void hide() {
        super.hide();
        targetAlpha = 0;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // The circle sits 128 right of targetX with radius height/2.
        canvas.drawCircle(targetX+128, y, height/2, paint);
        // The circle is already drawn, so this alpha takes effect on the next draw. Starting at 0
        // toward 255, it goes 25.5, then 48.45, and so on.
        paint.setAlpha((int) alpha);
        alpha += (targetAlpha - alpha) / 10;
    }

    @Override
    public void show() {
        super.show();
        targetAlpha = 255;
    }
}
