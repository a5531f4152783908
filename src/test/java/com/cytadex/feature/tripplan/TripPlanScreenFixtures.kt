/*
 * Builds the shared parts of a trip plan screen test for one name. A loopback HTTP server gives
 * every request the same sectioned Thrift answer and records its path. A client to that server
 * feeds the full trip plans repository, which keeps finished plans in an in-memory history and
 * decodes into the named entity stores. Fakes for configuration, accessibility, metro revision,
 * favourites and the launcher feed the preferences use case and the data input flow. All
 * preference changes go through the shared `stored` flow. A test makes one instance, uses its
 * parts, and must call stop() at the end to close the client, server, coroutines and stores.
 */
package com.cytadex.feature.tripplan

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.collection.ArrayMap
import androidx.collection.LruCache
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.adsbridge.AdsBridge
import app.configuration.AppConfig
import com.cytadex.app.GeneratedComponentApplication
import com.cytadex.data.accessibility.AccessibilityBridge
import com.cytadex.data.accessibility.config.AccessibilityConfiguration
import com.cytadex.data.accessibility.config.AccessibilityConfigurationRepository
import com.cytadex.data.accessibility.preferences.AccessibilityUserPreferences
import com.cytadex.data.accessibility.preferences.AccessibilityUserPreferencesRepository
import com.cytadex.data.configuration.ConfigurationKey
import com.cytadex.data.configuration.ConfigurationRepository
import com.cytadex.data.configuration.ConfigurationResult
import com.cytadex.data.favorites.routes.FavoriteRoute
import com.cytadex.data.favorites.routes.FavoriteRoutes
import com.cytadex.data.favorites.routes.FavoriteRoutesRepository
import com.cytadex.data.gtfs.metrorevision.MetroRevisionInfo
import com.cytadex.data.gtfs.metrorevision.MetroRevisionInfoRepository
import com.cytadex.data.gtfs.utils.GtfsBridge
import com.cytadex.data.icu.measure.MeasureSystemRepository
import com.cytadex.data.tripplan.ItineraryEntityStores
import com.cytadex.data.tripplan.TripPlanFixtures
import com.cytadex.data.tripplan.TripPlanFixtures.walkItinerary
import com.cytadex.data.tripplan.config.TripPlanConfiguration
import com.cytadex.data.tripplan.config.TripPlanConfigurationRepository
import com.cytadex.data.tripplan.config.TripPlanTransportTypeInfo
import com.cytadex.data.tripplan.full.DefaultFullTripPlansRepository
import com.cytadex.data.tripplan.full.TripPlanSection
import com.cytadex.data.tripplan.full.remote.DefaultFullTripPlanRemoteDataSource
import com.cytadex.data.tripplan.history.HistoryTripPlan
import com.cytadex.data.tripplan.history.HistoryTripPlansRepository
import com.cytadex.data.tripplan.model.ItineraryId
import com.cytadex.data.tripplan.model.TripPlanLocation
import com.cytadex.data.tripplan.model.TripPlanTime
import com.cytadex.data.tripplan.preferences.TripPlanRouteType
import com.cytadex.data.tripplan.preferences.TripPlanTransportType
import com.cytadex.data.tripplan.preferences.TripPlanUserPreferences
import com.cytadex.data.tripplan.preferences.TripPlanUserPreferencesRepository
import com.cytadex.data.tripplan.realtime.ItinerariesRealTimeInfo
import com.cytadex.data.tripplan.realtime.RealTimeInfoProvider
import com.cytadex.domain.accessibility.AccessibilityPreferencesUseCase
import com.cytadex.domain.arrivals.TripTimeCalculator
import com.cytadex.domain.gtfs.metro.MetroRevisionStreamUseCase
import com.cytadex.domain.icu.measure.CurrencyAmountFormatter
import com.cytadex.domain.icu.measure.DurationFormatter
import com.cytadex.domain.icu.measure.DurationFormatter2
import com.cytadex.domain.icu.measure.FormatDistanceUseCase
import com.cytadex.domain.icu.measure.IntegerFormatter
import com.cytadex.domain.icu.measure.MeasureFormatters
import com.cytadex.domain.icu.measure.ShortMinutesFormatter
import com.cytadex.domain.icu.measure.WeightFormatter
import com.cytadex.domain.tripplan.TripPlanPreferencesUseCase
import com.cytadex.domain.tripplan.TripPlanScheduleTimes
import com.cytadex.feature.tripplan.model.CreateTripPlanDataInputFlow
import com.cytadex.feature.tripplan.model.TripPlanParamLocation
import com.sun.net.httpserver.HttpServer
import com.telmezo.cytadex.protocol.sync.MVSyncEntityType
import com.telmezo.cytadex.protocol.sync.MVSyncedEntity
import com.telmezo.cytadex.protocol.tripplanner.MVGroupType
import com.telmezo.cytadex.protocol.tripplanner.MVSectionType
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanSection
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanSectionedResponse
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanSections
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanItinerary
import feature.tripplan.action.TripPlanContentAction
import itinerary2.Itinerary2
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Collections
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import measure.timed.DateTimeFormatters
import measure.timed.FormatUseCases
import org.robolectric.RuntimeEnvironment
import testing.answerThrift
import testing.clientToThisMachine
import timing.TimeSpan

/**
 * What the trip plan screens' tests build alike: a stand-in app server on this machine answering a
 * search with two walks ("a" in the suggested routes, "b" in the walking section) unless given other itineraries, the plan search
 * over it, a metro "5" that gives every setting its default, the user's stored preferences, and
 * no real-time info, ads, taxis or favourite routes.
 */
internal class TripPlanScreenFixtures(
    name: String,
    itineraries: List<MVTripPlanItinerary> = listOf(walkItinerary("a", 1, MVGroupType.NONE), walkItinerary("b", 2, MVGroupType.NONE)),
) {

    val app = RuntimeEnvironment.getApplication() as GeneratedComponentApplication<*, *, *>
    /**
     * The stores are named after the test, and stop() stops them after everything else.
     */
    val stores = ItineraryEntityStores(name)
    /**
     * This Job is the parent of all the work launched in `scope`, so stop() can cancel it and wait
     * for it.
     */
    private val job = Job()
    val scope = CoroutineScope(Dispatchers.IO + job)

    /**
     * The first message is the section header (1 "Suggested" SUGGESTED_ROUTES, 2 "Walking"
     * WALK_ONLY). After it comes one itinerary message for each given itinerary, in order. The
     * defaults give three messages.
     */
    private val answer = listOf(
        MVTripPlanSectionedResponse.tripPlanSections(
            MVTripPlanSections(
                listOf(
                    MVTripPlanSection(1, MVSectionType.SUGGESTED_ROUTES, null, "Suggested"),
                    MVTripPlanSection(2, MVSectionType.WALK_ONLY, null, "Walking"),
                ),
                false,
            )
        ),
    ) + itineraries.map { MVTripPlanSectionedResponse.itinerary(it) }
    /**
     * Holds every request path in arrival order. The server thread adds to it while tests read it,
     * which is why it is synchronized.
     */
    val requests: MutableList<String> = Collections.synchronizedList(mutableListOf())

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { exchange ->
            requests += exchange.requestURI.path
            // The body is read and then dropped, because the answer never depends on the request.
            exchange.requestBody.readBytes()
            // Every path gets the whole answer spread as varargs, repeats included.
            exchange.answerThrift(*answer.toTypedArray())
        }
        start()
    }
    private val client = clientToThisMachine(server, expectSuccess = true)

    /**
     * The client closes first so no new requests start. Then the server stops at once, the scope's
     * jobs are cancelled and awaited, and only after that are the stores stopped.
     */
    fun stop() = runBlocking {
        client.close()
        server.stop(0)
        job.cancelAndJoin()
        stores.stop()
    }

    /** The plans a finished search keeps, in memory. */
    val history = object : HistoryTripPlansRepository {
        // Plans are keyed by requestId. The map is synchronized because the repository works on IO
        // threads.
        val kept = Collections.synchronizedMap(mutableMapOf<String, HistoryTripPlan>())
        // Gives null for a request id that was never kept.
        override suspend fun loadHistoryTripPlan(requestId: String): HistoryTripPlan? = kept[requestId]
        override suspend fun setHistoryTripPlan(historyTripPlan: HistoryTripPlan) { kept[historyTripPlan.requestId] = historyTripPlan }
        // Observers get no emission at all, not even an empty map, and the flow completes at once.
        override fun getHistoryTripPlansFlow(): Flow<Map<String, HistoryTripPlan>> = emptyFlow()
        // Removing an id that was never kept does nothing.
        override suspend fun removeHistoryTripPlan(requestId: String) { kept.remove(requestId) }
    }

    /**
     * The repository runs on `scope` and IO, and reaches the server through the remote data source
     * with a default AppConfig. The Provider lambda runs on each get(), so every get() builds a
     * new decoder over the same stores.
     */
    val tripPlans = DefaultFullTripPlansRepository(
        scope, Dispatchers.IO, DefaultFullTripPlanRemoteDataSource(AppConfig(), client), history,
        Provider { TripPlanFixtures.decoder(stores) }, TripPlanFixtures.noTaxis,
    )

    /** Walks have no real-time info: these jobs never reach the arrivals servers. */
    val noRealTime = object : RealTimeInfoProvider {
        // Each observation emits EMPTY once and completes, whatever itineraries it is given.
        override fun observeRealTimeInfo(itineraries: Collection<Itinerary2>): Flow<ItinerariesRealTimeInfo> = flowOf(ItinerariesRealTimeInfo.EMPTY)
    }

    val noAds = object : AdsBridge {
        override fun isAdsEnabled() = false
    }

    val gtfsBridge = object : GtfsBridge {
        // Every entity fetch finds nothing. Errors are swallowed, and synced entities are never
        // cached.
        override suspend fun <K : Any, V : Any> fetchEntities(metroId: String, metroRevision: String, cache: LruCache<K, V>): V? = null
        override suspend fun handleError(throwable: Throwable) = Unit
        override fun <E : Any, D : Any> cacheSyncedEntity(metroEntityType: MVSyncEntityType, entity: MVSyncedEntity, cache: LruCache<String, Collection<D?>>) = Unit
    }

    private val noSystem = object : MeasureSystemRepository {
        // Throws if any formatter asks for the measure system, so no path in these tests may reach
        // it.
        override fun observeMeasureSystem() = error("not used")
    }
    /**
     * All formatters are built from the test application's context.
     */
    val formatUseCases = FormatUseCases(TimeSpan(app), MeasureFormatters(
        DurationFormatter(app), DurationFormatter2(app), ShortMinutesFormatter(app), FormatDistanceUseCase(app, noSystem),
        WeightFormatter(app, noSystem), CurrencyAmountFormatter(app), IntegerFormatter(app)), DateTimeFormatters(app))
    /**
     * Schedule times use a default AppConfig and the formatters above.
     */
    val scheduleTimes = TripPlanScheduleTimes(TripTimeCalculator(AppConfig(), formatUseCases))

    /** The metro gives every setting its default: no configuration of its own. */
    val noConfiguration = object : ConfigurationRepository {
        // Every key yields its own default for any metro id.
        override suspend fun <T> fetch(metroId: String, key: ConfigurationKey<T>): T = key.defaultValue
        override fun <T> observe(metroId: String, key: ConfigurationKey<T>): Flow<T> = flowOf(key.defaultValue)
        // Each requested key maps to its default. A repeated key collapses to one entry, and no
        // keys give an empty map.
        override fun observeAll(metroId: String, vararg keys: ConfigurationKey<*>) =
            flowOf(ConfigurationResult(ArrayMap<ConfigurationKey<*>, Any?>().apply { keys.forEach { put(it, it.defaultValue) } }))
    }

    /** The screen's other openers, which the data input reads only for the compare-on-map gate and the preferences bar. */
    val launcher = object : TripPlanLauncher {
        // No fragment is offered, and every start or launch call below does nothing.
        override fun getTripPlanFragment(): kotlin.Pair<Class<out Fragment>, Bundle>? = null
        override fun startTripPlan(context: Context, args: Any, openAsResult: Boolean, forceSearch: Boolean) = Unit
        override fun startTripPlanSearch(context: Context, tripSearchTime: TripPlanTime, originLocation: TripPlanLocation, destinationLocation: TripPlanLocation, intermediateLocation: String?, entryPoint: String) = Unit
        override fun showSuggestions(activity: FragmentActivity, tripSearchData: Any, hubIds: Collection<Any>) = Unit
        override fun showItinerary(itinerariesResponse: ItineraryId) = Unit
        override fun launchLocationPicker(context: Context, launcher: ActivityResultLauncher<Intent>, forStartingPoint: Boolean) = Unit
        // A picker result never yields a location.
        override fun parseLocationResult(result: ActivityResult): TripPlanParamLocation? = null
        override fun reset() = Unit
        override fun shareTripPlan(context: Context, shortLink: String, shareText: String?) = Unit
        override fun openTripPlanner(context: Context) = Unit
        override fun launchTripPlanForResult(context: Context, launcher: ActivityResultLauncher<Intent>, shouldSearch: Boolean) = Unit
        override fun launchTripPlanResultIntent(context: Context, launcher: ActivityResultLauncher<Intent>, shouldSendSearchData: Boolean) = Unit
        override fun handleEntryPoint(context: Context, redirectToTripPlan: TripPlanContentAction.TripPlanCrossMetroRedirect) = Unit
        override fun openTripPlanForLocation(context: Context, location: Any, originUrl: String) = Unit
        // The event flow emits a single null and completes.
        override fun getEventFlow(): Flow<Any?> = flowOf(null)
        // Availability is true, once.
        override fun getAvailabilityFlow(): Flow<Boolean?> = flowOf(true)
    }

    /** The user's stored trip plan choices (none yet). */
    val stored = MutableStateFlow(TripPlanUserPreferences(null, null, emptySet(), null, null, null, null))

    /** The metro's accessibility settings: accessible routes offered, none chosen. */
    val accessibility = AccessibilityPreferencesUseCase(
        object : AccessibilityBridge {
            // The payment account is always CONNECTED. Creating an account intent throws.
            override fun observePaymentAccountStatus(metroIdOrSelected: String?) = flowOf(AccessibilityBridge.PaymentAccountStatus.CONNECTED)
            override fun createPaymentAccountIntent(selected: String) = error("not used")
            override suspend fun updateHideFenteTix(isHideFenteTix: Boolean) = Unit
        },
        object : AccessibilityConfigurationRepository {
            // The same configuration is given for every metro id.
            override fun observeAccessibilityConfiguration(metroIdOrSelected: String) = flowOf(AccessibilityConfiguration(false, true, null, null))
        },
        object : AccessibilityUserPreferencesRepository {
            // Updates are dropped, so the observed accessibility preferences never change.
            override fun updateAccessibilityUserPreferences(update: (AccessibilityUserPreferences) -> AccessibilityUserPreferences) = Unit
            override fun observeAccessibilityUserPreferences() = flowOf(AccessibilityUserPreferences(false, null, null))
        },
    )

    /** The user's stored choices (stored), over the metro's trip plan configuration. */
    val userPreferences = object : TripPlanUserPreferencesRepository {
        // The same MutableStateFlow is returned, so changes made through updatePreferences, or set
        // on `stored` directly, reach every observer.
        override fun observePreferences() = stored
        // update applies the updater atomically and retries it if another write got in first.
        override fun updatePreferences(updater: (TripPlanUserPreferences) -> TripPlanUserPreferences) = stored.update(updater)
    }

    val preferences = TripPlanPreferencesUseCase(
        accessibility,
        object : TripPlanConfigurationRepository {
            // Every metro and revision gets the same configuration. It lists only DURATION
            // sorting, the FASTEST and LEAST_WALKING route types and the BUS transport type.
            override fun getTripPlanConfiguration(metroId: String, metroRevision: String) = flowOf(TripPlanConfiguration(
                listOf(TripPlanSection.SortType.DURATION), TripPlanSection.SortType.DURATION,
                listOf(TripPlanRouteType.FASTEST, TripPlanRouteType.LEAST_WALKING), TripPlanRouteType.FASTEST,
                listOf(TripPlanTransportTypeInfo(TripPlanTransportType.BUS, "Bus", null)), setOf(TripPlanTransportType.BUS),
                emptyList(), emptyList(),
            ))
        },
        userPreferences,
    )

    /**
     * Every metro reads revision "r1", and setting a revision does nothing, so the revision never
     * changes.
     */
    val metroRevisions = MetroRevisionStreamUseCase(object : MetroRevisionInfoRepository {
        override suspend fun setMetroRevision(metroId: String, metroRevision: String) = Unit
        override fun observeMetroRevisionInfo(metroId: String) = flowOf(MetroRevisionInfo(metroId, "r1", null))
    })

    /**
     * The data input flow reads the launcher, the configuration defaults, no taxis, the empty
     * favourites, the preferences and the revisions built above.
     */
    val dataInputs = CreateTripPlanDataInputFlow(
        launcher, noConfiguration, TripPlanFixtures.noTaxis,
        object : FavoriteRoutesRepository {
            // Each metro has an empty favourites list, and adds, removals and updates are dropped,
            // so it stays empty.
            override fun observeFavoriteRoutes(metroId: String, id: String) = flowOf(FavoriteRoutes(metroId, emptyList()))
            override suspend fun addFavoriteRoute(metroId: String, route: FavoriteRoute) = Unit
            override suspend fun removeFavoriteRoute(metroId: String, routeId: String) = Unit
            override suspend fun updateFavoriteRoute(metroId: String, route: FavoriteRoute) = Unit
        },
        preferences,
        metroRevisions,
    )
}
