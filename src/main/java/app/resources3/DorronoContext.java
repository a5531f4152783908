/*
 * Context whose base comes from ECUISDK for the given application. It builds the UI SDK and starts
 * the organization join work on the computation executor as soon as it is created.
 */
package app.resources3;

import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.ContextWrapper;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

import com.dorrono.ecsdk.ui.ECUISDK;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.cytadex.CytadexExecutors;

public final class DorronoContext extends ContextWrapper implements ComponentCallbacks {

    public static volatile DorronoContext instance;

    @NonNull public final ECUISDK uiSdk;

    @NonNull public final Task<Boolean> registrationTask;

    public DorronoContext(@NonNull Application application) {
        super(ECUISDK.getBaseContext(application));
        // Registered with the application so configuration changes reach onConfigurationChanged
        // and are passed on to uiSdk.
        application.registerComponentCallbacks(this);
        this.uiSdk = new ECUISDK(application);
        this.registrationTask = Tasks.call(CytadexExecutors.COMPUTATION, new DorronoOrganizationJoinTask(application));
    }

    @Override
    public  void onConfigurationChanged(@NonNull Configuration newConfig) {
        this.uiSdk.onConfigurationChanged(this);
    }

    @Override
    public  void onLowMemory() {
    }
}
