/*
 * Funnels the three failure callbacks of a response listener into one abstract onError, so a
 * subclass handles IO errors, server errors and IO failures in one place. The boolean that onError
 * returns is passed back unchanged from each final callback.
 */
package com.cytadex.commons.request;

import java.io.IOException;

public abstract class ExceptionDelegatingListener<RQ extends Request2<RQ, RS>, RS extends Response2<RQ, RS>>
        extends ResponseListenerAdapter<RQ, RS> {

    public abstract boolean onError(@SuppressWarnings("unused") RQ request, @SuppressWarnings("unused") Exception ex);

    @Override
    public final boolean onIoError(RQ request, IOException e) {
        return onError(request, e);
    }

    @Override
    public final boolean onServerError(Request2 request, ServerException ex) {
        // The overridden callback takes a raw Request2, so the request must be cast to RQ before
        // it reaches onError.
        return onError((RQ) request, ex);
    }

    @Override
    public final boolean onIoFailure(Request2 request, IOException ex) {
        return onError((RQ) request, ex);
    }
}
