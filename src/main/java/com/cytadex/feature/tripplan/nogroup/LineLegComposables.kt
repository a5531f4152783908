package com.cytadex.feature.tripplan.nogroup

import androidx.compose.foundation.lazy.layout.g1_2
import androidx.compose.runtime.internal.ComposableLambdaImpl

/**
 * Holds the composable lambda singleton used for line leg content.
 */
object LineLegComposables {

    /**
     * A single shared instance, so every caller reuses the same lambda; the key number identifies
     * this lambda to the composer and must stay unique.
     */
    @JvmField
    val content: ComposableLambdaImpl = ComposableLambdaImpl(
        false,
        -634509308,
        g1_2(11)
    )
}
