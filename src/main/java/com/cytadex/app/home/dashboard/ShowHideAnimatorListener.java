/*
 * Swaps two groups of views as an animation starts: every view in showViews becomes visible, then
 * every view in hideViews becomes gone. The shown views are therefore on screen for the whole
 * animation, and nothing happens when it ends.
 */
package com.cytadex.app.home.dashboard;

import android.animation.Animator;
import android.view.View;

import androidx.annotation.NonNull;

import android.animation.AnimatorListenerAdapter;

import com.cytadex.commons.utils.UiUtils;

import java.util.Collection;

public final class ShowHideAnimatorListener extends AnimatorListenerAdapter {

    @NonNull
    public final Collection<View> showViews;
    
    @NonNull
    public final Collection<View> hideViews;

    public ShowHideAnimatorListener(@NonNull Collection<View> showViews, @NonNull Collection<View> hideViews) {
        this.showViews = showViews;
        this.hideViews = hideViews;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        UiUtils.setCollectionVisibility(View.VISIBLE, showViews);
        UiUtils.setCollectionVisibility(View.GONE, hideViews);
    }
}
