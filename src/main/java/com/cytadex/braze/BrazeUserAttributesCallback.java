/*
 * Fills a Braze attribute sync result with this installation's attributes once the sync task
 * succeeds. onSuccess gets the unique id from GetBrazeUniqueIdSyncUseCase, registers it as a Braze
 * user alias, then adds user, metro and installed-package attributes to the shared TaskResult. The
 * result's SharedPreferences editor is created here if it is absent and stored back on the result,
 * so the alias write joins any other pending writes on that result. Account fields need both a
 * logged-in user and a stored user context, while metro fields need only a stored metro context.
 */
package com.cytadex.braze;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import com.braze.BrazeUser;
import com.cytadex.CytadexApplication;
import com.cytadex.commons.appdata.AppDataManager;
import com.cytadex.domain.core.installation.GetBrazeUniqueIdSyncUseCase;

import java.util.Set;

import config.ConfigurationManager;
import app.core.MetroContext;
import app.core.RequestHolder;
import app.metro3.MetroAreaInfo;
import userupload.LoggerHolder;
import userupload.UserAccount2;
import app.util.InstalledPackageFinder;
import app.util.MiscUtils;

/**
 * Callbacks that fills user attributes for braze.
 */
public class BrazeUserAttributesCallback extends BrazeSuccessListener {

    public BrazeUserAttributesCallback(@NonNull CytadexApplication<?, ?, ?> cytadexApplication) {
        super(cytadexApplication);
    }

    @Override
    public void onSuccess(@NonNull BrazeUserAttributeSync.TaskResult taskResult) {
        CytadexApplication<?, ?, ?> cytadexApplication = application;
        AppDataManager appDataManager = cytadexApplication.appDataManager;

        // Computed on every call and always sent as an attribute, whether or not the alias step
        // below writes anything.
        final String uniqueId = GetBrazeUniqueIdSyncUseCase.INSTANCE.invoke(cytadexApplication);
        BrazeUserAttributeSync.Alias alias = BrazeUserAttributeSync.UNIQUE_ID_ALIAS;
        SharedPreferences preferences = taskResult.preferences;
        // The editor is stored back on taskResult rather than kept local, so one editor collects
        // every pending write for this result; nothing here commits or applies it.
        if (taskResult.editor == null) {
            taskResult.editor = preferences.edit();
        }
        SharedPreferences.Editor editor = taskResult.editor;
        BrazeUser user = taskResult.user;
        String preferenceKey = alias.preferenceKey;
        // Register the alias only when it differs from the last stored one
        if (!MiscUtils.equalsNullSafe(preferences.getString(preferenceKey, null), uniqueId)
                && user.addAlias(uniqueId, alias.label)) {
            // Recorded only after addAlias succeeds; if it returns false the stored value stays as
            // it was, so the next sync still sees a difference and tries the alias again.
            editor.putString(preferenceKey, uniqueId);
        }
        taskResult.put(BrazeUserAttributeSync.ATTR_UNIQUE_ID, uniqueId);

        // User attributes are added only when a logged-in user exists and the app data holds a
        // USER_CONTEXT; otherwise userContext is null and the whole block is skipped.
        final RequestHolder userContext = LoggerHolder.getUser(cytadexApplication) != null ? (RequestHolder) appDataManager.get("USER_CONTEXT", false) : null;
        if (userContext != null) {
            final UserAccount2 userAccount = userContext.request;
            taskResult.put(BrazeUserAttributeSync.ATTR_USER_ID, userAccount.userId);
            // getFirstInstallTime throws if the package lookup fails, which ends onSuccess before
            // the metro and package attributes are added.
            taskResult.put(BrazeUserAttributeSync.ATTR_FIRST_INSTALL_TIME, getFirstInstallTime(cytadexApplication));
            taskResult.put(BrazeUserAttributeSync.ATTR_USER_NAME, userAccount.name);
            taskResult.put(BrazeUserAttributeSync.ATTR_REGION, cytadexApplication.getAppLocator().region.name);
            taskResult.put(BrazeUserAttributeSync.ATTR_CONFIG_ID, ConfigurationManager.getInstance().configId);
        }

        // Independent of the login check above, so a signed-out user with a stored metro context
        // still gets the metro attributes.
        final MetroContext metroContext = (MetroContext) appDataManager.get("METRO_CONTEXT", false);
        if (metroContext != null) {
            final MetroAreaInfo area = metroContext.metroInfo;
            taskResult.put(BrazeUserAttributeSync.ATTR_METRO_ID, area.metroId.id);

            taskResult.put(BrazeUserAttributeSync.ATTR_METRO_NAME, area.metroName);

            taskResult.put(BrazeUserAttributeSync.ATTR_METRO_AREA_ID, area.areaId.id);
        }

        // Sent on every call, whatever the login or metro state.
        final Set<String> installedApps = InstalledPackageFinder.getInstalledPackageNames(cytadexApplication);
        taskResult.put(BrazeUserAttributeSync.ATTR_INSTALLED_PACKAGES, installedApps);
    }

    /**
     * Looks up this app's own package, which is installed by definition, so NameNotFoundException
     * is rethrown unchecked instead of returning a fallback; firstInstallTime is in milliseconds
     * since the epoch.
     */
    private static long getFirstInstallTime(@NonNull Application application) {
        try {
            return application.getPackageManager().getPackageInfo(application.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e); // Should not happen
        }
    }
}
