/*
 * Keeps the navigator for an on-demand ride in step with real-time ride state. updateRoute works
 * out the remaining waypoints. If they and the shape id match the current navigator, it recomputes
 * progress straight away. Otherwise it cancels any pending request and submits a new route
 * request, whose listener installs a fresh navigator and then calls applyRouteResponse. That
 * method runs the progress computation on the computation executor and delivers the result to a
 * trip-event listener on the main thread. The navigator and pendingRequest fields are shared with
 * TodRouteRequestListener, which sets the first and clears the second.
 */
package app.tod.navigation;

import android.content.Context;
import android.location.Location;

import androidx.annotation.NonNull;

import app.bridge.ContentUiState;
import app.callbacks.TodRouteRequest;
import app.clicks.IntHashCombiner;
import app.collections.CollectionHelpers;
import app.computation.RouteComputation;
import app.logging.AppLog;
import tasks.CancellableTaskContract;
import app.tod.ride.RouteProgress;
import realtime.TodRideState;
import app.tod.ride.Waypoint;
import app.ui.misc.MixedUtils;
import app.util.MiscUtils;
import app.util.Preconditions2;

import com.google.android.gms.tasks.Tasks;
import com.cytadex.CytadexExecutors;
import com.cytadex.app.actions.notifications.TripEventListener;
import com.cytadex.app.tod.model.TodJourneyStatus;
import com.cytadex.request.RequestContext;
import com.cytadex.request.RequestOptions;

import java.util.Collections;
import java.util.List;

public abstract class TodRouteHelper {
    /**
     * Null until a route response has been received, and reset to null once no future waypoints
     * remain.
     */
    public TodRouteNavigator navigator;

    /**
     * At most one in-flight route request is tracked; it is cancelled before a new one is
     * submitted or when the ride has nothing left to navigate.
     */
    public CancellableTaskContract pendingRequest;

    /**
     * Get all future waypoints of {@code realTimeInfo}.
     */
    @NonNull
    public static List<Waypoint> getFutureWaypoints(@NonNull TodRideState realTimeInfo) {
        RouteProgress progress = realTimeInfo.progress;
        TodJourneyStatus todJourneyStatus = realTimeInfo.journeyStatus;
        boolean pickedUp = todJourneyStatus.isPickedUp();
        // Arrival at the drop-off ends the ride, so no waypoints are returned even if the progress
        // index would still select some.
        if (todJourneyStatus.equals(TodJourneyStatus.ARRIVED_DROP_OFF)) {
            return Collections.emptyList();
        } else if (pickedUp) {
            List<Waypoint> waypoints = progress.waypoints;
            int index = progress.index;
            // After pickup, the rest of the trip runs from the current index to the end; with 5
            // waypoints and index 2 this yields waypoints 2, 3 and 4, and index -1 keeps the whole
            // list.
            return index == -1 ? waypoints : waypoints.subList(index, waypoints.size());
        } else {
            int index = progress.index;
            // Before pickup, only waypoints up to and including the current index are kept; index
            // 2 yields waypoints 0, 1 and 2, while -1 yields an empty list.
            return index == -1 ? Collections.emptyList() : progress.waypoints.subList(0, index + 1);
        }
    }

    /**
     * Update the current route if needed.
     */
    public final void updateRoute(
            @NonNull Context context,
            @NonNull TodRideState realTimeInfo) {

        Preconditions2.checkMainThread(1);
        AppLog.info("TodRouteHelper", "notifyRealTimeInfo: %s", realTimeInfo);
        // The navigator is read into a local first, so the no-waypoints branch can clear the field
        // and still pass the previous navigator on.
        TodRouteNavigator navigator = this.navigator;

        // If all way-points have been traversed, don't navigate.
        List<Waypoint> waypoints = getFutureWaypoints(realTimeInfo);
        // Set to true only when a navigator exists, its waypoint list equals the new one and the
        // shape ids match; otherwise a new route must be fetched.
        boolean isValid;
        if (!waypoints.isEmpty()) {
            if (navigator == null) {
                AppLog.info("TodRouteHelper", "No active navigator");
                isValid = false;
            } else {
                List<Waypoint> previousWayPoints = navigator.navigable.waypoints;
                if (!MiscUtils.equalsNullSafe(previousWayPoints, waypoints)) {
                    AppLog.info("TodRouteHelper", "Way points have changed - previous waypoints: %s, new waypoints: %s",
                            CollectionHelpers.collectionToString(previousWayPoints),
                            CollectionHelpers.collectionToString(waypoints));
                    isValid = false;
                } else {
                    String previousShapeId = navigator.navigable.shapeId;
                    String newShapeId = realTimeInfo.shapeId;
                    if (MiscUtils.equalsNullSafe(previousShapeId, newShapeId)) {
                        isValid = true;
                    } else {
                        AppLog.info("TodRouteHelper", "Shape has changed - previous shape id: %s, new shape id: %s",
                                previousShapeId,
                                newShapeId);
                        isValid = false;
                    }
                }
            }

            if (!isValid) {
                // Abort previous request.
                if (pendingRequest != null) {
                    pendingRequest.cancel(true);
                    pendingRequest = null;
                }

                // Execute a new request.
                ContentUiState content = ContentUiState.from(context);
                final RequestOptions options = content.createOptions();
                options.forceRefresh = true;
                RequestContext requestContext = content.getContext();
                // Without a request context the method returns after the old request has already
                // been cancelled, leaving the navigator unchanged and skipping any progress update
                // this round.
                if (requestContext == null) {
                    return;
                }
                Location location = realTimeInfo.location;
                List<Waypoint> futureWaypoints = getFutureWaypoints(realTimeInfo);
                if (futureWaypoints.isEmpty()) {
                    return;
                }
                TodRouteRequest request = new TodRouteRequest(requestContext, realTimeInfo.navigableId, location, futureWaypoints);

                Class<TodRouteRequest> requestClass = TodRouteRequest.class;
                StringBuilder builder = new StringBuilder();
                MixedUtils.appendClassName(requestClass, builder, "_");
                // The key joins the request class name with hashes of the navigable id, location
                // and waypoints, separated by underscores, so requests built from identical inputs
                // share the same key.
                final String requestKey = builder.append(IntHashCombiner.hash(request.navigableId)).append("_")
                        .append(IntHashCombiner.hash(request.location)).append("_")
                        .append(IntHashCombiner.hash(request.waypoints)).toString();
                // The listener holds this helper and the ride state that triggered the request, so
                // the eventual response is applied against that state.
                pendingRequest = content.submit(requestKey, request, options, new TodRouteRequestListener(this, realTimeInfo));
            } else {
                // The current route still matches, so no request is made and progress is
                // recomputed with the existing navigator.
                applyRouteResponse(context, navigator, realTimeInfo);
            }
        } else {
            AppLog.info("TodRouteHelper", "No future waypoints");

            // Abort previous request.
            Preconditions2.checkMainThread(1);
            if (pendingRequest != null) {
                pendingRequest.cancel(true);
                pendingRequest = null;
            }
            // The field is cleared, but the call below still receives the navigator captured at
            // the start of the method.
            this.navigator = null;
            applyRouteResponse(context, navigator, realTimeInfo);

        }
    }

    /**
     * The computation result reaches the listener only on success, and that listener runs on the
     * main thread; a failed computation produces no callback here.
     */
    public final void applyRouteResponse(
            @NonNull Context context,
            @NonNull final TodRouteNavigator navigator,
            @NonNull final TodRideState realTimeInfo) {
        AppLog.info("TodRouteHelper", "onRouteResponse: realTimeInfo=%s", realTimeInfo);
        Tasks.call(CytadexExecutors.COMPUTATION, new RouteComputation(2, navigator, realTimeInfo))
                .addOnSuccessListener(CytadexExecutors.MAIN_THREAD, new TripEventListener(this, context, navigator, realTimeInfo));
    }
}
