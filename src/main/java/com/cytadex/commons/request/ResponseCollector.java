/*
 * Listener that gathers every parsed response and every error of a request into two public raw
 * lists. It reports each error as handled by returning true, and hands both lists to
 * deliverResults when onComplete fires.
 */
package com.cytadex.commons.request;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.ArrayList;

public abstract class ResponseCollector<RQ extends Request2<RQ, RS>, RS extends Response2<RQ, RS>>
        implements ResponseListener<RQ, RS> {

    /**
     * Nothing here clears these lists, so a collector reused for another request still holds the
     * earlier entries.
     */
    public final ArrayList responses = new ArrayList<>();
    public final ArrayList errors = new ArrayList<>();

    public abstract void deliverResults(
            @SuppressWarnings("unused") Request2 request,
            @NonNull ArrayList responses,
            @NonNull ArrayList errors);

    @Override
    public final void onResponse(@SuppressWarnings("unused") RQ request, RS response) {
        responses.add(response);
    }

    @Override
    public final boolean onIoError(@SuppressWarnings("unused") RQ request, IOException ex) {
        errors.add(ex);
        return true;
    }

    @Override
    public final boolean onServerError(@SuppressWarnings("unused") Request2 request, ServerException ex) {
        errors.add(ex);
        return true;
    }

    @Override
    public final boolean onIoFailure(@SuppressWarnings("unused") Request2 request, IOException ex) {
        errors.add(ex);
        return true;
    }

    @Override
    public final void onComplete(@SuppressWarnings("unused") RQ request, boolean fulfilledLocally) {
        // The marker for local fulfillment is a null element appended to errors, so deliverResults
        // must accept null entries in that list.
        if (fulfilledLocally) {
            // Indicate that a part of the request was fulfilled locally.
            errors.add(null);
        }

        deliverResults(request, responses, errors);
    }
}
