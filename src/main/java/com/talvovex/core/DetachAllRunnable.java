/*
 * Detaches each held entity from its parent, in array order, when run. The array is kept as
 * passed, not copied.
 */
package com.talvovex.core;

import org.andengine.entity.Entity;

/**
 * Posted by EntityUtils.detachAllLater so the removals run on the update thread.
 */
class DetachAllRunnable implements Runnable
{
	private final Entity[] entities;

	DetachAllRunnable(Entity[] pEntities)
	{
		this.entities = pEntities;
	}

	@Override
	public void run()
	{
		for (Entity entity : entities)
		{
			entity.detachSelf();
		}
	}
}
