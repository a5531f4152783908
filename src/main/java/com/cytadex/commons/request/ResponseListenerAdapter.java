package com.cytadex.commons.request;

import java.io.IOException;

/**
 * A ResponseListener that takes no action: listeners override the callbacks they need. A failure
 * that reaches one of the error callbacks here is not handled (false), so it propagates.
 */
public abstract class ResponseListenerAdapter<RQ extends Request2<RQ, RS>, RS extends Response2<RQ, RS>>
        implements ResponseListener<RQ, RS> {

    @Override
    public void onResponse(RQ request, RS response) {
    }

    @Override
    public boolean onIoError(RQ request, IOException e) {
        return false;
    }

    @Override
    public boolean onServerError(Request2 request, ServerException ex) {
        return false;
    }

    @Override
    public boolean onIoFailure(Request2 request, IOException ex) {
        return false;
    }

    @Override
    public void onComplete(RQ request, boolean fulfilledLocally) {
    }
}
