/*
 * Shows the notification list in a RecyclerView, one inflated row per entry. Each bind checks the
 * shared model's read ids to style the badge and title, and formats the timestamp against the
 * current time. It also attaches a click listener carrying this adapter, the position and the
 * notification. That listener needs the activity field, which is null until it is assigned from
 * outside.
 */
package app.useraccount.notifications;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import badges.NotificationsModel;

import com.cytadex.app.useraccount.notifications.UserNotificationsCenterActivity;
import com.cytadex.commons.utils.UiUtils;
import com.cytadex.gcm.notification.GcmNotification;
import com.passportparking.mobile.transit.jta.R;

import java.util.ArrayList;

import ui.recycler.SparseViewHolder;
import app.util.Preconditions2;
import app.util.TextUtilities;
import views.ViewInflater;

/**
 * Adapter for notifications
 */
public final class NotificationsAdapter extends RecyclerView.Adapter {
    @NonNull
    public final NotificationsModel model;
    public UserNotificationsCenterActivity activity;

    @NonNull
    public final ArrayList<GcmNotification> notifications = new ArrayList<>();

    public NotificationsAdapter(@NonNull NotificationsModel model) {
        this.activity = null;
        Preconditions2.checkNotNull(model, "unm");
        this.model = model;
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.user_notification_layout, parent, false);
        return new SparseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SparseViewHolder holder2 = (SparseViewHolder) holder;
        GcmNotification n = notifications.get(position);

        // A notification is read when its payload's gcmId is in the counter's read set. Read rows
        // get a disabled badge and the plain colorOnSurface title colour.
        boolean read = model.badgeCounter.getReadIds().contains(n.payload.gcmId);
        View statusView = holder2.findCachedView(R.id.badge);
        statusView.setEnabled(!read);

        TextView titleView = (TextView) holder2.findCachedView(R.id.title);
        titleView.setText(n.title);
        TextUtilities.setTextAppearanceFromResource(titleView, R.attr.textAppearanceBody);
        TextUtilities.setTextColorFromResource(titleView, read ? R.attr.colorOnSurface : R.attr.colorOnSurfaceEmphasisHigh);

        TextView subtitleView = (TextView) holder2.findCachedView(R.id.subtitle);
        UiUtils.applyText(subtitleView, n.text);

        TextView timeTextView = (TextView) holder2.findCachedView(R.id.time);
        Context context = holder2.itemView.getContext();
        long timestamp = n.timestamp;
        // With now sampled once, a timestamp 25 minutes old passes neither test below and gets the
        // abbreviated minute form. A timestamp exactly one hour old still counts as within the
        // hour, since the test is strictly greater.
        long now = System.currentTimeMillis();
        CharSequence timeText;
        // Relative minutes within the last hour, relative time today, weekday within the last week, else a date
        if (now < timestamp || now - timestamp > DateUtils.HOUR_IN_MILLIS) {
            // Same-day timestamps, including future ones later today, get a relative span such as
            // "2 hours ago" or "in 3 hours".
            if (DateUtils.isToday(timestamp)) {
                timeText = DateUtils.getRelativeTimeSpanString(context, timestamp);
            } else {
                // The clock is read again here. A timestamp eight days old gets an abbreviated
                // weekday, month and day, one three days old gets only the weekday, and a future
                // one on another day gets the dated form.
                long now2 = System.currentTimeMillis();
                // Within seven days the weekday is shown, else a date.
                timeText = now2 < timestamp || now2 - timestamp > DateUtils.WEEK_IN_MILLIS
                        ? DateUtils.formatDateRange(context, timestamp, timestamp, DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_NO_YEAR | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_WEEKDAY | DateUtils.FORMAT_ABBREV_MONTH)
                        : DateUtils.formatDateRange(context, timestamp, timestamp, DateUtils.FORMAT_SHOW_WEEKDAY);
            }
        } else {
            // Within the last hour, in minute resolution, in the abbreviated form.
            timeText = DateUtils.getRelativeTimeSpanString(timestamp, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE);
        }
        timeTextView.setText(timeText);

        // A fresh listener is made on every bind, capturing the position at bind time.
        holder2.itemView.setOnClickListener(new NotificationClickListener(this, position, n));
    }
}
