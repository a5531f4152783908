package auth.core;

import androidx.compose.foundation.text.a1_2;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.firebase_auth_api.zzaen;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.recaptcha.RecaptchaAction;

/**
 * Requests the token again, forcing a new client, when the previous attempt failed
 * with an error accepted by {@code zzaen.zzc}.
 */
public final class RecaptchaRetryContinuation implements Continuation {
    public final RecaptchaClientManager manager;
    public final String key;
    public final RecaptchaAction action;
    public final a1_2 next;

    public RecaptchaRetryContinuation(String key, RecaptchaClientManager manager, RecaptchaAction action, a1_2 next) {
        this.manager = manager;
        this.key = key;
        this.action = action;
        this.next = next;
    }
    @Override
    public Object then(Task task) throws Exception {

        // Only a failed task whose exception zzaen.zzc accepts is retried; successes and other
        // failures pass through unchanged. A failed task without an exception makes checkNotNull
        // throw.
        if (!task.isSuccessful()
                && zzaen.zzc(Preconditions.checkNotNull(task.getException()))) {

            // The retry forces a new client task for the same key and action, and next then runs
            // on the retried result.
            task = manager.getToken(key, true, action).continueWithTask(next);
        }
        return task;
    }
}
