/*
 * Plays stages 0 and 1 through touches on the on-screen buttons and through direct updates. Each
 * test uses play to load a stage and start it, place to put the player on a spot, step to run
 * updates, and find, getLayer and the played sounds to check the result. From the tests: layer 5
 * holds enemies, coins, bombs, darts, traps and power-ups; layer 6 holds shurikens; layer 4 holds
 * the player and the body; and layer 3 holds effects. A y of 355 is where the player stands on the
 * floor.
 */
package ixtebex.game.ninjanano;

import android.view.MotionEvent;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.entities.Trap;
import app.shots.PowerUp;
import entity.Bomb;
import entity.Coin;
import entity.CollectedCoin;
import entity.Dart;
import entity.Enemy;
import entity.EnemyDeath;
import entity.GrayEnemy;
import entity.Particle;
import entity.PlayerDeath;
import entity.PurpleEnemy;
import entity.RedEnemy;
import entity.Shuriken;
import entity.Sprite;
import entity.YellowEnemy;
import entity.YellowEnemyShooter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class PlayTest extends GameTestBase {
    /**
     * These are world-unit x positions of the buttons along the row at y 380; touch scales them by
     * GameView.scale. LEFT sets dir 3 and RIGHT sets dir 1.
     */
    private static final float LEFT = 50, RIGHT = 200, THROW = 480, JUMP = 650, BOTTOM = 380;

    private void press(float button) {
        touch(MotionEvent.ACTION_DOWN, button, BOTTOM);
    }

    private void release(float button) {
        touch(MotionEvent.ACTION_UP, button, BOTTOM);
    }

    @Test
    public void playerRunsLandsTurnsAtWallsAndDrawsTheLevel() {
        play(1);
        place(300, 300);
        // Starting at y 300, 30 updates are enough to land on the floor at 355.
        step(30);
        assertEquals(355, view.player.y, 0);
        // Running right from 960, within 20 updates the player turns to dir 3 before reaching 990.
        place(960, 355);
        step(20);
        assertEquals(3, view.player.dir);
        assertTrue(view.player.x < 990);

        List<Integer> colors = new ArrayList<>();
        play(0);
        place(600, 355);
        render(colors);
        // The rectangle colours collected by render must include the level's fill and accent
        // colours.
        assertTrue(colors.contains(view.level.fillColor));
        assertTrue(colors.contains(view.level.accentColor));
    }

    @Test
    public void buttonsTurnJumpTwiceAndThrowWithASecondFinger() throws Exception {
        play(1);
        step(5);
        press(LEFT);
        assertEquals(3, view.player.dir);
        release(LEFT);
        press(RIGHT);
        assertEquals(1, view.player.dir);
        release(RIGHT);

        press(JUMP);
        step(1);
        assertTrue(view.player.vy < 0);
        assertTrue(sounds().wasResourcePlayed(R.raw.jump));
        // While JUMP is held, vy is still negative after 31 updates and turns positive by 61.
        step(30);
        assertTrue(view.player.vy < 0);
        step(30);
        assertTrue(view.player.vy > 0);
        release(JUMP);
        step(80);
        assertEquals(355, view.player.y, 0);
        // After pressing JUMP, sliding the finger to THROW and lifting it there, the player is on
        // the floor after 80 updates and is still there one update later.
        press(JUMP);
        touch(MotionEvent.ACTION_MOVE, THROW, BOTTOM);
        release(THROW);
        step(80);
        assertEquals(355, view.player.y, 0);
        step(1);
        assertEquals(355, view.player.y, 0);

        press(LEFT);
        // The action packs POINTER_DOWN with pointer index 1. There are two pointers, with ids 0
        // and 1, placed in pixels on LEFT and THROW, so the first finger keeps the turn while the
        // second throws a shuriken onto layer 6.
        MotionEvent second = MotionEvent.obtain(0, 0, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 2,
                new MotionEvent.PointerProperties[]{pointer(0), pointer(1)},
                new MotionEvent.PointerCoords[]{coords(LEFT), coords(THROW)}, 0, 0, 1, 1, 0, 0, 0, 0);
        view.onTouchEvent(second);
        step(1);
        assertEquals(3, view.player.dir);
        assertNotNull(find(6, Shuriken.class));
        assertTrue(sounds().wasResourcePlayed(R.raw.makibishi));
    }

    private static MotionEvent.PointerProperties pointer(int id) {
        MotionEvent.PointerProperties properties = new MotionEvent.PointerProperties();
        properties.id = id;
        return properties;
    }

    private static MotionEvent.PointerCoords coords(float worldX) {
        MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
        // PointerCoords take pixels, so world units are scaled as touch does.
        coords.x = worldX * GameView.scale;
        coords.y = BOTTOM * GameView.scale;
        return coords;
    }

    @Test
    public void shurikensKillEnemiesAndKnockOutDarts() throws Exception {
        play(0);
        // The enemy is taken before the throw, so its removal can be checked by identity.
        Enemy enemy = find(5, Enemy.class);
        place(700, 355);
        press(THROW);
        step(1);
        release(THROW);
        step(60);
        assertFalse(view.getLayer(5).contains(enemy));
        assertNotNull(find(3, EnemyDeath.class));
        assertTrue(sounds().wasResourcePlayed(R.raw.kill_enemy));
        // Killing an enemy leaves the game in play, status 0.
        assertEquals(0, view.getStatus());

        play(1);
        // Near x 1760, a dart appears on layer 5 after one update. A shuriken thrown at it removes
        // it, and the player survives.
        place(1760, 355);
        step(1);
        Dart dart = find(5, Dart.class);
        assertNotNull(dart);
        press(THROW);
        step(1);
        release(THROW);
        step(40);
        assertFalse(view.getLayer(5).contains(dart));
        assertTrue(sounds().wasResourcePlayed(R.raw.crash_weapon));
        assertFalse(view.player.dead);
    }

    /** Plays from (x, y), where the player dies at once. */
    private void dieAt(int stage, float x, float y) {
        // place puts the player straight onto a deadly spot, so a single update must kill it and
        // add a PlayerDeath to layer 4.
        play(stage);
        place(x, y);
        step(1);
        assertTrue(view.player.dead);
        assertNotNull(find(4, PlayerDeath.class));
    }

    /** The body lands, the game is lost, and a tap retries the same stage. */
    private void loseAndRetry() throws Exception {
        // stepWhilePlaying runs until the status leaves 0. A loss gives -1 with "YOU LOSE", and
        // the prompt goes back to status 2 on the same stage with a live player.
        stepWhilePlaying();
        assertEquals(-1, view.getStatus());
        assertTrue(render().contains("YOU LOSE"));
        int stage = view.app.stage;
        tapPrompt();
        assertEquals(2, view.getStatus());
        assertEquals(stage, view.app.stage);
        assertFalse(view.player.dead);
    }

    @Test
    public void enemiesBombsHazardsAndDartsKill() throws Exception {
        // At x 885 on stage 0 the player dies at once, with the sword sound.
        dieAt(0, 885, 355);
        assertTrue(sounds().wasResourcePlayed(R.raw.sword));
        loseAndRetry();
        assertTrue(sounds().wasResourcePlayed(R.raw.fail));

        Bomb bomb = find(5, Bomb.class);
        dieAt(0, 1250, 320);
        assertFalse(view.getLayer(5).contains(bomb));
        assertNotNull(find(3, Particle.class));
        assertEquals(0, view.getStatus());
        PlayerDeath body = find(4, PlayerDeath.class);
        // a wall down the map's left edge must not catch the falling body
        Arrays.fill(view.level.tileMap[0], (byte) 1);
        loseAndRetry();
        // The body ends at the floor height of 355.
        assertEquals(355, body.y, 0);

        dieAt(0, 590, 355);
        loseAndRetry();

        play(1);
        // At x 1880 on stage 1 the death is not immediate but comes within 20 updates.
        place(1880, 355);
        step(20);
        assertTrue(view.player.dead);
        loseAndRetry();
    }

    @Test
    public void theLastCoinNotTheFirstOpensTheDoorAndClearsTheStage() throws Exception {
        play(0);
        List<Coin> coins = new ArrayList<>();
        for (Sprite sprite : view.getLayer(5)) {
            if (sprite instanceof Coin) {
                coins.add((Coin) sprite);
            }
        }
        // The level's coinsLeft count must match the Coin sprites actually on layer 5.
        assertEquals(coins.size(), view.level.coinsLeft);
        for (Coin coin : coins) {
            // Each coin is collected in one update: it is removed and a CollectedCoin is added to
            // layer 3. The extra update runs before moving to the next coin.
            place(coin.x, coin.y);
            step(1);
            assertFalse(view.getLayer(5).contains(coin));
            assertNotNull(find(3, CollectedCoin.class));
            assertFalse(view.player.dead);
            step(1);
        }
        assertTrue(sounds().wasResourcePlayed(R.raw.coin));
        assertEquals(0, view.level.coinsLeft);
        // After the last coin the player counts as dead, which is what ends play here.
        assertTrue(view.player.dead);

        stepWhilePlaying();
        // A cleared stage moves to status 2 on stage 1 with unlockLevel 1. A freshly built
        // activity also starts on stage 1, so the stage outlives this activity.
        assertEquals(2, view.getStatus());
        assertEquals(1, view.app.stage);
        assertEquals(1, view.app.unlockLevel);
        assertTrue(render().contains("STAGE 1"));
        GameView next = gameView(org.robolectric.Robolectric.buildActivity(GameActivity.class).setup().get());
        assertEquals(1, next.app.stage);
    }

    @Test
    public void powerUpsJumpTurnAndThrowAsOftenAsTheirLivesAllow() {
        play(0);
        PowerUp jump = null;
        for (Sprite sprite : view.getLayer(5)) {
            if (sprite instanceof PowerUp && ((PowerUp) sprite).kind == 0) {
                jump = (PowerUp) sprite;
            }
        }
        // The kind-0 pad is used three times. Each use throws the player up and pushes the pad to
        // y 375. The 22 renders, not updates, bring it back to 355 after the first and second
        // uses. After the third use it stays at 375 and leaves layer 5.
        for (int use = 0; use <= 2; use++) {
            assertTrue(view.getLayer(5).contains(jump));
            place(jump.x, 355);
            step(1);
            assertTrue(view.player.vy < 0);
            assertEquals(375, jump.y, 0);
            for (int frame = 0; frame < 22; frame++) {
                render();
            }
            assertEquals(use < 2 ? 355 : 375, jump.y, 0);
        }
        assertFalse(view.getLayer(5).contains(jump));

        // The pad at 1840 turns the player to dir 3, and the one at 495 throws a shuriken.
        place(1840, 355);
        step(1);
        assertEquals(3, view.player.dir);
        place(495, 355);
        step(1);
        assertNotNull(find(6, Shuriken.class));
    }

    @Test
    public void eachEnemyKindKeepsItsOwnRule() {
        play(1);
        RedEnemy red = find(5, RedEnemy.class);
        YellowEnemy yellow = find(5, YellowEnemy.class);
        GrayEnemy gray = find(5, GrayEnemy.class);
        step(40);
        assertFalse(view.getLayer(5).contains(gray));
        // Within 40 updates the gray enemy is gone, and the last sprite on layer 5 is a non-gray
        // enemy within 20 of the gray one's x.
        Sprite landed = view.getLayer(5).get(view.getLayer(5).size() - 1);
        assertTrue(landed instanceof Enemy && !(landed instanceof GrayEnemy));
        assertEquals(gray.x, landed.x, 20);

        // With the player at (1100, 330), the red enemy passes speed -2.05 within 10 updates and
        // no dart exists yet. After 10 more updates the yellow enemy is level with the player and
        // a dart flies at vx -4.
        place(1100, 330);
        step(10);
        assertTrue(red.vx < -2.05);
        assertNull(find(5, Dart.class));
        step(10);
        assertEquals(view.player.y, yellow.y, 0);
        assertEquals(-4, find(5, Dart.class).vx, 0);

        play(1);
        yellow = find(5, YellowEnemy.class);
        // Standing 20 above the yellow enemy does not kill, and within 5 updates the purple enemy
        // rises above y 350.
        place(yellow.x, yellow.y - 20);
        step(1);
        assertFalse(view.player.dead);
        PurpleEnemy purple = find(5, PurpleEnemy.class);
        step(5);
        assertTrue(purple.y < 350);

        play(1);
        YellowEnemyShooter shooter = find(5, YellowEnemyShooter.class);
        place(1800, 300);
        step(1);
        Dart dart = find(5, Dart.class);
        // The shooter's dart flies up and to the left while the shooter stays at x 1950.
        assertTrue(dart.vx < 0 && dart.vy < 0);
        step(10);
        assertEquals(1950, shooter.x, 0);
    }

    @Test
    public void trapsFireEveryLinkedChild() throws Exception {
        play(0);
        Trap trap = find(5, Trap.class);
        // Standing 20 left of the trap for one update removes the trap, sends an enemy to about
        // 1550, and puts a bomb at 1300 with its sound and particles.
        place(trap.x - 20, 355);
        step(1);
        assertFalse(view.getLayer(5).contains(trap));
        assertEquals(1550, find(5, Enemy.class).x, 2);
        assertEquals(1300, find(5, Bomb.class).x, 0);
        assertTrue(sounds().wasResourcePlayed(R.raw.bomb));
        assertNotNull(find(3, Particle.class));

        play(1);
        place(580, 355);
        step(1);
        // The stage 1 trap at 580 clears two tiles and fills two others. The first index is the
        // column, as the left-edge fill in the test above shows.
        assertEquals(0, view.level.tileMap[100][30]);
        assertEquals(0, view.level.tileMap[101][36]);
        assertEquals(1, view.level.tileMap[20][34]);
        assertEquals(1, view.level.tileMap[21][36]);
        // The second trap, at 1280, moves three enemies of different kinds to their targets.
        place(1280, 355);
        step(1);
        assertEquals(1350, find(5, YellowEnemy.class).x, 2);
        assertEquals(1150, find(5, RedEnemy.class).x, 3);
        assertEquals(1650, find(5, PurpleEnemy.class).x, 2);
    }
}
