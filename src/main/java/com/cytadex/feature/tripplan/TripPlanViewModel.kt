/*
 * Keeps the editable input of a trip-plan screen (origin, destination, optional intermediate
 * place, time and display modes) in a saved-state flow, and turns it into one UI state stream
 * through a chain of calculate steps. Action methods change that input only through updateUiInput,
 * a compare-and-set loop. Place setters first give a current-location place the device's
 * coordinates and may geocode it before writing it. Until the chain emits, the screen sees a state
 * built synchronously from the same saved arguments. A one-shot saved-state flag lets the first
 * input state also add the chosen places to favorites.
 */
package com.cytadex.feature.tripplan

import app.adsbridge.AdsBridge
import android.content.Intent
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.configuration.AppConfig
import com.cytadex.core.common.util.ApplicationBugException
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.core.model.geo.LocationSourceType
import com.cytadex.core.model.geo.LocationType
import com.cytadex.data.configuration.ConfigurationRepository
import com.cytadex.data.favorites.location.FavoriteLocationsStore
import com.cytadex.data.geo.GeocodingRepository
import com.cytadex.data.gtfs.utils.GtfsBridge
import com.cytadex.data.gtfs.utils.retryOnMetroRevisionMismatch
import com.cytadex.data.location.location.LocationRepository
import com.cytadex.data.tripplan.full.FullTripPlanProvider
import com.cytadex.data.tripplan.latest.LatestItineraryRepository
import com.cytadex.data.tripplan.model.TripPlanTime
import com.cytadex.data.tripplan.realtime.RealTimeInfoProvider
import com.cytadex.domain.gtfs.metro.UserMetroIdStreamUseCase
import com.cytadex.domain.tripplan.TripPlanScheduleTimes
import com.cytadex.feature.tripplan.model.CreateTripPlanDataInputFlow
import com.cytadex.feature.tripplan.model.TripPlanContentUiMode
import com.cytadex.feature.tripplan.model.TripPlanIntermediateLocationMode
import com.cytadex.feature.tripplan.model.TripPlanMapUiState
import com.cytadex.feature.tripplan.model.TripPlanOptionsUiState
import com.cytadex.feature.tripplan.model.TripPlanParamLocation
import com.cytadex.feature.tripplan.model.TripPlanPayButtonUiState
import com.cytadex.feature.tripplan.model.TripPlanContentUiState
import com.cytadex.app.lanlelin.TimeQuickAction as TripPlanTimeQuickAction
import com.cytadex.feature.tripplan.model.TripPlanUiState
import com.cytadex.feature.tripplan.model.UiInput
import com.cytadex.feature.tripplan.model.calculateTripPlanFormatState
import com.cytadex.feature.tripplan.model.calculateTripPlanInputState
import com.cytadex.feature.tripplan.model.calculateTripPlanState
import com.cytadex.feature.tripplan.model.calculateTripPlanSupportState
import com.cytadex.feature.tripplan.model.calculateTripPlanUiState
import crash.CrashReporter
import measure.timed.FormatUseCases
import com.cytadex.feature.tripplan.model.TripPlanDay
import feature.tripplan.action.TripPlanContentAction
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger

/**
 * The injected scope is used only for the favorites write; all other coroutines run in
 * viewModelScope. The dispatcher runs the state chain and geocoding.
 */
class TripPlanViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val scope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher,
    appConfig: AppConfig,
    private val locationRepository: LocationRepository,
    private val geocodingRepository: GeocodingRepository,
    configurationRepository: ConfigurationRepository,
    tripPlansRepository: FullTripPlanProvider,
    itineraryRealTimeRepository: RealTimeInfoProvider,
    internal val latestItineraryRepository: LatestItineraryRepository,
    private val favoriteLocationsRepository: FavoriteLocationsStore,
    metroIdUseCase: UserMetroIdStreamUseCase,
    collectTripPlanTimesUseCase: TripPlanScheduleTimes,
    formatUseCases: FormatUseCases,
    createTripPlanDataInputFlow: CreateTripPlanDataInputFlow,
    gtfsBridge: GtfsBridge,
    adsBridge: AdsBridge,
    private val tripPlanBridge: TripPlanLauncher
) : ViewModel() {

    /**
     * Feeds both the state chain and forward geocoding. Forward geocoding takes only the first
     * value and skips the lookup when that value is null.
     */
    private val metroIdStream: Flow<String?> = metroIdUseCase.metroIdStream()
    /**
     * Backed by the SavedStateHandle under "ui_input", so edits survive recreation of the view
     * model. A null value means no input has been written yet. updateUiInput then starts from a
     * default UiInput.
     */
    private val mutableUiInput: MutableStateFlow<UiInput?> =
        savedStateHandle.getMutableStateFlow<UiInput?>("ui_input", null)

    /**
     * Each step builds on the previous one: metro support, then input, formatting, plan
     * calculation and UI state. The favorites side effect sits right after the input step, so it
     * sees every input state. flowOn moves all the work above it to the dispatcher.
     * WhileSubscribed(5_000) keeps the chain running for five seconds after the last collector
     * leaves, so a quick resubscription does not restart it.
     */
    val tripPlanUiState: StateFlow<TripPlanUiState> = metroIdStream
        .calculateTripPlanSupportState(configurationRepository)
        .calculateTripPlanInputState(
            mutableUiInput = mutableUiInput,
            savedStateHandle = savedStateHandle,
            resolveUiInputArgs = ::resolveUiInputArgs,
            metroIdStream = metroIdStream,
            createTripPlanDataInputFlow = createTripPlanDataInputFlow
        )
        .onEach { inputState ->
            addToFavoritesIfNeeded(inputState.metroId, inputState.uiInput)
        }
        .calculateTripPlanFormatState(formatUseCases = formatUseCases)
        .calculateTripPlanState(
            scope = viewModelScope,
            tripPlansRepository = tripPlansRepository,
            itineraryRealTimeRepository = itineraryRealTimeRepository,
            gtfsBridge = gtfsBridge
        )
        .calculateTripPlanUiState(
            appConfig = appConfig,
            adsBridge = adsBridge,
            collectTripPlanTimesUseCase = collectTripPlanTimesUseCase,
            formatUseCases = formatUseCases
        )
        .retryOnMetroRevisionMismatch(gtfsBridge)
        .catch {
            // Nothing is emitted here, so the state flow keeps its last value and receives no
            // further updates from this chain.
            val ex = it
            Logger.warn(TAG, ex, "TripPlanUiStateFailure")
            CrashReporter.getInstance().recordException(ApplicationBugException("TripPlanUiStateFailure", ex))
        }
        .flowOn(dispatcher)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = createInitialUiState()
        )

    /**
     * Built synchronously from the saved arguments, with no normalization or geocoding. The
     * chain's first emission then replaces it. Text fields are empty, the only quick action is
     * depart-now, and earlier/later stepping is off.
     */
    private fun createInitialUiState(): TripPlanUiState {
        val args = savedStateHandle.get<TripPlanArgs>("trip_plan_args")
        val lastKnownLocation = locationRepository.getLastKnownLocation()
        // Unlike resolveUiInputArgs, the current-location fallback is offered only when a last
        // known fix exists; otherwise origin starts as null.
        val origin = args?.origin
            ?: if (lastKnownLocation != null) {
                TripPlanParamLocation(
                    locationType = LocationType.CURRENT,
                    locationSourceType = LocationSourceType.USER_LOCATION
                )
            } else {
                null
            }
        val destination = args?.destination
        val time = args?.time ?: TripPlanTime.createDepart()
        // Opens straight into the plan only when the arguments ask for auto search and both places
        // are present. For example, autoSearch with no destination gives MAP.
        val contentMode = if (args != null && args.autoSearch && origin != null && destination != null) {
            TripPlanContentUiMode.TRIP_PLAN
        } else {
            TripPlanContentUiMode.MAP
        }
        val intermediate = args?.intermediateLocation
        // The intermediate field opens only when the arguments carry an intermediate place.
        val intermediateMode = if (intermediate != null) {
            TripPlanIntermediateLocationMode.OPEN
        } else {
            TripPlanIntermediateLocationMode.DISABLED
        }
        return TripPlanUiState.Success(
            contentUiMode = contentMode,
            optionsUiState = TripPlanOptionsUiState(
                origin = origin,
                destination = destination,
                intermediate = intermediate,
                intermediateMode = intermediateMode,
                tripPlanTime = time,
                tripPlanTimeText = "",
                timeQuickActions = persistentListOf(TripPlanTimeQuickAction.DEPART_NOW),
                tripPlanDays = persistentListOf(),
                timeIntervalMinutes = 0,
                timeIntervalMinutesText = "",
                isTripTimeEarlierEnabled = false,
                isTripTimeLaterEnabled = false,
                preferencesChangedCount = 0,
                contentUiMode = contentMode,
                showPreferencesHeader = false
            ),
            mapUiState = TripPlanMapUiState(null, null, null, null, null),
            contentUiState = TripPlanContentUiState.Empty,
            payButtonUiState = TripPlanPayButtonUiState.NONE
        )
    }

    /** Shows the map or the trip plan; a plan searches once both places are set. */
    fun setContentUiMode(action: TripPlanContentAction.SetContentUiMode) {
        updateUiInput(mutableUiInput) { it.copy(uiMode = action.uiMode) }
    }

    fun setIntermediateLocationMode(mode: TripPlanIntermediateLocationMode) {
        updateUiInput(mutableUiInput) { it.copy(intermediateMode = mode) }
    }

    fun setTime(time: TripPlanTime) {
        updateUiInput(mutableUiInput) { it.copy(time = time) }
    }

    /**
     * Moves a depart or arrive time by the given minutes within the days offered
     * (UiInputTimeMapper): returns the new time, or null when the time is of another kind.
     */
    fun setTimeInterval(days: ImmutableList<TripPlanDay>, minutes: Int): TripPlanTime? {
        // The mapper runs inside updateUiInput. selectedTime records the time from its non-null
        // result, which is what gets written. When the mapper returns null, the input stays
        // unchanged and the method returns null.
        val mapper = UiInputTimeMapper(this, days, minutes)
        var selectedTime: TripPlanTime? = null
        updateUiInput(mutableUiInput) { input -> mapper(input)?.also { selectedTime = it.time } }
        return selectedTime
    }

    /** Origin becomes destination and destination origin. */
    fun swapLocations() {
        // The intermediate place is left where it is. Both values were normalized when set, so no
        // lookup is needed.
        updateUiInput(mutableUiInput) { it.copy(origin = it.destination, destination = it.origin) }
    }

    fun setDestination(destination: TripPlanParamLocation) {
        // Normalization suspends for location and geocoding. The write happens afterwards through
        // updateUiInput, so edits made in the meantime are kept. If no location fix exists for a
        // current-location destination, the destination becomes null.
        viewModelScope.launch {
            val newDestination = performNormalization(destination)
            Logger.debug(TAG, "destination=$destination, newDestination=$newDestination")
            updateUiInput(mutableUiInput) { iter ->
                iter.copy(destination = newDestination)
            }
        }
    }

    fun setOrigin(origin: TripPlanParamLocation) {
        viewModelScope.launch {
            // Same path as setDestination. A null result clears the origin.
            val newOrigin = performNormalization(origin)
            Logger.debug(TAG, "origin=$origin, newOrigin=$newOrigin")
            updateUiInput(mutableUiInput) {
                it.copy(origin = newOrigin)
            }
        }
    }

    fun setIntermediateLocation(location: TripPlanParamLocation?) {
        viewModelScope.launch {
            // Passing null clears the intermediate place without any lookup.
            val newIntermediate = location?.let { performNormalization(it) }
            updateUiInput(mutableUiInput) {
                it.copy(intermediate = newIntermediate)
            }
        }
    }

    /**
     * Gives the chain its starting input from the saved arguments. Unlike the initial state, the
     * origin always defaults to the current location. That origin becomes null when normalization
     * finds no location fix.
     */
    private suspend fun resolveUiInputArgs(savedStateHandle: SavedStateHandle): UiInput {
        val args = savedStateHandle.get<TripPlanArgs>("trip_plan_args")

        val origin = performNormalization(
            args?.origin
                ?: TripPlanParamLocation(
                    locationType = LocationType.CURRENT,
                    locationSourceType = LocationSourceType.USER_LOCATION
                )
        )

        val intermediate = args?.intermediateLocation?.let { performNormalization(it) }
        val destination = args?.destination?.let { performNormalization(it) }

        // Uses the normalized places. An auto-search request whose current-location origin has no
        // fix therefore opens the map.
        val contentMode = if (args != null && args.autoSearch && origin != null && destination != null) {
            TripPlanContentUiMode.TRIP_PLAN
        } else {
            TripPlanContentUiMode.MAP
        }

        return UiInput(
            uiMode = contentMode,
            intermediateMode = if (args?.intermediateLocation != null) {
                TripPlanIntermediateLocationMode.OPEN
            } else {
                TripPlanIntermediateLocationMode.DISABLED
            },
            origin = origin,
            destination = destination,
            intermediate = intermediate,
            time = args?.time ?: TripPlanTime.createDepart()
        )
    }

    /**
     * Called for every input state. Returning on null input before touching the flag keeps the
     * request pending until real input arrives.
     */
    private fun addToFavoritesIfNeeded(metroId: String, uiInput: UiInput?) {
        if (uiInput == null) return
        // The flag is consumed so favorites are added at most once per request.
        if (savedStateHandle.remove<Boolean>("auto_add_to_favorites") == true) {
            scope.launch {
                addToFavorites(metroId, uiInput)
            }
        }
    }

    /**
     * Places taken from the device location are never stored. takeIf turns them into null, and the
     * store's add call runs only when createFavoriteLocation gives a non-null value.
     */
    private suspend fun addToFavorites(metroId: String, uiInput: UiInput) {
        try {
            val origin = uiInput.origin
            origin?.takeIf { it.locationSourceType != LocationSourceType.USER_LOCATION }.createFavoriteLocation()?.let {
                favoriteLocationsRepository.add(metroId, it)
            }
            val destination = uiInput.destination
            destination?.takeIf { it.locationSourceType != LocationSourceType.USER_LOCATION }.createFavoriteLocation()?.let {
                favoriteLocationsRepository.add(metroId, it)
            }
        } catch (ex: Throwable) {
            Logger.warn(TAG, ex, "Failed to add auto favorite")
        }
    }

    /**
     * Optimistic update loop. It reads the value, applies the transform, and writes only if the
     * value is still the one it read; otherwise it repeats with the fresh value. The transform can
     * therefore run several times for one call and should be free of side effects.
     */
    private fun updateUiInput(
        state: MutableStateFlow<UiInput?>,
        transform: (UiInput) -> UiInput?
    ) {
        do {
            val prev = state.value
            val curr = prev ?: UiInput()

            val next = transform(curr)
            Logger.debug(TAG, "state=$curr, newState=$next")

            // A null result keeps the previous value.
            if (state.compareAndSet(prev, next ?: prev)) {
                return
            }
        } while (true)
    }

    /**
     * Two steps: give a current-location place the latest coordinates, then fill in coordinates or
     * description by geocoding. The first step returning null means there is no location fix, and
     * the whole result is null.
     */
    private suspend fun performNormalization(inputLoc: TripPlanParamLocation): TripPlanParamLocation? {

        val normalizedInputLocation = updateCurrentLocationIdNeeded(inputLoc)
            ?: return null

        return normalizedInputLocation.performGeocodingIfNeeded()
    }

    /**
     * Runs on the dispatcher. A tapped point with coordinates only is reverse-geocoded to get a
     * description. A searched name without coordinates is forward-geocoded within the user's
     * metro. Any lookup failure or empty result keeps the place unchanged.
     */
    private suspend fun TripPlanParamLocation.performGeocodingIfNeeded(): TripPlanParamLocation? =
        withContext(dispatcher) {
            val normalizedInputLocation = this@performGeocodingIfNeeded
            when {
                // A place with both coordinates and description needs no lookup.
                normalizedInputLocation.coordinates != null && normalizedInputLocation.description != null -> {
                    normalizedInputLocation
                }

                // Types or sources outside the geocodable lists are passed through untouched.
                !normalizedInputLocation.isGeocodable() -> {
                    normalizedInputLocation
                }

                else -> {
                    // Errors from either lookup become null, which falls back to the unchanged
                    // place below.
                    val address = try {
                        val coordinates = normalizedInputLocation.coordinates
                        if (coordinates != null) {
                            geocodingRepository.getReverseGeocodingResult(coordinates)
                        } else {
                            // A geocodable place with neither coordinates nor description cannot
                            // be looked up, so normalization of it yields null.
                            val name = normalizedInputLocation.description ?: return@withContext null
                            metroIdStream.first()?.let { metroId ->
                                geocodingRepository.getForwardGeocodingResult(metroId, name)
                            }
                        }
                    } catch (ex: Throwable) {
                        null
                    }?.bestAddress

                    // The best address replaces both coordinates and description, so later lookups
                    // see a complete place and skip geocoding.
                    address?.let {
                        normalizedInputLocation.copy(coordinates = it.coordinates, description = it.address)
                    } ?: normalizedInputLocation
                }
            }
        }

    /**
     * Both conditions must hold. For example, a STREET place from LOCATION_SEARCH qualifies, while
     * a type outside the listed three never does, whatever its source.
     */
    private fun TripPlanParamLocation.isGeocodable(): Boolean {
        val isGeocodableType = when (locationType) {
            LocationType.COORDINATE, LocationType.STREET, LocationType.POI -> true
            else -> false
        }
        val isGeocodableSource = when (locationSourceType) {
            LocationSourceType.LOCATION_SEARCH,
            LocationSourceType.TAP_ON_MAP,
            LocationSourceType.USER_LOCATION,
            LocationSourceType.EXTERNAL -> true

            else -> false
        }
        return isGeocodableType && isGeocodableSource
    }

    /**
     * Only current-location places change: they get the latest fix in E6 coordinates, and every
     * other field is kept. Without a fix the result is null.
     */
    private suspend fun updateCurrentLocationIdNeeded(location: TripPlanParamLocation): TripPlanParamLocation? {

        if (!location.isCurrentLocation()) {
            return location
        }

        val myLocation = locationRepository.getLastLocation() ?: return null

        return location.copy(coordinates = LatLonE6.fromDegrees(myLocation.latitude, myLocation.longitude))
    }

    /**
     * Makes the screen's view model; its saved state holds the intent's extras (trip_plan_args), else the
     * places of the link that opened it (TripPlanUriParser).
     */
    fun interface Factory {
        fun create(intent: Intent): TripPlanViewModel
    }

    companion object {
        private const val TAG = "TripPlanViewModel"
    }
}
