package com.cytadex.ticketing.purchase;

import app.hashing.HashUtils;

import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.util.Preconditions2;

/**
 * A step of the purchase, compared by its class and context ID.
 */
public abstract class PurchaseStep implements Parcelable {
    @NonNull
    public final String contextId;
    @NonNull
    public final String analyticKey;
    public final String detail;

    /**
     * Instantiates a new PurchaseStep.
     *
     * @param contextId The step context ID.
     * @param analyticKey The step context analytic step key.
     * @param detail The step detail.
     */
    public PurchaseStep(@NonNull String contextId, @NonNull String analyticKey, String detail) {
        Preconditions2.checkNotNull(contextId, "contextId");
        this.contextId = contextId;
        Preconditions2.checkNotNull(analyticKey, "analyticKey");
        this.analyticKey = analyticKey;
        this.detail = detail;
    }

    /**
     * Performs this purchase step.
     *
     * @param activity   The purchase activity.
     * @param purchaseId The purchase ID.
     */
    public abstract void perform(@NonNull PurchaseTicketActivity activity, @NonNull String purchaseId);

    /**
     * Equality ignores analyticKey and detail: two steps of the same subclass with the same
     * context ID are equal even if those differ.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        // The instanceof check lets a null argument return false.
        if (!(other instanceof PurchaseStep)) return false;

        PurchaseStep step = (PurchaseStep) other;
        // Comparing exact classes keeps two different subclasses sharing a context ID unequal, and
        // keeps equals symmetric.
        return getClass() == step.getClass() && contextId.equals(step.contextId);
    }

    @Override
    public final int hashCode() {
        // Hashes the same two parts that equals compares, so equal steps always hash alike; must
        // change together with equals.
        return HashUtils.hashInts(getClass().hashCode(), HashUtils.safeHashCode(contextId));
    }
}
