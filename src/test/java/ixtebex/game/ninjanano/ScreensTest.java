/*
 * Walks the screens through the status the view reports: 100 on the title, 99 on stage select, 2
 * with a stage loaded and waiting for the prompt, 0 in play, and 101 when paused. Input comes from
 * taps on the prompt, taps by thirds of the screen, and the MENU key.
 */
package ixtebex.game.ninjanano;

import android.view.KeyEvent;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class ScreensTest extends GameTestBase {
    private void key() {
        activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
    }

    /** A tap in the left, middle or right third of the screen. */
    private void tapThird(int third) {
        // Third t taps x = width * (2t + 1) / 6 at mid height, so 0, 1 and 2 give width/6, width/2
        // and 5*width/6.
        tap(view.worldWidth * (2 * third + 1) / 6, view.worldHeight / 2);
    }

    @Test
    public void titleOpensStageSelectOnlyFromThePrompt() throws Exception {
        // A tap near the top misses the prompt and leaves the title in place.
        tap(view.worldWidth / 2, 40);
        assertEquals(100, view.getStatus());
        tapPrompt();
        assertEquals(99, view.getStatus());
        assertTrue(sounds().wasResourcePlayed(R.raw.start));
        assertTrue(render().containsAll(java.util.Arrays.asList("STAGE 0", "PREV", "NEXT")));
    }

    @Test
    public void stageSelectStepsThroughStagesAndStartsOnlyUnlockedOnes() {
        tapPrompt();
        tapThird(0);
        assertEquals(0, view.app.stage);
        tapThird(2);
        assertEquals(1, view.app.stage);
        assertTrue(render().containsAll(java.util.Arrays.asList("STAGE 1", "lock")));
        // The middle third on the locked stage 1 does not start it, so the status stays 99.
        tapThird(1);
        assertEquals(99, view.getStatus());

        tapThird(0);
        assertFalse(render().contains("lock"));
        tapThird(1);
        assertEquals(2, view.getStatus());
        assertNotNull(view.level.tileMap);
        assertTrue(view.getLayer(4).contains(view.player));
        assertTrue(render().contains("STAGE 0"));

        tap(view.worldWidth / 2, 40);
        assertEquals(2, view.getStatus());
        tapPrompt();
        assertEquals(0, view.getStatus());
        // During play the text drawn includes " Level 0", with a leading space.
        assertTrue(render().contains(" Level 0"));
    }

    @Test
    public void keysPauseResumeAndMoveBetweenMenus() {
        // From the title, MENU opens stage select and a second MENU returns to the title.
        key();
        assertEquals(99, view.getStatus());
        key();
        assertEquals(100, view.getStatus());

        play(0);
        key();
        assertEquals(101, view.getStatus());
        float x = view.player.x;
        // While paused, 10 updates leave x unchanged. After resuming, 10 updates add 20, which is
        // 2 world units per update.
        step(10);
        assertEquals(x, view.player.x, 0);
        key();
        assertEquals(0, view.getStatus());
        step(10);
        assertEquals(x + 20, view.player.x, 0.01);

        // After resetLevel, MENU goes to stage select rather than pausing.
        view.resetLevel();
        key();
        assertEquals(99, view.getStatus());
    }
}
