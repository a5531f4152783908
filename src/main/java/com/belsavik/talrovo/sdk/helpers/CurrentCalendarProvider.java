package com.belsavik.talrovo.sdk.helpers;

import java.util.Calendar;

/**
 * A calendar set to now, in the device's time zone.
 */
public class CurrentCalendarProvider {

    public Calendar provide() {
        return Calendar.getInstance();
    }
}
