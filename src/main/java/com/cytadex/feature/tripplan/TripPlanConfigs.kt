/*
 * Holds trip planning feature flags and tuning values as typed config objects, each binding a
 * string key to a default value; one enum config translates protocol time quick actions into the
 * app's own time quick action enum.
 */
package com.cytadex.feature.tripplan

import com.cytadex.app.lanlelin.TimeQuickAction as TripPlanTimeQuickAction
import com.telmezo.cytadex.protocol.conf.MVTripPlanTimeQuickAction
import app.config.values.BooleanConfig
import app.config.values.EnumConfig
import app.config.values.IntConfig

/**
 * Trip planning is on by default, while intermediate stops, payment and the pay button in
 * suggested routes are off by default.
 */
val isTripPlannerSupported = BooleanConfig("IS_TRIP_PLANNER_SUPPORTED", true)

val lanleLinEarlierLaterMinutes =
    IntConfig("SUGGESTED_ROUTES_NUMBER_OF_EARLIER_LATER_MINUTES", 0)

val searchMaxFutureDays = IntConfig("searchMaxFutureDays", 4)

val isIntermediateStopSupported = BooleanConfig("IS_TRIP_PLAN_INTERMEDIATE_STOP_SUPPORTED", false)

val tripPlanTimeQuickActions = object : EnumConfig<MVTripPlanTimeQuickAction, TripPlanTimeQuickAction>(
    "TRIP_PLAN_TIME_QUICK_ACTIONS",
    MVTripPlanTimeQuickAction.entries,
    TripPlanTimeQuickAction.entries
) {
    override fun fromEnum(item: MVTripPlanTimeQuickAction): TripPlanTimeQuickAction {
        // The when has no else branch, so a new protocol entry fails to compile until it gets a
        // mapping here.
        return when (item) {
            MVTripPlanTimeQuickAction.DEPART_NOW -> TripPlanTimeQuickAction.DEPART_NOW
            MVTripPlanTimeQuickAction.DEPART_AT -> TripPlanTimeQuickAction.DEPART_AT
            MVTripPlanTimeQuickAction.ARRIVE_BY -> TripPlanTimeQuickAction.ARRIVE_BY
            MVTripPlanTimeQuickAction.TAKE_LAST_LINE -> TripPlanTimeQuickAction.TAKE_LAST_LINE
        }
    }
}

val srNumResultsBeforeMrec = IntConfig("SR_NUM_RESULTS_BEFORE_MREC", 2)

val isPaymentSupported = BooleanConfig(
    "IS_PAYMENT_SUPPORTED",
    defaultValue = false
)

val isPayFabInLanleLinSupported = BooleanConfig(
    "IS_PAY_FAB_IN_SUGGESTED_ROUTES_SUPPORTED",
    defaultValue = false
)
