/*
 * Holds two composable lambdas in a singleton, so each instance is created once and shared by
 * every use.
 */
package com.cytadex.feature.tripplan.ui.content.misc

import androidx.compose.foundation.lazy.k0_2
import androidx.compose.foundation.y1_2
import androidx.compose.runtime.internal.ComposableLambdaImpl

object TripPlanMiscSlotLambdas {

    val primary = ComposableLambdaImpl(false, -321950458, y1_2(8, 0.toByte()))

    val secondary = ComposableLambdaImpl(false, 1821533703, k0_2(14))
}
