/*
 * Server request for deleting reports, answered by DeleteReportsResponse. The constructor only
 * forwards the context, path id, sign-in flag and response class to ServerRequest.
 */
package com.cytadex.app.reports.requests;

import app.bridge.ServerRequest;

import com.cytadex.request.RequestContext;
import com.telmezo.cytadex.protocol.Reports4_0.MVDeleteReportsRequest;

public final class DeleteReportsRequest extends ServerRequest<DeleteReportsRequest, DeleteReportsResponse, MVDeleteReportsRequest> {
    public DeleteReportsRequest(RequestContext requestContext, int pathId, boolean requiredSignIn, Class responseClass) {
        super(requestContext, pathId, requiredSignIn, responseClass);
    }
}
