/*
 * Runs one cleanup action chosen by kind, which is set at construction. Kind 0 clears
 * configuration_loader_prefs, and kind 1 requests a metro revision update when a user context
 * exists. Kind 2 deletes the cytadex.db database, a stored file and one tracking-event key. Kind 3
 * deletes a state file, kind 4 deletes a wallet store file, and any other kind does nothing.
 * toString maps each kind to its own label, so one class serves as several distinct steps.
 */
package app.upgrade.steps;

import android.content.Context;

import androidx.annotation.NonNull;

import com.cytadex.app.tracking.TrackingEvent;
import com.cytadex.appdata.UserContextLoader;
import com.cytadex.commons.request.BadResponseException;
import com.cytadex.commons.request.ServerException;
import com.cytadex.request.RequestContext;
import com.cytadex.upgrade.UpgradeStep;

import app.io.FileUtils;
import app.metro3.MetroRevisionUpdater;
import app.util.CompatUtils;

import java.io.File;
import java.io.IOException;

public final class StorageCleanupUpgrader3 implements UpgradeStep {
    
    /**
     * Selects both the work done in upgrade and the label from toString; values outside 0 to 4
     * fall to the default branches.
     */
    public final int kind;

    public StorageCleanupUpgrader3(int kind) {
        this.kind = kind;
    }

    private void noOpUpgrade(@NonNull RequestContext requestContext) throws BadResponseException, ServerException, IOException {
    }

    @Override
    public final void upgrade(RequestContext requestContext) throws IOException {
        
        switch (kind) {
            case 0:
                CompatUtils.clearSharedPreferences(requestContext.context, "configuration_loader_prefs");
                break;
            case 1:
                // Without a user context the revision update is not requested.
                if (UserContextLoader.hasUserContext(requestContext.context)) {
                    MetroRevisionUpdater.requestUpdate("Upgrader298To299", null, -1L);
                }
                break;
            case 2:
                Context context = requestContext.context;
                context.deleteDatabase("cytadex.db");
                // Both this file and the one in case 4 are resolved under getFilesDir() inside the
                // stores directory.
                FileUtils.delete(new File(new File(context.getFilesDir(), "stores"), "twitter_sa_handles"));
                // Only the key of TRIP_PLAN_TRANSPORT_TYPE_DIALOG_DISPLAYED is removed, and mode 0
                // equals Context.MODE_PRIVATE.
                context.getSharedPreferences("events_tracker_store", 0).edit().remove(TrackingEvent.TRIP_PLAN_TRANSPORT_TYPE_DIALOG_DISPLAYED.getPrefsKey()).apply();
                break;
            case 3:
                requestContext.context.deleteFile("app_gcm_actions_state.dat");
                break;
            case 4:
                FileUtils.delete(new File(new File(requestContext.context.getFilesDir(), "stores"), "micro_mobility_user_wallet_store"));
                break;
            default:
                break;
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0: return "Upgrader1646To1647";
            case 1: return "Upgrader298To299";
            case 2: return "Upgrader385To386";
            case 3: return "Upgrader430To431";
            case 4: return "Upgrader486To487";
            default: return "Upgrader595To596";
        }
    }
}
