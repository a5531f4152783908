/*
 * Builds the notification content for waiting for a taxi. The title names the taxi provider, or a
 * generic taxi title when the provider can't be resolved. The subtitle is the leg's planned wait
 * in minutes. Neither the progress event nor the stationLookup cache is used, so nothing here
 * changes as the trip progresses.
 */
package app.navigation.legs;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.itinerary2.ItineraryScheduleLoader;

import com.cytadex.app.taxi.providers.TaxiProvider;
import com.cytadex.app.taxi.providers.TaxiProvidersManager;
import com.cytadex.itinerary.model.leg.Leg;
import com.cytadex.itinerary.model.leg.WaitToTaxiLeg;
import com.cytadex.navigation.Navigable;
import com.cytadex.navigation.NavigationSession;
import com.cytadex.navigation.event.NavigationProgressEvent;
import com.cytadex.util.time.TimeUtils;
import com.passportparking.mobile.transit.jta.R;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

public final class WaitToTaxiDisplay extends NavigationLegNotification<WaitToTaxiLeg> {
    public WaitToTaxiDisplay(
        Context context,
        Navigable navigable,
        Leg leg,
        NavigationProgressEvent progressEvent,
        NavigationSession navigationSession,
        ItineraryScheduleLoader.ItineraryCache stationLookup) {
        super(context, navigable, leg, progressEvent, navigationSession, stationLookup);
    }

    @Override
    public int getLegIcon() {
        return R.drawable.img_pip_wait_clock;
    }

    @Override
    public int getIconRes(boolean fullyActivated) {
        return fullyActivated ? R.drawable.notification_center_wait : R.drawable.notification_center_wait_disable;
    }

    @NonNull
    @Override
    public CharSequence buildTitle(@NonNull WaitToTaxiLeg leg) {
        TaxiProvidersManager taxiProvidersManager = TaxiProvidersManager.get(context.getApplicationContext());
        // A null manager and an unknown taxiProviderId both lead to a null provider, which selects
        // the generic taxi title string.
        TaxiProvider taxiProvider = taxiProvidersManager != null ? taxiProvidersManager.getProvider(leg.taxiProviderId) : null;
        return context.getString(R.string.tripplan_itinerary_minimized_wait, taxiProvider == null ? context.getString(R.string.taxi_title) : taxiProvider.name);
    }

    @NonNull
    @Override
    public String buildSubtitle(@NonNull WaitToTaxiLeg leg, @Nullable NavigationProgressEvent event) {
        // A negative waitSeconds is clamped to 0, and toMinutes truncates, so 150 seconds shows as
        // 2 minutes and 59 seconds as 0.
        final int waitMinutes = (int) TimeUnit.SECONDS.toMinutes(leg.waitSeconds >= 0 ? leg.waitSeconds : 0);
        return TimeUtils.waitTimeFormatter.format(context, waitMinutes, Collections.emptySet()).toString();
    }
}
