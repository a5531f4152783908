/*
 * Holds one transit line's route as seen from an origin stop: its stops, alternative stops,
 * station fares keyed by ServerId and a Polyline. All fields are final and set once by the
 * constructor, with the collections exposed read-only.
 */
package app.mot.qrfare;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import app.util.Preconditions2;

import com.cytadex.app.mot.purchase.model.MotQrCodeStationFare;
import com.cytadex.commons.geo.Polyline;
import com.cytadex.network.model.ServerId;
import com.cytadex.transit.TransitLine;
import com.cytadex.transit.TransitStop;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class QrLineRoute {
    @NonNull
    public final com.cytadex.transit.TransitLine line;

    @NonNull
    public final TransitStop originStop;

    @NonNull
    public final List<TransitStop> stops;
    @NonNull
    public final List<TransitStop> altStops;

    @NonNull
    public final Map<ServerId, MotQrCodeStationFare> stationFares;

    @NonNull
    public final Polyline polyline;

    public QrLineRoute(@NonNull TransitLine line,
                       @NonNull TransitStop originStop,
                       @NonNull ArrayList<TransitStop> stops,
                       @NonNull List<TransitStop> altStops,
                       @NonNull ArrayMap<ServerId, MotQrCodeStationFare> stationFares,
                       @NonNull Polyline polyline) {
        Preconditions2.checkNotNull(line, "line");
        this.line = line;
        Preconditions2.checkNotNull(originStop, "originStop");
        this.originStop = originStop;
        // unmodifiableList and unmodifiableMap give views over the passed collections, not copies:
        // writing through these fields throws UnsupportedOperationException, while changes made
        // through the caller's own references still show here.
        this.stops = Collections.unmodifiableList(stops);
        this.altStops = Collections.unmodifiableList(altStops);
        this.stationFares = Collections.unmodifiableMap(stationFares);
        this.polyline = polyline;
    }
}
