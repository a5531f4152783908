/*
 * Click handler that first stores a non-null doNotShowAgain through
 * viewModel.setDoNotShowDialogAgain, so the preference is saved before anything is launched. It
 * then builds a SENDTO intent addressed with the ataf_phone_number string, adds the ataf string as
 * the sms_body extra and passes it to startActivitySafely. A null argument skips saving but still
 * opens the intent.
 */
package com.cytadex.feature.ticketing.sms

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.cytadex.core.common.extension.startActivitySafely
import app.drawableres.StringResources

class SmsTicketsSendAction(
    private val viewModel: SmsTicketsViewModel,
    private val context: Context,
) : Function1<Boolean?, Unit> {

    override fun invoke(doNotShowAgain: Boolean?) {
        doNotShowAgain?.let {
            viewModel.setDoNotShowDialogAgain(it)
        }
        val context1 = context
        val string = context1.getString(StringResources.ataf_phone_number)
        val string2 = context1.getString(StringResources.ataf)
        // Opens the SMS app addressed to the ticketing number with a prefilled body.
        val intent = Intent(
            "android.intent.action.SENDTO",
            Uri.parse("smsto:" + string),
        )
        string2?.let { intent.putExtra("sms_body", string2) }
        context1.startActivitySafely(intent)
    }
}
