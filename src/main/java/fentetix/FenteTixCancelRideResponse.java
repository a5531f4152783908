/*
 * Names the cancel-ride reply type, which has no fields of its own and relies on ApiResponseParser
 * for parsing.
 */
package fentetix;

import app.bridge.ApiResponseParser;

public class FenteTixCancelRideResponse extends ApiResponseParser<FenteTixCancelRideRequest, FenteTixCancelRideResponse> {
}
