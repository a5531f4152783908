package com.cytadex.app.mot.purchase.model

import com.cytadex.transit.TransitLine
import com.cytadex.transit.TransitStop

/**
 * The fare of a QR code activation on a line to one of its stations.
 */
class MotQrCodeStationFare(
    @JvmField val line: TransitLine,
    @JvmField val stop: TransitStop,
    @JvmField val activationFare: MotQrCodeActivationFare,
    /** The stop's distance from where the code was scanned, in meters. */
    @JvmField val distance: Float,
)
