/*
 * Parses the create-report reply, adding nothing to ApiResponseParser.
 */
package com.cytadex.app.reports.requests;

import app.bridge.ApiResponseParser;

public class CreateReportResponse extends ApiResponseParser<CreateReportRequest, CreateReportResponse> {
}
