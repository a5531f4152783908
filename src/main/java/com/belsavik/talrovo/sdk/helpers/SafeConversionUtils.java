package com.belsavik.talrovo.sdk.helpers;

import java.util.Date;

public final class SafeConversionUtils {

    /**
     * A null timestamp gives null instead of failing when the Long is unboxed.
     */
    public Date getSafeDateFromTimestamp(Long nullableTimestamp) {
        if (nullableTimestamp != null) {
            // Only try converting the timestamp if it exists
            return new Date(nullableTimestamp);
        } else {
            return null;
        }
    }
}
