/*
 * Serves as one callback object for many unrelated flows. It holds a target and an integer kind
 * and implements several listener interfaces; each interface method casts target to the type its
 * flow needs and hands it the incoming value. Only invoke and onSuccess read kind to pick a
 * branch, and every other method assumes a single target type. Flows served include a file chooser
 * result, a camera capture wait, map item filtering, ticket validation failure, payment refresh,
 * ad loads, fentetix rides and actions, and a split purchase request. A target or argument of the
 * wrong type fails with ClassCastException at the cast.
 */
package app.ads4;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.widget.Toolbar;
import androidx.camera.core.impl.utils.executor.SequentialExecutor;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adrefs.AdResult;
import app.analytics3.AnalyticsEvent;
import app.bridge.ErrorMessageFactory;
import app.broadcast.LocalBroadcastManagers;
import app.callbacks4.InputFieldsInstructionsFragment;
import app.camera.CameraController;
import app.camera.CapturePipeline;
import app.checks.ResultCheck;
import app.diagnostics.DebugLog;
import app.futures.ImmediateFuture;
import app.futures.Provider;
import app.futures.TimeoutResolver;
import nearby.LocationDialogFragment;
import logging.Logger;
import app.fentetix.actions.FenteTixActionFragment;
import app.fentetix.payload.ActionPayload;
import app.fentetix.ui.ErrorReporter;
import app.fentetix.ui.MapImageProvider;
import app.fentetix.ui.FenteTixDrawables;
import app.resources7.ViewIds;
import app.fentetix.ui.FenteTixStrings;
import app.fentetix.ui.RideMapUpdater;
import app.fentetix.util.FenteTixUtils;
import app.payment.PaymentAccountFragment;
import app.resources7.StringIds;
import app.results.ResultCallback;
import app.ticketing.DispatchingCallback;
import app.ticketing.requests.SplitPurchaseRequest;
import app.ticketing.requests.SplitPurchaseResponse;
import app.util.Preconditions2;
import app.util.Predicate;
import app.web.FileChooserWebClient;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.common.util.concurrent.ListenableFuture;
import com.cytadex.CytadexExecutors;
import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.design.view.list.ListItemView;
import com.cytadex.map.MapFragment;
import com.cytadex.map.items.MapItem;
import com.cytadex.fentetix.FenteTixRideActivity;
import com.cytadex.fentetix.FenteTixRideDetailsActivity;
import com.cytadex.fentetix.action.FenteTixAction;
import com.cytadex.fentetix.ride.FenteTixRide;
import com.cytadex.fentetix.ride.FenteTixRideInfo;
import com.cytadex.fentetix.ride.FenteTixRideState;
import com.cytadex.network.model.ServerId;
import com.cytadex.payment.registration.steps.input.InputSecondaryAction;
import com.cytadex.request.RequestContext;
import com.cytadex.ticketing.purchase.fare.TicketFare;
import com.cytadex.ticketing.validation.TicketValidationActivity;
import com.cytadex.transit.LocationDescriptor;
import com.cytadex.util.CurrencyAmount;
import com.cytadex.util.time.TimeUtils;
import com.telmezo.cytadex.protocol.ticketingV2.MVPurchaseSplitRequest;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.HashSet;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class CallbackDispatcher implements OnSuccessListener, Predicate, ResultCallback, SuccessContinuation, OnFailureListener, Provider, MapFragment.MapItemFilter, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Selects the branch in invoke and onSuccess only; the caller must pair each kind with a
     * target of the type that branch casts to.
     */
    public final int kind;
    /**
     * Receives the callback's effect; its runtime type is fixed by whichever interface method the
     * creator means to be called.
     */
    public final Object target;

    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // app.results.ResultCallback
    public void onResult(Object obj) {
        FileChooserWebClient fileChooserClient = (FileChooserWebClient) this.target;
        ActivityResult activityResult = (ActivityResult) obj;
        // Taking the callback and clearing the field in one atomic step means a second result
        // finds null and returns, so the WebView callback is answered at most once.
        ValueCallback<Uri[]> andSet = fileChooserClient.filePathCallback.getAndSet(null);
        if (andSet == null) {
            return;
        }
        andSet.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(activityResult.a, activityResult.b));
    }

    @Override // app.futures.Provider
    public ListenableFuture apply(Object obj) {
        CapturePipeline.CaptureTask captureTask = (CapturePipeline.CaptureTask) this.target;
        Boolean bool = (Boolean) obj;
        // Only Boolean.TRUE starts a wait; FALSE or null skips straight to an already completed
        // future holding null.
        if (Boolean.TRUE.equals(bool)) {
            long timeoutNanos = captureTask.timeoutNanos;
            ScheduledExecutorService scheduledExecutorService = captureTask.scheduler;
            CameraController cameraController = captureTask.cameraController;
            ResultCheck resultCheck = new ResultCheck(9);
            // Converts the capture task's timeout, for example 1,500,000,000 ns to 1500 ms;
            // toMillis truncates, so 999,999 ns becomes 0 ms.
            long millis = TimeUnit.NANOSECONDS.toMillis(timeoutNanos);
            CapturePipeline.ResultListener resultListener = new CapturePipeline.ResultListener(resultCheck);
            cameraController.addResultListener(resultListener);
            // Detaches the listener again once its future is done.
            androidx.work.impl.o_2 listenerRemoval = new androidx.work.impl.o_2(11, cameraController, resultListener);
            SequentialExecutor sequentialExecutor = cameraController.executor;
            CallbackToFutureAdapter.c_2 resultFuture = resultListener.future;
            // The removal runs on the camera controller's sequential executor rather than on the
            // thread that completes the future.
            resultFuture.b.addListener(listenerRemoval, sequentialExecutor);
            // Callers get the timeout-wrapped future built from the result future, the scheduler
            // and the millisecond timeout, not resultFuture itself.
            return CallbackToFutureAdapter.a(new TimeoutResolver(resultFuture, scheduledExecutorService, millis));
        }
        return ImmediateFuture.Completed.NULL_FUTURE;
    }

    @Override // com.cytadex.map.MapFragment.MapItemFilter
    public boolean accept(MapItem mapItem) {
        // Keeps items whose id is absent from the target set, so an empty set accepts every item;
        // matching uses the ids' equals and hashCode.
        return !((HashSet) this.target).contains(mapItem.id);
    }

    @Override // app.util.Predicate
    public boolean invoke(Object obj) {
        // Kind 1 passes the stored inline action to the listener and returns true; any other kind
        // passes the stored location and returns false.
        switch (this.kind) {
            case 1:
                ((InputFieldsInstructionsFragment.Listener) obj).onInlineAction((InputSecondaryAction) this.target);
                return true;
            default:
                ((LocationDialogFragment.Listener) obj).onLocationSelected((LocationDescriptor) this.target);
                return false;
        }
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public void onFailure(Exception exc) {
        TicketValidationActivity ticketValidationActivity = (TicketValidationActivity) this.target;
        // Progress is hidden before the error dialog appears, so the two are not shown together
        // after a failure.
        ticketValidationActivity.hideProgress();
        Logger.error("TicketValidationActivity", exc, "onTicketValidationError");
        ticketValidationActivity.showAlertDialog(ErrorMessageFactory.createErrorDialog(ticketValidationActivity, "validation_error", exc));
    }

    /**
     * Each pull-to-refresh asks the target fragment to refresh, always with true.
     */
    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public void onRefresh() {
        ((PaymentAccountFragment) this.target).refresh(true);
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public void onSuccess(Object obj) {
        // Kind 0 stores an ad, 5 broadcasts an action update, 6 renders a ride, and any other kind
        // runs a fentetix action.
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                AdsManager adsManager = (AdsManager) target;
                AdResult adResult = (AdResult) obj;
                DebugLog.debug("MobileAdsManager", "onAdRefLoaded: adUnitId=%s, adId=%s", adResult.adUnitId, adResult.adId);
                String str = adResult.adUnitId;
                // put returns the AdResult previously stored under the same ad unit id, so a
                // second load for one unit replaces the first and hands the old one to
                // AdRemovalTask.
                AdResult adResult2 = (AdResult) adsManager.adRefs.put(str, adResult);
                if (adResult2 != null) {
                    CytadexExecutors.COMPUTATION.execute(new AdsManager.AdRemovalTask(adsManager.context, Collections.singleton(adResult2)));
                }
                // The unit task is queued for every load, whether or not an older result was
                // replaced.
                CytadexExecutors.COMPUTATION.execute(new AdsManager.AdUnitTask(str));
                return;
            case 5:
                Context context = ((ErrorReporter) target).context;
                // The task's result is ignored; only the reporter's context is used to send the
                // local broadcast.
                LocalBroadcastManagers.getInstance(context).sendBroadcast(new Intent("com.cytadex.fentetix.action.updated"));
                return;
            case 6:
                FenteTixRideActivity fenteTixRideActivity = (FenteTixRideActivity) target;
                FenteTixRide fenteTixRide = (FenteTixRide) obj;
                // Clears any running timer first; the RESERVED and ACTIVE or PAUSED branches
                // install a new one, and every other path leaves none.
                fenteTixRideActivity.setTimer(null);
                MapImageProvider mapImageProvider = fenteTixRideActivity.mapImageProvider;
                // The route drawing waits until the map is ready, so it is safe to call before the
                // map has loaded.
                mapImageProvider.mapFragment.runWhenMapReady(new RideMapUpdater(mapImageProvider, fenteTixRide));
                MapImageProvider mapImageProvider2 = fenteTixRideActivity.mapImageProvider;
                MapFragment mapFragment = mapImageProvider2.mapFragment;
                LatLonE6 mapCenter = LatLonE6.from(mapFragment.getCameraPosition().getTarget());
                // The work starts from the current camera target, runs on the computation
                // executor, and its result is delivered on the main thread to a callback holding
                // the map provider and ride.
                Task call = Tasks.call(CytadexExecutors.COMPUTATION, new com.vungle.ads.internal.executor.e_2(3, fenteTixRide, mapCenter));
                call.addOnSuccessListener(CytadexExecutors.MAIN_THREAD, new DispatchingCallback(16, mapImageProvider2, fenteTixRide));
                FenteTixRideState rideState = fenteTixRide.state;
                ServerId serverId = fenteTixRide.rideId;
                FenteTixRideInfo rideInfo = fenteTixRide.info;
                FenteTixRide.Status status = rideState.status;
                if (status == FenteTixRide.Status.RESERVED) {
                    ((Toolbar) fenteTixRideActivity.findViewById(ViewIds.tool_bar)).setTitle(FenteTixStrings.reservation_label);
                    fenteTixRideActivity.bindRideInfo(rideInfo);
                    ListItemView listItemView = (ListItemView) fenteTixRideActivity.findViewById(ViewIds.time);
                    long reservationTime = rideInfo.reservationTime;
                    long reservationExpirationTime = rideInfo.reservationExpirationTime;
                    // A value of -1 in either time means no reservation window, so the row is
                    // hidden (8 is View.GONE) and no countdown runs.
                    if (reservationTime == -1 || reservationExpirationTime == -1) {
                        listItemView.setVisibility(8);
                        fenteTixRideActivity.setTimer(null);
                    } else {
                        listItemView.setIcon(FenteTixDrawables.ic_sand_clock_24_on_surface_emphasis_high);
                        listItemView.setIconTopEndDecorationDrawable(null);
                        listItemView.setTitle(TimeUtils.formatTime(fenteTixRideActivity, reservationTime));
                        listItemView.setVisibility(0);
                        // A valid window shows the reservation time with a sand-clock icon (0 is
                        // View.VISIBLE), and ReservationTimer updates the row from then on.
                        fenteTixRideActivity.setTimer(new FenteTixRideActivity.ReservationTimer(fenteTixRideActivity, listItemView, fenteTixRide));
                    }
                    ((TextView) fenteTixRideActivity.findViewById(ViewIds.instructions)).setVisibility(8);
                    fenteTixRideActivity.showRideActions(fenteTixRide);
                    fenteTixRideActivity.showRideFooter(fenteTixRide);
                } else if (status == FenteTixRide.Status.ACTIVE || status == FenteTixRide.Status.PAUSED) {
                    ((Toolbar) fenteTixRideActivity.findViewById(ViewIds.tool_bar)).setTitle(FenteTixStrings.micro_mobility_active_ride_title);
                    fenteTixRideActivity.bindRideInfo(rideInfo);
                    ListItemView listItemView2 = (ListItemView) fenteTixRideActivity.findViewById(ViewIds.time);
                    listItemView2.setIcon(FenteTixDrawables.ic_clock_24_on_surface_emphasis_high);
                    listItemView2.setIconTopEndDecorationDrawable(null);
                    listItemView2.setTitle(FenteTixStrings.duration_label);
                    listItemView2.setVisibility(0);
                    // Active and paused rides share this layout; DurationTimer keeps the duration
                    // row updated.
                    fenteTixRideActivity.setTimer(new FenteTixRideActivity.DurationTimer(listItemView2, fenteTixRide));
                    ((TextView) fenteTixRideActivity.findViewById(ViewIds.instructions)).setVisibility(8);
                    fenteTixRideActivity.showRideActions(fenteTixRide);
                    fenteTixRideActivity.showRideFooter(fenteTixRide);
                } else if (status == FenteTixRide.Status.PENDING) {
                    ((Toolbar) fenteTixRideActivity.findViewById(ViewIds.tool_bar)).setTitle(FenteTixStrings.micro_mobility_pending_title);
                    fenteTixRideActivity.bindRideInfo(null);
                    ((ListItemView) fenteTixRideActivity.findViewById(ViewIds.time)).setVisibility(8);
                    fenteTixRideActivity.setTimer(null);
                    TextView textView = (TextView) fenteTixRideActivity.findViewById(ViewIds.instructions);
                    textView.setText(FenteTixStrings.micro_mobility_pending_message);
                    textView.setVisibility(0);
                    fenteTixRideActivity.showRideActions(fenteTixRide);
                    fenteTixRideActivity.showRideFooter(fenteTixRide);
                } else {
                    // Any other status opens the ride details screen.
                    Intent intent = new Intent(fenteTixRideActivity, FenteTixRideDetailsActivity.class);
                    intent.putExtra("rideId", serverId);
                    fenteTixRideActivity.startActivity(intent);
                    // Finishing here leaves the details screen in place of this one, but execution
                    // still falls through, so the impression below is reported for this status
                    // too.
                    fenteTixRideActivity.finish();
                }
                AnalyticsEvent.AnalyticsEventBuilder analyticsEventBuilder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN);
                analyticsEventBuilder.setString(AnalyticsAttributeKey.TYPE, "micro_mobility_ride_impression");
                analyticsEventBuilder.setId(AnalyticsAttributeKey.ID, serverId);
                analyticsEventBuilder.setString(AnalyticsAttributeKey.PROVIDER, fenteTixRide.provider);
                analyticsEventBuilder.setString(AnalyticsAttributeKey.ITEM_ID, fenteTixRide.itemId);
                analyticsEventBuilder.setId(AnalyticsAttributeKey.VEHICLE_TYPE_ID, fenteTixRide.vehicleTypeId);
                analyticsEventBuilder.setString(AnalyticsAttributeKey.STATUS, FenteTixUtils.statusToString(status));
                AnalyticsAttributeKey analyticsAttributeKey = AnalyticsAttributeKey.TIME;
                // TIME holds the elapsed ms for active or paused rides, floored at 0 when
                // startTime is ahead of the clock; a start at 10:00:00 and now at 10:05:00 gives
                // 300000.
                if (status == FenteTixRide.Status.ACTIVE || status == FenteTixRide.Status.PAUSED) {
                    analyticsEventBuilder.setNullableLong(analyticsAttributeKey, Math.max(0L, System.currentTimeMillis() - rideInfo.startTime));
                } else if (status != FenteTixRide.Status.RESERVED) {
                    analyticsEventBuilder.setNullableLong(analyticsAttributeKey, null);
                } else {
                    // For a reservation, TIME is the ms left before expiry and turns negative once
                    // it has passed; all other statuses store null.
                    analyticsEventBuilder.setNullableLong(analyticsAttributeKey, rideInfo.reservationExpirationTime - System.currentTimeMillis());
                }
                CurrencyAmount currencyAmount = rideState.balance;
                if (currencyAmount != null) {
                    // Converts the balance to minor units: 12.34 becomes 1234, and longValue
                    // truncates extra digits, so 1.239 becomes 123.
                    analyticsEventBuilder.setLong(AnalyticsAttributeKey.BALANCE, currencyAmount.amount.movePointRight(2).longValue());
                    analyticsEventBuilder.setString(AnalyticsAttributeKey.CURRENCY_CODE, currencyAmount.currencyCode);
                }
                fenteTixRideActivity.reportEvent(analyticsEventBuilder.build());
                return;
            default:
                FenteTixActionFragment actionFragment = (FenteTixActionFragment) target;
                // The payload is wrapped before the checks; if the fragment has no target id or no
                // action yet, the result is dropped without performing anything.
                ActionPayload actionPayload = new ActionPayload((ByteBuffer) obj);
                ServerId serverId2 = actionFragment.targetId;
                if (serverId2 == null) {
                    return;
                }
                FenteTixAction fenteTixAction = actionFragment.action;
                if (fenteTixAction == null) {
                    return;
                }
                actionFragment.performAction(serverId2, fenteTixAction, actionPayload);
                return;
        }
    }

    @Override // com.google.android.gms.tasks.SuccessContinuation
    public Task then(Object obj) {
        // Runs as a continuation once a RequestContext is available, turning it into the task for
        // a split purchase request.
        TicketFare ticketFare = (TicketFare) this.target;
        RequestContext requestContext = (RequestContext) obj;
        SplitPurchaseRequest splitRequest = new SplitPurchaseRequest(requestContext, StringIds.server_path_app_server_secured_url, StringIds.api_path_split_intent, true, SplitPurchaseResponse.class);
        // A null fare throws here, after the request object exists but before any field of the
        // fare is read.
        Preconditions2.checkNotNull(ticketFare, "fare");
        // The request body carries the purchase info id, the price info id and the fare's own id,
        // in that order.
        splitRequest.request = new MVPurchaseSplitRequest(ticketFare.purchaseInfo.id, ticketFare.priceInfo.id, ticketFare.id);
        // Returning the IO task makes the chained Task complete with the server response, or fail
        // if the call throws.
        return Tasks.call(CytadexExecutors.IO, splitRequest);
    }
}
