package com.cytadex.feature.settings.metro.progress

import androidx.compose.foundation.lazy.layout.g1_2
import androidx.compose.foundation.lazy.n0_2
import androidx.compose.runtime.internal.ComposableLambdaImpl

/**
 * Shared composable lambda instances for the metro progress screen.
 */
object MetroProgressComposables {

    /**
     * Each instance is created once and shared, so every use passes the same lambda object to
     * composition; the integer is the key Compose uses for that lambda.
     */
    @JvmField
    val emptyStateLambda: ComposableLambdaImpl = ComposableLambdaImpl(false, -959760074, n0_2(8))

    /**
     * The boolean is false in all three, so none of these lambdas tracks reads of state.
     */
    @JvmField
    val pagerItemLambda: ComposableLambdaImpl =
        ComposableLambdaImpl(false, -1942753451, androidx.compose.foundation.pager.b_2(7, 0.toByte()))

    @JvmField
    val errorLambda: ComposableLambdaImpl = ComposableLambdaImpl(false, 1369220468, g1_2(7))
}
