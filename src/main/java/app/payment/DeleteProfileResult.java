/*
 * Declares no members; ApiResponseParser supplies all behavior, typed to DeleteProfileRequest and
 * this class.
 */
package app.payment;

import app.bridge.ApiResponseParser;

public class DeleteProfileResult extends ApiResponseParser<DeleteProfileRequest, DeleteProfileResult> {
}
