/*
 * Receives the outcome of a route request submitted by TodRouteHelper. A response that carries a
 * navigable replaces the helper's navigator and applies it at once with the ride state captured
 * when the request was submitted. A response without one changes nothing. Completion clears the
 * helper's pendingRequest, and errors are logged and reported as handled by returning true.
 */
package app.tod.navigation;

import android.content.Context;

import com.cytadex.commons.request.ExceptionDelegatingListener;
import com.cytadex.commons.request.Request2;
import com.cytadex.commons.request.Response2;

import app.callbacks.TodRouteRequest;
import app.callbacks.TodRouteResponse;
import app.logging.AppLog;
import realtime.TodRideState;

/**
 * Listener for TOD route (navigable) requests.
 */
public final class TodRouteRequestListener extends ExceptionDelegatingListener {
    public final TodRouteHelper routeHelper;
    public final TodRideState realTimeInfo;

    public TodRouteRequestListener(
            TodRouteHelper routeHelper,
            TodRideState realTimeInfo
    ) {
        this.routeHelper = routeHelper;
        this.realTimeInfo = realTimeInfo;
    }

    @Override
    public void onResponse(Request2 request2, Response2 response2) {
        final TodRouteRequest request = (TodRouteRequest) request2;
        final TodRouteResponse response = (TodRouteResponse) response2;
        final TodNavigable navigable = response.navigable;
        if (navigable != null) {
            Context context = request.context;
            AppLog.info("TodRouteHelper", "onDrivingPolylineResponse: realTimeInfo=%s, navigable=%s", realTimeInfo, navigable);
            // The new navigator starts with fresh navigation state, so indices and the arrived
            // flag from the previous navigator are discarded.
            routeHelper.navigator = new TodRouteNavigator(navigable);
            routeHelper.applyRouteResponse(context, routeHelper.navigator, realTimeInfo);
        }
    }

    @Override
    public void onComplete(Request2 request, boolean isSuccessful) {
        // This runs whether the request succeeded or not, so the helper stops treating the request
        // as pending either way.
        routeHelper.pendingRequest = null;
    }

    @Override
    public boolean onError(Request2 request, Exception exception) {
        AppLog.error("TodRouteHelper", exception, "Failed to retrieve navigable!");

        return true;
    }
}
