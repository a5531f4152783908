package com.cytadex.navigation;

import androidx.annotation.NonNull;

/**
 * A navigable that the navigation service is following, with the location accuracy it follows
 * it at.
 */
public final class NavigationSession<N extends Navigable> {

    public static final String ACCURACY_ACCURATE = "accurate";

    public static final String ACCURACY_REGULAR = "regular";

    @NonNull
    public final N navigable;

    public final long startTime;

    /** ACCURACY_ACCURATE while the navigable or the service asks for high accuracy, else regular. */
    @NonNull
    public String accuracy = ACCURACY_REGULAR;

    NavigationSession(@NonNull N navigable, boolean highAccuracy) {
        this.navigable = navigable;
        this.startTime = System.currentTimeMillis();
        updateAccuracy(highAccuracy);
    }

    /** Returns whether the accuracy changed. */
    boolean updateAccuracy(boolean highAccuracy) {
        String updated = highAccuracy || navigable.getNavigationMode() == RequestedNavigationMode.ACCURATE
                ? ACCURACY_ACCURATE : ACCURACY_REGULAR;
        boolean changed = !updated.equals(accuracy);
        accuracy = updated;
        return changed;
    }

    @NonNull
    @Override
    public String toString() {
        return "NavigationSession{navigable=" + navigable.getNavigationId() + ", accuracy=" + accuracy + '}';
    }
}
