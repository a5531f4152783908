/*
 * Shows the about screen: links to the terms of use and privacy policy, the app version, and a
 * partners entry. The terms and privacy links open in a web view, and the partners entry opens the
 * acknowledgment list. The acknowledgments come from the app data part "ACKNOWLEDGEMENTS". That id
 * is added to this activity's data part dependencies so onReady can read the part. For users who
 * are not registered, the version label also acts as a hidden entry to the account email update
 * screen.
 */
package com.cytadex.app.general.aboutandcontact;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cytadex.app.CytadexAppActivity;
import com.cytadex.payment.account.PaymentAccountUpdateEmailActivity;
import com.cytadex.web.WebViewActivity;
import com.passportparking.mobile.transit.jta.R;

import java.util.List;
import java.util.Set;

import account.UserAccountManager;
import listeners.RepeatedClickListener;

/**
 * An activity for reviewing the cytadex version, terms of service, privacy policy and acknowledgments.
 */
public class AboutAndContactActivity extends CytadexAppActivity {

    @NonNull
    public static Intent createStartIntent(@NonNull Context context) {
        return new Intent(context, AboutAndContactActivity.class);
    }

    /**
     * Passes the loaded acknowledgments on to AckActivity through its intent.
     */
    public final void onPartnersClicked(List<Acknowledgment> acks, View v) {
        startActivity(AckActivity.createStartIntent(this, acks));
    }

    public final void onTermsOfUseClicked(View v) {
        String termsUrl = getString(R.string.terms_of_use_url);
        String termsTitle = getString(R.string.terms_of_service_link);
        startActivity(WebViewActivity.createStartIntent(this, termsUrl, termsTitle));
    }

    public final void onPrivacyClicked(View v) {
        String privacyUrl = getString(R.string.privacy_url);
        String privacyTitle = getString(R.string.privacy_text);
        startActivity(WebViewActivity.createStartIntent(this, privacyUrl, privacyTitle));
    }

    public final void setupClickListeners() {
        viewById(R.id.terms_of_use).setOnClickListener(this::onTermsOfUseClicked);
        viewById(R.id.privacy).setOnClickListener(this::onPrivacyClicked);
    }

    @Override
    public void onReady(Bundle savedInstanceState) {
        super.onReady(savedInstanceState);

        // The layout must be set before setupClickListeners and the viewById calls below, since
        // those look up views within it.
        setContentView(R.layout.about_and_contact_activity);

        setupClickListeners();

        // This id matches the one added in getAppDataPartDependencies.
        List<Acknowledgment> acks = getAppDataPart("ACKNOWLEDGEMENTS");

        View partnersAndThanks = viewById(R.id.partners_and_thanks);
        partnersAndThanks.setOnClickListener(v -> onPartnersClicked(acks, v));
        // The partners entry is hidden when there are no acknowledgments.
        partnersAndThanks.setVisibility(acks.isEmpty() ? View.GONE : View.VISIBLE);

        TextView versionLabel = textViewById(R.id.cytadex_version);
        // The version text is a fixed literal and is not read from the package info.
        versionLabel.setText("5.150.1.1647");

        boolean isRegistered = UserAccountManager.getInstance().isRegistered();
        // Registered users get no listener, so taps on the label do nothing for them.
        if (!isRegistered) {
            // Repeated taps on the version label open the account email update screen
            versionLabel.setOnClickListener(new RepeatedClickListener(5) {
                @Override
                public void onRepeatedClick(@NonNull View view) {
                    AboutAndContactActivity.this.startActivity(PaymentAccountUpdateEmailActivity.createStartIntent(view.getContext()));
                }
            });
        }
    }

    @NonNull
    @Override
    public Set<String> getAppDataPartDependencies() {
        // Adds to the set returned by the base class and relies on that set being mutable.
        Set<String> ids = super.getAppDataPartDependencies();
        ids.add("ACKNOWLEDGEMENTS");
        return ids;
    }
}
