/*
 * Server request for unliking a report, answered by UnlikeReportResponse. Its arguments pass
 * straight to ServerRequest.
 */
package com.cytadex.app.reports.requests;

import app.bridge.ServerRequest;

import com.cytadex.request.RequestContext;
import com.telmezo.cytadex.protocol.Reports4_0.MVUnLikeReportRequest;

public final class UnlikeReportRequest extends ServerRequest<UnlikeReportRequest, UnlikeReportResponse, MVUnLikeReportRequest> {
    public UnlikeReportRequest(RequestContext requestContext, int pathId, boolean requiredSignIn, Class responseClass) {
        super(requestContext, pathId, requiredSignIn, responseClass);
    }
}
