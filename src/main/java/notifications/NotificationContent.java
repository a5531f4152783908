package notifications;

import android.net.Uri;

/**
 * What a notification that the app posts shows and how it alerts: its texts, icon, colour, badge
 * count, priority, vibration and sound. Null values are not set on the notification.
 */
public interface NotificationContent {

    int getFlags();

    int getPriority();

    long[] getVibrationPattern();

    CharSequence getTitle();

    CharSequence getSubText();

    CharSequence getContentText();

    Integer getBadgeCount();

    Integer getColor();

    Uri getSoundUri();

    int getIcon();
}
