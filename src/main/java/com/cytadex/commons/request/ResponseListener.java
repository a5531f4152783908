package com.cytadex.commons.request;

import java.io.IOException;

/**
 * Each error callback returns whether it handled the failure; onComplete comes last for the
 * request.
 */
public interface ResponseListener<RQ extends Request2<RQ, RS>, RS extends Response2<RQ, RS>> {

    /**
     * Called when a response has been received and parsed successfully.
     *
     * @param request The request.
     * @param response The response.
     **/
    void onResponse(RQ request, RS response);

    /**
     * Called when an IO error is occurred during parsing.
     * This could happen if the page could not be read, or the connection was interrupted, etc.
     *
     * @param request The request.
     * @param e The IO exception.
     *
     * @return true to handle the exception, false to propagate it.
     **/
    boolean onIoError(RQ request, IOException e);

    /**
     * Called when the server returned an error status code.
     *
     * @param request The request.
     * @param ex The server exception, it contains the status code and the additional exception information (if available).
     *
     * @return true to handle the exception, false to propagate it.
     */
    boolean onServerError(Request2 request, ServerException ex);

    /**
     * Called when an IO failure is occurred during fetching the page.
     * This could happen if there is no internet connection, cannot connect to the requested host, etc.
     *
     * @param request The request.
     * @param ex The IO exception.
     *
     * @return true to handle the exception, false to propagate it.
     */
    boolean onIoFailure(Request2 request, IOException ex);

    /**
     * Called when a request is complete and no other events will be delivered for this request
     * (parsing or failure events).
     *
     * @param request The request.
     * @param fulfilledLocally true if a part of the request was fulfilled locally.
     **/
    void onComplete(RQ request, boolean fulfilledLocally);
}
