/*
 * Background thread that fills EndlessGameScene.tiledMapCache with every endless map plus the cave
 * map, then builds an EndlessGameScene and hands it to the update thread through
 * EndlessStartRunnable. The scene must be built only after caching, because its constructor's
 * first loadNextSegment reads map widths from the cache.
 */
package com.talvovex.scene;

import com.talvovex.core.GameConfig;
import com.talvovex.entity.Level;

class MapLoaderThread extends Thread
{
    @Override
    public void run()
    {
        // Cache all endless maps.
        EndlessGameScene.tiledMapCache.clear();
        for (int i = 0; i < GameConfig.ENDLESS_LEVELS.length; i++)
        {
            Level level = GameConfig.ENDLESS_LEVELS[i];
            EndlessGameScene.tiledMapCache.put(level,
                    EndlessGameScene.loadMap(level.getMapPath(), level.getZone()
                            .getTileSetIndex()));
        }
        EndlessGameScene.tiledMapCache.put(
                GameConfig.CAVE_LEVEL,
                EndlessGameScene.loadMap(GameConfig.CAVE_LEVEL.getMapPath(),
                        GameConfig.CAVE_LEVEL.getZone().getTileSetIndex()));

        // After that, start the game on update thread.
        EndlessGameScene endlessScene = new EndlessGameScene();
        GameConfig.GAME_ACTIVITY.runOnUpdateThread(new EndlessStartRunnable(
                this, endlessScene));

        this.interrupt();
    }
}
