/*
 * Parses the delete-reports reply, with ApiResponseParser's behavior unchanged.
 */
package com.cytadex.app.reports.requests;

import app.bridge.ApiResponseParser;

public class DeleteReportsResponse extends ApiResponseParser<DeleteReportsRequest, DeleteReportsResponse> {
}
