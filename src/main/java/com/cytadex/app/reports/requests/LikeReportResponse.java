/*
 * Parses the like-report reply, with ApiResponseParser's behavior unchanged.
 */
package com.cytadex.app.reports.requests;

import app.bridge.ApiResponseParser;

public class LikeReportResponse extends ApiResponseParser<LikeReportRequest, LikeReportResponse> {
}
