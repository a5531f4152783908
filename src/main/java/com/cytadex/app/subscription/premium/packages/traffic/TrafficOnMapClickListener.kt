/*
 * Handles taps on a map floating action button. It reads the map fragment and source from the
 * entry point helper, builds a FeatureGate only when both user context and configuration exist,
 * and logs a button-click analytics event. It then either switches the button's critical style off
 * when traffic is already enabled, or resolves the gate to activate the style, show a package
 * popup or request freemium access.
 */
package com.cytadex.app.subscription.premium.packages.traffic

import app.analytics3.AnalyticsEvent
import android.view.View
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.app.feature.FeatureAccessResult
import com.cytadex.app.feature.FeatureGate
import com.cytadex.app.subscription.premium.packages.SubscriptionPackageType
import com.cytadex.extension.logEventFromFragment
import config.AppConfiguration
import converters2.AppConfigKeys
import app.core.RequestHolder
import subscription.freemium.FreemiumSubscriptionAction
import subscription.freemium.CytadexPlusPackageAction

/**
 * Click listener for the traffic on map button. Handles feature gating, analytics and
 * traffic toggling.
 */
class TrafficOnMapClickListener(
    val entryPointHelper: TrafficOnMapEntryPointHelper,
    val button: ExtendedFloatingActionButton,
    val userContext: RequestHolder?,
    val configuration: AppConfiguration?,
) : View.OnClickListener {

    override fun onClick(view: View) {
        val helper = entryPointHelper
        val mapFragment = helper.mapFragment
        val source = helper.source
        // Nothing is handled or logged while the fragment has no activity, because the activity is
        // needed later to show the popup and request access.
        val context = mapFragment.cytadexActivity ?: return

        // Both constructor values are nullable, and a missing one yields no gate. The click is
        // then dropped before any analytics are logged.
        val featureGate =
            if (userContext != null && configuration != null) {
                FeatureGate(
                    userContext,
                    configuration,
                    AppConfigKeys.IS_TRAFFIC_ON_MAP_FEATURE_SUPPORTED,
                    SubscriptionPackageType.TRAFFIC_ON_MAP,
                    null,
                    source,
                )
            } else {
                null
            }

        if (featureGate == null) return

        val analyticsEvent =
            AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).apply {
                putString(AnalyticsAttributeKey.TYPE, "traffic_on_map_button_clicked")
                putString(AnalyticsAttributeKey.SOURCE, source)
                // This is the traffic state before the click acts, so a click that turns traffic
                // off logs true.
                putBoolean(AnalyticsAttributeKey.IS_TRAFFIC_ENABLED, mapFragment.mapHolder.isTrafficEnabled)
            }.build()

        mapFragment.logEventFromFragment(analyticsEvent)

        val isTrafficEnabled = mapFragment.mapHolder.isTrafficEnabled
        // Turning the style off never consults the gate, so only enabling needs the user to have
        // access.
        if (isTrafficEnabled) {
            entryPointHelper.setCriticalStyle(button, isActive = false)
            return
        }

        // Other result types, and resolutions of other types, leave the button unchanged.
        when (val result = featureGate.resolve()) {
            is FeatureAccessResult.Allowed -> {
                entryPointHelper.setCriticalStyle(button, isActive = true)
            }

            is FeatureAccessResult.ResolutionRequired -> {
                when (val resolution = result.resolution) {
                    is CytadexPlusPackageAction -> {
                        resolution.showPackagePopup(context)
                    }
                    is FreemiumSubscriptionAction -> {
                        // The button changes only when requestAccess invokes this callback, and
                        // nothing is set here right away.
                        resolution.requestAccess(context) {
                            entryPointHelper.onSubscriptionGranted(button)
                        }
                    }
                }
            }
            else -> Unit
        }
    }
}
