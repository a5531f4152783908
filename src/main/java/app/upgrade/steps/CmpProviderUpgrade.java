/*
 * Reads the CMP provider from the stored app configuration for the current user's metro and
 * applies it. upgrade rebuilds a RequestHolder from the synced user and loads that metro's
 * configuration from the readable database. On success it passes any defined provider type to
 * CmpManager, and for the GOOGLE provider it also empties the personalized_ads_consent
 * preferences. A failure while loading is reported to CrashReporter instead of being thrown, and
 * the step then changes nothing.
 */
package app.upgrade.steps;

import android.content.Context;

import androidx.annotation.NonNull;

import com.cytadex.CytadexApplication;
import com.cytadex.app.AppLocator;
import com.cytadex.app.cmp.CmpManager;
import com.cytadex.app.cmp.CmpProviderType;
import com.cytadex.appdata.UserContextLoader;
import com.cytadex.commons.request.BadResponseException;
import com.cytadex.commons.request.ServerException;
import com.cytadex.core.common.util.ApplicationBugException;
import com.cytadex.database.DatabaseHelper;
import com.cytadex.domain.user.GetUserSyncUseCase;
import com.cytadex.request.RequestContext;
import com.cytadex.upgrade.UpgradeStep;

import config.AppConfiguration;
import converters2.AppConfigKeys;
import app.core.RequestHolder;
import crash.CrashReporter;
import app.user.User;
import userupload.UserAccount2;

import java.io.IOException;

public final class CmpProviderUpgrade implements UpgradeStep {
    @Override
    public final void upgrade(@NonNull RequestContext requestContext) throws BadResponseException, ServerException, IOException {
        Context context = requestContext.context;
        AppConfiguration appConfig = null;
        try {
            RequestHolder requestHolder = null;
            // The user account, and so the metro, can only be resolved when a user context exists;
            // otherwise appConfig stays null and the step ends without changes.
            if (UserContextLoader.hasUserContext(context)) {
                User user = GetUserSyncUseCase.invoke(context);
                UserAccount2 userAccount = user != null ? UserContextLoader.toUserAccount(user) : null;
                if (userAccount != null) {
                    requestHolder = new RequestHolder(userAccount);
                }
            }
            if (requestHolder != null) {
                appConfig = AppLocator.get(context, CytadexApplication.class).configurationComponent.getConfigurationStore().load(DatabaseHelper.get(context).getReadableDatabase(), requestHolder.request.metro);
            }
        } catch (Throwable th) {
            CrashReporter.getInstance().report(new ApplicationBugException("Failed to upgrade cmp provider", th));
        }

        if (appConfig != null) {
            CmpProviderType cmpProviderType = appConfig.get(AppConfigKeys.CMP_PROVIDER);
            // UNDEFINED leaves whatever provider CmpManager already has.
            if (cmpProviderType != CmpProviderType.UNDEFINED) {
                CmpManager.getInstance().setProviderType(cmpProviderType);
            }
            // With GOOGLE as the provider, every entry in the personalized_ads_consent file is
            // cleared.
            if (cmpProviderType == CmpProviderType.GOOGLE) {
                context.getSharedPreferences("personalized_ads_consent", Context.MODE_PRIVATE).edit().clear().apply();
            }
        }
    }

    @Override
    @NonNull
    public final String toString() {
        return "Upgrader1612To1613";
    }
}
