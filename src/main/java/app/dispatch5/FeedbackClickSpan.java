/*
 * Text span that, when tapped on the invoices screen, records a send-feedback click event and then
 * opens the app's feedback screen through its custom URI, doing nothing further when no activity
 * handles that URI.
 */
package app.dispatch5;

import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import app.analytics3.AnalyticsEvent;
import app.util.ActivityLauncher;

import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.payment.invoices.AccountInvoicesActivity;

public final class FeedbackClickSpan extends ClickableSpan {

    public final AccountInvoicesActivity activity;

    public FeedbackClickSpan(AccountInvoicesActivity accountInvoicesActivity) {
        this.activity = accountInvoicesActivity;
    }

    @Override
    public final void onClick(@NonNull View view) {
        AnalyticsEvent.AnalyticsEventBuilder eventBuilder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK);
        eventBuilder.put(AnalyticsAttributeKey.TYPE, "send_feedback_clicked");
        AnalyticsEvent event = eventBuilder.build();
        AccountInvoicesActivity accountInvoicesActivity = this.activity;
        // The event is submitted before navigation, so it is recorded even when the intent cannot
        // be resolved.
        accountInvoicesActivity.submitEvent(event);
        Intent intent = ActivityLauncher.createUriIntent(Uri.parse("cytadex://feedback"));
        // Limiting the intent to this app's package keeps other apps from handling the link, and
        // the resolve check avoids ActivityNotFoundException when nothing matches.
        intent.setPackage(accountInvoicesActivity.getPackageName());
        if (intent.resolveActivity(accountInvoicesActivity.getPackageManager()) != null) {
            accountInvoicesActivity.startActivity(intent);
        }
    }
}
