/*
 * Once the view is ready, copies the payment context and email from the registration info and asks
 * the server to mail a code. Then submit sends the typed code to be checked. Both requests set
 * forceRefresh. A successful check hands the response's account to completeStep, and an error from
 * either request shows an alert dialog.
 */
package verification;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;

import app.bridge.ErrorMessageFactory;
import app.payment.EmailCodeVerificationRequest;
import app.payment.EmailCodeVerificationResponseParser;
import app.payment.EmailVerificationRequest;
import app.payment.registration.PaymentRegistrationStepFragment;
import app.util.TextUtilities;

import com.google.android.material.textfield.TextInputLayout;
import com.cytadex.commons.request.ExceptionDelegatingListener;
import com.cytadex.commons.request.Request2;
import com.cytadex.commons.request.Response2;
import com.cytadex.request.RequestOptions;
import com.passportparking.mobile.transit.jta.R;

/**
 * The registration's email check: the server sends a code to the email that the email step gave
 * (EmailVerificationRequest), and the code typed here is checked (EmailCodeVerificationRequest); the
 * account that the check's answer connects completes the step.
 */
public class EmailVerificationFragment extends PaymentRegistrationStepFragment {
    /**
     * These four are set in onViewReady and are null before it; submit runs only from the button
     * wired there.
     */
    public String paymentContext;
    public String email;
    public EditText codeField;
    public Button submitButton;

    /** The code's sending: only a failure shows. */
    @NonNull
    public final ExceptionDelegatingListener requestListener = new ExceptionDelegatingListener() {
        @Override
        public boolean onError(Request2 request, Exception exception) {
            showAlertDialog(ErrorMessageFactory.createErrorDialog(requireContext(), null, exception));
            return true;
        }
    };

    @NonNull
    public final ExceptionDelegatingListener codeListener = new ExceptionDelegatingListener() {
        @Override
        public void onResponse(Request2 request, Response2 response) {
            // Assumes the response is an EmailCodeVerificationResponseParser; any other type would
            // throw ClassCastException here.
            completeStep(((EmailCodeVerificationResponseParser) response).account);
        }

        @Override
        public void onComplete(Request2 request, boolean z) {
            // Hides the progress that submit showed.
            hideProgress();
        }

        @Override
        public boolean onError(Request2 request, Exception exception) {
            showAlertDialog(ErrorMessageFactory.createErrorDialog(requireContext(), null, exception));
            return true;
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.payment_registration_step_email_verification_fragment, container, false);
    }

    @Override
    public void onViewReady(@NonNull View view) {
        super.onViewReady(view);
        paymentContext = getRegistrationInfo().paymentContext;
        email = getRegistrationInfo().email;
        codeField = ((TextInputLayout) view.findViewById(R.id.code)).getEditText();
        submitButton = view.findViewById(R.id.button);
        submitButton.setOnClickListener(v -> submit());
        EmailVerificationRequest request = new EmailVerificationRequest(getRequestContext(), paymentContext, email);
        RequestOptions options = getDefaultRequestOptions();
        // forceRefresh is set so the send is not answered from an earlier result under the same
        // cache key; making the step's view again sends the code again.
        options.forceRefresh = true;
        // The sending listener reports only errors; on success the screen just waits for the typed
        // code.
        sendRequest(request.cacheKey(), request, options, requestListener);
    }

    @Override
    @NonNull
    public String getStepId() {
        return "step_email_verification";
    }

    public void submit() {
        String code = TextUtilities.toStringOrNull(codeField.getText());
        // A missing or blank code does nothing: no progress, no request and no message.
        if (code == null || code.trim().isEmpty()) {
            return;
        }
        showProgress();
        // The code is sent trimmed, so "  4821 " goes out as "4821".
        EmailCodeVerificationRequest request = new EmailCodeVerificationRequest(getRequestContext(), paymentContext, code.trim());
        RequestOptions options = getDefaultRequestOptions();
        options.forceRefresh = true;
        sendRequest(request.cacheKey(), request, options, codeListener);
    }
}
