package com.cytadex.feature.settings.metro.progress

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * @param targetMetroId The id of the metro to go to.
 * @param isConfirmationRequired If true, confirmation is requested before changing the metro.
 * @param deprecatedMetroId The id of the metro to migrate the favorites from, if any.
 */
@Parcelize
data class ChangeMetroProgressIntent(
    val targetMetroId: String,
    val isConfirmationRequired: Boolean = false,
    val deprecatedMetroId: String? = null
) : Parcelable
