/*
 * Holds the content of one push notification (title, text, optional icon and image URLs,
 * timestamp, payload, id and channel) and turns it into an Android Notification. buildNotification
 * resolves a theme color and downloads the optional icon and image through Glide, waiting up to 3
 * seconds for each. It adds callback actions only for confirmation payloads and picks a
 * big-picture or big-text style. The instance is Parcelable through the versioned writer and
 * reader, so it can travel inside the action intents it builds. Equality and hashing depend only
 * on the payload.
 */
package com.cytadex.gcm.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.ContextThemeWrapper;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.cytadex.CytadexNotificationChannel;
import com.cytadex.commons.utils.UiUtils;
import com.cytadex.gcm.GcmCallbackIntentService;
import com.cytadex.gcm.payload.GcmPayload;
import com.passportparking.mobile.transit.jta.R;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import app.hashing.HashUtils;
import logging.Logger2;
import app.core.AttrRes;
import app.resources7.DrawableIds;
import app.core.ViewIds;
import app.serialization.ParcelCodecReader;
import app.serialization.ParcelCodecWriter;
import util.PendingIntentUtils;
import app.util.Preconditions2;
import app.util.ThemeAttrUtils;

public final class GcmNotification implements Parcelable {
    /**
     * Used as the id for stored data older than version 1, which has no id of its own.
     */
    public static final int defaultNotificationId = ViewIds.gcm_push_notification;

    /**
     * Produces the version 5 layout, the highest version the reader accepts. A new field needs a
     * higher version here, a write appended at the end of GcmNotificationWriter.writeBody, and a
     * version-gated read in GcmNotificationReader.
     */
    public static final GcmNotificationWriter writer = new GcmNotificationWriter(5);
    public static final GcmNotificationReader reader = new GcmNotificationReader(GcmNotification.class);
    /**
     * Parcels are read back through ParcelCodecReader with reader, which mirrors writeToParcel's
     * use of writer.
     */
    public static final Creator<GcmNotification> CREATOR = new Creator<GcmNotification>() {
        @Override
        public GcmNotification createFromParcel(Parcel in) {
            return (GcmNotification) ParcelCodecReader.read(in, reader);
        }

        @Override
        public GcmNotification[] newArray(int size) {
            return new GcmNotification[size];
        }
    };

    @Nullable
    public final String title;

    @Nullable
    public final String text;

    @Nullable
    public final String iconUrl;

    @Nullable
    public final String imageUrl;

    /**
     * The only field compared by equals and hashCode. Its type also decides whether action buttons
     * are added.
     */
    @NonNull
    public final GcmPayload payload;

    /**
     * Sent back in each action's intent extras and used as the base of each action's pending
     * intent request code.
     */
    public final int notificationId;

    @NonNull
    public final CytadexNotificationChannel channel;

    public final long timestamp;

    /**
     * Only payload and channel are checked for null. The strings may be null, and timestamp is
     * stored as given.
     */
    public GcmNotification(@Nullable String title, @Nullable String text, @Nullable String iconUrl, @Nullable String imageUrl,
                    long timestamp, @NonNull GcmPayload payload, int notificationId, @NonNull CytadexNotificationChannel channel) {
        this.title = title;
        this.text = text;
        this.iconUrl = iconUrl;
        this.imageUrl = imageUrl;
        this.timestamp = timestamp;
        Preconditions2.checkNotNull(payload, "payload");
        this.payload = payload;
        this.notificationId = notificationId;
        Preconditions2.checkNotNull(channel, "channel");
        this.channel = channel;
    }

    @NonNull
    public Notification buildNotification(@NonNull Context context, @NonNull PendingIntent pendingIntent, @NonNull PendingIntent deletePendingIntent) {
        // Wrapping the context in the app style makes colorSecondary resolve from that style
        // whatever theme the caller's context carries. The icon and image loads use this wrapped
        // context as well.
        Context themedContext = new ContextThemeWrapper(context, R.style.CytadexTheme);
        int secondaryColorInt = getSecondaryColor(themedContext);

        NotificationCompat.Builder notificationBuilder = channel.build(themedContext);
        notificationBuilder.setSmallIcon(DrawableIds.ic_notification_alert);

        // Null when there is no iconUrl or when the load fails or times out. The notification is
        // then built without a large icon.
        Bitmap icon = getCustomIcon(themedContext);
        notificationBuilder.setLargeIcon(icon);

        notificationBuilder.setColor(secondaryColorInt);

        notificationBuilder.setContentTitle(title);
        notificationBuilder.setTicker(title);

        notificationBuilder.setContentText(text);

        // DEFAULT_ALL requests the default sound, vibration and lights. setOnlyAlertOnce keeps
        // them from repeating when a notification with the same id is posted again.
        notificationBuilder.setDefaults(Notification.DEFAULT_ALL);
        notificationBuilder.setOnlyAlertOnce(true);

        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setDeleteIntent(deletePendingIntent);

        // For any payload type other than the confirmation type this loop runs zero times, so no
        // action buttons appear.
        for (GcmNotificationAction action : getActions()) {
            int actionIconRes = action.getIcon();
            // An action text resource of 0 means no label, so null is passed to the action.
            String actionName = (action.getText() != 0) ? context.getString(action.getText()) : null;
            Intent intent = new Intent(context, GcmCallbackIntentService.class);
            intent.setAction("com.cytadex.gcm.notification.callback.action.notification_action_clicked");
            intent.putExtra("com.cytadex.gcm.notification.callback.extra.notification_id", notificationId);
            // The whole notification is parceled into the intent, so the callback service gets the
            // title, payload and id back together with the chosen action's name.
            intent.putExtra("com.cytadex.gcm.notification.callback.extra.gcm_notification", this);
            intent.putExtra("com.cytadex.gcm.notification.callback.extra.notification_action", action.name());
            // The notification id and action ordinal keep each action's pending intent distinct
            int requestCode = notificationId * GcmNotificationAction.values().length + action.ordinal();
            // As an example, if GcmNotificationAction had three constants, id 7 would give request
            // codes 21 to 23 and id 8 would start at 24. FLAG_UPDATE_CURRENT replaces the extras
            // of an existing matching pending intent, so a rebuilt notification's buttons carry
            // the latest parceled copy.
            PendingIntent actionPendingIntent = PendingIntent.getService(context, requestCode, intent,
                    PendingIntentUtils.flags(PendingIntent.FLAG_UPDATE_CURRENT));

            NotificationCompat.Action notificationAction = new NotificationCompat.Action(actionIconRes, actionName, actionPendingIntent);
            notificationBuilder.addAction(notificationAction);
        }

        // An image takes precedence over text. Without an image, non-null text gets the big-text
        // style; with neither, no style is set.
        Bitmap image = getImage(themedContext);
        if (image != null) {
            final NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
            bigPictureStyle.bigPicture(image);
            notificationBuilder.setStyle(bigPictureStyle);
        } else if (text != null) {
            final NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(text);
            notificationBuilder.setStyle(bigTextStyle);
        }

        return notificationBuilder.build();
    }

    /**
     * Only the "confirmation_notification" payload type gets the three CARBON actions, added in
     * the listed order.
     */
    private Collection<GcmNotificationAction> getActions() {
        if (payload.getType().equals("confirmation_notification")) {
            return Arrays.asList(GcmNotificationAction.CARBON_GOOD, GcmNotificationAction.CARBON_BAD,
                    GcmNotificationAction.CARBON_SKIP);
        } else {
            return Collections.emptyList();
        }
    }

    /**
     * Blocks the calling thread for up to 3000 ms. Any exception, including a timeout, is logged
     * and yields null, so building continues without the icon.
     */
    private Bitmap getCustomIcon(@NonNull Context context) {
        Bitmap bitmap = null;
        if (iconUrl != null) {
            try {
                // This is the square target in pixels for 40 dp. AT_MOST downsampling together
                // with FitCenter scales the icon to fit inside that square while keeping its
                // aspect ratio.
                int size = UiUtils.dpToPx(context.getResources(), 40.0f);
                bitmap = Glide.with(context).asBitmap().load(iconUrl)
                        .downsample(DownsampleStrategy.AT_MOST).transform(new FitCenter()).submit(size, size)
                        .get(3000, TimeUnit.MILLISECONDS);
            } catch (Exception e) {
                Logger2.logException("GcmNotification", e, "Failed to retrieve custom icon bitmap");
            }
        }
        return bitmap;
    }

    @ColorInt
    private int getSecondaryColor(@NonNull final Context context) {
        // Returns the resolved attribute's raw data word, which is used as a color int.
        return ThemeAttrUtils.resolveTypedValue(context, AttrRes.colorSecondary).data;
    }

    @Nullable
    private Bitmap getImage(@NonNull Context context) {
        Bitmap bitmap = null;
        if (imageUrl != null) {
            try {
                // Integer.MIN_VALUE for both dimensions is Glide's Target.SIZE_ORIGINAL, so the
                // image is decoded at full size. Like the icon, it waits up to 3000 ms and yields
                // null on any failure.
                bitmap = Glide.with(context).asBitmap().load(imageUrl).submit(Integer.MIN_VALUE, Integer.MIN_VALUE).get(3000, TimeUnit.MILLISECONDS);
            } catch (Exception e) {
                Logger2.logException("GcmNotification", e, "Failed to retrieve custom icon bitmap");
            }
        }
        return bitmap;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only the payload is compared: two notifications with the same payload are equal even if
     * their titles, ids or channels differ.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GcmNotification)) {
            return false;
        }
        GcmNotification other = (GcmNotification) o;
        return payload.equals(other.payload);
    }

    @Override
    public int hashCode() {
        // Hashes only the payload, which keeps it consistent with equals.
        return HashUtils.safeHashCode(payload);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes through writer at version 5, the same layout that CREATOR reads back.
        ParcelCodecWriter.write(dest, this, writer);
    }
}
