/*
 * Turns the itinerary state streamed by the injected dependencies holder into one StateFlow of
 * screen state for the itineraries list. Arguments are read from the saved state once, at
 * construction, and pick which trip plan config and itinerary ids are loaded. Each upstream
 * emission is mapped through calculateUiState, which builds the list items and reuses the same
 * resultCache on every emission. Errors that get past the retry step become an Error screen, and
 * subscribers first see Initializing.
 */
package com.cytadex.feature.tripplan.itineraries

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.configuration.AppConfig
import measure.timed.FormatUseCases
import com.cytadex.data.gtfs.utils.GtfsBridge
import com.cytadex.data.gtfs.utils.retryOnMetroRevisionMismatch
import com.cytadex.data.tripplan.full.TripPlanConfig
import com.cytadex.data.tripplan.full.TripPlanSection
import itinerary2.Itinerary2 as Itinerary
import com.cytadex.domain.tripplan.TripPlanScheduleTimes
import com.cytadex.feature.tripplan.model.DataInput as TripPlanDataInput
import com.cytadex.feature.tripplan.model.LegRunUiState
import com.cytadex.feature.tripplan.model.resolveItineraries
import androidx.collection.mutableScatterMapOf
import com.cytadex.feature.tripplan.model.TripPlanPayButtonUiState
import com.cytadex.feature.tripplan.model.TripPlanContentUiState
import com.cytadex.feature.tripplan.model.resolvePayButtonUiState
import com.cytadex.app.ads.AdSource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import log.Logger2
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/** ViewModel for itineraries list screen. */
@HiltViewModel
class ItinerariesViewModel
@Inject
constructor(
    savedStateHandle: SavedStateHandle,
    private val appConfig: AppConfig,
    private val collectTripPlanTimesUseCase: TripPlanScheduleTimes,
    private val formatUseCases: FormatUseCases,
    itinerariesStateHolder: ItinerariesDependencies,
    gtfsBridge: GtfsBridge,
) : ViewModel() {

    // Construction fails with IllegalArgumentException when the navigation arguments are missing,
    // so the screen cannot start without them.
    private val args: ItinerariesArgs =
        savedStateHandle["itinerariesListArgs"]
            ?: throw IllegalArgumentException("Missing itinerariesListArgs argument")

    // stateIn shares one upstream collection and stops it 5000 ms after the last subscriber
    // leaves. A later subscriber restarts it, and the last value is kept in the meantime.
    val uiState: StateFlow<ItinerariesUiState> =
        itinerariesStateHolder
            .calculateItinerariesState(args.tripPlanConfig, args.itineraryIds)
            .map {
                // The title always comes from the arguments, so it stays the same whatever the
                // state. The pay button is derived only from dataInput.
                ItinerariesUiState(
                    args.title,
                    calculateUiState(it, args),
                    resolvePayButtonUiState(it.dataInput),
                )
            }
            .retryOnMetroRevisionMismatch(gtfsBridge)
            .catch {
                // Because catch sits after the map and the retry step, it also handles exceptions
                // thrown by calculateUiState. It does not handle exceptions thrown by later
                // collectors.
                Logger2.e(TAG, it, "Failed to load itineraries list")
                // After this fallback is emitted the upstream flow ends, so the screen stays in
                // Error until a restart after WhileSubscribed times out.
                emit(
                    ItinerariesUiState(
                        args.title,
                        ItinerariesContentUiState.Error,
                        TripPlanPayButtonUiState.NONE,
                    )
                )
            }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5000),
                initialValue =
                    ItinerariesUiState(
                        args.title,
                        ItinerariesContentUiState.Initializing,
                        TripPlanPayButtonUiState.NONE,
                    ),
            )

    // Leg previews built for the shown itineraries, kept while their real-time info updates.
    private val resultCache = mutableScatterMapOf<String, LegRunUiState>()

    private companion object {
        private const val TAG = "ItinerariesListViewModel"
    }

    // Always returns Success. Any failure while resolving the items propagates as an exception to
    // the catch in uiState.
    private suspend fun calculateUiState(
        state: ItinerariesState,
        listArgs: ItinerariesArgs,
    ): ItinerariesContentUiState {
        val tripPlanId: String = listArgs.tripPlanId
        val config: AppConfig = appConfig
        val tripPlanConfig: TripPlanConfig = listArgs.tripPlanConfig

        val resultsBySectionId = state.resultsBySectionId
        val dataInput: TripPlanDataInput = state.dataInput
        val realTimeInfoByItineraryId = state.itinerariesRealTimeInfo
        // This is bound to this emission's dataInput, so favourites reflect the preferred routes
        // present when the state was produced.
        val isFavoriteItinerary: (Itinerary) -> Boolean = dataInput::hasPreferredRoute
        val sortType: TripPlanSection.SortType? = dataInput.sortType
        val adSource: AdSource? = state.adSource
        val adPositionInsideLanleLin: Int = dataInput.adPositionInsideLanleLinSection

        // searchTime is passed as null, and resultCache is the field instance shared across
        // emissions, so cached entries survive real-time updates.
        val listItems =
            resolveItineraries(
                tripPlanId = tripPlanId,
                appConfig = config,
                tripPlanConfig = tripPlanConfig,
                resultsBySectionId = resultsBySectionId,
                realTimeInfo = realTimeInfoByItineraryId,
                isFavoriteItinerary = isFavoriteItinerary,
                sortType = sortType,
                formatUseCases = formatUseCases,
                compareOnMapFeatureGate = dataInput.compareOnMapFeatureGate,
                adSource = adSource,
                adPositionInsideLanleLinSection = adPositionInsideLanleLin,
                collectTripPlanTimesUseCase = collectTripPlanTimesUseCase,
                searchTime = null,
                resultCache = resultCache,
            )

        // The results reuse the trip plan id from the arguments as their id.
        val results = TripPlanContentUiState.TripPlanResults(id = tripPlanId, items = listItems.toImmutableList())

        return ItinerariesContentUiState.Success(results)
    }
}
