/*
 * Stand-in for the Button SDK's purchase path callback (not served here): the fetched path, or
 * the error when there is none.
 */
package com.usebutton.sdk.purchasepath;

import androidx.annotation.Nullable;

public interface PurchasePathListener {
    void onComplete(@Nullable PurchasePath purchasePath, @Nullable Throwable throwable);
}
