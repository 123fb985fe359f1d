/*
 * Removes the given entity from its parent when run; EntityUtils queues it on the update thread.
 */
package com.talvovex.core;

import org.andengine.entity.Entity;

class DetachSelfRunnable implements Runnable
{
	private final Entity entity;

	DetachSelfRunnable(Entity pEntity)
	{
		this.entity = pEntity;
	}

	@Override
	public void run()
	{
		entity.detachSelf();
	}
}
