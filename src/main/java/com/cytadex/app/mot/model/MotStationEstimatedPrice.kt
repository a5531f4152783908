package com.cytadex.app.mot.model

import android.os.Parcelable
import com.cytadex.commons.geo.LatLonE6
import kotlinx.parcelize.Parcelize

/**
 * The estimated price of ending a train ride at the station the rider is at (FinishTrainEstimatedPriceHandler):
 * where the rider was asked from, the price, the station with its agency's image, and each
 * passenger contact's price.
 */
@Parcelize
class MotStationEstimatedPrice(
    @JvmField val userLocation: LatLonE6?,
    @JvmField val activationPrice: MotActivationPrice,
    @JvmField val nearestStationInfo: MotNearestStationInfo,
    @JvmField val contactPrices: List<PaymentContactActivationPrice>,
) : Parcelable
