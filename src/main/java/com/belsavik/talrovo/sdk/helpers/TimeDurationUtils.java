/*
 * Splits a millisecond duration into whole days and the leftover hours, minutes and seconds,
 * truncating each part.
 */
package com.belsavik.talrovo.sdk.helpers;

public class TimeDurationUtils {

    public int getDaysFromMilliseconds(long milliseconds) {
        return (int) (milliseconds / 86400000L);
    }

    /**
     * For example, 90,061,000 ms is 25 whole hours, and 25 % 24 gives 1 hour beside 1 day, 1
     * minute and 1 second.
     */
    public int getHoursFromMillisecondsThatAreNotADay(long milliseconds) {
        return (int) ((milliseconds / 3600000L) % 24);
    }

    public int getMinutesFromMillisecondsThatAreNotAnHour(long milliseconds) {
        return (int) ((milliseconds / 60000L) % 60);
    }

    public int getSecondsFromMillisecondsThatAreNotAMinute(long milliseconds) {
        return (int) ((milliseconds / 1000L) % 60);
    }
}
