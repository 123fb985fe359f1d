/*
 * Loads the game's images, tile sets and fonts from assets at startup and hands them out through
 * public static fields that other classes read directly. init stores the activity's engine,
 * context and managers in static fields, then runs loadAssets, which calls the private loaders
 * loadRegion, loadTiledRegion, loadFont and loadStrokeFont in a fixed order. Each loader builds a
 * texture, loads it and records it in loadedTextures, and releaseTextures later walks that set to
 * unload them. Because the loaders read the stored managers, and the stream openers read
 * appContext, init must run before any of the fields is used.
 */
package com.talvovex.core;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;

import java.io.IOException;
import java.util.HashSet;

import org.andengine.engine.Engine;
import org.andengine.extension.tmx.TMXTileSet;
import org.andengine.extension.tmx.TSXLoader;
import org.andengine.extension.tmx.util.exception.TSXLoadException;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.font.StrokeFont;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.bitmap.BitmapTexture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.activity.BaseGameActivity;

import com.talvovex.entity.Fruit;

public class GameTextures {

	/**
	 * Most of these static fields are assigned only inside loadAssets, so they read null until
	 * init has run; every caller shares the same region object held here.
	 */
	public static ITiledTextureRegion checkpointMail;
	public static ITiledTextureRegion fireLight;
	public static ITiledTextureRegion effectSnows;
	public static ITiledTextureRegion effectRains;
	public static ITextureRegion iconLife;
	public static ITextureRegion iconScore;
	public static ITextureRegion progressBarBack;
	public static ITextureRegion progressBar;
	public static ITextureRegion progressBarCover;
	public static ITextureRegion progressBarCheckpoint;
	public static ITextureRegion progressBarPlayer;
	public static ITextureRegion pauseButton;
	public static ITextureRegion resumeButton;
	public static ITiledTextureRegion shareButton;
	public static ITextureRegion waterMark;

	public static ITextureRegion menuBackground;
	public static ITextureRegion gameTitle;
	public static ITiledTextureRegion playButton;
	public static ITiledTextureRegion highscoresButton;
	public static ITiledTextureRegion musicToggle;
	public static ITiledTextureRegion soundToggle;
	public static ITiledTextureRegion moreGamesButton;
	public static ITiledTextureRegion rateButton;
	public static ITiledTextureRegion aboutButton;
	public static ITextureRegion menuRoad;
	public static ITiledTextureRegion bigPlayerRun;
	public static ITiledTextureRegion playAgainButton;
	public static ITextureRegion spareRegion;
	public static ITiledTextureRegion nextButton;
	public static ITiledTextureRegion bigStars;
	public static ITextureRegion blackBackground;

	public static ITextureRegion shopBackground;
	public static ITextureRegion buyTitle;
	public static ITextureRegion exchangeTitle;
	public static ITiledTextureRegion getLiveButton;
	public static ITiledTextureRegion getPointsButton;
	public static ITiledTextureRegion minigameButton;
	public static ITiledTextureRegion backButton;

	public static ITextureRegion minigameBackground;
	public static ITextureRegion circle;
	public static ITextureRegion circleShadow;
	public static ITiledTextureRegion minigamePlayButton;

	public static ITextureRegion dialogBackground;
	public static ITiledTextureRegion yesButton;
	public static ITiledTextureRegion noButton;
	public static ITiledTextureRegion okButton;

	/**
	 * Each font gets its own 256 by 256 atlas from loadFont or loadStrokeFont, and all five sizes
	 * and variants come from one TTF file.
	 */
	public static IFont font25;
	public static IFont strokeFont25;
	public static IFont font35;
	public static IFont font42;
	public static IFont strokeFont42;

	public static ITextureRegion menuTower;

	public static ITextureRegion storyBox;
	public static ITiledTextureRegion skipButton;

	public static ITextureRegion aboutBackground;
	public static ITextureRegion aboutText;

	public static ITextureRegion highscoresBackground;

	public static ITextureRegion commonBackground;

	public static ITextureRegion chooseStageBackground;
	public static ITiledTextureRegion endlessButton;
	public static ITiledTextureRegion stageButton;
	public static ITiledTextureRegion hiddenStageButton;
	public static ITiledTextureRegion stagesNumber;
	public static ITiledTextureRegion resetButton;
	public static ITiledTextureRegion shopButton;
	public static ITiledTextureRegion smallStars;

	public static ITextureRegion loadingBackground;
	public static ITiledTextureRegion loadingAnimation;
	public static ITiledTextureRegion loadingDiamond;

	public static ITiledTextureRegion bigPlayerEnding;

	public static ITextureRegion levelClearedBackground;
	public static ITextureRegion levelFailedBackground;

	public static ITextureRegion endlessBackground;

	public static ITiledTextureRegion levelSelectButton;
	public static ITiledTextureRegion infinityLivesButton;
	public static ITextureRegion waterBackground;

	/**
	 * Set by init and read by the loaders; calling a loader before init would dereference null
	 * here.
	 */
	private static Engine engine;
	/**
	 * Package-private so ImageStreamOpener and TiledStreamOpener can open asset files through it.
	 */
	static Context appContext;
	private static TextureManager textureManager;
	private static FontManager fontManager;
	private static AssetManager assetManager;
	/**
	 * Holds each texture the four loaders create, so releaseTextures can unload them together;
	 * being a set, a texture added twice is unloaded once.
	 */
	private static HashSet<ITexture> loadedTextures = new HashSet<ITexture>();

	/**
	 * Creates a 256 by 256 atlas, records it for release, and builds an antialiased white font
	 * from the asset at the given size; font.load() then uploads the glyph texture so text can be
	 * drawn.
	 */
	private static Font loadFont(String path, float size) {
		ITexture texture = new BitmapTextureAtlas(textureManager, 256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		loadedTextures.add(texture);
		Font font = FontFactory.createFromAsset(fontManager, texture,
				assetManager, path, size, true, Color.WHITE);
		font.load();
		return font;
	}

	/**
	 * Same flow as loadFont, but builds a stroke font with a white fill and an outline of the
	 * given thickness and color; this atlas uses plain BILINEAR rather than premultiplied alpha.
	 */
	private static StrokeFont loadStrokeFont(String path, float size,
			float strokeThickness, int strokeColor) {
		ITexture texture = new BitmapTextureAtlas(textureManager, 256, 256,
				TextureOptions.BILINEAR);
		loadedTextures.add(texture);
		StrokeFont font = FontFactory.createStrokeFromAsset(fontManager,
				texture, assetManager, path, size, true, Color.WHITE,
				strokeThickness, strokeColor, false);
		font.load();
		return font;
	}

	/**
	 * Opens the asset through ImageStreamOpener, loads it into its own BitmapTexture and returns
	 * one region covering the whole image. An IOException becomes a RuntimeException carrying only
	 * the exception's text, so a missing file stops loadAssets at that call.
	 */
	private static ITextureRegion loadRegion(String path) {
		ITextureRegion result;
		try {
			BitmapTexture texture = new BitmapTexture(
					engine.getTextureManager(), new ImageStreamOpener(path),
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			texture.load();
			loadedTextures.add(texture);
			result = TextureRegionFactory.extractFromTexture(texture);
		}
		catch (IOException e) {
			throw new RuntimeException(e.toString());
		}
		return result;
	}

	/**
	 * Works like loadRegion but cuts the image into a grid of columns by rows equal frames; for
	 * example an 8 by 1 strip 512 pixels wide yields eight frames 64 pixels wide.
	 */
	private static TiledTextureRegion loadTiledRegion(String path,
			int columns, int rows) {
		TiledTextureRegion result;
		try {
			BitmapTexture texture = new BitmapTexture(
					engine.getTextureManager(), new TiledStreamOpener(path),
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			texture.load();
			loadedTextures.add(texture);
			// The grid starts at 0, 0 and spans the texture's own width and height, so the whole
			// image is divided with no margin or spacing between frames.
			result = TiledTextureRegion.create(texture, 0, 0, texture
					.getWidth(), texture.getHeight(), columns, rows);
		}
		catch (IOException e) {
			throw new RuntimeException(e.toString());
		}
		return result;
	}

	/**
	 * Unloads each recorded texture; the set keeps its entries, and tile-set textures from
	 * TSXLoader were never added, so those are not unloaded here.
	 */
	public static void releaseTextures() {
		for (ITexture t : loadedTextures) {
			t.unload();
		}
	}

	/**
	 * Must run before any field is read: it stores the engine, application context and managers
	 * first because each loader called by loadAssets reads at least one of them.
	 */
	public static void init(BaseGameActivity activity) {
		engine = activity.getEngine();
		appContext = activity.getApplicationContext();
		textureManager = activity.getTextureManager();
		fontManager = activity.getFontManager();
		assetManager = activity.getAssets();
		loadAssets();
	}

	/**
	 * These arrays are created by static initializers when the class is initialized, which happens
	 * before init can run, so loadAssets only fills their slots; some loops take their bounds from
	 * these lengths.
	 */
	public static ITextureRegion[] backgrounds = new ITextureRegion[4];
	public static TMXTileSet[] tileSets = new TMXTileSet[2];
	public static ITiledTextureRegion[] avatarAnimations = new ITiledTextureRegion[1];
	public static ITiledTextureRegion[] runAnimations = new ITiledTextureRegion[1];
	public static ITiledTextureRegion[] jumpAnimations = new ITiledTextureRegion[1];
	public static ITiledTextureRegion[] dropAnimations = new ITiledTextureRegion[1];
	public static ITiledTextureRegion[] burnedAnimations = new ITiledTextureRegion[1];
	public static ITiledTextureRegion[] eatenAnimations = new ITiledTextureRegion[1];
	public static ITiledTextureRegion[] zombieAnimations = new ITiledTextureRegion[1];
	public static ITiledTextureRegion[] fallBackAnimations = new ITiledTextureRegion[1];
	public static ITiledTextureRegion[] outOfEnergyAnimations = new ITiledTextureRegion[1];
	public static ITiledTextureRegion[] winAnimations = new ITiledTextureRegion[1];
	public static ITiledTextureRegion[] emotionAnimations = new ITiledTextureRegion[1];

	public static ITiledTextureRegion outerMagnet;
	public static ITiledTextureRegion smokeTerrain;
	public static ITiledTextureRegion errorIcon;
	/**
	 * Sized by Fruit.TYPE_COUNT, yet loadAssets writes indices 0 through 5, so that constant must
	 * be at least 6 or loading throws ArrayIndexOutOfBoundsException.
	 */
	public static ITiledTextureRegion[] itemAnimations = new ITiledTextureRegion[Fruit.TYPE_COUNT];
	public static ITiledTextureRegion itemEatenEffect;
	public static ITiledTextureRegion[] staticEnemyAnimations = new ITiledTextureRegion[5];
	public static ITiledTextureRegion staticEnemyExplode;
	public static ITiledTextureRegion[] dynamicEnemyAnimations = new ITiledTextureRegion[4];
	public static ITiledTextureRegion waterDrop;

	public static ITextureRegion checkpointBox;
	public static ITextureRegion checkpointLevelBox;
	public static ITextureRegion checkpointGameBox;

	public static ITextureRegion[] storyImages = new ITextureRegion[1];
	public static ITextureRegion[] guideImages = new ITextureRegion[1];

	public static ITiledTextureRegion[] packageButtons = new ITiledTextureRegion[2];

	/**
	 * Runs the loaders in one fixed sequence. Since loadRegion and loadTiledRegion throw on a
	 * missing or unreadable file, the first such asset aborts everything after it, while tile-set
	 * failures below are only logged.
	 */
	private static void loadAssets() {

		// Load backgrounds
		backgrounds[0] = loadRegion("gfx/background_night.png");
		backgrounds[1] = loadRegion("gfx/background_snow.png");
		backgrounds[2] = loadRegion("gfx/background_sun.png");
		backgrounds[3] = loadRegion("gfx/background_clouds.png");
		waterBackground = loadRegion("gfx/background_water.png");

		// Load tile sets
		for (int i = 0; i < 2; i++) {
			// For i = 0 and 1 this reads tmx/theme0.tsx and tmx/theme1.tsx with first global tile
			// id 1, using a fresh TSXLoader each time; on TSXLoadException that slot stays null
			// and the loop goes on to the next theme.
			try {
				TSXLoader tsxLoader = new TSXLoader(assetManager,
						textureManager, TextureOptions.BILINEAR);
				tileSets[i] = tsxLoader.loadFromAsset(1, "tmx/theme" + i
						+ ".tsx");
			}
			catch (final TSXLoadException e) {
				GameLog.logError(e.toString());
			}
		}

		// Load animations
		for (int i = 0; i < 1; i++) {
			// One pass per player index, matching the arrays of length 1, so for i = 0 the files
			// are gfx/player0_avatar.png, gfx/player0_run.png and so on. The last two arguments
			// are columns and rows: burned with 2, 2 gives four frames, emotions with 3, 2 gives
			// six.
			avatarAnimations[i] = loadTiledRegion("gfx/player" + i
					+ "_avatar.png", 2, 1);
			runAnimations[i] = loadTiledRegion("gfx/player" + i
					+ "_run.png", 8, 1);
			jumpAnimations[i] = loadTiledRegion("gfx/player" + i
					+ "_jump.png", 2, 1);
			dropAnimations[i] = loadTiledRegion("gfx/player" + i
					+ "_drop.png", 2, 1);
			burnedAnimations[i] = loadTiledRegion("gfx/player" + i
					+ "_burned.png", 2, 2);
			eatenAnimations[i] = loadTiledRegion("gfx/player" + i
					+ "_eaten.png", 3, 1);
			zombieAnimations[i] = loadTiledRegion("gfx/player" + i
					+ "_zombie.png", 3, 1);
			fallBackAnimations[i] = loadTiledRegion("gfx/player" + i
					+ "_fall_back.png", 5, 1);
			outOfEnergyAnimations[i] = loadTiledRegion("gfx/player" + i
					+ "_out_of_energy.png", 7, 1);
			winAnimations[i] = loadTiledRegion("gfx/player" + i
					+ "_win.png", 8, 1);
			emotionAnimations[i] = loadTiledRegion("gfx/player" + i
					+ "_emotions.png", 3, 2);
		}
		outerMagnet = loadTiledRegion("gfx/outer_magnet.png", 7, 1);
		smokeTerrain = loadTiledRegion("gfx/smoke_terrain.png", 2, 2);
		errorIcon = loadTiledRegion("gfx/error.png", 2, 2);
		// Slots 0 to 5 are filled in this order; the coin uses a 5 by 2 grid of ten frames while
		// the fruits use 2 by 2 grids of four.
		itemAnimations[0] = loadTiledRegion("gfx/item_coin.png", 5, 2);
		itemAnimations[1] = loadTiledRegion("gfx/item_strawberry.png", 2, 2);
		itemAnimations[2] = loadTiledRegion("gfx/item_banana.png", 2, 2);
		itemAnimations[3] = loadTiledRegion("gfx/item_mango.png", 2, 2);
		itemAnimations[4] = loadTiledRegion("gfx/item_apple.png", 2, 2);
		itemAnimations[5] = loadTiledRegion("gfx/item_magnet.png", 2, 1);
		itemEatenEffect = loadTiledRegion("gfx/item_eaten_effect.png", 5, 1);
		staticEnemyAnimations[0] = loadTiledRegion("gfx/static_enemy0.png", 5, 1);
		staticEnemyAnimations[1] = loadTiledRegion("gfx/static_enemy1.png", 2, 1);
		staticEnemyAnimations[2] = loadTiledRegion("gfx/static_enemy2.png", 2, 2);
		staticEnemyAnimations[3] = loadTiledRegion("gfx/static_enemy3.png", 3, 1);
		staticEnemyAnimations[4] = loadTiledRegion("gfx/static_enemy4.png", 4, 1);
		staticEnemyExplode = loadTiledRegion("gfx/static_enemy_explode.png", 2, 2);
		dynamicEnemyAnimations[0] = loadTiledRegion("gfx/dynamic_enemy0.png", 3, 1);
		dynamicEnemyAnimations[1] = loadTiledRegion("gfx/dynamic_enemy1.png", 3, 2);
		dynamicEnemyAnimations[2] = loadTiledRegion("gfx/dynamic_enemy2.png", 3, 2);
		waterDrop = loadTiledRegion("gfx/water_drop.png", 5, 1);

		// Load entities
		checkpointBox = loadRegion("gfx/checkpoint_box.png");
		checkpointLevelBox = loadRegion("gfx/checkpoint_level_box.png");
		checkpointGameBox = loadRegion("gfx/checkpoint_game_box.png");
		checkpointMail = loadTiledRegion("gfx/checkpoint_mail.png", 2, 1);
		fireLight = loadTiledRegion("gfx/fire_light.png", 5, 1);
		effectSnows = loadTiledRegion("gfx/effect_snows.png", 2, 2);
		effectRains = loadTiledRegion("gfx/effect_rains.png", 2, 1);

		// Load hud
		iconLife = loadRegion("gfx/icon_life.png");
		iconScore = loadRegion("gfx/icon_score.png");
		progressBarBack = loadRegion("gfx/bar_progress_back.png");
		progressBar = loadRegion("gfx/bar_progress.png");
		progressBarCover = loadRegion("gfx/bar_progress_cover.png");
		progressBarCheckpoint = loadRegion("gfx/bar_progress_checkpoint.png");
		progressBarPlayer = loadRegion("gfx/bar_progress_player.png");
		pauseButton = loadRegion("gfx/button_pause.png");
		resumeButton = loadRegion("gfx/button_resume.png");
		// A 1 by 2 grid stacks two frames vertically, unlike the horizontal strips used for
		// animations; most buttons below follow this layout and some use 1 by 3.
		shareButton = loadTiledRegion("gfx/button_share.png", 1, 2);
		waterMark = loadRegion("gfx/water_mark.png");

		// Load menu
		menuBackground = loadRegion("gfx/bg_menu.png");
		gameTitle = loadRegion("gfx/title_game.png");
		playButton = loadTiledRegion("gfx/button_play.png", 1, 2);
		highscoresButton = loadTiledRegion("gfx/button_highscores.png", 1, 2);
		musicToggle = loadTiledRegion("gfx/toggle_music.png", 1, 2);
		soundToggle = loadTiledRegion("gfx/toggle_sound.png", 1, 2);
		moreGamesButton = loadTiledRegion("gfx/button_more_games.png", 1, 2);
		rateButton = loadTiledRegion("gfx/button_rate.png", 1, 2);
		aboutButton = loadTiledRegion("gfx/button_about.png", 1, 2);
		menuRoad = loadRegion("gfx/menu_road.png");
		bigPlayerRun = loadTiledRegion("gfx/big_player_run.png", 8, 1);
		menuTower = loadRegion("gfx/menu_tower.png");

		// Load story
		storyBox = loadRegion("gfx/box_story.png");
		// The bounds come from the array lengths, so enlarging storyImages or guideImages makes
		// these loops also load image_story1.png, image_guide1.png and so on.
		for (int i = 0; i < storyImages.length; i++) {
			storyImages[i] = loadRegion("gfx/image_story" + i + ".png");
		}
		skipButton = loadTiledRegion("gfx/button_skip.png", 2, 1);
		for (int i = 0; i < guideImages.length; i++) {
			guideImages[i] = loadRegion("gfx/image_guide" + i + ".png");
		}

		// Load about screen
		aboutBackground = loadRegion("gfx/bg_about.png");
		aboutText = loadRegion("gfx/text_about.png");

		// Load high scores
		highscoresBackground = loadRegion("gfx/bg_highscores.png");

		// Load common background
		commonBackground = loadRegion("gfx/bg_common.png");

		// Load choose stage
		chooseStageBackground = loadRegion("gfx/bg_choose_stage.png");
		endlessButton = loadTiledRegion("gfx/button_endless.png", 1, 2);
		stageButton = loadTiledRegion("gfx/button_stage.png", 1, 3);
		hiddenStageButton = loadTiledRegion("gfx/button_hidden_stage.png", 1, 3);
		// 5 columns by 4 rows gives 20 frames.
		stagesNumber = loadTiledRegion("gfx/stages_number.png", 5, 4);
		resetButton = loadTiledRegion("gfx/button_reset.png", 1, 2);
		shopButton = loadTiledRegion("gfx/button_shop.png", 1, 2);
		smallStars = loadTiledRegion("gfx/stars_small.png", 2, 2);

		// Load loading screen
		loadingBackground = loadRegion("gfx/bg_loading.png");
		loadingAnimation = loadTiledRegion("gfx/loading_animation.png", 3, 1);
		loadingDiamond = loadTiledRegion("gfx/loading_diamond.png", 2, 1);

		// Load level cleared
		bigPlayerEnding = loadTiledRegion("gfx/big_player_ending.png", 2, 2);
		levelClearedBackground = loadRegion("gfx/bg_level_cleared.png");

		// Load level failed
		levelFailedBackground = loadRegion("gfx/bg_level_failed.png");

		// Load endless
		endlessBackground = loadRegion("gfx/bg_endless.png");

		// Load common buttons
		bigStars = loadTiledRegion("gfx/stars_big.png", 2, 2);
		nextButton = loadTiledRegion("gfx/button_next.png", 1, 3);
		levelSelectButton = loadTiledRegion("gfx/button_level_select.png", 1, 2);
		infinityLivesButton = loadTiledRegion("gfx/button_infinity_lives.png", 1, 2);
		playAgainButton = loadTiledRegion("gfx/button_play_again.png", 1, 2);

		// Load common background
		blackBackground = loadRegion("gfx/bg_black.png");

		// Load shop
		shopBackground = loadRegion("gfx/bg_shop.png");
		buyTitle = loadRegion("gfx/title_buy.png");
		exchangeTitle = loadRegion("gfx/title_exchange.png");
		// With length 2 this loads button_package0.png and button_package1.png.
		for (int i = 0; i < packageButtons.length; i++) {
			packageButtons[i] = loadTiledRegion("gfx/button_package" + i + ".png", 1, 2);
		}
		getLiveButton = loadTiledRegion("gfx/button_get_live.png", 1, 3);
		getPointsButton = loadTiledRegion("gfx/button_get_points.png", 1, 3);
		minigameButton = loadTiledRegion("gfx/button_minigame.png", 1, 3);
		backButton = loadTiledRegion("gfx/button_back.png", 1, 2);

		// Load minigame
		minigameBackground = loadRegion("gfx/bg_minigame.png");
		circle = loadRegion("gfx/circle.png");
		circleShadow = loadRegion("gfx/circle_shadow.png");
		minigamePlayButton = loadTiledRegion("gfx/button_minigame_play.png", 1, 2);

		// Load dialogs
		dialogBackground = loadRegion("gfx/bg_dialog.png");
		yesButton = loadTiledRegion("gfx/button_yes.png", 1, 2);
		noButton = loadTiledRegion("gfx/button_no.png", 1, 2);
		okButton = loadTiledRegion("gfx/button_ok.png", 1, 2);

		// Load fonts
		font25 = loadFont("font/SF_Cartoonist_Hand_Bold.ttf", 25);
		strokeFont25 = loadStrokeFont("font/SF_Cartoonist_Hand_Bold.ttf", 25,
				1.2f, Color.BLACK);
		font35 = loadFont("font/SF_Cartoonist_Hand_Bold.ttf", 35);
		font42 = loadFont("font/SF_Cartoonist_Hand_Bold.ttf", 42);
		strokeFont42 = loadStrokeFont("font/SF_Cartoonist_Hand_Bold.ttf", 42,
				1.5f, Color.BLACK);
	}
}
