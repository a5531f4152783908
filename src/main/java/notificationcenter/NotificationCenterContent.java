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

    /**
     * How the navigation panel joins the subtitle and the time text: 4 with a plain space, other
     * types with the dot delimiter; as the navigation notification's divider visibility, null
     * shows the divider only beside a time text.
     */
    default Integer getSeparatorType() {
        return null;
    }
}
