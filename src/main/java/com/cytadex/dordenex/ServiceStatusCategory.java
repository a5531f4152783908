package com.cytadex.dordenex;

import androidx.annotation.DrawableRes;

import com.passportparking.mobile.transit.jta.R;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/**
 * How a line's service stands, as the server's service status categories name it.
 */
public enum ServiceStatusCategory {
    UNKNOWN(R.drawable.ic_alert_16),
    REGULAR(R.drawable.ic_alert_16),
    MODIFIED(R.drawable.ic_alert_16_problem),
    INFO(R.drawable.ic_alert_future_16_info),
    CRITICAL(R.drawable.ic_alert_circ_16_critical);

    /**
     * The categories worth marking on a line: its service is changed or disrupted.
     */
    public static final Set<ServiceStatusCategory> IMPORTANT_LEVEL = Collections.unmodifiableSet(EnumSet.of(MODIFIED, CRITICAL));

    @DrawableRes
    private final int smallIconResId;

    ServiceStatusCategory(@DrawableRes int smallIconResId) {
        this.smallIconResId = smallIconResId;
    }

    @DrawableRes
    public int getSmallIconResId() {
        return smallIconResId;
    }
}
