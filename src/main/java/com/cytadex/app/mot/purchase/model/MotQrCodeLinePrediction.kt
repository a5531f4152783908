package com.cytadex.app.mot.purchase.model

import android.os.Parcelable
import com.cytadex.network.model.ServerId
import kotlinx.parcelize.Parcelize

/**
 * The line a scanned QR code most likely belongs to, with the server's confidence in it.
 */
@Parcelize
data class MotQrCodeLinePrediction(
    @JvmField val lineGroupId: ServerId,
    @JvmField val lineId: ServerId,
    @JvmField val confidenceLevel: Double
) : Parcelable
