/*
 * Draws a level label. With showNav set, it adds NEXT and PREV text either side and a small "lock"
 * under the label when the app's stage exceeds its unlock level. Each draw eases x a tenth of the
 * way toward targetX, so the label slides.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;

import ixtebex.game.ninjanano.GameApp;

public class NavigationLabel extends AnimatedView {
    private GameApp app;
    public String label = "";
    public boolean showNav;

    public NavigationLabel(Context context) {
        super(context);
        paint.setTextSize(64);
        // The application context must be a GameApp, or this cast throws.
        app = (GameApp) context.getApplicationContext();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // The size is reset every frame because this same paint is switched to 16 and 64 later in
        // the call.
        paint.setTextSize(32);
        canvas.drawText(label, x, y, paint);
        if (showNav) {
            if (app.stage > app.unlockLevel) {
                paint.setTextSize(16);
                canvas.drawText("lock", x, y+16, paint);
            }
            paint.setTextSize(64);
            // NEXT and PREV sit a third of the width right and left of the label's center.
            canvas.drawText("NEXT", x + width/3, y, paint);
            paint.setTextSize(64);
            canvas.drawText("PREV", x - width/3, y, paint);
        }
        x += (targetX - x) / 10;
    }

    public void setColor(int color) {
        paint.setColor(color);
    }
}
