/*
 * Checks the start-up state of the activity built by GameTestBase: status 100 on the title, a
 * full-screen window with no title, the music volume stream, a world height of 400, and the title
 * texts. It also checks that every public SoundIds constant is a key of SoundPlayer's private
 * static loadedIds map. Two more tests build their own activity or surfaces: one checks
 * accelerometer registration, the other checks that the game thread runs only between
 * surfaceCreated and surfaceDestroyed.
 */
package ixtebex.game.ninjanano;

import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.view.Window;
import android.view.WindowManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSensor;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Map;

import sound.SoundPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GameStartTest extends GameTestBase {
    @Test
    public void startsFullScreenOnTheTitleWithEverySoundLoaded() throws Exception {
        assertEquals(100, view.getStatus());
        assertTrue(activity.getApplication() instanceof GameApp);
        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(AudioManager.STREAM_MUSIC, activity.getVolumeControlStream());
        assertEquals(400, view.worldHeight, 0.01);
        assertTrue(render().containsAll(Arrays.asList("NINJA", "MINI", "TOUCH TO PLAY")));

        // The map is private and static, hence setAccessible and get(null). getFields returns only
        // public fields, and getInt(null) requires each to be a static int.
        Field loaded = SoundPlayer.class.getDeclaredField("loadedIds");
        loaded.setAccessible(true);
        Map<?, ?> ids = (Map<?, ?>) loaded.get(null);
        for (Field sound : SoundIds.class.getFields()) {
            assertTrue(sound.getName(), ids.containsKey(sound.getInt(null)));
        }
    }

    @Test
    public void registersForTheAccelerometer() {
        ActivityController<GameActivity> second = Robolectric.buildActivity(GameActivity.class);
        SensorManager sensors = second.get().getSystemService(SensorManager.class);
        // The sensor is added after build but before setup, because registration happens during
        // setup.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        second.setup();
        assertTrue(shadowOf(sensors).hasListener(gameView(second.get())));
    }

    @Test
    public void eachSurfaceRunsItsOwnGameThread() throws Exception {
        // play(0) leaves the view in status 0, so the thread started by surfaceCreated actually
        // moves the player.
        play(0);
        view.surfaceCreated(view.getHolder());
        Thread.sleep(300);
        float moved = view.player.x;
        // 40 is taken as the starting x, and 300 ms of real time must move the player more than 1
        // away from it.
        assertNotEquals(40, moved, 1);

        view.surfaceDestroyed(view.getHolder());
        // The 100 ms lets the thread stop; the two later reads 200 ms apart must then be exactly
        // equal.
        Thread.sleep(100);
        float stopped = view.player.x;
        Thread.sleep(200);
        assertEquals(stopped, view.player.x, 0);

        // A second surfaceCreated has to start a fresh thread, because the player moves again
        // after the first one stopped.
        view.surfaceCreated(view.getHolder());
        Thread.sleep(200);
        view.surfaceDestroyed(view.getHolder());
        assertNotEquals(stopped, view.player.x, 1);
    }
}
