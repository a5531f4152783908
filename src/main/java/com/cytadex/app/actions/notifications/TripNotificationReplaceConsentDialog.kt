/*
 * Shows a two-button dialog from its own layout, wiring the positive button to a
 * ReplaceConsentClickListener and the negative one to a CancelClickListener, and logs a
 * content-shown analytics event each time it starts.
 */
package com.cytadex.app.actions.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.DialogFragment
import app.analytics3.AnalyticsEvent
import app.core.BaseDialogFragment
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.extension.logEventFromFragment
import com.passportparking.mobile.transit.jta.R

class TripNotificationReplaceConsentDialog : BaseDialogFragment() {
    /**
     * Created on first access without synchronization, so it must only be read from one thread.
     */
    val listener by lazy(LazyThreadSafetyMode.NONE) { ReplaceConsentClickListener(this) }

    /**
     * The style is set in the initializer so it is in place before the dialog is created.
     */
    init {
        setStyle(DialogFragment.STYLE_NORMAL, R.style.ThemeOverlay_Cytadex_AlertDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        return inflater.inflate(R.layout.trip_notification_replace_consent_alert_fragment, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Because this runs in onStart, the event fires again each time the dialog becomes
        // visible, for example after the app returns from the background.
        logEventFromFragment(
            AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN)
                .put(AnalyticsAttributeKey.TYPE, "replace_consent_dialog")
                .build()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<Button>(R.id.positive_button).setOnClickListener(ReplaceConsentClickListener(this))
        view.findViewById<Button>(R.id.negative_button).setOnClickListener(CancelClickListener(this))
    }

}
