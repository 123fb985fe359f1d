/*
 * Callback given to the shop that slides the result scene back in when it runs.
 */
package com.talvovex.scene;

class ExtraLivesTransitionRunnable implements Runnable {
    final ExtraLivesClickListener parent;

    ExtraLivesTransitionRunnable(ExtraLivesClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.scene.slideIn();
    }
}
