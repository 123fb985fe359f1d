/*
 * Stores a level's index, map path, zone and mission flag, and returns physics values that are the
 * same for every level. isMainLevel and isStoryMode also report the mission flag.
 */
package com.talvovex.entity;

/**
 * One playable map with the physics the player and dinos read at construction. Speeds are in
 * pixels per second, accelerations in pixels per second squared.
 */
public class Level {
	private final int index;
	private final String mapPath;
	private final LevelZone zone;
	private final boolean mission;

	/**
	 * difficulty is ignored (every caller passes GameConfig.DIFFICULTY_NORMAL); every level gets
	 * the physics below.
	 */
	public Level(int index, String mapPath, int difficulty, LevelZone zone) {
		// Delegates with mission set to true, so every level built this way counts as a mission
		// level.
		this(index, mapPath, difficulty, zone, true);
	}

	/**
	 * mission is false for the hidden (bonus) levels.
	 */
	public Level(int index, String mapPath, int difficulty, LevelZone zone, boolean mission) {
		this.index = index;
		this.mapPath = mapPath;
		this.zone = zone;
		this.mission = mission;
	}

	public int getIndex() {
		return index;
	}

	public String getMapPath() {
		return mapPath;
	}

	public LevelZone getZone() {
		return zone;
	}

	public boolean isMission() {
		return mission;
	}

	public boolean isMainLevel() {
		return mission;
	}

	public boolean isStoryMode() {
		return mission;
	}

	public float getRunSpeed() {
		return 300;
	}

	/**
	 * Against getGravity() 1200 a jump peaks after 0.5 s, 150 px up, and spans 300 px of run.
	 */
	public float getJumpSpeed() {
		return 600;
	}

	public float getGravity() {
		return 1200;
	}

	public float getFallSpeed() {
		return 400;
	}

	/**
	 * Against getFallBackGravity() 1200, an upward 300 stops after 0.25 s at 37.5 px, and 150
	 * across covers 37.5 px in that time.
	 */
	public float getFallBackSpeedX() {
		return 150;
	}

	public float getFallBackSpeedY() {
		return 300;
	}

	public float getFallBackGravity() {
		return 1200;
	}

	/**
	 * 1 keeps the run frames at 80 ms.
	 */
	public float getAnimationSpeed() {
		return 1;
	}
}
