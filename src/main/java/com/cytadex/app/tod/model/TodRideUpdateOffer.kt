package com.cytadex.app.tod.model

import android.os.Parcelable
import com.cytadex.transit.LocationDescriptor
import com.cytadex.util.CurrencyAmount
import kotlinx.parcelize.Parcelize

/**
 * An offer to change a ride's destination: the new destination and drop-off place, the drop-off
 * time and price now and after the change (a price may be missing).
 */
@Parcelize
class TodRideUpdateOffer(
    @JvmField val offerId: String,
    @JvmField val destination: LocationDescriptor,
    @JvmField val dropOffLocation: LocationDescriptor,
    @JvmField val currentDropOffTime: Long,
    @JvmField val newDropOffTime: Long,
    @JvmField val currentPrice: CurrencyAmount?,
    @JvmField val newPrice: CurrencyAmount?,
) : Parcelable
