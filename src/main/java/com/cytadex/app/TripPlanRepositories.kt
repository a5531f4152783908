/*
 * Builds and holds the trip planner's objects for the application component, and makes the trip
 * plan screens' view models from them. The private stores are lazy, so each is built once, on
 * first use, and is then shared. The GTFS collection, the itinerary collector and the itinerary
 * converter are shared by plan search, the itinerary lists and the history. The view model
 * functions build new helper objects, such as schedule times and data inputs, on each call. The
 * shared stores, the coroutine scope and the launcher are handed in as they are. Most on-disk
 * state sits in files under one datastore directory, written on a single thread.
 */
package com.cytadex.app

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidlocation.AndroidLocationDataSource
import app.ads3.AdBannerFactory
import app.shapes.DatabaseHolder
import bicycle.stops.db.BicycleStopsStore
import com.cytadex.app.itinerary2.ItineraryBridgeImpl
import com.cytadex.app.tripplanner.TripPlanBridgeImpl
import com.cytadex.core.common.storage.datastore.serializer.DefaultObjectDataStoreSerializer
import com.cytadex.core.common.storage.datastore.serializer.ObjectDataStoreSerializer
import com.cytadex.data.arrivals.bicyclestop.DefaultBicycleStopRealTimeInfoRepository
import com.cytadex.data.arrivals.bicyclestop.remote.DefaultBicycleStopRealTimeInfoRemoteDataSource
import com.cytadex.data.arrivals.line.DefaultTransitWelviRioRepository
import com.cytadex.data.arrivals.line.remote.DefaultTransitWelviRioRemoteDataSource
import com.cytadex.data.arrivals.stop.DefaultTransitStopScheduleRepository
import com.cytadex.data.gtfs.bicycleprovider.DefaultBicycleProviderRepository
import com.cytadex.data.gtfs.bicyclestop.DefaultBicycleStopRepository
import com.cytadex.data.gtfs.collection.DefaultGtfsDataCollectionRepository
import com.cytadex.data.gtfs.metroentitiy.single.DefaultMetroEntityRemoteDataSource
import com.cytadex.data.gtfs.metroinfo.DefaultMetroInfoRepository
import com.cytadex.data.gtfs.shape.DefaultShapeRepository
import com.cytadex.data.gtfs.shapesegment.DefaultShapeSegmentRepository
import com.cytadex.data.gtfs.transitline.DefaultTransitLineRepository
import com.cytadex.data.gtfs.transitpattern.DefaultFullTransitPatternRepository
import com.cytadex.data.gtfs.transitpattern.DefaultTransitPatternRepository
import com.cytadex.data.gtfs.transitstop.DefaultFullTransitStopRepository
import com.cytadex.data.gtfs.utils.DefaultGtfsEntityFactory
import com.cytadex.data.icu.measure.DefaultMeasureSystemRepository
import com.cytadex.data.location.location.DefaultLocationRepository
import com.cytadex.data.tripplan.full.DefaultFullTripPlansRepository
import com.cytadex.data.tripplan.full.remote.DefaultFullTripPlanRemoteDataSource
import com.cytadex.data.tripplan.history.DefaultFullHistoryTripPlansRepository
import com.cytadex.data.tripplan.history.DefaultHistoryTripPlansRepository
import com.cytadex.data.tripplan.history.local.DefaultHistoryTripPlansLocalDataSource
import com.cytadex.data.tripplan.history.local.HistoryTripPlanCollection
import com.cytadex.data.tripplan.itinerary.DefaultItinerariesRepository
import com.cytadex.data.tripplan.itinerary.DefaultItineraryEntitiesRepository
import com.cytadex.data.tripplan.itinerary.local.DefaultItineraryEntitiesLocalDataSource
import com.cytadex.data.tripplan.itinerary.utils.ItineraryDataCollector
import com.cytadex.data.tripplan.itinerary.utils.ItineraryEntitiesDecoder
import com.cytadex.data.tripplan.itinerary.utils.ItineraryEntityConverter
import com.cytadex.data.tripplan.itinerary.utils.ItineraryEntityReverseGeocoder
import com.cytadex.data.tripplan.latest.DefaultLatestItineraryRepository
import com.cytadex.data.tripplan.latest.local.DefaultLatestItineraryLocalDataStore
import com.cytadex.data.tripplan.raw.DefaultRawItineraryEntitiesRepository
import com.cytadex.data.tripplan.raw.local.DefaultRawItineraryEntitiesLocalDataSource
import com.cytadex.data.tripplan.realtime.CollectLegsRealTimeIds
import com.cytadex.data.tripplan.realtime.DefaultItineraryRealTimeRepository
import com.cytadex.domain.arrivals.TripTimeCalculator
import com.cytadex.domain.gtfs.metro.MetroRevisionStreamUseCase
import com.cytadex.domain.gtfs.metro.UserMetroIdStreamUseCase
import com.cytadex.domain.tripplan.HistoryTripPlansUseCase
import com.cytadex.app.history.TripPlanHistory
import com.cytadex.domain.icu.measure.CurrencyAmountFormatter
import com.cytadex.domain.icu.measure.DurationFormatter
import com.cytadex.domain.icu.measure.DurationFormatter2
import com.cytadex.domain.icu.measure.FormatDistanceUseCase
import com.cytadex.domain.icu.measure.IntegerFormatter
import com.cytadex.domain.icu.measure.MeasureFormatters
import com.cytadex.domain.icu.measure.ShortMinutesFormatter
import com.cytadex.domain.icu.measure.WeightFormatter
import com.cytadex.domain.tripplan.TripPlanScheduleTimes
import com.cytadex.feature.tripplan.TripPlanLauncher
import com.cytadex.feature.tripplan.TripPlanViewModel
import com.cytadex.feature.tripplan.history.HistoryTripPlanStateHolder
import com.cytadex.feature.tripplan.history.HistoryTripPlanViewModel
import com.cytadex.feature.tripplan.history.collection.HistoryTripPlanCollectionViewModel
import com.cytadex.feature.tripplan.itineraries.ItinerariesDependencies
import com.cytadex.feature.tripplan.itineraries.ItinerariesViewModel
import com.cytadex.feature.tripplan.nogroup.ItinerariesNoGroupingViewModel
import com.cytadex.domain.gtfs.template.GetTransitLineTemplateUseCase
import com.cytadex.feature.tripplan.model.CreateTripPlanDataInputFlow
import datastore.DataStoreFactory
import fusedlocation.FusedLocationDataSource
import itinerary.RawItineraryEntities
import java.io.File
import java.util.concurrent.Executors
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import measure.timed.DateTimeFormatters
import measure.timed.FormatUseCases
import remote.TransitStopScheduleRemoteDataSource
import timing.TimeSpan
import app.itinerary.ItineraryEntities
import app.transit.patterns.GtfsDatabaseHolder as PatternsDatabaseHolder

/**
 * The trip planner's part of the application component, each made once on first use: the plan
 * search on the app server with the planned itineraries' stores and history, the GTFS data that
 * the itineraries' legs are read with, their real-time info, the latest itinerary, the device
 * location, the formatters and the trip planner launcher; and the trip plan screens' view models.
 */
class TripPlanRepositories(private val component: AppComponentImpl) {

    /**
     * Casts the application again on each read. An application of another type makes the first
     * lazy value that needs it throw ClassCastException.
     */
    private val app get() = component.application as GeneratedComponentApplication<*, *, *>
    /**
     * Shared by every repository and trip plan view model built here. The SupervisorJob keeps one
     * failed child coroutine from cancelling its siblings or the scope itself.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** The stores' DataStores run on one thread of their own: a reader on another thread may miss a write. */
    private val storeScope = CoroutineScope(SupervisorJob() + Executors.newSingleThreadExecutor().asCoroutineDispatcher())
    /**
     * Each store below gets its own file or folder under this directory. DataStore allows only one
     * active instance per file, and the lazy holders keep to that by building each store once.
     */
    private val directory by lazy { File(app.filesDir, "datastore") }

    /**
     * Gathers the GTFS entity repositories that itinerary decoding and real-time lookups read
     * from. It is built once, so the pattern and line repositories inside it are single shared
     * instances.
     */
    private val gtfsDataCollection by lazy {
        // The three database-backed stores (bicycle stops, patterns and shapes) all wrap this same
        // GTFS database.
        val database = component.gtfsDatabase
        // One factory, with its remote metro-entity source, is used by the bicycle stop, pattern,
        // shape and shape segment repositories.
        val factory = DefaultGtfsEntityFactory(DefaultMetroEntityRemoteDataSource(component.httpClient))
        // The same lines repository goes both into the collection and into the full stop
        // repository.
        val lines = DefaultTransitLineRepository(component.lineGroupsRepository)
        // The same patterns instance backs both the plain entry and the full-pattern repository,
        // so the two read through one repository.
        val patterns = DefaultTransitPatternRepository(scope, PatternsDatabaseHolder(database), factory)
        // The arguments are positional, so their order must follow the constructor's parameter
        // order exactly.
        DefaultGtfsDataCollectionRepository(
            component.metroRevisionInfoRepository, component.userPreferencesRepository,
            DefaultBicycleStopRepository(scope, DefaultBicycleProviderRepository(scope, component.metroDataRepository), BicycleStopsStore(database), factory),
            component.transitTypeRepository, component.transitAgencyRepository, component.lineGroupsRepository, lines, patterns,
            DefaultFullTransitPatternRepository(scope, patterns, component.transitStopRepository), component.transitStopRepository,
            DefaultFullTransitStopRepository(scope, component.transitStopRepository, lines),
            DefaultShapeRepository(scope, DatabaseHolder(database), factory), DefaultShapeSegmentRepository(scope, DatabaseHolder(database), factory),
            component.searchableLineGroupRepository,
        )
    }

    /**
     * The decoded itinerary entities store, kept in the itinerary_entities folder. It is shared by
     * itinerary lists, plan decoding and history.
     */
    private val itineraryEntities by lazy {
        DefaultItineraryEntitiesRepository(DefaultItineraryEntitiesLocalDataSource(DataStoreFactory.create(
            serializer = ObjectDataStoreSerializer(ItineraryEntities.coder, ItineraryEntities.coder), scope = storeScope,
            produceDirectory = { File(directory, "itinerary_entities") })))
    }

    /**
     * The raw itinerary entities store, kept in the raw_itinerary_entities folder. It is always
     * paired with the decoded store when itineraries are rebuilt.
     */
    private val rawItineraryEntities by lazy {
        DefaultRawItineraryEntitiesRepository(DefaultRawItineraryEntitiesLocalDataSource(DataStoreFactory.create(
            serializer = ObjectDataStoreSerializer(RawItineraryEntities.coder, RawItineraryEntities.coder), scope = storeScope,
            produceDirectory = { File(directory, "raw_itinerary_entities") })))
    }

    /**
     * The kept trip plans. This store is built with the androidx factory and a single produceFile,
     * not the app's directory-based factory. It is also the only store here given an explicit
     * empty collection, HistoryTripPlanCollection(emptyList()). The geocoding repository is passed
     * alongside the local source.
     */
    private val history by lazy {
        DefaultHistoryTripPlansRepository(DefaultHistoryTripPlansLocalDataSource(androidx.datastore.core.DataStoreFactory.create(
            serializer = DefaultObjectDataStoreSerializer(HistoryTripPlanCollection.ADAPTER, HistoryTripPlanCollection.ADAPTER, HistoryTripPlanCollection(emptyList())),
            scope = storeScope, produceFile = { File(directory, "history_trip_plans") })), component.geocodingRepository)
    }

    /**
     * One collector, shared by plan decoding, itinerary lists and history, joins itinerary data
     * with the GTFS collection and the taxi configuration.
     */
    private val itineraryCollector by lazy { ItineraryDataCollector(gtfsDataCollection, component.taxiConfigurationRepository) }

    /**
     * The converter goes through the itinerary bridge, which is given the application and the IO
     * dispatcher.
     */
    private val itineraryConverter by lazy { ItineraryEntityConverter(ItineraryBridgeImpl(app, Dispatchers.IO)) }

    /**
     * Plan search runs against the app server and records into history. The decoder is supplied
     * through a Provider, not as a built instance.
     */
    private val fullTripPlans by lazy {
        DefaultFullTripPlansRepository(
            scope, Dispatchers.IO, DefaultFullTripPlanRemoteDataSource(component.appConfiguration, component.httpClient), history,
            Provider {
                // Each get() of this Provider builds a new decoder, while the stores, collector
                // and converter it wraps remain the shared lazy instances.
                ItineraryEntitiesDecoder(itineraryEntities, rawItineraryEntities, itineraryCollector, itineraryConverter,
                    ItineraryEntityReverseGeocoder(component.geocodingRepository))
            },
            component.taxiConfigurationRepository,
        )
    }

    /**
     * Real-time info for the legs of an itinerary. It covers line arrivals (with a stop schedule
     * repository) and bicycle stop availability, and it resolves entities through the shared GTFS
     * collection.
     */
    private val realTimeInfo by lazy {
        DefaultItineraryRealTimeRepository(
            scope, CollectLegsRealTimeIds(component.configurationRepository),
            DefaultTransitWelviRioRepository(scope, DefaultTransitWelviRioRemoteDataSource(component.httpClient),
                DefaultTransitStopScheduleRepository(scope, object : TransitStopScheduleRemoteDataSource {})),
            DefaultBicycleStopRealTimeInfoRepository(scope, DefaultBicycleStopRealTimeInfoRemoteDataSource(component.httpClient)),
            gtfsDataCollection, component.appConfiguration,
        )
    }

    /**
     * The latest itinerary reads from both history and itineraries. itineraries is declared below,
     * and that works only because both are lazy: the value is first read after construction, once
     * every delegate exists.
     */
    private val latestItinerary by lazy {
        DefaultLatestItineraryRepository(
            scope,
            DefaultLatestItineraryLocalDataStore(PreferenceDataStoreFactory.create(scope = storeScope, produceFile = { File(directory, "latest_itinerary.preferences_pb") })),
            history, itineraries,
        )
    }

    /**
     * Reads the same two entity stores, collector and converter as plan decoding, so both paths
     * see the same decoded data.
     */
    private val itineraries by lazy { DefaultItinerariesRepository(itineraryEntities, rawItineraryEntities, itineraryCollector, itineraryConverter) }

    /**
     * Location comes through the permission tracker, with a fused and a platform location source.
     */
    private val location by lazy {
        DefaultLocationRepository(scope, component.appPermissionTracker, FusedLocationDataSource(app), AndroidLocationDataSource(app))
    }

    /**
     * Formatters for time spans, measures and dates, built once and handed to every trip plan view
     * model.
     */
    private val formatUseCases by lazy {
        // One measure system repository, combining the user, the metro revision, preferences and
        // metro info, decides the units for both the distance and the weight formatters.
        val measureSystem = DefaultMeasureSystemRepository(scope, component.userRepository, component.metroRevisionInfoRepository,
            component.userPreferencesRepository, DefaultMetroInfoRepository(scope, component.metroDataRepository))
        // The seven measure formatters are positional constructor arguments of MeasureFormatters,
        // so their order must match it.
        FormatUseCases(TimeSpan(app), MeasureFormatters(DurationFormatter(app), DurationFormatter2(app), ShortMinutesFormatter(app),
            FormatDistanceUseCase(app, measureSystem), WeightFormatter(app, measureSystem), CurrencyAmountFormatter(app), IntegerFormatter(app)),
            DateTimeFormatters(app))
    }

    /** The trip planner launcher: the screens that the trip plan screens open. */
    val launcher: TripPlanLauncher by lazy {
        // Works on the Default dispatcher with the shared scope. It reads the latest itinerary and
        // the user's metro id stream.
        TripPlanBridgeImpl(app, scope, Dispatchers.Default, latestItinerary, UserMetroIdStreamUseCase(component.userRepository))
    }

    /**
     * Builds a new schedule-times helper on each call, over the shared formatters, so no two view
     * models share one.
     */
    private fun scheduleTimes() = TripPlanScheduleTimes(TripTimeCalculator(component.appConfiguration, formatUseCases))

    /**
     * Builds a new data input flow on each call, from the launcher, configuration, routes,
     * preferences and a new metro revision stream.
     */
    private fun dataInputs() = CreateTripPlanDataInputFlow(launcher, component.configurationRepository, component.taxiConfigurationRepository,
        component.routes(), component.tripPlanPreferencesUseCase, MetroRevisionStreamUseCase(component.metroRevisionInfoRepository))

    /** The trip plan screen's view model over the screen's saved state (its intent's extras: trip_plan_args). */
    fun tripPlanViewModel(savedStateHandle: SavedStateHandle) = TripPlanViewModel(
        savedStateHandle, scope, Dispatchers.IO, component.appConfiguration, location, component.geocodingRepository,
        component.configurationRepository, fullTripPlans, realTimeInfo, latestItinerary, component.favoriteLocationsStore,
        UserMetroIdStreamUseCase(component.userRepository), scheduleTimes(), formatUseCases, dataInputs(),
        component.gtfsUtils, AdBannerFactory(), launcher,
    )

    /** The itineraries list's view model over the screen's saved state (its intent's extras: itinerariesListArgs). */
    fun itinerariesViewModel(savedStateHandle: SavedStateHandle): ViewModel = ItinerariesViewModel(
        savedStateHandle, component.appConfiguration, scheduleTimes(), formatUseCases,
        ItinerariesDependencies(UserMetroIdStreamUseCase(component.userRepository), dataInputs(), itineraries, realTimeInfo, AdBannerFactory()),
        component.gtfsUtils,
    )

    /** The no-grouping itineraries' view model over the screen's saved state (its intent's extras: the request and section ids). */
    fun itinerariesNoGroupingViewModel(savedStateHandle: SavedStateHandle): ViewModel = ItinerariesNoGroupingViewModel(
        savedStateHandle, Dispatchers.IO, itineraries, formatUseCases,
        GetTransitLineTemplateUseCase(app, component.transitBeltaRiaRepository), component.gtfsUtils,
    )

    /** The home's history list's view model: the kept trip plans of the user's metro. */
    fun historyTripPlanCollectionViewModel(): ViewModel =
        HistoryTripPlanCollectionViewModel(UserMetroIdStreamUseCase(component.userRepository), history, HistoryTripPlansUseCase(history), Dispatchers.IO)

    /** The "HISTORY" part: the metro's kept trip plans with their results (the resume-trip worker's recent trip). */
    fun tripPlanHistory(metroId: String) = TripPlanHistory(HistoryTripPlansUseCase(history)(metroId),
        DefaultFullHistoryTripPlansRepository(history, itineraryEntities, rawItineraryEntities, itineraryCollector, itineraryConverter))

    /** The kept trip plan screen's view model over the screen's saved state (its intent's extras: historyTripPlanId). */
    fun historyTripPlanViewModel(savedStateHandle: SavedStateHandle): ViewModel = HistoryTripPlanViewModel(
        savedStateHandle, Dispatchers.IO, component.appConfiguration, scheduleTimes(), formatUseCases,
        HistoryTripPlanStateHolder(UserMetroIdStreamUseCase(component.userRepository), dataInputs(),
            DefaultFullHistoryTripPlansRepository(history, itineraryEntities, rawItineraryEntities, itineraryCollector, itineraryConverter),
            AdBannerFactory()),
        component.gtfsUtils,
    )
}
