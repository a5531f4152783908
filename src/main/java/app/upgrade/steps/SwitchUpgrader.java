/*
 * Runs one of six actions picked by kind. Kind 0 clears the personalized_ads_consent preferences,
 * and kind 1 removes geofences tied to a pending intent aimed at the location triggers component.
 * Kinds 2 and 3 both invalidate the stored configuration for the current user's metro, and kind 4
 * clears ride_hailing_preview_prefs. Any other kind refreshes UserContextManager with the loaded
 * user account. toString gives each kind its own label.
 */
package app.upgrade.steps;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.location.LocationServices;
import com.cytadex.CytadexApplication;
import com.cytadex.app.AppLocator;
import com.cytadex.appdata.UserContextLoader;
import com.cytadex.domain.user.GetUserSyncUseCase;
import com.cytadex.request.RequestContext;
import com.cytadex.upgrade.UpgradeStep;

import app.core.RequestHolder;
import app.user.User;
import app.analytics.flush.UserContextManager;
import userupload.UserAccount2;
import util.PendingIntentUtils;
import app.util.CompatUtils;

public final class SwitchUpgrader implements UpgradeStep {
    
    /**
     * Fixed at construction; 0 to 4 pick explicit branches, and every other value takes the
     * default branch in both upgrade and toString.
     */
    public final int kind;

    public SwitchUpgrader(int kind) {
        this.kind = kind;
    }

    @Override
    public final void upgrade(RequestContext requestContext) {
        
        switch (kind) {
            case 0:
                // This empties the same consent file that CmpProviderUpgrade clears when the
                // provider is GOOGLE.
                CompatUtils.clearSharedPreferences(requestContext.context, "personalized_ads_consent");
                break;
            case 1:
                Context context = requestContext.context;
                // removeGeofences removes only the geofences tied to an equivalent PendingIntent,
                // and Android matches those by request code, component and action, so the class
                // name, action string and request code 0 here must stay exactly as they are.
                PendingIntent service = PendingIntent.getService(context, 0, new Intent().setClassName(context, "com.cytadex.app.locationtriggers.LocationTriggersManager").setAction("com.cytadex.app.locationtriggers.LocationTriggersManager.action.geofencing_event"), PendingIntentUtils.flags(PendingIntent.FLAG_UPDATE_CURRENT));
                // The Task returned by removeGeofences is not awaited, so the removal may finish
                // after upgrade returns.
                LocationServices.getGeofencingClient(context).removeGeofences(service);
                break;
            case 2:
            {
                Context context2 = requestContext.context;
                RequestHolder requestHolder = null;
                // The metro comes from the synced user; with no user context or no account,
                // nothing is invalidated.
                if (UserContextLoader.hasUserContext(context2)) {
                    User user = GetUserSyncUseCase.invoke(context2);
                    UserAccount2 userAccount = user != null ? UserContextLoader.toUserAccount(user) : null;
                    if (userAccount != null) {
                        requestHolder = new RequestHolder(userAccount);
                    }
                }
                if (requestHolder != null) {
                    AppLocator.get(context2, CytadexApplication.class).configurationComponent.getConfigurationStore().invalidate(context2, requestHolder.request.metro);
                }
                break;
            }
            // Performs the same invalidation as case 2; only the label from toString differs.
            case 3:
            {
                Context context3 = requestContext.context;
                RequestHolder requestHolder2 = null;
                if (UserContextLoader.hasUserContext(context3)) {
                    User user = GetUserSyncUseCase.invoke(context3);
                    UserAccount2 userAccount = user != null ? UserContextLoader.toUserAccount(user) : null;
                    if (userAccount != null) {
                        requestHolder2 = new RequestHolder(userAccount);
                    }
                }
                if (requestHolder2 != null) {
                    AppLocator.get(context3, CytadexApplication.class).configurationComponent.getConfigurationStore().invalidate(context3, requestHolder2.request.metro);
                }
                break;
            }
            case 4:
                CompatUtils.clearSharedPreferences(requestContext.context, "ride_hailing_preview_prefs");
                break;
            default:
                Context context4 = requestContext.context;
                // When no account loads, UserContextManager is not updated.
                UserAccount2 account = UserContextLoader.loadUserAccount(context4);
                if (account != null) {
                    UserContextManager.update(context4, new RequestHolder(account));
                }
                break;
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0: return "Upgrader1618To1619";
            case 1: return "Upgrader291To292";
            case 2: return "Upgrader378To379";
            case 3: return "Upgrader424To425";
            case 4: return "Upgrader479To480";
            default: return "Upgrader579To580";
        }
    }
}
