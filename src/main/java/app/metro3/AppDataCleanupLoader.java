/*
 * App data part whose load runs MetroTables.cleanup only when the manager's id equals the UUID
 * given at construction. It returns TRUE when the cleanup ran and FALSE otherwise. Any throwable,
 * including one from cleanup, is reported to CrashReporter inside a message-bearing
 * AppDataPartLoadFailedException and then rethrown as another AppDataPartLoadFailedException.
 */
package app.metro3;

import android.content.Context;

import androidx.annotation.NonNull;

import app.appdata.AppDataPart;
import crash.CrashReporter;
import metro.MetroTables;
import app.util.MapUtils;

import com.cytadex.commons.appdata.AppDataManager;
import com.cytadex.commons.appdata.AppDataPartLoadFailedException;
import com.cytadex.commons.request.ServerException;

import java.io.IOException;
import java.util.UUID;

public final class AppDataCleanupLoader extends AppDataPart {

    @NonNull
    public final UUID managerId;

    public AppDataCleanupLoader(@NonNull UUID uuid) {
        MapUtils.checkNotNull(uuid, "appDataManagerId");
        this.managerId = uuid;
    }

    @Override
    public final Object loadPart(@NonNull Context context, @NonNull AppDataManager appDataManager, @NonNull String str) throws IOException, AppDataPartLoadFailedException, ServerException {
        try {
            // For any other manager the part loads as FALSE and nothing is cleaned.
            if (this.managerId.equals(appDataManager.id)) {
                MetroTables.cleanup(context);
                return Boolean.TRUE;
            }
            return Boolean.FALSE;
        } catch (Throwable th) {
            CrashReporter.getInstance().report(new AppDataPartLoadFailedException("Failed to perform cleanup!", null, th));
            throw new AppDataPartLoadFailedException(th, null, th);
        }
    }
}
