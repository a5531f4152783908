package app.analytics.flush;

import android.content.Context;

import androidx.annotation.NonNull;

import com.cytadex.CytadexApplication;
import com.cytadex.app.AppLocator;

import app.core.RequestHolder;

/**
 * The app's user context: the "USER_CONTEXT" app data part that the requests made for the user
 * read.
 */
public final class UserContextManager {

    private UserContextManager() {
    }

    /**
     * Makes the given account the loaded user context of the application.
     */
    public static void update(@NonNull Context context, @NonNull RequestHolder requestHolder) {
        AppLocator.get(context, CytadexApplication.class).appDataManager.loadedData.put("USER_CONTEXT", requestHolder);
    }
}
