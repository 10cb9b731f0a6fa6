/*
 * Holds the tile grid and the level's two colors, loads a stage's map asset and draws the tiles
 * near the player. init picks the colors and calls loadMap. loadMap reads the tile bytes, then
 * typed object records that create sprites and entities, and then attaches each entity to the Trap
 * whose kind equals its parentID. The shape, index and size tables only feed buildCells, which
 * runs once in the constructor.
 */
package app.level;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import ixtebex.game.ninjanano.GameView;

import app.model.FrameList;
import app.model.IndexList;
import app.model.RgbColor;

import app.entities.AimedLauncher;
import app.entities.Entity;
import app.entities.HiddenTrigger;
import app.entities.RandomLauncher;
import app.entities.ScatterLauncher;
import app.entities.Spike;
import app.entities.Trap;
import app.entities.WallBreaker;
import app.entities.WallMaker;

import app.shots.PowerUp;

import entity.Bomb;
import entity.Coin;
import entity.Door;
import entity.Enemy;
import entity.GrayEnemy;
import entity.PurpleEnemy;
import entity.RedEnemy;
import entity.Sprite;
import entity.StartDoor;
import entity.YellowEnemy;
import entity.YellowEnemyShooter;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class Level extends Sprite
{
	/**
	 * Indexed [column][row], mapWidth by mapHeight. draw paints 1 in fillColor and 2 in
	 * accentColor and skips 0 or any other value. The array is null until loadMap runs.
	 */
	public byte[][] tileMap;
	
	public static int mapWidth = 200;
	public static int mapHeight = 40;
	/**
	 * Reset and then incremented by loadMap, once per 'C' record.
	 */
	public int coinsLeft = 0;
	public static int tileWidth = 10;
	public static int tileHeight = 10;
	/**
	 * Set only by an 'F' record; a map without one leaves the earlier value.
	 */
	public Door door;
	
	int palette[];
	
	public int fillColor;
	public int accentColor;
	
	private Paint tilePaint = new Paint();
	private Random random;
	
	private int levelIndex;
	
	/**
	 * The column window used by the last draw; lastColumn is exclusive.
	 */
	public int firstColumn,lastColumn;
	
	private FrameList[] shapes;
	private int[] indices;
	private IndexList[] sizes;
	
	private RgbColor[] cells;
	
	public Level(GameView game)
	{
		super(game);
		
		tilePaint.setColor(Color.RED);
		tilePaint.setStyle(Paint.Style.STROKE);
		
		random = new Random();
		
		shapes = new FrameList[]{new FrameList(0, 1), new FrameList(0, 1, 2), new FrameList(0, 1, 2, 3)};
		indices = new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9};
		sizes = new IndexList[]{new IndexList(0, 1)};
		// One slot per combination: 3 shapes times 10 indices times 1 size gives 30 cells.
		cells = new RgbColor[shapes.length * indices.length * sizes.length];
		
		palette = new int[]{ 0xFF666666 , 0xFF7D77FF , 0xFF4D31B3  , 0xFF2C1374 , 0xFF562571 , 0xFF8235A3, 0xFFDF52FA, 0xFFF8E71E };
		
		
		tilePaint.setStyle(Paint.Style.FILL);

		buildCells();
	}
	
	
	/**
	 * The shape index k changes fastest, then j, then the size i, so slot i*30 + j*3 + k holds
	 * RgbColor(k, j, i). For example, slot 13 holds RgbColor(1, 4, 0).
	 */
	private void buildCells()
	{
		int index = 0;
		for(int i = 0; i < sizes.length; i++)
		for(int j = 0; j < indices.length; j++)
		for(int k = 0; k < shapes.length; k++)
			cells[index++] = new RgbColor(k, j, i);
	}
	
	@Override
	public void update(){}
	
	@Override
	public void draw(Canvas canvas)
	{
		// Only columns within 40 tiles of the player are drawn, clamped to the map. A tileX of 30
		// draws columns 0 to 69.
		firstColumn = game.player.tileX - 40 > 0 ? game.player.tileX - 40 : 0;
		lastColumn = game.player.tileX + 40 < mapWidth ? game.player.tileX + 40 : mapWidth;
		
		for(int i = firstColumn; i < lastColumn; i++)
		for(int j = 0; j < mapHeight; j++)
		{
			switch(tileMap[i][j])
			{
				case 0:
					break;
				case 1:
					tilePaint.setColor(fillColor);
					// Tile (3, 2) fills the rectangle from (30, 20) to (40, 30).
					canvas.drawRect(i * tileWidth, j * tileHeight, (i + 1) * tileWidth, (j + 1) * tileHeight, tilePaint);
					break;
				case 2:
					tilePaint.setColor(accentColor);
					canvas.drawRect(i * tileWidth, j * tileHeight, (i + 1) * tileWidth, (j + 1) * tileHeight, tilePaint);
					break;
			}
		}
	}
	
	public void init()
	{
		// The two colors are drawn independently, so they can come out the same.
		fillColor = palette[random.nextInt(palette.length)];
		accentColor = palette[random.nextInt(palette.length)];
		
		levelIndex = game.app.stage;
		
		// Stage 3 loads maps/map3.map from the app assets.
		loadMap("maps/map" + levelIndex + ".map");
	}
	
	public void loadMap(String fileName)
	{
		Map<Integer,Trap> map = new HashMap<>();
		List<Entity> list = new ArrayList<>(); 
		try (DataInputStream stream = new DataInputStream(game.getContext().getAssets().open(fileName)))
		{
			// A new grid each load; sprites created by earlier loads are not removed here.
			tileMap = new byte[mapWidth][mapHeight];
			coinsLeft = 0;

			// The file stores tiles row by row with x changing fastest, but the array is indexed
			// [x][y]. A 200 by 40 map takes 8000 bytes before the first record.
			for(int y = 0; y < mapHeight; y++)
			for(int x = 0; x < mapWidth; x++)
			{
				tileMap[x][y] = stream.readByte();
			}

			byte header;

			// Object records follow the tile map until a -1 marker
			while((header = stream.readByte()) != -1)
			{
				// Each record is a type letter followed by its own fields. An unlisted letter
				// reads no fields, so the stream stays in step only if the map uses listed
				// letters.
				Entity entity = null;
				switch(header)
				{
					case 'P':
						// Java evaluates arguments left to right, so the reads follow the file
						// order: x, y, then the byte.
						game.player.spawn(stream.readInt(), stream.readInt(), stream.readByte());
						break;
					case 'F':
						door = new Door(game, stream.readInt(), stream.readInt());
						break;
					case 'C':
						new Coin(game, stream.readInt(), stream.readInt());
						coinsLeft++;
						break;
					case 'O':
						PowerUp pu = new PowerUp(game,stream.readInt(),stream.readInt(),stream.readByte());
						// 'O', 'M' and 'J' records read the same fields and differ only in kind:
						// 2, 1 or the default 0.
						pu.kind = 2;
						break;
					case 'M':
						pu = new PowerUp(game,stream.readInt(),stream.readInt(),stream.readByte());
						pu.kind = 1;
						break;
					case 'J':
						new PowerUp(game, stream.readInt(), stream.readInt(),stream.readByte());
						break;
					case 'S':
						new StartDoor(game, stream.readInt(), stream.readInt());
						break;
					case 'E':
						new Enemy(game, stream.readInt(), stream.readInt(),stream.readByte());
						break;
					case 'T':
						new Bomb(game, stream.readInt(), stream.readInt());
						break;
					case 'R':
						new RedEnemy(game, stream.readInt(), stream.readInt(),stream.readByte());
						break;
					case 'Y':
						new YellowEnemy(game, stream.readInt(), stream.readInt(),stream.readByte());
						break;
					case 'U':
						new PurpleEnemy(game, stream.readInt(), stream.readInt(),stream.readByte());
						break;
					case 'G':
						new GrayEnemy(game, stream.readInt(), stream.readInt(),stream.readByte());
						break;
					case 'B':
						entity = new WallBreaker(game,stream);
						break;
					case 'A':
						// Traps are keyed by kind rather than put in list; a later trap with the
						// same kind replaces the earlier one.
						Trap trap = new Trap(game,stream);
						map.put(trap.kind,trap);
						break;
					case 'e':
						entity = new Spike(game,stream);
						break;
					case 'c':
						entity = new WallMaker(game,stream);
						break;
					case '0':
						entity = new ScatterLauncher(game,stream);
						break;
					case 'r':
						entity = new RandomLauncher(game,stream);
						break;
					case 'p':
						entity = new AimedLauncher(game,stream);
						break;
					case 't':
						entity = new HiddenTrigger(game, stream);
						break;
					case 'y':
						new YellowEnemyShooter(game, stream.readInt(), stream.readInt(), stream.readByte());
						break;
				}
				
				if(entity != null)
					list.add(entity);
			}
			
		}
		catch(IOException e)
		{
			// A read error, or end of file before the -1 marker, is only printed; what was read
			// stays, and the linking below still runs.
			e.printStackTrace(); 
		}
		
		for(Entity entity:list)
		{
			// This runs after all records, so a child may come before its trap in the file. Each
			// child's parentID must be a key in map, or get returns null here.
			map.get(entity.parentID).children.add(entity);
		}
	}
}
