/*
 * Snackbar condition pointing to the whats_new_link_android page. Its id and key are the same
 * string, and shouldDisplay returns a constant false. configureSnackbar sets the message and sends
 * the action through the given ClickDispatcher. showWhatsNew records the current version and then
 * opens the page in WebViewActivity.
 */
package ui.alerts;

import androidx.annotation.NonNull;

import app.dispatch.ClickDispatcher;
import app.version.AppVersionHelper;
import snackbars.BaseSnackbarController;

import com.google.android.material.snackbar.Snackbar;
import com.cytadex.CytadexActivity;
import com.cytadex.web.WebViewActivity;
import com.passportparking.mobile.transit.jta.R;

public final class WhatsNewAlertCondition extends BaseSnackbarController {
    @Override
    @NonNull
    public final String getConditionId() {
        return "whats_new_alert_condition";
    }

    @Override
    @NonNull
    public final String getConditionKey() {
        return "whats_new_alert_condition";
    }

    @Override
    public final boolean shouldDisplay() {
        return false;
    }

    @Override
    public final void configureSnackbar(@NonNull Snackbar snackbar, @NonNull ClickDispatcher clickDispatcher) {
        snackbar.k = -2;
        snackbar.m(R.string.new_version_available_message_android);
        snackbar.setAction(R.string.action_more, clickDispatcher);
    }

    @Override
    public final void showWhatsNew() {
        super.showWhatsNew();
        // Writes appVersion under dismissedVersionKey in private (mode 0) preferences before
        // isUpdateDismissed is called, so that check runs after this write; its result chooses the
        // title new_version_available or new_in_this_version.
        AppVersionHelper.dismissedVersionKey.write(context.getSharedPreferences("com.cytadex.general.ApplicationVersionPrefs", 0), AppVersionHelper.appVersion);
        String url = context.getString(R.string.whats_new_link_android);
        CharSequence message = context.getText(AppVersionHelper.isUpdateDismissed(context) ? R.string.new_version_available : R.string.new_in_this_version);
        context.startActivity(WebViewActivity.createIntent(context, message, url));
    }

    public WhatsNewAlertCondition(CytadexActivity activity) {
        super(activity);
    }
}
