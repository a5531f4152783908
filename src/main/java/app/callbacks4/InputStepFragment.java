/*
 * Submits the generic input step of a payment registration. It works like the CVV step but reads
 * its step id and instructions from the registration info's inputStep part. It posts to the
 * input-step-completed endpoint with PaymentRegistrationInputStepRequest. The entered values are
 * converted to protocol form and sent with the step id, the instructions id and the transaction
 * token. A successful call completes the returned task with null.
 */
package app.callbacks4;

import androidx.annotation.NonNull;

import app.bridge.ProtocolConverters;
import app.collections3.CollectionConverters;
import app.payment.PaymentRegistrationInputStepRequest;
import app.payment.PaymentRegistrationInputStepResult;
import app.resources.StringIds;
import app.util.Preconditions2;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.cytadex.CytadexExecutors;
import com.cytadex.inputfields.InputFieldValue;
import com.cytadex.payment.registration.AccountConnectInfo;
import com.cytadex.payment.registration.steps.input.InputFieldsInstructions;
import com.cytadex.request.RequestContext;
import com.telmezo.cytadex.protocol.payments.MVPaymentRegistrationInputRequest;

import java.util.ArrayList;
import java.util.List;

public class InputStepFragment extends RegistrationPresenter {
    @Override
    @NonNull
    public final String getStepId() {
        return "step_input";
    }

    @Override
    public final int getActionTextResId() {
        return StringIds.action_continue;
    }

    @NonNull
    @Override
    public final InputFieldsInstructions getInstructions() {
        return getRegistrationInfo().inputStep.instructions;
    }

    @Override
    public final Task<AccountConnectInfo> submitFields(@NonNull InputFieldsInstructions instructions, @NonNull List<InputFieldValue> fieldsValue, @NonNull String transactionToken) {
        RequestContext requestContext = getRequestContext();
        PaymentRegistrationInputStepRequest request = new PaymentRegistrationInputStepRequest(requestContext, StringIds.server_path_app_server_secured_url, StringIds.api_path_payment_input_step_completed, true, PaymentRegistrationInputStepResult.class);
        // Checks the value list under the name "inputFieldValues" before it is converted.
        Preconditions2.checkNotNull(fieldsValue, "inputFieldValues");
        ArrayList values = CollectionConverters.mapToList(fieldsValue, null, ProtocolConverters::toProtocolInputFieldValue);
        request.setRequestBody(new MVPaymentRegistrationInputRequest(getRegistrationInfo().inputStep.stepId, instructions.id, values, transactionToken));
        // The network call runs on the IO executor. Only on success does a null AccountConnectInfo
        // follow on the computation executor; a failed task passes its error through.
        return Tasks.call(CytadexExecutors.IO, request)
                .onSuccessTask(CytadexExecutors.COMPUTATION, result -> Tasks.forResult(null));
    }
}
