package app.clearance.creditcard;

import android.content.Context;

import androidx.annotation.NonNull;

import app.clearance.ClearanceBaseFragment;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.cytadex.CytadexExecutors;
import com.cytadex.payment.clearance.ClearanceProviderType;
import com.cytadex.request.RequestContext;
import com.cytadex.view.cc.CreditCardForm;

import payment.postpurchase.PaymentTemplate;
import payment.postpurchase.TokenizeClientSessionRequest;

public class CreditCardClearanceFragment extends ClearanceBaseFragment {

    @NonNull
    @Override
    public final Task<Void> registerCreditCard(@NonNull Context context, @NonNull CreditCardForm creditCardForm) {
        RequestContext requestContext = this.getRequestContext();

        // The first step runs on the IO executor and the second on the computation executor;
        // either failing stops the chain.
        String paymentContext = getCreditCardRequest().paymentContext;
        // The server opens the provider's session (its card template), the filled template goes to
        // the provider, which answers the card's token; the server has the card through its session.
        return Tasks.call(CytadexExecutors.IO, () -> new TokenizeClientSessionRequest(requestContext, paymentContext, ClearanceProviderType.SPREEDLY).sendRequest())
                .onSuccessTask(CytadexExecutors.COMPUTATION, (PaymentTemplate template) -> Tasks.call(CytadexExecutors.IO, new CreditCardTemplateTask(context, template, creditCardForm)))
                .onSuccessTask(token -> Tasks.forResult((Void) null));
    }
}
