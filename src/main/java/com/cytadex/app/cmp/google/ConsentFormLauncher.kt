/*
 * Wraps a loaded Google consent form as a launcher. Showing it first records an analytics event,
 * then displays the form over the given activity with a dismiss listener bound to this launcher
 * and that activity. The event helper lives in the companion, so it can be called without an
 * instance.
 */
package com.cytadex.app.cmp.google

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.google.android.ump.ConsentForm
import com.cytadex.CytadexApplication
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.analytics.AnalyticsFlowKey
import com.cytadex.app.AppLocator
import com.cytadex.app.cmp.CmpManager
import com.cytadex.app.cmp.ConsentLauncher
import app.analytics3.AnalyticsEvent
import app.analytics3.AnalyticsRecorder

class ConsentFormLauncher(
    cmpProvider: GoogleCmpProvider,
    private val consentForm: ConsentForm
) : ConsentLauncher<GoogleCmpProvider>() {

    override fun showConsent(activity: AppCompatActivity) {
        // The request is logged before show is called, so it is recorded even if the form never
        // appears.
        logFormEvent(activity, "consent_form_show_requested")
        consentForm.show(activity, FormDismissListener(this, activity))
    }

    companion object {
        fun logFormEvent(context: Context, type: String) {
            val analyticsRecorder = AppLocator.get(context, CytadexApplication::class.java).analyticsRecorder
            val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CMP)
            builder.put(AnalyticsAttributeKey.TYPE, type)
            // The provider attribute comes from the launcher currently held by CmpManager, not
            // from this instance.
            builder.put(
                AnalyticsAttributeKey.CMP_PROVIDER,
                CmpManager.instance.launcher.providerType.analyticType
            )
            AnalyticsRecorder.sendEvents(context, AnalyticsFlowKey.ADS, false, builder.build())
        }
    }
}
