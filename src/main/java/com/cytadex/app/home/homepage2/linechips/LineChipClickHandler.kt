/*
 * Turns a line chip click into an analytics event and then a screen launch, acting as the click
 * callback the fragment hands to its screen. invoke always logs first, then branches on the chip's
 * type. The transit type, all lines and empty chips each build an intent through the fragment's
 * transitTypeBridge and send it through the fragment's launcher, so the fragment's result callback
 * handles what comes back. The service alerts chip starts its activity directly, and nothing
 * returns to that callback. The handler keeps no state of its own and reads everything from the
 * fragment it wraps.
 */
package com.cytadex.app.home.homepage2.linechips

import androidx.lifecycle.lifecycleScope
import com.cytadex.app.dordenex.ServiceAlertFragment
import com.cytadex.app.dordenex.DordeNexActivity
import com.cytadex.core.analytics.model.AnalyticsAttributeKey
import com.cytadex.core.analytics.model.AnalyticsEvent
import com.cytadex.core.analytics.model.AnalyticsEventKey
import com.cytadex.data.gtfs.TransitType
import com.passportparking.mobile.transit.jta.R
import kotlinx.coroutines.launch

/**
 * Handles chip click events and performs the appropriate actions.
 */
internal class LineChipClickHandler(
    private val fragment: LineChipsFragment,
) : (LineChipClickEvent) -> Unit {
    /**
     * Handles a chip click event.
     * Navigates to the appropriate screen and logs analytics.
     */
    override fun invoke(event: LineChipClickEvent) {
        // Log analytics
        logAnalytics(event)

        // Navigate based on chip type
        when (val chipType = event.chipType) {
            is Chip.TransitTypeChip ->  fragment.lifecycleScope.launch {
                // Runs in a coroutine on the fragment's lifecycleScope, so this work is cancelled
                // if the fragment's lifecycle is destroyed first.
                val selectedTransitTypeName = fragment.transitTypeBridge.getSearchLinePagerActivityIntent(
                    fragment.requireContext(),
                    chipType.transitType,
                    true,
                    false
                )

                // The intent goes through the registered launcher, so its result reaches the
                // fragment's TransitTypeSelectionResults callback.
                fragment.launcher.launch(selectedTransitTypeName)
            }
            is Chip.AllLinesChip -> fragment.lifecycleScope.launch {
                // Open without a selected transit type
                val selectedTransitTypeName = fragment.transitTypeBridge.getSearchLinePagerActivityIntent(
                    fragment.requireContext(),
                    null,
                    true,
                    false
                )

                fragment.launcher.launch(selectedTransitTypeName)
            }
            is Chip.EmptyChip -> fragment.lifecycleScope.launch {
                // Differs from the all lines branch only in the fourth argument, which is true
                // here and false in the other two branches.
                val selectedTransitTypeName = fragment.transitTypeBridge.getSearchLinePagerActivityIntent(
                    fragment.requireContext(),
                    null,
                    true,
                    true
                )

                fragment.launcher.launch(selectedTransitTypeName)
            }
            is Chip.DordeNexChip -> {
                // Navigate to Service Alerts screen
                val context = fragment.requireContext()
                // Built and started at once rather than in a coroutine, and its result is never
                // read.
                val dordeNexIntent = DordeNexActivity.createIntent(
                    context,
                    R.string.service_alerts_activity_title,
                    ServiceAlertFragment.DordeNexUiConfig().apply {
                        showHeader = true
                        showFilters = true
                        showAlerts = true
                    }
                )
                // Uses startActivity rather than launcher, so this screen's result never reaches
                // the fragment's result callback.
                fragment.startActivity(dordeNexIntent)
            }
        }
    }

    /**
     * Logs analytics event for chip click.
     */
    private fun logAnalytics(event: LineChipClickEvent) {
        // A BUS transit chip gives "bus", and a vehicle type outside the eight listed gives
        // "None". Empty and service alerts chips give null, which is still set on the event.
        val chipType = when (val type = event.chipType) {
            is Chip.TransitTypeChip -> when (type.transitType.vehicleType) {
                TransitType.VehicleType.TRAM -> "tram"
                TransitType.VehicleType.SUBWAY -> "subway"
                TransitType.VehicleType.TRAIN -> "train"
                TransitType.VehicleType.BUS -> "bus"
                TransitType.VehicleType.FERRY -> "ferry"
                TransitType.VehicleType.CABLE -> "cable"
                TransitType.VehicleType.GONDOLA -> "gondola"
                TransitType.VehicleType.FUNICULAR -> "funicular"
                else -> "None"
            }
            is Chip.AllLinesChip -> "All"
            else -> null
        }

        val analyticsRecorder = fragment.analyticsRecorder

        // Both flags come straight from the chip type. For example, an empty chip at index 2 logs
        // TRANSIT_TYPE null, IS_FAVORITE true, SERVICE_ALERT_TYPE false and SELECTED_INDEX 2.
        analyticsRecorder.logEvent(
            AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                .apply {
                    set(AnalyticsAttributeKey.TYPE, "line_chip_clicked")
                    set(AnalyticsAttributeKey.TRANSIT_TYPE, chipType)
                    set(AnalyticsAttributeKey.IS_FAVORITE, event.chipType is Chip.EmptyChip)
                    set(
                        AnalyticsAttributeKey.SERVICE_ALERT_TYPE,
                        event.chipType is Chip.DordeNexChip
                    )
                    set(AnalyticsAttributeKey.SELECTED_INDEX, event.index)
                }
                .build()
        )
    }
}
