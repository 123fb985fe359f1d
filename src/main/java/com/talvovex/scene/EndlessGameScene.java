package com.talvovex.scene;

import java.util.LinkedList;
import java.util.ListIterator;
import java.util.Random;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.background.AutoParallaxBackground;
import org.andengine.entity.scene.background.ParallaxBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.tmx.TMXLayer;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;

import com.talvovex.core.AlignedText;
import com.talvovex.core.BlendSprite;
import com.talvovex.core.GameConfig;
import com.talvovex.core.GameTextures;
import com.talvovex.core.PulseButtonSprite;
import com.talvovex.entity.Dinosaur;
import com.talvovex.entity.Fruit;
import com.talvovex.entity.Hazard;
import com.talvovex.entity.Checkpoint;
import com.talvovex.entity.Level;
import com.talvovex.entity.PlayerSprite;
import com.talvovex.parallax.ParallaxLayer;

/**
 * Endless run built by appending map segments end to end; the next segment always starts at
 * nextSegmentX.
 */
public class EndlessGameScene extends LevelScene
{
    private static final int NO_MAP = -1;

    /**
     * Seeded from the clock, so each run can pick different maps.
     */
    private static final Random random = new Random(System.currentTimeMillis());

    /**
     * Layers of earlier segments, kept so they can be detached once they are far behind the
     * player.
     */
    protected LinkedList<TMXLayer> layers = new LinkedList<TMXLayer>();

    protected int mapIndex;

    protected Level pendingMap;
    /**
     * Running sum of segment widths in pixels, where each segment adds its columns times its tile
     * width; the x where the next segment loads.
     */
    protected int nextSegmentX;

    /**
     * Set when the loaded segment needs the background rebuilt; cleared once the rebuild happens.
     */
    protected boolean needsRebuild;

    /**
     * Even phases load a themed map and queue a cave; odd phases load a cave and pick the next
     * themed map.
     */
    protected int phase;

    public EndlessGameScene()
    {
        final VertexBufferObjectManager vbo = GameConfig.GAME_ACTIVITY
                .getVertexBufferObjectManager();

        this.mapIndex = random.nextInt(2);

        GameConfig.CURRENT_LEVEL = GameConfig.ENDLESS_LEVELS[mapIndex];

        this.pendingMap = null;
        this.nextSegmentX = 0;
        // Starts true so the first segment's background is built on the first switch-in.
        this.needsRebuild = true;
        this.phase = 0;

        this.removeOnPass = true;

        this.parallaxBackground = new AutoParallaxBackground(0f, 0f, 0f, 1.0f);
        setBackground(this.parallaxBackground);

        this.worldLayer = new Entity();
        attachChild(this.worldLayer);

        this.player = new PlayerSprite(vbo);
        attachChild(this.player);

        this.frontLayer = new Entity();
        attachChild(this.frontLayer);

        this.hudLayer = new Entity();
        attachChild(this.hudLayer);

        // Initialize the water layer.
        this.waterLayer = new ParallaxLayer(GameConfig.MAIN_CAMERA, true);
        this.waterLayer.addSegment(new ParallaxLayer.Segment(3,
                new Sprite(0, 447f, GameTextures.waterBackground, vbo)));
        this.waterLayer.addSegment(new ParallaxLayer.Segment(2,
                new Sprite(0, 447f, GameTextures.waterBackground, vbo)));
        attachChild(this.waterLayer);

        // Initialize properties.
        this.gameOver = false;
        this.canJump = true;
        this.score = 0;
        this.pendingScore = 0;
        this.bonusLives = false;
        this.infiniteLives = false;
        this.lives = 1;
        this.wasHit = false;
        this.levelWidth = 0;

        // Must come before restartFromCheckpoint, which reads checkpoints.get(0) and needs at
        // least one checkpoint.
        loadNextSegment();

        // HUD container.
        this.hudContainer = new Entity();
        attachChild(this.hudContainer);

        // Text.
        this.missionText = new AlignedText(AlignedText.Alignment.TOP_CENTER, 360f, 0f,
                GameTextures.strokeFont42, 52, GameConfig.ENDLESS_LABEL, vbo);
        this.hudContainer.attachChild(this.missionText);

        // Score and text.
        this.scoreIcon = new Sprite(0, 5, GameTextures.iconScore, vbo);
        this.hudContainer.attachChild(this.scoreIcon);
        this.scoreText = new Text(55, 20, GameTextures.strokeFont25,
                String.valueOf(this.score), 10, vbo);
        this.scoreText.setColor(new Color(1f, 1f, 1f));
        this.hudContainer.attachChild(this.scoreText);

        // Buttons
        this.pauseButton = new PulseButtonSprite(0, 420f,
                GameTextures.pauseButton, vbo);
        this.pauseButton.setOnClickListener(new PauseClickListener(this));
        this.hudContainer.attachChild(this.pauseButton);
        this.registerTouchArea(this.pauseButton);

        // Update HUD
        updateHud();

        // Initialize the game.
        restartFromCheckpoint();
    }

    public static void startEndless()
    {
        // A splash scene covers the wait while maps load on another thread; MapLoaderThread
        // switches to the game when done.
        SceneManager.setScene(new SplashScene());

        // Cache maps in other thread.
        new MapLoaderThread().start();
    }

    public static void clearMapCache()
    {
        // This cache is shared and static; after clearing, a new EndlessGameScene cannot size
        // segments until MapLoaderThread refills it.
        tiledMapCache.clear();
    }

    @Override
    public boolean onBackPressed()
    {
        // Back always asks first; only the confirm button leaves, and that discards the run.
        DialogHelper.showDialog(GameConfig.BACK_LABEL,
                GameConfig.LOSE_POINTS_MESSAGE,

                new QuitConfirmListener(this));

        return true;
    }

    /**
     * Loads the next map at x = nextSegmentX, advances the phase cycle, and queues the segment's
     * objects into the upcoming lists.
     */
    protected void loadNextSegment()
    {
        // Remember existing layers.
        if (this.tiledMap != null)
        {
            // Layers loaded so far are tracked so onManagedUpdate can detach them once the player
            // has passed them.
            for (TMXLayer layer : this.tiledMap.getTMXLayers())
                layers.add(layer);
        }

        // Clear old lists
        this.groundRects.clear();
        this.hazardRects.clear();
        this.obstacles.clear();
        this.dinos.clear();
        this.pointItems.clear();

        // Pick the map for this segment.
        if (this.mapIndex != NO_MAP)
        {
            // When mapIndex is NO_MAP the cave map is chosen, so themed maps and caves alternate.
            this.pendingMap = GameConfig.ENDLESS_LEVELS[this.mapIndex];
        }
        else
        {
            this.pendingMap = GameConfig.CAVE_LEVEL;
        }

        // Load Tiled Map at nextSegmentX.
        loadLevel(this.pendingMap, this.nextSegmentX);

        // Move nextSegmentX past this segment.
        // The cache must already hold this map. For example, 40 columns of 32 px add 1280 to
        // nextSegmentX.
        int mapW = tiledMapCache.get(this.pendingMap).getTileColumns();
        int tileW = tiledMapCache.get(this.pendingMap).getTileWidth();
        this.nextSegmentX += mapW * tileW;

        // Next map index.
        if (this.phase % 2 == 0)
        {
            // Even phase: a themed map was just loaded, so a cave comes next.
            this.mapIndex = NO_MAP;

            // Next phase
            this.phase += 1;
        }
        else
        {
            // Odd phase: a cave was just loaded. Cases 1 to 13 pick progressively later maps, and
            // case 13 loops back to phase 2.
            switch (this.phase)
            {
            case 1:
                // mapIndex was set to NO_MAP (-1) in phase 0, so this yields 2.
                this.mapIndex = 1 - this.mapIndex;

                // Next phase
                this.phase = 2;
                break;
            case 3:
                this.mapIndex = random.nextInt(2) + 2;

                // Next phase
                this.phase = 4;
                break;
            case 5:
                this.mapIndex = random.nextInt(2) + 2;

                // Next phase
                this.phase = 6;
                break;
            case 7:
                // nextInt(1) always returns 0, so this always picks map 5.
                this.mapIndex = random.nextInt(1) + 5;

                // Next phase
                this.phase = 8;
                break;
            case 9:
                this.mapIndex = random.nextInt(1) + 5;

                // Next phase
                this.phase = 10;
                break;
            case 11:
                this.mapIndex = random.nextInt(2) + 7;

                // Next phase
                this.phase = 12;
                break;
            case 13:
                // After this the cycle restarts at phase 2 and repeats phases 2 to 13
                // indefinitely.
                this.mapIndex = random.nextInt(2) + 7;

                // Next phase
                this.phase = 2;
                break;
            }
        }

        // Might need to change background.
        if (this.pendingMap.getZone() != GameConfig.CURRENT_LEVEL.getZone())
        {
            // Compared by reference: a rebuild is flagged only when getZone() differs from the current
            // level's getZone().
            this.needsRebuild = true;
        }

        // Copy loaded data into upcoming lists.
        for (final Rectangle rect : this.groundRects)
            this.upcomingGroundRects.add(rect);
        for (final Rectangle rect : this.hazardRects)
            this.upcomingHazardRects.add(rect);
        for (final Fruit.FruitData item : this.pointItems)
            this.upcomingPoints.add(item);
        for (final Hazard obj : this.obstacles)
            this.upcomingObstacles.add(obj);
        for (final Dinosaur dino : this.dinos)
            this.upcomingDinos.add(dino);
    }

    @Override
    protected void restartFromCheckpoint()
    {
        // Endless mode always restarts from the first checkpoint, so the list must not be empty.
        final Checkpoint checkpoint = this.checkpoints.get(0);

        // Move screen.
        final float targetX = checkpoint.getX();
        this.worldLayer.setX(-targetX);
        // The front layer copies the world layer's position so that both scroll together.
        this.frontLayer.setPosition(this.worldLayer);

        // Reset player.
        this.player.resetAt(checkpoint.getHitboxWidth(), checkpoint.getHitboxHeight());

        streamObjects();

        // Reset some variables.
        updateHud();
        this.canJump = true;
        this.gameOver = false;
    }

    @Override
    protected void updateHud()
    {
        this.scoreText.setText(String.valueOf(this.score));
    }

    @Override
    protected void onPlayerDied()
    {
        // pendingScore is included, so points not yet moved into score still count toward the
        // result.
        SceneManager.showChildScene(this, new LevelCompleteScene(
                this.score + this.pendingScore));
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed)
    {
        super.onManagedUpdate(pSecondsElapsed);

        // Distance into the world: screen x plus how far worldLayer has scrolled left. For
        // example, 200 + |-1000| = 1200.
        final float passed = this.player.getX()
                + Math.abs(this.worldLayer.getX());

        // Loads the next segment while its start is still under 800 px ahead. For example,
        // nextSegmentX 3000 triggers once passed exceeds 2200.
        if (passed + 800f > this.nextSegmentX)
        {
            // Detach layers far behind the player.
            final ListIterator<TMXLayer> it = this.layers.listIterator();
            while (it.hasNext())
            {
                final TMXLayer layer = it.next();
                // Detaches layers that ended more than 300 px behind the player. For example, a
                // layer spanning 0 to 1280 goes once passed exceeds 1580.
                if (layer.getX() + layer.getWidth() < passed - 300f)
                {
                    // Removing through the iterator keeps the traversal valid.
                    layer.detachSelf();
                    it.remove();
                }
            }

            // Load more segment.
            loadNextSegment();

            // CURRENT_LEVEL still names the previous map here; it changes only at the switch
            // below.
            if (this.needsRebuild)
                GameConfig.CURRENT_LEVEL.getZone().getDecor().clear();
        }
        else
        {
            // pendingMap is null after it has been switched in, until the next segment loads.
            if (this.pendingMap != null)
            {
                // Switch to the pending map once the player gets close enough.
                final boolean shouldSwitch = ((this.nextSegmentX - this.levelWidth) == 0)
                        || (GameConfig.CURRENT_LEVEL.getIndex() != NO_MAP && passed >= (this.nextSegmentX - this.levelWidth) + 400f)
                        || (GameConfig.CURRENT_LEVEL.getIndex() == NO_MAP && passed >= (this.nextSegmentX - this.levelWidth) - 800f);

                // If the difference is zero, the switch happens at once. Otherwise, with
                // CURRENT_LEVEL.getIndex() == NO_MAP the switch comes 800 px early, else 400 px late. For
                // example, a difference of 1280 gives 480 or 1680.
                if (shouldSwitch)
                {
                    // From here CURRENT_LEVEL names the new map; nulling pendingMap stops this
                    // check until the next load.
                    GameConfig.CURRENT_LEVEL = this.pendingMap;
                    this.pendingMap = null;

                    if (this.needsRebuild)
                    {
                        // Cleared first so the background is attached only once per change.
                        this.needsRebuild = false;

                        final VertexBufferObjectManager vbo = GameConfig.GAME_ACTIVITY
                                .getVertexBufferObjectManager();

                        // Create background, replacing the previous zone's layers.
                        this.parallaxBackground = new AutoParallaxBackground(0f, 0f, 0f, 1.0f);
                        setBackground(this.parallaxBackground);
                        final ITextureRegion[] bgLayers = GameConfig.CURRENT_LEVEL
                                .getZone().getRegions();
                        final float[] bgFactor = GameConfig.CURRENT_LEVEL
                                .getZone().getParallaxFactors();
                        // bgLayers and bgFactor are read pairwise, so bgFactor needs at least as
                        // many entries as bgLayers.
                        for (int i = 0; i < bgLayers.length; i++)
                        {
                            if (i == 0)
                            {
                                // First layer uses a blended sprite.
                                this.parallaxBackground
                                        .attachParallaxEntity(new ParallaxBackground.ParallaxEntity(
                                                bgFactor[i], new BlendSprite(0f,
                                                        0f, bgLayers[i], vbo)));
                            }
                            else
                            {
                                this.parallaxBackground
                                        .attachParallaxEntity(new ParallaxBackground.ParallaxEntity(
                                                bgFactor[i], new Sprite(0f, 0f,
                                                        bgLayers[i], vbo)));
                            }
                        }

                        GameConfig.CURRENT_LEVEL.getZone().getDecor()
                                .attachTo(this.hudContainer, this.player);
                    }
                }
            }
        }
    }
}
