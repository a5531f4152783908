package notificationcenter;

/**
 * What the notification center shows of a navigation leg: its icons, title and subtitle, a time
 * line with its icon and colour, and the battery hint shown while navigation is not accurate.
 * Null texts and colours, and 0 icons, are not shown.
 */
public interface NotificationCenterContent {

    Integer getTitleColor();

    Integer getTimeColor();

    int getTimeIcon();

    CharSequence getTimeText();

    int getLegIcon();

    int getBatteryIcon();

    CharSequence getTitle();

    CharSequence getSubtitle();

    int getIcon();

    CharSequence getBatteryText();
}
