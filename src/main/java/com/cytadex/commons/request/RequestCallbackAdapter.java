/*
 * Turns ResponseListener callbacks into RequestCallback ones: each answer goes to onSuccess, each
 * of the three error callbacks marks the request failed and goes to onFailure, and onComplete
 * calls onRequestFinished with whether no failure came. The failed flag is kept between the error
 * callbacks and onComplete.
 */
package com.cytadex.commons.request;

import java.io.IOException;

/**
 * A RequestCallback over a request's responses: each answer is a success, each error a failure,
 * and the request's completion its end, successful when no failure came.
 */
public abstract class RequestCallbackAdapter<RQ extends Request2<RQ, RS>, RS extends Response2<RQ, RS>> implements RequestCallback<RQ, RS> {

    private boolean failed;

    @Override
    public void onSuccess(RQ request, RS response) {
    }

    @Override
    public boolean onFailure(RQ request, Exception exception) {
        // False leaves the failure unhandled, so it goes on to the default handling.
        return false;
    }

    @Override
    public void onRequestFinished(RQ request, boolean successful) {
    }

    @Override
    public final void onResponse(RQ request, RS response) {
        onSuccess(request, response);
    }

    @Override
    public final boolean onIoError(RQ request, IOException e) {
        failed = true;
        return onFailure(request, e);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final boolean onServerError(Request2 request, ServerException ex) {
        failed = true;
        return onFailure((RQ) request, ex);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final boolean onIoFailure(Request2 request, IOException ex) {
        failed = true;
        return onFailure((RQ) request, ex);
    }

    @Override
    public final void onComplete(RQ request, boolean fulfilledLocally) {
        onRequestFinished(request, !failed);
        // Clearing the flag lets the next request through this adapter start out as successful.
        failed = false;
    }
}
