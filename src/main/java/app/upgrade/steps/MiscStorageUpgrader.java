/*
 * One upgrade step type whose constructor argument picks one of seven actions. Variants 0 to 5
 * have their own cases, and every other value, negatives included, falls to the default. upgrade
 * and toString switch on the same variant, so each action pairs with the label of the same case; a
 * new variant needs a case in both switches. Most actions delete databases, directories, files or
 * preferences in app-private storage. Variants 4 and 5 instead load the current user and act only
 * when one is found.
 */
package app.upgrade.steps;

import android.content.Context;

import app.analytics3.FirebaseUserProperties;
import app.core.RequestHolder;
import app.home.clicks.PaymentAccountManager;
import app.user.User;

import com.cytadex.appdata.UserContextLoader;
import com.cytadex.domain.user.GetUserSyncUseCase;
import com.cytadex.genies.Genie;
import com.cytadex.network.model.ServerId;
import com.cytadex.request.RequestContext;
import com.cytadex.upgrade.UpgradeStep;

import app.io.FileUtils;

import java.io.File;
import java.io.IOException;

import metrodata.MetroDataManager;

import userupload.UserAccount2;

import app.util.CompatUtils;

public final class MiscStorageUpgrader implements UpgradeStep {

    /**
     * Fixed at construction; it selects the case in both upgrade and toString.
     */
    public final int variant;

    public MiscStorageUpgrader(int variant) {
        this.variant = variant;
    }

    @Override // com.cytadex.upgrade.UpgradeStep
    public final void upgrade(RequestContext requestContext) throws IOException {
        switch (this.variant) {
            case 0:
                Context context = requestContext.context;
                // deleteDatabase returns false rather than throwing when no such database exists,
                // so this case tolerates a missing cache.
                context.deleteDatabase("mapcache");
                File navigationDir = new File(new File(context.getFilesDir(), "stores"), "navigation");
                // The guard skips clearing when the navigation store is absent or is not a
                // directory.
                if (navigationDir.isDirectory()) {
                    FileUtils.clearDirectory(navigationDir);
                    return;
                }
                return;
            case 1:
                Context context2 = requestContext.context;
                CompatUtils.clearSharedPreferences(context2, "ride_sharing_registration");
                CompatUtils.clearSharedPreferences(context2, "ride_sharing_shuttles");
                return;
            case 2:
                Context context3 = requestContext.context;
                // getDir creates the directory if it is missing, so on a fresh install this makes
                // an empty directory that the check then finds and deletes. Mode 0 is
                // MODE_PRIVATE.
                File dir = context3.getDir("gtfs_configurations", 0);
                if (dir.isDirectory()) {
                    FileUtils.delete(dir);
                }
                // Marks these four Genie entries as seen for this context, whether or not the
                // directory existed.
                Genie.LINE_VIEW_DIRECTIONS.setSeen(context3);
                Genie.SUGGESTED_ROUTES_FIRST_ITINERARY.setSeen(context3);
                Genie.LINE_VIEW_REPORT.setSeen(context3);
                Genie.SUGGESTED_ROUTES_MULTI_ROUTES.setSeen(context3);
                return;
            case 3:
                requestContext.context.deleteDatabase("cytadex_embed.db");
                return;
            case 4:
                Context context4 = requestContext.context;
                // A user is loaded only when a user context exists. Every later link is
                // null-checked, so no user or no account makes this case a no-op.
                User user = null;
                if (UserContextLoader.hasUserContext(context4)) {
                    user = GetUserSyncUseCase.invoke(context4);
                }
                UserAccount2 userAccount;
                if (user != null) {
                    userAccount = UserContextLoader.toUserAccount(user);
                } else {
                    userAccount = null;
                }
                RequestHolder holder;
                if (userAccount == null) {
                    holder = null;
                } else {
                    holder = new RequestHolder(userAccount);
                }
                if (holder != null) {
                    UserAccount2 account = holder.request;
                    // Metro data is invalidated only when the account's metro value equals 362;
                    // any other metro does nothing. account.metro is not null-checked.
                    if (account.metro.value == 362) {
                        ServerId serverId = account.metro;
                        MetroDataManager.invalidate(context4, serverId);
                        return;
                    }
                    return;
                }
                return;
            case 5:
                Context context5 = requestContext.context;
                User currentUser = null;
                if (UserContextLoader.hasUserContext(context5)) {
                    currentUser = GetUserSyncUseCase.invoke(context5);
                }
                UserAccount2 currentAccount;
                if (currentUser != null) {
                    currentAccount = UserContextLoader.toUserAccount(currentUser);
                } else {
                    currentAccount = null;
                }
                RequestHolder currentHolder;
                if (currentAccount == null) {
                    currentHolder = null;
                } else {
                    currentHolder = new RequestHolder(currentAccount);
                }
                if (currentHolder != null) {
                    // Writes the user properties from the holder, then the payment account id
                    // taken from the PaymentAccountManager singleton; both are skipped when no
                    // user was found.
                    FirebaseUserProperties.setUserProperties(context5, currentHolder);
                    FirebaseUserProperties.setPaymentAccountId(context5, PaymentAccountManager.getInstance().getPaymentAccountId());
                    return;
                }
                return;
            default:
                // The default deletes the smart_location_tracking store without first checking
                // that it exists.
                FileUtils.delete(new File(new File(requestContext.context.getFilesDir(), "stores"), "smart_location_tracking"));
                return;
        }
    }

    @Override
    public final String toString() {
        // Labels must stay in the same order as upgrade's cases; the default label belongs to the
        // default action.
        switch (this.variant) {
            case 0:
                return "Upgrader115To116";
            case 1:
                return "Upgrader1652To1653";
            case 2:
                return "Upgrader301To302";
            case 3:
                return "Upgrader387To388";
            case 4:
                return "Upgrader437To438";
            case 5:
                return "Upgrader499To500";
            default:
                return "Upgrader601To602";
        }
    }
}
