/*
 * Draws a control button as a filled inset rectangle whose opacity follows the public pressed
 * flag. Subclasses add an arrow outline to the same path.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

public class ArrowButton {
    protected Path path = new Path();
    protected Paint paint = new Paint();
    public boolean pressed;
    protected Rect bounds;
    protected int margin;

    public ArrowButton(int x, int y, int width, int height) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.rgb(255, 99, 99));
        margin = 8;
        // x and y are the center. For example, (50, 312) at 100x48 gives bounds 0..100 by
        // 288..336. Integer division drops a pixel for odd sizes.
        bounds = new Rect(x - width/2, y - height/2, x + width/2, y + height/2);
        // The rectangle is inset by margin, leaving room for arrow tips that subclasses draw out
        // to the bounds edge.
        path.moveTo(bounds.left + margin, bounds.top + margin);
        path.lineTo(bounds.right - margin, bounds.top + margin);
        path.lineTo(bounds.right - margin, bounds.bottom - margin);
        path.lineTo(bounds.left + margin, bounds.bottom - margin);
        path.close();
    }

    public void draw(Canvas canvas) {
        // The color is the same either way; unpressed uses alpha 80 of 255.
        if (pressed) paint.setColor(Color.rgb(255, 99, 99));
        else paint.setColor(Color.argb(80, 255, 99, 99));
        canvas.drawPath(path, paint);
    }

}
