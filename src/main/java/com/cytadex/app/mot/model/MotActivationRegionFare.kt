package com.cytadex.app.mot.model

import com.cytadex.network.model.ServerId

/**
 * A fare's price in one region.
 */
class MotActivationRegionFare(
    @JvmField val region: Region,
    @JvmField val price: MotActivationPrice,
) {
    /** A fare region, known by the server's id for it. */
    class Region(@JvmField val id: ServerId, @JvmField val name: String?)
}
