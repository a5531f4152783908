package com.cytadex.map.collections.category.types

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What a dockless scooter's map item stands for (written: the first commit names it but does not
 * hold it): the provider that runs the vehicle, which its sheet shows.
 */
@Parcelize
data class DocklessScooterMetadata(val providerName: String) : Parcelable
