package com.cytadex.data.gtfs.transittype

import android.content.Context
import android.content.Intent
import com.cytadex.data.gtfs.TransitType

/**
 * Builds the intent of the line search for a transit type; a null type searches all lines.
 */
interface TransitTypeDisplayFormatter {

    suspend fun getSearchLinePagerActivityIntent(
        context: Context,
        transitType: TransitType?,
        disableMapSelectionMode: Boolean,
        showTransitTypeButtonsView: Boolean,
    ): Intent
}
