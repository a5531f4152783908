/*
 * Declares a data part tied to the CONFIGURATION entry: getDependencies extends the inherited key
 * set with that key, and load reads that entry from the AppDataManager and then reports success as
 * Boolean.TRUE.
 */
package app.config3;

import android.content.Context;

import androidx.annotation.NonNull;

import com.cytadex.commons.appdata.AppDataManager;
import com.cytadex.commons.appdata.AppDataPartLoadFailedException;
import com.cytadex.commons.request.ServerException;
import com.cytadex.request.RequestContext;

import java.io.IOException;
import java.util.HashSet;

import app.appdata.AppDataPart2;
import config.AppConfiguration;

public final class ConfigurationPart extends AppDataPart2<Boolean> {
    @NonNull
    @Override
    public final HashSet getDependencies(@NonNull Context context) {
        HashSet requiredKeys = super.getDependencies(context);
        // Adds to the set returned by the superclass rather than a fresh one, so inherited keys
        // are kept, and since it is a HashSet a key already present is not duplicated.
        requiredKeys.add("CONFIGURATION");
        return requiredKeys;
    }

    @Override
    public final Object load(@NonNull AppDataManager appDataManager, @NonNull RequestContext requestContext) throws IOException, AppDataPartLoadFailedException, ServerException {
        AppConfiguration appConfiguration = (AppConfiguration) appDataManager.get("CONFIGURATION");
        return Boolean.TRUE;
    }
}
