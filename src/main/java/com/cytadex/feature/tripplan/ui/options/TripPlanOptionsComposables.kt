/*
 * Holds four ComposableLambdaImpl instances as static fields, created once when the object is
 * first used and then shared by every caller. Each one wraps a lambda object from another feature.
 */
package com.cytadex.feature.tripplan.ui.options

import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.cytadex.feature.environment.EnvironmentLambda
import com.cytadex.feature.settings.metro.MetroActionButtonLambda
import com.cytadex.feature.settings.metro.NavIconLambda
import com.cytadex.feature.ticketing.sms.TicketingSmsLambda

// Shared composable lambda instances.
object TripPlanOptionsComposables {
    @JvmField
    val ticketingSmsLambda = ComposableLambdaImpl(false, 1230846199, TicketingSmsLambda(1))

    @JvmField
    val metroSettingsLambda = ComposableLambdaImpl(false, -1119937943, MetroActionButtonLambda(1))

    @JvmField
    val metroInfoLambda = ComposableLambdaImpl(false, -1329255806, NavIconLambda(1))

    @JvmField
    val environmentLambda = ComposableLambdaImpl(false, 1785998379, EnvironmentLambda(1))
}
