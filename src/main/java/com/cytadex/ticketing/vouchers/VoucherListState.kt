/*
 * Models the four screens the voucher list can be in: loading, a failure with its cause, and
 * connected and disconnected layouts given as drawable and string resource ids.
 */
package com.cytadex.ticketing.vouchers

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

sealed interface VoucherListState {
    data object Loading : VoucherListState {
        override fun toString(): String {
            return "Loading"
        }
    }

    data class Error(
        val throwable: Throwable,
    ) : VoucherListState

    /**
     * The activity hands reservedVouchers straight to its list adapter as the rows to show.
     */
    data class Connected(
        @param:DrawableRes val iconResId: Int,
        @param:StringRes val messageResId: Int,
        @param:StringRes val ctaResId: Int,
        val reservedVouchers: ArrayList<ReservedVoucher>,
    ) : VoucherListState

    /**
     * The activity passes defaultPaymentContext to payment registration when the call-to-action
     * button is tapped.
     */
    data class Disconnected(
        val defaultPaymentContext: String,
        @param:DrawableRes val iconResId: Int,
        @param:StringRes val messageResId: Int,
        @param:StringRes val ctaResId: Int,
    ) : VoucherListState
}
