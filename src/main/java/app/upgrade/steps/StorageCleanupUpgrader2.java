/*
 * Performs one of six one-time storage cleanups chosen by version, with 0 through 4 selecting
 * specific cases and any other value the default branch. The cases remove cache or files
 * directories, reset privacy settings, and clear shared preferences and image caches; they share
 * no state. toString returns the matching step label from a parallel switch.
 */
package app.upgrade.steps;

import android.content.Context;
import com.bumptech.glide.Glide;
import com.cytadex.core.common.util.ApplicationBugException;
import com.cytadex.request.RequestContext;
import com.cytadex.upgrade.UpgradeStep;

import java.io.File;
import java.io.IOException;

import app.privacy.PackageSectionTypes;
import app.io.FileUtils;
import app.util.CompatUtils;
import com.cytadex.app.general.settings.privacy.PrivacySettingsManager;
import crash.CrashReporter;

public final class StorageCleanupUpgrader2 implements UpgradeStep {
    /**
     * Chooses the cleanup branch and its label; it is set once in the constructor.
     */
    public final int version;

    public StorageCleanupUpgrader2(int version) {
        this.version = version;
    }

    @Override
    public void upgrade(RequestContext requestContext) throws IOException {
        switch (version) {
            case 0: {
                final Context context = requestContext.context;

                // delete map items cache
                File mapItemCache = new File(context.getCacheDir(), "mapItems");
                // The directory check makes this a no-op when the cache is absent or is a plain
                // file.
                if (mapItemCache.isDirectory()) {
                    FileUtils.delete(mapItemCache);
                }
                break;
            }
            case 1: {
                final Context context = requestContext.context;

                // delete navigation folder
                File storesDir = new File(context.getFilesDir(), "stores");
                File navigationFolder = new File(storesDir, "navigation");
                if (navigationFolder.exists() && navigationFolder.isDirectory()) {
                    FileUtils.delete(navigationFolder);
                }
                break;
            }
            case 2: {
                final Context context = requestContext.context;

                final PrivacySettingsManager manager = PrivacySettingsManager.get(context);
                final PackageSectionTypes contactsSectionType = PrivacySettingsManager.CONTACTS_SECTION_TYPE;

                // Settings are reset only when the stored section ids include the contacts
                // section; otherwise they stay as they are.
                if (manager.getSectionIds().contains(contactsSectionType.id)) {
                    manager.reset();
                }
                break;
            }
            case 3: {
                final Context context = requestContext.context;
                CompatUtils.clearSharedPreferences(context, "intro_offline");

                // Any exception from the cache clearing is reported instead of thrown, so the
                // preferences cleared above stay cleared and the step still completes.
                try {
                    // Clear Glide's disk cache.
                    Glide glide = Glide.get(context);

                    glide.clearDiskCache();

                    // Clear Glide's memory cache.
                    glide = Glide.get(context);

                    glide.clearMemory();
                } catch (Exception e) {
                    CrashReporter.getInstance().report(new ApplicationBugException("Failed to clear Glide cache on Upgrader406To407", e));
                }
                break;
            }
            case 4: {
                final Context context = requestContext.context;
                File filesDir = context.getFilesDir();
                // Removes belsavik_config from the files directory together with the wallet store
                // file.
                FileUtils.delete(new File(filesDir, "belsavik_config"));
                context.deleteFile("ticketing_user_wallet_store");
                break;
            }
            default: {
                final Context context = requestContext.context;
                CompatUtils.clearSharedPreferences(context, "ResourceRequest");
                context.deleteFile("supported_metros.dat");
                // getDir creates the directory when it is missing, so the following delete always
                // gets an existing path.
                File surveysConfigs = context.getDir("survey_configurations", Context.MODE_PRIVATE);
                FileUtils.delete(surveysConfigs);
                break;
            }
        }
    }

    @Override
    public String toString() {
        // Each label pairs with the case of the same version in upgrade, and any unlisted version
        // yields the default label.
        switch (version) {
            case 0:
                return "Upgrader123To124";
            case 1:
                return "Upgrader217To218";
            case 2:
                return "Upgrader345To346";
            case 3:
                return "Upgrader406To407";
            case 4:
                return "Upgrader455To456";
            default:
                return "Upgrader526To527";
        }
    }
}
