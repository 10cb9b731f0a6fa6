/*
 * Loads bitmaps from the app's assets by file name and keeps each decoded bitmap in a static map,
 * so later requests for the same name reuse it. GameView.appContext must be set before the first
 * load.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import ixtebex.game.ninjanano.GameView;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class BitmapCache {
    private static Map<String, Bitmap> cache;

    static {
        cache = new HashMap<String, Bitmap>();
    }

    public static Bitmap loadBitmap(String filename) {

        Bitmap output = cache.get(filename);

        // A miss opens and decodes the asset. An IOException stores nothing and returns null, so a
        // later call tries again.
        if (output == null) {
            try (InputStream is = GameView.appContext.getAssets().open(filename)) {
                BufferedInputStream bis = new BufferedInputStream(is);
                output = BitmapFactory.decodeStream(bis);
                cache.put(filename, output);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return output;
    }
}
