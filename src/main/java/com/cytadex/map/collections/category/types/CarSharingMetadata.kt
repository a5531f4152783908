package com.cytadex.map.collections.category.types

import android.os.Parcelable
import com.cytadex.car.requests.CarDetails
import com.cytadex.commons.geo.LatLonE6
import kotlinx.parcelize.Parcelize

/**
 * What a car-sharing station's map item stands for: its place, which its sheet centres on, its
 * name, and the car's details once its sheet has them.
 */
@Parcelize
data class CarSharingMetadata(val location: LatLonE6, val name: String, @JvmField var carDetails: CarDetails? = null) : Parcelable
