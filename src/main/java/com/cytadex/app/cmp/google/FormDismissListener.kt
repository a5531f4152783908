package com.cytadex.app.cmp.google

import android.content.Context
import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError

/**
 * Reports how a shown consent form closed: dismissed, or with the SDK's error.
 */
class FormDismissListener(
    private val launcher: ConsentFormLauncher,
    private val context: Context
) : ConsentForm.OnConsentFormDismissedListener {
    override fun onConsentFormDismissed(formError: FormError?) {
        ConsentFormLauncher.logFormEvent(
            context,
            if (formError == null) "consent_form_dismissed" else "consent_form_error"
        )
    }
}
