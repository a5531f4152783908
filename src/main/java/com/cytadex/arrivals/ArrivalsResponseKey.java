/*
 * Picks the arrivals response kind: now-based only when no time is given and GPS is off, otherwise
 * time-based.
 */
package com.cytadex.arrivals;

import androidx.annotation.NonNull;

import com.cytadex.util.time.Time;

public enum ArrivalsResponseKey {
    TIME_BASED_RESPONSE,
    NOW_BASED_RESPONSE;

    @NonNull
    public static ArrivalsResponseKey getKeyType(Time time, boolean useGps) {
        return time == null && !useGps ? NOW_BASED_RESPONSE : TIME_BASED_RESPONSE;
    }
}
