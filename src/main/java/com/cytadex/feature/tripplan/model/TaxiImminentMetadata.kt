/*
 * A trip plan item for a taxi arriving soon that keeps the approximate wait as a Duration beside
 * its display text.
 */
package com.cytadex.feature.tripplan.model

import kotlin.time.Duration

data class TaxiImminentMetadata(
    val imminentFormat: String,
    val approximateWaitingTime: Duration,
    val approximateWaitingTimeText: String,
    val pickupAddress: String,
    val providerAnalytic: String,
    val providerApplicationId: String,
) : TripPlanItem
