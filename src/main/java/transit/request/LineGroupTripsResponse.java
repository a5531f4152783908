/*
 * Response type paired with LineGroupTripsRequest; it adds nothing beyond the base response.
 */
package transit.request;

public class LineGroupTripsResponse extends BaseServerResponse<LineGroupTripsRequest, LineGroupTripsResponse> {
}
