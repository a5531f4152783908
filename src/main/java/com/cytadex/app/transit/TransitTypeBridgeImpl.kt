/*
 * Builds the intent that opens the line search pager. It converts the data-layer transit type into
 * the older app transit type and chooses an empty-results view based on configuration. Both
 * helpers suspend until their app-data part is available, so the intent is created only after both
 * lookups finish.
 */
package com.cytadex.app.transit

import android.content.Context
import android.content.Intent
import config.AppConfiguration
import config.ConfigKeys
import com.cytadex.app.ads.lines.DefaultSearchLinesPagedListAdapterDecorator
import com.cytadex.app.home.lines.search.SearchLinePagerActivity
import com.cytadex.commons.appdata.awaitPart
import com.cytadex.data.gtfs.TransitType
import com.cytadex.data.gtfs.transittype.TransitTypeDisplayFormatter
import com.cytadex.extension.appDataManager
import com.cytadex.app.home.lines.search.DefaultPagerEmptySearchLineViewFactory as EmptySearchLineViewFactory
import com.cytadex.network.model.ServerId
import app.core.MetroContext

class TransitTypeBridgeImpl : TransitTypeDisplayFormatter {

    override suspend fun getSearchLinePagerActivityIntent(
        context: Context,
        transitType: TransitType?,
        disableMapSelectionMode: Boolean,
        showTransitTypeButtonsView: Boolean,
    ): Intent {
        // A null transitType passes through as null, and the factory is null when the
        // configuration flag is off.
        return SearchLinePagerActivity.createStartIntent(
            context,
            transitType?.asOldTransitType(context),
            provideEmptySearchLineViewFactory(context),
            DefaultSearchLinesPagedListAdapterDecorator(),
            disableMapSelectionMode,
            showTransitTypeButtonsView,
        )
    }

    /**
     * Looks up the matching transit type in the metro context by a ServerId built from this type's
     * id, returning whatever that lookup gives, possibly null.
     */
    suspend fun TransitType.asOldTransitType(context: Context): com.cytadex.transit.TransitType? {
        return context.appDataManager
            .awaitPart<MetroContext>("METRO_CONTEXT")
            .getTransitType(ServerId(id.toInt()))
    }

    suspend fun provideEmptySearchLineViewFactory(context: Context): EmptySearchLineViewFactory? {
        // When this flag is true the default empty view factory is used; when it is false, null is
        // returned and no factory is passed to the pager.
        val shouldPinLocationsToTopOfNoResultsScreen = context.appDataManager
            .awaitPart<AppConfiguration>("CONFIGURATION")
            .get(ConfigKeys.LOCATIONS_PAGER_EMPTY_SEARCH_ENABLED)
        // The locations empty view (LocationsPagerEmptySearchLineViewFactory) is out with its merged click; its base, the plain one, stands in.
        return if (shouldPinLocationsToTopOfNoResultsScreen) EmptySearchLineViewFactory() else null
    }
}
