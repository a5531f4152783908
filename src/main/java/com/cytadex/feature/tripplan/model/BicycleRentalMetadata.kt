/*
 * Describes a bike-rental stop: station name and free-bike count are nullable, with an image and
 * distance.
 */
package com.cytadex.feature.tripplan.model

import imageresource.ImageResource

data class BicycleRentalMetadata(
    val stationName: String?,
    val availableBicycles: Int?,
    val image: ImageResource,
    override val distance: Float,
    val distanceText: String,
) : TripPlanItem, DistanceMetadata
