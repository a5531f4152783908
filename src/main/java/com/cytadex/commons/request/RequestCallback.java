package com.cytadex.commons.request;

/**
 * Hears a request's success or failure, then its end; a failure it does not handle (false) goes
 * on to the default handling.
 */
public interface RequestCallback<RQ extends Request2<RQ, RS>, RS extends Response2<RQ, RS>> extends ResponseListener<RQ, RS> {

    void onSuccess(RQ request, RS response);

    boolean onFailure(RQ request, Exception exception);

    void onRequestFinished(RQ request, boolean successful);
}
