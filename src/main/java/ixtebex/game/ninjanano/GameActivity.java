/*
 * Hosts the game in a full-screen window with no title bar, makes a GameView the whole content and
 * points the volume keys at the music stream. Key presses are routed by GameView.state to pause,
 * resume or move between menu screens.
 */
package ixtebex.game.ninjanano;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

public class GameActivity extends Activity {
    private GameView view;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Only bits inside the mask change, so this applies fullscreen; the screen is kept on by
        // GameView.setKeepScreenOn.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        view = new GameView(this);
        setContentView(view);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key acts on the current state: playing (0) pauses, stage select (99) returns to the
        // title, paused (101) resumes, and every other state opens stage select. Returning false
        // reports the key as unhandled.
        switch (view.state) {
            case 0:
                view.pausePlay();
                break;
            case 99:
                view.openTitle();
                break;
            case 101:
                view.state = 0;
                break;
            default:
                view.openMenu();
                break;
        }
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
