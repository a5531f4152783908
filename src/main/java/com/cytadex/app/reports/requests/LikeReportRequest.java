/*
 * Server request for liking a report, answered by LikeReportResponse. Its arguments pass straight
 * to ServerRequest.
 */
package com.cytadex.app.reports.requests;

import app.bridge.ServerRequest;

import com.cytadex.request.RequestContext;
import com.telmezo.cytadex.protocol.Reports4_0.MVLikeReportRequest;

public final class LikeReportRequest extends ServerRequest<LikeReportRequest, LikeReportResponse, MVLikeReportRequest> {
    public LikeReportRequest(RequestContext requestContext, int pathId, boolean requiredSignIn, Class responseClass) {
        super(requestContext, pathId, requiredSignIn, responseClass);
    }
}
