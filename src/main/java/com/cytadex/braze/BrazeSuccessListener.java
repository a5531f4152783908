package com.cytadex.braze;

import androidx.annotation.NonNull;

import app.util.Preconditions2;

import com.google.android.gms.tasks.OnSuccessListener;
import com.cytadex.CytadexApplication;

/**
 * Base success listener that registers itself with {@link BrazeManager} when Braze is enabled.
 */
public abstract class BrazeSuccessListener implements OnSuccessListener<BrazeUserAttributeSync.TaskResult> {

    @NonNull
    public final CytadexApplication<?, ?, ?> application;

    public BrazeSuccessListener(@NonNull CytadexApplication<?, ?, ?> application) {
        Preconditions2.checkNotNull(application, "application");
        this.application = application;
    }

    /**
     * Does nothing when Braze is disabled, so the listener is never called then.
     */
    public final void registerSuccessListener(boolean isMain) {
        BrazeManager brazeManager = BrazeManager.getInstance();
        if (brazeManager.isBrazeEnabled()) {
            // With isMain, the listener is wrapped so that Braze sends the update right away;
            // otherwise it waits for Braze's next batch.
            OnSuccessListener<BrazeUserAttributeSync.TaskResult> successListener = isMain ? result -> {
                onSuccess(result);
                BrazeManager.getInstance().flush();
            } : this;
            brazeManager.getBrazeAnalytics().addListener(successListener);
        }
    }
}
