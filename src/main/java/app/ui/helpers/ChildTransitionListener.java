/*
 * Reacts to layout transitions on a FixedListView. When a child starts appearing or disappearing,
 * every other visible child that implements Refreshable is asked to refresh, so its siblings can
 * update while the animation runs. End-of-transition events are ignored.
 */
package app.ui.helpers;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.cytadex.commons.view.list.FixedListView;

public final class ChildTransitionListener implements LayoutTransition.TransitionListener {

    @NonNull
    public final FixedListView listView;

    public ChildTransitionListener(@NonNull FixedListView listView) {
        this.listView = listView;
    }

    @Override
    public void startTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
        // CHANGE_APPEARING and CHANGE_DISAPPEARING transitions trigger no refresh.
        if (transitionType == LayoutTransition.DISAPPEARING || transitionType == LayoutTransition.APPEARING) {
            // refresh all child views except the view that is being animated:
            FixedListView listView = this.listView;
            int childCount = listView.getChildCount();
            for (int i = 0; i < childCount; ++i) {
                View child = listView.getChildAt(i);
                // Skips the animated view itself and GONE children, while INVISIBLE children are
                // still refreshed.
                if (child != view && child.getVisibility() != View.GONE && child instanceof Refreshable) {
                    ((Refreshable) child).refresh();
                }
            }
        }
    }

    @Override
    public void endTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
        // nothing
    }
}
