package com.cytadex.map.collections.category.types

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What a dockless moped's map item stands for: the provider that runs the vehicle, which its sheet
 * shows.
 */
@Parcelize
data class DocklessMopedMetadata(val providerName: String) : Parcelable
