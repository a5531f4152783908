/*
 * Loads and caches transit arrival schedules and bicycle rental data for the legs of a list of
 * itineraries, and reloads them on the period driven by PeriodicRefresher. On each refresh a
 * LegCollector walks every leg and sorts transit stop pairs and rental station ids into in-app and
 * other sets. Entries for the other sets are evicted from ItineraryCache, and the in-app sets are
 * sent as one transit request and one rental request through the ContentUiState request manager.
 * The two listeners fill the cache from responses and, on completion, clear the pending request
 * field and call the subclass's onCacheChanged. setItineraries cancels pending requests and
 * empties the caches before it replaces the list.
 */
package app.itinerary2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import app.util.ImmutablePair;
import app.util.Preconditions2;

import bridge.ContentUiState;

import app.core.MetroContext;

import app.collections3.CollectionFilters;
import app.collections3.CollectionUtils2;

import app.strings.ClassNames;

import refresh.PeriodicRefresher;

import com.cytadex.commons.request.ExceptionDelegatingListener;
import com.cytadex.commons.request.Request2;
import com.cytadex.commons.request.Response2;
import com.cytadex.commons.request.ResponseListenerAdapter;
import com.cytadex.itinerary.model.Itinerary;
import com.cytadex.itinerary.model.leg.BicycleLeg;
import com.cytadex.itinerary.model.leg.BicycleRentalLeg;
import com.cytadex.itinerary.model.leg.CarLeg;
import com.cytadex.itinerary.model.leg.CarpoolLeg;
import com.cytadex.itinerary.model.leg.DocklessBicycleLeg;
import com.cytadex.itinerary.model.leg.DocklessCarLeg;
import com.cytadex.itinerary.model.leg.DocklessMopedLeg;
import com.cytadex.itinerary.model.leg.DocklessScooterLeg;
import com.cytadex.itinerary.model.leg.EventLeg;
import com.cytadex.itinerary.model.leg.Leg;
import com.cytadex.itinerary.model.leg.MultiTransitLinesLeg;
import com.cytadex.itinerary.model.leg.PathwayWalkLeg;
import com.cytadex.itinerary.model.leg.TaxiLeg;
import com.cytadex.itinerary.model.leg.TransitLineLeg;
import com.cytadex.itinerary.model.leg.WaitToMultiTransitLinesLeg;
import com.cytadex.itinerary.model.leg.WaitToTaxiLeg;
import com.cytadex.itinerary.model.leg.WaitToTransitLineLeg;
import com.cytadex.itinerary.model.leg.WalkLeg;
import com.cytadex.network.model.ServerId;
import com.cytadex.request.RequestContext;
import com.cytadex.request.RequestOptions;
import com.cytadex.transit.Schedule;
import com.cytadex.util.time.Time;

import rental.BicycleRental;
import rental.BicycleRentalRequest;
import rental.BicycleRentalResponse;

import tasks.CancellableTaskContract;

import config.AppConfiguration;

import arrivals.Requests;
import arrivals.TransitLineArrivals;
import arrivals.TransitLineArrivalsOptions;
import arrivals.TransitLineArrivalsResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A basic implementation of transit schedule and bicycle rental loading and caching for a given itinerary.
 */
public abstract class ItineraryScheduleLoader extends PeriodicRefresher {

    @NonNull
    public final Context context;

    /**
     * Obtained from ContentUiState.from(context); it sends both requests and supplies the default
     * options and the request context.
     */
    @NonNull
    public final ContentUiState requestManager;

    /**
     * Default options from the request manager with forceRefresh set to true; both the transit and
     * the rental requests use them.
     */
    @NonNull
    public final RequestOptions requestOptions;

    /**
     * Replaced as a whole by setItineraries and walked leg by leg in onRefresh.
     */
    @NonNull
    public final ArrayList<Itinerary> itineraries;

    @NonNull
    public final ItineraryCache cache;

    /**
     * Receives the results of the single transit arrivals request that onRefresh sends.
     */
    @NonNull
    public final ExceptionDelegatingListener requestListener = new ExceptionDelegatingListener() {
        @Override
        public final void onResponse(@NonNull Request2 request2, @NonNull Response2 response) {
            // The cast holds because this listener is passed only with a Requests instance.
            TransitLineArrivalsResult result = (TransitLineArrivalsResult) response;

            TransitLineArrivals transitWelviRio = result.arrivals;
            if (transitWelviRio != null) {
                ItineraryCache cache = ItineraryScheduleLoader.this.cache;
                // The key uses only the stop and destination ids, for example "A_B".
                // removeByPrefix drops the per-line entries derived from the older arrivals, such
                // as "A_B_L_5000", so getTransitSchedule rebuilds them from the new data.
                String transitKey = ItineraryCache.buildKey(transitWelviRio.stopId, transitWelviRio.destinationId, null, null);
                cache.removeByPrefix(transitKey);
                cache.transitCache.put(transitKey, transitWelviRio);
            }

            // onRefresh sets earliestTime to Long.MAX_VALUE before sending, so this keeps the
            // soonest nextUpdateTime across responses. For example, 60000 followed by 30000 leaves
            // 30000.
            earliestTime = Math.min(earliestTime, result.nextUpdateTime);
        }

        @Override
        public final boolean onError(@NonNull Request2 request2, @NonNull Exception ex) {
            // Once an error stores -1, later responses merge through Math.min and cannot raise it,
            // so scheduleNextAt receives -1 for this request.
            earliestTime = -1L;
            return true;
        }

        @Override
        public final void onComplete(@NonNull Request2 request, boolean wasCancelled) {
            // setItineraries, onStop and onRefresh null the field when they cancel, so a
            // superseded or cancelled request neither reschedules nor notifies.
            if (transitRequest == null || wasCancelled) {
                return;
            }
            // The field is cleared before scheduling, so a refresh triggered next sees no pending
            // transit request.
            transitRequest = null;
            scheduleNextAt(earliestTime);
            onCacheChanged(cache);
        }
    };

    /**
     * -1 initially and after an error, and Long.MAX_VALUE while a transit request is in flight
     * before any response arrives.
     */
    public long earliestTime = -1L;

    @NonNull
    public final ResponseListenerAdapter scheduleListener = new ResponseListenerAdapter() {
        @Override
        public final void onResponse(@NonNull Request2 request2, @NonNull Response2 response) {
            BicycleRentalResponse newResponse = (BicycleRentalResponse) response;
            BicycleRental newRental = newResponse.rental;
            if (newRental == null) {
                return;
            }

            cache.rentalCache.put(newRental.id, newRental);
        }

        @Override
        public final void onComplete(@NonNull Request2 request2, boolean wasCancelled) {
            // Same guard as the transit listener. Rental completion only notifies: the next
            // refresh is scheduled by the transit path or by scheduleNext in onRefresh.
            if (rentalRequest == null || wasCancelled) {
                return;
            }
            rentalRequest = null;
            onCacheChanged(ItineraryScheduleLoader.this.cache);
        }
    };

    /**
     * Non-null only while a transit request is pending; nulling it makes
     * requestListener.onComplete ignore that request.
     */
    @Nullable
    public CancellableTaskContract transitRequest = null;

    /**
     * Non-null only while a rental request is pending; scheduleListener.onComplete checks it in
     * the same way.
     */
    @Nullable
    public CancellableTaskContract rentalRequest = null;

    /**
     * Callback class to gather and categorize leg types
     */
    public static final class LegCollector implements Leg.LegVisitor {
        @NonNull
        public final Context context;
        @NonNull
        public final HashSet transitPairsInApp = new HashSet<>();
        @NonNull
        public final HashSet transitPairsOther = new HashSet<>();
        @NonNull
        public final HashSet rentalsInApp = new HashSet<>();
        @NonNull
        public final HashSet rentalsOther = new HashSet<>();

        public LegCollector(@NonNull Context context) {
            Preconditions2.checkNotNull(context, "context");
            this.context = context;
        }

        @Nullable
        @Override
        public final Object visit(@NonNull MultiTransitLinesLeg multiTransitLinesLeg) {
            // Each alternative goes through the TransitLineLeg visit, so the stop pair of every
            // alternative line is collected.
            for (TransitLineLeg leg : multiTransitLinesLeg.alternatives) {
                visit(leg);
            }
            return null;
        }

        @Nullable
        @Override
        public final Object visit(@NonNull BicycleRentalLeg leg) {
            if (ImageLayer.isSupported(this.context, leg)) {
                ImageLayer.addStationIds(this.rentalsInApp, leg);
            } else {
                ImageLayer.addStationIds(this.rentalsOther, leg);
            }
            return null;
        }

        @Nullable
        @Override
        public final Object visit(@NonNull TransitLineLeg leg) {
            // The pair has no line id, so legs on different lines between the same two stops share
            // one pair and one transit cache entry. getTransitSchedule separates them by line
            // later.
            ServerId startStopId = leg.getOrigin().getServerId();
            ServerId endStopId = leg.getDestination().getServerId();

            if (ImageLayer.isSupported(this.context, leg)) {
                ImmutablePair pair = new ImmutablePair<>(startStopId, endStopId);
                transitPairsInApp.add(pair);
            } else {
                ImmutablePair pair = new ImmutablePair<>(startStopId, endStopId);
                transitPairsOther.add(pair);
            }

            return null;
        }

        @Nullable
        @Override
        public final Object visit(@NonNull WalkLeg walkLeg) {
            return null;
        }

        @Nullable
        @Override
        public final Object visit(@NonNull CarLeg leg) {
            return null;
        }

        @Nullable
        @Override
        public final Object visit(@NonNull CarpoolLeg leg) {
            return null;
        }

        @Nullable
        @Override
        public final Object visit(@NonNull TaxiLeg leg) {
            return null;
        }

        @Nullable
        @Override
        public final Object visit(@NonNull BicycleLeg bicycleLeg) {
            return null;
        }

        @Nullable
        @Override
        public final Object visit(@NonNull DocklessScooterLeg leg) {
            return null;
        }

        @Nullable
        @Override
        public final Object visit(@NonNull PathwayWalkLeg pathwayWalkLeg) {
            return null;
        }

        @Nullable
        @Override
        public final Object visit(@NonNull EventLeg eventLeg) {
            return null;
        }

        @Nullable
        @Override
        public final Object visit(@NonNull WaitToTransitLineLeg waitToTransitLineLeg) {
            return null;
        }

        @Nullable
        @Override
        public final Object visit(@NonNull WaitToMultiTransitLinesLeg waitToMultiTransitLinesLeg) {
            return null;
        }

        @Nullable
        @Override
        public final Object visit(@NonNull WaitToTaxiLeg waitToTaxiLeg) {
            return null;
        }

        @Nullable
        @Override
        public final Object visit(@NonNull DocklessMopedLeg mopedLeg) {
            return null;
        }

        @Nullable
        @Override
        public final Object visit(@NonNull DocklessBicycleLeg leg) {
            return null;
        }

        @Nullable
        @Override
        public final Object visit(@NonNull DocklessCarLeg docklessCarLeg) {
            return null;
        }
    }

    /**
     * Wraps the single itinerary in a singleton list so that both entry points share one reset
     * path.
     */
    public final void setItinerary(@NonNull Itinerary itinerary) {
        Preconditions2.checkNotNull(itinerary, "itinerary");
        this.setItineraries(Collections.singletonList(itinerary));
    }

    public final void setItineraries(@NonNull List<Itinerary> itineraries) {
        // Pending requests are cancelled and nulled first so that their listeners ignore any
        // completion that belongs to the old itineraries.
        if (this.transitRequest != null) {
            this.transitRequest.cancel(true);
            this.transitRequest = null;
        }

        if (this.rentalRequest != null) {
            this.rentalRequest.cancel(true);
            this.rentalRequest = null;
        }

        // All three caches are emptied and onCacheChanged is not called here; the next refresh
        // refills them.
        ItineraryCache cache = this.cache;
        cache.transitCache.clear();
        cache.scheduleCache.clear();
        cache.rentalCache.clear();

        List localItineraries = this.itineraries;
        localItineraries.clear();
        Preconditions2.checkNotNull(itineraries, "itineraries");
        localItineraries.addAll(itineraries);
    }

    /**
     * Throws IllegalArgumentException when ContentUiState.from returns null for the given context.
     */
    public ItineraryScheduleLoader(@NonNull Context context, @NonNull Handler handler, long period) {
        super(handler, period);
        ContentUiState manager = ContentUiState.from(context);
        if (manager == null) {
            throw new IllegalArgumentException("The context must be a cytadex context");
        }
        this.context = context;
        this.requestManager = manager;

        RequestOptions options = this.requestManager.getDefaultRequestOptions();
        options.forceRefresh = true;
        this.requestOptions = options;

        this.itineraries = new ArrayList<>();
        this.cache = new ItineraryCache();
    }

    public ItineraryScheduleLoader(@NonNull Context context) {
        // Uses a main-looper handler and a period of 20000 ms.
        this(context, new Handler(Looper.getMainLooper()), 20000L);
    }

    @Override
    public final void onRefresh() {
        // Collects stop pairs and station ids from every leg of every itinerary before deciding
        // what to fetch or evict.
        LegCollector collector = new LegCollector(this.context);
        for (Itinerary itinerary : this.itineraries) {
            for (Leg leg : Collections.unmodifiableList(itinerary.legs)) {
                leg.accept(collector);
            }
        }

        // Cancels the previous transit request so that only one is ever pending from this loader.
        if (this.transitRequest != null) {
            this.transitRequest.cancel(true);
            this.transitRequest = null;
        }

        RequestContext requestContext = this.requestManager.getRequestContext();
        // The transit step runs only when a request context, a MetroContext and the
        // "user_configuration" system service are all available; otherwise nothing is evicted or
        // requested for transit.
        if (requestContext != null) {
            Context appContext = requestContext.context;
            MetroContext metroContext = MetroContext.get(appContext);
            if (metroContext != null) {
                AppConfiguration.ConfigKey configKey = AppConfiguration.CONFIG_KEY;
                AppConfiguration appConfig = (AppConfiguration) appContext.getSystemService("user_configuration");
                if (appConfig != null) {
                    long updatedTransitCache = 0L;

                    // A pair used by both a supported and an unsupported leg stays in the in-app
                    // set and is fetched rather than evicted.
                    collector.transitPairsOther.removeAll(collector.transitPairsInApp);
                    Iterator i = collector.transitPairsOther.iterator();

                    while (i.hasNext()) {
                        ImmutablePair pair = (ImmutablePair) i.next();
                        ServerId startStopId = (ServerId) pair.first;
                        ServerId endStopId = (ServerId) pair.second;

                        ItineraryCache cache = this.cache;
                        String transitKey = ItineraryCache.buildKey(startStopId, endStopId, null, null);
                        // Evicts the derived per-line entries and then the base arrivals for the
                        // pair. The flag is set only if a base entry actually existed.
                        cache.removeByPrefix(transitKey);
                        if (cache.transitCache.remove(transitKey) != null) {
                            updatedTransitCache = 1;
                        }
                    }

                    // Notifies once for all evictions rather than once per removed pair.
                    if (updatedTransitCache != 0) {
                        onCacheChanged(this.cache);
                    }

                    if (!collector.transitPairsInApp.isEmpty()) {
                        // The two lists are filled in the same iteration, so index i of each list
                        // together forms pair i, whatever order the HashSet yields.
                        List oneShotStopIdList = new ArrayList();
                        List oneShotNextIdStopList = new ArrayList();
                        TransitLineArrivalsOptions options = new TransitLineArrivalsOptions();
                        Iterator pairIterator = collector.transitPairsInApp.iterator();

                        while (pairIterator.hasNext()) {
                            ImmutablePair pair = (ImmutablePair) pairIterator.next();
                            ServerId startStopId = (ServerId) pair.first;
                            ServerId endStopId = (ServerId) pair.second;
                            oneShotStopIdList.add(startStopId);
                            oneShotNextIdStopList.add(endStopId);
                        }

                        options.oneShot = true;
                        Requests newRequest = new Requests(requestContext, metroContext, appConfig, oneShotStopIdList, oneShotNextIdStopList, options);
                        // Long.MAX_VALUE lets the first nextUpdateTime replace it through Math.min
                        // in requestListener.
                        this.earliestTime = Long.MAX_VALUE;
                        this.transitRequest = this.requestManager.sendRequest(newRequest.requestKey, newRequest, this.requestOptions, requestListener);
                    }
                }
            }
        }

        if (this.rentalRequest != null) {
            this.rentalRequest.cancel(true);
            this.rentalRequest = null;
        }

        // The rental step needs only a request context and runs even when the transit step was
        // skipped.
        requestContext = this.requestManager.getRequestContext();
        if (requestContext != null) {
            boolean updatedRentalCache = false;

            // As with transit, a station referenced by both a supported and an unsupported leg is
            // kept and fetched.
            collector.rentalsOther.removeAll(collector.rentalsInApp);
            Iterator i = collector.rentalsOther.iterator();

            while (i.hasNext()) {
                ServerId rentalId;
                rentalId = (ServerId) i.next();
                if (this.cache.rentalCache.remove(rentalId) != null) {
                    updatedRentalCache = true;
                }
            }

            if (updatedRentalCache) {
                onCacheChanged(this.cache);
            }

            if (!collector.rentalsInApp.isEmpty()) {
                // The request key is the class name joined with "#" by ClassNames, followed by the
                // text of the station id collection, so equal station sets produce equal keys.
                BicycleRentalRequest newRequest = new BicycleRentalRequest(requestContext, collector.rentalsInApp);
                Class<BicycleRentalRequest> requestClass = BicycleRentalRequest.class;
                StringBuilder builder = new StringBuilder();
                ClassNames.joinClassNameWithSeparator(requestClass, builder, "#");
                this.rentalRequest = this.requestManager.sendRequest(builder.append(CollectionUtils2.collectionToString(newRequest.stationIds)).toString(), newRequest, this.requestOptions, this.scheduleListener);
            }
        }

        // When a transit request is pending, its onComplete schedules the next refresh through
        // scheduleNextAt(earliestTime); otherwise the normal period applies.
        if (this.transitRequest == null) {
            scheduleNext();
        }
    }

    /**
     * Cancels both pending requests and nulls their fields so the listeners ignore them; the cache
     * contents are kept.
     */
    @Override
    public final void onStop() {
        if (this.transitRequest != null) {
            this.transitRequest.cancel(true);
            this.transitRequest = null;
        }

        if (this.rentalRequest != null) {
            this.rentalRequest.cancel(true);
            this.rentalRequest = null;
        }

    }

    /**
     * Called with the live cache after evictions in onRefresh and after each transit or rental
     * request completes.
     */
    public abstract void onCacheChanged(@NonNull ItineraryScheduleLoader.ItineraryCache cache);

    /**
     * transitCache holds full arrivals keyed "origin_destination"; scheduleCache holds per-line
     * views filtered by time, built on demand by getTransitSchedule; rentalCache is keyed by
     * rental id. Each map is wrapped in Collections.synchronizedMap.
     */
    public static final class ItineraryCache implements Cloneable {
        @NonNull
        public final Map<String, TransitLineArrivals> transitCache;
        @NonNull
        public final Map<ServerId, BicycleRental> rentalCache;
        @NonNull
        public final Map<String, TransitLineArrivals> scheduleCache;

        public ItineraryCache() {
            this.transitCache = Collections.synchronizedMap(new ArrayMap<>());
            this.rentalCache = Collections.synchronizedMap(new ArrayMap<>());
            this.scheduleCache = Collections.synchronizedMap(new ArrayMap<>());
        }

        @NonNull
        public static String buildKey(@NonNull ServerId serverId1, @NonNull ServerId serverId2, ServerId serverId3, Time time) {
            // Parts are joined with "_": stops A and B give "A_B", and adding line L and time 5000
            // gives "A_B_L_5000".
            String key = serverId1 + "_" + serverId2;
            if (serverId3 != null) {
                key = key + "_" + serverId3;
            }

            if (time != null) {
                key = key + "_" + time.getTimeMillis();
            }

            return key;
        }

        @Nullable
        public final TransitLineArrivals getTransitSchedule(@NonNull ServerId transitLineId, @NonNull ServerId serverId1, @NonNull ServerId serverId2, Time time) {
            // The exact line-and-time entry is tried first, so repeated lookups skip filtering.
            String exactCacheKey = buildKey(serverId1, serverId2, transitLineId, time);
            Map scheduleCache = this.scheduleCache;
            TransitLineArrivals cachedSchedule = (TransitLineArrivals) scheduleCache.get(exactCacheKey);
            if (cachedSchedule != null) {
                return cachedSchedule;
            }

            String transitCacheKey = buildKey(serverId1, serverId2, null, null);
            Map transitCache = this.transitCache;
            TransitLineArrivals transitSchedule = (TransitLineArrivals) transitCache.get(transitCacheKey);
            if (transitSchedule != null) {
                // Keeps times on the requested line at or after the given time; a null time keeps
                // every time on that line.
                List testFilter = CollectionFilters.filter(transitSchedule.schedule.times, t -> transitLineId.equals(t.lineId) && (time == null || t.getTimeMillis() >= time.getTimeMillis()));

                // An empty result returns null and is not stored, so later calls filter again.
                Schedule newSchedule = testFilter.isEmpty() ? null : new Schedule(testFilter, true);
                if (newSchedule == null) {
                    return null;
                } else {
                    // The filtered schedule reuses info and metadata from the base arrivals and is
                    // stored under the exact key for later lookups.
                    TransitLineArrivals newSchedule2 = new TransitLineArrivals(serverId1, serverId2, newSchedule, transitSchedule.info, transitSchedule.metadata);
                    scheduleCache.put(exactCacheKey, newSchedule2);
                    return newSchedule2;
                }
            }

            return null;
        }

        @Nullable
        public final BicycleRental getBicycleRental(@Nullable ServerId serverId) {
            return this.rentalCache.get(serverId);
        }

        /**
         * Iteration happens while holding the synchronized map's lock, as iterating its views
         * requires; i.remove() deletes the entry from the map itself.
         */
        public final void removeByPrefix(@NonNull String prefix) {
            Collection keys = this.scheduleCache.keySet();
            synchronized (this.scheduleCache) {
                if (keys != null) {
                    Iterator i = keys.iterator();

                    while (i.hasNext()) {
                        String key = (String) i.next();
                        if (key.startsWith(prefix)) {
                            i.remove();
                        }
                    }
                }

            }
        }

        @Override
        @NonNull
        public final Object clone() throws CloneNotSupportedException {
            // Builds a new cache instead of calling super.clone and copies only the transit and
            // rental entries, so the copy's scheduleCache starts empty and is refilled by
            // getTransitSchedule. The value objects are shared between the two caches.
            ItineraryCache newCache = new ItineraryCache();
            newCache.transitCache.putAll(this.transitCache);
            newCache.rentalCache.putAll(this.rentalCache);
            return newCache;
        }
    }
}
