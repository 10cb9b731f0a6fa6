/*
 * Runs the game on a SurfaceView. GameThread calls updateState and then render every frame, and
 * both switch on the byte state, which touches, keys and game events change through methods such
 * as resetLevel, startPlay, onLose and onStageClear. While playing, sprites held in depth layers 0
 * to 6 are updated and drawn, and StageScene draws the menu, ready, clear and lose overlays on
 * top. Drawing uses world units in which the screen is 400 tall, and the accelerometer array is
 * kept current from the sensor callback.
 */
package ixtebex.game.ninjanano;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import app.screen.GameScreen;

import entity.Hud;
import entity.Player;
import entity.Sprite;

import app.level.Level;

import scene.StageScene;

import sound.SoundPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 游戏界面主类
 */
public class GameView extends SurfaceView implements SurfaceHolder.Callback, SensorEventListener {
    private GameThread thread;
    /**
     * Latest x, y, z readings. onSensorChanged copies into this same array rather than replacing
     * it, so a held reference stays current.
     */
    public float[] accelerometer;
    private float centerX;
    private float groundY;
    public GameActivity activity;
    /**
     * The static screen size, scale and appContext are filled in by the constructor and read
     * through the class by StageScene and SoundPlayer.
     */
    public static int screenWidth;
    public static int screenHeight;
    /**
     * Pixels per world unit: render scales the canvas by it, and touch positions are divided by
     * it.
     */
    public static float scale = 1;
    public static Context appContext;
    public float worldWidth;
    public float worldHeight;
    // -1 lose, 0 playing, 1 stage clear, 2 ready, 99 stage select, 100 title, 101 paused
    public byte state = 100;
    public StageScene stageScene;
    public GameApp app;

    Paint strokePaint = new Paint();
    /**
     * Keys must stay the contiguous range 0 to 6, because drawWorld loops over indices 0 to
     * size-1. Lower depths are drawn first and so lie underneath.
     */
    private Map<Integer, List<Sprite>> layersByDepth;

    public Player player;
    public Level level;
    public Hud hud;
    public GameScreen controls;

    public GameView(GameActivity activity) {
        super(activity);

        strokePaint.setStyle(Paint.Style.STROKE);


        accelerometer = new float[3];


        thread = new GameThread(this);
        layersByDepth = new HashMap<Integer, List<Sprite>>();

        // Must be set before computeScale, which reads this activity's window manager.
        this.activity = activity;

        computeScale();
        setKeepScreenOn(true);
        appContext = getContext();
        screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        SurfaceHolder holder = getHolder();
        holder.addCallback(this);

        app = (GameApp) activity.getApplicationContext();
        // Loads saved progress before the scene objects are built.
        app.load();

        registerSensors(activity);

        // The layers are created before Player, Level, Hud, GameScreen and StageScene, which all
        // receive this view.
        layersByDepth.put(0, new ArrayList<Sprite>());
        layersByDepth.put(1, new ArrayList<Sprite>());
        layersByDepth.put(2, new ArrayList<Sprite>());
        layersByDepth.put(3, new ArrayList<Sprite>());
        layersByDepth.put(4, new ArrayList<Sprite>());
        layersByDepth.put(5, new ArrayList<Sprite>());
        layersByDepth.put(6, new ArrayList<Sprite>());

        player = new Player(this);
        level = new Level(this);
        hud = new Hud(this);
        controls = new GameScreen(this);

        stageScene = new StageScene(this);
    }

    private void registerSensors(GameActivity activity) {
        // Only the first accelerometer is registered; with none, the readings stay at zero.
        SensorManager sensorManager = (SensorManager) activity.getSystemService(activity.SENSOR_SERVICE);
        if (sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER).size() > 0) {
            sensorManager.registerListener(this,
                    sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER).get(0),
                    SensorManager.SENSOR_DELAY_GAME);
        }
    }

    private void drawWorld(Canvas canvas) {
        canvas.save();
        // Places the player at horizontal centre and at groundY, two thirds down. The hud and
        // controls are drawn after restore, so this translation does not move them.
        canvas.translate(centerX - player.x, groundY - player.y);
        level.draw(canvas);

        int layerCount = layersByDepth.keySet().size();

        for (int i = 0; i < layerCount; i++) {
            List<Sprite> layer = layersByDepth.get(i);
            for (int j = 0; j < layer.size(); j++) {
                Sprite layerEntity = layer.get(j);
                // Null entries are skipped rather than drawn.
                if (layerEntity != null)
                    layerEntity.draw(canvas);
            }
        }

        canvas.restore();
        hud.drawLevel(canvas);
        controls.draw(canvas);
    }

    private int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Advances the level, then every sprite in every layer. Size is re-read on each step, so
     * sprites appended during an update are updated in the same pass.
     */
    private void updateLayers() {
        level.update();

        for (int depth : layersByDepth.keySet()) {
            List<Sprite> layer = layersByDepth.get(depth);
            for (int j = 0; j < layer.size(); j++) {
                layer.get(j).update();
            }
        }
    }

    /**
     * Example, 1920x1080: scale 2.7, worldWidth about 711.1, worldHeight 400, centerX about 355.6
     * and groundY about 266.7. worldHeight is 400 up to rounding.
     */
    private void computeScale() {
        screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
        int w = screenWidth;
        int h = screenHeight;

        scale = h / 400.0f;
        worldWidth = w / scale;
        worldHeight = h / scale;
        centerX = worldWidth / 2;
        groundY = worldHeight / 3.0f * 2;
    }

    /**
     * Returns null for depths outside 0 to 6.
     */
    public List<Sprite> getLayer(Integer layerIndex) {
        return layersByDepth.get(layerIndex);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // Copies only the first three values into the existing array.
        System.arraycopy(sensorEvent.values, 0, accelerometer, 0, 3);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Overlay states go to StageScene, playing goes to the controls, and in paused (101) or
        // other states the touch is ignored but still consumed.
        switch (state) {
            case 99:
            case 1:
            case 100:
            case 2:
            case -1:
                stageScene.onTouch(event);
                break;
            case 0:
                int pc = event.getPointerCount();
                // Raw pixels divided by scale give screen positions in world units, which match
                // the controls because they are drawn after the world translation is restored.
                // Example: 540 px at scale 2.7 is 200.
                float touchX = event.getX() / scale;
                float touchY = event.getY() / scale;


                float touchX2 = 0;
                float touchY2 = 0;
                if (pc > 1) {
                    touchX2 = event.getX(1) / scale;
                    touchY2 = event.getY(1) / scale;
                }

                // When the second pointer lifts, it is released. When the first lifts, the first
                // is released, and when the gesture ends, every button is. MOVE presses only the
                // first pointer. Downs press both pointers.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_POINTER_2_UP:
                        controls.release(touchX2, touchY2);
                        break;
                    case MotionEvent.ACTION_POINTER_1_UP:
                        controls.release(touchX, touchY);
                        break;
                    case MotionEvent.ACTION_UP:
                        controls.reset();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        controls.press(touchX, touchY);
                        break;
                    default:
                        controls.press(touchX, touchY);
                        if (pc > 1) {
                            controls.press(touchX2, touchY2);
                        }
                }
                break;
        }
        // Returning true consumes every event, so later move and up events of the gesture keep
        // arriving.
        return true;
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // A finished Thread cannot be restarted, so a fresh GameThread is made when the surface
        // returns. The alive check avoids starting a second loop.
        if (!thread.isAlive()) {
            thread = new GameThread(this);
            thread.setRunning(true);
            thread.start();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (thread.isAlive()) {
            // The loop exits after its current frame; this method does not wait for it.
            thread.setRunning(false);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    public void render(Canvas canvas) {
        // Fills the background, then scales so that all later drawing is in world units.
        canvas.drawColor(0xff404b6b);
        canvas.scale(scale, scale);
        switch (state) {
            case -1:
            case 0:
            case 1:
            case 2:
                drawWorld(canvas);
                // falls through: the scene is drawn over the world
            case 99:
            case 100:
                stageScene.draw(canvas);
                break;
            // Paused shows the frozen world with no overlay; any unlisted state shows only the
            // fill.
            case 101:
                drawWorld(canvas);
                break;
        }
    }

    public void onLose() {
        SoundPlayer.play(R.raw.fail);

        state = -1;
        stageScene.showLose();
    }

    public void pausePlay() {
        state = 101;
    }

    public int getStatus() {
        return state;
    }

    public void updateState() {
        // Only state 0 moves the world. In ready (2), stage select (99) and paused (101) nothing
        // updates, and the overlay animates only in 1, -1 and 100.
        switch (state) {
            case 0:
                updateLayers();
                break;
            case 1:
            case -1:
            case 100:
                stageScene.update();
                break;
        }
    }

    /**
     * Empties each layer but keeps the depth keys, re-initialises the level, and waits in ready
     * state 2 for the button tap that calls startPlay.
     */
    public void resetLevel() {
        stageScene.showReady();

        for (int i : layersByDepth.keySet()) {
            layersByDepth.get(i).clear();
        }

        level.init();
        state = 2;
    }


    public void onStageClear() {
        state = 1;
        stageScene.showStageClear();

        // Example: stage 3 with unlockLevel 3 becomes stage 4 with unlockLevel 4, and progress is
        // saved; clearing an earlier stage saves nothing. resetLevel then moves straight to the
        // ready screen of the next stage.
        app.stage++;
        if (app.unlockLevel < app.stage) {
            app.unlockLevel = app.stage;
            app.save();
        }

        resetLevel();
    }


    public void openStageSelect() {
        stageScene.showStageSelect();
        state = 99;
    }

    public void openTitle() {
        stageScene.showTitle();
        state = 100;
    }

    /**
     * Resets controls and player, then enters state 0 so play starts.
     */
    public void startPlay() {
        controls.reset();
        player.reset();
        state = 0;
    }

    /**
     * Same effect as openStageSelect; reached from key presses.
     */
    public void openMenu() {
        stageScene.showStageSelect();
        state = 99;
    }
}
