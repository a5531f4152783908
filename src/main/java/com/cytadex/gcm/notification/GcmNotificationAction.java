package com.cytadex.gcm.notification;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import app.resources7.StringIds;

/**
 * The buttons a push notification may carry. The trip confirmation's three answers each close the
 * notification once handled.
 */
public enum GcmNotificationAction {
    CARBON_GOOD(0, StringIds.carbon_push_rate_good, true),
    CARBON_BAD(0, StringIds.carbon_push_rate_bad, true),
    CARBON_SKIP(0, StringIds.carbon_push_rate_didnt_go, true);

    @DrawableRes
    private final int icon;
    @StringRes
    private final int text;
    private final boolean autoDismiss;

    GcmNotificationAction(@DrawableRes int icon, @StringRes int text, boolean autoDismiss) {
        this.icon = icon;
        this.text = text;
        this.autoDismiss = autoDismiss;
    }

    /** The button's icon, 0 for none. */
    @DrawableRes
    public int getIcon() {
        return icon;
    }

    /** The button's label, 0 for none. */
    @StringRes
    public int getText() {
        return text;
    }

    public boolean isAutoDismiss() {
        return autoDismiss;
    }
}
