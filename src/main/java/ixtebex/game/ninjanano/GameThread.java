/*
 * Runs the frame loop on its own thread. Each pass updates GameView, draws it onto the locked
 * surface canvas, posts it, and sleeps out the rest of a 16 ms frame. The loop stops after the
 * current pass once setRunning(false) is called.
 */
package ixtebex.game.ninjanano;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

/**
 * 游戏主循环
 */
public class GameThread extends Thread {
    private GameView view;
    /**
     * volatile so that a stop set from the UI thread is seen by the loop.
     */
    private volatile boolean running = false;
    private SurfaceHolder holder;

    public GameThread(GameView view) {
        this.view = view;
        holder = view.getHolder();
    }

    public void setRunning(boolean run) {
        running = run;
    }

    @Override
    public void run() {
        Canvas c;
        while (running) {
            c = null;
            long start = System.currentTimeMillis();
            view.updateState();
            try {
                // lockCanvas can return null while the surface is not ready; the frame is then
                // updated but not drawn.
                c = holder.lockCanvas();
                synchronized (holder) {
                    if (c != null) {
                        view.render(c);
                    }
                }
            } finally {
                // Unlocking in finally keeps the surface usable even if render throws.
                if (c != null) {
                    holder.unlockCanvasAndPost(c);
                }
            }

            // Example: a 5 ms frame sleeps 11 ms, while a 20 ms frame gives -4 and skips the
            // sleep, capping the rate near 62 frames per second.
            long timeOut = 16 - (System.currentTimeMillis() - start);
            try {
                if (timeOut > 0) {
                    Thread.sleep(timeOut);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
