package com.cytadex.app.mot.model

import com.cytadex.commons.geo.LatLonE6

/**
 * The estimated price at the end of a train ride (FinishTrainEstimatedPriceHandler): where the user
 * is, the price, the station the ride ends at and each passenger's price.
 */
class MotStationEstimatedPrice(
    val location: LatLonE6?,
    val price: MotActivationPrice,
    val stationInfo: MotNearestStationInfo,
    val contactPrices: List<PaymentContactActivationPrice>,
)
