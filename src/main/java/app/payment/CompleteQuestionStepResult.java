package app.payment;

/**
 * Result of a question step request; adds nothing to the shared payment response handling.
 */
public class CompleteQuestionStepResult extends PaymentResponse<CompleteQuestionStepRequest, CompleteQuestionStepResult> {
}
