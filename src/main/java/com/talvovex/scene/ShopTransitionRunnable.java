package com.talvovex.scene;

class ShopTransitionRunnable implements Runnable {
    final ShopClickListener parent;

    ShopTransitionRunnable(ShopClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // Replays the enter animation of the scene that opened the shop when the shop hands control
        // back.
        parent.scene.getEnterDuration();
    }
}
