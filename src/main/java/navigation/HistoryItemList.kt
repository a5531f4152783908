package navigation

import android.content.Context
import android.content.SharedPreferences
import com.cytadex.commons.appdata.AppDataManager
import com.cytadex.commons.appdata.AppDataPartLoader

/**
 * The "NAVIGATION_STATE_STORE" part: the navigations in progress, by the ids of the navigables that
 * com.cytadex.navigation.NavigationService follows, kept in the app's preferences as the service
 * starts and stops them.
 */
class HistoryItemList(private val preferences: SharedPreferences) {

    /** The ids of the navigations in progress, as last loaded. */
    var activeNavigations: Set<String> = emptySet()
        private set

    /** Reads the stored navigations in progress. */
    fun load() {
        activeNavigations = preferences.getStringSet(KEY, null)?.toSet() ?: emptySet()
    }

    class Loader : AppDataPartLoader<HistoryItemList>() {
        override fun loadLocally(context: Context, appDataManager: AppDataManager, partId: String) =
            HistoryItemList(preferences(context))
    }

    companion object {
        private const val KEY = "active_navigations"

        private fun preferences(context: Context): SharedPreferences =
            context.getSharedPreferences("navigation_state", Context.MODE_PRIVATE)

        /** Records that the navigation with the id is in progress ([active]) or over. */
        @JvmStatic
        fun setActive(context: Context, navigationId: String, active: Boolean) {
            val preferences = preferences(context)
            val ids = preferences.getStringSet(KEY, null)?.toMutableSet() ?: mutableSetOf()
            if (active) ids.add(navigationId) else ids.remove(navigationId)
            preferences.edit().putStringSet(KEY, ids).apply()
        }
    }
}
