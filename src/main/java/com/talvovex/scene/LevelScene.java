/*
 * Runs one playable level: it builds a parallax background, layered world entities and a HUD,
 * turns a TMX map into collision rectangles, checkpoints, fruit spawn data, hazards and dinosaurs,
 * and then runs the per-frame game loop. Map objects move from full lists, sorted by x, into
 * "upcoming" lists, and then into "passed" lists once the player's right edge reaches them;
 * collisions are tested mainly against passed objects. The world scrolls by shifting worldLayer
 * left by speed times delta, and the front and hud tile layers copy its position. onPlayerDied
 * spends a life and then either restarts from checkpoints.get(0) or shows a ResultScreen. The
 * first touch release starts the run, and later touch-downs jump.
 */
package com.talvovex.scene;

import static com.talvovex.core.GameTextures.fireLight;
import static com.talvovex.core.GameTextures.iconLife;
import static com.talvovex.core.GameTextures.iconScore;
import static com.talvovex.core.GameTextures.progressBarBack;
import static com.talvovex.core.GameTextures.progressBarCover;
import static com.talvovex.core.GameTextures.progressBarPlayer;
import static com.talvovex.core.GameTextures.smokeTerrain;
import static com.talvovex.core.GameTextures.strokeFont25;
import static com.talvovex.core.GameTextures.strokeFont42;
import static com.talvovex.core.GameTextures.tileSets;
import static com.talvovex.core.GameTextures.waterBackground;
import static com.talvovex.core.GameConfig.CURRENT_LEVEL;
import static com.talvovex.core.GameConfig.CURRENT_SCALE;
import static com.talvovex.core.GameConfig.GAME_ACTIVITY;
import static com.talvovex.core.GameConfig.LEVELS;
import static com.talvovex.core.GameConfig.MAIN_CAMERA;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.ListIterator;

import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.background.AutoParallaxBackground;
import org.andengine.entity.scene.background.ParallaxBackground;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.tmx.TMXLayer;
import org.andengine.extension.tmx.TMXLoader;
import org.andengine.extension.tmx.TMXObject;
import org.andengine.extension.tmx.TMXObjectGroup;
import org.andengine.extension.tmx.TMXObjectProperty;
import org.andengine.extension.tmx.TMXTiledMap;
import org.andengine.extension.tmx.util.exception.TMXLoadException;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;

import com.talvovex.core.AdManager;
import com.talvovex.core.AlignedText;
import com.talvovex.core.AudioManager;
import com.talvovex.core.BlendSprite;
import com.talvovex.core.FloatClamp;
import com.talvovex.core.GameConfig;
import com.talvovex.core.GameLog;
import com.talvovex.core.GamePrefs;
import com.talvovex.core.GameTextures;
import com.talvovex.core.PulseButtonSprite;
import com.talvovex.entity.Dinosaur;
import com.talvovex.entity.Dinosaur.DinoType;
import com.talvovex.entity.Fruit;
import com.talvovex.entity.Fruit.FruitData;
import com.talvovex.entity.Fruit.FruitType;
import com.talvovex.entity.Hazard;
import com.talvovex.entity.Checkpoint;
import com.talvovex.entity.Level;
import com.talvovex.entity.LevelZone;
import com.talvovex.entity.PlayerSprite;
import com.talvovex.parallax.ParallaxLayer;
import com.talvovex.parallax.ParallaxLayer.Segment;

public class LevelScene extends GameScene {

	/**
	 * Keyed by Level; loadLevel checks it before loading a map from assets.
	 */
	protected static HashMap<Level, TMXTiledMap> tiledMapCache = new HashMap<Level, TMXTiledMap>();

	/**
	 * Map most recently used by loadLevel; its layers are re-parented into worldLayer, frontLayer
	 * and hudLayer.
	 */
	protected TMXTiledMap tiledMap;

	/**
	 * Full per-type lists, each sorted by x after loading. They are the source for rebuilding the
	 * upcoming lists on restart, and they are trimmed only when a checkpoint is passed. pointItems
	 * is also trimmed on restart.
	 */
	protected LinkedList<Rectangle> groundRects = new LinkedList<Rectangle>();
	protected LinkedList<Rectangle> hazardRects = new LinkedList<Rectangle>();
	protected LinkedList<Checkpoint> checkpoints = new LinkedList<Checkpoint>();
	protected LinkedList<FruitData> pointItems = new LinkedList<FruitData>();
	protected LinkedList<Hazard> obstacles = new LinkedList<Hazard>();
	protected LinkedList<Dinosaur> dinos = new LinkedList<Dinosaur>();

	/**
	 * Ground and hazard rectangles the player's right edge has reached; they are collision-tested
	 * each frame and dropped once more than 300 px behind the player.
	 */
	protected LinkedList<Rectangle> passedGroundRects = new LinkedList<Rectangle>();
	protected LinkedList<Rectangle> passedHazardRects = new LinkedList<Rectangle>();

	/**
	 * Live Fruit sprites obtained from fruitPool. They are spawned 700 px ahead of the player and
	 * removed when collected or left 300 px behind.
	 */
	protected LinkedList<Fruit> collectibles = new LinkedList<Fruit>();
	protected LinkedList<Hazard> passedObstacles = new LinkedList<Hazard>();
	protected LinkedList<Dinosaur> passedDinos = new LinkedList<Dinosaur>();

	/**
	 * Objects not yet reached, kept in x order so streamObjects only needs to look at the head of
	 * each list.
	 */
	protected LinkedList<Rectangle> upcomingGroundRects = new LinkedList<Rectangle>();
	protected LinkedList<Rectangle> upcomingHazardRects = new LinkedList<Rectangle>();
	protected LinkedList<FruitData> upcomingPoints = new LinkedList<FruitData>();
	protected LinkedList<Hazard> upcomingObstacles = new LinkedList<Hazard>();
	protected LinkedList<Dinosaur> upcomingDinos = new LinkedList<Dinosaur>();

	/**
	 * obtain(data) hands out the Fruit sprite shown for a FruitData; reset() is called on sprites
	 * that are cleared or left behind.
	 */
	protected Fruit.FruitPool fruitPool = new Fruit.FruitPool();

	/**
	 * Starts false. When true, pruned ground, hazard, fruit and dinosaur objects are also detached
	 * from the scene, passed hazards are detached instead of dropped from their list, and
	 * left-behind fruit is removed from pointItems.
	 */
	protected boolean removeOnPass = false;

	/**
	 * Lets onEnter place the ad only on the first entry and hide it on every later entry.
	 */
	protected boolean firstShow = true;

	protected AutoParallaxBackground parallaxBackground;
	protected Entity worldLayer;
	protected PlayerSprite player;
	protected Entity frontLayer, hudLayer;
	protected ParallaxLayer waterLayer;

	/**
	 * gameOver blocks touch input after death or win until restartFromCheckpoint clears it.
	 * canJump is true while waiting for the first touch release; scrolling and player collisions
	 * run only while it is false.
	 */
	protected boolean gameOver;
	protected boolean canJump;
	/**
	 * pendingScore is drained into score gradually by tickPendingScore. bonusLives means lives
	 * currently shows the shared extra-lives pool, and infiniteLives means deaths cost nothing.
	 */
	protected int lives, score;
	protected int pendingScore;
	protected boolean bonusLives;
	protected boolean infiniteLives;
	/**
	 * retryCount counts deaths in this scene. wasHit is set by any hit and cleared when a life is
	 * spent.
	 */
	protected int retryCount;
	protected boolean wasHit;
	/**
	 * levelWidth is the map width in pixels, used as the progress-bar denominator. pointTotal sums
	 * the fruit points of every loaded map.
	 */
	protected int levelWidth, pointTotal;

	protected Entity hudContainer;
	protected AlignedText missionText, levelNumberText;
	protected Sprite livesIcon;
	protected Text livesText;
	protected Sprite scoreIcon;
	protected Text scoreText;
	protected Sprite progressFill;
	protected Sprite progressMarker;
	protected PulseButtonSprite pauseButton;

	/**
	 * Creates an empty scene with no layers, HUD or map.
	 */
	protected LevelScene() {
	}

	/**
	 * CURRENT_LEVEL is read instead of the parameter by the lives branches, loadLevel and
	 * updateHud, so it must be assigned before any of them run.
	 */
	public LevelScene(Level level) {
		final VertexBufferObjectManager vertexBufferObjectManager = GAME_ACTIVITY
				.getVertexBufferObjectManager();

		// Have to set this at top
		CURRENT_LEVEL = level;

		parallaxBackground = new AutoParallaxBackground(0, 0, 0, 1);
		ITextureRegion[] backgrounds = level.getZone().getRegions();
		float[] factors = level.getZone().getParallaxFactors();
		// Only the first background layer is a BlendSprite; later ones are plain sprites. factors
		// must have at least as many entries as backgrounds.
		for (int i = 0; i < backgrounds.length; ++i) {
			if (i == 0) {
				parallaxBackground
						.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(
								factors[i], new BlendSprite(0, 0,
										backgrounds[i],
										vertexBufferObjectManager)));
			} else {
				parallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(
						factors[i], new Sprite(0, 0, backgrounds[i],
								vertexBufferObjectManager)));
			}
		}
		// Attach order is draw order, so each layer below draws over the one attached before it.
		setBackground(parallaxBackground);

		// Attach order is draw order: world, player, front tiles, hud tiles, water layer, then
		// the HUD container last, on top.
		worldLayer = new Entity();
		attachChild(worldLayer);

		player = new PlayerSprite(vertexBufferObjectManager);
		this.attachChild(player);

		frontLayer = new Entity();
		attachChild(frontLayer);

		hudLayer = new Entity();
		attachChild(hudLayer);

		waterLayer = new ParallaxLayer(MAIN_CAMERA, true);
		// Two copies of the same water sprite at y 447, with segment factors 3 and 2, scroll at
		// different rates.
		waterLayer.addSegment(new Segment(3, new Sprite(0, 447,
				waterBackground, vertexBufferObjectManager)));
		waterLayer.addSegment(new Segment(2, new Sprite(0, 447,
				waterBackground, vertexBufferObjectManager)));
		this.attachChild(waterLayer);

		gameOver = false;
		canJump = true;
		score = 0;
		pendingScore = 0;
		bonusLives = false;
		infiniteLives = false;

		// Starting mission levels, unlimited mode and bonus levels all get infiniteLives. In basic
		// mode the lives stored for this level are used. A stored value of 0 or less counts as a
		// fresh level and switches to the extra-lives pool: stored 0 and extra 5 give lives 5 with
		// bonusLives, shown as "0+5".
		if (CURRENT_LEVEL.isMission()) {
			if (CURRENT_LEVEL.getIndex() == 0) {
				// starting level
				lives = 0;
				bonusLives = true;
				infiniteLives = true;
			} else {
				if (!GamePrefs.isUnlimited()) {
					// basic play mode
					// get the lives stored for this level
					lives = GamePrefs.getBasicLives(level.getIndex());
					if (lives <= 0) {
						// fresh level, get bonus
						bonusLives = true;
						lives = GamePrefs.getExtraLives();
					}

				} else {
					// infinite mode
					lives = 0;
					bonusLives = true;
					infiniteLives = true;
				}
			}
		} else {
			// bonus level
			lives = 0;
			bonusLives = true;
			infiniteLives = true;
		}

		retryCount = 0;
		wasHit = false;
		levelWidth = 0;
		pointTotal = 0;

		// Offset 0 also loads the checkpoints, and restartFromCheckpoint at the end of the
		// constructor needs them.
		loadLevel(level, 0);

		hudContainer = new Entity();
		// The HUD container is attached after every map layer, so it draws on top of them; the
		// zone decor goes inside it.
		attachChild(hudContainer);

		level.getZone().getDecor().attachTo(hudContainer, player);

		missionText = new AlignedText(AlignedText.Alignment.TOP_CENTER, 360, 5,
				strokeFont25, 32, GameConfig.MISSION_LABEL, vertexBufferObjectManager);
		if (!CURRENT_LEVEL.isMission()) {
			missionText.setText(GameConfig.BONUS_LABEL);
		}
		hudContainer.attachChild(missionText);
		levelNumberText = new AlignedText(AlignedText.Alignment.TOP_CENTER,
				360, 30, strokeFont42, 42, String.valueOf(CURRENT_LEVEL.getIndex() + 1),
				vertexBufferObjectManager);
		hudContainer.attachChild(levelNumberText);
		livesIcon = new Sprite(0, 5, iconLife, vertexBufferObjectManager);
		hudContainer.attachChild(livesIcon);
		// Text capacity is 10 characters, enough for labels like "0+5" and "3+12".
		livesText = new Text(50, 20, strokeFont25, String.valueOf(lives), 10,
				vertexBufferObjectManager);
		livesText.setColor(new Color(1, 1, 1));
		scoreIcon = new Sprite(150, 5, iconScore, vertexBufferObjectManager);
		hudContainer.attachChild(scoreIcon);
		scoreText = new Text(200, 20, strokeFont25, String.valueOf(score), 10,
				vertexBufferObjectManager);
		scoreText.setColor(new Color(1, 1, 1));
		hudContainer.attachChild(scoreText);
		// livesText is attached after the score nodes, so it draws above them.
		hudContainer.attachChild(livesText);
		final Sprite progressBackground = new Sprite(480, 15, progressBarBack,
				vertexBufferObjectManager);
		// With the scale centre at x 0, setScaleX in updateHud grows the fill from its left edge.
		progressFill = new Sprite(2, 5, GameTextures.progressBar, vertexBufferObjectManager);
		progressFill.setScaleCenterX(0);
		progressBackground.attachChild(progressFill);
		progressBackground.attachChild(new Sprite(-3, 0, progressBarCover,
				vertexBufferObjectManager));

		progressMarker = new Sprite(0, -10, progressBarPlayer,
				vertexBufferObjectManager);
		progressBackground.attachChild(progressMarker);
		hudContainer.attachChild(progressBackground);
		pauseButton = new PulseButtonSprite(0, 420, GameTextures.pauseButton,
				vertexBufferObjectManager);
		pauseButton.setOnClickListener(new LevelPauseClickListener(this));
		hudContainer.attachChild(pauseButton);
		registerTouchArea(pauseButton);
		// restartFromCheckpoint positions the world, streams the first objects and refreshes the
		// HUD again.
		updateHud();
		restartFromCheckpoint();
	}

	/**
	 * Forces tileSets[index] as the only tile set for the map. On TMXLoadException it logs the
	 * error and returns null.
	 */
	protected static TMXTiledMap loadMap(String path, int index) {
		TMXTiledMap tiledMap = null;
		try {
			TMXLoader loader = new TMXLoader(GAME_ACTIVITY.getAssets(),
					GAME_ACTIVITY.getEngine().getTextureManager(),
					TextureOptions.BILINEAR_PREMULTIPLYALPHA,
					GAME_ACTIVITY.getVertexBufferObjectManager());

			loader.setSingleTileSet(tileSets[index]);

			tiledMap = loader.loadFromAsset(path);
		} catch (TMXLoadException e) {
			GameLog.logError(e.toString());
		}

		return tiledMap;
	}

	/**
	 * Shows a SplashScene immediately, then hands the level to a DelayThread.
	 */
	public static void startLevel(Level level) {
		SceneManager.setScene(new SplashScene());
		new DelayThread(level).start();
	}

	@Override
	public void onEnter() {
		pauseButton.setVisible(true);

		if (CURRENT_LEVEL.getZone() == LevelZone.OUTSIDE) {
			AudioManager.playMusic(AudioManager.winterMusic);
		} else {
			AudioManager.playMusic(AudioManager.springMusic);
		}

		// The first entry places the bottom ad; later entries, such as returning from a child
		// scene, hide it.
		if (firstShow) {
			firstShow = false;
			AdManager.placeAdBottomCenter();
		} else {
			AdManager.hideAd();
		}

	}

	/**
	 * Moves up to 300 points per second from pendingScore into score and enlarges the score text
	 * by pending/80, capped at 0.5. Example: pending 100 and 0.1 s move 30 points, leaving 70, and
	 * the scale becomes min(0.875, 0.5) + 1 = 1.5. With steps under 1/300 s the amount truncates
	 * to 0.
	 */
	protected void tickPendingScore(float passedSeconds) {
		if (pendingScore > 0) {
			int amount = (int) (300 * passedSeconds);
			if (amount > pendingScore) {
				amount = pendingScore;
			}
			score += amount;
			pendingScore -= amount;
			float extraScale = (float) pendingScore / 80;
			if (extraScale > 0.5f) {
				extraScale = 0.5f;
			}
			scoreText.setScale(extraScale + 1);
		}
	}

	/**
	 * Every map object is shifted right by offsetX; checkpoints load only when offsetX is 0. The
	 * map needs at least six object groups, read by index: 0 ground, 1 hazard rects and fire
	 * lights, 2 checkpoints, 3 fruit, 4 hazards, 5 dinosaurs.
	 */
	protected void loadLevel(Level level, int offsetX) {
		final VertexBufferObjectManager vertexBufferObjectManager = GAME_ACTIVITY
				.getVertexBufferObjectManager();

		String mapPath = level.getMapPath();

		// On a cache miss the map is loaded from assets, using the zone's tile set.
		tiledMap = tiledMapCache.get(level);
		if (tiledMap == null) {
			tiledMap = loadMap(mapPath, level.getZone().getTileSetIndex());
		}
		levelWidth = tiledMap.getTileColumns() * tiledMap.getTileWidth();

		// Each TMX layer is detached from the map and re-parented by its "front" or "hud"
		// property. Front layers draw over the player, hud layers follow the camera's Y, and
		// everything else goes under worldLayer.
		for (TMXLayer layer : tiledMap.getTMXLayers()) {
			layer
					.setIgnoreGlobalTileID(CURRENT_LEVEL.getZone()
							.getIgnoreGlobalTileId());
			layer.submit();
			layer.setX(offsetX);
			layer.detachSelf();

			if (layer.getTMXLayerProperties().containsTMXProperty("front",
					"true")) {
				frontLayer.attachChild(layer);
			} else if (layer.getTMXLayerProperties().containsTMXProperty("hud",
					"true")) {
				hudLayer.attachChild(layer);
			} else {
				worldLayer.attachChild(layer);
			}
		}

		EntityXComparator xComparator = new EntityXComparator(this);
		FruitDataXComparator fruitXComparator = new FruitDataXComparator(this);

		ArrayList<TMXObjectGroup> objectGroups = tiledMap.getTMXObjectGroups();
		// ground
		for (TMXObject groundObject : objectGroups.get(0).getTMXObjects()) {
			Rectangle ground = new Rectangle(
					groundObject.getX() + offsetX,
					groundObject.getY(),
					groundObject.getWidth(),
					groundObject.getHeight(),
					vertexBufferObjectManager);
			// Ground rectangles are invisible collision shapes; the alpha of 0.2 shows only if
			// they are made visible.
			ground.setAlpha(0.2f);
			ground.setVisible(false);
			worldLayer.attachChild(ground);
			groundRects.add(ground);
		}
		Collections.sort(groundRects, xComparator);

		for (TMXObject other : objectGroups.get(1).getTMXObjects()) {
			// Objects named "fire" (any case) become animated light sprites with no collision. Any
			// other object, including one with a null name, becomes a hazard rectangle.
			if (other.getName() != null
					&& other.getName().equalsIgnoreCase("fire")) {
				AnimatedSprite fireLightSprite = new AnimatedSprite(
						other.getX() + offsetX + other.getWidth() / 2,
						other.getY(), fireLight, vertexBufferObjectManager);
				fireLightSprite.setCullingEnabled(true);
				fireLightSprite.animate(200);
				worldLayer.attachChild(fireLightSprite);
			} else {
				Rectangle hazard = new Rectangle(
						other.getX() + offsetX,
						other.getY(),
						other.getWidth(),
						other.getHeight(),
						vertexBufferObjectManager);
				hazard.setAlpha(0.2f);
				hazard.setVisible(false);
				worldLayer.attachChild(hazard);
				hazardRects.add(hazard);
			}
		}
		Collections.sort(hazardRects, xComparator);

		if (offsetX == 0) {
			for (TMXObject checkpoint : objectGroups.get(2).getTMXObjects()) {
				Checkpoint newCheckpoint = new Checkpoint(
						checkpoint.getX() + offsetX,
						checkpoint.getY(),
						checkpoint.getWidth(),
						checkpoint.getHeight(),
						vertexBufferObjectManager);
				worldLayer.attachChild(newCheckpoint);
				checkpoints.add(newCheckpoint);
			}
			// Sorting puts the level-end box on the checkpoint with the largest x.
			Collections.sort(checkpoints, xComparator);
			// Group 2 needs at least one checkpoint, since getLast here and get(0) on restart
			// throw on an empty list. The final mission level's last checkpoint gets the game-end
			// box, on every other level it gets the level-end box.
			if (CURRENT_LEVEL.isMission()
					&& CURRENT_LEVEL.getIndex() == LEVELS.length - 1) {
				checkpoints.getLast().useGameEndBox();
			} else {
				checkpoints.getLast().useLevelEndBox();
			}
		}

		for (TMXObject pointItem : objectGroups.get(3).getTMXObjects()) {
			// Fruit is stored as spawn data at the object's centre, and its sprite is created
			// later by streamObjects.
			pointItems
					.add(new FruitData(
							FruitType.fromName(pointItem.getName()),
							pointItem.getX() + offsetX + pointItem.getWidth()
									/ 2,
							pointItem.getY() + pointItem.getHeight() / 2,
							pointItem.getTMXObjectProperties()));
			// A missing "point" property, or one that fails to parse, leaves -1, which counts as
			// 10. Example: "25" adds 25 and "abc" adds 10; an explicit "-1" also counts as 10.
			int point = -1;
			for (TMXObjectProperty prop : pointItem.getTMXObjectProperties()) {
				if (prop.getName().equalsIgnoreCase("point")) {
					try {
						point = Integer.parseInt(prop.getValue());
					} catch (Exception e) {
					}
					break;
				}
			}
			pointTotal += point == -1 ? 10 : point;
		}
		Collections.sort(pointItems, fruitXComparator);

		for (TMXObject hazardObject : objectGroups.get(4).getTMXObjects()) {
			// Hazards are anchored at their horizontal centre and bottom edge, while dinosaurs use
			// their left edge and bottom edge.
			Hazard hazard = new Hazard(
					hazardObject.getX() + offsetX + hazardObject.getWidth() / 2,
					hazardObject.getY() + hazardObject.getHeight(),
					vertexBufferObjectManager, Hazard.HazardType
							.fromName(hazardObject.getName()),
					hazardObject.getTMXObjectProperties());
			worldLayer.attachChild(hazard);
			obstacles.add(hazard);
		}
		Collections.sort(obstacles, xComparator);

		for (TMXObject dinoObject : objectGroups.get(5).getTMXObjects()) {
			Dinosaur dino = new Dinosaur(
					dinoObject.getX() + offsetX,
					dinoObject.getY() + dinoObject.getHeight(),
					vertexBufferObjectManager, DinoType.fromName(dinoObject
							.getName()), dinoObject.getTMXObjectProperties());
			worldLayer.attachChild(dino);
			dinos.add(dino);
		}
		Collections.sort(dinos, xComparator);
	}

	@Override
	public boolean onBackPressed() {
		// The message depends on mode: the starting level, an unlimited-lives run or otherwise.
		// ContinueClickListener receives this scene.
		DialogHelper.showDialog(GameConfig.BACK_LABEL,
				CURRENT_LEVEL.isMission()
						&& CURRENT_LEVEL.getIndex() == 0 ? GameConfig.LEAVE_STARTING_LEVEL_MESSAGE
						: infiniteLives ? GameConfig.LOSE_UNLIMITED_MESSAGE
								: GameConfig.LOSE_POINTS_MESSAGE,
				new ContinueClickListener(this));
		// Returning true marks the back press as handled.
		return true;
	}

	@Override
	public void onResume() {
		// Opens the settings panel only when no child scene is open. A child scene stops the game
		// loop in onManagedUpdate.
		if (!hasChildScene()) {
			hudContainer.setY(0);
			pauseButton.setVisible(false);
			SceneManager.showChildScene(this, new SettingsPanel());
		}
	}

	/**
	 * checkpoints.get(0) is always the latest checkpoint reached, because passing checkpoint 1
	 * removes index 0. The world is scrolled so the checkpoint's x sits at the screen's left edge.
	 */
	protected void restartFromCheckpoint() {
		Checkpoint lastCheckpoint = checkpoints.get(0);
		final float worldX = lastCheckpoint.getX();
		worldLayer.setX(-worldX);
		frontLayer.setPosition(worldLayer);
		hudLayer.setPosition(worldLayer);
		player.resetAt(lastCheckpoint.getHitboxWidth(), lastCheckpoint
				.getHitboxHeight());
		checkpoints.get(0).onTriggered(progressMarker);

		for (Hazard hazard : obstacles) {
			hazard.resetState();
		}

		for (Dinosaur dino : dinos) {
			dino.resetToStart();
		}

		// Upcoming lists are rebuilt from the full lists, which still hold reached objects.
		// Anything whose right edge lies less than 300 px behind the checkpoint, or ahead of it,
		// comes back, in x order.
		upcomingGroundRects.clear();
		upcomingHazardRects.clear();
		upcomingPoints.clear();
		upcomingObstacles.clear();
		upcomingDinos.clear();

		passedGroundRects.clear();
		passedHazardRects.clear();
		passedObstacles.clear();
		passedDinos.clear();

		// Live fruit sprites are reset and dropped so streamObjects can spawn them again from
		// upcomingPoints.
		for (Fruit item : collectibles) {
			item.reset();
		}
		collectibles.clear();

		// Example: a checkpoint at x 2000 brings back every object whose right edge is beyond
		// 1700.
		for (Rectangle ground : groundRects) {
			if (ground.getX() + ground.getWidth() > worldX - 300) {
				upcomingGroundRects.add(ground);
			}
		}
		for (Rectangle hazard : hazardRects) {
			if (hazard.getX() + hazard.getWidth() > worldX - 300) {
				upcomingHazardRects.add(hazard);
			}
		}
		// Fruit is tested by its centre x. Used or far-behind fruit is removed from pointItems for
		// good, so it never respawns later in this scene.
		for (Iterator<FruitData> iterator = pointItems.iterator(); iterator
				.hasNext();) {
			FruitData item = iterator.next();
			if (item.getX() > worldX - 300 && !item.isUsed()) {
				upcomingPoints.add(item);
			} else {
				iterator.remove();
			}
		}
		for (Hazard obstacle : obstacles) {
			if (obstacle.getX() + obstacle.getHitboxWidth() > worldX - 300) {
				upcomingObstacles.add(obstacle);
			}
		}
		for (Dinosaur dino : dinos) {
			if (dino.getX() + dino.getHitboxWidth() > worldX - 300) {
				upcomingDinos.add(dino);
			}
		}

		// Fills the passed lists and spawns nearby fruit before the first frame, so the player has
		// ground under them at once.
		streamObjects();

		updateHud();

		// Play waits again for the first touch release.
		canJump = true;
		gameOver = false;

		AdManager.placeAdBottomCenter();
		AdManager.showAdWithChance(40);
	}

	/**
	 * Lives text is "beginner" or "infinity" for infinite lives, "0+pool" while spending the extra
	 * pool, and "level+pool" otherwise.
	 */
	protected void updateHud() {
		if (infiniteLives) {
			if (CURRENT_LEVEL.isMission()
					&& CURRENT_LEVEL.getIndex() == 0) {
				livesText.setText(GameConfig.BEGINNER_LABEL);
			} else {
				livesText.setText(GameConfig.INFINITY_LABEL);
			}
		} else {
			if (bonusLives) {
				livesText.setText("0+" + lives);
			} else {
				livesText.setText(lives + "+" + GamePrefs.getExtraLives());
			}
		}
		scoreText.setText(String.valueOf(score));

		// Progress is the scrolled distance over the map width. Example: world x -1600 and width
		// 6400 give 0.25, so the marker sits at 0.25 times the fill width, minus 22 px to centre
		// its icon.
		float progress = -worldLayer.getX() / levelWidth;
		progressFill.setScaleX(progress);
		progressMarker.setX(progress * progressFill.getWidth() - 22);
	}

	/**
	 * Spends one life, saves it, and then restarts or ends the run.
	 */
	protected void onPlayerDied() {
		int extraLives = GamePrefs.getExtraLives();

		++retryCount;

		// Use up a life
		if (!infiniteLives) {
			// In bonus mode the shared extra pool is spent and saved, clamped at 0.
			if (bonusLives) {
				--extraLives;
				wasHit = false;
				if (extraLives <= 0) {
					extraLives = 0;
				}
				GamePrefs.setExtraLives(extraLives);
				lives = extraLives;
			} else {
				// In basic mode the level's own life is spent and saved. At 0 the run moves to the
				// extra pool: lives 1 and pool 3 give 0 saved, bonusLives, and lives 3.
				--lives;
				wasHit = false;
				GamePrefs.saveBasicLives(CURRENT_LEVEL.getIndex(),
						lives);
				if (lives <= 0) {
					lives = 0;
					if (extraLives > 0) {
						bonusLives = true;
						lives = extraLives;
					}
				}
			}
		}

		updateHud();

		// With no lives left the result screen opens, and infiniteLives is set so later calls do
		// not spend lives again. A 0.01 s timer then runs TimerFinishCallback.
		if (lives <= 0 && !infiniteLives) {
			ResultScreen screen = new ResultScreen(
					CURRENT_LEVEL.getIndex(), score);
			SceneManager.showChildScene(this, screen);
			lives = 0;
			infiniteLives = true;

			registerUpdateHandler(new TimerHandler(
					0.01f, new TimerFinishCallback(this)));
		} else {
			// this action also update lives
			restartFromCheckpoint();
		}
	}

	/**
	 * Converts the player's screen x into world x by adding the scroll distance, then moves heads
	 * of the upcoming lists into the passed lists once the player's right edge reaches their left
	 * x.
	 */
	protected void streamObjects() {
		float playerX = (player.getX()
				+ Math.abs(worldLayer.getX()));
		float playerRight = playerX + player.getHitboxWidth();
		while (!upcomingGroundRects.isEmpty()
				&& playerRight >= upcomingGroundRects.getFirst().getX()) {
			passedGroundRects.add(upcomingGroundRects.removeFirst());
		}
		while (!upcomingHazardRects.isEmpty()
				&& playerRight >= upcomingHazardRects.getFirst().getX()) {
			passedHazardRects.add(upcomingHazardRects.removeFirst());
		}
		boolean sortNeeded = false;
		// Fruit is spawned 700 px ahead so it appears before it is reachable. Each spawned item
		// gets z-index 1, and the single sort afterwards draws them above earlier world children.
		while (!upcomingPoints.isEmpty()
				&& playerRight + 700 >= upcomingPoints.getFirst().getX()) {
			FruitData data = upcomingPoints.removeFirst();
			Fruit item = fruitPool.obtain(data);
			if (item.getParent() != worldLayer) {
				item.detachSelf();
				worldLayer.attachChild(item);
			}
			item.setSpawnData(data);
			item.setZIndex(1);
			collectibles.add(item);
			sortNeeded = true;
		}
		if (sortNeeded) {
			worldLayer.sortChildren(false);
		}

		while (!upcomingObstacles.isEmpty()
				&& playerRight >= upcomingObstacles.getFirst().getX()) {
			passedObstacles.add(upcomingObstacles.getFirst());
			upcomingObstacles.removeFirst();
		}
		// Hazards not yet reached can still start early: the head hazard is moved to passed while
		// its checkTrigger sets it triggered, and the loop stops at the first one that does not
		// trigger.
		Hazard hazard = null;
		do {
			if (!upcomingObstacles.isEmpty()) {
				hazard = upcomingObstacles.getFirst();
				hazard.checkTrigger(player, worldLayer);
				if (hazard.isTriggered()) {
					passedObstacles.add(hazard);
					upcomingObstacles.removeFirst();
				} else {
					hazard = null;
				}
			} else {
				hazard = null;
			}
		} while (hazard != null);

		// Dinosaurs only become passed when checkTrigger starts them running, never because the
		// player reached their x.
		Dinosaur dino = null;
		do {
			if (!upcomingDinos.isEmpty()) {
				dino = upcomingDinos.getFirst();
				dino.checkTrigger(player, worldLayer);
				if (dino.isRunning()) {
					passedDinos.add(dino);
					upcomingDinos.removeFirst();
				} else {
					dino = null;
				}
			} else {
				dino = null;
			}
		} while (dino != null);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (!hasChildScene()) {
			pSecondsElapsed = FloatClamp.clampMax(pSecondsElapsed);
			final float delta = pSecondsElapsed * CURRENT_SCALE;
			parallaxBackground
					.setParallaxChangePerSecond(-player.getHorizontalSpeed() * 0.5f);
			waterLayer.setSpeed(-250f);

			// When the player climbs above y 80, the camera moves up so they stay 80 px below its
			// top. Example: y 20 gives camera y -60 to DESIGN_HEIGHT - 60. The HUD and the hud
			// tile layer follow the camera.
			final float CAMERA_TRACK = 80;
			if (player.getY() < CAMERA_TRACK) {
				float camY = (player.getY() - CAMERA_TRACK);

				MAIN_CAMERA.setYMin(camY);
				MAIN_CAMERA.setYMax(camY + GameConfig.DESIGN_HEIGHT);
			} else {
				MAIN_CAMERA.setYMax(GameConfig.DESIGN_HEIGHT);
				MAIN_CAMERA.setYMin(0);
			}
			hudContainer.setY(MAIN_CAMERA.getYMin());
			hudLayer.setY(hudContainer.getY());

			// Scrolling, scoring and player collisions run only after the first touch release.
			if (!canJump) {
				tickPendingScore(delta);
				updateHud();
				worldLayer.setX(worldLayer.getX()
						- delta * player.getHorizontalSpeed());
				frontLayer.setPosition(worldLayer);
				hudLayer.setX(worldLayer.getX());

				PlayerSprite.State state = player.getState();
				// The death and win timers are registered on the engine rather than the scene, and
				// canJump is set so scrolling stops while they wait: 0.5 s to ResumeTimerCallback
				// on death, 1 s to ResultTimerCallback on a win.
				if (state == PlayerSprite.State.DEAD) {
					canJump = true;
					gameOver = true;
					GAME_ACTIVITY
							.getEngine()
							.registerUpdateHandler(
									new TimerHandler(
											0.5f,
											new ResumeTimerCallback(
													this)));
				} else if (state == PlayerSprite.State.WIN) {
					canJump = true;
					gameOver = true;
					GAME_ACTIVITY.getEngine().registerUpdateHandler(
							new TimerHandler(1, new ResultTimerCallback(
									this)));
				} else {
					float playerLeft = player.getX()
							+ Math.abs(worldLayer.getX());
					float playerRight = playerLeft + player.getHitboxWidth();
					float playerY = player.getY();
					float playerFeetY = playerY + player.getHitboxHeight();
					float playerSpeedX = player.getHorizontalSpeed();
					float playerSpeedY = player.getVerticalSpeed();

					// landing stays true unless a colliding passed block gives a side hit or top
					// contact, or the player is moving up into it. When several blocks collide,
					// the last one in list order decides.
					boolean landing = true;
					for (ListIterator<Rectangle> iterator = passedGroundRects
							.listIterator(); iterator.hasNext();) {
						final Rectangle ground = iterator.next();
						if (player.collidesWithShape(ground)) {
							final float groundLeft = ground.getX();
							final float groundRight = groundLeft
									+ ground.getWidth();
							final float groundUpperY = ground.getY();
							final float groundLowerY = groundUpperY
									+ ground.getHeight();
							// A side hit needs the player to overlap the block by more than 30 px
							// at both ends while moving into it. Brushing a corner by less falls
							// through to the landing branches.
							if (playerFeetY - 30 > groundUpperY // cham
																// tren
									&& playerY + 30 < groundLowerY // cham
																// mat
									&& ((playerLeft < groundLeft && playerSpeedX > 0) // dang
																						// di
																						// ve
																						// ben
																						// phai
									|| (playerRight > groundRight && playerSpeedX < 0))) { // dang
																									// di
																									// ve
																									// ben
																									// trai
								player.fallBack();
								AnimatedSprite smoke = new AnimatedSprite(
										playerLeft,
										playerY,
										smokeTerrain,
										GAME_ACTIVITY
												.getVertexBufferObjectManager());
								smoke.animate(100, false,
										new AnimationEndListener(this,
												smoke));
								worldLayer.attachChild(smoke);
								wasHit = true;
								landing = false;
							} else if (playerRight > groundLeft // cham ben
																// phai
									&& playerY < groundUpperY // can ngang
									&& playerSpeedY > 0) {
								// ve vi tri man
								player.setY(groundUpperY
										- player.getHitboxHeight());
								player.stopLanding();
								landing = false;
							} else if (playerFeetY > groundLowerY) { // dang rot
																// xuong
								// ve vi tri man
								player.setY(groundLowerY);
								player.halt();
								landing = true;
							} else { // dang di len
								landing = false;
							}
						}

						// Blocks more than 300 px behind the player's left edge can no longer
						// collide, so they are dropped from the passed list.
						if (playerLeft - 300 > ground.getX()
								+ ground.getWidth()) {
							iterator.remove();
							if (removeOnPass) {
								ground.detachSelf();
							}
						}
					}
					if (landing) {
						player.finishLanding();
					}

					// Hazard rectangles are tested only when no ground block supports the player;
					// the break stops both testing and pruning for this frame.
					if (landing) {
						for (ListIterator<Rectangle> iterator = passedHazardRects
								.listIterator(); iterator.hasNext();) {
							final Rectangle obstacle = iterator.next();
							if (player.collidesWithShape(obstacle)) {
								player.fall();
								wasHit = true;
								break;
							}
							if (playerLeft - 300 > obstacle.getX()
									+ obstacle.getWidth()) {
								iterator.remove();
								if (removeOnPass) {
									obstacle.detachSelf();
								}
							}
						}
					}

					for (ListIterator<Fruit> iterator = collectibles
							.listIterator(); iterator.hasNext();) {
						final Fruit item = iterator.next();
						boolean collected = false;
						if (player.collidesWithEntity(item)) {
							item.collect(player);
							collected = true;
						}
						// With a magnet, active items without energy whose x is at most 200 px
						// past the player's left edge, including any behind, fly to the player
						// over 0.3 s and are collected afterwards.
						if (player.hasMagnet() && item.isActive()
								&& !item.hasEnergy()) {
							float requiredDistance = 200;
							float diffX = item.getX() - playerLeft;
							if (diffX <= requiredDistance) {
								float moveDuration = 0.3f;
								item.collectAfter(player, moveDuration);
								item.registerEntityModifier(new MoveModifier(
										moveDuration, item.getX(),
										playerRight, item.getY(), playerY));
								collected = true;
							}
						}

						// Collected items add to pendingScore and are marked used, so a restart
						// will not respawn them.
						if (collected) {
							pendingScore += item.getPoints();
							item.getSpawnData().markUsed();
							iterator.remove();
						}
						if (playerLeft - 300 > item.getX()
								+ item.getHitboxWidth()) {
							item.reset();
							// A collected item has already been removed; a second remove through
							// the same ListIterator would throw IllegalStateException.
							if (!collected) {
								iterator.remove();
							}
							if (removeOnPass) {
								pointItems.remove(item);
							}
						}
					}

					for (ListIterator<Hazard> iterator = passedObstacles
							.listIterator(); iterator.hasNext();) {
						final Hazard hazard = iterator.next();
						if (player.collidesWithEntity(hazard)) {
							// FIRE burns the player without setting wasHit. PLANT moves the player
							// onto the plant, centred on its hitbox with bottoms aligned, then
							// hides the plant and plays the eat state.
							switch (hazard.getType()) {
							case BOX:
								player.fallBack();
								wasHit = true;
								break;
							case FIRE:
								player.burn();
								break;
							case HOLE:
								player.fall();
								wasHit = true;
								break;
							case PLANT:
								player.setX(hazard.getX()
										- Math.abs(worldLayer.getX())
										+ (hazard.getHitboxWidth() - player
												.getHitboxWidth()) / 2);
								player.setY(hazard.getY()
										+ hazard.getHitboxHeight()
										- player.getHitboxHeight());
								hazard.setVisible(false);
								player.eat();
								wasHit = true;
								break;
							case TRAP:
								player.fallBack();
								wasHit = true;
								break;
							}

							hazard.playHitEffect();
							hazard.finish();
						}

						// Runs every frame, hit or not, so passed hazards keep updating their
						// trigger state.
						hazard.checkTrigger(player, worldLayer);

						if (hazard.isDone() && !removeOnPass) {
							iterator.remove();
						} else {
							if (removeOnPass
									&& playerLeft - 300 > hazard.getX()
											+ hazard.getHitboxWidth()) {
								hazard.detachSelf();
							}
						}
					}

					// Reaching the next checkpoint's right edge makes it the restart point.
					// Everything in the full lists whose right edge is 300 px or more behind is
					// detached and removed; because the lists are sorted by x, the scan stops at
					// the first object still ahead.
					if (checkpoints.size() > 1
							&& playerRight >= checkpoints.get(1)
									.getRightEdge()) {
						checkpoints.get(1).onTriggered(progressMarker);
						checkpoints.remove(0);

						for (ListIterator<Rectangle> iterator = groundRects
								.listIterator(); iterator.hasNext();) {
							Rectangle ground = iterator.next();
							if (ground.getX() + ground.getWidth() > playerLeft - 300) {
								break;
							} else {
								ground.detachSelf();
								iterator.remove();
							}
						}
						for (ListIterator<Rectangle> iterator = hazardRects
								.listIterator(); iterator.hasNext();) {
							Rectangle hazard = iterator.next();
							if (hazard.getX() + hazard.getWidth() > playerLeft - 300) {
								break;
							} else {
								hazard.detachSelf();
								iterator.remove();
							}
						}
						for (ListIterator<Hazard> iterator = obstacles
								.listIterator(); iterator.hasNext();) {
							Hazard hazard = iterator.next();
							if (hazard.getX() + hazard.getHitboxWidth() > playerLeft - 300) {
								break;
							} else {
								hazard.detachSelf();
								iterator.remove();
							}
						}
						for (ListIterator<Dinosaur> iterator = dinos
								.listIterator(); iterator.hasNext();) {
							final Dinosaur dino = iterator.next();
							if (dino.getX() + dino.getHitboxWidth() > playerLeft - 300) {
								break;
							} else {
								dino.detachSelf();
								iterator.remove();
							}
						}

						// Only the last checkpoint remains, which loadLevel gave the end box, so
						// the level is won. Example: with 3 checkpoints, reaching the third leaves
						// size 1.
						if (checkpoints.size() == 1) {
							player.win();
						}
					}

					streamObjects();
				}
			}

			// Dinosaurs update whenever the player is not IDLE, including after death or a win
			// while their timers wait.
			if (player.getState() != PlayerSprite.State.IDLE) {
				for (ListIterator<Dinosaur> iterator = passedDinos
						.listIterator(); iterator.hasNext();) {
					final Dinosaur dino = iterator.next();
					if (!dino.isDead()) {
						boolean landing = true;
						for (Rectangle ground : groundRects) {
							final float groundLeft = ground.getX();
							final float groundRight = groundLeft
									+ ground.getWidth();
							final float dinoWidth = dino.getHitboxWidth();
							final float dinoRight = dino.getX() + dinoWidth;
							final float worldX = -worldLayer.getX();

							// A ground block is tested only when it lies within the visible span
							// widened by one dinosaur width on each side. The full groundRects
							// list is used, not just the passed one.
							if (groundLeft - dinoWidth <= GameConfig.DESIGN_WIDTH + worldX
									&& groundRight + dinoWidth >= worldX) {
								if (dino.collidesWithShape(ground)) {
									// A dinosaur past a block's right edge, with its feet more
									// than 30 px below the block's top, has run into that side: it
									// is pushed out to the right edge and knocked back.
									if (dinoRight > groundRight
											&& dino.getY()
													+ dino.getHitboxHeight()
													- 30 > ground
													.getY()) {
										dino.setX(groundRight);
										dino.fallBack();
										landing = false;
										break;
									} else {
										dino.setY(ground.getY()
												- dino.getHitboxHeight());
										dino.startRunLeft();
										landing = false;
									}
								}
							}
						}
						if (landing) {
							dino.startLanding();
						}

						// The label lets one hit on a hazard rectangle end the search as soon as
						// the dinosaur falls.
						hazardCheck: {
							if (landing) {
								for (Iterator<Rectangle> hazardIterator = hazardRects
										.iterator(); hazardIterator.hasNext();) {
									Rectangle hazard = hazardIterator.next();
									if (dino.collidesWithShape(hazard)) {
										dino.fall();
										break hazardCheck;
									}
								}
							}
						}

						// Only a dinosaur that has not landed can hit the player. DINO1 and DINO2
						// zombify the player, other types knock them back, and land() then stops
						// further hits.
						if (!dino.isLanded() && player.collidesWithEntity(dino)) {
							switch (dino.getDinoType()) {
							case DINO1:
							case DINO2:
								player.zombify();
								break;
							default:
								player.fallBack();
								break;
							}
							wasHit = true;
							dino.land();
						}
					}

					dino.checkTrigger(player, worldLayer);

					if (dino.isDead()) {
						iterator.remove();
						if (removeOnPass) {
							dino.detachSelf();
						}
					}
				}
			}

		}
	}

	@Override
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		// The superclass handles touch areas such as the pause button first; a consumed touch
		// never reaches the player.
		boolean consumed = super.onSceneTouchEvent(pSceneTouchEvent);
		if (!gameOver && !hasChildScene() && !consumed) {
			// Only a release while canJump is set starts the run. Any press that does not take
			// that branch goes to player.jump().
			if (canJump && pSceneTouchEvent.isActionUp()) {
				canJump = false;
				player.startRunning();
				AdManager.hideAd();
			} else if (pSceneTouchEvent.isActionDown()) {
				player.jump();
			}
		}
		return consumed;
	}
}
