/*
 * Plain ApiResponseParser for the Pango card request; it adds no parsing.
 */
package app.payment;

import app.bridge.ApiResponseParser;

public class SetPangoCardResult extends ApiResponseParser<SetPangoCardRequest, SetPangoCardResult> {
}
