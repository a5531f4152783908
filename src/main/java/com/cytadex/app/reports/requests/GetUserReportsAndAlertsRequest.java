/*
 * Server request for the user's reports and line alerts, whose reply is handled by
 * GetUserReportsAndAlertsParser. The constructor only forwards its arguments to ServerRequest.
 */
package com.cytadex.app.reports.requests;

import app.bridge.ServerRequest;

import com.cytadex.request.RequestContext;
import com.telmezo.cytadex.protocol.Reports4_0.MVGetUserReportsAndAlertsRequest;

public final class GetUserReportsAndAlertsRequest extends ServerRequest<GetUserReportsAndAlertsRequest, GetUserReportsAndAlertsParser, MVGetUserReportsAndAlertsRequest> {
    public GetUserReportsAndAlertsRequest(RequestContext requestContext, int pathId, boolean requiredSignIn, Class responseClass) {
        super(requestContext, pathId, requiredSignIn, responseClass);
    }
}
