package com.talvovex.entity;

import com.talvovex.core.GameTextures;

import org.andengine.opengl.texture.region.ITextureRegion;

public enum LevelZone {
	/**
	 * Arguments are layer, width and decor layer.
	 */
	INPRYAMID(0, 130, Layer.DEFAULT_LAYER),
	OUTSIDE(1, 160, Layer.DEFAULT_LAYER),
	CAVE(0, 130, Layer.DEFAULT_LAYER),
	;
	
	private int layer;
	private int width;
	private Layer decor;
	
	private LevelZone(int layer, int width, Layer decor) {
		this.layer = layer;
		this.width = width;
		this.decor = decor;
	}

	public int getLayer() {
		return layer;
	}

	public int getWidth() {
		return width;
	}

	/**
	 * Each zone's region array has the same length as its getDurations array. CAVE and any
	 * unlisted zone return empty arrays.
	 */
	public ITextureRegion[] getRegions() {
		ITextureRegion[] regions;
		ITextureRegion[] background = GameTextures.backgrounds;
		switch (this) {
		case INPRYAMID:
			regions = new ITextureRegion[] {
				background[0]
			};
			break;
		case OUTSIDE:
			regions = new ITextureRegion[] {
				background[1],
				background[2],
				background[3]
			};
			break;
		default:
			regions = new ITextureRegion[] { };
		}
		return regions;
	}

	public float[] getDurations() {
		float[] durations;
		switch (this) {
		case INPRYAMID:
			durations = new float[] {
				2f
			};
			break;
		case OUTSIDE:
			durations = new float[] {
				0.1f,
				0f,
				0.2f
			};
			break;
		default:
			durations = new float[] { };
		}
		return durations;
	}

	public Layer getDecor() {
		return decor;
	}
}
