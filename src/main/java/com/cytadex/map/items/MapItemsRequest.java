/*
 * Fetches map items of one type for a single tile of 10000 E6 units (0.01 degrees), from the local
 * metro database or from the CDN server. The constructor copies the tile and adds the metro id,
 * revision, protocol version and tile coordinates as request parameters. createLocalResponses
 * answers from the local DAL and sets handledLocally when it finds stored items. The static
 * helpers turn a bounding box or a circle into the set of tile points to request, and call lets
 * the request run on an executor.
 */
package com.cytadex.map.items;

import android.content.Context;
import android.database.sqlite.SQLiteDatabaseCorruptException;
import android.graphics.Point;

import androidx.annotation.NonNull;

import app.util.MathUtils;
import app.util.Preconditions2;

import com.cytadex.CytadexApplication;
import com.cytadex.app.AppLocator;
import com.cytadex.commons.geo.BoxE6;
import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.request.RequestContext;
import com.cytadex.request.RequestOptions;
import com.telmezo.cytadex.protocol.mapitems.MVMapItemsResponse;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;

import app.core.MetroContext;
import app.core.StringIds;
import app.bridge.ProtocolContext;
import app.metro3.MetroAreaInfo;

import crash.CrashReporter;

import sw.MapItemsDal;

public final class MapItemsRequest extends ProtocolContext<MapItemsRequest, FullTransitStopRepository> implements Callable {
    public static final RequestOptions REQUEST_OPTIONS;

    static {
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.priority = 400;
        REQUEST_OPTIONS = requestOptions;
    }

    @NonNull
    public final MapItem.Type mapItemType;

    @NonNull
    public final Point tile;

    public final MapItemsDal mapItemsDal;

    public MapItemsRequest(@NonNull RequestContext context, @NonNull MapItem.Type mapItemType, @NonNull Point tile) {
        super(context, StringIds.server_path_cdn_server_url, mapItemType.getServiceNameResourceId(), false, FullTransitStopRepository.class);
        this.mapItemType = mapItemType;

        Preconditions2.checkNotNull(tile, "tile");
        // Copies the caller's Point so changing it afterwards does not change this.tile, which the
        // local lookup reads.
        this.tile = new Point(tile);

        Context appContext = context.context;
        MetroAreaInfo metroAreaInfo = MetroContext.get(appContext).metroInfo;
        // The map-items DAL is resolved once, for the metro area current at construction time.
        this.mapItemsDal = AppLocator.get(appContext, CytadexApplication.class).getMetroDal(metroAreaInfo).getProvider(MapItemsDal.class);

        // Id params
        addParameter(metroAreaInfo.metroId.id, "metroAreaId");
        addLongParameter(metroAreaInfo.revision, "metroRevisionNumber");
        addParameter(1, "protocolVersionId");

        // request params
        addParameter(tile.x, "x");
        addParameter(tile.y, "y");
    }

    public static HashSet<Point> tilesInBox(@NonNull BoxE6 box) {
        // Min edges round down and max edges round up, so partly covered tiles are included.
        // Example: minLongitudeE6 34567890 gives xMin 3456; maxLongitudeE6 34601000 rounds to
        // 34610000, giving xMax 3461.
        int xMin = MathUtils.roundDownToMultiple(box.minLongitudeE6, 10000) / 10000;
        int xMax = MathUtils.roundUpToMultiple(box.maxLongitudeE6, 10000) / 10000;
        int yMin = MathUtils.roundDownToMultiple(box.minLatitudeE6, 10000) / 10000;
        int yMax = MathUtils.roundUpToMultiple(box.maxLatitudeE6, 10000) / 10000;

        HashSet<Point> tilesInBox = new HashSet<>();
        // Upper bounds are exclusive: tile t covers t*10000 up to but not including (t+1)*10000
        // E6, so a box edge that falls exactly on a tile boundary adds no extra row or column.
        for (int x = xMin; x < xMax; x++) {
            for (int y = yMin; y < yMax; y++) {
                tilesInBox.add(new Point(x, y));
            }
        }

        return tilesInBox;
    }

    public static HashSet<Point> tilesInRadius(@NonNull LatLonE6 center, int radius) {
        Preconditions2.checkNotNull(center, "center");
        Preconditions2.checkNonNegative(radius, "radius");

        // E6 degrees per meter
        double m2E6lat = 9.013305360099787;
        double m2E6lng = 8.983204953368922;

        // Radius in meters becomes a latitude offset in E6; for example, 1000 m gives about 9013
        // E6.
        double radiusLatitudeE6 = m2E6lat * radius;
        int latitudeDownE6 = center.latitudeE6 - (int) radiusLatitudeE6;
        int latitudeUpE6 = center.latitudeE6 + (int) radiusLatitudeE6;

        // Unlike tilesInBox, x here indexes latitude tiles; the add below swaps the order, so each
        // Point is still (longitude tile, latitude tile).
        int xMin = MathUtils.roundDownToMultiple(latitudeDownE6, 10000) / 10000;
        int xMax = MathUtils.roundUpToMultiple(latitudeUpE6, 10000) / 10000;

        double latitudeRad = center.getLatitudeRadians();
        // Longitude degrees shrink with cos(latitude), so the E6-per-meter factor grows; at 60
        // degrees cos is 0.5 and the factor doubles to about 17.97.
        double longitudeMetrcsInLatRad = m2E6lng / Math.cos(latitudeRad);

        HashSet<Point> tilesInRadius = new HashSet<>();
        for (int x = xMin; x < xMax; x++) {
            // The longitude span does not depend on x, so every latitude row gets the same column
            // range; the result covers the circle's bounding square, not just the circle.
            double longitudeMetersE6 = longitudeMetrcsInLatRad * radius;
            int longitudeDownE6 = center.longitudeE6 - (int) longitudeMetersE6;
            int longitudeUpE6 = center.longitudeE6 + (int) longitudeMetersE6;

            int yMin = MathUtils.roundDownToMultiple(longitudeDownE6, 10000) / 10000;
            int yMax = MathUtils.roundUpToMultiple(longitudeUpE6, 10000) / 10000;

            for (int y = yMin; y < yMax; y++) {
                tilesInRadius.add(new Point(y, x));
            }
        }

        return tilesInRadius;
    }

    @Override
    public final void configureConnection(@NonNull HttpURLConnection conn) throws IOException {
        super.configureConnection(conn);
        // Turns off HTTP caching for these tile fetches, on top of the base connection setup.
        conn.setUseCaches(false);
    }

    @NonNull
    @Override
    public final List<FullTransitStopRepository> createLocalResponses() {
        final Collection<MapItem> mapItems;

        try {
            mapItems = mapItemsDal.getMapItems(context, mapItemType, tile);
        } catch (SQLiteDatabaseCorruptException e) {
            // A corrupt database is reported and treated like missing local data: an empty list is
            // returned and handledLocally stays unset.
            CrashReporter.getInstance().recordException(e);
            return Collections.emptyList();
        }

        // A null result means no stored items; the request goes to the server.
        if (mapItems == null) {
            return Collections.emptyList();
        }

        // This is set whenever the DAL returns a collection, even an empty one, so a tile with no
        // items still counts as answered locally.
        handledLocally = true;

        FullTransitStopRepository fullTransitStopRepository = new FullTransitStopRepository(MVMapItemsResponse.class);
        fullTransitStopRepository.items = Collections.emptyList();
        // Copies the items into a new ArrayList, so the response list is separate from the
        // collection the DAL returned.
        fullTransitStopRepository.items = new ArrayList<>(mapItems);
        return Collections.singletonList(fullTransitStopRepository);
    }

    @Override
    public final Object call() throws Exception {
        // Lets the request be submitted to an ExecutorService; the result of sendAndGetResponse is
        // returned as a plain Object.
        return sendAndGetResponse();
    }

    @NonNull
    @Override
    public String toString() {
        return "MapItemsRequest{" +
                "mapItemType=" + mapItemType +
                ", tile=" + tile +
                ", mapItemsDal=" + mapItemsDal +
                '}';
    }
}
