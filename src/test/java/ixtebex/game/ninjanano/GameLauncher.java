/*
 * Runs the game by hand under native graphics, with every SurfaceView shadowed so that its holder
 * is a Screen that draws into one off-screen bitmap. play builds the activity and takes its
 * GameView as the first child of the content view. It then fires surfaceCreated on the holder's
 * callbacks, replays each semicolon-separated step of the "play" system property, and fires
 * surfaceDestroyed at the end. Screen.lockCanvas wraps the same bitmap every time, so shot can
 * write out as PNG whatever was drawn last. shot synchronizes on the holder, the lock the class
 * comment says the thread draws under.
 */
package ixtebex.game.ninjanano;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.FileOutputStream;

/**
 * The host's part, for playing by hand: starts GameActivity, hands its GameView a surface so
 * GameThread runs and draws, and plays the steps of -Dplay (see README.md).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land", shadows = GameLauncher.ScreenSurfaceView.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameLauncher {
    private GameActivity activity;
    private GameView view;
    /**
     * The cast to Screen works only because ScreenSurfaceView.getHolder returns a Screen.
     */
    private Screen holder;

    /** The surface: lockCanvas hands the thread a canvas on a bitmap the screen's size. */
    public static class Screen extends ShadowSurfaceView.FakeSurfaceHolder {
        private Bitmap frame;

        @Override
        public Canvas lockCanvas() {
            // The bitmap is made on the first lock, so its size is read from GameView's static
            // screen size at that moment, and later changes to that size do not resize it.
            if (frame == null) {
                frame = Bitmap.createBitmap(GameView.screenWidth, GameView.screenHeight, Bitmap.Config.ARGB_8888);
            }
            // A new Canvas is returned on each lock but over the same bitmap, so pixels from
            // earlier frames stay unless the drawing covers them.
            return new Canvas(frame);
        }
    }

    @Implements(SurfaceView.class)
    public static class ScreenSurfaceView extends ShadowSurfaceView {
        /**
         * There is one Screen per shadowed view, so repeated getHolder calls return the same
         * holder and the same list of registered callbacks.
         */
        private final Screen screen = new Screen();

        @Implementation
        @Override
        protected SurfaceHolder getHolder() {
            return screen;
        }
    }

    @Test
    public void play() throws Exception {
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        view = (GameView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        holder = (Screen) view.getHolder();
        // This runs after setup, so it reaches the callbacks that setup registered on the holder.
        surface(true);
        System.out.println("start: state " + view.getStatus());
        // With no property the split gives one empty step, and so do empty pieces such as ";;".
        // Both fall to default and are skipped. A step like "tap 320 300" splits into three words.
        for (String step : System.getProperty("play", "").split(";")) {
            String[] words = step.trim().split("\\s+");
            switch (words[0]) {
                case "down":
                    touch(MotionEvent.ACTION_DOWN, words);
                    break;
                case "up":
                    touch(MotionEvent.ACTION_UP, words);
                    break;
                case "tap":
                    touch(MotionEvent.ACTION_DOWN, words);
                    touch(MotionEvent.ACTION_UP, words);
                    break;
                case "key":
                    // Every key step sends MENU, whatever words follow it.
                    activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
                    break;
                case "wait":
                    // Only the test thread sleeps here, so the game keeps running in real time
                    // during a wait.
                    Thread.sleep(Long.parseLong(words[1]));
                    break;
                case "shot":
                    shot(words[1]);
                    break;
                default:
                    // continue skips the status line, so only recognised steps are printed.
                    continue;
            }
            System.out.println(step.trim() + ": state " + view.getStatus());
        }
        surface(false);
    }

    private void surface(boolean created) {
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            if (created) {
                callback.surfaceCreated(holder);
            } else {
                callback.surfaceDestroyed(holder);
            }
        }
    }

    private void touch(int action, String[] words) {
        // The coordinates are used as raw pixels, not scaled by GameView.scale as the other tests
        // do. A step without both numbers throws and ends the run.
        MotionEvent event = MotionEvent.obtain(0, 0, action, Float.parseFloat(words[1]), Float.parseFloat(words[2]), 0);
        view.onTouchEvent(event);
        event.recycle();
    }

    /** Writes the frame GameThread last drew, taking the lock it draws under. */
    private void shot(String file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            synchronized (holder) {
                // This needs a lockCanvas before it, since frame stays null until the first lock.
                // PNG is lossless, so the quality of 100 has no effect.
                holder.frame.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }
}
