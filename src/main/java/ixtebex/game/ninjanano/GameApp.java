/*
 * Holds the current stage, the highest unlocked stage and the score for the whole app, reading and
 * writing them in private SharedPreferences named after the package. Sounds are preloaded when the
 * app starts.
 */
package ixtebex.game.ninjanano;

import android.app.Application;
import android.content.SharedPreferences;

import sound.SoundPlayer;

/**
 * 存储一些通用数据
 */
public class GameApp extends Application {
    public int stage;
    public int unlockLevel;
    public int score;
    private SharedPreferences prefs = null;

    /**
     * Must run before save, which uses the prefs set here. Play resumes at the highest unlocked
     * stage.
     */
    public void load() {
        prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        unlockLevel = prefs.getInt("unlock_level", 0);
        stage = unlockLevel;
        score = prefs.getInt("score", 0);
    }

    public void save() {
        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.putInt("unlock_level", unlockLevel);
        prefsEditor.putInt("score", score);
        // commit writes synchronously before returning.
        prefsEditor.commit();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SoundPlayer.preloadSounds(this);
    }

}
