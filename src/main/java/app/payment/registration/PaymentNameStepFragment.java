/*
 * Collects the user's first and last name for payment registration and saves them to the server.
 * onCreateView binds both fields and the button, puts one shared watcher on each field and the
 * send action on the last-name field; onViewCreated then pre-fills both fields from the
 * registration info. submit validates each name on its own, logs an analytics event with the
 * outcome, stores the names and sends a user-info request. requestListener completes the step on
 * success and shows an error dialog on failure; on completion it clears pendingRequest and hides
 * progress so the user can submit again.
 */
package app.payment.registration;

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

import app.analytics3.AnalyticsEvent;
import tasks.CancellableTaskContract;
import app.payment.SetUserInfoRequest;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;
import app.ui.helpers.TextWatcherAdapter;
import app.util.Preconditions2;
import app.util.TextUtilities;
import app.bridge.ErrorMessageFactory;

import com.google.android.material.textfield.TextInputLayout;
import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.commons.request.ExceptionDelegatingListener;
import com.cytadex.commons.request.Request2;
import com.cytadex.commons.request.Response2;
import com.cytadex.payment.registration.PaymentRegistrationInfo;
import com.cytadex.request.RequestOptions;

public class PaymentNameStepFragment extends PaymentRegistrationStepFragment {
    public EditText firstNameField;
    public TextInputLayout firstNameLayout;
    public EditText lastNameField;
    public TextInputLayout lastNameLayout;
    @NonNull
    public final ExceptionDelegatingListener requestListener = new ExceptionDelegatingListener() {
        @Override
        public void onResponse(Request2 request, Response2 response) {
            // Moves the flow on, with no result payload, once the server stores the names.
            PaymentNameStepFragment.this.completeStep(null);
        }

        @Override
        public void onComplete(Request2 request, boolean z) {
            // Clearing the handle opens submit again after both success and failure.
            PaymentNameStepFragment.this.pendingRequest = null;
            PaymentNameStepFragment.this.hideProgress();
        }

        @Override
        public boolean onError(Request2 request, Exception exception) {
            PaymentNameStepFragment.this.showAlertDialog(ErrorMessageFactory.createErrorDialog(PaymentNameStepFragment.this.requireContext(), null, exception));
            return true;
        }
    };
    /**
     * Set only while a request is pending; submit returns early while it is non-null, which
     * prevents duplicate requests.
     */
    public CancellableTaskContract pendingRequest = null;
    public Button submitButton;
    @NonNull
    public final TextWatcherAdapter nameTextWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable editable) {
            // The button needs both fields non-empty, but submit requires non-blank text, so a
            // name made only of spaces enables the button and is then rejected with an inline
            // error.
            PaymentNameStepFragment.this.submitButton.setEnabled(!TextUtilities.isEmpty(PaymentNameStepFragment.this.firstNameField.getText()) && !TextUtilities.isEmpty(PaymentNameStepFragment.this.lastNameField.getText()));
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
    @NonNull
    public String getStepId() {
        return "step_name";
    }

    public void submit() {
        if (this.pendingRequest != null) {
            return;
        }
        boolean isValid = true;
        // Both fields are checked before deciding, so both errors can show at once; for example, a
        // blank first name with a valid last name marks only the first-name field.
        if (!TextUtilities.isNotBlank(this.firstNameField.getText())) {
            this.firstNameLayout.setError(getString(StringIds.invalid_name_error));
            isValid = false;
        }
        if (!TextUtilities.isNotBlank(this.lastNameField.getText())) {
            this.lastNameLayout.setError(getString(StringIds.invalid_name_error));
            isValid = false;
        }
        AnalyticsEvent.AnalyticsEventBuilder builder;
        // Only the valid path stores the names and sends a request; an invalid submit just logs a
        // failed click.
        if (isValid) {
            builder = new app.analytics3.AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK);
            builder.putString(AnalyticsAttributeKey.TYPE, "name");
            builder.putBoolean(AnalyticsAttributeKey.SUCCESS, true);
            submitEvent(builder.build());
            PaymentRegistrationInfo info = getRegistrationInfo();
            info.firstName = TextUtilities.toStringOrNull(this.firstNameField.getText());
            info.lastName = TextUtilities.toStringOrNull(this.lastNameField.getText());
            showProgress();
            // Sends the two names and leaves the email slot and the last argument null.
            SetUserInfoRequest setUserInfoRequest = new SetUserInfoRequest(getRequestContext(), info.paymentContext, info.firstName, info.lastName, null, null);
            RequestOptions options = getDefaultRequestOptions();
            options.forceRefresh = true;
            // The returned handle blocks further submits until onComplete clears it.
            this.pendingRequest = sendRequest(setUserInfoRequest.requestKey, setUserInfoRequest, options, this.requestListener);
            return;
        }
        builder = new app.analytics3.AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK);
        builder.putString(AnalyticsAttributeKey.TYPE, "name");
        builder.putBoolean(AnalyticsAttributeKey.SUCCESS, false);
        submitEvent(builder.build());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = layoutInflater.inflate(LayoutIds.payment_registration_step_name_fragment, container, false);
        ViewCompat.setAccessibilityHeading(inflate.findViewById(ViewIds.title), true);
        this.firstNameLayout = (TextInputLayout) inflate.findViewById(ViewIds.first_name);
        EditText editText = this.firstNameLayout.getEditText();
        // Fails fast when the layout lacks an inner EditText, since the watcher and submit read
        // these fields.
        Preconditions2.checkNotNull(editText, "firstName");
        this.firstNameField = editText;
        this.firstNameField.addTextChangedListener(this.nameTextWatcher);
        this.lastNameLayout = (TextInputLayout) inflate.findViewById(ViewIds.last_name);
        editText = this.lastNameLayout.getEditText();
        Preconditions2.checkNotNull(editText, "lastName");
        this.lastNameField = editText;
        this.lastNameField.addTextChangedListener(this.nameTextWatcher);
        // Only the last-name field submits on the keyboard send action.
        this.lastNameField.setOnEditorActionListener(this.editorListener);
        this.submitButton = (Button) inflate.findViewById(ViewIds.button);
        // Binding happens here, before onViewCreated, whose setText calls fire the watcher that
        // reads submitButton.
        this.submitButton.setOnClickListener(view -> submit());
        return inflate;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PaymentRegistrationInfo info = getRegistrationInfo();
        // setText fires the shared watcher, so the button state reflects the pre-filled names.
        this.firstNameField.setText(info.firstName);
        this.lastNameField.setText(info.lastName);
    }
}
