/*
 * Builds LineChipsViewModel directly with inline fakes and checks the chips in the first state
 * that uiStateFlow emits. The fakes report revision "7" and language "he", and the transit type
 * repository returns the bus type only for the exact triple "5", "7", "he". So the bus chip
 * appears only if those three values all reach the lookup. Only the configuration properties
 * differ between the two cases. Fakes for calls the view model is not expected to make fail with
 * "not used".
 */
package com.cytadex.app.home.homepage2.linechips

import androidx.collection.ArrayMap
import com.cytadex.core.model.image.PersistentLocalImage
import com.cytadex.data.configuration.ConfigurationKey
import com.cytadex.data.configuration.ConfigurationRepository
import com.cytadex.data.configuration.ConfigurationResult
import com.cytadex.data.favorites.FavoriteSource
import com.cytadex.data.favorites.linegroup.FavoriteLineGroups
import com.cytadex.data.favorites.linegroup.FavoriteLineGroupsRepository
import com.cytadex.data.gtfs.TransitType
import com.cytadex.data.gtfs.metrorevision.MetroRevisionInfo
import com.cytadex.data.gtfs.metrorevision.MetroRevisionInfoRepository
import com.cytadex.data.gtfs.transittype.TransitTypeRepository
import com.cytadex.data.gtfs.userpreferences.GtfsUserPreferencesRepository
import com.cytadex.domain.gtfs.metro.MetroRevisionStreamUseCase
import com.cytadex.feature.firstChange
import com.cytadex.feature.metroFive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The home screen's line chips: all lines first, then the metro's transit types in the user's
 * language, then the service alerts chip only where the metro's configuration has that tab.
 */
@RunWith(RobolectricTestRunner::class)
class LineChipsViewModelTest {

    /**
     * The single transit type, returned only for the matching metro, revision and language.
     */
    private val bus = TransitType("5", "7", "he", "3", "Bus", PersistentLocalImage("bus", null),
        TransitType.VehicleType.BUS, TransitType.ViewType.DEFAULT)

    /**
     * Each call builds a fresh view model; only the configuration properties differ between calls.
     */
    private fun viewModel(properties: Map<String, String>) = LineChipsViewModel(
        metroFive(),
        MetroRevisionStreamUseCase(object : MetroRevisionInfoRepository {
            override suspend fun setMetroRevision(metroId: String, metroRevision: String) = error("not used")
            // Revision "7" is the value the transit type lookup must receive to return the bus
            // type.
            override fun observeMetroRevisionInfo(metroId: String) = flowOf(MetroRevisionInfo(metroId, "7", null))
        }),
        object : GtfsUserPreferencesRepository {
            // Only the suspend lookup answers "he"; the stream variant fails if it is used.
            override suspend fun getMetroLanguageKey(metroId: String) = "he"
            override fun getMetroLanguageKeyStream(metroId: String): Flow<String> = error("not used")
            override suspend fun setMetroLanguageKey(metroId: String, metroLanguageKey: String?) = error("not used")
        },
        object : TransitTypeRepository {
            // Any other combination yields no types, so a wrong metro, revision or language drops
            // the bus chip.
            override suspend fun getTransitTypes(metroId: String, metroRevision: String, metroLanguage: String) =
                if (Triple(metroId, metroRevision, metroLanguage) == Triple("5", "7", "he")) listOf(bus) else emptyList()
            override suspend fun getTransitTypesByKeys(metroId: String, metroRevision: String, metroLanguage: String, ids: Set<String>) = error("not used")
            override suspend fun getTransitType(metroId: String, metroRevision: String, metroLanguage: String, transitTypeId: String) = error("not used")
        },
        object : FavoriteLineGroupsRepository {
            override suspend fun addFavoriteLineGroup(metroId: String, lineGroupId: String, source: FavoriteSource) = error("not used")
            override suspend fun removeFavoriteLineGroup(metroId: String, lineGroupId: String) = error("not used")
            // No favorite line groups are reported.
            override fun getFavoriteLinesGroupStream(metroId: String, metroRevision: String) = flowOf(FavoriteLineGroups(metroId, emptyList()))
        },
        object : ConfigurationRepository {
            override suspend fun <T> fetch(metroId: String, key: ConfigurationKey<T>): T = error("not used")
            override fun <T> observe(metroId: String, key: ConfigurationKey<T>): Flow<T> = error("not used")
            // Parses every requested key from the given properties; this is the only configuration
            // call the fake allows.
            override fun observeAll(metroId: String, vararg keys: ConfigurationKey<*>) =
                flowOf(ConfigurationResult(ArrayMap<ConfigurationKey<*>, Any?>().apply { keys.forEach { put(it, it.parse(properties)) } }))
        },
    )

    @Test
    fun chipsFollowTheMetrosTypesAndConfiguration() {
        val withAlerts = viewModel(mapOf("SUPPORT_SERVICE_ALERTS_TAB" to "1", "IS_HOMEPAGE_LINES_SUPPORTED" to "1"))
        // Order matters: the all-lines chip first, then the transit types, then the service alerts
        // chip.
        assertEquals(listOf(Chip.AllLinesChip, Chip.TransitTypeChip(bus), Chip.DordeNexChip),
            withAlerts.uiStateFlow.firstChange().chips)

        // With the tab flag set to "0", the same data yields no DordeNexChip.
        val noAlertsTab = viewModel(mapOf("SUPPORT_SERVICE_ALERTS_TAB" to "0", "IS_HOMEPAGE_LINES_SUPPORTED" to "1"))
        assertEquals(listOf(Chip.AllLinesChip, Chip.TransitTypeChip(bus)), noAlertsTab.uiStateFlow.firstChange().chips)
    }
}
