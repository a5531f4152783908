/*
 * Animator callback that expires a TOD order when its animation ends, by resetting the activity's
 * order state and refreshing its UI.
 */
package app.tod2;

import android.animation.Animator;

import android.animation.AnimatorListenerAdapter;

import app.util.ImmutablePair;

import com.cytadex.app.tod.model.TodOrder;
import com.cytadex.app.tod.order.TodOrderActivity;

import logging.Logger2;

public final class TodOrderExpiryListener extends AnimatorListenerAdapter {
    public final TodOrderActivity activity;
    public final TodOrder order;

    public TodOrderExpiryListener(TodOrderActivity activity, TodOrder order) {
        this.activity = activity;
        this.order = order;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        ImmutablePair pair = this.activity.currentOrder;
        Logger2.log("TodOrderActivity", "onAnimationEnd: currentOrderId=%s", pair != null ? ((TodOrder) pair.first).id : "null");
        // The check compares the activity's current order with the order this listener was created
        // for, so an animation left over from a replaced order changes nothing.
        pair = this.activity.currentOrder;
        // Only expire the order if it is still the one shown by the activity
        if (pair != null && ((TodOrder) pair.first).equals(this.order)) {
            Logger2.log("TodOrderActivity", "onTodOrderExpired");
            this.activity.resetOrderState();
            this.activity.refreshOrderUi();
        }
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        // Animator calls onAnimationEnd after a cancel, so detaching here keeps a canceled
        // animation from expiring the order.
        animation.removeListener(this);
    }
}
