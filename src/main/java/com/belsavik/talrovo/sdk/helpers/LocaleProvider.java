/*
 * Reads the JVM default locale on each call, so later changes show.
 */
package com.belsavik.talrovo.sdk.helpers;

import java.util.Locale;

/**
 * The device's locale.
 */
public class LocaleProvider {

    public Locale provide() {
        return Locale.getDefault();
    }
}
