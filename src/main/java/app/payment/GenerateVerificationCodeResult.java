/*
 * Plain ApiResponseParser for verification code generation; it adds no parsing.
 */
package app.payment;

import app.bridge.ApiResponseParser;

public class GenerateVerificationCodeResult extends ApiResponseParser<GenerateVerificationCodeRequest, GenerateVerificationCodeResult> {
}
