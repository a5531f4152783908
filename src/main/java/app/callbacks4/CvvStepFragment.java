/*
 * Submits the CVV step of a payment registration. RegistrationPresenter supplies the registration
 * info, and the step id and instructions shown on screen come from its cvvStep part. submitFields
 * builds a request to the CVV-step-completed endpoint and converts each entered value to its
 * protocol form. It sends those values with the step id, the instructions id and the caller's
 * transaction token. The returned task carries no account info, so callers learn only whether the
 * call succeeded.
 */
package app.callbacks4;

import androidx.annotation.NonNull;

import app.bridge.ProtocolConverters;
import app.collections3.CollectionConverters;
import app.payment.PaymentRegistrationInputRequest;
import app.payment.PaymentRegistrationInputResult;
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

public class CvvStepFragment extends RegistrationPresenter {
    @Override
    @NonNull
    public final String getStepId() {
        // Fixed id that RegistrationPresenter uses to tell this step apart from the other
        // registration steps.
        return "step_cvv";
    }

    @Override
    public final int getActionTextResId() {
        return StringIds.action_continue;
    }

    @NonNull
    @Override
    public final InputFieldsInstructions getInstructions() {
        return getRegistrationInfo().cvvStep.instructions;
    }

    @Override
    public final Task<AccountConnectInfo> submitFields(@NonNull InputFieldsInstructions instructions, @NonNull List<InputFieldValue> fieldsValue, @NonNull String transactionToken) {
        RequestContext requestContext = getRequestContext();
        PaymentRegistrationInputRequest request = new PaymentRegistrationInputRequest(requestContext, StringIds.server_path_app_server_secured_url, StringIds.api_path_payment_cvv_step_completed, true, PaymentRegistrationInputResult.class);
        // Checks the value list under the name "inputFieldValues" before it is handed to the
        // converter below.
        Preconditions2.checkNotNull(fieldsValue, "inputFieldValues");
        ArrayList values = CollectionConverters.mapToList(fieldsValue, null, ProtocolConverters::toProtocolInputFieldValue);
        // The step id is read from the registration info, while instructions.id tells the server
        // which instruction set these values answer.
        request.setRequestBody(new MVPaymentRegistrationInputRequest(getRegistrationInfo().cvvStep.stepId, instructions.id, values, transactionToken));
        // The network call runs on the IO executor. The successful result, which names no account,
        // then gives a null AccountConnectInfo on the computation executor; a failure skips that.
        return Tasks.call(CytadexExecutors.IO, request)
                .onSuccessTask(CytadexExecutors.COMPUTATION, result -> Tasks.forResult(null));
    }
}
