package com.cytadex.app.resumetrip

import android.content.Context
import android.content.SharedPreferences
import com.cytadex.CytadexNotificationChannel
import app.prefs.PackageSectionTypes

object ResumeTripPreferences {

    /**
     * The resume-trip notification shares this channel, so disabling it there also stops
     * scheduling.
     */
    val notificationChannel = CytadexNotificationChannel.RIDE_SHARING

    // Preference for each last launched(i.e. scheduled) alarm
    val lastScheduleAlarmIdKey = PackageSectionTypes.StringKey("last_schedule_notification_alarm_id", null)

    // Preference for the time of each last launched(i.e. scheduled) alarm
    val lastScheduleTimeKey = PackageSectionTypes.PackageSectionKey("last_schedule_notification_time", -1L)

    // Preference for each last published notification
    val lastPublishTimeKey = PackageSectionTypes.PackageSectionKey("last_notification_publish_time", -1L)

    /**
     * Mode 0 is MODE_PRIVATE; the worker and preference keys all read this one file.
     */
    fun Context.getPreferences(): SharedPreferences =
        this.getSharedPreferences("resume_trip_notification", Context.MODE_PRIVATE)
}
