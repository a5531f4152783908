package ticketing;

import androidx.annotation.NonNull;
import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

/**
 * The ticketing screens' own preferences store; the SMS tickets dialog keeps its "do not show
 * again" choice there.
 */
public interface TicketingPreferencesRepository {

    @NonNull
    DataStore<Preferences> dataStore();
}
