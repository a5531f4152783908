/*
 * Keeps two ComposableLambdaImpl instances, one wrapping TimeRowLambda and one wrapping
 * TimeDialogLambda, as static fields that are created once.
 */
package com.cytadex.feature.tripplan.ui.options

import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.cytadex.feature.ticketing.sms.TimeDialogLambda

// Shared composable lambda instances.
object TripPlanTimeComposables {
    @JvmField
    val timeRowLambda = ComposableLambdaImpl(false, 699254195, TimeRowLambda(0))

    @JvmField
    val timeDialogLambda = ComposableLambdaImpl(false, 850282332, TimeDialogLambda(1))
}
