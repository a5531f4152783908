/*
 * Creates new Date instances with the same millisecond time; nullableCopyOf passes null through,
 * while copyOf throws on null.
 */
package com.belsavik.talrovo.sdk.helpers;

import java.util.Date;

public class CopyUtils {

    public static Date copyOf(Date date) {
        return new Date(date.getTime());
    }

    public static Date nullableCopyOf(Date date) {
        return date == null ? null : copyOf(date);
    }
}
