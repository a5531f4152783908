/*
 * Builds the stream of DataInput values for the trip plan screen from the current metro id. It
 * combines the metro's configuration values, trip plan preferences, favorite routes, an event flow
 * and an availability flow from TripPlanLauncher. Configuration is keyed by metro id alone.
 * Preferences and favorite routes are keyed by the (metroId, revision) pairs that
 * MetroRevisionStreamUseCase derives from the same id stream. Each combined emission goes through
 * createDataInput, which maps favorite routes to PreferredTripPlanRoute and suspends to load the
 * taxi config. Equal consecutive DataInput values are dropped.
 */
package com.cytadex.feature.tripplan.model

import com.cytadex.core.model.geo.LocationSourceType
import com.cytadex.core.model.geo.LocationType
import com.cytadex.core.model.metro.MetroEntityId
import com.cytadex.data.configuration.ConfigurationRepository
import com.cytadex.data.configuration.ConfigurationResult
import com.cytadex.data.favorites.routes.FavoriteRouteCoordinatedLocation
import com.cytadex.data.favorites.routes.FavoriteRouteLocation
import com.cytadex.data.favorites.routes.FavoriteRouteLocationType
import com.cytadex.data.favorites.routes.FavoriteRouteSequenceLocation
import com.cytadex.data.favorites.routes.FavoriteRouteSequenceTransport
import com.cytadex.data.favorites.routes.FavoriteRouteStop
import com.cytadex.data.favorites.routes.FavoriteRouteTransportType
import com.cytadex.data.favorites.routes.FavoriteRoutes
import com.cytadex.data.favorites.routes.FavoriteRoutesRepository
import com.cytadex.data.taxiconfig.TaxiConfigSource
import com.cytadex.data.tripplan.model.PreferredTripPlanRoute
import com.cytadex.data.tripplan.model.TripPlanLocation
import com.cytadex.data.tripplan.model.TripPlanRouteSequenceLocationStep
import com.cytadex.data.tripplan.model.TripPlanRouteSequenceTransportStep
import com.cytadex.data.tripplan.preferences.TripPlanTransportType
import com.cytadex.domain.gtfs.metro.MetroRevisionStreamUseCase
import com.cytadex.domain.tripplan.TripPlanPreferences
import com.cytadex.domain.tripplan.TripPlanPreferencesUseCase
import com.cytadex.feature.tripplan.isIntermediateStopSupported
import com.cytadex.feature.tripplan.isPayFabInLanleLinSupported
import com.cytadex.feature.tripplan.isPaymentSupported
import com.cytadex.feature.tripplan.lanleLinEarlierLaterMinutes
import com.cytadex.feature.tripplan.searchMaxFutureDays
import com.cytadex.feature.tripplan.srNumResultsBeforeMrec
import com.cytadex.feature.tripplan.tripPlanTimeQuickActions
import com.cytadex.feature.tripplan.TripPlanLauncher
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onEach

@OptIn(ExperimentalCoroutinesApi::class)
class CreateTripPlanDataInputFlow(
    private val tripPlanBridge: TripPlanLauncher,
    private val configurationRepository: ConfigurationRepository,
    private val taxiConfigurationRepository: TaxiConfigSource,
    private val favoriteRoutesRepository: FavoriteRoutesRepository,
    private val tripPlanPreferencesUseCase: TripPlanPreferencesUseCase,
    private val metroRevisionStreamUseCase: MetroRevisionStreamUseCase,
) {
    /**
     * combine emits only after every one of its six sources has emitted at least once. After that,
     * a new value from any source rebuilds the whole DataInput.
     */
    operator fun invoke(
        metroIdStream: Flow<String>,
    ): Flow<DataInput> {
        // Emits (metroId, revision) pairs, which the preferences and favorite-route streams
        // destructure.
        val metroRevisionStream = metroRevisionStreamUseCase(metroIdStream)
        val configurationStream = createConfigurationStream(metroIdStream)
        val preferencesStream = createTripPlanPreferencesStream(metroRevisionStream)
        val favoriteRoutesStream = createFavoriteRoutesStream(metroRevisionStream)
        // A failing feature gate must not stop the data input stream
        val compareOnMapFeatureGateStream = tripPlanBridge.getEventFlow().catch { emit(null) }

        // The vararg form of combine hands the latest values as an array in argument order, so
        // indexes 0 to 5 must follow the order of the flows listed here. For index 5, any value
        // other than true, null included, gives false.
        return combine(
            metroIdStream,
            configurationStream,
            preferencesStream,
            favoriteRoutesStream,
            compareOnMapFeatureGateStream,
            tripPlanBridge.getAvailabilityFlow(),
        ) { values ->
            createDataInput(
                taxiConfigurationRepository = taxiConfigurationRepository,
                metroId = values[0] as String,
                configuration = values[1] as ConfigurationResult,
                preferences = values[2] as TripPlanPreferences,
                favoriteRoutes = values[3] as FavoriteRoutes,
                compareOnMapFeatureGate = values[4],
                isSearchInitiated = values[5] == true
            )
        }
            .distinctUntilChanged()
            .onEach { }
    }

    /**
     * The keys passed to observeAll are the same ones createDataInput reads back with
     * configuration.get. flatMapLatest cancels the observation for the previous metro as soon as a
     * new id arrives.
     */
    private fun createConfigurationStream(metroIdStream: Flow<String>): Flow<ConfigurationResult> {
        return metroIdStream.flatMapLatest { metroId ->
            configurationRepository.observeAll(
                metroId, isIntermediateStopSupported, tripPlanTimeQuickActions, lanleLinEarlierLaterMinutes,
                searchMaxFutureDays, srNumResultsBeforeMrec, isPayFabInLanleLinSupported, isPaymentSupported,
            )
        }
    }

    /**
     * A new pair restarts the preferences observation, even when only the revision changes for the
     * same metro.
     */
    private fun createTripPlanPreferencesStream(
        metroRevisionStream: Flow<Pair<String, String>>,
    ): Flow<TripPlanPreferences> {
        return metroRevisionStream.flatMapLatest { (metroId, metroRevision) ->
            tripPlanPreferencesUseCase(metroId, metroRevision)
        }
    }

    /**
     * As with preferences, a new (metroId, revision) pair cancels the previous favorite-routes
     * observation and starts a new one.
     */
    private fun createFavoriteRoutesStream(
        metroRevisionStream: Flow<Pair<String, String>>,
    ): Flow<FavoriteRoutes> {
        return metroRevisionStream.flatMapLatest { (metroId, metroRevision) ->
            favoriteRoutesRepository.observeFavoriteRoutes(metroId, metroRevision)
        }
    }

    /**
     * Runs inside the combine transform, so each emission waits for the taxi config load in
     * isTaxiSearchSupported. skipTaxiSearch is the inverse of that check. The pay button needs
     * both configuration flags to be true. The preferences bar follows the availability flow.
     */
    private suspend fun createDataInput(
        taxiConfigurationRepository: TaxiConfigSource,
        metroId: String,
        configuration: ConfigurationResult,
        preferences: TripPlanPreferences,
        favoriteRoutes: FavoriteRoutes,
        compareOnMapFeatureGate: Any?,
        isSearchInitiated: Boolean,
    ): DataInput {
        return DataInput(
            metroId = metroId,
            routeType = preferences.selectedRouteType,
            sortType = preferences.selectedSortType,
            transportTypes = preferences.selectedTransportTypes,
            walkingPrefs = preferences.selectedWalkingPrefs,
            isAccessibleRoute = preferences.isAccessibleRoute,
            preferredRoutes = favoriteRoutes.routes.mapTo(ArrayList()) {
                // Routes keep their order, and each intermediate step maps one to one. Because
                // these `when` blocks are used as expressions and must be exhaustive, a new
                // subtype or enum value on the favorite-route side stops compilation until it gets
                // a branch here.
                PreferredTripPlanRoute(
                    id = it.id,
                    origin = it.origin.toTripPlanLocation(),
                    destination = it.destination.toTripPlanLocation(),
                    intermediateRoute = it.intermediate.map { intermediate ->
                        when (intermediate) {
                            is FavoriteRouteSequenceLocation -> TripPlanRouteSequenceLocationStep(
                                location = intermediate.location.toTripPlanLocation(),
                                type = when (intermediate.type) {
                                    // Location types map name for name, from IMPLICIT to IMPLICIT
                                    // and from EXPLICIT to EXPLICIT.
                                    FavoriteRouteLocationType.IMPLICIT -> TripPlanRouteSequenceLocationStep.Type.IMPLICIT
                                    FavoriteRouteLocationType.EXPLICIT -> TripPlanRouteSequenceLocationStep.Type.EXPLICIT
                                }
                            )
                            is FavoriteRouteSequenceTransport -> TripPlanRouteSequenceTransportStep(
                                transportType = when (intermediate.transportType) {
                                    // Each FavoriteRouteTransportType maps to the
                                    // TripPlanTransportType with the same name.
                                    FavoriteRouteTransportType.TRAM -> TripPlanTransportType.TRAM
                                    FavoriteRouteTransportType.SUBWAY -> TripPlanTransportType.SUBWAY
                                    FavoriteRouteTransportType.TRAIN -> TripPlanTransportType.TRAIN
                                    FavoriteRouteTransportType.BUS -> TripPlanTransportType.BUS
                                    FavoriteRouteTransportType.FERRY -> TripPlanTransportType.FERRY
                                    FavoriteRouteTransportType.CABLE -> TripPlanTransportType.CABLE
                                    FavoriteRouteTransportType.GONDOLA -> TripPlanTransportType.GONDOLA
                                    FavoriteRouteTransportType.FUNICULAR -> TripPlanTransportType.FUNICULAR
                                }
                            )
                        }
                    }
                )
            },
            skipTaxiSearch = !isTaxiSearchSupported(
                taxiConfigurationRepository,
                metroId
            ),
            compareOnMapFeatureGate = compareOnMapFeatureGate,
            isIntermediateStopSupported = configuration.get(isIntermediateStopSupported),
            timeQuickActions = configuration.get(tripPlanTimeQuickActions).toPersistentList(),
            timeIntervalMinutes = configuration.get(lanleLinEarlierLaterMinutes),
            searchMaxFutureDays = configuration.get(searchMaxFutureDays),
            adPositionInsideLanleLinSection = configuration.get(srNumResultsBeforeMrec),
            preferencesChangedCount = preferences.modificationCount,
            isPayButtonSupported = configuration.get(isPayFabInLanleLinSupported) &&
                    configuration.get(isPaymentSupported),
            isPayAnimationSupported = false,
            isPreferencesBarSupported = isSearchInitiated
        )
    }

    /**
     * The result is true only when loadConfig returns without throwing, the config is non-null and
     * its providers list is non-empty. An exception becomes null through runCatching and yields
     * false, just as an empty providers list does. Either way the caller sets skipTaxiSearch to
     * true.
     */
    private suspend fun isTaxiSearchSupported(
        taxiConfigurationRepository: TaxiConfigSource,
        metroId: String,
    ): Boolean {
        return runCatching { taxiConfigurationRepository.loadConfig(metroId) }
            .getOrNull()
            ?.providers
            ?.isNotEmpty() == true
    }

    /**
     * Both kinds of location are marked EXTERNAL. A stop keeps a MetroEntityId built from its own
     * metroId and id, with its name as the description. A coordinate location has no id, and its
     * address lines are joined with ", ", so ["Main St 1", "Springfield"] becomes "Main St 1,
     * Springfield".
     */
    private fun FavoriteRouteLocation.toTripPlanLocation(): TripPlanLocation {
        return when (this) {
            is FavoriteRouteStop -> TripPlanLocation(
                coordinates = stop.location,
                locationSourceType = LocationSourceType.EXTERNAL,
                locationType = LocationType.STOP,
                id = MetroEntityId(stop.metroId, stop.id),
                description = stop.name
            )
            is FavoriteRouteCoordinatedLocation -> TripPlanLocation(
                coordinates = coordinates,
                locationSourceType = LocationSourceType.EXTERNAL,
                locationType = LocationType.COORDINATE,
                id = null,
                description = addressLines.joinToString(", ")
            )
        }
    }
}
