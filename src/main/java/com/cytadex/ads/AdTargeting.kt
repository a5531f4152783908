package com.cytadex.ads

import android.location.Location
import android.os.Parcelable
import com.cytadex.commons.geo.LatLonE6
import kotlinx.parcelize.Parcelize

/**
 * Additional targeting of ads.
 */
@Parcelize
data class AdTargeting(
        val userLocation: Location?,
        val targetLocation: LatLonE6?
) : Parcelable
