package com.cytadex.payment.account.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import app.analytics3.AnalyticsEvent;
import app.home.clicks.PaymentAccountManager;
import app.payment.UpdatePaymentAccountSettingsRequest;
import app.payment.UpdatePaymentAccountSettingsResult;

import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.app.CytadexAppActivity;
import com.cytadex.commons.request.Request2;
import com.cytadex.commons.request.ResponseListenerAdapter;
import com.cytadex.commons.request.ServerException;
import com.cytadex.design.view.list.ListItemView;
import com.cytadex.payment.account.model.PaymentAccount;
import com.cytadex.request.RequestOptions;
import com.passportparking.mobile.transit.jta.R;

import java.io.IOException;

/**
 * The payment account settings screen (named in its analytics keys and in the merged listeners of
 * its save click, app/actions2/ActionClickListener.kt's kind 9, and of the save's answer,
 * app/activations/CallbackAdapter.kt's kind 10): the marketing consent switch of the user's payment
 * account and a save button, which sends a changed consent to the payment server.
 */
public class PaymentAccountSettingsActivity extends CytadexAppActivity {

    public ListItemView toggleView;
    public Button saveButton;
    public ProgressBar progressBar;

    /** The update's answer: the account is fetched anew, and the save is reported done. */
    public final ResponseListenerAdapter<UpdatePaymentAccountSettingsRequest, UpdatePaymentAccountSettingsResult> updateSettingsCallback =
            new ResponseListenerAdapter<UpdatePaymentAccountSettingsRequest, UpdatePaymentAccountSettingsResult>() {
                @Override
                public void onResponse(UpdatePaymentAccountSettingsRequest request, UpdatePaymentAccountSettingsResult response) {
                    PaymentAccountManager.getInstance().invalidate();
                    endSave();
                    Toast.makeText(PaymentAccountSettingsActivity.this, R.string.settings_account_settings_saved_message, Toast.LENGTH_SHORT).show();
                }

                @Override
                public boolean onIoError(UpdatePaymentAccountSettingsRequest request, IOException e) {
                    return showError();
                }

                @Override
                public boolean onServerError(Request2 request, ServerException ex) {
                    return showError();
                }

                @Override
                public boolean onIoFailure(Request2 request, IOException ex) {
                    return showError();
                }
            };

    @Override
    protected void onReady(Bundle savedInstanceState) {
        super.onReady(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(R.string.settings_account_marketing_title);
        root.addView(title);
        toggleView = new ListItemView(this);
        toggleView.setTitle(R.string.settings_account_marketing_promotions_title);
        toggleView.setSubtitle(R.string.settings_account_marketing_promotions_message);
        toggleView.setAccessoryView(new SwitchCompat(this));
        // The merged app/listeners2/AnalyticsSwitchListener's marketing consent kind: the toggle is
        // recorded, and the tag holds the consent shown, which the save sends.
        ListItemView.OnCheckedChangeListener consentListener = (view, checked) -> {
            submitEvent(new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                    .putString(AnalyticsAttributeKey.TYPE, "marketing_consent_clicked")
                    .put(AnalyticsAttributeKey.STATE, checked)
                    .build());
            view.setTag(R.id.view_tag_param1, checked);
        };
        toggleView.setOnCheckedChangeListener(consentListener);
        root.addView(toggleView);
        progressBar = new ProgressBar(this);
        progressBar.setVisibility(View.GONE);
        root.addView(progressBar);
        saveButton = new Button(this);
        saveButton.setText(R.string.save);
        saveButton.setOnClickListener(view -> save());
        root.addView(saveButton);
        setContentViewWithWindowInsets(root);
        PaymentAccountManager.getInstance().getPaymentAccount(false).addOnSuccessListener(this, account -> {
            // The account's consent is shown, not recorded as a click.
            if (account != null && account.marketingConsent.status != null) {
                toggleView.setOnCheckedChangeListener(null);
                toggleView.setChecked(account.marketingConsent.status);
                toggleView.setOnCheckedChangeListener(consentListener);
            }
        });
    }

    /** ActionClickListener's kind 9, then CallbackAdapter's kind 10 with the account. */
    private void save() {
        submitButtonClick("save_clicked");
        Boolean consent = (Boolean) toggleView.getTag(R.id.view_tag_param1);
        progressBar.setVisibility(View.VISIBLE);
        saveButton.setText(null);
        saveButton.setClickable(false);
        toggleView.setClickable(false);
        PaymentAccountManager.getInstance().getPaymentAccount(false).addOnSuccessListener(this, result -> {
            PaymentAccount account = result;
            if (account == null) {
                showError();
                return;
            }
            // Only a consent that differs from the stored one is sent; else the save is done.
            if (consent != null && !consent.equals(account.marketingConsent.status)) {
                UpdatePaymentAccountSettingsRequest request = new UpdatePaymentAccountSettingsRequest(getRequestContext(), consent);
                RequestOptions options = new RequestOptions();
                options.forceRefresh = true;
                sendRequest(UpdatePaymentAccountSettingsRequest.class.getName() + "_" + consent, request, options, updateSettingsCallback);
                return;
            }
            endSave();
            Toast.makeText(this, R.string.settings_account_settings_saved_message, Toast.LENGTH_SHORT).show();
        }).addOnFailureListener(this, e -> showError());
    }

    /** Hides the save's progress and lets the user save again. */
    public void endSave() {
        progressBar.setVisibility(View.GONE);
        saveButton.setText(R.string.save);
        saveButton.setClickable(true);
        toggleView.setClickable(true);
    }

    private boolean showError() {
        endSave();
        Toast.makeText(this, R.string.general_error_title, Toast.LENGTH_SHORT).show();
        return true;
    }
}
