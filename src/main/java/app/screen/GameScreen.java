/*
 * Draws the four on-screen control buttons and turns touches into player movement and jump and
 * throw flags. The scaled screen width splits into four touch zones: left of edgeWidth, from there
 * to the middle, from the middle to rightEdge, and beyond rightEdge. press sets a flag or player
 * direction plus the matching button highlight, release clears them per zone, and reset clears
 * them all. Touch x must be in the same units as these fields, which are the screen size divided
 * by GameView.scale.
 */
package app.screen;

import app.ui.ArrowButton;
import app.ui.LeftArrowButton;
import app.ui.RightArrowButton;
import app.ui.UpArrowButton;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import ixtebex.game.ninjanano.GameView;

import entity.Sprite;

public class GameScreen extends Sprite {
    private ArrowButton[] buttons = new ArrowButton[4];
    /**
     * Sizes are in scaled units. For example, a 1920-pixel width at scale 2 gives 960, so
     * rightEdge is 860 and midX is 480.
     */
    private int screenWidth = (int) (GameView.screenWidth / GameView.scale);
    private int screenHeight = (int) (GameView.screenHeight / GameView.scale);
    private int edgeWidth = 100;
    private int rightEdge = screenWidth - edgeWidth;
    public boolean jumpPressed = false;
    public boolean throwPressed = false;
    private float midX = GameView.screenWidth / GameView.scale / 2;

    public GameScreen(GameView parent) {
        super(parent);
        // ArrowButton takes a center point. With edgeWidth 100 the buttons span 0–100, 100–200,
        // rightEdge-100 to rightEdge, and rightEdge to rightEdge+100. Each is centered 48 above
        // the bottom.
        buttons[0] = new LeftArrowButton(edgeWidth - edgeWidth/2, screenHeight - 48, edgeWidth, 48);
        buttons[1] = new RightArrowButton(edgeWidth + edgeWidth/2, screenHeight - 48, edgeWidth, 48);
        buttons[2] = new ArrowButton(rightEdge - edgeWidth/2, screenHeight - 48, edgeWidth, 48);
        buttons[3] = new UpArrowButton(rightEdge + edgeWidth/2, screenHeight - 48, edgeWidth, 48);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.rgb(255, 99, 99));
    }

    @Override
    public void draw(Canvas canvas) {
        for (ArrowButton b : buttons) {
            b.draw(canvas);
        }
    }

    public void press(float x, float y) {
        // The zones follow the layout above. The second zone reaches to midX and the third starts
        // there, so they are wider than their drawn buttons.
        if (x < midX) {
            if (x < edgeWidth) {
                // Only the two left zones change player.dir. The value stays set after release.
                game.player.dir = 3;
                buttons[0].pressed = true;
            } else {
                game.player.dir = 1;
                buttons[1].pressed = true;
            }
        } else if (x < rightEdge) {
            // The throw and jump zones raise flags that stay true until release or reset.
            throwPressed = true;
            buttons[2].pressed = true;
        } else {
            jumpPressed = true;
            buttons[3].pressed = true;
        }
    }

    /**
     * Zones match press(). A finger lifted in a different zone leaves the first button still
     * flagged as pressed until the gesture ends and reset() clears every button.
     */
    public void release(float x, float y) {
        if (x < midX) {
            if (x < edgeWidth) {
                buttons[0].pressed = false;
            } else {
                buttons[1].pressed = false;
            }
        } else if (x < rightEdge) {
            throwPressed = false;
            buttons[2].pressed = false;
        } else {
            jumpPressed = false;
            buttons[3].pressed = false;
        }
    }

    /**
     * Clears the two flags and the button highlights, leaving player.dir unchanged.
     */
    public void reset() {
        jumpPressed = false;
        throwPressed = false;
        for (ArrowButton b : buttons) {
            b.pressed = false;
        }
    }
}
