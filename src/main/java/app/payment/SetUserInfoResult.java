/*
 * Plain ApiResponseParser for user info updates; it adds no parsing.
 */
package app.payment;

import app.bridge.ApiResponseParser;

public class SetUserInfoResult extends ApiResponseParser<SetUserInfoRequest, SetUserInfoResult> {
}
