/*
 * Shared constants: durations counted in minutes, and preference key names used across the SDK.
 */
package com.dorrono.ecsdk.utils;

public class ECSDKConstants {

    /**
     * Minutes: 1440 = 24 × 60 for a day, 7 × 1440 = 10080 for a week, 20160 for two weeks, and a
     * month taken as 30 days, 30 × 1440 = 43200.
     */
    public final static int ONE_DAY = 1440;
    public final static int ONE_MONTH = 43200;
    public final static int ONE_WEEK = 10080;
    public final static int TWO_WEEKS = 20160;

    public final static String PREF_AUTO_REMOVE_MESSAGES = "auto_remove_messages";
    public final static String PREF_AUTO_REMOVE_MY_MESSAGES = "auto_remove_my_messages";
    public final static String PREF_REMOVE_MESSAGES_AFTER = "remove_messages_after";
    public final static String PREF_SHOWN_AUTO_DELETE_PROMPT = "shown_auto_delete_prompt";

    /**
     * Default age for auto-removal, two weeks or 20160 minutes, boxed as an Integer.
     */
    public final static Integer DEFAULT_REMOVE_AFTER_DATE = TWO_WEEKS;

    /**
     * These are key names only; when passed to ECPreferenceManager, they are stored with its
     * resource prefix added.
     */
    public final static String PREFS_DEV_API_URL       = "DEV_API_URL";
    public final static String PREFS_DEV_POI_URL       = "DEV_POI_URL";
    public final static String PREFS_DEV_TASK_URL      = "DEV_TASK_URL";
    public final static String PREFS_IS_DEBUG          = "IS_DEBUG";
    public final static String PREFS_LAST_ACTIVITY     = "lastActivity";
    public final static String PREFS_SOUND_KEY         = "SOUND_PREF_STRING";
    public final static String PREFS_TOPICS_AUTO_SUBSCRIBED = "topic_auto_subscribed";
    public final static String PREFS_TOPICS_COUNT           = "topic_count";
    public final static String PREFS_USE_DEV_API       = "USE_DEV_API";
    public final static String PREFS_USE_DEV_POI       = "USE_DEV_POI";
    public final static String PREFS_USE_DEV_TASK       = "USE_DEV_TASK";
    public final static String PREF_SOUND  = "SOUND_PREF";
}
