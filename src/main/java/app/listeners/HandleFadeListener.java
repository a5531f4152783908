/*
 * Listener for the animator set that brings the handle back. The handle is made visible as the
 * animation starts so that it can fade in, and the toolbar is hidden once the animation ends.
 */
package app.listeners;

import android.animation.Animator;
import android.view.View;

import android.animation.AnimatorListenerAdapter;

public final class HandleFadeListener extends AnimatorListenerAdapter {
    public final View handle;
    public final View toolbar;

    public HandleFadeListener(View handle, View toolbar) {
        this.handle = handle;
        this.toolbar = toolbar;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.toolbar.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onAnimationStart(Animator animator) {
         this.handle.setVisibility(View.VISIBLE);
    }
}
