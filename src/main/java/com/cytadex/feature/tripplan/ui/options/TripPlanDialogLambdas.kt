/*
 * Holds three shared ComposableLambda values. Each is created once, when the object is first
 * accessed, by composableLambdaInstance from a fixed integer key, a tracked flag set to false and
 * a content block.
 */
package com.cytadex.feature.tripplan.ui.options

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import com.cytadex.feature.tripplan.preferences.PreferencesContent

object TripPlanDialogLambdas {
    val `lambda$2052819173`: ComposableLambda =
        composableLambdaInstance(2052819173, false, TripPlanOptionsContent(0))

    val `lambda$2047936237`: ComposableLambda =
        composableLambdaInstance(2047936237, false, PreferencesContent(1))

    val `lambda$-155508853`: ComposableLambda =
        composableLambdaInstance(-155508853, false, TripPlanOptionsDialogContent())
}
