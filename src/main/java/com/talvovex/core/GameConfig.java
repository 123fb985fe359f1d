/*
 * Gathers the game's shared settings: tuning numbers, dialog and label texts, store product ids
 * and level tables, followed by mutable statics that other classes read and write while running.
 * BillingHelper takes the product ids, the billing delay, the billing dialog texts and
 * GAME_ACTIVITY from here, and PurchaseObserver matches bought items against the same ids. Every
 * field above the internal-variables marker is final; those below it are not, and have no
 * synchronization.
 */
package com.talvovex.core;

import android.graphics.Bitmap;

import com.talvovex.entity.Level;
import com.talvovex.entity.LevelZone;
import com.talvovex.treasurehunter.TreasureHunterActivity;

import org.andengine.engine.camera.Camera;

public class GameConfig {
	public static final float FALL_DISTANCE = 700f;
	
	public static final int DEFAULT_DELAY = 300;
	
    /**
     * Same value as ROPE_LENGTH and twice TILE_SIZE, but each is its own literal, so changing one
     * leaves the others as they are.
     */
    public static final int ITEM_SIZE = 80;
    
    public static final float JUMP_FORCE = 200f;
    
    public static final float MUSIC_VOLUME = 0.3f;
    
    public static final float SOUND_VOLUME = 0.5f;
    
	public static final float ROPE_LENGTH = 80;

	public static final float SPRITE_ALPHA = 0.5f;
	
	public static final float MAX_ZOOM = 1;
	
	public static final float MIN_ZOOM = 0.5f;
	
	/**
	 * AlignedText takes its size as an int, so these float sizes need a cast before being passed
	 * to it; 30 and 35 convert exactly.
	 */
	public static final float FONT_SIZE_SMALL = 30;
	
	public static final float FONT_SIZE_LARGE = 35;

	//*************** Game mode ***********
	public static final int MODE_NORMAL = 0;
	public static final int MODE_ENDLESS = 1;
	
	//*************** Game state ***********
    public static final int STATE_IDLE = 0;

    //*************** Screen measure ***********
    public static final int MAX_LEVEL_BUTTONS = 9;
    
    /**
     * Half of SCREEN_WIDTH (800 / 2 = 400); the two are separate literals, so keep them in step.
     */
    public static final float SCREEN_MIDDLE_X = 400f;
    
    public static final float SCREEN_WIDTH = 800f;

    public static final float CAMERA_EASE = 0.5f;

    public static final boolean SOUND_ENABLED = true;
    
    public static final boolean MUSIC_ENABLED = true;
    
    public static final int START_LIVES = 2;
    
    public static final int SAVE_INTERVAL = 3000;
    
    public static final int HINT_DELAY = 1500;

    public static final float BUTTON_ALPHA = 0.4f;
    
    public static final float DISABLED_ALPHA = 0.4f;

    // Tile size
    public static final int TILE_SIZE = 40;

    public static final long SHORT_DELAY_MS = 500;

    public static final String RESET_LEVEL_TITLE = "Reset level";
    public static final String RESET_OUT_OF_LIVES_MESSAGE = "You've run out of live. You can start all over again by using reset button or buy more live in the shop.";

    public static final String CANNOT_PLAY_TITLE = "Can not play!";
    public static final String NOT_ENOUGH_LIVES_MESSAGE = "You do not have enough lives to play this level. Do you want to go to shop to get more extra lives?";

    public static final String SHOP_TITLE = "Using shop";
    public static final String SHOP_POINTS_MESSAGE = "You have a lot of points, it can exchange to extra lives by using shop. Do you want to do it now?";

    public static final String LOW_LIVES_TITLE = "Extra lives is low";
    public static final String LOW_LIVES_MESSAGE = "Your extra lives is low. Do you want to go to shop to get more extra lives?";

    public static final String PLAY_AGAIN_TITLE = "Play again?";
    /**
     * Has one %s slot for the points already scored on the level, so formatting it takes exactly
     * one value.
     */
    public static final String PLAY_AGAIN_MESSAGE = "You have play this level and get %s point. If you play again, you must score more than this, and get the addition. Are you sure?";

    public static final String BACK_LABEL = "Back";
    public static final String LEAVE_STARTING_LEVEL_MESSAGE = "You are now leaving the starting level. Are you sure?";
    public static final String LOSE_POINTS_MESSAGE = "You will lost earning points. Are you sure?";
    public static final String LOSE_UNLIMITED_MESSAGE = "You will lost 'infinity lives' and point. Are you sure?";

    public static final String RESET_LEVELS_TITLE = "Reset levels";
    /**
     * At well over 100 characters, this text would throw OutOfCharactersException if set on an
     * AlignedText, whose capacity is MAX_CHARACTERS.
     */
    public static final String RESET_ALL_MESSAGE = "All unlocked level will be erase, also your total point and extra lives. IMPORTANT Your unlimited mode you have been purchased will be lost too. Are you sure?";

    /**
     * Each *_FORMAT string in this file holds a single %s slot for one value.
     */
    public static final String TOTAL_POINTS_FORMAT = "Total Point: %s";
    public static final String EXTRA_LIVES_FORMAT = "Extra Lives: %s";

    public static final String NOT_ENOUGH_POINTS_MESSAGE = "You don't have enough points.";
    public static final String MISSED_MESSAGE = "Missed, try again.";
    public static final String POINTS_GAINED_FORMAT = "You got %s points.";
    public static final String EXTRA_LIVES_GAINED_FORMAT = "You got %s more extra live(s).";

    public static final String EMPTY_VALUE_LABEL  = "--";
    public static final String INFINITY_LABEL  = "infinity";
	public static final String BEGINNER_LABEL = "beginner";

    public static final int TARGET_FPS = 60;

    public static final int UPDATE_RATE = 60;

    public static final String MARKET_URL = "market://details?id=com.talvovex.treasurehunter";

    public static final String WEBSITE_URL = "http://m.gamestudio.example/";

    /**
     * In seconds, since BillingHelper hands it to AndEngine's TimerHandler; when it runs out,
     * PurchaseTimeoutCallback shows the unavailable dialog unless a purchase intent has arrived.
     */
    public static final float BILLING_CHECK_DELAY = 5;

	/**
	 * Requested by BillingHelper.purchaseLevelItem for index 0 and kept as pendingItemId;
	 * PurchaseObserver runs the pending action only when the bought item's id equals this string,
	 * so it must match the id the billing service reports.
	 */
	public static final String PRODUCT_10_LIVES = "com.talvovex.treasurehunter.10lifes";

	public static final String PRODUCT_UNLIMITED_CURRENT = "com.talvovex.treasurehunter.unlimitedcurrent";
    /**
     * Requested for index 1; any index other than 0 or 1 requests the literal id unavailable.
     */
    public static final String PRODUCT_UNLIMITED_INGAME = "com.talvovex.treasurehunter.unlimitedingame";

	public static final boolean DEBUG_MODE = false;

	/**
	 * Equal to MIN_ZOOM, so the default sits at the lower end of the MIN_ZOOM to MAX_ZOOM range.
	 */
	public static final float DEFAULT_ZOOM = 0.5f;

	public static final float DESIGN_WIDTH = 720f;

	public static final float DESIGN_HEIGHT = 480f;

	public static final boolean FULLSCREEN = false;

    public static final float SCROLL_MARGIN = 0.2f;
	
	public static final int PLAYER_COUNT = 2;
	
	public static final int DIFFICULTY_NORMAL = 1;
	
	public static final int START_LEVEL = 1;

	public static final int MAX_STARS = 3;
	
	/**
	 * Twenty levels whose first argument equals the array index and whose map file number is that
	 * index plus one; the first ten are LevelZone.INPRYAMID and the last ten LevelZone.OUTSIDE.
	 * CURRENT_LEVEL reads element 0, so the array must not be emptied.
	 */
	public static final Level[] LEVELS = {
		new Level(0, "tmx/map1.tmx", 1, LevelZone.INPRYAMID),
		new Level(1, "tmx/map2.tmx", 1, LevelZone.INPRYAMID),
		new Level(2, "tmx/map3.tmx", 1, LevelZone.INPRYAMID),
		new Level(3, "tmx/map4.tmx", 1, LevelZone.INPRYAMID),
		new Level(4, "tmx/map5.tmx", 1, LevelZone.INPRYAMID),
		new Level(5, "tmx/map6.tmx", 1, LevelZone.INPRYAMID),
		new Level(6, "tmx/map7.tmx", 1, LevelZone.INPRYAMID),
		new Level(7, "tmx/map8.tmx", 1, LevelZone.INPRYAMID),
		new Level(8, "tmx/map9.tmx", 1, LevelZone.INPRYAMID),
		new Level(9, "tmx/map10.tmx", 1, LevelZone.INPRYAMID),

		new Level(10, "tmx/map11.tmx", 1, LevelZone.OUTSIDE),
		new Level(11, "tmx/map12.tmx", 1, LevelZone.OUTSIDE),
		new Level(12, "tmx/map13.tmx", 1, LevelZone.OUTSIDE),
		new Level(13, "tmx/map14.tmx", 1, LevelZone.OUTSIDE),
		new Level(14, "tmx/map15.tmx", 1, LevelZone.OUTSIDE),
		new Level(15, "tmx/map16.tmx", 1, LevelZone.OUTSIDE),
		new Level(16, "tmx/map17.tmx", 1, LevelZone.OUTSIDE),
		new Level(17, "tmx/map18.tmx", 1, LevelZone.OUTSIDE),
		new Level(18, "tmx/map19.tmx", 1, LevelZone.OUTSIDE),
		new Level(19, "tmx/map20.tmx", 1, LevelZone.OUTSIDE),
	};
	
	public static final int LAYER_COUNT = 2;
	
	public static final int INITIAL_STAGE = 1;
	
	public static final int INITIAL_WAVE = 1;
    
    public static final float SPAWN_RADIUS = 300;

    /**
     * Negative, so it can never equal a valid array index such as one into LEVELS.
     */
    public static final int NO_SELECTION = -1;

    /**
     * Ids 0 and 1 repeat ids in LEVELS and ENDLESS_LEVELS, so an id alone does not tell which
     * table a Level came from; unlike those tables, these entries pass a fifth constructor
     * argument, false.
     */
    public static final Level[] HIDDEN_LEVELS = {
        new Level(0, "tmx/hidden_1.tmx", 1, LevelZone.INPRYAMID, false),
        new Level(1, "tmx/hidden_2.tmx", 1, LevelZone.OUTSIDE, false),
    };

    public static final String MISSION_TITLE_FORMAT = "Mission %s";

    public static final String MISSION_LABEL = "Mission";

	public static final String BONUS_LABEL = "Bonus";
    
    public static final String ENDLESS_LABEL = "Endless";

	public static final String SHARE_SCREEN_TITLE = "Share Your Game Screen";

    public static final String SCREENSHOT_FILE_FORMAT = "field_runner_%s";

    public static final String FAILED_TITLE = "Failed";

    public static final String SHARE_FAILED_MESSAGE = "Capture and share your screen is failed. Please try again.";

    public static final String SHARE_ENDING_TITLE = "Share your ending screen";

    public static final String SHARE_ENDING_MESSAGE = "Do you want to share your ending screen?";

    /**
     * Shown with BILLING_UNAVAILABLE_MESSAGE by BillingHelper when billing is unsupported and by
     * PurchaseTimeoutCallback when no purchase intent arrives in time.
     */
    public static final String BILLING_FAILED_TITLE = "Failed";

    public static final String BILLING_UNAVAILABLE_MESSAGE = "In app billing is not available now. Please try again later.";


    public static final String UNLIMITED_ALREADY_TITLE = "Already Unlimited";

    public static final String UNLIMITED_ALREADY_MESSAGE = "Your are already in unlimited mode.";

    public static final String OK_LABEL = "OK";

	//**************** INTERNAL VARIABLES ********************

	public static TreasureHunterActivity GAME_ACTIVITY;

	/**
	 * GAME_ACTIVITY above must be assigned before BillingHelper starts a purchase, because
	 * startPurchaseTimeout reaches the engine through it and throws a NullPointerException while
	 * it is null.
	 */
	public static Camera MAIN_CAMERA;
    
    public static float CURRENT_SCALE = 1;

    /**
     * Static fields initialize in source order, so LEVELS is already filled here; placed above
     * LEVELS, this qualified reference would still compile but index a null array and fail during
     * class initialization.
     */
    public static Level CURRENT_LEVEL = GameConfig.LEVELS[0];

	public static Level CAVE_LEVEL = new Level(-1, "tmx/e_cave.tmx", 1, LevelZone.CAVE);
	
	/**
	 * Ten levels, ids equal to the index and map numbers one higher; five INPRYAMID then five
	 * OUTSIDE. Unlike LEVELS, this field is not final, so the whole array can be swapped at run
	 * time.
	 */
	public static Level[] ENDLESS_LEVELS = {
		new Level(0, "tmx/e_1.tmx", 1, LevelZone.INPRYAMID),
		new Level(1, "tmx/e_2.tmx", 1, LevelZone.INPRYAMID),
		new Level(2, "tmx/e_3.tmx", 1, LevelZone.INPRYAMID),
		new Level(3, "tmx/e_4.tmx", 1, LevelZone.INPRYAMID),
		new Level(4, "tmx/e_5.tmx", 1, LevelZone.INPRYAMID),
		
		new Level(5, "tmx/e_6.tmx", 1, LevelZone.OUTSIDE),
		new Level(6, "tmx/e_7.tmx", 1, LevelZone.OUTSIDE),
		new Level(7, "tmx/e_8.tmx", 1, LevelZone.OUTSIDE),
		new Level(8, "tmx/e_9.tmx", 1, LevelZone.OUTSIDE),
		new Level(9, "tmx/e_10.tmx", 1, LevelZone.OUTSIDE),
	};


    public static boolean CAPTURE_REQUESTED = false;

	public static Bitmap SCREENSHOT = null;
}
