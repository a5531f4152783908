package com.belsavik.talrovo.sdk.helpers;

import java.util.Date;

/**
 * The device's current date and time.
 */
public class CurrentDateProvider {

    public Date provide() {
        return new Date();
    }
}
