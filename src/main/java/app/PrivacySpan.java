/*
 * Clickable text span that, when tapped, opens the in-app web view on the privacy page, taking
 * both the page title and its address from string resources resolved through the owning activity,
 * which also starts the new screen.
 */
package app;

import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.cytadex.app.intro.getstarted.FirstTimeUseLogoActivity;
import com.cytadex.web.WebViewActivity;
import com.passportparking.mobile.transit.jta.R;

public final class PrivacySpan extends ClickableSpan {
    public final FirstTimeUseLogoActivity activity;

    public PrivacySpan(FirstTimeUseLogoActivity firstTimeUseLogoActivity) {
        super();
        this.activity = firstTimeUseLogoActivity;
    }

    @Override // android.text.style.ClickableSpan
    public final void onClick(@NonNull View view) {
        this.activity.startActivity(WebViewActivity.createIntent(this.activity, this.activity.getString(R.string.privacy_text), this.activity.getString(R.string.privacy_url)));
    }
}
