/*
 * Swaps two groups of views when an animation ends: every view in hideViews becomes gone, then
 * every view in showViews becomes visible. Nothing changes at the start, so both groups keep their
 * current visibility while the animation runs.
 */
package com.cytadex.app.home.dashboard;

import android.animation.Animator;
import android.view.View;

import androidx.annotation.NonNull;

import android.animation.AnimatorListenerAdapter;

import com.cytadex.commons.utils.UiUtils;

import java.util.Collection;

public final class HideShowAnimatorListener extends AnimatorListenerAdapter {

    @NonNull
    public final Collection<View> hideViews;
    @NonNull
    public final Collection<View> showViews;

    public HideShowAnimatorListener(@NonNull Collection<View> hideViews, @NonNull Collection<View> showViews) {
        this.hideViews = hideViews;
        this.showViews = showViews;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        UiUtils.setCollectionVisibility(View.GONE, hideViews);
        UiUtils.setCollectionVisibility(View.VISIBLE, showViews);
    }
}
