package com.cytadex.app.actions.notifications

import android.view.View
import androidx.core.os.bundleOf

/**
 * The replace consent dialog's cancel button: answers the dialog's request key with accept=false,
 * keeping the existing notification.
 */
class CancelClickListener(private val dialog: TripNotificationReplaceConsentDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.parentFragmentManager.setFragmentResult(
            dialog.requireArguments().getString("requestKey")!!,
            bundleOf("accept" to false)
        )
        dialog.dismissAllowingStateLoss()
    }
}
