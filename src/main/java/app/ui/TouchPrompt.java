/*
 * Draws a wobbling "TOUCH TO PLAY" prompt that fades with show() and hide(), and hit-tests
 * touch-downs against it. Each draw rotates the text about (targetX, y), steps the angle, eases
 * alpha toward its target, and reverses the swing every 17 frames. Hit testing uses the same
 * center as drawing.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;

import ixtebex.game.ninjanano.GameView;

public class TouchPrompt extends AnimatedView {
    private float speed = 0.2f;
    private int frame;
    private int targetAlpha = 0;
    private float alpha = 0;

    public TouchPrompt(Context context) {
        super(context);
        paint.setTextSize(32);
        // Canvas.rotate takes degrees, so the text swings between -1.6 and 1.8 (17 steps of 0.2).
        angle = -1.6f;
        width = 300;
        height = 64;
    }

    @Override
    public void hide() {
        super.hide();
        targetAlpha = 0;
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    @Override
    public void draw(Canvas canvas) {
        // save and restore keep the translate and rotate from leaking into later drawing on the
        // canvas.
        canvas.save();
        canvas.translate(targetX, y);
        canvas.rotate(angle);
        canvas.drawText("TOUCH TO PLAY", 0, 0, paint);
        canvas.restore();
        angle += speed;
        frame++;
        // frame reaches 17 before resetting, so the direction flips every 17 draws.
        if (frame > 16) {
            frame = 0;
            speed = -speed;
        }
        // As in the drawing above, the new alpha applies from the next draw.
        alpha += (targetAlpha - alpha) / 10;
        paint.setAlpha((int) alpha);
    }

    public boolean isTouched(MotionEvent motionEvent) {
        boolean touched = false;
        // Only the initial press counts; moves and lifts return false.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // Dividing by GameView.scale puts pixels in the layout's units. The box is width by
            // height centered on (targetX, y) with edges inclusive, so targetX 480 accepts x from
            // 330 to 630.
            float x = (motionEvent.getX() / GameView.scale);
            float y = (motionEvent.getY() / GameView.scale);
            if (!(x < targetX-width/2 || x > targetX+width/2)) {
                if (!(y < this.y-height/2 || y > this.y+height/2)) {
                    touched = true;
                }
            }
        }
        return touched;
    }

    @Override
    public void show() {
        super.show();
        targetAlpha = 255;
    }
}
