/*
 * A trip plan item for a scheduled taxi pickup that keeps the pickup time beside its preformatted
 * text.
 */
package com.cytadex.feature.tripplan.model

import com.cytadex.core.model.time.UtcTime

data class TaxiFuturePickupMetadata(
    val format: String,
    val pickupTime: UtcTime,
    val pickupTimeText: String,
    val pickupAddress: String,
    val providerAnalytic: String,
    val providerApplicationId: String,
) : TripPlanItem
