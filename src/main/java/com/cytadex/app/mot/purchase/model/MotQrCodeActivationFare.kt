package com.cytadex.app.mot.purchase.model

import android.os.Parcelable
import com.cytadex.app.mot.model.MotActivationRegionFare
import com.cytadex.app.mot.model.MotActivationRegionalFare
import kotlinx.parcelize.Parcelize

/**
 * One fare a scanned QR code can be activated with: a regional fare and its price in one region.
 */
@Parcelize
class MotQrCodeActivationFare(
    @JvmField val regionalFare: MotActivationRegionalFare,
    @JvmField val regionFare: MotActivationRegionFare,
) : Parcelable
