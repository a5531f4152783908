/*
 * Parses the unlike-report reply, with ApiResponseParser's behavior unchanged.
 */
package com.cytadex.app.reports.requests;

import app.bridge.ApiResponseParser;

public class UnlikeReportResponse extends ApiResponseParser<UnlikeReportRequest, UnlikeReportResponse> {
}
