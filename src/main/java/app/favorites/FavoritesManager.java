/*
 * Keeps in-memory copies of one metro's favorites: home and work, other locations, line groups,
 * stops and saved routes. It also passes add and remove requests to the data-layer use cases. load
 * fills every list once from synchronous reads, then hands each LiveData source with its observer
 * to a task on the main thread executor. Each observer's onChanged diffs a new model against the
 * lists, updates them in place and notifies the registered listeners. Every category has a full
 * list and a visible list limited to ALLOWED_SOURCES, and the find and is...Favorite queries read
 * home, work and the visible lists only. The lists change only in load or an observer, so add and
 * remove calls never update them directly.
 */
package app.favorites;


import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.util.MiscUtils;
import app.util.Preconditions2;

import com.google.android.gms.tasks.Tasks;
import com.cytadex.CytadexExecutors;
import com.cytadex.app.tracking.TrackingEvent;
import com.cytadex.app.useraccount.manager.UserAccountDataProvider;
import com.cytadex.app.useraccount.manager.favorites.Favorite;
import com.cytadex.app.useraccount.manager.favorites.FavoriteLineGroup;
import com.cytadex.app.useraccount.manager.favorites.FavoriteLocation;
import com.cytadex.app.useraccount.manager.favorites.FavoriteRoute;
import com.cytadex.app.useraccount.manager.favorites.FavoriteSource;
import com.cytadex.app.useraccount.manager.favorites.FavoriteStop;
import com.cytadex.commons.request.ServerException;
import com.cytadex.data.favorites.frequentlinegroups.FrequentLineGroup;
import com.cytadex.data.favorites.frequentlinegroups.FrequentLineGroups;
import com.cytadex.data.favorites.linegroup.FavoriteLineGroups;
import com.cytadex.data.favorites.routes.FavoriteRoutes;
import com.cytadex.data.favorites.stop.FavoriteStops;
import com.cytadex.domain.favorites.frequentlinegroups.GetFrequentLineGroupsLiveDataSyncUseCase;
import com.cytadex.domain.favorites.frequentlinegroups.GetFrequentLineGroupsSyncUseCase;
import com.cytadex.domain.favorites.linegroups.GetFavoriteLineGroupsLiveDataSyncUseCase;
import com.cytadex.domain.favorites.linegroups.GetFavoriteLineGroupsSyncUseCase;
import com.cytadex.domain.favorites.locations.FavoriteItem;
import com.cytadex.domain.favorites.locations.FavoriteItemKt;
import com.cytadex.domain.favorites.locations.FavoriteLocationsAndStops;
import com.cytadex.domain.favorites.locations.GetFavoriteLocationsAndStopsLiveDataSyncUseCase;
import com.cytadex.domain.favorites.locations.GetFavoriteLocationsAndStopsSyncUseCase;
import com.cytadex.domain.favorites.routes.GetFavoriteRoutesLiveDataSyncUseCase;
import com.cytadex.domain.favorites.routes.GetFavoriteRoutesSyncUseCase;
import com.cytadex.domain.favorites.stops.GetFavoriteStopsLiveDataSyncUseCase;
import com.cytadex.domain.favorites.stops.GetFavoriteStopsSyncUseCase;
import com.cytadex.domain.favorites.linegroups.AddFavoriteLineGroupSyncUseCase;
import com.cytadex.domain.favorites.locations.RemoveFavoriteLocationSyncUseCase;
import com.cytadex.domain.favorites.stops.RemoveFavoriteStopSyncUseCase;
import com.cytadex.domain.favorites.stops.AddFavoriteStopSyncUseCase;
import com.cytadex.itinerary.model.Itinerary;
import com.cytadex.network.model.ServerId;
import com.cytadex.transit.LocationDescriptor;
import com.cytadex.transit.TransitLineGroup;
import android.util.ArraySet;
import app.metro2.TransitStop2;
import com.cytadex.data.favorites.routes.FavoriteRouteLocationType;
import com.cytadex.data.favorites.routes.FavoriteRouteSequenceElement;
import com.cytadex.data.favorites.routes.FavoriteRouteSequenceLocation;
import com.cytadex.data.favorites.routes.FavoriteRouteSequenceTransport;
import com.cytadex.data.favorites.routes.FavoriteRouteTransportType;
import com.cytadex.domain.favorites.routes.AddFavoriteRouteSyncUseCase;
import com.cytadex.domain.gtfs.transitstop.GetTransitStopsByIdsSyncUseCase;
import com.cytadex.tripplanner.TripPlannerIntermediateLocation;
import com.cytadex.tripplanner.TripPlannerIntermediateLocationType;
import com.cytadex.tripplanner.TripPlannerIntermediateRoute;
import com.cytadex.tripplanner.TripPlannerRoute;
import com.cytadex.tripplanner.TripPlannerRouteSequence;
import com.cytadex.tripplanner.TripPlannerRouteSequenceStep;

import app.collections3.CollectionConverters;
import app.collections3.CollectionFilters;
import app.files2.FavoriteMappers;
import app.hashing.HashUtils;
import events.conditions.EventsTrackerStore;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/** This class proxy access to all favorites to its clients.
 *
 * These are async methods:
 *
 * <p>{@link FavoritesManager#addLocation(LocationDescriptor, FavoriteSource, String)}</p>
 * <p>{@link FavoritesManager#removeLocation(FavoriteLocation)}</p>
 *
 * <p>{@link FavoritesManager#addLineGroup(ServerId, FavoriteSource)}</p>
 *
 * <p>{@link FavoritesManager#addStop(ServerId, FavoriteSource)}</p>
 * <p>{@link FavoritesManager#removeStop(ServerId)}</p>
 *
 * <p>These are sync methods:</p>
 *
 * <p>{@link FavoritesManager#findLocation(LocationDescriptor)}</p>
 * <p>{@link FavoritesManager#isLocationFavorite(LocationDescriptor)}</p>
 *
 * <p>{@link FavoritesManager#findLineGroup(ServerId)}</p>
 * <p>{@link FavoritesManager#isLineFavorite(ServerId)}</p>
 *
 * <p>{@link FavoritesManager#findStop(ServerId)}</p>
 * <p>{@link FavoritesManager#isStopFavorite(ServerId)}</p>
 *
 * <p>{@link FavoritesManager#findRoute(String)}</p>
 *
 */
public final class FavoritesManager implements UserAccountDataProvider<List<Object>> {

    /**
     * Application-level context taken in the constructor, passed to every use case call and to the
     * mappers the holders use.
     */
    @NonNull
    public final Context appContext;

    /**
     * Metro id kept as the decimal string of its ServerId number, the form every use case call
     * here takes.
     */
    @NonNull
    public final String metroId;

    /**
     * Revision sent with the metro id to the read use cases and to the stop lookup in addRoute;
     * the add and remove use cases called directly here take only the metro id.
     */
    @NonNull
    public final String metroRevision;

    /**
     * Home favorite, or null when none is stored; load sets it and each LocationsObserver update
     * replaces it, and findLocation checks it before any other favorite.
     */
    public FavoriteLocation home;

    /**
     * Work favorite, null when none is stored, updated the same way as home and checked second by
     * findLocation.
     */
    public FavoriteLocation work;

    /**
     * One holder per stored geographical favorite, of any source, in the order the read returned
     * them; removeLocation searches here because only the holder keeps the stored item the remove
     * use cases need.
     */
    public final CopyOnWriteArrayList<LocationHolder> locationHolders = new CopyOnWriteArrayList<>();

    /**
     * Locations from locationHolders whose source is in ALLOWED_SOURCES, rebuilt whole each time
     * locationHolders is refilled; this is the list findLocation searches after home and work.
     */
    public final CopyOnWriteArrayList<FavoriteLocation> locations = new CopyOnWriteArrayList<>();

    /**
     * This may contain frequent line groups
     */
    public final CopyOnWriteArrayList<FavoriteLineGroup> lineGroups = new CopyOnWriteArrayList<>();

    /**
     * The line groups findLineGroup searches; LineGroupsObserver rebuilds it from ALLOWED_SOURCES
     * only, so the FREQUENT groups appended to lineGroups never reach it.
     */
    public final CopyOnWriteArrayList<FavoriteLineGroup> visibleLineGroups = new CopyOnWriteArrayList<>();

    /**
     * Every favorite stop mapped from the stored model, whatever its source; StopsObserver diffs
     * new models against this list.
     */
    public final CopyOnWriteArrayList<FavoriteStop> stops = new CopyOnWriteArrayList<>();

    /**
     * Stops from stops whose source is allowed; findStop and removeStop look only here, so a stop
     * of another source counts as not favorite.
     */
    public final CopyOnWriteArrayList<FavoriteStop> visibleStops = new CopyOnWriteArrayList<>();

    /**
     * Holders pairing each stored route with the FavoriteRoute rebuilt from it; RoutesObserver
     * tells routes apart by the stored model id.
     */
    public final CopyOnWriteArrayList<RouteHolder> routes = new CopyOnWriteArrayList<>();

    /**
     * Routes with an allowed source, searched by findRoute and therefore by isItineraryFavorite
     * and by the duplicate check in addRoute.
     */
    public final CopyOnWriteArrayList<FavoriteRoute> visibleRoutes = new CopyOnWriteArrayList<>();

    /**
     * The four listener lists are changed only through the synchronized add and remove methods,
     * which lock on the manager; the observers loop over them to notify, and an ArrayList accepts
     * duplicates, so a listener added twice is called twice.
     */
    public final ArrayList<LocationListener2> locationListeners = new ArrayList<>();

    public final ArrayList<LineGroupListener> lineGroupListeners = new ArrayList<>();

    public final ArrayList<StopListener> stopListeners = new ArrayList<>();

    public final ArrayList<RouteListener> routeListeners = new ArrayList<>();

    /**
     * Sources treated as visible favorites. FREQUENT is not among them, which keeps frequent line
     * groups in lineGroups yet out of visibleLineGroups and decides which observer may remove a
     * group.
     */
    public static final EnumSet<FavoriteSource> ALLOWED_SOURCES = EnumSet.of(FavoriteSource.UNKNOWN, FavoriteSource.MANUAL, FavoriteSource.AUTOMATIC);

    /**
     * Each argument is checked with Preconditions2.checkNotNull before it is stored; the ServerId
     * is reduced to its number as a string, so an id of 42 is kept as "42".
     */
    public FavoritesManager(@NonNull Context context, @NonNull ServerId metroId, @NonNull String metroRevision) {
        Preconditions2.checkNotNull(context, "context");
        this.appContext = context.getApplicationContext();

        Preconditions2.checkNotNull(metroId, "metroId");
        this.metroId = Integer.toString(metroId.id);

        Preconditions2.checkNotNull(metroRevision, "metroRevision");
        this.metroRevision = metroRevision;
    }

    @Override
    @NonNull
    public ProviderType getType() {
        return ProviderType.FAVORITES;
    }

    /**
     * Runs on the calling thread and may block on every read. For each of the five categories it
     * creates the LiveData source and the observer, seeds the observer's lastModel with a
     * synchronous read, and fills the manager's lists from that same read. Filling the lists
     * before the observers are handed off means the finders answer from fresh data as soon as load
     * returns.
     */
    @Override
    public void load() throws IOException, ServerException, InterruptedException {
        Context context = appContext;

        String metroId = this.metroId;
        String metroRevision = this.metroRevision;

        // The LiveData is only created here; the values used now come from the separate sync read
        // on the next lines, which also becomes the observer's lastModel.
        LiveData<FavoriteLocationsAndStops> locationsAndStopsLiveData = GetFavoriteLocationsAndStopsLiveDataSyncUseCase.getFavoriteLocationsAndStopsLiveData(context, metroId, metroRevision);
        LocationsObserver locationsObserver = new LocationsObserver();
        FavoriteLocationsAndStops favoriteLocationsAndStops = locationsObserver.lastModel = GetFavoriteLocationsAndStopsSyncUseCase.getFavoriteLocationsAndStops(context, metroId, metroRevision);
        com.cytadex.data.favorites.location.FavoriteLocation homeFavorite = favoriteLocationsAndStops.home;
        // Home and work come from the same read as the other locations; a null entry leaves the
        // field null, which findLocation treats as no match.
        home = homeFavorite != null ? FavoriteMappers.toFavoriteLocation(homeFavorite) : null;
        com.cytadex.data.favorites.location.FavoriteLocation workFavorite = favoriteLocationsAndStops.work;
        work = workFavorite != null ? FavoriteMappers.toFavoriteLocation(workFavorite) : null;
        CopyOnWriteArrayList<LocationHolder> locationHolders = this.locationHolders;
        // Clearing before the fill makes a repeated load replace the list rather than append to
        // it; the same clear-then-fill order is used for each list below.
        locationHolders.clear();
        // Each geographical item becomes a LocationHolder, whose constructor maps a location item
        // directly and turns a stop item into a location that wraps a stop descriptor.
        CollectionConverters.mapInto(favoriteLocationsAndStops.geographicalFavorites, null, item -> new LocationHolder(item), locationHolders);
        CopyOnWriteArrayList<FavoriteLocation> locations = this.locations;
        locations.clear();
        // Holders whose source is not allowed stay in locationHolders but are left out of
        // locations; a holder with source FREQUENT, for example, is kept only in the first list.
        Set<FavoriteSource> allowedSources = ALLOWED_SOURCES;
        if (locationHolders != null) {
            for (LocationHolder holder : locationHolders) {
                if (allowedSources.contains(holder.location.source)) {
                    locations.add(holder.location);
                }
            }
        }

        LiveData<FavoriteLineGroups> lineGroupsLiveData = GetFavoriteLineGroupsLiveDataSyncUseCase.getFavoriteLineGroupsLiveData(context, metroId, metroRevision);
        LineGroupsObserver lineGroupsObserver = new LineGroupsObserver();
        // The observer's lastModel and the line groups both come from this single read.
        lineGroupsObserver.lastModel = GetFavoriteLineGroupsSyncUseCase.getFavoriteLineGroups(context, metroId, metroRevision);
        CopyOnWriteArrayList<FavoriteLineGroup> lineGroups = this.lineGroups;
        lineGroups.clear();
        // Saved line groups are mapped first, so at this point lineGroups holds only them.
        Iterable<com.cytadex.data.favorites.linegroup.FavoriteLineGroup> favoriteLineGroup2s = lineGroupsObserver.lastModel.lineGroups;
        if (favoriteLineGroup2s != null) {
            for (com.cytadex.data.favorites.linegroup.FavoriteLineGroup favoriteLineGroup2 : favoriteLineGroup2s) {
                lineGroups.add(FavoriteMappers.toFavoriteLineGroup(favoriteLineGroup2));
            }
        }
        // This copy is taken before the frequent groups are appended below, so it holds all saved
        // groups and is not filtered by source, unlike the rebuild in LineGroupsObserver.
        CopyOnWriteArrayList<FavoriteLineGroup> visibleLineGroups = this.visibleLineGroups;
        visibleLineGroups.clear();
        visibleLineGroups.addAll(lineGroups);

        // Frequent line groups go into the same lineGroups list, each wrapped with source FREQUENT
        // and the id of its group passed through ServerId.create.
        LiveData<FrequentLineGroups> frequentLineGroupsLiveData = GetFrequentLineGroupsLiveDataSyncUseCase.getFrequentLineGroupsLiveData(context, metroId, metroRevision);
        FrequentLineGroupsObserver frequentLineGroupsObserver = new FrequentLineGroupsObserver();
        FrequentLineGroups frequentLineGroups = frequentLineGroupsObserver.lastModel = GetFrequentLineGroupsSyncUseCase.getFrequentLineGroups(context, metroId, metroRevision);
        Iterable<FrequentLineGroup> frequentLineGroups2 = frequentLineGroups.lineGroups;
        if (frequentLineGroups2 != null) {
            for (FrequentLineGroup frequentLineGroup : frequentLineGroups2) {
                ServerId id = ServerId.create(frequentLineGroup.lineGroup.getId());
                lineGroups.add(new FavoriteLineGroup(id, FavoriteSource.FREQUENT));
            }
        }

        LiveData<FavoriteStops> stopsLiveData = GetFavoriteStopsLiveDataSyncUseCase.getFavoriteStopsLiveData(context, metroId, metroRevision);
        StopsObserver stopsObserver = new StopsObserver();
        // The stops read also seeds StopsObserver's lastModel, which that observer replaces on
        // each update.
        stopsObserver.lastModel = GetFavoriteStopsSyncUseCase.getFavoriteStops(context, metroId, metroRevision);
        CopyOnWriteArrayList<FavoriteStop> stops = this.stops;
        stops.clear();
        Iterable<com.cytadex.data.favorites.stop.FavoriteStop> favoriteStop2s = stopsObserver.lastModel.stops;
        if (favoriteStop2s != null) {
            for (com.cytadex.data.favorites.stop.FavoriteStop favoriteStop2 : favoriteStop2s) {
                stops.add(FavoriteMappers.toFavoriteStop(favoriteStop2));
            }
        }

        // visibleStops keeps the stops whose source is in ALLOWED_SOURCES, in the order they
        // appear in stops.
        CopyOnWriteArrayList<FavoriteStop> visibleStops = this.visibleStops;
        visibleStops.clear();
        if (stops != null) {
            for (FavoriteStop favoriteStop : stops) {
                if (allowedSources.contains(favoriteStop.source)) {
                    visibleStops.add(favoriteStop);
                    if (visibleStops.size() >= Integer.MAX_VALUE) {
                        break;
                    }
                }
            }
        }

        LiveData<FavoriteRoutes> routesLiveData = GetFavoriteRoutesLiveDataSyncUseCase.getFavoriteRoutesLiveData(context, metroId, metroRevision);
        RoutesObserver routesObserver = new RoutesObserver();
        // The routes read seeds RoutesObserver's lastModel the same way.
        routesObserver.lastModel = GetFavoriteRoutesSyncUseCase.getFavoriteRoutes(context, metroId, metroRevision);
        CopyOnWriteArrayList<RouteHolder> routes = this.routes;
        routes.clear();
        // Each RouteHolder rebuilds a TripPlannerRoute from the stored origin, destination and
        // intermediate steps, so this step runs the mappers for every saved route.
        CollectionConverters.mapInto(routesObserver.lastModel.routes, null, route -> new RouteHolder(route), routes);
        CopyOnWriteArrayList<FavoriteRoute> visibleRoutes = this.visibleRoutes;
        visibleRoutes.clear();
        // visibleRoutes keeps only the rebuilt routes whose source is in ALLOWED_SOURCES.
        if (routes != null) {
            for (RouteHolder routeHolder : routes) {
                if (allowedSources.contains(routeHolder.route.source)) {
                    visibleRoutes.add(routeHolder.route);
                }
            }
        }

        // Each LiveData is passed alongside its own observer to ResetFavoriteStateTask on the main
        // thread executor; the returned Task is not awaited, so load finishes before the task
        // runs.
        Tasks.call(
                CytadexExecutors.MAIN_THREAD,
                new ResetFavoriteStateTask(locationsAndStopsLiveData, locationsObserver, lineGroupsLiveData, lineGroupsObserver, frequentLineGroupsLiveData, frequentLineGroupsObserver, stopsLiveData, stopsObserver, routesLiveData, routesObserver));
    }

    /**
     * Home and work are matched by full descriptor equality first; other favorites are matched
     * by full descriptor equality as well.
     */
    @Nullable
    public FavoriteLocation findLocation(@NonNull LocationDescriptor location) {
        Favorite home;
        if (((home = this.home) != null) && location.equals((LocationDescriptor) home.value)) {
            return this.home;
        }

        Favorite work;
        if (((work = this.work) != null) && location.equals((LocationDescriptor) work.value)) {
            return this.work;
        }

        // Only the allowed-source list is searched, so a favorite kept only in locationHolders
        // gives null here; when two entries are equal the first one in list order wins.
        CopyOnWriteArrayList<FavoriteLocation> locations = this.locations;
        for (FavoriteLocation favorite : locations) {
            if (location.equals(favorite.value)) {
                return favorite;
            }
        }

        return null;
    }

    /**
     * Searches visibleLineGroups only, so a group known here only as FREQUENT gives null and
     * isLineFavorite reports false for it; the first group whose id is equal wins.
     */
    @Nullable
    public FavoriteLineGroup findLineGroup(@NonNull ServerId id) {
        Preconditions2.checkNotNull(id, "line");

        CopyOnWriteArrayList<FavoriteLineGroup> lineGroups = this.visibleLineGroups;
        for (FavoriteLineGroup favorite : lineGroups) {
            if (favorite.value.equals(id)) {
                return favorite;
            }
        }

        return null;
    }

    /**
     * Searches visibleStops, so a stop saved with a source outside ALLOWED_SOURCES is not found
     * and isStopFavorite and removeStop both treat it as absent.
     */
    @Nullable
    public FavoriteStop findStop(@NonNull ServerId stop) {
        Preconditions2.checkNotNull(stop, "stop");

        CopyOnWriteArrayList<FavoriteStop> stops = this.visibleStops;
        for (FavoriteStop favorite : stops) {
            if (favorite.value.equals(stop)) {
                return favorite;
            }
        }

        return null;
    }

    /**
     * Matches on the id of the rebuilt TripPlannerRoute, which RouteHolder takes from the stored
     * model id, and searches only the visible routes.
     */
    @Nullable
    public FavoriteRoute findRoute(@NonNull String favoriteRouteId) {
        Preconditions2.checkNotNull(favoriteRouteId, "favoriteRouteId");

        CopyOnWriteArrayList<FavoriteRoute> routes = this.visibleRoutes;
        for (FavoriteRoute favorite : routes) {
            if (favorite.value.getId().equals(favoriteRouteId)) {
                return favorite;
            }
        }

        return null;
    }

    public boolean isLocationFavorite(@NonNull LocationDescriptor location) {
        return findLocation(location) != null;
    }

    public boolean isLineFavorite(@NonNull ServerId line) {
        return findLineGroup(line) != null;
    }

    /**
     * The group is null-checked here, then looked up by its serverId the same way isLineFavorite
     * does.
     */
    public boolean isLineGroupFavorite(TransitLineGroup line) {
        Preconditions2.checkNotNull(line, "line");
        return findLineGroup(line.serverId) != null;
    }

    /**
     * A plan counts as a favorite if either its own id or the route id the planner gave it as
     * preferred matches a saved route id; a null preferred id skips the second lookup.
     */
    @NonNull
    public Boolean isItineraryFavorite(@NonNull Itinerary itinerary) {
        // Example: guid "a" unsaved and preferredId "b" saved returns true; with preferredId null
        // only the guid lookup counts. The result is a boxed Boolean built from two primitive
        // tests, so it is never null.
        boolean isFavorite = findRoute(itinerary.guid) != null;
        String sourceItineraryId = itinerary.metadata.preferredId;
        return isFavorite || (sourceItineraryId != null && findRoute(sourceItineraryId) != null);
    }

    public boolean isStopFavorite(@NonNull ServerId stop) {
        return findStop(stop) != null;
    }

    /**
     * The duplicate check uses findLocation, so a location equal to an existing
     * favorite is not added again. The write itself runs on the IO executor and returns before the
     * data is stored.
     */
    public void addLocation(@NonNull LocationDescriptor location, @NonNull FavoriteSource source, String nickname) {
        Preconditions2.checkNotNull(location, "location");

        if (findLocation(location) != null) {
            return; // already exist
        }

        // The FavoriteLocation carrying the nickname is handed to the task with the raw arguments;
        // nothing is added to the lists here, so isLocationFavorite stays false until a load or an
        // observer refills them.
        FavoriteLocation favorite = new FavoriteLocation(location, source, nickname);

        // update data in separated thread.
        Tasks.call(CytadexExecutors.IO, new AddFavoriteLocationTask(this, location, source, favorite));
    }

    /**
     * Saves the route as a favorite unless it is one already: its stops as stops (read from the
     * metro's stops), its other places by coordinates and address. Blocks: call it off the main
     * thread.
     */
    public void addRoute(@NonNull TripPlannerRoute route, @NonNull FavoriteSource source) {
        // The duplicate check uses findRoute, so it only sees routes whose source is allowed.
        if (findRoute(route.getId()) != null) {
            return; // already exist
        }
        // Origin and destination go first, then each intermediate location step in route order;
        // transport steps carry no place and are skipped in this pass.
        List<LocationDescriptor> places = new ArrayList<>();
        places.add(route.getOrigin());
        places.add(route.getDestination());
        for (TripPlannerRouteSequenceStep step : route.getIntermediateRoute().steps) {
            if (step instanceof TripPlannerIntermediateLocation) {
                places.add(((TripPlannerIntermediateLocation) step).getLocation());
            }
        }
        // The ArraySet drops repeats, so a stop used both as origin and as a waypoint is requested
        // once; ids are the decimal strings of the stop's ServerId number.
        ArraySet<String> stopIds = new ArraySet<>();
        for (LocationDescriptor place : places) {
            if (FavoriteMappers.isStop(place)) {
                stopIds.add(Integer.toString(place.getServerId().id));
            }
        }
        // When no place is a stop the lookup use case is not called and an empty map is used; the
        // same map then feeds every toFavoriteRouteLocation call below.
        Map<String, TransitStop2> stops = stopIds.isEmpty() ? Collections.emptyMap()
                : GetTransitStopsByIdsSyncUseCase.execute(appContext, metroId, metroRevision, stopIds);
        List<FavoriteRouteSequenceElement> intermediate = new ArrayList<>();
        // A second pass over the same steps builds the stored sequence in route order, one element
        // per transport or location step.
        for (TripPlannerRouteSequenceStep step : route.getIntermediateRoute().steps) {
            if (step instanceof TripPlannerIntermediateRoute) {
                // The transport type is matched by enum constant name; a route type whose name has
                // no constant of that name in FavoriteRouteTransportType makes valueOf throw
                // IllegalArgumentException, and nothing is stored.
                intermediate.add(new FavoriteRouteSequenceTransport(
                        FavoriteRouteTransportType.valueOf(((TripPlannerIntermediateRoute) step).getRouteType().name())));
            } else if (step instanceof TripPlannerIntermediateLocation) {
                TripPlannerIntermediateLocation location = (TripPlannerIntermediateLocation) step;
                // IMPLICIT stays IMPLICIT; every other location type is stored as EXPLICIT.
                intermediate.add(new FavoriteRouteSequenceLocation(
                        location.getType() == TripPlannerIntermediateLocationType.IMPLICIT ? FavoriteRouteLocationType.IMPLICIT : FavoriteRouteLocationType.EXPLICIT,
                        FavoriteMappers.toFavoriteRouteLocation(stops, location.getLocation())));
            }
        }
        // The route is written synchronously under the planner's route id with the mapped data
        // source; no list or listener changes here.
        AddFavoriteRouteSyncUseCase.addFavoriteRoute(appContext, metroId, FavoriteMappers.toNewFavoriteRoute(
                route.getId(), FavoriteMappers.toDataSource(source),
                FavoriteMappers.toFavoriteRouteLocation(stops, route.getOrigin()),
                FavoriteMappers.toFavoriteRouteLocation(stops, route.getDestination()), intermediate));
    }

    /**
     * The duplicate check reads visibleLineGroups, so a group present only as FREQUENT still gets
     * saved. The write runs on the IO executor with the id as a decimal string; the lambda returns
     * null because Tasks.call takes a Callable.
     */
    public void addLineGroup(@NonNull ServerId id, @NonNull FavoriteSource source) {
        if (findLineGroup(id) != null) {
            return;
        }

        Tasks.call(CytadexExecutors.IO, () -> {
            AddFavoriteLineGroupSyncUseCase.INSTANCE.invoke(appContext, metroId, Integer.toString(id.id), FavoriteMappers.toDataSource(source));
            return null;
        });
    }

    /**
     * Same pattern as addLineGroup: skip stops already visible, then write on the IO executor with
     * the id as a decimal string.
     */
    public void addStop(@NonNull ServerId stopId, @NonNull FavoriteSource source) {
        if (findStop(stopId) != null) {
            return; // already exist
        }

        Tasks.call(CytadexExecutors.IO, () -> {
            AddFavoriteStopSyncUseCase.INSTANCE.invoke(appContext, metroId, Integer.toString(stopId.id), FavoriteMappers.toDataSource(source));
            return null;
        });
    }

    /**
     * Searches every holder, whatever its source, matching by FavoriteLocation equals; a favorite
     * matching no holder returns without a write, and only the first match is removed.
     */
    public void removeLocation(@NonNull FavoriteLocation favorite) {
        LocationHolder locationHolder = null;

        CopyOnWriteArrayList<LocationHolder> locationHolders = this.locationHolders;
        if (locationHolders != null) {
            Iterator<LocationHolder> it = locationHolders.iterator();
            while (it.hasNext()) {
                LocationHolder candidate = it.next();
                if (candidate.location.equals(favorite)) {
                    locationHolder = candidate;
                    break;
                }
            }
        }

        if (locationHolder == null) {
            return; // not favorite
        }

        // Copied into a variable assigned only once, because locationHolder is reassigned in the
        // loop and a lambda may only capture effectively final locals.
        LocationHolder removed = locationHolder;
        // The fold picks the use case from the stored item: a location item is removed as a
        // location, a stop item by its stop's id, both on the IO executor.
        Tasks.call(CytadexExecutors.IO, () -> FavoriteItemKt.favoriteItemFold(removed.model, location -> {
            RemoveFavoriteLocationSyncUseCase.removeFavoriteLocation(appContext, metroId, location.getFavoriteLocation());
            return null;
        }, stop -> {
            RemoveFavoriteStopSyncUseCase.INSTANCE.invoke(appContext, metroId, stop.getFavoriteStop().getStop().getId());
            return null;
        }));
    }

    /**
     * Only stops found in visibleStops are removed; the id goes to the use case as a decimal
     * string on the IO executor.
     */
    public void removeStop(@NonNull ServerId stopId) {
        if (findStop(stopId) == null) {
            return; // not favorite
        }

        Tasks.call(CytadexExecutors.IO, () -> {
            RemoveFavoriteStopSyncUseCase.INSTANCE.invoke(appContext, metroId, Integer.toString(stopId.id));
            return null;
        });
    }

    public synchronized void addLocationListener(@NonNull LocationListener2 locationListener) {
        locationListeners.add(locationListener);
    }

    public synchronized void removeLocationListener(@NonNull LocationListener2 locationListener) {
        locationListeners.remove(locationListener);
    }

    public synchronized void addLineGroupListener(@NonNull LineGroupListener lineGroupListener) {
        Preconditions2.checkNotNull(lineGroupListener);
        lineGroupListeners.add(lineGroupListener);
    }

    public synchronized void removeLineGroupListener(@NonNull LineGroupListener lineGroupListener) {
        lineGroupListeners.remove(lineGroupListener);
    }

    public synchronized void addStopListener(@NonNull StopListener stopListener) {
        Preconditions2.checkNotNull(stopListener);
        stopListeners.add(stopListener);
    }

    public synchronized void removeStopListener(@NonNull StopListener stopListener) {
        stopListeners.remove(stopListener);
    }

    public synchronized void addRouteListener(@NonNull RouteListener stopListener) {
        Preconditions2.checkNotNull(stopListener);
        routeListeners.add(stopListener);
    }

    public synchronized void removeRouteListener(@NonNull RouteListener stopListener) {
        routeListeners.remove(stopListener);
    }

    // =============================================================================================

    /**
     * A listener on the home, work and other favorite locations set by the user.
     */
    public interface LocationListener2 {

        /**
         * LocationsObserver calls, for each listener in turn, home, work, then each removed, each
         * added and each changed location.
         */
        void onLocationAdded(@NonNull FavoritesManager manager, @NonNull FavoriteLocation location);

        /**
         * Fires once per changed location, and carries no argument naming which location changed.
         */
        void onLocationsChanged(@NonNull FavoritesManager manager);

        /**
         * Receives the new work value, which is null when work was cleared.
         */
        void onWorkChanged(@NonNull FavoritesManager manager, FavoriteLocation work);

        /**
         * Receives the new home value, null when home was cleared.
         */
        void onHomeChanged(@NonNull FavoritesManager manager, FavoriteLocation home);

        void onLocationRemoved(@NonNull FavoritesManager manager, @NonNull FavoriteLocation location);
    }

    /**
     * Called by both line group observers, so saved and FREQUENT groups alike reach it; removals
     * are sent before additions.
     */
    public interface LineGroupListener {

        void onLineGroupAdded(FavoriteLineGroup lineGroup);

        void onLineGroupRemoved(FavoriteLineGroup lineGroup);
    }

    /**
     * StopsObserver sends all removals before all additions for each listener.
     */
    public interface StopListener {

        void onStopRemoved(FavoriteStop stop);

        void onStopAdded(FavoriteStop stop);
    }

    /**
     * Removal passes only the route id, while additions and changes pass the rebuilt route;
     * RoutesObserver sends removals, then additions, then changes.
     */
    public interface RouteListener {

        void onRouteRemoved(@NonNull String routeId);

        void onRouteChanged(@NonNull FavoriteRoute route);

        void onRouteAdded(@NonNull FavoriteRoute route);
    }

    /**
     * Do object comparisons based on the source model.
     */
    public final class LocationHolder {

        @NonNull
        public final FavoriteItem model;

        @NonNull
        public final FavoriteLocation location;

        /**
         * The fold turns a location item into a FavoriteLocation through the mappers, and a stop
         * item into one wrapping its stop descriptor, its mapped account source and no nickname;
         * the class is inner because the stop branch uses appContext.
         */
        public LocationHolder(@NonNull FavoriteItem newModel) {
            Preconditions2.checkNotNull(newModel, "newModel");
            model = newModel;
            location = FavoriteItemKt.favoriteItemFold(
                    newModel, location -> FavoriteMappers.toFavoriteLocation(location.getFavoriteLocation()),
                    stop -> new FavoriteLocation(FavoriteMappers.toStopDescriptor(appContext, stop.getFavoriteStop().getStop()), FavoriteMappers.toAccountSource(stop.getFavoriteStop().getSource()), null));
        }

        /**
         * Only the stored model decides equality; the derived location is not compared.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof LocationHolder)) return false;
            LocationHolder that = (LocationHolder) o;
            return model.equals(that.model);
        }

        /**
         * The hash uses the same model as equals, keeping the two consistent.
         */
        @Override
        public int hashCode() {
            return HashUtils.safeHashCode(model);
        }
    }

    /**
     * Do object comparisons based on the source model.
     */
    public final class RouteHolder {

        @NonNull
        public final com.cytadex.data.favorites.routes.FavoriteRoute model;

        @NonNull
        public final FavoriteRoute route;

        /**
         * Rebuilds a TripPlannerRoute from the stored id, origin, destination and each
         * intermediate element, then wraps it with the stored name and mapped source; being inner,
         * it reads appContext from the manager.
         */
        public RouteHolder(@NonNull com.cytadex.data.favorites.routes.FavoriteRoute newModel) {
            Preconditions2.checkNotNull(newModel, "newModel");
            model = newModel;

            Context context = appContext;
            List<TripPlannerRouteSequenceStep> intermediate = CollectionConverters.mapToList(
                    newModel.intermediate, null, element -> FavoriteMappers.toRouteSequenceStep(context, element));
            TripPlannerRoute tripPlannerRoute = new TripPlannerRoute(
                    newModel.id,
                    FavoriteMappers.toLocationDescriptor(context, newModel.origin),
                    FavoriteMappers.toLocationDescriptor(context, newModel.destination),
                    new TripPlannerRouteSequence(intermediate));
            route = new FavoriteRoute(newModel.name, tripPlannerRoute, FavoriteMappers.toAccountSource(newModel.source));
        }

        /**
         * As in LocationHolder, equality rests on the stored model alone, which RoutesObserver
         * relies on to tell changed routes from unchanged ones.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof RouteHolder)) return false;
            RouteHolder that = (RouteHolder) o;
            return model.equals(that.model);
        }

        @Override
        public int hashCode() {
            return HashUtils.safeHashCode(model);
        }
    }

    // =============================================================================================

    public final class LocationsObserver implements Observer {

        /**
         * Seeded by load and replaced after each update has been applied.
         */
        public FavoriteLocationsAndStops lastModel;

        /**
         * Diffs by item key. Example: old keys A, B and new keys B, C, where B's model differs,
         * give C added, A removed and B changed. The lists are updated in place before any
         * listener is called, so listeners that query the manager see the new state.
         */
        @Override
        public final void onChanged(@NonNull Object model) {
            FavoriteLocationsAndStops newModel = (FavoriteLocationsAndStops) model;

            com.cytadex.data.favorites.location.FavoriteLocation homeFavorite = newModel.home;
            FavoriteLocation newHome = homeFavorite != null ? FavoriteMappers.toFavoriteLocation(homeFavorite) : null;
            com.cytadex.data.favorites.location.FavoriteLocation workFavorite = newModel.work;
            FavoriteLocation newWork = workFavorite != null ? FavoriteMappers.toFavoriteLocation(workFavorite) : null;
            List<LocationHolder> newLocationHolders = CollectionConverters.mapToList(
                    newModel.geographicalFavorites, null, item -> new LocationHolder(item));

            // These are the field lists themselves, not copies; they are refilled in place so
            // references held elsewhere see the update.
            FavoriteLocation oldHome = home;
            CopyOnWriteArrayList<FavoriteLocation> oldLocations = locations;
            CopyOnWriteArrayList<LocationHolder> oldLocationHolders = locationHolders;

            // equalsNullSafe makes null to null no change, while null to a location, or back,
            // counts as a change.
            boolean isHomeDataChanged = !MiscUtils.equalsNullSafe(oldHome, newHome);
            boolean isWorkDataChanged = !MiscUtils.equalsNullSafe(work, newWork);
            List<LocationHolder> addedLocations = CollectionFilters.filter(
                    newLocationHolders, holder -> locationHolders.stream().noneMatch(old -> old.model.getKey().equals(holder.model.getKey())));
            List<LocationHolder> removedLocations = CollectionFilters.filter(
                    oldLocationHolders, holder -> newLocationHolders.stream().noneMatch(other -> other.model.getKey().equals(holder.model.getKey())));
            // A holder counts as changed when its key is still present but no new holder has an
            // equal model; the old holder is kept in the list.
            List<LocationHolder> changedLocations = CollectionFilters.filter(
                    oldLocationHolders, holder -> newLocationHolders.stream().anyMatch(other -> other.model.getKey().equals(holder.model.getKey())) && !newLocationHolders.contains(holder));

            // Home, work and both location lists are replaced before notifying, then lastModel is
            // set last.
            home = newHome;
            work = newWork;
            oldLocationHolders.clear();
            oldLocationHolders.addAll(newLocationHolders);
            oldLocations.clear();
            if (oldLocationHolders != null) {
                for (LocationHolder newLocationHolder : oldLocationHolders) {
                    if (ALLOWED_SOURCES.contains(newLocationHolder.location.source)) {
                        oldLocations.add(newLocationHolder.location);
                    }
                }
            }
            lastModel = newModel;

            for (LocationListener2 preferenceChangesListener : locationListeners) {
                if (isHomeDataChanged) {
                    preferenceChangesListener.onHomeChanged(FavoritesManager.this, newHome);
                }
                if (isWorkDataChanged) {
                    preferenceChangesListener.onWorkChanged(FavoritesManager.this, newWork);
                }
                for (LocationHolder removedLocationHolder : removedLocations) {
                    preferenceChangesListener.onLocationRemoved(
                            FavoritesManager.this, removedLocationHolder.location);
                }
                for (LocationHolder addedLocationHolder : addedLocations) {
                    preferenceChangesListener.onLocationAdded(
                            FavoritesManager.this, addedLocationHolder.location);
                }
                for (LocationHolder changedLocationHolder : changedLocations) {
                    FavoriteLocation location = changedLocationHolder.location;
                    preferenceChangesListener.onLocationsChanged(FavoritesManager.this);
                }
            }
        }
    }

    public final class LineGroupsObserver implements Observer {

        public FavoriteLineGroups lastModel;

        /**
         * lineGroups holds saved and FREQUENT groups, but only allowed-source groups can be
         * removed here. Example: saved A plus frequent F, then a new saved list of A and B, gives
         * B added and nothing removed; F is untouched.
         */
        @Override
        public final void onChanged(@NonNull Object list) {
            FavoriteLineGroups newModel = (FavoriteLineGroups) list;
            List<FavoriteLineGroup> newLineGroups = CollectionConverters.mapToList(
                    newModel.lineGroups, null, FavoriteMappers::toFavoriteLineGroup);
            List<FavoriteLineGroup> addedLineGroups = CollectionFilters.filter(
                    newLineGroups, group -> !lineGroups.contains(group));

            CopyOnWriteArrayList<FavoriteLineGroup> oldLineGroups = lineGroups;
            List<FavoriteLineGroup> removedLineGroups = CollectionFilters.filter(
                    oldLineGroups, group -> ALLOWED_SOURCES.contains(group.source) && !newLineGroups.contains(group));

            // removeAll then addAll keeps the surviving groups in order and appends new ones at
            // the end.
            oldLineGroups.removeAll(removedLineGroups);
            oldLineGroups.addAll(addedLineGroups);

            CopyOnWriteArrayList<FavoriteLineGroup> oldVisibleLineGroups = visibleLineGroups;
            oldVisibleLineGroups.clear();
            if (oldLineGroups != null) {
                for (FavoriteLineGroup favorite : oldLineGroups) {
                    if (ALLOWED_SOURCES.contains(favorite.source)) {
                        oldVisibleLineGroups.add(favorite);
                        if (oldVisibleLineGroups.size() >= Integer.MAX_VALUE) {
                            break;
                        }
                    }
                }
            }
            lastModel = newModel;

            // analytics
            if (!addedLineGroups.isEmpty()) {
                Context context = appContext;
                TrackingEvent event = TrackingEvent.NEW_FAVORITE_LINE_ADDED;
                SharedPreferences preferences = EventsTrackerStore.getEventsPrefs(context);
                int count = preferences.getInt(event.getPrefsKey(), 0);
                preferences.edit().putInt(event.getPrefsKey(), count + 1).apply();
            }

            for (LineGroupListener preferenceChangesListener : lineGroupListeners) {
                for (FavoriteLineGroup removedLineGroup : removedLineGroups) {
                    preferenceChangesListener.onLineGroupRemoved(removedLineGroup);
                }
                for (FavoriteLineGroup addedLineGroup : addedLineGroups) {
                    preferenceChangesListener.onLineGroupAdded(addedLineGroup);
                }
            }
        }
    }

    public final class FrequentLineGroupsObserver implements Observer {

        public FrequentLineGroups lastModel;

        /**
         * Mirrors LineGroupsObserver for the frequent list, but may only remove groups whose
         * source is outside ALLOWED_SOURCES, so saved groups survive a frequent update.
         * visibleLineGroups is left unchanged, since FREQUENT groups never pass its filter.
         */
        @Override
        public final void onChanged(@NonNull Object list) {
            FrequentLineGroups newModel = (FrequentLineGroups) list;
            List<FavoriteLineGroup> newLineGroups = CollectionConverters.mapToList(
                    newModel.lineGroups, null, group -> new FavoriteLineGroup(ServerId.create(group.lineGroup.getId()), FavoriteSource.FREQUENT));
            List<FavoriteLineGroup> addedLineGroups = CollectionFilters.filter(
                    newLineGroups, group -> !lineGroups.contains(group));

            CopyOnWriteArrayList<FavoriteLineGroup> oldLineGroups = lineGroups;
            List<FavoriteLineGroup> removedLineGroups = CollectionFilters.filter(
                    oldLineGroups, group -> !ALLOWED_SOURCES.contains(group.source) && !newLineGroups.contains(group));

            oldLineGroups.removeAll(removedLineGroups);
            oldLineGroups.addAll(addedLineGroups);

            lastModel = newModel;

            for (LineGroupListener preferenceChangesListener : lineGroupListeners) {
                for (FavoriteLineGroup removedLineGroup : removedLineGroups) {
                    preferenceChangesListener.onLineGroupRemoved(removedLineGroup);
                }
                for (FavoriteLineGroup addedLineGroup : addedLineGroups) {
                    preferenceChangesListener.onLineGroupAdded(addedLineGroup);
                }
            }
        }
    }

    public final class StopsObserver implements Observer {

        public FavoriteStops lastModel;

        /**
         * Diffs by FavoriteStop equality, so a stop whose mapped value changes is reported as
         * removed and its new form as added; the full list is updated in place and visibleStops
         * rebuilt before listeners run.
         */
        @Override
        public final void onChanged(@NonNull Object model) {
            FavoriteStops newModel = (FavoriteStops) model;
            List<FavoriteStop> newStops = CollectionConverters.mapToList(
                    newModel.stops, null, FavoriteMappers::toFavoriteStop);
            List<FavoriteStop> addedStops = CollectionFilters.filter(
                    newStops, stop -> !stops.contains(stop));

            CopyOnWriteArrayList<FavoriteStop> oldStops = stops;
            List<FavoriteStop> removedStops = CollectionFilters.filter(
                    oldStops, stop -> !newStops.contains(stop));

            oldStops.removeAll(removedStops);
            oldStops.addAll(addedStops);

            CopyOnWriteArrayList<FavoriteStop> oldVisibleStops = visibleStops;
            oldVisibleStops.clear();
            if (oldStops != null) {
                for (FavoriteStop favorite : oldStops) {
                    if (ALLOWED_SOURCES.contains(favorite.source)) {
                        oldVisibleStops.add(favorite);
                        if (oldVisibleStops.size() >= Integer.MAX_VALUE) {
                            break;
                        }
                    }
                }
            }
            lastModel = newModel;

            for (StopListener preferenceChangesListener : stopListeners) {
                for (FavoriteStop removedStop : removedStops) {
                    preferenceChangesListener.onStopRemoved(removedStop);
                }
                for (FavoriteStop addedStop : addedStops) {
                    preferenceChangesListener.onStopAdded(addedStop);
                }
            }
        }
    }

    public final class RoutesObserver implements Observer {

        public FavoriteRoutes lastModel;

        /**
         * Diffs by stored route id. Example: old ids 1, 2 and new ids 2, 3, with route 2's model
         * edited, give 3 added, 1 removed and 2 modified.
         */
        @Override
        public final void onChanged(@NonNull Object model) {
            FavoriteRoutes newModel = (FavoriteRoutes) model;

            List<RouteHolder> newRouteHolders = CollectionConverters.mapToList(
                    newModel.routes, null, route -> new RouteHolder(route));
            List<RouteHolder> addedRoutes = CollectionFilters.filter(
                    newRouteHolders, holder -> routes.stream().noneMatch(old -> old.model.id.equals(holder.model.id)));

            CopyOnWriteArrayList<RouteHolder> oldRouteHolders = routes;
            List<RouteHolder> removedRoutes = CollectionFilters.filter(
                    oldRouteHolders, holder -> newRouteHolders.stream().noneMatch(other -> other.model.id.equals(holder.model.id)));
            // Modified routes are taken from the new holders, so onRouteChanged receives the
            // updated route rather than the old one.
            List<RouteHolder> modifiedRoutes = CollectionFilters.filter(
                    newRouteHolders, holder -> oldRouteHolders.stream().anyMatch(other -> other.model.id.equals(holder.model.id)) && !oldRouteHolders.contains(holder));

            // The whole holder list is replaced and visibleRoutes rebuilt before notifying, so
            // listeners see the new routes through the manager.
            oldRouteHolders.clear();
            oldRouteHolders.addAll(newRouteHolders);
            CopyOnWriteArrayList<FavoriteRoute> oldVisibleRoutes = visibleRoutes;
            oldVisibleRoutes.clear();
            if (oldRouteHolders != null) {
                for (RouteHolder newRouteHolder : oldRouteHolders) {
                    if (ALLOWED_SOURCES.contains(newRouteHolder.route.source)) {
                        oldVisibleRoutes.add(newRouteHolder.route);
                    }
                }
            }
            lastModel = newModel;

            // Each listener gets removals by id first, then additions, then changes.
            for (RouteListener preferenceChangesListener : routeListeners) {
                for (RouteHolder modifiedRoute : removedRoutes) {
                    preferenceChangesListener.onRouteRemoved(modifiedRoute.route.value.getId());
                }
                for (RouteHolder modifiedRoute : addedRoutes) {
                    preferenceChangesListener.onRouteAdded(modifiedRoute.route);
                }
                for (RouteHolder modifiedRoute : modifiedRoutes) {
                    preferenceChangesListener.onRouteChanged(modifiedRoute.route);
                }
            }
        }
    }
}
