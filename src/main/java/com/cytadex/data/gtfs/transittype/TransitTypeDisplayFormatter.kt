package com.cytadex.data.gtfs.transittype

import android.content.Context
import com.cytadex.data.gtfs.TransitType

/**
 * Builds a display name for a transit type; a null type is accepted and the result may be null.
 */
interface TransitTypeDisplayFormatter {

    suspend fun formatTransitTypeName(
        context: Context,
        transitType: TransitType?,
        shortName: Boolean,
        localizedLine: Boolean,
    ): CharSequence?
}
