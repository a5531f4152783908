/*
 * Reuses the base ApiResponseParser unchanged for question-step replies.
 */
package app.payment;

import app.bridge.ApiResponseParser;

public class CompleteQuestionStepResult extends ApiResponseParser<CompleteQuestionStepRequest, CompleteQuestionStepResult> {
}
