/*
 * Continuation placed after a task that ran without a reCAPTCHA check; it decides whether to retry
 * through one. Successes pass through, and failures that zzaen.zzd does not accept are propagated
 * unchanged. An accepted failure first makes sure firebaseAuth.j holds a TransitLegChecker, then
 * sends the identifier through checkWithRecaptcha, the a1_2 wrapper and TransitLegFilter.
 */
package auth.core;

import android.util.Log;

import androidx.compose.foundation.text.a1_2;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.firebase_auth_api.zzaen;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.firebase.auth.FirebaseAuth;

public final class RecaptchaRetryContinuation implements Continuation {
    /**
     * All four fields must be set before the continuation runs; then casts them, so a field of the
     * wrong type fails with ClassCastException.
     */
    public Object action;
    public Object auth;
    public String identifier;
    public Object wrapper;

    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) {
        TransitLegChecker transitLegChecker;
        RecaptchaAction recaptchaAction = (RecaptchaAction) this.action;
        FirebaseAuth firebaseAuth = (FirebaseAuth) this.auth;
        String str = this.identifier;
        a1_2 recaptchaGuardedContinuation = (a1_2) this.wrapper;
        if (task.isSuccessful()) {
            return Tasks.forResult(task.getResult());
        }
        // A failed task is expected to carry an exception; checkNotNull throws if it does not.
        Exception exc = (Exception) Preconditions.checkNotNull(task.getException());
        if (!zzaen.zzd(exc)) {
            String.valueOf(recaptchaAction);
            exc.getMessage();
            return Tasks.forException(exc);
        }
        if (Log.isLoggable("RecaptchaCallWrapper", 4)) {
            String.valueOf(recaptchaAction);
        }
        synchronized (firebaseAuth) {
            transitLegChecker = firebaseAuth.j;
        }
        // The checker is created lazily. Re-reading firebaseAuth.j afterwards uses whatever
        // instance is stored at that moment, including one set by another thread in between.
        if (transitLegChecker == null) {
            TransitLegChecker transitLegChecker2 = new TransitLegChecker(firebaseAuth.a, firebaseAuth);
            synchronized (firebaseAuth) {
                firebaseAuth.j = transitLegChecker2;
            }
        }
        synchronized (firebaseAuth) {
            transitLegChecker = firebaseAuth.j;
        }
        Task checkWithRecaptcha = transitLegChecker.checkWithRecaptcha(str, Boolean.FALSE, recaptchaAction);
        TransitLegFilter transitLegFilter = new TransitLegFilter(str, transitLegChecker, recaptchaAction, recaptchaGuardedContinuation);
        return checkWithRecaptcha.continueWithTask(recaptchaGuardedContinuation).continueWithTask(transitLegFilter);
    }

    /**
     * Requests the token again, forcing a new client, when the previous attempt failed
     * with an error accepted by {@code zzaen.zzc}.
     */
    public static final class TransitLegFilter implements Continuation {
        public final RecaptchaClientManager manager;
        public final String key;
        public final RecaptchaAction action;
        public final a1_2 next;

        public TransitLegFilter(String key, RecaptchaClientManager manager, RecaptchaAction action, a1_2 next) {
            this.manager = manager;
            this.key = key;
            this.action = action;
            this.next = next;
        }
        @Override
        public Object then(Task task) throws Exception {

            // Successes, and failures that zzaen.zzc rejects, are returned unchanged. The retried
            // chain is not wrapped in another filter, so at most one extra request is made.
            if (!task.isSuccessful()
                    && zzaen.zzc(Preconditions.checkNotNull(task.getException()))) {

                task = manager.getToken(key, true, action).continueWithTask(next);
            }
            return task;
        }
    }
}
