/*
 * Handles the favorite toggle on a list row for a service alert's line. Checking adds the host's
 * line as a manual favorite. Unchecking starts a background removal, but only if the line is a
 * favorite. Each change shows a toast and hands a button-click analytics event to the host.
 */
package dordenex.ui;

import android.content.Context;
import android.widget.Toast;

import androidx.work.impl.r0_2;

import app.analytics3.AnalyticsEvent;
import app.analytics3.AnalyticsUtils;
import app.favorites.FavoritesManager;

import com.google.android.gms.tasks.Tasks;
import com.cytadex.CytadexExecutors;
import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.app.useraccount.manager.favorites.FavoriteSource;
import com.cytadex.design.view.list.AbstractListItemView;
import com.cytadex.network.model.ServerId;
import com.cytadex.dordenex.ServiceAlert;
import com.passportparking.mobile.transit.jta.R;

public final class LineFavoriteToggleListener implements AbstractListItemView.OnCheckedChangeListener {

    public final ImageLayer host;
    public final FavoritesManager favoritesManager;
    public final ServiceAlert alert;

    public LineFavoriteToggleListener(ImageLayer host, FavoritesManager favoritesManager, ServiceAlert alert) {
        this.host = host;
        this.favoritesManager = favoritesManager;
        this.alert = alert;
    }

    @Override
    public final void onCheckedChanged(AbstractListItemView itemView, boolean isChecked) {
        Context context = itemView.getContext();

        ImageLayer host = this.host;
        // The line id is read from the host at each change rather than fixed at construction, so
        // it follows whatever line the host holds at that moment.
        ServerId serverId = host.lineId;

        FavoritesManager favoritesManager = this.favoritesManager;
        if (isChecked) {
            favoritesManager.addLineGroup(serverId, FavoriteSource.MANUAL);
            Toast.makeText(context, R.string.line_added_favorite, Toast.LENGTH_SHORT).show();
        } else {
            if (favoritesManager.findLineGroup(serverId) != null) {
                // The removal runs on the IO executor, and nothing waits on or checks the task.
                Tasks.call(CytadexExecutors.IO, new r0_2(3, favoritesManager, serverId));
            }
            Toast.makeText(context, R.string.line_removed_favorite, Toast.LENGTH_SHORT).show();
        }

        AnalyticsEvent.AnalyticsEventBuilder builder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK);

        builder.putString(AnalyticsAttributeKey.TYPE, "favorite_action_switched");
        builder.putString(AnalyticsAttributeKey.ALERT_ID, alert.id);
        // STATUS records the new toggle state, which tells adds apart from removals.
        builder.putBoolean(AnalyticsAttributeKey.STATUS, isChecked);
        builder.putString(AnalyticsAttributeKey.SERVICE_ALERT_TYPE, AnalyticsUtils.toAnalyticsValue(alert.status.category));

        AnalyticsEvent event = builder.build();
        host.submitAnalyticsEvent(event);
    }
}
