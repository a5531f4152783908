package preferences

import android.content.SharedPreferences

/**
 * Typed keys of values kept in the app's shared preferences.
 */
object PackageSectionTypes {

    /**
     * A boolean value stored under [key] in the preferences it is given, [defaultValue] until set.
     */
    open class BooleanKey(val key: String, val defaultValue: Boolean) {

        fun get(preferences: SharedPreferences): Boolean = preferences.getBoolean(key, defaultValue)

        operator fun set(preferences: SharedPreferences, value: Boolean) {
            preferences.edit().putBoolean(key, value).apply()
        }

        /**
         * True iff the stored value (or the default) is true.
         */
        fun test(preferences: SharedPreferences): Boolean = get(preferences)
    }

    /**
     * A boolean key of the user's private state (e.g. Braze user recovery).
     */
    class PrivacyPreferenceKey(key: String, defaultValue: Boolean) : BooleanKey(key, defaultValue)

    /**
     * A set of strings stored under [key] in the preferences it is given, [defaultValue] until set.
     */
    class StringSetPreference(val key: String, val defaultValue: Set<String>) {

        fun get(preferences: SharedPreferences): Set<String> = preferences.getStringSet(key, defaultValue) ?: defaultValue
    }

    /**
     * An int value stored under [key] in the preferences it is given, [defaultValue] until set.
     */
    class IntPreference(val key: String, val defaultValue: Int) {

        fun get(preferences: SharedPreferences): Int = preferences.getInt(key, defaultValue)

        operator fun set(preferences: SharedPreferences, value: Int) {
            preferences.edit().putInt(key, value).apply()
        }
    }
}
