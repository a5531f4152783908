package com.cytadex.app.actions.notifications

import android.view.View
import androidx.core.os.bundleOf

/**
 * The replace consent dialog's accept button: answers the dialog's request key with accept=true,
 * which makes the entry point helper resend the activation allowing replacement.
 */
class ReplaceConsentClickListener(private val dialog: TripNotificationReplaceConsentDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.parentFragmentManager.setFragmentResult(
            dialog.requireArguments().getString("requestKey")!!,
            bundleOf("accept" to true)
        )
        dialog.dismissAllowingStateLoss()
    }
}
