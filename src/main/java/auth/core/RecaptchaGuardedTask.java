/*
 * Runs a subclass-defined task, adding a reCAPTCHA check first when the checker's config accepts
 * "EMAIL_PASSWORD_PROVIDER" through zzc. runWithRecaptcha reads the TransitLegChecker in
 * firebaseAuth.j under the FirebaseAuth monitor, then reads that checker's config under the
 * checker's own lock. With no checker, or with the check not enabled, it calls createTask(null)
 * and attaches RecaptchaRetryContinuation to react to failure. With the check enabled, the
 * checker's task feeds the a1_2 wrapper that holds this instance, followed by TransitLegFilter.
 */
package auth.core;

import androidx.compose.foundation.text.a1_2;

import auth.core.RecaptchaRetryContinuation.TransitLegFilter;

import com.google.android.gms.internal.firebase_auth_api.zzahs;
import com.google.android.gms.tasks.Task;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.firebase.auth.FirebaseAuth;

public abstract class RecaptchaGuardedTask<T> {
    /**
     * Receives null on the paths that skip the up-front check.
     */
    public abstract Task<T> createTask(String str);

    public final Task runWithRecaptcha(FirebaseAuth firebaseAuth, String str, RecaptchaAction recaptchaAction) {
        TransitLegChecker transitLegChecker;
        a1_2 recaptchaGuardedContinuation = new a1_2();
        recaptchaGuardedContinuation.a = this;
        synchronized (firebaseAuth) {
            transitLegChecker = firebaseAuth.j;
        }
        if (transitLegChecker == null) {
            Task createTask = createTask(null);
            RecaptchaRetryContinuation recaptchaRetryContinuation = new RecaptchaRetryContinuation();
            recaptchaRetryContinuation.action = recaptchaAction;
            recaptchaRetryContinuation.auth = firebaseAuth;
            recaptchaRetryContinuation.identifier = str;
            recaptchaRetryContinuation.wrapper = recaptchaGuardedContinuation;
            return createTask.continueWithTask(recaptchaRetryContinuation);
        }
        boolean enabled;
        synchronized (transitLegChecker.lock) {
            zzahs recaptchaConfig = transitLegChecker.config;
            // A missing config counts as not enabled.
            enabled = recaptchaConfig != null && recaptchaConfig.zzc("EMAIL_PASSWORD_PROVIDER");
        }
        if (enabled) {
            Task checkWithRecaptcha = transitLegChecker.checkWithRecaptcha(str, Boolean.FALSE, recaptchaAction);
            TransitLegFilter transitLegFilter = new TransitLegFilter(str, transitLegChecker, recaptchaAction, recaptchaGuardedContinuation);
            return checkWithRecaptcha.continueWithTask(recaptchaGuardedContinuation).continueWithTask(transitLegFilter);
        }
        // Same chain as the no-checker branch above.
        Task createTask2 = createTask(null);
        RecaptchaRetryContinuation recaptchaRetryContinuation2 = new RecaptchaRetryContinuation();
        recaptchaRetryContinuation2.action = recaptchaAction;
        recaptchaRetryContinuation2.auth = firebaseAuth;
        recaptchaRetryContinuation2.identifier = str;
        recaptchaRetryContinuation2.wrapper = recaptchaGuardedContinuation;
        return createTask2.continueWithTask(recaptchaRetryContinuation2);
    }
}
