package app.clearance.creditcard;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.compose.ui.graphics.colorspace.r_2;
import androidx.work.impl.r0_2;

import app.clearance.ClearanceBaseFragment;
import app.tasks.ContextTask;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.cytadex.CytadexExecutors;
import com.cytadex.request.RequestContext;
import com.cytadex.view.cc.CreditCardForm;

public class CreditCardClearanceFragment extends ClearanceBaseFragment {

    @NonNull
    @Override
    public final Task<Void> registerCreditCard(@NonNull Context context, @NonNull CreditCardForm creditCardForm) {
        RequestContext requestContext = this.getRequestContext();

        // The first step runs on the IO executor and the second on the computation executor;
        // either failing stops the chain.
        return Tasks.call(CytadexExecutors.IO, new r0_2(2, this, requestContext))
                .onSuccessTask(CytadexExecutors.COMPUTATION, new ContextTask(7, context, creditCardForm))
                .onSuccessTask(new r_2(creditCardForm, 29));
    }
}
