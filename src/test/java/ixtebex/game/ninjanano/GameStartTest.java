package ixtebex.game.ninjanano;

import org.junit.Test;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class GameStartTest extends GameTestBase {
    @Test
    public void startsOnTheTitleWithEverySoundLoaded() throws Exception {
        assertEquals(100, view.getStatus());
        assertTrue(activity.getApplication() instanceof GameApp);
        Field loaded = sound.SoundPlayer.class.getDeclaredField("loadedIds");
        loaded.setAccessible(true);
        java.util.Map<?, ?> ids = (java.util.Map<?, ?>) loaded.get(null);
        for (Field field : SoundIds.class.getFields()) {
            assertTrue(field.getName(), ids.containsKey(field.getInt(null)));
        }
    }
}
