/*
 * Submits the user's chosen answer for one question step of payment registration. The payment
 * context, question id and selected button id are checked, kept in public final fields and packed
 * into the protocol message. The reply goes to CompleteQuestionStepResult, which adds nothing to
 * its base parser.
 */
package app.payment;

import androidx.annotation.NonNull;

import app.bridge.ServerRequest;
import app.resources.StringIds;
import app.util.Preconditions2;

import com.cytadex.request.RequestContext;
import com.telmezo.cytadex.protocol.payments.MVCompleteQuestionStepRequest;

/**
 * Server request for completing a question step in the payment registration flow.
 */
public final class CompleteQuestionStepRequest extends ServerRequest<CompleteQuestionStepRequest, CompleteQuestionStepResult, MVCompleteQuestionStepRequest> {
    @NonNull
    public final String paymentContext;
    @NonNull
    public final String questionId;
    @NonNull
    public final String selectedButtonId;

    public CompleteQuestionStepRequest(@NonNull RequestContext context,
                                       @NonNull String paymentContext,
                                       @NonNull String questionId,
                                       @NonNull String selectedButtonId) {
        super(context, StringIds.server_path_app_server_secured_url,
                StringIds.api_path_payment_complete_question_step, true,
                CompleteQuestionStepResult.class);
        // Each argument goes through Preconditions2.checkNotNull before it is stored and copied
        // into the message.
        Preconditions2.checkNotNull(paymentContext, "paymentContext");
        this.paymentContext = paymentContext;
        Preconditions2.checkNotNull(questionId, "questionId");
        this.questionId = questionId;
        Preconditions2.checkNotNull(selectedButtonId, "selectedButtonId");
        this.selectedButtonId = selectedButtonId;

        this.protocolRequest = new MVCompleteQuestionStepRequest(paymentContext, questionId, selectedButtonId);
    }
}
