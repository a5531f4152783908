package com.cytadex.app.actions.notifications

import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import app.analytics3.AnalyticsEvent
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.app.feature.FeatureAccessResult
import com.cytadex.core.common.util.ApplicationBugException
import subscription.freemium.FreemiumSubscriptionAction
import subscription.freemium.CytadexPlusPackageAction

/**
 * A listener for the trip notification entry point inflated via [TripNotificationsEntryPointHelper].
 *
 * @param helper The helper that handles trip notifications for the current screen.
 * @param button The button to show the entry point for the user.
 * @param progressBar A progress bar to be shown after the user decide to activate it.
 */
class TripNotificationsEntryClickListener(
    private val helper: TripNotificationsEntryPointHelper,
    private val button: Button,
    private val progressBar: ProgressBar,
    private val access: FeatureAccessResult?,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val host = helper.host

        host.sendEvent(
            AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                .put(AnalyticsAttributeKey.TYPE, "trip_notifications_clicked")
                .put(AnalyticsAttributeKey.SOURCE, helper.source)
                .build()
        )

        val fragment = host.fragment
        val activity = host.activity

        // A null access result is treated like Disallowed, and the click does nothing beyond the
        // analytics event.
        when (access) {
            FeatureAccessResult.Allowed -> helper.chooseLineAndActivate(button, progressBar)

            is FeatureAccessResult.ResolutionRequired -> {
                when (val resolution = access.resolution) {
                    is CytadexPlusPackageAction ->
                        resolution.showPackagePopup(activity ?: fragment?.requireActivity() ?: throw ApplicationBugException())

                    is FreemiumSubscriptionAction ->
                        resolution.requestAccess(
                            activity ?: fragment?.requireActivity() ?: throw ApplicationBugException(),
                            {
                                // Runs only when the freemium request completes. The package popup
                                // branch does not activate anything itself.
                                helper.chooseLineAndActivate(button, progressBar)
                            }
                        )
                }
            }

            FeatureAccessResult.Disallowed -> Unit
            null -> Unit
        }
    }
}
