/*
 * Handles a tap on one notification row. It marks the notification read in the activity's badge
 * counter and has the activity's adapter rebind that row. It then submits a button-click analytics
 * event carrying the payload's push id, and finally lets the payload act through the activity's
 * visitor.
 */
package app.useraccount.notifications;

import android.view.View;

import app.analytics3.AnalyticsEvent;

import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.app.useraccount.notifications.UserNotificationsCenterActivity;
import com.cytadex.gcm.notification.GcmNotification;

/**
 * OnClickListener marking a notification as read and opening its payload.
 */
public final class NotificationClickListener implements View.OnClickListener {

    public final NotificationsAdapter adapter;
    public final int position;
    public final GcmNotification n;

    public NotificationClickListener(NotificationsAdapter adapter, int position, GcmNotification n) {
        this.adapter = adapter;
        this.position = position;
        this.n = n;
    }

    @Override
    public final void onClick(View v) {
        UserNotificationsCenterActivity activity = adapter.activity;
        // The adapter's activity starts out null, and while it is, a tap does nothing, not even
        // marking the notification read.
        if (activity == null) {
            return;
        }

        // mark as read
        activity.notificationsModel.badgeCounter.markAsRead(n);
        activity.adapter.notifyItemChanged(position);

        AnalyticsEvent.AnalyticsEventBuilder builder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK);
        builder.put(AnalyticsAttributeKey.TYPE, "notification_clicked");
        builder.put(AnalyticsAttributeKey.PUSH_ID, n.payload.gcmId);
        activity.submitEvent(builder.build());

        // The payload picks the visitor method that matches its own type.
        n.payload.accept(activity.payloadVisitor);
    }
}
