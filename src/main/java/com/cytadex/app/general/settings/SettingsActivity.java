package com.cytadex.app.general.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;

import app.home.clicks.PaymentAccountManager;

import com.cytadex.CytadexActivity;
import com.cytadex.app.accessibility.AccessibilityPreferencesProxyActivity;
import com.cytadex.app.general.settings.map.MapSettingsActivity;
import com.cytadex.app.help.helpcenter.HelpCenterActivity;
import com.cytadex.design.view.list.ListItemView;
import com.cytadex.feature.settings.about.AboutAndContactActivity;
import com.cytadex.feature.settings.language.ChangeMetroLanguageActivity;
import com.cytadex.feature.settings.metro.change.ChangeMetroActivity;
import com.cytadex.payment.account.model.PaymentAccount;
import com.cytadex.payment.account.settings.PaymentAccountSettingsActivity;
import com.passportparking.mobile.transit.jta.R;

/**
 * The settings screen (named in its analytics keys and in the payment account callback,
 * app/clicks/CallbackRouter.kt's kind 5): a row for each settings screen of the app, each opening
 * it with the intent that its other openers build, and the payment account settings row, shown once
 * the user's payment account has payment info.
 */
public class SettingsActivity extends CytadexActivity implements View.OnClickListener {

    @Override
    protected void onReady(Bundle savedInstanceState) {
        super.onReady(savedInstanceState);
        LinearLayout rows = new LinearLayout(this);
        rows.setOrientation(LinearLayout.VERTICAL);
        addRow(rows, R.string.change_metro_title, ChangeMetroActivity.class);
        addRow(rows, R.string.metro_language_title, ChangeMetroLanguageActivity.class);
        addRow(rows, R.string.settings_accessibility, AccessibilityPreferencesProxyActivity.class);
        addRow(rows, R.string.map_settings_title, MapSettingsActivity.class);
        ListItemView paymentAccount = new ListItemView(this);
        paymentAccount.setId(R.id.payment_account_settings);
        paymentAccount.setTitle(R.string.settings_account_settings);
        paymentAccount.setVisibility(View.GONE);
        rows.addView(paymentAccount);
        addRow(rows, R.string.faq_help, HelpCenterActivity.class);
        addRow(rows, R.string.about_cytadex_inc, AboutAndContactActivity.class);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(rows);
        setContentViewWithWindowInsets(scroll);
        // CallbackRouter's kind 5: the row becomes visible and clickable when the account has
        // payment info (its stored payment methods); it is never hidden here.
        PaymentAccountManager.getInstance().getPaymentAccount(false).addOnSuccessListener(this, result -> {
            PaymentAccount account = result;
            if (account != null && account.paymentMethods != null) {
                View row = findViewById(R.id.payment_account_settings);
                row.setOnClickListener(this);
                row.setVisibility(View.VISIBLE);
            }
        });
    }

    private void addRow(@NonNull LinearLayout rows, int titleResId, @NonNull Class<?> screen) {
        ListItemView row = new ListItemView(this);
        row.setTitle(titleResId);
        row.setOnClickListener(view -> startActivity(new Intent(this, screen)));
        rows.addView(row);
    }

    /** The payment account settings row's click (the activity is its listener). */
    @Override
    public void onClick(View view) {
        startActivity(new Intent(this, PaymentAccountSettingsActivity.class));
    }
}
