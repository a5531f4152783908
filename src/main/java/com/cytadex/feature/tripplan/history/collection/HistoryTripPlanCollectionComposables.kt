/*
 * Holds three shared composable lambdas. Each one is built once from a fixed integer key and a
 * content object, so every caller reuses the same instance.
 */
package com.cytadex.feature.tripplan.history.collection

import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.google.maps.android.compose.z0_2
import com.cytadex.feature.ticketing.sms.SmsTicketsIconContent
import com.cytadex.feature.ticketing.sms.SmsTicketsMenuContent

object HistoryTripPlanCollectionComposables {

    @JvmField
    val ListItemContent = ComposableLambdaImpl(false, 1053409724, SmsTicketsIconContent(1))

    @JvmField
    val ButtonContent = ComposableLambdaImpl(false, 601795030, SmsTicketsMenuContent(2))

    @JvmField
    val MapContent = ComposableLambdaImpl(false, -2134065022, z0_2(8, 0.toByte()))
}
