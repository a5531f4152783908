/*
 * Adapts the owner's refresh method to Runnable, so each run calls owner.refresh exactly once.
 */
package com.cytadex.app.home.dashboard;

import androidx.annotation.NonNull;

public final class RefreshRunnable implements Runnable {

    @NonNull
    public final Leg2 owner;

    public RefreshRunnable(@NonNull Leg2 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.refresh();
    }
}
