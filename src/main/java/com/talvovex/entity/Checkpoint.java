/*
 * Draws a box sprite with an animated child sprite and keeps a collision box over the area passed
 * in. The first trigger plays a sound and starts the child animating and bobbing. The box art can
 * be swapped for level-end or game-end art, each with its own offset from the same origin.
 */
package com.talvovex.entity;

import com.talvovex.core.AudioManager;
import com.talvovex.core.GameConfig;
import com.talvovex.core.GameTextures;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.ease.EaseCubicIn;
import org.andengine.util.modifier.ease.EaseCubicOut;

public class Checkpoint extends BoundedEntity {

	// ===========================================================
	// Fields
	// ===========================================================
	private Sprite boxSprite;
	/**
	 * A child of the first box sprite, 20 above its top-left corner, so it moves and hides with
	 * that box.
	 */
	private AnimatedSprite mailSprite;
	private boolean activated = false;

	// ===========================================================
	// Constructors
	// ===========================================================
	public Checkpoint(final float pX, final float pY,
			final float pCollisionWidth, final float pCollisionHeight,
			VertexBufferObjectManager pVBOM) {
		// (pX,pY) is the collision box's top-left corner; the origin is placed at its bottom-right
		super(pX + pCollisionWidth, pY + pCollisionHeight, pVBOM);

		// The box art is offset 84 left and 95 up from the origin, which is the collision box's
		// bottom-right corner.
		boxSprite = new Sprite(-84, -95, GameTextures.checkpointBox, pVBOM);
		attachChild(boxSprite);

		mailSprite = new AnimatedSprite(0, -20, GameTextures.checkpointMail,
				pVBOM);
		boxSprite.attachChild(mailSprite);

		boxSprite.setCullingEnabled(true);
		mailSprite.setCullingEnabled(true);

		// The box sits up and left of the origin, so getX and getY report its top-left corner: pX
		// 100 and width 50 give an origin of 150, an offset of -50 and a getX of 100.
		hitbox.setPosition(-pCollisionWidth, -pCollisionHeight);
		hitbox.setSize(pCollisionWidth, pCollisionHeight);
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	public void useLevelEndBox() {
		// mailSprite stays a child of the replaced box and is not attached to the new one here.
		this.detachChild(boxSprite);
		// Offset (-103,-139) instead of (-84,-95) lines the larger art up with the same origin.
		// The VBO manager comes from the game activity because the constructor's one is not
		// stored.
		boxSprite = new Sprite(-103, -139,
				GameTextures.checkpointLevelBox, GameConfig.GAME_ACTIVITY
						.getVertexBufferObjectManager());
		this.attachChild(boxSprite);
	}

	/**
	 * With pX 100 and width 50, getX is 100 and this returns 60.
	 */
	public float getRightEdge() {
		// This is the right side of the collision box less a fixed 90.
		return getX() + getHitboxWidth() - 90;
	}

	public void onTriggered(Entity target) {
		// The sound and animation happen only on the first trigger; nothing in this class clears
		// the flag.
		if (!activated) {
			activated = true;
			AudioManager.playSound(AudioManager.checkpointSound);
			// Existing modifiers are cleared first, so the bob loop never stacks on a previous
			// one.
			mailSprite.clearEntityModifiers();
			mailSprite.animate(400);
			// The bob goes from y -20 to -60 in 0.8 s with an ease-in, then back in 0.8 s with an
			// ease-out, and repeats forever; -20 is the sprite's starting y.
			mailSprite.registerEntityModifier(new LoopEntityModifier(
					new SequenceEntityModifier(new MoveYModifier(0.8f, -20, -60,
							EaseCubicIn.getInstance()), new MoveYModifier(0.8f, -60,
							-20, EaseCubicOut.getInstance()))));
		}
	}

	public void useGameEndBox() {
		this.detachChild(boxSprite);
		boxSprite = new Sprite(-194, -130,
				GameTextures.checkpointGameBox, GameConfig.GAME_ACTIVITY
						.getVertexBufferObjectManager());
		this.attachChild(boxSprite);
	}

}
