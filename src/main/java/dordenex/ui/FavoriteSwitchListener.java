/*
 * Reacts to the favorite switch on a service alert's details screen. Turning the switch on adds
 * the line group as a manual favorite. Turning it off starts a removal on the IO executor, but
 * only when the group is currently a favorite. Either way it shows a toast and sends a
 * button-click analytics event through the activity, carrying the alert id, the new switch state
 * and the alert's status category.
 */
package dordenex.ui;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.Toast;


import app.analytics3.AnalyticsEvent;
import app.analytics3.AnalyticsUtils;
import app.favorites.FavoritesManager;

import com.google.android.gms.tasks.Tasks;
import com.cytadex.CytadexExecutors;
import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.app.dordenex.ServiceAlertDetailsActivity;
import com.cytadex.app.useraccount.manager.favorites.FavoriteSource;
import com.cytadex.domain.favorites.linegroups.RemoveFavoriteLineGroupSyncUseCase;
import com.cytadex.network.model.ServerId;
import com.cytadex.dordenex.ServiceAlert;
import com.passportparking.mobile.transit.jta.R;

public final class FavoriteSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final ServiceAlertDetailsActivity activity;
    public final FavoritesManager favoritesManager;
    /**
     * The line group that the switch adds or removes, fixed at construction.
     */
    public final ServerId serverId;
    public final ServiceAlert alert;

    public FavoriteSwitchListener(ServiceAlertDetailsActivity activity, FavoritesManager favoritesManager, ServiceAlert alert, ServerId serverId) {
        this.activity = activity;
        this.favoritesManager = favoritesManager;
        this.alert = alert;
        this.serverId = serverId;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Context context = buttonView.getContext();

        FavoritesManager favoritesManager = this.favoritesManager;
        ServerId serverId = this.serverId;
        if (isChecked) {
            favoritesManager.addLineGroup(serverId, FavoriteSource.MANUAL);
            Toast.makeText(context, R.string.line_added_favorite, Toast.LENGTH_SHORT).show();
        } else {
            // The removal starts only when the line group is a favorite; the removed toast still
            // shows when it was not.
            if (favoritesManager.findLineGroup(serverId) != null) {
                // Runs the removal off the UI thread. Nothing observes the returned task, so a
                // failed removal is not reported here. The lambda returns null because Tasks.call
                // takes a Callable.
                Tasks.call(CytadexExecutors.IO, () -> {
                    RemoveFavoriteLineGroupSyncUseCase.INSTANCE.invoke(favoritesManager.appContext, favoritesManager.metroId, Integer.toString(serverId.id));
                    return null;
                });
            }
            Toast.makeText(context, R.string.line_removed_favorite, Toast.LENGTH_SHORT).show();
        }

        AnalyticsEvent.AnalyticsEventBuilder builder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK);

        builder.putString(AnalyticsAttributeKey.TYPE, "favorite_action_switched");
        builder.putString(AnalyticsAttributeKey.ALERT_ID, alert.id);
        // STATUS records the new switch state, which tells adds apart from removals in the event.
        builder.putBoolean(AnalyticsAttributeKey.STATUS, isChecked);
        builder.putString(AnalyticsAttributeKey.SERVICE_ALERT_TYPE, AnalyticsUtils.toAnalyticsValue(alert.status.category));

        AnalyticsEvent event = builder.build();
        activity.submitEvent(event);
    }
}
