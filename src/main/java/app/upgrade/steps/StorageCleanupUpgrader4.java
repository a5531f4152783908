/*
 * Runs one of several storage cleanups, picked by the step index passed in at construction.
 * toString and upgrade both switch on that index; 0 to 3 select named cases and any other value
 * takes the default case. Step 0 changes nothing in upgrade.
 */
package app.upgrade.steps;

import android.content.Context;

import androidx.annotation.NonNull;

import app.io.FileUtils;
import logging.Logger2;
import app.util.CompatUtils;

import com.cytadex.commons.request.BadResponseException;
import com.cytadex.commons.request.ServerException;
import com.cytadex.request.RequestContext;
import com.cytadex.upgrade.UpgradeStep;

import java.io.File;
import java.io.IOException;

/**
 * Removes obsolete stored data; the step index selects which upgrade runs.
 */
public final class StorageCleanupUpgrader4 implements UpgradeStep {

    /**
     * Fixed at construction; any value other than 0 to 3 maps to the default branch.
     */
    public final int step;

    public StorageCleanupUpgrader4(int i) {
        this.step = i;
    }

    private final void deleteLegacyFiles(@NonNull RequestContext requestContext)
            throws BadResponseException, ServerException, IOException {
    }

    @Override
    public final String toString() {
        switch (this.step) {
            case 0:
                return "Upgrader270To271";
            case 1:
                return "Upgrader372To373";
            case 2:
                return "Upgrader415To416";
            case 3:
                return "Upgrader470To471";
            default:
                return "Upgrader567To568";
        }
    }

    @Override
    public final void upgrade(RequestContext requestContext) {
        switch (this.step) {
            case 0:
                // Step 0 does nothing: break leaves the switch without touching storage.
                break;
            // Although it is written before cases 1 to 3, it is chosen only when no other label
            // matches, for example step 4 or -1.
            default:
                Context context = requestContext.context;
                try {
                    // Deletes filesDir/stores/update_app_index; any Throwable is logged as a
                    // warning so the upgrade carries on.
                    File file = new File(new File(context.getFilesDir(), "stores"), "update_app_index");
                    FileUtils.delete(file);
                } catch (Throwable th) {
                    Logger2.warn("Upgrader567To568", th);
                }
                return;
            case 1:
                Context context2 = requestContext.context;
                // Removes the WorkManager database and its id preferences together; break then
                // exits the switch with nothing more to run.
                context2.deleteDatabase("androidx.work.workdb");
                CompatUtils.clearSharedPreferences(context2, "androidx.work.util.id");
                break;
            case 2:
                CompatUtils.clearSharedPreferences(requestContext.context, "on_boarding");
                return;
            case 3:
                requestContext.context.deleteFile("payment_account.dat");
                return;
        }
    }
}
