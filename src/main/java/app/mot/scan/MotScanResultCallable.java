package app.mot.scan;

import androidx.annotation.NonNull;

import app.activations.RecentActivationsRecorder;
import app.core.MetroContext;
import app.mot.activation3.MotQrCodeFaresCallable;
import app.mot.qrfare.LineActivationFare;
import app.mot.qrfare.QrFareChoice;

import com.google.android.gms.tasks.Tasks;
import com.cytadex.app.mot.purchase.model.MotQrCodeActivationFare;
import com.cytadex.app.mot.purchase.model.MotQrCodeScanResult;
import com.cytadex.app.mot.purchase.model.MotQrCodeStationFare;
import com.cytadex.metroentities.MetroEntitiesLoader;
import com.cytadex.metroentities.MetroEntityIndex;
import com.cytadex.metroentities.MetroEntityType;
import com.cytadex.request.RequestContext;
import com.cytadex.transit.TransitLine;
import com.cytadex.transit.TransitStop;

import config.AppConfiguration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Turns the recent rides (RecentActivationsRecorder.SortableEntry, newest first) into the scan's
 * fare choices: each ride's line and stop are loaded from the metro's entities, and the ride is
 * offered at the scan's first fare, as the activation host offers it; a ride to a stop is a station
 * fare with the stop's distance from the scan, a ride without a stop a line fare. A ride whose line
 * the metro does not know fails the loader, and so the suggestions.
 */
public final class MotScanResultCallable implements Callable<List<QrFareChoice>> {

    @NonNull
    private final RequestContext requestContext;
    @NonNull
    private final MotQrCodeScanResult scanResult;
    @NonNull
    private final List<RecentActivationsRecorder.SortableEntry> activations;

    public MotScanResultCallable(@NonNull RequestContext requestContext, @NonNull MetroContext metroContext, @NonNull AppConfiguration configuration,
                                 @NonNull MotQrCodeScanResult scanResult, @NonNull List<RecentActivationsRecorder.SortableEntry> activations) {
        this.requestContext = requestContext;
        this.scanResult = scanResult;
        this.activations = activations;
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<QrFareChoice> call() throws Exception {
        List<MotQrCodeActivationFare> fares = (List<MotQrCodeActivationFare>) new MotQrCodeFaresCallable(scanResult).call();
        if (activations.isEmpty() || fares.isEmpty()) {
            return Collections.emptyList();
        }
        MotQrCodeActivationFare fare = fares.get(0);
        MetroEntitiesLoader loader = new MetroEntitiesLoader(requestContext, "MotQrCodeSuggestions");
        for (RecentActivationsRecorder.SortableEntry entry : activations) {
            loader.getIdsCollection().add(MetroEntityType.TRANSIT_LINE, entry.lineId);
            if (entry.stopId != null) {
                loader.getIdsCollection().add(MetroEntityType.TRANSIT_STOP, entry.stopId);
            }
        }
        MetroEntityIndex entities = (MetroEntityIndex) Tasks.await(loader.loadEntitiesAsync(null));
        List<QrFareChoice> choices = new ArrayList<>();
        for (RecentActivationsRecorder.SortableEntry entry : activations) {
            TransitLine line = entities.lines.get(entry.lineId);
            TransitStop stop = entry.stopId != null ? entities.stops.get(entry.stopId) : null;
            if (stop != null) {
                float distance = scanResult.location != null && stop.location != null ? scanResult.location.distanceTo(stop.location) : 0f;
                choices.add(new QrFareChoice(entry, new MotQrCodeStationFare(line, stop, fare, distance)));
            } else {
                choices.add(new QrFareChoice(entry, new LineActivationFare(line, fare)));
            }
        }
        return choices;
    }
}
