package com.cytadex.map.collections.category.types

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What a direct ad's map item stands for: the ad's provider and id, which its impressions and
 * clicks log.
 */
@Parcelize
data class DirectAdMetadata(val adProvider: String, val adId: String) : Parcelable
