/*
 * Runs when the shop hands control back and calls getEnterDuration only for its side effect of
 * replaying the level select slide-in.
 */
package com.talvovex.scene;

class LevelShopTransitionRunnable implements Runnable {
    final LevelShopPromptClickListener parent;

    LevelShopTransitionRunnable(LevelShopPromptClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.parent.scene.getEnterDuration();
    }
}
