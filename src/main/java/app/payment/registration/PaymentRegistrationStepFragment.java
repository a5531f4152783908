package app.payment.registration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bridge.ContentUiState;
import tasks.CancellableTaskContract;

import com.cytadex.CytadexFragment;
import com.cytadex.commons.request.Request2;
import com.cytadex.commons.request.Response2;
import com.cytadex.commons.request.ResponseListener;
import com.cytadex.payment.registration.AccountConnectInfo;
import com.cytadex.payment.registration.PaymentRegistrationActivity;
import com.cytadex.payment.registration.PaymentRegistrationInfo;
import com.cytadex.request.RequestContext;
import com.cytadex.request.RequestOptions;

/**
 * One step of the payment registration screen: it reads and fills the screen's registration info,
 * sends its requests through the app's request manager, and reports its result to the screen.
 */
public abstract class PaymentRegistrationStepFragment extends CytadexFragment<PaymentRegistrationActivity> {

    public PaymentRegistrationStepFragment() {
        super(PaymentRegistrationActivity.class);
    }

    /** The step's name, under which it is recorded. */
    @NonNull
    public abstract String getStepId();

    @NonNull
    public final PaymentRegistrationInfo getRegistrationInfo() {
        return requireCytadexActivity().registrationInfo;
    }

    /** Tells the registration screen that this step is done, with the account it connected (if any). */
    public final void completeStep(@Nullable AccountConnectInfo accountConnectInfo) {
        requireCytadexActivity().onStepCompleted(this, accountConnectInfo);
    }

    public final RequestContext getRequestContext() {
        return requestManager().getRequestContext();
    }

    @NonNull
    public final RequestOptions getDefaultRequestOptions() {
        return requestManager().getDefaultRequestOptions();
    }

    @NonNull
    public final <RQ extends Request2<RQ, RS>, RS extends Response2<RQ, RS>> CancellableTaskContract sendRequest(@NonNull String requestKey, @NonNull RQ request, @NonNull RequestOptions options, @NonNull ResponseListener<RQ, RS> listener) {
        return requestManager().sendRequest(requestKey, request, options, listener);
    }

    private ContentUiState requestManager() {
        return ContentUiState.from(requireContext());
    }
}
