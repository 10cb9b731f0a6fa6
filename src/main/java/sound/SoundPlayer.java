/*
 * Plays short sounds through one shared SoundPool of at most five streams on the music stream.
 * loadedIds maps a raw resource id to the pool's sound id. preloadSounds fills it at app start
 * from the names of SoundIds' int fields, and play loads any id not yet present.
 */
package sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import ixtebex.game.ninjanano.GameView;
import ixtebex.game.ninjanano.SoundIds;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * 音效播放
 */
public class SoundPlayer {
    private static SoundPool pool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);

    private static Map<Integer, Integer> loadedIds = new HashMap<Integer, Integer>();

    public static void play(int soundId) {
        Integer id = loadedIds.get(soundId);
        if (id == null) {
            // Needs GameView.appContext, which is set in the GameView constructor.
            id = pool.load(GameView.appContext, soundId, 1);
            loadedIds.put(soundId, id);
        }
        // Plays at full left and right volume, priority 1, no loop and normal rate.
        pool.play(id, 1, 1, 1, 0, 1);
    }

    public static void preloadSounds(Context context) {
        String pkgName = context.getPackageName();
        Field[] fields = SoundIds.class.getFields();
        for (int i = 0; i < fields.length; i++) {
            Field field = fields[i];
            String typeName = field.getType().getName();
            // The class name of primitive int is "int", so only int fields are loaded.
            if (typeName.equals("int")) {
                String fieldName = field.getName();
                // Looks up the raw resource with the field's name. The stored key is this resource
                // id, the same id play receives from R.raw.
                int id = context.getResources().getIdentifier(fieldName, "raw", pkgName);
                int loadId = pool.load(context, id, 1);
                loadedIds.put(id, loadId);
            }
        }
    }
}
