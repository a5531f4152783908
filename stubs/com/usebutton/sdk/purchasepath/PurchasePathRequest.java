/*
 * Stand-in for the Button SDK's purchase path request (not served here): the partner link's URL
 * and its publisher reference.
 */
package com.usebutton.sdk.purchasepath;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class PurchasePathRequest {
    private final String url;
    private String pubRef;

    public PurchasePathRequest(@NonNull String url) {
        this.url = url;
    }

    @NonNull
    public String getUrl() {
        return url;
    }

    public void setPubRef(@Nullable String pubRef) {
        this.pubRef = pubRef;
    }
}
