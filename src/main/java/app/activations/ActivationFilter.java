/*
 * Callback whose predicate behaviour is chosen by kind. Kind 0 matches activations by account id,
 * and any other kind matches product summaries by fare type. As a task continuation it ignores
 * kind and reports whether a payment account has the stored id in connected state.
 */
package app.activations;

import app.collections3.Predicate;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.belsavik.talrovo.sdk.models.purchase.ProductSummary;
import com.cytadex.app.mot.model.MotActivation;
import com.cytadex.payment.account.model.PaymentAccount;
import com.cytadex.payment.account.model.PaymentAccountContextStatus;

public final class ActivationFilter implements Predicate, SuccessContinuation {

    /**
     * Selects the test branch: 0 casts the input to MotActivation, and every other value casts it
     * to ProductSummary, so a mismatched kind throws ClassCastException.
     */
    public final int kind;
    public final String accountId;

    public ActivationFilter(String str, int kind) {
        this.kind = kind;
        this.accountId = str;
    }

    @Override
    public boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                return this.accountId.equals(((MotActivation) obj).accountId);
            default:
                return this.accountId.equals(((ProductSummary) obj).getFareType());
        }
    }

    @Override // com.google.android.gms.tasks.SuccessContinuation
    public Task then(Object obj) {
        PaymentAccount paymentAccount = (PaymentAccount) obj;
        // The result is wrapped in an already-completed task, so the chain continues at once with
        // that Boolean.
        return Tasks.forResult(PaymentAccount.hasContextStatus(paymentAccount, this.accountId, new PaymentAccountContextStatus[]{PaymentAccountContextStatus.CONNECTED}));
    }
}
