/*
 * Detaches all children of the given entity when run; EntityUtils posts it to the engine's update
 * thread.
 */
package com.talvovex.core;

import org.andengine.entity.Entity;

class DetachChildrenRunnable implements Runnable
{

	private final Entity entity;

	DetachChildrenRunnable(Entity pEntity)
	{
		this.entity = pEntity;
	}

	@Override
	public void run()
	{
		entity.detachChildren();
	}
}
