/*
 * Parent of the parcelable order ids; getId returns the stored orderId unless a subclass overrides
 * it.
 */
package com.cytadex.app.tod.cancellation

import android.os.Parcelable

sealed class TodOrderId(val orderId: String) : Parcelable {
    open fun getId() = orderId
}
