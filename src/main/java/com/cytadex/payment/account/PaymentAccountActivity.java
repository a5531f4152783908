package com.cytadex.payment.account;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.home.clicks.PaymentAccountManager;
import app.util.TextUtilities;

import com.cytadex.CytadexActivity;
import com.cytadex.payment.account.model.PaymentAccount;
import com.cytadex.payment.account.model.PersonalDetails;
import com.passportparking.mobile.transit.jta.R;

/**
 * The user's payment account: its holder's name and email, or the empty view when the user has no
 * account (or one with no personal details) or it cannot be fetched.
 */
public class PaymentAccountActivity extends CytadexActivity {

    @Override
    protected void onAppCreated() {
        setContentViewWithWindowInsets(R.layout.payment_account_activity);
    }

    /** At each start, so that an account that a registration opened from here connected shows on return. */
    @Override
    protected void onStartReady() {
        showProgress();
        PaymentAccountManager.getInstance().getPaymentAccount(false).addOnCompleteListener(this, task -> {
            // Progress is hidden first so it is cleared on every outcome, success or failure.
            hideProgress();
            PaymentAccount account = task.isSuccessful() ? task.getResult() : null;
            if (account == null) {
                showEmptyAccount();
                return;
            }
            PersonalDetails personalDetails = account.personalDetails;
            // An account whose first name, last name and email are all empty is shown as empty.
            if (TextUtilities.isEmpty(personalDetails.firstName) && TextUtilities.isEmpty(personalDetails.lastName) && TextUtilities.isEmpty(personalDetails.email)) {
                showEmptyAccount();
            } else {
                findViewById(R.id.empty_account_view).setVisibility(View.GONE);
                showAccount("payment_account_regular", account);
            }
        });
    }

    public void showEmptyAccount() {
        findViewById(R.id.payment_account_details).setVisibility(View.GONE);
        findViewById(R.id.empty_account_view).setVisibility(View.VISIBLE);
    }

    /**
     * Shows the account's holder; the tag names the kind of account shown.
     */
    public void showAccount(@NonNull String tag, @NonNull PaymentAccount account) {
        PersonalDetails personalDetails = account.personalDetails;
        TextView details = findViewById(R.id.payment_account_details);
        details.setTag(tag);
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{personalDetails.firstName, personalDetails.lastName}) {
            if (!TextUtilities.isEmpty(part)) {
                text.append(text.length() == 0 ? "" : " ").append(part);
            }
        }
        if (!TextUtilities.isEmpty(personalDetails.email)) {
            text.append(text.length() == 0 ? "" : "\n").append(personalDetails.email);
        }
        details.setText(text);
        details.setVisibility(View.VISIBLE);
    }
}
