/*
 * Collects a first name, last name and e-mail in three text fields and sends them to the server as
 * a user-info update, closing the screen once the server accepts it. On each edit, a shared text
 * watcher hides the error labels and re-enables the save button only while all three fields
 * contain text. Tapping save, or the keyboard send action on the e-mail field, runs validation,
 * which shows the label of every failing field; only a fully valid form is sent. A progress
 * indicator is shown before the request and hidden when it completes, and a failure shows an error
 * dialog built from the exception.
 */
package com.cytadex.app.ridesharing.registration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cytadex.app.CytadexAppActivity;
import com.cytadex.commons.request.ExceptionDelegatingListener;
import com.cytadex.commons.request.ResponseListener;
import com.cytadex.commons.utils.UiUtils;
import com.passportparking.mobile.transit.jta.R;

import app.bridge.ErrorMessageFactory;
import app.payment.SetUserInfoRequest;
import app.payment.SetUserInfoResult;
import app.ui.helpers.TextWatcherAdapter;
import app.util.TextUtilities;
import bridge.ContentUiState;

import com.cytadex.request.RequestOptions;

import java.util.Set;

/**
 * The profile info step of the ride sharing registration flow: collects the user's first name,
 * last name and e-mail and sends them to the server.
 */
public class RideSharingProfileUpdateActivity extends CytadexAppActivity {

    public EditText firstNameInput;
    public TextView firstNameError;
    public EditText lastNameInput;
    public TextView lastNameError;
    public EditText emailInput;
    public TextView emailError;
    public Button saveButton;

    /**
     * onError shows the dialog and returns true, onComplete hides the progress indicator that
     * sendProfileUpdate showed, and onResponse closes the screen.
     */
    @NonNull
    public final ResponseListener<SetUserInfoRequest, SetUserInfoResult> updateListener =
            new ExceptionDelegatingListener<SetUserInfoRequest, SetUserInfoResult>() {
                @Override
                public boolean onError(SetUserInfoRequest request, Exception exception) {
                    showAlertDialog(ErrorMessageFactory.createErrorDialog(RideSharingProfileUpdateActivity.this, null, exception));
                    return true;
                }

                @Override
                public void onComplete(SetUserInfoRequest request, boolean cancelled) {
                    hideProgress();
                }

                @Override
                public void onResponse(SetUserInfoRequest request, SetUserInfoResult response) {
                    onUpdateSucceeded();
                }
            };

    @NonNull
    public final TextWatcherAdapter textWatcher = new TextWatcherAdapter() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            onInputChanged();
        }
    };

    @NonNull
    public final TextView.OnEditorActionListener editorActionListener = this::onEditorAction;

    @NonNull
    public static Intent createIntent(@NonNull Context context) {
        return new Intent(context, RideSharingProfileUpdateActivity.class);
    }

    @Override
    public void onReady(Bundle savedInstanceState) {
        // The content view must be set before initViews, because initViews looks up the views in
        // that layout.
        super.onReady(savedInstanceState);

        setContentView(R.layout.ride_sharing_profile_update_activity);
        initViews();
        onProfileLoaded();
    }

    @NonNull
    @Override
    public Set<String> getAppDataPartDependencies() {
        Set<String> dataParts = super.getAppDataPartDependencies();
        // Adds the user account data part to whatever dependencies the parent class declares.
        dataParts.add("USER_ACCOUNT");
        return dataParts;
    }

    private void initViews() {
        findInputViews();
        setupSaveButton();
    }

    /**
     * Empty; it runs from onReady after the views are set up.
     */
    public final void onProfileLoaded() {

    }

    public final void findInputViews() {
        firstNameInput = (EditText) viewById(R.id.first_name_input);
        firstNameError = (TextView) viewById(R.id.first_name_input_error);
        lastNameInput = (EditText) viewById(R.id.last_name_input);
        lastNameError = (TextView) viewById(R.id.last_name_input_error);
        emailInput = (EditText) viewById(R.id.email_input);
        emailError = (TextView) viewById(R.id.email_input_error);

        // Only the e-mail field gets the editor action listener, so the keyboard send action works
        // from that field alone.
        emailInput.setOnEditorActionListener(editorActionListener);
        firstNameInput.addTextChangedListener(textWatcher);
        lastNameInput.addTextChangedListener(textWatcher);
        emailInput.addTextChangedListener(textWatcher);
    }

    /**
     * Returns false even after handling send, so the action is not reported as consumed.
     */
    private boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            attemptSave();
        }

        return false;
    }

    public final void setupSaveButton() {
        saveButton = (Button) viewById(R.id.save_button);
        saveButton.setOnClickListener(this::onSaveClicked);
    }

    public final void onSaveClicked(View view) {
        attemptSave();
    }

    public final void attemptSave() {
        if (!validateInputs()) {
            return;
        }

        sendProfileUpdate();
    }

    /**
     * Every field is checked, without stopping at the first failure, so all error labels appear
     * together. For example, a blank first name plus an e-mail that fails isEmailAddress shows two
     * labels and returns false. Labels stay visible until the next edit triggers
     * refreshSaveButton.
     */
    public final boolean validateInputs() {
        boolean valid = true;

        if (!TextUtilities.isNotBlank(firstNameInput.getText())) {
            valid = false;
            firstNameError.setVisibility(View.VISIBLE);
        }

        if (!TextUtilities.isNotBlank(lastNameInput.getText())) {
            valid = false;
            lastNameError.setVisibility(View.VISIBLE);
        }

        if (!TextUtilities.isEmailAddress(emailInput.getText())) {
            valid = false;
            emailError.setVisibility(View.VISIBLE);
        }

        return valid;
    }

    private void onInputChanged() {
        refreshSaveButton();
    }

    public final void refreshSaveButton() {
        // Clearing every label on any edit removes the messages from the last validation as soon
        // as the user types.
        UiUtils.setVisibility(View.INVISIBLE, firstNameError, lastNameError, emailError);

        // This only checks that each field has text; the blank-name and e-mail format checks run
        // later, in validateInputs, at save time.
        boolean isEnabled = !TextUtilities.isEmpty(firstNameInput.getText())
                && !TextUtilities.isEmpty(lastNameInput.getText())
                && !TextUtilities.isEmpty(emailInput.getText());

        saveButton.setEnabled(isEnabled);
    }

    public final void sendProfileUpdate() {
        // Shown before the request is sent and hidden by updateListener.onComplete, which runs
        // whether the request succeeds or fails.
        showProgress(R.string.ride_sharing_registration_sending_personal_info);

        String firstName = firstNameInput.getText().toString();
        String lastName = lastNameInput.getText().toString();
        String email = emailInput.getText().toString();

        ContentUiState requests = ContentUiState.from(this);
        RequestOptions options = requests.getDefaultRequestOptions();
        // Changes the default options so this request does not use the cache.
        options.useCache = false;
        // The field text is sent exactly as typed, without trimming, and updateListener receives
        // the outcome.
        requests.sendRequest("update_user_info", new SetUserInfoRequest(requests.getRequestContext(), null, firstName, lastName, email, null), options, updateListener);
    }

    private void onUpdateSucceeded() {
        closeScreen();
    }

    public final void closeScreen() {
        finish();
    }
}
