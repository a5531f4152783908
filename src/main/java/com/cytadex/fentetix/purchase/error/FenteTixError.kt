package com.cytadex.fentetix.purchase.error

import android.content.Context
import app.bridge.ErrorMessageFactory
import com.cytadex.request.UserRequestError
import dialog.AlertDialogFactory
import com.cytadex.fentetix.purchase.FenteTixPurchaseActivity

/** The micro-mobility purchase's dialog for a server's user error: the error's own title and text. */
object FenteTixError {
    private const val TAG = "fentetix_error_dialog"

    @JvmStatic
    fun createErrorDialog(context: Context, e: UserRequestError): AlertDialogFactory =
        ErrorMessageFactory.createErrorDialog(context, TAG, e)

    /** The dialog's button only closes it. */
    @JvmStatic
    fun onErrorDialogButtonClicked(activity: FenteTixPurchaseActivity, tag: String?, which: Int): Boolean = tag == TAG

    /** Dismissed over a shown step, the purchase stays on that step. */
    @JvmStatic
    fun onErrorDialogDismissed(activity: FenteTixPurchaseActivity, tag: String?) = Unit
}
