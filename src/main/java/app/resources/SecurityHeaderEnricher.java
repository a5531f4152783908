/*
 * Fills a caller's header map with an App-Id and, when the options ask for them and they can be
 * obtained, an access token and a bearer authorization token. Both token tasks are started first
 * and then awaited together, so the call blocks its thread until both finish. A disabled option
 * becomes an already-complete task with a null result, so the wait and the checks below treat both
 * slots alike.
 */
package app.resources;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.cytadex.CytadexApplication;
import com.cytadex.app.AppLocator;
import com.cytadex.auth.DeviceAuthManager;
import com.cytadex.core.common.util.ApplicationBugException;

import app.home.clicks.PaymentAccountManager;

import logging.Logger;

import security.SecurityHeaderOptions;

import java.util.Map;

public final class SecurityHeaderEnricher {

    public static void enrichHeaders(@NonNull Context context, @NonNull Map<String, String> headers,
                                     @NonNull SecurityHeaderOptions options) {
        Task cytadexTokenTask = options.includeAccessToken ?
                DeviceAuthManager.getTokenTask(context) : Tasks.forResult(null);

        Task accountTokenTask = options.includeAuthorization ?
                PaymentAccountManager.getInstance().tokenProvider.getAccessToken() : Tasks.forResult(null);

        try {
            // whenAllComplete finishes even when a task fails, so a failed token is simply left
            // out below. Tasks.await throws on the main thread and on interruption, landing in the
            // catch block.
            Tasks.await(Tasks.whenAllComplete(cytadexTokenTask, accountTokenTask));

            headers.put("App-Id", String.valueOf(AppLocator.get(context, CytadexApplication.class).appConfig.allowedMask));

            String accessToken = cytadexTokenTask.isSuccessful() ? (String) cytadexTokenTask.getResult() : null;

            if (accessToken != null) {
                headers.put("Access-Token", accessToken);
            }

            String refreshedToken = accountTokenTask.isSuccessful() ? (String) accountTokenTask.getResult() : null;
            if (refreshedToken != null) {
                headers.put("Authorization", "Bearer " + refreshedToken);
            }
        } catch (Exception exception) {
            Logger.logError("PaymentSecurityUtils", exception, "failed to enrich headers with the security data.");
            FirebaseCrashlytics.getInstance().recordException(new ApplicationBugException("failed to enrich headers with the security data.", exception));
        }
    }
}
