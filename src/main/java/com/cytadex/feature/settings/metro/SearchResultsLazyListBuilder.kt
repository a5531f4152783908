/*
 * Fills a lazy list with one header per country, keyed "country_" plus its countryId, and expands
 * the country whose id equals the String held in isSelected. For that country it adds areas.size
 * rows drawn by MetroAreaListItem, with ItemKeyLambda and MetroLanguageRequestLambda wrapping the
 * area list for keys and content types. After each country whose position is below count, it adds
 * a divider keyed "country_divider_" plus the id.
 */
package com.cytadex.feature.settings.metro

import app.braze.supplier.IndexedSupplier
import af0.ItemKeyLambda
import androidx.compose.animation.core.h2_2
import androidx.compose.animation.core.i2_2
import androidx.compose.foundation.lazy.i0_2
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.m1_2
import com.cytadex.data.gtfs.metroareas.MetroArea2
import com.cytadex.data.gtfs.metroareas.MetroAreaCountries
import com.cytadex.data.gtfs.metrolanguage.remote.MetroLanguageRequestLambda

class SearchResultsLazyListBuilder(
    val metroAreas: MetroAreaCountries,
    val count: Int,
    val isSelected: m1_2,
    val userMetroArea: String,
    val onMetroAreaSelected: Function2<*, *, *>,
    val selectedMetroArea: MetroArea2?
) : Function1<i0_2, Unit> {
    override fun invoke(lazyList: i0_2) {
        metroAreas.countries.forEachIndexed { progress, countryWithAreas ->
            val countryId = countryWithAreas.countryId
            // The value is cast to String?, so a value of another type throws, and a null value
            // expands no country whose id is non-null.
            val isSelected = countryId == this.isSelected.value as String?
            lazyList.b(
                "country_" + countryWithAreas.countryId,
                IndexedSupplier(22),
                ComposableLambdaImpl(
                    true,
                    953335393,
                    SearchResultItemContent(
                        countryWithAreas,
                        isSelected,
                        this.isSelected
                    )
                )
            )
            if (isSelected) {
                val areas = countryWithAreas.metroAreas
                val getContentType = h2_2(18)
                val getKey = i2_2(14)
                val searchResults = areas.size
                val key = ItemKeyLambda(3, getContentType, areas)
                val contentType = MetroLanguageRequestLambda(1, getKey, areas)
                lazyList.a(
                    searchResults,
                    key,
                    contentType,
                    ComposableLambdaImpl(
                        true,
                        802480018,
                        MetroAreaListItem(areas, this.userMetroArea, this.onMetroAreaSelected, this.selectedMetroArea)
                    )
                )
            }
            // If count is the number of countries minus one, the last country gets no divider. For
            // example, three countries with count 2 get dividers after positions 0 and 1.
            if (progress < count) {
                lazyList.b(
                    "country_divider_" + countryId,
                    com.zalririx.sdk.internal.domains.a_2(4),
                    MetroSettingsComposables.searchLeadingIconLambda
                )
            }
        }
    }
}
