/*
 * Acts on the payload of a tapped notification. For a URL payload it tries three things in order:
 * an intent the payload resolves itself, then an in-app web view when the payload is flagged
 * external, then a chooser for viewing the URI. Event-instance payloads get no action. Every
 * launch uses the notifications center activity passed in as its context.
 */
package app.useraccount.notifications;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.cytadex.app.useraccount.notifications.UserNotificationsCenterActivity;
import com.cytadex.gcm.payload.GcmPayload;
import com.cytadex.gcm.payload.UrlPayload;
import com.cytadex.web.WebViewActivity;
import com.passportparking.mobile.transit.jta.R;

import app.util.ActivityLauncher;

/**
 * Visits {@link GcmPayload}s of clicked notifications, performing default actions for them.
 */
public final class NotificationPayloadVisitor implements GcmPayload.GcmPayloadVisitor {

    @NonNull
    public final UserNotificationsCenterActivity activity;

    public NotificationPayloadVisitor(@NonNull UserNotificationsCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object visitUrl(@NonNull UrlPayload payload) {
        Context context = this.activity;
        Intent intent = payload.resolveIntent(context);
        String url = payload.url;
        if (intent != null) {
            // With CLEAR_TOP plus SINGLE_TOP, if the target activity is already in the task, the
            // activities above it are removed and the existing instance receives the intent
            // through onNewIntent instead of being recreated.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
        } else if (payload.external) {
            context.startActivity(WebViewActivity.createIntent(context, payload.label, url));
        } else {
            Uri uri = Uri.parse(url);
            Intent browserIntent = ActivityLauncher.createUriIntent(uri);
            Intent chooserIntent = Intent.createChooser(browserIntent, context.getText(R.string.open_file_chooser));
            chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(chooserIntent);
        }

        return null;
    }

    @Override
    public void visitEventInstance() {
        // Nothing should be done
    }

    @NonNull
    @Override
    public String getTag() {
        return "GcmNotificationsCenterVisitor";
    }
}
