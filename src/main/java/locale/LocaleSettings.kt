package locale

import android.content.SharedPreferences
import com.cytadex.user.LocaleInfo

/**
 * The locales the app keeps in preferences.
 */
object LocaleSettings {

    /** The locale the user's data was last set up with. */
    @JvmField
    val USER_LOCALE = LocaleKey("user_locale")

    /** A locale stored under one key as its language tag. */
    class LocaleKey(val key: String) {
        fun save(preferences: SharedPreferences, localeInfo: LocaleInfo) {
            preferences.edit().putString(key, localeInfo.locale.toLanguageTag()).apply()
        }
    }
}
