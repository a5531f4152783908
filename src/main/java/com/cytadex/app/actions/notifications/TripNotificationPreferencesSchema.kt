/*
 * Stores a single trip notification in shared preferences as four child keys under one parent key,
 * and maps it to and from a TripNotification. The stored fromTime key holds the notification's
 * activation time.
 */
package com.cytadex.app.actions.notifications

import android.content.SharedPreferences
import com.cytadex.network.model.ServerId
import app.prefs.ObjectPreference
import app.prefs.Preference

/**
 * A schema class that defines the keys used to store trip notification preferences.
 *
 */
class TripNotificationPreferencesSchema : ObjectPreference<TripNotification>("trip_notification", null) {
    val stopId = ServerId.ServerIdPreference(ObjectPreference.childKey(key, "stopId"), null)
    val lineId = ServerId.ServerIdPreference(ObjectPreference.childKey(key, "lineId"), null)
    val fromTime = Preference.LongPreference(ObjectPreference.childKey(key, "fromTime"), -1L)
    val expirationTime = Preference.LongPreference(ObjectPreference.childKey(key, "expirationTime"), -1L)

    override fun readFromPreferences(prefs: SharedPreferences): TripNotification {
        // Both ids are asserted non-null, so reading when either id key is missing throws.
        return TripNotification(
            stopId = stopId.read(prefs)!!,
            lineId = lineId.read(prefs)!!,
            activationTime = fromTime.read(prefs),
            expirationTime = expirationTime.read(prefs)
        )
    }

    /**
     * Only fills the given editor; committing or applying it is left to the caller.
     */
    override fun writeToPreferences(editor: SharedPreferences.Editor, value: TripNotification) {
        editor.putInt(stopId.key, value.stopId.id)
        editor.putInt(lineId.key, value.lineId.id)
        editor.putLong(fromTime.key, value.activationTime)
        editor.putLong(expirationTime.key, value.expirationTime)
    }

    /**
     * Clears all four child keys: the stop id through its preference object, and the other three
     * directly by key.
     */
    override fun removeFromPreferences(editor: SharedPreferences.Editor) {
        stopId.remove(editor)
        editor.remove(lineId.key)
        editor.remove(fromTime.key)
        editor.remove(expirationTime.key)
    }
}
