package com.cytadex.ads

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Will define the size of an ad.
 * @param width [Int] - width of view needed for the ad.
 * @param height [Int] - height of view needed for the ad.
 */
@Parcelize
data class AdSize(
        val width: Int,
        val height: Int
) : Parcelable
