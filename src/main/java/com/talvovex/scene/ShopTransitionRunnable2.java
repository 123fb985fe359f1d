package com.talvovex.scene;

class ShopTransitionRunnable2 implements Runnable {
    final ShopClickListener parent;

    ShopTransitionRunnable2(ShopClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // Replays the level select enter animation when the shop hands control back.
        parent.scene.getEnterDuration();
    }
}
