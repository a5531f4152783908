/*
 * Hands out reCAPTCHA tokens per tenant, reusing a cached client task or building one. getToken
 * maps a tenant id that zzac.zzc flags to "*" and looks it up in clientTasks under lock. When a
 * refresh is forced or no task is cached, it starts a new chain through
 * RecaptchaClientInitializer, which stores the new task back here. The chosen client task is then
 * continued with RecaptchaTokenFetcher for the requested action.
 */
package auth.core;

import androidx.compose.runtime.k_2;

import app.support2.ConfigService;

import com.google.android.gms.internal.firebase_auth_api.zzac;
import com.google.android.gms.internal.firebase_auth_api.zzahs;
import com.google.android.gms.tasks.Task;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.android.recaptcha.RecaptchaTasksClient;
import com.google.firebase.auth.FirebaseAuth;

import java.util.HashMap;

/**
 * Caches a {@link RecaptchaTasksClient} task per tenant and keeps the last fetched {@link zzahs}.
 */
public final class RecaptchaClientManager {

    public final ConfigService app;
    public final FirebaseAuth auth;
    public final k_2 guard;

    /**
     * Keyed by the normalized tenant id, and read and written only while holding lock.
     */
    public final HashMap<String, Task<RecaptchaTasksClient>> clientTasks = new HashMap<>();
    public zzahs config;

    public final Object lock = new Object();

    public RecaptchaClientManager(ConfigService app, FirebaseAuth auth) {
        this.app = app;
        this.auth = auth;
        this.guard = new k_2();
    }


    public Task<String> getToken(String tenantId, Boolean forceRefresh, RecaptchaAction action) {

        tenantId = zzac.zzc(tenantId) ? "*" : tenantId;

        Task<RecaptchaTasksClient> clientTask = getClientTask(tenantId);

        // Create a new client task when a refresh is forced or none is cached yet.
        if(forceRefresh || clientTask == null) {

            tenantId = zzac.zzc(tenantId) ? "*" : tenantId;
            clientTask = forceRefresh ? null : getClientTask(tenantId);

            if(forceRefresh || clientTask == null) {
                // A forced refresh does not drop the cached entry here. The entry is replaced only
                // when the config task succeeds and the initializer stores its new client task.
                clientTask = auth.e
                        .zza(auth.i, "RECAPTCHA_ENTERPRISE")
                        .continueWithTask(new RecaptchaClientInitializer(this, tenantId));
            }
        }

        return clientTask.continueWithTask(new RecaptchaTokenFetcher(this, action));
    }

    public final Task<RecaptchaTasksClient> getClientTask(String tenantId) {
        synchronized (lock) {
            return clientTasks.get(tenantId);
        }
    }
}
