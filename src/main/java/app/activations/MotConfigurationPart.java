/*
 * Acts as a gate in app-data loading: the Boolean part loads as true only when the already-loaded
 * configuration part has the MOT flag enabled, and otherwise loading fails. It names the
 * configuration part as a dependency because load reads that part from the app-data manager.
 */
package app.activations;

import android.content.Context;

import androidx.annotation.NonNull;

import com.cytadex.commons.appdata.AppDataManager;
import com.cytadex.commons.appdata.AppDataPartLoadFailedException;
import com.cytadex.commons.request.ServerException;
import com.cytadex.request.RequestContext;

import java.io.IOException;
import java.util.HashSet;

import converters2.AppConfigKeys;
import config.AppConfiguration;
import app.appdata.AppDataPart2;

public final class MotConfigurationPart extends AppDataPart2<Boolean> {

    @Override
    @NonNull
    public final HashSet<String> getDependencies(@NonNull Context context) {
        // Adds to the parent's dependency set instead of replacing it, so inherited dependencies
        // are kept.
        HashSet<String> dependencies = super.getDependencies(context);
        dependencies.add("CONFIGURATION");
        return dependencies;
    }

    @Override
    public final Boolean load(@NonNull AppDataManager appData, @NonNull RequestContext requestContext) throws IOException, AppDataPartLoadFailedException, ServerException {
        try {
            final AppConfiguration configuration = (AppConfiguration) appData.get("CONFIGURATION");
            final boolean isEnabled = configuration.get(AppConfigKeys.MOT_ENABLED);
            if (!isEnabled) {
                throw new AppDataPartLoadFailedException("MOT not supported in the current metro configuration.", null, null);
            }
        } catch (Exception e) {
            // Any failure is rethrown as a load failure with the same message. This includes the
            // disabled case thrown just above, which gets wrapped a second time, a part that is
            // not an AppConfiguration, and a null flag failing on unboxing.
            throw new AppDataPartLoadFailedException("MOT not supported in the current metro configuration.", null, e);
        }

        return true;
    }

}
