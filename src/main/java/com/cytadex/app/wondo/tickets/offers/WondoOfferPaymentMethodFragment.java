/*
 * Shows a payment-method area inside WondoOfferDetailsActivity, made of a label, a change link and
 * a progress bar. It keeps a payment customer token and carries it across recreation through the
 * saved instance state. Results from a payment-method request go through paymentListener: a
 * success stores the token, and a failure records the exception and hides the progress bar. The
 * change link logs an analytics click and opens the ride-sharing profile update screen. The label
 * and link are hidden only once the fragment is started and its required app data is ready, so
 * that check runs from both onStart and onViewReady.
 */
package com.cytadex.app.wondo.tickets.offers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.CytadexFragment;
import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.app.ridesharing.registration.RideSharingProfileUpdateActivity;
import com.cytadex.commons.request.RequestCallbackAdapter;
import com.cytadex.commons.utils.UiUtils;
import com.passportparking.mobile.transit.jta.R;

import commons.StringUtils;

import java.util.Collections;
import java.util.Set;

import payment.PaymentMethodRequest;
import payment.PaymentMethodResponse;

import app.analytics3.AnalyticsEvent;

import crash.CrashReporter;

/**
 * Fragment that displays the offer's payment method.
 */
public class WondoOfferPaymentMethodFragment extends CytadexFragment<WondoOfferDetailsActivity> {

    public TextView label;

    public TextView changeButton;

    public ProgressBar progressBar;

    public String paymentCustomerToken;

    /**
     * Receives payment-method request results: on success it stores the response's token through
     * setPaymentCustomerToken, and on failure it hands the exception to handleError.
     */
    @NonNull
    public final RequestCallbackAdapter<PaymentMethodRequest, PaymentMethodResponse> paymentListener = new RequestCallbackAdapter<PaymentMethodRequest, PaymentMethodResponse>() {
        @Override
        public void onSuccess(PaymentMethodRequest request, PaymentMethodResponse response) {
            WondoOfferPaymentMethodFragment.this.setPaymentCustomerToken(response.getPaymentCustomerToken());
        }

        @Override
        public boolean onFailure(PaymentMethodRequest request, Exception ex) {
            WondoOfferPaymentMethodFragment.this.handleError(ex);
            return true;
        }
    };

    public WondoOfferPaymentMethodFragment() {
        // Passes the host activity class to the base fragment.
        super(WondoOfferDetailsActivity.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bundle is null on first creation, so the token is restored only when the fragment is
        // recreated; the key must match the one written in onSaveInstanceState.
        if (savedInstanceState != null) {
            paymentCustomerToken = savedInstanceState.getString("paymentCustomerToken");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.wondo_offer_payment_method_fragment, container, false);

        progressBar = view.findViewById(R.id.progress_bar);
        label = view.findViewById(R.id.label);
        changeButton = view.findViewById(R.id.change_button);

        // The click listener calls onChangeClicked, which logs the click and then opens the
        // profile update screen.
        changeButton.setOnClickListener(v -> onChangeClicked());
        StringUtils.styleAsLink(changeButton);

        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the token, which may still be null, under the same key that onCreate reads back.
        outState.putString("paymentCustomerToken", paymentCustomerToken);
    }

    @NonNull
    @Override
    public Set<String> getRequiredAppDataParts() {
        // Declares that user account data must be loaded, which is what isAppDataReady in
        // hideLabelAndButton waits for.
        return Collections.singleton("USER_ACCOUNT");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs from both onStart and onViewReady because either may come last; the guard in
        // hideLabelAndButton makes earlier calls do nothing.
        hideLabelAndButton();
    }

    @Override
    public void onViewReady(@NonNull View view) {
        super.onViewReady(view);
        hideLabelAndButton();
    }

    /**
     * Set the payment customer token.
     * @param paymentCustomerToken The payment customer token.
     */
    private void setPaymentCustomerToken(@NonNull String paymentCustomerToken) {
        this.paymentCustomerToken = paymentCustomerToken;
    }

    /**
     * Hide the payment method's label and change button once the fragment is ready and its app data parts are loaded.
     */
    private void hideLabelAndButton() {
        // Returns without changing visibility until the fragment is started and app data is ready.
        if (!isStarted() || !isAppDataReady()) return;
        UiUtils.setViewsVisibility(View.GONE, label, changeButton);
    }

    /**
     * Set the visibility of the progress bar.
     * @param progress Whether to show the progress bar.
     */
    private void setProgressVisible(boolean progress) {
        progressBar.setVisibility(progress ? View.VISIBLE : View.GONE);
    }

    /**
     * Called when the change button is clicked.
     */
    public final void onChangeClicked() {
        submitEvent(new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                .withString(AnalyticsAttributeKey.TYPE, "wondo_offer_payment_method_change_clicked").build());
        startActivity(RideSharingProfileUpdateActivity.createIntent(requireContext()));
    }

    /**
     * Handle a failed payment method request.
     * @param ex The exception that triggered the error.
     */
    public final void handleError(@NonNull Exception ex) {
        // Reports the failure to the crash reporter first, then hides the progress bar so it does
        // not stay visible after the error.
        CrashReporter.get().recordException(ex);
        setProgressVisible(false);
    }
}
