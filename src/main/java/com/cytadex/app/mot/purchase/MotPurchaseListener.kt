package com.cytadex.app.mot.purchase

import com.cytadex.commons.geo.LatLonE6

/**
 * The host of the train ride's exit activation, told when the rider confirms ending the ride at
 * the exit station, with the location the exit was estimated at.
 */
interface MotPurchaseListener {
    fun onExitStationConfirmed(location: LatLonE6?)
}
