package com.cytadex.app.mot.purchase.model

import android.os.Parcelable
import com.cytadex.transit.TransitLine
import com.cytadex.util.time.Time
import kotlinx.parcelize.Parcelize

/**
 * A trip of a line that a scanned QR code may belong to, at the time it passes the scanned stop.
 */
@Parcelize
data class MotQrCodeTrip(
    @JvmField val line: TransitLine,
    @JvmField val time: Time
) : Parcelable
