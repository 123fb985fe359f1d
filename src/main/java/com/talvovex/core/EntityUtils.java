/*
 * Scene helpers built on the game engine: counting visible entities, building back buttons, colour
 * flashes, error dialogs, and removing entities later on the update thread. init must run before
 * the detach methods, which post runnables through the stored engine. showDialog goes through the
 * activity's UI thread instead.
 */
package com.talvovex.core;

import org.andengine.engine.Engine;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.ColorModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.color.Color;

import com.talvovex.scene.GameScene;

public class EntityUtils
{

	private static Engine engine;

	/**
	 * Counts, in the subtree, the entities that have culling on and are not culled by MAIN_CAMERA.
	 * An invisible entity returns 0 and its children are not visited. An entity without culling
	 * adds nothing, but its children are still counted. A visible parent without culling that has
	 * two visible, on-screen culled children gives 2.
	 */
	public static int countVisibleEntities(IEntity entity)
	{
		if (!entity.isVisible())
		{
			return 0;
		}
		int count = 0;
		// Only entities with culling enabled that are inside the camera are counted
		if (entity.isCullingEnabled())
		{
			if (!entity.isCulled(GameConfig.MAIN_CAMERA))
			{
				count += 1;
			}
		}
		for (int i = 0; i < entity.getChildCount(); i++)
		{
			IEntity child = entity.getChildByIndex(i);
			count += countVisibleEntities(child);
		}
		return count;
	}

	public static PulseButtonSprite createBackButton(IEntity parent, float x, float y, GameScene scene)
	{

		PulseButtonSprite sprite = new PulseButtonSprite(x, y, GameTextures.backButton,
				GameConfig.GAME_ACTIVITY.getVertexBufferObjectManager());
		sprite.setOnClickListener(new MenuClickListener());
		parent.attachChild(sprite);
		// Without this registration the scene would not route touches to the button.
		scene.registerTouchArea(sprite);
		return sprite;
	}

	public static void showDialog(String title, String content)
	{
		GameConfig.GAME_ACTIVITY.runOnUiThread(new ErrorDialogRunnable(title, content));
	}

	public static void detachLater(Entity pEntity)
	{
		engine.runOnUpdateThread(new DetachSelfRunnable(pEntity));
	}

	public static void flashColor(IEntity pEntity, Color pColor, int count, float inDuration,
			float outDuration)
	{
		// The colour is read when the call is made; the flash fades toward pColor and back to the
		// original colour.
		Color original = pEntity.getColor();
		// Each pass takes inDuration in total, half toward pColor and half back, then waits
		// outDuration; count 2 with 0.1 and 0.1 lasts 0.4 seconds.
		SequenceEntityModifier flash = new SequenceEntityModifier(new ColorModifier(inDuration / 2,
				original, pColor), new ColorModifier(inDuration / 2, pColor, original),
				new DelayModifier(outDuration));
		pEntity.registerEntityModifier(new LoopEntityModifier(flash, count));
	}

	public static void init(BaseGameActivity activity)
	{
		engine = activity.getEngine();
	}

	public static void detachAllLater(final Entity... pEntities)
	{
		engine.runOnUpdateThread(new DetachAllRunnable(pEntities));
	}

	public static void detachChildrenLater(Entity pEntity)
	{
		engine.runOnUpdateThread(new DetachChildrenRunnable(pEntity));
	}
}
