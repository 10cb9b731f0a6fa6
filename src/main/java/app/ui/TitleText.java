/*
 * Draws the two-line title in near-black at size 128. The lines sit 128 left of x and 64 above and
 * below y, and x eases toward targetX.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;

public class TitleText extends AnimatedView {

    public TitleText(Context context) {
        super(context);
        paint.setTextSize(128);
        paint.setColor(Color.rgb(2, 0, 3));
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawText("NINJA", x-128, y-64, paint);
        canvas.drawText("MINI", x-128, y+64, paint);
        x += (targetX - x) / 10;
    }
}
