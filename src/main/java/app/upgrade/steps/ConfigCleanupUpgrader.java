/*
 * Runs one of five one-off data cleanups, picked by the step index given at construction, using
 * the request's Android context. toString and upgrade switch on the same index, so indexes 0 to 3
 * each pick one case and every other value falls to the default case in both. Some steps remove
 * files or preference stores, one refreshes the stored user context, and one resets the taxi
 * configuration only for one particular app version.
 */
package app.upgrade.steps;

import android.content.Context;

import app.core.RequestHolder;
import app.io.FileUtils;
import logging.Logger2;
import app.push.TaxiConfigManager;
import app.user.User;
import app.util.CompatUtils;
import app.analytics.flush.UserContextManager;

import com.cytadex.appdata.UserContextLoader;
import com.cytadex.domain.user.GetUserSyncUseCase;
import com.cytadex.request.RequestContext;
import com.cytadex.upgrade.UpgradeStep;

import java.io.File;

import userupload.UserAccount2;

/**
 * Clears obsolete user context, geofence, taxi and notification data; the step index selects
 * which upgrade runs.
 */
public final class ConfigCleanupUpgrader implements UpgradeStep {

    /**
     * Fixed at construction; it selects the branch in both toString and upgrade.
     */
    public final int step;

    public ConfigCleanupUpgrader(int i) {
        this.step = i;
    }

    @Override
    public final String toString() {
        // For steps 2 and default, the returned label matches the tag this step logs under in
        // upgrade; for example, step 2 gives Upgrader417To418.
        switch (this.step) {
            case 0:
                return "Upgrader290To291";
            case 1:
                return "Upgrader372To373";
            case 2:
                return "Upgrader417To418";
            case 3:
                return "Upgrader477To478";
            default:
                return "Upgrader574to575";
        }
    }

    @Override
    public final void upgrade(RequestContext requestContext) {
        switch (this.step) {
            case 0:
                Context context = requestContext.context;
                // The account may be absent, and then the user context is left as it is, while the
                // file deletions below still run.
                UserAccount2 userAccount = UserContextLoader.loadUserAccount(context);
                if (userAccount != null) {
                    UserContextManager.update(context, new RequestHolder(userAccount));
                }
                // Context.deleteFile returns false instead of throwing when a file does not exist,
                // so running this step again does not fail.
                context.deleteFile("location_triggers_state.dat");
                context.deleteFile("dc_geofence_objects");
                context.deleteFile("geofence_entry_location_file");
                context.deleteFile("dynamic_geofence_file");
                return;
            case 1:
                Context context3 = requestContext.context;
                // Stays null unless a user context exists and the synced user converts to an
                // account; if either is missing, the reset below is skipped.
                RequestHolder requestHolder = null;
                if (UserContextLoader.hasUserContext(context3)) {
                    User user = GetUserSyncUseCase.invoke(context3);
                    UserAccount2 currentAccount = user != null ? UserContextLoader.toUserAccount(user) : null;
                    if (currentAccount != null) {
                        requestHolder = new RequestHolder(currentAccount);
                    }
                }
                // Only a holder whose request carries exactly this version string has its taxi
                // config saved as null. The constant comes first, so a null appVersion just fails
                // the match.
                if (requestHolder != null && "5.24.0.373".equals(requestHolder.request.appVersion)) {
                    TaxiConfigManager.save(context3, null);
                }
                return;
            case 2:
                try {
                    Context context5 = requestContext.context;
                    // Scans every name in the app's private files directory and deletes each one
                    // that starts with the prefix, so numbered or suffixed variants are removed as
                    // well.
                    String[] fileList = context5.fileList();
                    for (String str : fileList) {
                        if (str.startsWith("taxi_config_provider")) {
                            context5.deleteFile(str);
                        }
                    }
                } catch (Exception e) {
                    // An exception raised while listing or deleting is logged here rather than
                    // passed on; files after the one that failed may remain.
                    Logger2.error("Upgrader417To418", e);
                }
                return;
            case 3:
                Context context7 = requestContext.context;
                CompatUtils.clearSharedPreferences(context7, "com.cytadex.braze.profile");
                context7.deleteFile("app_gcm_actions_state_v2.dat");
                return;
            default:
                Context context9 = requestContext.context;
                // Runs outside the try block, so an exception here propagates and the store file
                // below is not deleted.
                CompatUtils.clearSharedPreferences(context9, "app_infos");
                try {
                    // The target path is filesDir/stores/taxi_providers_manager_store, and any
                    // Throwable from the delete is only logged as a warning.
                    File file = new File(new File(context9.getFilesDir(), "stores"), "taxi_providers_manager_store");
                    FileUtils.delete(file);
                } catch (Throwable th) {
                    Logger2.warn("Upgrader574to575", th);
                }
                return;
        }
    }
}
