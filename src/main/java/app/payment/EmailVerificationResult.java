/*
 * Plain ApiResponseParser for email verification code requests; it adds no parsing.
 */
package app.payment;

import app.bridge.ApiResponseParser;

public class EmailVerificationResult extends ApiResponseParser<EmailVerificationRequest, EmailVerificationResult> {
}
