package com.cytadex.payment.account.creditcard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import app.clearance.creditcard.CreditCardClearanceProvider;

import com.cytadex.CytadexActivity;
import com.cytadex.payment.clearance.CreditCardRequest;
import com.cytadex.payment.registration.steps.cc.CreditCardInstructions;
import com.passportparking.mobile.transit.jta.R;

/**
 * The screen that adds or changes the account's credit card in a payment context, opened with
 * what its openers hand it: the payment context, the action, whether it may be skipped, and its
 * title and subtitle. It hosts the clearance provider's card screen (CreditCardClearanceProvider) and
 * answers RESULT_OK once the card is in place.
 */
public class PaymentCreditCardActivity extends CytadexActivity {

    public static final String EXTRA_PAYMENT_CONTEXT = "paymentContext";
    public static final String EXTRA_ACTION = "action";
    public static final String EXTRA_DONT_SKIP_SCREEN = "dontSkipScreen";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_SUBTITLE = "subtitle";

    @NonNull
    public static Intent createStartIntent(@NonNull Context context, String paymentContext,
            @NonNull CreditCardInstructions instructions, @NonNull CreditCardRequest.Action action,
            boolean dontSkipScreen, @StringRes int titleResId, @StringRes int subtitleResId) {
        return new Intent(context, PaymentCreditCardActivity.class)
                .putExtra(EXTRA_PAYMENT_CONTEXT, paymentContext != null ? paymentContext : instructions.paymentContext)
                .putExtra(EXTRA_ACTION, action)
                .putExtra(EXTRA_DONT_SKIP_SCREEN, dontSkipScreen)
                .putExtra(EXTRA_TITLE, titleResId)
                .putExtra(EXTRA_SUBTITLE, subtitleResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithWindowInsets(R.layout.payment_credit_card_activity);
        Intent intent = getIntent();
        setText(R.id.title, intent.getIntExtra(EXTRA_TITLE, 0));
        setText(R.id.subtitle, intent.getIntExtra(EXTRA_SUBTITLE, 0));
        // The clearance provider's card screen takes the card in the screen's payment context.
        if (savedInstanceState == null) {
            CreditCardRequest request = new CreditCardRequest(intent.getStringExtra(EXTRA_PAYMENT_CONTEXT),
                    (CreditCardRequest.Action) intent.getSerializableExtra(EXTRA_ACTION));
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.card_form, new CreditCardClearanceProvider().createFragment(request))
                    .commit();
        }
    }

    private void setText(int viewId, @StringRes int textResId) {
        if (textResId != 0) {
            ((TextView) findViewById(viewId)).setText(textResId);
        }
    }
}
