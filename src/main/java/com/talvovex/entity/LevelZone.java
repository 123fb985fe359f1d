package com.talvovex.entity;

import com.talvovex.core.GameTextures;

import org.andengine.opengl.texture.region.ITextureRegion;

public enum LevelZone {
	/**
	 * Arguments are the tile set index, the global tile id the map layers ignore, and the decor
	 * layer.
	 */
	INPRYAMID(0, 130, Layer.DEFAULT_LAYER),
	OUTSIDE(1, 160, Layer.DEFAULT_LAYER),
	CAVE(0, 130, Layer.DEFAULT_LAYER),
	;
	
	private int tileSetIndex;
	private int ignoreGlobalTileId;
	private Layer decor;
	
	private LevelZone(int tileSetIndex, int ignoreGlobalTileId, Layer decor) {
		this.tileSetIndex = tileSetIndex;
		this.ignoreGlobalTileId = ignoreGlobalTileId;
		this.decor = decor;
	}

	public int getTileSetIndex() {
		return tileSetIndex;
	}

	public int getIgnoreGlobalTileId() {
		return ignoreGlobalTileId;
	}

	/**
	 * Each zone's region array has the same length as its getParallaxFactors array. CAVE and any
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

	public float[] getParallaxFactors() {
		float[] factors;
		switch (this) {
		case INPRYAMID:
			factors = new float[] {
				2f
			};
			break;
		case OUTSIDE:
			factors = new float[] {
				0.1f,
				0f,
				0.2f
			};
			break;
		default:
			factors = new float[] { };
		}
		return factors;
	}

	public Layer getDecor() {
		return decor;
	}
}
