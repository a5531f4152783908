package com.cytadex.app.tod.shuttle.booking

import android.os.Parcelable
import com.cytadex.util.CurrencyAmount
import kotlinx.parcelize.Parcelize

/**
 * A shuttle booking as its confirmation shows it: the pattern's name and ends, the pickup time
 * (epoch millis) and the ride's fare. Declared nowhere in the first commit: written from what the
 * subscription enrolment dialog reads of it.
 */
@Parcelize
data class TodShuttleBookingInfo(
    val patternName: String,
    val origin: String,
    val destination: String,
    val pickupTime: Long,
    val fare: CurrencyAmount?,
) : Parcelable
