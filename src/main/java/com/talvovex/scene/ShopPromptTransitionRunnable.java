/*
 * Follows two links, from the prompt listener to its parent and then to that parent's scene, so
 * both must be set when the shop runs this.
 */
package com.talvovex.scene;

/**
 * Handed to ShopScene; slides the result scene back in, undoing the slideOut done before the shop
 * opened.
 */
class ShopPromptTransitionRunnable implements Runnable {
    final ShopPromptClickListener parent;

    ShopPromptTransitionRunnable(ShopPromptClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.parent.scene.slideIn();
    }
}
