/*
 * Turns a finished config task into a reCAPTCHA client task for one tenant. A failed input task
 * becomes a failed task holding a zzbu built from the exception message. A site key that zzac.zzc
 * flags also fails, as does one whose zzt.zza('/') tokens are not exactly four with a non-empty
 * fourth. Otherwise the fourth token goes to Recaptcha.fetchTaskClient, and that task and the
 * zzahs are stored in the shared RecaptchaClientManager under its lock before the task is
 * returned.
 */
package auth.core;

import android.app.Application;
import android.text.TextUtils;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.firebase_auth_api.zzac;
import com.google.android.gms.internal.firebase_auth_api.zzahs;
import com.google.android.gms.internal.firebase_auth_api.zzt;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.recaptcha.Recaptcha;
import com.google.android.recaptcha.RecaptchaTasksClient;
import com.google.firebase.auth.internal.zzbu;

import java.util.List;
import java.util.Objects;

/**
 * Either fetches or initializes the recaptcha client.
 */
public final class RecaptchaClientInitializer implements Continuation {

    public final RecaptchaClientManager manager;
    public final String tenantId;

    public RecaptchaClientInitializer(RecaptchaClientManager recaptchaLoader, String tenantId) {
        manager = Objects.requireNonNull(recaptchaLoader);
        this.tenantId = tenantId;
    }

    @Override
    public Object then(Task task) throws Exception {

        if (!task.isSuccessful()) {
            // Both checkNotNull calls throw NullPointerException when the task has no exception or
            // the exception has no message, so the continuation itself fails instead of returning
            // a zzbu.
            String errorMessage = Preconditions.checkNotNull(Preconditions.checkNotNull(task.getException()).getMessage());
            return Tasks.forException(new zzbu(errorMessage));
        }

        zzahs zzahs = (zzahs) task.getResult();
        String siteKey = zzahs.zza();

        if(zzac.zzc(siteKey)) {
            return Tasks.forException(new zzbu("No Recaptcha Enterprise siteKey configured for tenant/project " + this.tenantId));
        }

        // parse site key and verify
        List<String> tokens = zzt.zza('/').zza(siteKey);
        // Three or five tokens leave key null and fail below, as does an empty fourth token.
        String key = tokens.size() != 4 ? null : tokens.get(3);

        if (TextUtils.isEmpty(key)) {
            return Tasks.forException(new Exception("Invalid siteKey format " + siteKey));
        }

        manager.app.ensureAvailable();
        Application application = (Application) manager.app.applicationContext;
        Task<RecaptchaTasksClient> clientTask = Recaptcha.fetchTaskClient(application, key);
        // Storing under the manager's lock lets getClientTask see the new task. The put replaces
        // any earlier task for this tenant, which is how a forced refresh takes effect.
        synchronized (manager.lock) {
            manager.config = zzahs;
            manager.clientTasks.put(tenantId, clientTask);
            return clientTask;
        }
    }
}
