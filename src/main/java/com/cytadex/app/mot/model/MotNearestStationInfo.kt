package com.cytadex.app.mot.model

import android.os.Parcelable
import com.cytadex.image.model.Image
import com.cytadex.transit.TransitStop
import kotlinx.parcelize.Parcelize

/**
 * The station nearest the rider, null when the metro does not know it, with its agency's image.
 */
@Parcelize
class MotNearestStationInfo(
    @JvmField val station: TransitStop?,
    @JvmField val image: Image?,
) : Parcelable
