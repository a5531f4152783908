package com.cytadex.app.mot.purchase.model

import android.os.Parcelable
import com.cytadex.app.mot.model.MotActivationRegionalFare
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.network.model.ServerId
import com.cytadex.transit.TransitType
import kotlinx.parcelize.Parcelize

/**
 * What a scanned MOT QR code gave: the code, the activation context it stands for, the scan's id
 * on the server, where it was scanned, the vehicle's details, the fares it can be activated with
 * and the line the server predicts for it.
 */
@Parcelize
class MotQrCodeScanResult(
    @JvmField val qrCode: String?,
    @JvmField val qrCodeData: String,
    @JvmField val scanId: String,
    @JvmField val location: LatLonE6?,
    @JvmField val details: Details,
    @JvmField val regionalFares: List<MotActivationRegionalFare>,
    val predictedLineId: ServerId?,
) : Parcelable {

    /** The scanned vehicle. */
    @Parcelize
    class Details(@JvmField val vehicleType: TransitType.VehicleType?) : Parcelable
}
