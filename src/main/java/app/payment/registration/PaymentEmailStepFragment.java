/*
 * Collects and validates the user's email for payment registration, then saves it to the server.
 * onViewReady wires a text watcher, the keyboard send action and the button to submit, and
 * pre-fills the field from the registration info. submit checks the format, logs an analytics
 * event, copies the email into the registration info and sends a user-info request.
 * requestListener completes the step on success and shows an error dialog on failure; on
 * completion it clears pendingRequest and hides progress, which opens submit again.
 */
package app.payment.registration;

import app.analytics3.AnalyticsEvent;
import tasks.CancellableTaskContract;
import app.core.MetroContext;
import app.metro3.MetroAreaInfo;
import app.payment.SetUserInfoRequest;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;
import app.ui.helpers.TextWatcherAdapter;
import app.util.Preconditions2;
import app.util.TextUtilities;
import app.bridge.ErrorMessageFactory;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.commons.request.ExceptionDelegatingListener;
import com.cytadex.commons.request.Request2;
import com.cytadex.commons.request.Response2;
import com.cytadex.commons.utils.UiUtils;
import com.cytadex.network.model.ServerId;
import com.cytadex.payment.registration.PaymentRegistrationInfo;
import com.cytadex.request.RequestOptions;

import java.util.Collections;
import java.util.Set;

public class PaymentEmailStepFragment extends PaymentRegistrationStepFragment {
    public EditText emailField;
    public TextInputLayout emailLayout;
    @NonNull
    public final ExceptionDelegatingListener requestListener = new ExceptionDelegatingListener() {
        @Override
        public void onResponse(Request2 request, Response2 response) {
            // Advances the registration flow, with no result payload, once the server accepts the
            // email.
            PaymentEmailStepFragment.this.completeStep(null);
        }

        @Override
        public void onComplete(Request2 request, boolean z) {
            // Clearing the handle here is what lets submit run again, after either a success or a
            // failure.
            PaymentEmailStepFragment.this.pendingRequest = null;
            PaymentEmailStepFragment.this.hideProgress();
        }

        @Override
        public boolean onError(Request2 request, Exception exception) {
            PaymentEmailStepFragment.this.showAlertDialog(ErrorMessageFactory.createErrorDialog(PaymentEmailStepFragment.this.requireContext(), null, exception));
            // Reports the error as handled after showing the dialog built from the exception.
            return true;
        }
    };
    /**
     * Non-null only while a request is in flight; submit returns at once while it is set, so
     * repeated taps or send actions don't send duplicate requests.
     */
    public CancellableTaskContract pendingRequest = null;
    public Button submitButton;
    @NonNull
    public final TextWatcherAdapter emailTextWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable editable) {
            // Any edit drops the invalid-email message left by a failed submit. The button is
            // enabled for any non-empty text, even text that isn't a valid address, since the
            // format check happens only in submit.
            PaymentEmailStepFragment.this.emailLayout.setError(null);
            PaymentEmailStepFragment.this.submitButton.setEnabled(!TextUtilities.isEmpty(PaymentEmailStepFragment.this.emailField.getText()));
        }
    };
    @NonNull
    public final TextView.OnEditorActionListener editorListener = (textView, actionId, keyEvent) -> {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            submit();
        }
        return false;
    };

    @Override
    public void onViewReady(@NonNull View view) {
        super.onViewReady(view);
        ViewCompat.setAccessibilityHeading(view.findViewById(ViewIds.title), true);
        MetroContext metroContext = getAppDataPart("METRO_CONTEXT");
        TextView subtitleView = (TextView) view.findViewById(ViewIds.subtitle);
        MetroAreaInfo metroInfo = metroContext.metroInfo;
        ServerId serverId;
        Integer metroId;
        // Falls back to a null id when either the metro info or its server id is missing, and a
        // null id selects the default subtitle.
        if (metroInfo != null && (serverId = metroInfo.metroId) != null) {
            metroId = serverId.id;
        } else {
            metroId = null;
        }
        // Metro 61 gets its own subtitle text
        UiUtils.setText(subtitleView, metroId == null || metroId.intValue() != 61 ? StringIds.payment_registration_enter_email_subtitle : StringIds.payment_registration_enter_email_subtitle_it);
        this.emailLayout = (TextInputLayout) view.findViewById(ViewIds.email);
        EditText editText = this.emailLayout.getEditText();
        // Fails fast if the layout has no inner EditText, since every later step uses emailField.
        Preconditions2.checkNotNull(editText, "email");
        this.emailField = editText;
        editText = this.emailField;
        editText.addTextChangedListener(this.emailTextWatcher);
        this.emailField.setOnEditorActionListener(this.editorListener);
        // The button must be assigned before the setText below, because setText fires the watcher,
        // which reads submitButton and emailLayout.
        this.submitButton = (Button) view.findViewById(ViewIds.button);
        this.submitButton.setOnClickListener(v -> submit());
        // Pre-fills the email saved in the registration info; the watcher then sets the button
        // state from the pre-filled text.
        this.emailField.setText(getRegistrationInfo().email);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        return layoutInflater.inflate(LayoutIds.payment_registration_step_email_fragment, container, false);
    }

    @Override
    @NonNull
    public Set<String> getRequiredAppDataParts() {
        // The METRO_CONTEXT part is read in onViewReady to choose the subtitle.
        return Collections.singleton("METRO_CONTEXT");
    }

    @Override
    @NonNull
    public String getStepId() {
        return "step_email";
    }

    public void submit() {
        if (this.pendingRequest != null) {
            return;
        }
        AnalyticsEvent.AnalyticsEventBuilder builder;
        // An invalid address shows an inline error, logs a failed click and stops before any
        // request is built.
        if (TextUtilities.isEmailAddress(this.emailField.getText())) {
            builder = new app.analytics3.AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK);
            builder.putString(AnalyticsAttributeKey.TYPE, "email");
            builder.putBoolean(AnalyticsAttributeKey.SUCCESS, true);
            submitEvent(builder.build());
        } else {
            this.emailLayout.setError(getString(StringIds.invalid_email_error));
            builder = new app.analytics3.AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK);
            builder.putString(AnalyticsAttributeKey.TYPE, "email");
            builder.putBoolean(AnalyticsAttributeKey.SUCCESS, false);
            submitEvent(builder.build());
            return;
        }
        PaymentRegistrationInfo info = getRegistrationInfo();
        // Stores the entered text in the registration info, the same source onViewReady pre-fills
        // from.
        info.email = TextUtilities.toStringOrNull(this.emailField.getText());
        showProgress();
        // Only the email slot is filled; the two name slots and the last argument are passed as
        // null.
        SetUserInfoRequest setUserInfoRequest = new SetUserInfoRequest(getRequestContext(), info.paymentContext, null, null, info.email, null);
        RequestOptions options = getDefaultRequestOptions();
        options.forceRefresh = true;
        // The returned handle marks the request as in flight until onComplete clears it.
        this.pendingRequest = sendRequest(setUserInfoRequest.requestKey, setUserInfoRequest, options, this.requestListener);
    }
}
