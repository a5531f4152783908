/*
 * Stand-in for the Button SDK's entry point (the affiliate link service that hands the app a
 * partner's purchase path; not served here). A marketing service is not rebuilt: the stand-in
 * reaches no service, so each purchase path fetch answers at once with no path, and configuring
 * reports an error to its listener.
 */
package com.usebutton.sdk;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.usebutton.sdk.purchasepath.PurchasePathListener;
import com.usebutton.sdk.purchasepath.PurchasePathRequest;

public final class Button {
    private static final PurchasePathFetcher PURCHASE_PATH = new PurchasePathFetcher();

    private Button() {
    }

    /** Told once configuring has ended: no error on success. */
    public interface OnConfigureListener {
        void onComplete(@Nullable Throwable e);
    }

    public static void configure(@NonNull Context context, @NonNull String applicationId, @NonNull OnConfigureListener listener) {
        listener.onComplete(new IllegalStateException("No Button service for " + applicationId));
    }

    @NonNull
    public static PurchasePathFetcher purchasePath() {
        return PURCHASE_PATH;
    }

    /** Fetches the purchase path of a partner link. */
    public static final class PurchasePathFetcher {
        public void fetch(@NonNull PurchasePathRequest request, @NonNull PurchasePathListener listener) {
            listener.onComplete(null, new IllegalStateException("No purchase path service: " + request.getUrl()));
        }
    }
}
