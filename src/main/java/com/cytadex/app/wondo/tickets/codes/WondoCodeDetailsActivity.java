/*
 * Shows the details of one code passed in through an intent extra: title, code text, copy hint,
 * description, availability and a terms link. createIntent stores the code under "wondoCode".
 * onReady sets the layout, reads the code back into the public field and then binds each view from
 * it, so every bind method depends on that field having been filled first. The copy button puts
 * the code on the clipboard and shows a confirmation dialog, and the terms link opens a web view.
 * Both actions send a button-click analytics event.
 */
package com.cytadex.app.wondo.tickets.codes;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.app.CytadexAppActivity;
import com.cytadex.app.wondo.tickets.model.WondoCode;
import com.cytadex.commons.utils.UiUtils;
import com.cytadex.commons.view.FormatTextView;
import com.cytadex.web.WebViewActivity;
import com.passportparking.mobile.transit.jta.R;

import app.analytics3.AnalyticsEvent.AnalyticsEventBuilder;
import app.util.TextUtilities;
import util.Preconditions;

public class WondoCodeDetailsActivity extends CytadexAppActivity {

    @NonNull
    public static Intent createIntent(@NonNull Context context, @NonNull WondoCode wondoCode) {
        Intent intent = new Intent(context, WondoCodeDetailsActivity.class);
        // The code is checked for null while the intent is built, and this key must match the one
        // read in readWondoCodeExtra.
        intent.putExtra("wondoCode", Preconditions.checkNotNull(wondoCode,"wondoCode"));
        return intent;
    }

    /**
     * Filled by readWondoCodeExtra during onReady; the bind and click methods read it without
     * their own null checks.
     */
    public WondoCode wondoCode;

    private void bindViews() {
        bindTitle();
        bindCode();
        bindCopyDescription();
        bindDescription();
        bindAvailabilityDescription();
        bindTermsLink();
    }

    private void readWondoCodeExtra() {
        Intent intent = getIntent();
        // With no intent the field is left as it was and nothing is read.
        if (intent == null) {
            return;
        }
        wondoCode = intent.getParcelableExtra("wondoCode");
    }

    public final void bindAvailabilityDescription() {
        TextView availabilityDescription = findViewById(R.id.availability_description);
        availabilityDescription.setText(wondoCode.details.availabilityDescription);
    }

    public final void bindTitle() {
        TextView title = findViewById(com.appsflyer.R.id.title);
        title.setText(wondoCode.details.title);
    }

    public final void bindCode() {
        TextView code = findViewById(R.id.code);
        code.setText(wondoCode.code);
    }

    @Override
    public void onReady(Bundle savedInstanceBundle) {
        super.onReady(savedInstanceBundle);
        setContentView(R.layout.wondo_code_details_activity);
        // Reading comes before bindViews because each bind method dereferences wondoCode.
        readWondoCodeExtra();
        bindViews();
    }

    public final void bindCopyDescription() {
        FormatTextView description = findViewById(R.id.copy_description);
        // The copy hint's text is a format whose arguments come from the code's details rather
        // than a fixed string.
        description.setArguments(wondoCode.details.copyDescriptionArguments);

        View copyButton = viewById(R.id.copy_to_clipboard);
        copyButton.setOnClickListener(this::onCopyClicked);

        // For an expired code both the hint and the copy button are hidden, so copying is only
        // offered while the code has not expired.
        UiUtils.setViewsVisibility(wondoCode.expired ? View.GONE : View.VISIBLE, description, copyButton);
    }

    public final void bindDescription() {
        TextView description = findViewById(R.id.description);
        description.setText(wondoCode.details.description);
    }

    public final void bindTermsLink() {
        TextView termsAndConditions = (TextView) viewById(R.id.terms_and_conditions);
        // The link text is fetched on its own so it can be inserted into the full sentence as a
        // format argument and also passed to setUnderlinedClickableText, which is given that same
        // text to mark inside the sentence.
        String termsLink = getString(R.string.wondo_code_details_terms_and_conditions_link);
        termsAndConditions.setText(getString(R.string.wondo_code_details_terms_and_conditions, termsLink));
        TextUtilities.setUnderlinedClickableText(termsAndConditions, termsLink, true, this::onTermsClicked);
    }

    /**
     * The View parameter is unused; it is there so the method fits View.OnClickListener as a
     * method reference.
     */
    public final void onCopyClicked(View copyButton) {
        copyCodeToClipboard();
    }

    public final void onTermsClicked() {
        AnalyticsEventBuilder builder = new AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK);
        builder.setString(AnalyticsAttributeKey.TYPE, "wondo_code_terms_clicked");
        submitEvent(builder.build());

        String title = getString(R.string.wondo_code_details_terms_and_conditions_title);
        // termsUrl is turned into a string because the web view intent takes the address as text.
        Intent intent = WebViewActivity.createIntent(this, title, wondoCode.details.termsUrl.toString());
        startActivity(intent);
    }

    public final void copyCodeToClipboard() {
        AnalyticsEventBuilder builder = new AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK);
        builder.setString(AnalyticsAttributeKey.TYPE, "wondo_code_copy_to_clipboard_clicked");
        submitEvent(builder.build());

        // "wondo_code" is the clip's label; the clipboard content is the code text itself.
        ClipData clipData = ClipData.newPlainText("wondo_code", wondoCode.code);

        ClipboardManager clipboard = (ClipboardManager) getApplicationContext().getSystemService(CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(clipData);

        // The dialog confirms the copy, since copying gives no other visible feedback on this
        // screen.
        showAlertDialog(R.string.wondo_code_details_clipboard_dialog_title, R.string.wondo_code_details_clipboard_dialog_message);
    }
}
