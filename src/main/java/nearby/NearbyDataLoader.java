package nearby;

import android.content.Context;
import android.graphics.Point;
import android.os.AsyncTask;

import androidx.annotation.NonNull;

import app.bridge.RequestManager;
import app.core.MetroContext;
import app.favorites.FavoritesManager;

import com.cytadex.commons.geo.BoxE6;
import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.extension.ContextExtKt;
import com.cytadex.map.MapFragment;
import com.cytadex.map.items.FullTransitStopRepository;
import com.cytadex.map.items.MapItem;
import com.cytadex.map.items.MapItemsLoader;
import com.cytadex.map.items.MapItemsRequest;
import com.cytadex.metroentities.EntityIdsCollection;
import com.cytadex.metroentities.MetroEntitiesRepository;
import com.cytadex.metroentities.MetroEntityType;
import com.cytadex.network.model.ServerId;
import com.cytadex.request.RequestContext;
import com.cytadex.tracing.RequestTracer;
import com.cytadex.transit.TransitStop;
import config.AppConfiguration;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import logging.Logger2;
import services.ServiceRegistry;

/**
 * Loads the nearby tab's data: the metro's stops in the map's tiles around a point (the map items
 * service, or its stored tiles), nearest first, with their details (the metro's stored stops, else the
 * metro entities that the server sends); they go to the tab.
 * Executed with the point and the map's bounds (null: the tiles within
 * {@link MapItemsLoader#RADIUS} of the point).
 */
public final class NearbyDataLoader extends AsyncTask<Object, Void, List<TransitStop>> {

    public final MetroContext metroContext;
    public final Context context;
    public final NearbyHomeFragment host;

    /** The ids of the stops found. */
    public final Set<ServerId> keys = Collections.synchronizedSet(new java.util.HashSet<>());
    private final Map<ServerId, Float> distances = Collections.synchronizedMap(new HashMap<>());

    public NearbyDataLoader(@NonNull MetroContext metroContext, @NonNull Context context, @NonNull NearbyHomeFragment host) {
        this.metroContext = metroContext;
        this.context = context.getApplicationContext();
        this.host = host;
    }

    /**
     * The full form, which reloads the card's items (the map task's reload): the stops come as in the short
     * form, around the centre of the bounds that it is executed with after the shown items.
     */
    public NearbyDataLoader(@NonNull MetroContext metroContext, @NonNull AppConfiguration appConfig, RequestManager requestManager,
            @NonNull MapFragment mapFragment, @NonNull FavoritesManager favorites, RequestTracer tracer, ServiceRegistry serviceRegistry,
            @NonNull NearbyHomeFragment host) {
        this(metroContext, host.requireContext(), host);
    }

    /** The items that the card shows while its items reload. */
    public static final class NearbyDataParams {
        public final List<TransitStop> stops;
        public final List<Object> lines;

        public NearbyDataParams(@NonNull List<TransitStop> stops, @NonNull List<Object> lines) {
            this.stops = stops;
            this.lines = lines;
        }
    }

    /** The item's distance in meters from the point; items not found come last. */
    public float getScore(MapItem.Type type, ServerId serverId) {
        Float distance = distances.get(serverId);
        return distance != null ? distance : Float.MAX_VALUE;
    }

    @Override
    protected List<TransitStop> doInBackground(Object... params) {
        // (point, bounds), or the full form's (null, the shown items, bounds)
        BoxE6 bounds = (BoxE6) params[params.length - 1];
        LatLonE6 point = params[0] != null ? (LatLonE6) params[0]
                : LatLonE6.fromDegrees((bounds.getSouthWest().getLatitude() + bounds.getNorthEast().getLatitude()) / 2,
                (bounds.getSouthWest().getLongitude() + bounds.getNorthEast().getLongitude()) / 2);
        RequestContext requestContext = ContextExtKt.getRequestContext(context);
        Set<Point> tiles = bounds != null ? MapItemsRequest.tilesInBox(bounds) : MapItemsRequest.tilesInRadius(point, MapItemsLoader.RADIUS);
        List<MapItem> items = new ArrayList<>();
        for (Point tile : tiles) {
            try {
                FullTransitStopRepository response = (FullTransitStopRepository) new MapItemsRequest(requestContext, MapItem.Type.STOP, tile).call();
                items.addAll(response.items);
            } catch (Exception e) {
                Logger2.e("NearbyDataLoader", e, "Stops of tile %s not loaded", tile);
            }
        }
        for (MapItem item : items) {
            if (bounds == null || bounds.contains(item.location)) {
                keys.add(item.serverId);
                distances.put(item.serverId, point.distanceTo(item.location));
            }
        }
        // The stops' details: the metro's stored ones, else the metro entities of the server.
        EntityIdsCollection ids = new EntityIdsCollection();
        for (ServerId key : keys) {
            ids.add(MetroEntityType.TRANSIT_STOP, key);
        }
        Collection<TransitStop> found;
        try {
            found = MetroEntitiesRepository.fetchMetroEntities(requestContext, "NearbyDataLoader", metroContext.metroInfo, ids, false)
                    .stops.values();
        } catch (Exception e) {
            Logger2.e("NearbyDataLoader", e, "Stops %s not loaded", keys);
            found = Collections.emptyList();
        }
        List<TransitStop> stops = new ArrayList<>(found);
        stops.sort((a, b) -> Float.compare(getScore(MapItem.Type.STOP, a.serverId), getScore(MapItem.Type.STOP, b.serverId)));
        return stops;
    }

    @Override
    protected void onPostExecute(List<TransitStop> stops) {
        host.onNearbyDataLoaded(this, stops);
    }
}
