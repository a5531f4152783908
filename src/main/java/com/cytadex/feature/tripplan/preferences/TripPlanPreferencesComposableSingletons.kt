/*
 * Holds three composable lambdas, each created once as a field of this object, with a fixed key
 * and tracked set to false. Because they are object fields, each use shares the same instance
 * instead of building a new lambda.
 */
package com.cytadex.feature.tripplan.preferences

import androidx.compose.foundation.text.g2_2
import androidx.compose.material3.c6_2
import androidx.compose.runtime.internal.composableLambdaInstance

internal object TripPlanPreferencesComposableSingletons {
    val firstComposable = composableLambdaInstance(
        key = 1800381056,
        tracked = false,
        block = PreferencesIconLambda(0),
    )

    val secondComposable = composableLambdaInstance(
        key = -1246255042,
        tracked = false,
        block = g2_2(12, 0.toByte()),
    )

    val thirdComposable = composableLambdaInstance(
        key = 608363148,
        tracked = false,
        block = c6_2(4),
    )
}
