/*
 * Picks the screen to show after a QR code scan for a predicted line, returning a fragment paired
 * with a tag string, or null. It fetches trips for the predicted line group, using a fallback
 * query when the first result is null or empty, and takes the first trip whose line id equals the
 * predicted line id. MotQrCodeLineFareTask then resolves a route and fare for that trip. With a
 * fare, the line is recorded as recent in the background and a fare summary is returned; without
 * one the result is a destination screen, or suggestions when fallback is off and the
 * recent-activations lookup for the line returns entries.
 */
package app.mot.activation3;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import activations.RecentActivationsCallable;
import app.activations.RecentActivationsRecorder;
import app.activations.RecentLineRecorder;
import app.collections3.CollectionUtils2;
import app.core.MetroContext;
import app.mot.activation2.MotQrCodeDestinationFragment;
import app.mot.activation2.MotQrCodeFareSummaryFragment;
import app.mot.activation2.MotQrCodeSuggestionsFragment;
import app.mot.qrfare.LineActivationFare;
import app.mot.qrfare.QrLineRoute;
import requests.LineTripsQuery;
import app.util.ImmutablePair;
import app.util.Preconditions2;

import com.google.android.gms.tasks.Tasks;
import com.cytadex.CytadexExecutors;
import com.cytadex.app.mot.purchase.MotQrCodeActivationActivity;
import com.cytadex.app.mot.purchase.model.MotQrCodeLinePrediction;
import com.cytadex.app.mot.purchase.model.MotQrCodeScanResult;
import com.cytadex.app.mot.purchase.model.MotQrCodeTrip;
import com.cytadex.network.model.ServerId;
import com.cytadex.request.RequestContext;
import com.cytadex.transit.TransitLine;
import config.AppConfiguration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

public final class MotQrCodeActivationTask
    implements Callable
{

    @NonNull
    public final MotQrCodeActivationActivity activity;

    @NonNull
    public final RequestContext requestContext;

    @NonNull
    public final MetroContext metroContext;

    @NonNull
    public final AppConfiguration configuration;

    @NonNull
    public final MotQrCodeLinePrediction linePrediction;

    @NonNull
    public final MotQrCodeScanResult scanResult;

    public final boolean allowFallback;

    /**
     * Only requestContext and scanResult are checked here; call checks them again along with the
     * other dependencies.
     */
    public MotQrCodeActivationTask(@NonNull MotQrCodeActivationActivity activity, @NonNull RequestContext requestContext, @NonNull MetroContext metroContext, @NonNull AppConfiguration configuration, @NonNull MotQrCodeScanResult scanResult, @NonNull MotQrCodeLinePrediction linePrediction, boolean allowFallback)
    {
        this.activity = activity;
        Preconditions2.checkNotNull(requestContext, "requestContext");
        this.requestContext = requestContext;
        this.metroContext = metroContext;
        this.configuration = configuration;
        Preconditions2.checkNotNull(scanResult, "scanResult");
        this.scanResult = scanResult;
        this.linePrediction = linePrediction;
        this.allowFallback = allowFallback;
    }

    @Override
    public final Object call()
        throws Exception
    {
        MotQrCodeLinePrediction linePrediction = this.linePrediction;
        ServerId lineGroupId = linePrediction.lineGroupId;
        ServerId lineId = linePrediction.lineId;
        RequestContext requestContext = this.requestContext;
        Preconditions2.checkNotNull(requestContext, "requestContext");
        MetroContext metroContext = this.metroContext;
        Preconditions2.checkNotNull(metroContext, "metroContext");
        AppConfiguration configuration = this.configuration;
        Preconditions2.checkNotNull(configuration, "configuration");
        MotQrCodeScanResult scanResult = this.scanResult;
        Preconditions2.checkNotNull(scanResult, "scanResult");
        // lineId is not checked, but the loop below calls lineId.equals, so it must be non-null
        // whenever any trip is found.
        Preconditions2.checkNotNull(lineGroupId, "lineGroupId");
        LineTripsQuery query = new LineTripsQuery(requestContext, metroContext, configuration, lineGroupId, null, false);
        ArrayList trips = MotQrCodeTripsFetcher.fetchTrips(scanResult, query);
        // The fallback query runs only when the first fetch gives null or an empty list; three
        // trips from the first fetch are used as they are, and the fallback result may itself be
        // empty.
        Iterator iterator = (CollectionUtils2.isNullOrEmpty(trips) ? MotQrCodeTripsFetcher.fetchTrips(scanResult, query.createFallbackQuery()) : trips).iterator();
        List lines;
        Object candidate;
        // Find the first trip on the predicted line
        do {
            boolean hasNext = iterator.hasNext();
            // Assigning lines inside the loop makes it definitely null even with no trips; only
            // the recent-activations lookup below can change it.
            lines = null;
            if (!hasNext) {
                // An exhausted iterator leaves candidate null, which makes trip null and the
                // method return null.
                candidate = null;
                break;
            }
            candidate = iterator.next();
        } while (!lineId.equals(((MotQrCodeTrip) candidate).line.serverId));
        MotQrCodeTrip trip = (MotQrCodeTrip) candidate;
        if (trip != null) {
            // Runs on the calling thread; the result's first element is the route and the second
            // the fare, judging by the casts below.
            ImmutablePair result = new MotQrCodeLineFareTask(this.scanResult, this.requestContext, this.metroContext, this.configuration, trip).call();
            if ((QrLineRoute) result.first != null) {
                LineActivationFare lineFare = (LineActivationFare) result.second;
                if (lineFare != null) {
                    TransitLine line = lineFare.line;
                    RecentActivationsRecorder recorder = RecentActivationsRecorder.INSTANCE;
                    ServerId recordedLineId = line.serverId;
                    ExecutorService service = CytadexExecutors.SINGLE;
                    // The recording task goes to the single executor and is not awaited, so the
                    // fare summary is returned without waiting for it.
                    Tasks.call(service, new RecentLineRecorder(recorder, this.activity, recordedLineId, null));
                    MotQrCodeFareSummaryFragment fragment = MotQrCodeFareSummaryFragment.newInstance(scanResult.qrCodeData, lineFare.activationFare, line, null, true);
                    // The tag strings returned here identify the screen, so callers must match
                    // them exactly as written.
                    return new ImmutablePair<>(fragment, "fare_summery");
                }
                if (!this.allowFallback) {
                    RecentActivationsRecorder recorder = RecentActivationsRecorder.INSTANCE;
                    Context context = requestContext.context;
                    List lineIds = Collections.singletonList(lineId);
                    // Tasks.await blocks until the lookup finishes on the single executor, and the
                    // Play services Tasks API rejects await on the main thread, so call must run
                    // elsewhere.
                    lines = (List) Tasks.await(CollectionUtils2.isNullOrEmpty(lineIds) ? Tasks.forResult(Collections.EMPTY_LIST)
                            : Tasks.call(CytadexExecutors.SINGLE, new RecentActivationsCallable(recorder, context, lineIds, 0)));
                }
                if (CollectionUtils2.isNullOrEmpty(lines)) {
                    Bundle arguments = new Bundle();
                    // The destination screen receives the chosen trip and permission to change
                    // line.
                    arguments.putParcelable("trip", trip);
                    arguments.putBoolean("enableLineChange", true);
                    Fragment fragment = new MotQrCodeDestinationFragment();
                    fragment.setArguments(arguments);
                    return new ImmutablePair<>(fragment, "destination");
                }
                // The suggestions fragment is created without arguments.
                MotQrCodeSuggestionsFragment suggestionsFragment = new MotQrCodeSuggestionsFragment();
                return new ImmutablePair<>(suggestionsFragment, "suggestions");
            }
        }
        // Reached when no trip matches the predicted line or the line fare task returns no route.
        return null;
    }
}
