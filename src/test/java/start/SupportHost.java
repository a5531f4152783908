package start;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import com.dorrono.ecsdk.ECSDK;
import com.dorrono.ecsdk.StandInServer;

import org.robolectric.Shadows;

import standin.AppServerStandIn;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Path;

/**
 * The start command's settings and support servers, set as the host points the app's others: the help center's
 * address, deployment data that the app reads from its manifest meta-data com.cytadex.zendesk.config
 * (app.support.ZendeskHelper), is the app servers' stand-in at its key zendesk; the messaging SDK's server is
 * its own stand-in (com.dorrono.ecsdk.StandInServer), answering from the folder's ecsdk, and the SDK's sending
 * (WorkManager's work) runs in the host's process.
 */
final class SupportHost {

    private SupportHost() {
    }

    static void pointHelpCenter(Context base, AppServerStandIn server) {
        ApplicationInfo info = Shadows.shadowOf(base.getPackageManager())
                .getInternalMutablePackageInfo(base.getPackageName()).applicationInfo;
        if (info.metaData == null) {
            info.metaData = new Bundle();
        }
        info.metaData.putString("com.cytadex.zendesk.config",
                "{\"url\":\"" + server.base("zendesk") + "\",\"app_id\":\"riverton\",\"client_id\":\"riverton-app\"}");
    }

    static void startMessagingServer(Context context, Path folder) {
        // The SDK sends its messages through WorkManager, which runs work only in the app's own process: Android
        // names it after the process that the manifest gives (none here, so the package's), which Robolectric leaves out.
        context.getApplicationInfo().processName = Application.getProcessName();
        try {
            ECSDK.enableDebugAPI(true, new StandInServer(folder.resolve("ecsdk")).url(), context);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
