/*
 * Stand-in for the Button SDK's purchase path (not served here): a fetched path that opens the
 * partner's app or page. The stand-in's fetch makes none.
 */
package com.usebutton.sdk.purchasepath;

import android.content.Context;

import androidx.annotation.NonNull;

public interface PurchasePath {
    void start(@NonNull Context context);
}
