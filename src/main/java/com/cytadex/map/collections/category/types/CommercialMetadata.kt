package com.cytadex.map.collections.category.types

import android.os.Parcelable
import com.cytadex.network.model.ServerId
import kotlinx.parcelize.Parcelize

/**
 * What a campaign's map item stands for: the campaign's id, which its click logs and its sheet is
 * given.
 */
@Parcelize
data class CommercialMetadata(val id: ServerId) : Parcelable
