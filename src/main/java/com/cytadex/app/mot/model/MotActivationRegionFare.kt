package com.cytadex.app.mot.model

import android.os.Parcelable
import com.cytadex.network.model.ServerId
import kotlinx.parcelize.Parcelize

/**
 * A fare's price in one region.
 */
@Parcelize
class MotActivationRegionFare(
    @JvmField val region: Region,
    @JvmField val price: MotActivationPrice,
) : Parcelable {
    /** A fare region, known by the server's id for it. */
    @Parcelize
    class Region(@JvmField val id: ServerId, @JvmField val name: String?) : Parcelable
}
