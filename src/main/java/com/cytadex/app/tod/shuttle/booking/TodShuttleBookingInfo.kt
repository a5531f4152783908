package com.cytadex.app.tod.shuttle.booking

import android.os.Parcelable
import com.cytadex.util.CurrencyAmount
import kotlinx.parcelize.Parcelize

/**
 * A shuttle booking as its confirmation shows it: the pattern's name and ends, the pickup time
 * (epoch millis) and the ride's fare, which the subscription enrolment dialog reads.
 */
@Parcelize
data class TodShuttleBookingInfo(
    val patternName: String,
    val origin: String,
    val destination: String,
    val pickupTime: Long,
    val fare: CurrencyAmount?,
) : Parcelable
