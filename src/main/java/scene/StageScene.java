/*
 * Draws and drives the overlay for the title, stage select, ready, stage clear and lose screens.
 * Each show* method sets the label text, colours and visibility and gives the title and label new
 * targetX values that the ui objects move toward. onTouch switches on game.state and calls back
 * into GameView, which changes state and calls the next show* method. All sizes are in world
 * units, the screen size divided by scale.
 */
package scene;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.MotionEvent;

import app.ui.FadingCircle;
import app.ui.NavigationLabel;
import app.ui.TitleText;
import app.ui.TouchPrompt;

import entity.Player;

import ixtebex.game.ninjanano.GameView;
import ixtebex.game.ninjanano.R;

import sound.SoundPlayer;

/**
 * 游戏场景
 */
public class StageScene extends SceneLayer {
    private Player player;
    private float centerX;
    private float centerY;
    private FadingCircle background;
    private TitleText title;
    private TouchPrompt button;
    private NavigationLabel label;

    public StageScene(GameView game) {
        super(game);

        textPaint.setTypeface(Typeface.createFromAsset(game.getContext().getAssets(), "fonts/FORCED SQUARE.ttf"));
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(48);

        // Example: a 1920x1080 screen at scale 2.7 gives width about 711.1 and height 400, so
        // centerX is about 355.6 and centerY is 200.
        this.width = game.screenWidth / game.scale;
        this.height = game.screenHeight / game.scale;
        centerX = width / 2;
        centerY = height / 2;


        // A separate decorative player, not the one in the world, placed 50 units right of centre
        // and four fifths down: y is 320 when height is 400.
        player = new Player(game);
        player.x = width / 2 + 50;
        player.y = height / 5 * 4;

        background = new FadingCircle(game.getContext());
        title = new TitleText(game.getContext());
        button = new TouchPrompt(game.getContext());
        label = new NavigationLabel(game.getContext());

        background.targetX = centerX;
        background.y = centerY;
        background.height = height;

        button.targetX = centerX;
        // 16 units above the bottom edge, 384 when height is 400.
        button.y = height - 16;

        // The title starts one half-width left of the screen. showTitle slides it to the
        // centre, and the other show* methods slide it back out.
        title.targetX = -centerX;
        title.y = centerY;

        // Starts off-screen right, already at its target, so it does not slide at start.
        label.x = label.targetX = centerX + width;
        label.y = centerY;
        label.width = width;
        label.height = height;

        showTitle();
    }

    /**
     * Both the lose and clear taps go through resetLevel, which shows the ready screen for
     * game.app.stage.
     */
    private void onRetryTap() {
        if (!gameOver) {
            game.resetLevel();
        }
    }

    /**
     * Tap in the ready state 2. It slides the label off, hides the button, and game.startPlay
     * resets controls and player and sets state 0, so play begins.
     */
    private void onNextTap() {
        label.targetX = centerX + width;
        button.hide();
        game.startPlay();
    }

    private void onRestartTap() {
        if (!gameOver) {
            game.resetLevel();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Stacking order: background lowest, then the decorative player, label, title and button,
        // with the inherited items on top.
        background.draw(canvas);
        player.draw(canvas);
        label.draw(canvas);
        title.draw(canvas);
        button.draw(canvas);

        super.draw(canvas);
    }

    public void onTouch(MotionEvent event) {
        // In -1, 2, 1 and 100 only a touch that the button reports acts, and each plays the start
        // sound first.
        switch (game.state) {
            case -1:
                if (button.isTouched(event)) {
                    SoundPlayer.play(R.raw.start);
                    onRetryTap();
                }
                break;
            case 2:
                if (button.isTouched(event)) {
                    SoundPlayer.play(R.raw.start);
                    onNextTap();
                }
                break;
            case 1:
                if (button.isTouched(event)) {
                    SoundPlayer.play(R.raw.start);
                    onRestartTap();
                }
                break;
            case 100:
                if (button.isTouched(event)) {
                    SoundPlayer.play(R.raw.start);
                    game.openStageSelect();
                }
                break;
            case 99:
                // Only ACTION_DOWN counts, so a drag steps the stage once. x is in raw pixels and
                // is compared with thirds of screenWidth, also in pixels.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    float x = event.getX();
                    float y = event.getY();

                    // Example: screenWidth 1920 gives 640. x below 640 goes back a stage, x above
                    // 1280 goes forward, and x in between starts the stage.
                    int bottomArea = GameView.screenWidth / 3;
                    if (x < bottomArea) {
                        SoundPlayer.play(R.raw.start);
                        game.app.stage--;
                        if (game.app.stage < 0) {
                            game.app.stage = 0;
                        }
                        label.label = "STAGE " + game.app.stage;
                    } else if (x > bottomArea * 2) {
                        SoundPlayer.play(R.raw.start);
                        game.app.stage++;
                        label.label = "STAGE " + game.app.stage;
                    } else {
                        // Only stages up to unlockLevel start; the label still shows a locked
                        // number.
                        if (game.app.stage <= game.app.unlockLevel) {
                            SoundPlayer.play(R.raw.start);
                            game.resetLevel();
                        }
                    }
                }
                break;
        }
    }

    /**
     * Stage-select look, used by openStageSelect and openMenu: a black label with navigation
     * shown, the background shown, and the player unfrozen.
     */
    public void showStageSelect() {
        title.targetX = -centerX;

        label.setColor(Color.BLACK);
        button.setColor(Color.BLACK);

        label.label = "STAGE " + game.app.stage;
        label.showNav = true;
        label.targetX = centerX;

        button.show();
        background.show();
        player.unfreeze();
    }


    /**
     * Leaves the background and the button colour as they were; only the label turns white.
     */
    public void showLose() {
        title.targetX = -centerX;

        label.label = "YOU LOSE";
        label.setColor(Color.WHITE);
        label.showNav = false;
        label.targetX = centerX;
        button.show();
    }

    /**
     * Hides the background and freezes the decorative player, so the world drawn by GameView shows
     * beneath the white text.
     */
    public void showReady() {
        title.targetX = -centerX;

        label.label = "STAGE " + game.app.stage;
        label.setColor(Color.WHITE);
        button.setColor(Color.WHITE);

        label.showNav = false;
        label.targetX = centerX;

        button.show();
        background.hide();
        player.freeze();
    }

    /**
     * Title layout: the title is centred and the label is off to the right.
     */
    public void showTitle() {
        title.targetX = centerX;
        label.targetX = centerX + width;
        button.show();
        background.show();
        player.unfreeze();
    }

    /**
     * Reads game.app.stage at call time. onStageClear calls this before incrementing it, so the
     * label names the stage just cleared.
     */
    public void showStageClear() {
        title.targetX = -centerX;

        label.label = "STAGE " + game.app.stage + " CLEAR";
        label.setColor(Color.WHITE);
        label.showNav = false;
        label.targetX = centerX;
        button.show();
    }
}
