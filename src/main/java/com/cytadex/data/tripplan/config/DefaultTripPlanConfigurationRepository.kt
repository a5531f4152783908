/*
 * Builds, for each metro and revision, a shared stream of trip-planning options and defaults by
 * combining the metro's language, several configuration settings and the metro's transit types.
 * Each request checks a synchronized map first, so callers asking for the same metro and revision
 * reuse one flow instead of building another. When the language stream emits, flatMapLatest drops
 * the previous settings subscription and starts a new one. Every settings emission is then mapped
 * into a fresh TripPlanConfiguration.
 */
package com.cytadex.data.tripplan.config

import androidx.collection.MutableScatterMap as e0_2
import com.cytadex.core.common.flow.inMemoryCache
import com.cytadex.data.configuration.ConfigurationRepository
import com.cytadex.data.gtfs.TransitType
import com.cytadex.data.gtfs.transittype.TransitTypeRepository
import com.cytadex.data.gtfs.userpreferences.GtfsUserPreferencesRepository
import com.cytadex.data.tripplan.full.TripPlanSection
import com.cytadex.data.tripplan.preferences.TripPlanRouteType
import com.cytadex.data.tripplan.preferences.TripPlanTransportType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import trip.plan.settings.TripPlanSettings

class DefaultTripPlanConfigurationRepository(
    private val processScope: CoroutineScope,
    private val configurationRepository: ConfigurationRepository,
    private val gtfsUserPreferencesRepository: GtfsUserPreferencesRepository,
    private val transitTypeRepository: TransitTypeRepository
) : TripPlanConfigurationRepository {

    /**
     * Maps the combined metro and revision key to its shared flow; access is guarded by
     * synchronizing on the map itself, and the shown code never removes entries.
     */
    private val tripPlanConfigurationCache = e0_2<String, Flow<TripPlanConfiguration>>()

    override fun getTripPlanConfiguration(
        metroId: String,
        metroRevision: String
    ): Flow<TripPlanConfiguration> {
        val key = "${metroId}_$metroRevision"
        // Holding the lock across the lookup, the build and the insert keeps two concurrent
        // callers for the same key from each creating and storing a separate flow.
        synchronized(tripPlanConfigurationCache) {
            // On a miss, the built flow is wrapped by inMemoryCache with the process scope and a
            // WhileSubscribed(5000L) policy, then stored under the key before it is returned.
            return tripPlanConfigurationCache.get(key) ?: (
                gtfsUserPreferencesRepository.getMetroLanguageKeyStream(metroId).flatMapLatest { language ->
                    configurationRepository.observeAll(
                        metroId,
                        TripPlanSettings.tripPlannerSortTypes,
                        TripPlanSettings.defaultTripPlanSortType,
                        TripPlanSettings.tripPlannerOptions,
                        TripPlanSettings.routeTypeOption,
                        TripPlanSettings.transportTypes,
                        TripPlanSettings.walkingPreferenceType,
                        TripPlanSettings.maxWalkingMinutes
                    ).map { configuration ->
                        // A configured default is only used when it is one of the available types
                        val availableSortTypes = configuration.get(TripPlanSettings.tripPlannerSortTypes)
                        // Example: with available types [B, C] and a configured default A, the
                        // result is B; with an empty available list, the result is
                        // NO_CLIENT_SORTING whatever the configured value.
                        val defaultSortType = configuration.get(TripPlanSettings.defaultTripPlanSortType)
                            .takeIf { availableSortTypes.contains(it) } ?: availableSortTypes.getOrNull(0)
                            ?: TripPlanSection.SortType.NO_CLIENT_SORTING

                        val availableRouteTypes = configuration.get(TripPlanSettings.tripPlannerOptions)
                        // Same fallback chain as the sort type: the configured route type if it is
                        // offered, else the first offered one, else FASTEST.
                        val defaultRouteType = configuration.get(TripPlanSettings.routeTypeOption)
                            .takeIf { availableRouteTypes.contains(it) } ?: availableRouteTypes.getOrNull(0)
                            ?: TripPlanRouteType.FASTEST

                        val transportTypeInfos = mutableListOf<TripPlanTransportTypeInfo>()
                        // Called again on every settings emission, so the transit types are
                        // requested with the current language each time.
                        var transitTypes = transitTypeRepository.getTransitTypes(
                            metroId,
                            metroRevision,
                            language
                        )
                        for (transitType in transitTypes) {
                            // The when is an expression without an else branch, so adding a
                            // VehicleType constant fails to compile until it gets a branch here.
                            val transportType = when (transitType.vehicleType) {
                                TransitType.VehicleType.SUBWAY -> TripPlanTransportType.SUBWAY
                                TransitType.VehicleType.CABLE -> TripPlanTransportType.CABLE
                                TransitType.VehicleType.TRAM -> TripPlanTransportType.TRAM
                                TransitType.VehicleType.FUNICULAR -> TripPlanTransportType.FUNICULAR
                                TransitType.VehicleType.GONDOLA -> TripPlanTransportType.GONDOLA
                                TransitType.VehicleType.BUS -> TripPlanTransportType.BUS
                                TransitType.VehicleType.FERRY -> TripPlanTransportType.FERRY
                                TransitType.VehicleType.TRAIN -> TripPlanTransportType.TRAIN
                            }
                            transportTypeInfos.add(
                                TripPlanTransportTypeInfo(
                                    transportType,
                                    transitType.name,
                                    transitType.icon
                                )
                            )
                        }
                        // Configured transport types are appended after the metro's transit types
                        // with no name or icon, and duplicates are not removed, so a BUS from both
                        // sources appears twice.
                        for (transportType in configuration.get(TripPlanSettings.transportTypes)) {
                            transportTypeInfos.add(
                                TripPlanTransportTypeInfo(
                                    transportType,
                                    null,
                                    null
                                )
                            )
                        }

                        // Every TripPlanTransportType is preselected, regardless of which types
                        // appear in the available list.
                        val defaultTransportType = TripPlanTransportType.entries.toSet()

                        // Walking types and maximum walking minutes are passed through from the
                        // settings unchanged.
                        TripPlanConfiguration(
                            availableSortTypes,
                            defaultSortType,
                            availableRouteTypes,
                            defaultRouteType,
                            transportTypeInfos,
                            defaultTransportType,
                            configuration.get(TripPlanSettings.walkingPreferenceType),
                            configuration.get(TripPlanSettings.maxWalkingMinutes)
                        )
                    }
                }).inMemoryCache(
                "DefaultTripPlanConfigurationRepository",
                processScope,
                SharingStarted.WhileSubscribed(5000L)
            ).also { tripPlanConfigurationCache.set(key, it) }
        }
    }
}
