package ixtebex.game.ninjanano;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.SoundPool;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSoundPool;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.level.Level;
import entity.Sprite;
import sound.SoundPlayer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the game as its users do, GameActivity with GameApp, on a landscape screen, and drives
 * its GameView with touches in world units and updates as GameThread makes them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land")
public abstract class GameTestBase {
    protected GameActivity activity;
    protected GameView view;

    @Before
    public void startGame() throws Exception {
        sounds().clearPlayed();
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        view = gameView(activity);
    }

    protected static GameView gameView(GameActivity activity) {
        return (GameView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    protected static ShadowSoundPool sounds() throws Exception {
        Field pool = SoundPlayer.class.getDeclaredField("pool");
        pool.setAccessible(true);
        return shadowOf((SoundPool) pool.get(null));
    }

    protected void touch(int action, float worldX, float worldY) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, worldX * GameView.scale, worldY * GameView.scale, 0);
        view.onTouchEvent(event);
        event.recycle();
    }

    protected void tap(float worldX, float worldY) {
        touch(MotionEvent.ACTION_DOWN, worldX, worldY);
        touch(MotionEvent.ACTION_UP, worldX, worldY);
    }

    /** Taps TOUCH TO PLAY, which sits at the bottom centre of the screen. */
    protected void tapPrompt() {
        tap(view.worldWidth / 2, view.worldHeight - 16);
    }

    /** Loads the stage's map as stage select does, then starts play. */
    protected void play(int stage) {
        view.app.stage = stage;
        view.resetLevel();
        tapPrompt();
    }

    /** Moves the player, as the tile it stands on, to (x, y). */
    protected void place(float x, float y) {
        view.player.x = x;
        view.player.y = y;
        view.player.tileX = (int) (x / Level.tileWidth);
        view.player.vy = 0;
    }

    /** Draws a frame and returns the texts drawn; rectColors gets the colour of each rectangle. */
    protected List<String> render(List<Integer> rectColors) {
        List<String> texts = new ArrayList<>();
        view.render(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }

            @Override
            public void drawRect(float left, float top, float right, float bottom, Paint paint) {
                rectColors.add(paint.getColor());
            }
        });
        return texts;
    }

    protected List<String> render() {
        return render(new ArrayList<>());
    }

    /** Updates about 60 times a second until the state changes from play, for 5 s at most. */
    protected void stepWhilePlaying() throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end && view.getStatus() == 0) {
            view.updateState();
            Thread.sleep(16);
        }
    }

    protected void step(int updates) {
        for (int i = 0; i < updates; i++) {
            view.updateState();
        }
    }

    /** The newest sprite of exactly this class on the layer, or null. */
    @SuppressWarnings("unchecked")
    protected <T extends Sprite> T find(int layer, Class<T> kind) {
        T found = null;
        for (Sprite sprite : view.getLayer(layer)) {
            if (sprite.getClass() == kind) {
                found = (T) sprite;
            }
        }
        return found;
    }
}
