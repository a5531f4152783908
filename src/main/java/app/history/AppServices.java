package app.history;

import androidx.annotation.NonNull;

/**
 * The application's services over the user's stored data: the search history.
 */
public final class AppServices {

    private final HistoryManager historyManager = new HistoryManager();

    @NonNull
    public HistoryManager getHistoryManager() {
        return historyManager;
    }
}
