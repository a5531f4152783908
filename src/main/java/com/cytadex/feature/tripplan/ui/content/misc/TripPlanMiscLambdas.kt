package com.cytadex.feature.tripplan.ui.content.misc

import androidx.compose.material3.c6_2
import androidx.compose.material3.d6_2
import androidx.compose.runtime.internal.ComposableLambdaImpl

/**
 * Holds the fixed content lambdas that AttributeList passes for tags that have no per-tag data.
 */
object TripPlanMiscLambdas {

    // Content of the favorite tag.
    val primary = ComposableLambdaImpl(false, -916287232, c6_2(5))

    // Content of the accessibility tag.
    val secondary = ComposableLambdaImpl(false, 392745148, d6_2(11))
}
