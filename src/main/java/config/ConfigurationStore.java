package config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;

import com.cytadex.CytadexApplication;
import com.cytadex.app.AppLocator;
import com.cytadex.network.model.ServerId;

/**
 * The stored configuration of the user's metro, which the "CONFIGURATION" app data part holds
 * (ConfigurationPartLoader).
 */
public final class ConfigurationStore {

    /** The metro's configuration, loaded when it is not yet. */
    @NonNull
    public AppConfiguration load(@NonNull SQLiteDatabase database, @NonNull ServerId metroId) throws Exception {
        return CytadexApplication.getInstance().appDataManager.loadDataPartOrThrow("CONFIGURATION");
    }

    /** Drops the metro's configuration, so that it is loaded again when next asked for. */
    public void invalidate(@NonNull Context context, @NonNull ServerId metroId) {
        AppLocator.get(context, CytadexApplication.class).appDataManager.invalidate("CONFIGURATION");
    }
}
