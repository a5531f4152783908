package com.cytadex.app.mot.model

import android.os.Parcelable
import com.cytadex.network.model.ServerId
import kotlinx.parcelize.Parcelize

/**
 * A regional fare that a scanned QR code offers: its fare code, its fare number (the radius an
 * activation is priced by) and its price in each region.
 */
@Parcelize
class MotActivationRegionalFare(
    @JvmField val id: ServerId,
    @JvmField val fareNumber: Int,
    @JvmField val regionFares: List<MotActivationRegionFare>,
) : Parcelable
