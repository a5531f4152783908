package com.cytadex.fentetix

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What a micro-mobility item on the map stands for: the service and the item there, as the
 * item-info request takes them.
 */
@Parcelize
data class FenteTixMetaData(val serviceId: String, val itemId: String) : Parcelable
