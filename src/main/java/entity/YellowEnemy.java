/*
 * Enemy that walks like the base class and throws a Dart while exactly level with the player and
 * within half a screen of them horizontally. Throws are at least 500 ms apart and need canThrow,
 * which each throw clears and freeze sets again. Its sprite is drawn without the weapon overlay,
 * and its death uses YellowEnemyDeath.
 */
package entity;

import android.graphics.Canvas;
import android.graphics.Rect;

import app.image.BitmapCache;
import ixtebex.game.ninjanano.GameView;
import ixtebex.game.ninjanano.R;
import sound.SoundPlayer;

public class YellowEnemy extends Enemy {
    protected long lastThrowTime;

    public YellowEnemy(GameView gameView, int x, int y, byte type) {
        super(gameView, x, y, type);
        bitmap = BitmapCache.loadBitmap("enemy_yellow.png");
    }

    @Override
    public void destroy() {
        game.getLayer(5).remove(this);
        new YellowEnemyDeath(this);
    }

    @Override
    public void draw(Canvas canvas) {
        //Culling
        if (x - game.player.x >= 355.55557F || x - game.player.x <= -355.55557F){
            return;
        }


        canvas.save();
        canvas.translate(x, y);
        if(dir == 3){
            canvas.scale(-1F, 1F);
        }
        Rect dest = new Rect(
                (int)-(width / 2F), //left
                (int)-(height / 2F), //top
                (int)(width / 2F), //right
                (int)(height / 2F)); //bottom
        canvas.drawBitmap(bitmap, frameRects[frame], dest, null);
        canvas.restore();
    }

    @Override
    public void update() {
        super.update();
        // The throw check runs after the base update, so the y equality test sees this tick's
        // post-gravity position.
        checkThrow();
    }

    @Override
    public void freeze() {
        // Only re-enables throwing. No sound plays and phase is not changed.
        canThrow = true;
    }

    protected void checkThrow(){
        if (y == game.player.y){
            // Throws only when exactly level with the player and within half a screen width in
            // world units.
            if (x - game.player.x >= GameView.screenWidth / GameView.scale / 2.0F
                    || x - game.player.x <= -GameView.screenWidth / GameView.scale / 2.0F){
                return;
            }
            // The timer resets even when canThrow is false, so a blocked attempt still waits
            // another 500 ms.
            if ((System.currentTimeMillis() - lastThrowTime) >= 500L){
                lastThrowTime = System.currentTimeMillis();
                throwMakibishi();
            }
        }
    }

    protected void throwMakibishi(){
        if (canThrow){
            SoundPlayer.play(R.raw.makibishi);
            canThrow = false;
            new Dart(this);
        }
    }
}
