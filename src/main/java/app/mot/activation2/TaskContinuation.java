/*
 * Packs four captured values and a kind number into one callback object that serves two task APIs.
 * As a SuccessContinuation, then() chains a follow-up task: kind 0 turns the previous task's list
 * of activations into a scan-result computation, and any other kind builds and runs a place
 * autocomplete request. As the other implemented interface, apply() opens a capture-session future
 * on a camera device under the owner's locks. Each method casts the generic fields to the types
 * its branch expects, so the caller must put the right objects in the right argument slots.
 */
package app.mot.activation2;

import android.content.Context;
import android.hardware.camera2.CameraDevice;
import android.net.Uri;
import android.os.Handler;

import androidx.camera.camera2.internal.o_2;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.common.PlaceSearchUtils;
import config.AppConfiguration;
import config.ConfigKeys;
import app.core.MetroContext;
import app.locate.ApiResponse;
import app.locate.GoogleApiRequest;
import app.mot.scan.MotScanResultCallable;
import app.search.PlaceSearchSource;
import app.util.Preconditions2;
import app.util.TextUtilities;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.common.util.concurrent.n_2;
import com.cytadex.CytadexExecutors;
import com.cytadex.app.mot.purchase.model.MotQrCodeScanResult;
import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.request.RequestContext;

import j0.l_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

import x.j1_2;
import x.k1_2;

import y.m_2;

public final class TaskContinuation implements SuccessContinuation, j0.a_2 {
    /**
     * The fields do not follow the constructor's parameter names; each branch below reads them by
     * field name, so the casts depend on that mapping.
     */
    public final Object target;
    public final int kind;
    public final Object query;
    public final Object owner;
    public final Object origin;

    /**
     * The first argument is stored in owner, the second in target and the third in query; only
     * origin and kind keep their own positions.
     */
    public TaskContinuation(Object target, Object query, Object owner, Object origin, int kind) {
        this.kind = kind;
        this.owner = target;
        this.target = query;
        this.query = owner;
        this.origin = origin;
    }

    @Override
    public n_2 apply(Object obj) {
        // obj is not used here; all inputs come from the captured fields.
        k1_2 c2 = (k1_2) owner;
        CameraDevice device = (CameraDevice) target;
        z.n_2 config = (z.n_2) query;
        List allOutputs = (List) origin;

        // Closing happens before the lock is taken, and only when the flag on v is set.
        if (c2.v.a) {
            for (o_2 session : (ArrayList<o_2>) c2.b.a()) {
                session.close();
            }
        }

        k1_2.v();

        synchronized (c2.a) {
            // When m is set, a future already failed with a CancellationException is returned, and
            // the owner is not registered and no future is stored.
            if (c2.m) {
                return new l_2.a_2(new CancellationException("Opener is disabled"));
            }

            androidx.camera.camera2.internal.l_2 stateCameraState = c2.b;
            // The nested lock on b.b is always taken while holding a, so that order has to be kept
            // anywhere both are held.
            synchronized (stateCameraState.b) {
                stateCameraState.e.add(c2);
            }

            Handler handler = c2.c;
            m_2 captureSessionOpenerBuilderCamera2Cap = new m_2(device, handler);

            CallbackToFutureAdapter.c_2 sessionConfigFuture = CallbackToFutureAdapter.a(new ag.c_2(c2, allOutputs, captureSessionOpenerBuilderCamera2Cap, config));
            // The future is stored in h before the listener is attached, and the returned future
            // is built from h.
            c2.h = sessionConfigFuture;
            j1_2 completionCallback = new j1_2(c2);
            i0.b_2 executor = i0.a_2.a();
            sessionConfigFuture.addListener(new j0.i_2.b_2<>(sessionConfigFuture, completionCallback), executor);
            return j0.i_2.d(c2.h);
        }
    }

    @Override
    public Task then(Object obj) {
        // Only kind 0 is special; every other value takes the autocomplete branch.
        switch (kind) {
            case 0: {
                RequestContext requestContext = (RequestContext) owner;
                MetroContext metroContext = (MetroContext) target;
                AppConfiguration appConfig = (AppConfiguration) query;
                MotQrCodeScanResult scanResult = (MotQrCodeScanResult) origin;
                // obj is the result of the preceding task, a list of activations, passed on with
                // the captured request context, metro context, configuration and scan result; the
                // work runs on the computation executor.
                List activations = (List) obj;
                return Tasks.call(CytadexExecutors.COMPUTATION, new MotScanResultCallable(requestContext, metroContext, appConfig, scanResult, activations));
            }
            default: {
                PlaceSearchSource source = (PlaceSearchSource) owner;
                Executor executor = (Executor) target;
                String input = (String) query;
                LatLonE6 location = (LatLonE6) origin;
                // obj here is an optional bounds location; when it is null, no location or radius
                // is sent.
                LatLonE6 boundsLocation = (LatLonE6) obj;
                Context context = source.context;
                AppConfiguration appConfig = source.configuration;
                MetroContext metroContext = source.metroContext;
                Uri uri = Uri.parse("https://maps.googleapis.com/maps/api/place/autocomplete/json");
                GoogleApiRequest request = new GoogleApiRequest(context, uri, false, ApiResponse.class, true);
                // The query text must not be null; this check runs before it is added as the input
                // parameter.
                Preconditions2.checkNotNull(input, "searchQuery");
                request.appendQueryParameter("input", input);
                String components = PlaceSearchUtils.getComponents(appConfig, metroContext);
                // The country components from the configuration are added only when they are
                // non-empty.
                if (!TextUtilities.isEmpty2(components)) {
                    request.appendQueryParameter("components", components);
                }
                if (boundsLocation != null) {
                    // Coordinates are sent as latitude and longitude in decimal degrees, for example
                    // 32100000 in E6 becomes 32.100000. The radius of 10000 only accompanies a bounds
                    // location.
                    request.appendQueryParameter("location", String.format(Locale.US, "%.6f,%.6f", boundsLocation.getLatE6() / 1e6, boundsLocation.getLonE6() / 1e6));
                    request.appendQueryParameter("radius", "10000");
                }
                if (location != null) {
                    // The user's own position goes in as the origin parameter, in the same
                    // six-decimal format as the bounds location.
                    request.appendQueryParameter("origin", String.format(Locale.US, "%.6f,%.6f", location.getLatE6() / 1e6, location.getLonE6() / 1e6));
                }
                Locale locale = Locale.getDefault();
                // Only the language part of the default locale is sent, for example "he" for a
                // Hebrew-Israel locale; an empty language sends nothing.
                if (locale != null && !TextUtilities.isEmpty2(locale.getLanguage())) {
                    request.appendQueryParameter("language", locale.getLanguage());
                }
                // The channel number comes from the configuration; this method takes the value
                // first and the parameter name second.
                request.appendIntQueryParameter(appConfig.get(ConfigKeys.PLACES_CHANNEL).intValue(), "channel");
                // The request itself is the callable, so it runs on the executor given by the
                // caller, and the returned Task completes with its response.
                return Tasks.call(executor, request);
            }
        }
    }
}
