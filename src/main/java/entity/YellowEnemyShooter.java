package entity;

import ixtebex.game.ninjanano.GameView;
import ixtebex.game.ninjanano.R;
import sound.SoundPlayer;

//An enemy that shoots things instead of moving
public class YellowEnemyShooter extends YellowEnemy {
    public YellowEnemyShooter(GameView gameView, int x, int y, byte type) {
        super(gameView, x, y, type);
    }

    @Override
    protected void moveHorizontal(){
    }

    @Override
    protected void checkThrow(){
        // Fires only while within the visible screen on both axes. Being level with the player is
        // not required.
        if (x - game.player.x >= GameView.screenWidth / GameView.scale / 2.0F
                || x - game.player.x <= -GameView.screenWidth / GameView.scale / 2.0F){
            return;
        }
        if (y - game.player.y >= GameView.screenHeight / GameView.scale / 2.0F
                || y - game.player.y <= -GameView.screenHeight / GameView.scale / 2.0F){
            return;
        }
        // Tries at most once per 1000 ms.
        if ((System.currentTimeMillis() - lastThrowTime) >= 1000L){
            lastThrowTime = System.currentTimeMillis();
            throwMakibishi();
        }
    }

    @Override
    protected void throwMakibishi(){
        if (canThrow){
            SoundPlayer.play(R.raw.makibishi);
            canThrow = false;
            Dart dart = new Dart(this);
            // Aims the dart at the player's position.
            dart.aimAt(game.player);
        }
    }
}
