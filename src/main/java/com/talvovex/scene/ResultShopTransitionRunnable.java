/*
 * Reaches the result scene through the listener that built it, so slideIn targets the same scene
 * whose slideOut ran first.
 */
package com.talvovex.scene;

/**
 * Handed to ShopScene; slides the result scene back in after the shop opened from the shop button.
 */
class ResultShopTransitionRunnable implements Runnable {
    final ResultShopClickListener parent;

    ResultShopTransitionRunnable(ResultShopClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.scene.slideIn();
    }
}
