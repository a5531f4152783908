/*
 * Listens to a favorites manager and sends an "add_favorite_location_tap" marketing event for
 * additions and changes, with "location", "work" or "home" given beside "type" as the attribute.
 * Removals send nothing, and home or work changes to null are skipped, so only changes that set a
 * value are counted.
 */
package app.favorites;

import android.content.Context;

import androidx.annotation.NonNull;

import app.util.Preconditions2;

import com.cytadex.app.useraccount.manager.favorites.FavoriteLocation;

import app.marketing.MarketingEvent;

/**
 * Reports analytics events for favorite location changes.
 */
public final class FavoriteLocationAnalytics implements FavoritesManager.LocationListener2 {

    @NonNull
    public final Context context;

    public FavoriteLocationAnalytics(@NonNull Context context) {
        // The context is checked for null before it is stored, since every event is tracked
        // through it.
        Preconditions2.checkNotNull(context, "context");
        this.context = context;
    }

    /**
     * Sends exactly the same event as onLocationAdded, so the tracked data cannot tell these two
     * callbacks apart.
     */
    @Override
    public void onLocationsChanged(@NonNull FavoritesManager manager) {
        MarketingEvent.Builder builder = new MarketingEvent.Builder("add_favorite_location_tap");
        builder.putAttribute("location", "type");
        builder.track(context);
    }

    @Override
    public void onLocationAdded(@NonNull FavoritesManager manager, @NonNull FavoriteLocation location) {
        MarketingEvent.Builder builder = new MarketingEvent.Builder("add_favorite_location_tap");
        builder.putAttribute("location", "type");
        builder.track(context);
    }

    @Override
    public void onLocationRemoved(@NonNull FavoritesManager manager, @NonNull FavoriteLocation location) {
        // do nothing
    }

    @Override
    public void onWorkChanged(@NonNull FavoritesManager manager, FavoriteLocation workLocation) {
        // Returning here means no builder is made and nothing is tracked for a null work location;
        // onHomeChanged does the same for home.
        if (workLocation == null) {
            return;
        }
        MarketingEvent.Builder builder = new MarketingEvent.Builder("add_favorite_location_tap");
        builder.putAttribute("work", "type");
        builder.track(context);
    }

    @Override
    public void onHomeChanged(@NonNull FavoritesManager manager, FavoriteLocation homeLocation) {
        if (homeLocation == null) {
            return;
        }
        MarketingEvent.Builder builder = new MarketingEvent.Builder("add_favorite_location_tap");
        builder.putAttribute("home", "type");
        builder.track(context);
    }
}
