package com.cytadex.app.mot.model

import android.os.Parcelable
import com.cytadex.network.model.ServerId
import kotlinx.parcelize.Parcelize

/**
 * The regional fare an activation without a start station is priced by: its radius and fare code.
 */
@Parcelize
class MotActivationFareInfo(
    @JvmField val radius: Int,
    @JvmField val fareCode: ServerId,
) : Parcelable
