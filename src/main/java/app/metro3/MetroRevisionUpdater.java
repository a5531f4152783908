package app.metro3;

import androidx.annotation.Nullable;

import com.cytadex.CytadexApplication;
import com.cytadex.network.model.ServerId;

/**
 * Updates the metro's data to a newer revision: the metro context part (MetroContextLoader) is
 * dropped, so that its next load asks the server for the metro's data again.
 */
public final class MetroRevisionUpdater {

    private MetroRevisionUpdater() {
    }

    /**
     * Asks for the metro's data again; trigger names who asks, a null metro is the user's, a
     * negative revision the latest.
     */
    public static void requestUpdate(String trigger, @Nullable ServerId metroId, long revision) {
        CytadexApplication.getInstance().appDataManager.invalidate("METRO_CONTEXT");
    }
}
