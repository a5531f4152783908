package com.cytadex.app.actions.notifications

import android.content.Context
import com.cytadex.app.home.dashboard.suggestions.UpdateEvents
import com.cytadex.app.home.dashboard.suggestions.UpdateType
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * A helper object for storing and retrieving notifications.
 *
 */
internal object TripNotificationManager {
    /**
     * Marks whether preferences were read, so disk is read at most once per process.
     */
    private val loaded = AtomicBoolean()

    private val cachedNotification = AtomicReference<TripNotification?>()

    private val storage = TripNotificationPreferencesSchema()

    /**
     * Attempts to read the notification from the shared preferences if it has not been loaded yet
     *
     * @param context The context to loads shared preferences from.
     * @return The notification.
     */
    fun getTripNotification(context: Context): TripNotification? {
        // Only the first caller to flip the flag reads storage. A concurrent caller may read the
        // cache before that read is stored and get null.
        if (loaded.compareAndSet(false, true)) {
            cachedNotification.set(
                storage.read(context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE))
            )
        }

        return cachedNotification.get()
    }

    /**
     * Updates the trip notification information in the shared preferences, or clears it if set to null.
     *
     * @param context To map the shared preferences from.
     * @param tripNotification The new trip notification information.
     */
    fun setTripNotification(context: Context, tripNotification: TripNotification?) {
        // Reading first ensures the comparison uses stored data. When the value is equal, nothing
        // is written and no refresh event is sent.
        if (getTripNotification(context) == tripNotification) {
            return
        }

        when {
            tripNotification != null -> {
                cachedNotification.set(tripNotification)
                storage.write(context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE), tripNotification)
                // Stays true once set, so getTripNotification keeps returning the cached value and
                // does not reread storage.
                loaded.set(true)
            }
            else -> {
                cachedNotification.set(null)
                storage.clear(context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE))
                loaded.set(true)
            }
        }

        // A refresh is sent only when the stored value actually changed.
        UpdateEvents.updatesLiveData.postValue(UpdateType.REFRESH)
    }

    private const val PREF_FILE = "com_cytadex_trip_notifications"
}
