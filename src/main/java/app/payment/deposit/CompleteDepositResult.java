/*
 * Response parser type for CompleteDepositRequest, adding nothing to ApiResponseParser.
 */
package app.payment.deposit;

import app.bridge.ApiResponseParser;

public class CompleteDepositResult extends ApiResponseParser<CompleteDepositRequest, CompleteDepositResult> {
}
