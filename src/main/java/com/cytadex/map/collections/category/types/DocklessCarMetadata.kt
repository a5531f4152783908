package com.cytadex.map.collections.category.types

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What a dockless car's map item stands for: the provider that runs the vehicle, which its sheet
 * shows.
 */
@Parcelize
data class DocklessCarMetadata(val providerName: String) : Parcelable
