/*
 * Supplies the ticketing preferences DataStore, built once for each repository and kept in a file
 * under the app's files directory.
 */
package ticketing

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import java.io.File

/** The ticketing preferences, in the "ticketing_preferences" Preferences DataStore under the app's files. */
class DefaultTicketingPreferencesRepository(context: Context) : TicketingPreferencesRepository {

    /**
     * SupervisorJob keeps one failed job from cancelling the store's scope, and Dispatchers.IO
     * keeps its file work off the main thread.
     */
    private val dataStore = PreferenceDataStoreFactory.create(scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)) {
        File(context.applicationContext.filesDir, "datastore/ticketing_preferences.preferences_pb")
    }

    override fun dataStore(): DataStore<Preferences> = dataStore
}
