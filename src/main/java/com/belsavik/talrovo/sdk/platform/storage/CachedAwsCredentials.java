/*
 * Runs one of several unrelated tasks on a stored target object. The constructor records the
 * target and an id, and call() casts the target to the type that the chosen branch expects and
 * returns that branch's result. If the id and the target's type do not match, the cast fails with
 * a ClassCastException when call() runs, not when the object is built.
 */
package com.belsavik.talrovo.sdk.platform.storage;

import androidx.webkit.internal.JsReplyProxyImpl;

import com.cytadex.CytadexApplication;
import com.cytadex.app.help.feedback.FeedbackFormActivity;
import com.cytadex.payment.account.deposit.DepositViewModel;

import app.ads4.AdsManager;
import distance.DistanceMetadata;
import app.fentetix.ui.ErrorReporter;
import events.EventFragment;
import feedback.FeedbackInfoProvider;
import users.UserAgeUtils;

import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

/**
 * A Callable shared by several call sites: {@code id} selects the task that is run on {@code target}.
 */
public final class CachedAwsCredentials implements Callable {
    /**
     * Fixed at construction, so each instance always runs the same branch of call().
     */
    public final int id;
    public final Object target;

    public CachedAwsCredentials(final Object target, final int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final Object call() throws Exception {
        final int id = this.id;
        final Object target = this.target;
        switch (id) {
            case 0:
                return FileStorageMigrationExecutor.runMigrations((FileStorageMigrationExecutor) target);
            case 1:
                return DepositViewModel.loadFromApplication(
                        (CytadexApplication) ((DepositViewModel) target).getApplication());
            case 2: {
                final FeedbackFormActivity activity = (FeedbackFormActivity) target;
                return FeedbackInfoProvider.INSTANCE.getInfo(activity);
            }
            case 3: {
                // TimeUnit.SECONDS.toDays truncates: for example, 200000 seconds is 2.31 days, so
                // this yields 2, which is stored as the string "2".
                final long ageInSeconds = UserAgeUtils.getUserAgeInSeconds(((AdsManager) target).context);
                final long ageInDays = TimeUnit.SECONDS.toDays(ageInSeconds);
                final EventFragment.Builder builder = new EventFragment.Builder();
                (builder.params = new HashMap<>()).put("user_age_in_days", Long.toString(ageInDays));
                return new EventFragment(builder);
            }
            case 4: {
                final JsReplyProxyBoundaryInterface boundaryInterface = (JsReplyProxyBoundaryInterface) target;
                return new JsReplyProxyImpl(boundaryInterface);
            }
            case 5:
                return DistanceMetadata.compute(((DistanceMetadata) target).input);
            // Reached by any id other than 0 to 5, including negative ones.
            default:
                return ErrorReporter.run(((ErrorReporter) target).input);
        }
    }
}
