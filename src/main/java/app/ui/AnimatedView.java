/*
 * Base for animated UI elements. It holds position, target x, angle and size as public fields that
 * owners set, plus a paint loaded with an asset font and centered text. Its draw, hide and show do
 * nothing; subclasses override them.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

public class AnimatedView {
    public float targetX;
    public float angle;
    public float y;
    public float x;
    public float width;
    public float height;
    protected Paint paint = new Paint();

    public AnimatedView(Context context) {
        paint.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/FORCED SQUARE.ttf"));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void draw(Canvas canvas) {

    }

    public void hide() {

    }

    public void show() {

    }
}
