/*
 * Turns the user's metro and its revision into the ordered list of chips exposed as uiStateFlow.
 * Three private flows start from the same metro id stream: transit types and favorite line groups
 * are keyed on metro plus revision, while configuration is keyed on metro alone. combine feeds
 * their latest values to calculateUiState, which reads two boolean flags from the configuration to
 * decide which chips appear. No chip state is kept apart from the StateFlow that holds the last
 * result.
 */
package com.cytadex.app.home.homepage2.linechips

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cytadex.data.configuration.ConfigurationRepository
import com.cytadex.data.configuration.ConfigurationResult
import com.cytadex.data.favorites.linegroup.FavoriteLineGroups
import com.cytadex.data.favorites.linegroup.FavoriteLineGroupsRepository
import com.cytadex.data.gtfs.TransitType
import com.cytadex.data.gtfs.transittype.TransitTypeRepository
import com.cytadex.data.gtfs.userpreferences.GtfsUserPreferencesRepository
import com.cytadex.domain.gtfs.metro.MetroRevisionStreamUseCase
import com.cytadex.domain.gtfs.metro.UserMetroIdStreamUseCase
import app.config.values.BooleanConfig
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.distinctUntilChanged as g
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import logging.Logger

class LineChipsViewModel(
    metroIdStreamUseCase: UserMetroIdStreamUseCase,
    metroRevisionStreamUseCase: MetroRevisionStreamUseCase,
    private val gtfsUserPreferencesRepository: GtfsUserPreferencesRepository,
    private val transitTypeRepository: TransitTypeRepository,
    private val lineGroupsRepository: FavoriteLineGroupsRepository,
    private val configurationRepository: ConfigurationRepository,
) : ViewModel() {

    /**
     * Both flags are read back from the ConfigurationResult in calculateUiState, so the same
     * instances must be passed to observeAll.
     */
    private val supportDordeNexTab = BooleanConfig("SUPPORT_SERVICE_ALERTS_TAB", false)
    private val isHomepageLinesSupported = BooleanConfig("IS_HOMEPAGE_LINES_SUPPORTED", true)

    /**
     * map loads transit types once per metro and revision emission, using the metro's stored
     * language key; the aliased distinctUntilChanged then drops equal repeat lists.
     */
    private val transitTypesFlow = metroIdStreamUseCase.metroIdStream()
        .let { metroRevisionStreamUseCase(it) }
        .map { (metroId, revision) ->
            val languageKey = gtfsUserPreferencesRepository.getMetroLanguageKey(metroId)
            transitTypeRepository.getTransitTypes(metroId, revision, languageKey)
        }
        .g()

    /**
     * flatMapLatest cancels the previous group stream when the metro or revision changes, so only
     * the current metro's groups reach combine.
     */
    private val lineGroupsFlow =
        metroIdStreamUseCase.metroIdStream()
            .let { metroRevisionStreamUseCase(it) }
            .flatMapLatest { (metroId, revision) ->
                lineGroupsRepository.getFavoriteLinesGroupStream(metroId, revision)
            }
            .g()

    /**
     * Re-observes both flags whenever the metro id changes; revision changes alone do not restart
     * it.
     */
    private val configurationFlow =
        metroIdStreamUseCase.metroIdStream()
            .flatMapLatest { metroId ->
                configurationRepository.observeAll(
                    metroId,
                    supportDordeNexTab,
                    isHomepageLinesSupported,
                )
            }
            .g()

    /**
     * combine emits only after all three flows have emitted once, so until then subscribers see
     * the empty initial state; on an upstream error the error is logged and the last value stays.
     */
    val uiStateFlow =
        combine(transitTypesFlow, lineGroupsFlow, configurationFlow, ::calculateUiState)
            .catch { Logger.error(TAG, "Failed to calculate UI state.") }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5000L),
                initialValue = UiState(emptyList())
            )

    /**
     * Builds the chip list from the flags and the transit types.
     */
    private fun calculateUiState(
        transitTypes: List<TransitType>,
        lineGroups: FavoriteLineGroups,
        configuration: ConfigurationResult,
    ): UiState {

        val chips = when {
            // When lines are not supported, no chips are shown at all, not even All Lines.
            !configuration[isHomepageLinesSupported] -> emptyList<Chip>()
            else -> buildList {
                // Order is fixed: All Lines first, then one chip per transit type in repository
                // order, then the optional extra tab; with two transit types and the tab flag on,
                // that gives four chips.
                add(Chip.AllLinesChip)
                addAll(transitTypes.map { Chip.TransitTypeChip(it) })
                if (configuration[supportDordeNexTab]) {
                    add(Chip.DordeNexChip)
                }
            }
        }

        return UiState(chips)
    }

    /**
     * Holds the chips the row renders, in display order.
     */
    data class UiState(
        val chips: List<Chip>
    )

    companion object {
        private const val TAG = "LineChipsViewModel"
    }
}
