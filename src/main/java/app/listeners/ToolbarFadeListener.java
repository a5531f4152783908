/*
 * Listener for the animator set that brings in the toolbar. The toolbar becomes visible when the
 * animation starts so it can fade in, and the handle is hidden once it ends.
 */
package app.listeners;

import android.animation.Animator;
import android.view.View;

import android.animation.AnimatorListenerAdapter;

public final class ToolbarFadeListener extends AnimatorListenerAdapter {
    public final View handle;
    public final View toolbar;

    /**
     * Takes the toolbar first, unlike HandleFadeListener, which takes the handle first.
     */
    public ToolbarFadeListener(View toolbar, View handle) {
        this.toolbar = toolbar;
        this.handle = handle;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        handle.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        toolbar.setVisibility(View.VISIBLE);
    }
}
