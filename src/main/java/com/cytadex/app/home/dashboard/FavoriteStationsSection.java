/*
 * Lists the user's favorite locations of stop type as tappable rows under a header, and rebuilds
 * the list whenever the favorites manager reports a change. The manager comes from the
 * USER_ACCOUNT app data part once it is ready. The fragment registers as a listener only while
 * resumed, removes itself on pause and drops the manager on destroy. Tapping a row logs an event
 * and opens the station screen for that stop. Each row's accessory view opens a popup menu whose
 * delete item logs an event and removes that favorite.
 */
package com.cytadex.app.home.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;

import app.accessibility.AccessibilityUtils;
import app.analytics3.AnalyticsEvent;
import app.analytics3.AnalyticsUtils;
import app.favorites.FavoritesManager;
import menus.PopupMenuClickListener;
import app.util.TextUtilities;

import com.cytadex.CytadexActivity;
import com.cytadex.CytadexFragment;
import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.app.useraccount.manager.UserAccountManager;
import com.cytadex.app.selvoro.SelvoRoActivity;
import com.cytadex.app.useraccount.manager.favorites.FavoriteLocation;
import com.cytadex.commons.utils.UiUtils;
import com.cytadex.commons.view.list.FixedListView;
import com.cytadex.design.view.list.ListItemView;
import com.cytadex.design.view.list.TripleListItemView;
import com.cytadex.image.model.Image;
import com.cytadex.transit.LocationDescriptor;
import com.passportparking.mobile.transit.jta.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class FavoriteStationsSection extends CytadexFragment<CytadexActivity> implements FavoritesManager.LocationListener2 {
    /**
     * Set in onCreateView and null before it; refreshSection does nothing while either view is
     * missing.
     */
    public FixedListView listView;
    public ListItemView sectionHeader;

    @NonNull
    public final ArrayList<FavoriteLocation> stationFavorites = new ArrayList<>();
    @NonNull
    public final View.OnClickListener itemClickListener = view -> {
        LocationDescriptor locationDescriptor = ((FavoriteLocation) view.getTag()).value;
        AnalyticsEvent.AnalyticsEventBuilder builder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK);
        builder.put(AnalyticsAttributeKey.TYPE, "location_stop_view");
        builder.putOptional(AnalyticsAttributeKey.SELECTED_CAPTION, locationDescriptor.caption);
        builder.put(AnalyticsAttributeKey.SELECTED_TYPE, AnalyticsUtils.getLocationTypeValue(locationDescriptor.type));
        builder.putServerId(AnalyticsAttributeKey.SELECTED_ID, locationDescriptor.getServerId());
        submitEvent(builder.build());
        // Only the stop's server id is passed to the new screen; the other three arguments are
        // null.
        startActivity(SelvoRoActivity.createIntent(requireContext(), locationDescriptor.getServerId(), null, null, null));
    };

    /**
     * Null until onAppDataReady and again after onDestroy; onResume and onPause check it before
     * use.
     */
    public FavoritesManager favorites = null;

    public FavoriteStationsSection() {
        super(CytadexActivity.class);
    }

    @NonNull
    @Override
    public final Set<String> getRequiredAppDataParts() {
        // Naming USER_ACCOUNT here is what lets onAppDataReady read that part with getAppDataPart.
        return Collections.singleton("USER_ACCOUNT");
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.favorite_stations_section_fragment, container, false);

        listView = view.findViewById(R.id.list_view);

        // The header is looked up inside the list view because it is the list's first child, ahead
        // of the station rows.
        sectionHeader = listView.findViewById(R.id.section_header);

        return view;
    }

    @Override
    public final void onAppDataReady() {
        super.onAppDataReady();
        favorites = ((UserAccountManager) getAppDataPart("USER_ACCOUNT")).getFavoritesManager();
        // If the fragment is not yet resumed, the refresh and the listener registration are left
        // to onResume, which then finds favorites set; this keeps registration to the resumed
        // state.
        if (isResumed()) {
            refreshSection(favorites);
            favorites.addLocationListener(this);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (favorites != null) {
            refreshSection(favorites);
            favorites.addLocationListener(this);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (favorites != null) {
            // Pairs with the registration in onResume, so no change callbacks reach the fragment
            // while it is paused.
            favorites.removeLocationListener(this);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        favorites = null;
    }

    public final void refreshSection(@NonNull FavoritesManager favorites) {
        if (listView == null || sectionHeader == null) {
            return;
        }

        List<FavoriteLocation> stationFavorites = this.stationFavorites;
        stationFavorites.clear();
        // Keeps only STOP locations, in the manager's order; for example, three favorites of which
        // two are stops give two rows.
        for (FavoriteLocation favorite : favorites.locations) {
            if (LocationDescriptor.LocationType.STOP.equals(favorite.value.type)) {
                stationFavorites.add(favorite);
                if (stationFavorites.size() == Integer.MAX_VALUE) {
                    break;
                }
            }
        }

        int count = stationFavorites.size();
        // The first child of the list is the section header.
        UiUtils.ensureChildCount(listView, R.layout.favorite_stations_section_list_item, 1, count);

        for (int i = 0; i < count; i++) {
            TripleListItemView listItem = (TripleListItemView) listView.getChildAt(i + 1);
            FavoriteLocation station = stationFavorites.get(i);
            listItem.setTag(station);
            listItem.setOnClickListener(itemClickListener);
            String label = station.name;
            // A blank name is passed as null rather than as the blank text.
            if (TextUtilities.isBlank(label)) {
                label = null;
            }
            listItem.setLabel(label);
            LocationDescriptor descriptor = station.value;
            Image icon = descriptor.image;
            // Locations without an image get the default pin drawable.
            if (icon == null) {
                listItem.setIcon(R.drawable.ic_pin_24_on_surface_emphasis_medium);
            } else {
                listItem.setIcon(icon);
            }
            listItem.setTitle(descriptor.title);

            listItem.setSubtitleItems(descriptor.subtitle);

            AccessibilityUtils.setContentDescriptionFromParts(listItem, listItem.getTitle(), listItem.getSubtitle());

            View menuView = listItem.getAccessoryView();
            // Each row gets its own menu listener bound to this manager and this station, so
            // delete removes exactly the row's favorite.
            menuView.setOnClickListener(new PopupMenuClickListener(menuView, R.menu.dashboard_menu_station, new RemoveFavoriteMenuListener(favorites, station)));
        }

        // The header is hidden when no stop favorites remain, for example after the last one is
        // removed, and shown again when one is added.
        sectionHeader.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Every listener callback, including home and work changes that may not involve a stop,
     * rebuilds the whole section from the manager.
     */
    @Override
    public final void onLocationAdded(@NonNull FavoritesManager favorites, @NonNull FavoriteLocation favorite) {
        refreshSection(favorites);
    }

    @Override
    public final void onLocationRemoved(@NonNull FavoritesManager favorites, @NonNull FavoriteLocation favorite) {
        refreshSection(favorites);
    }

    @Override
    public final void onHomeChanged(@NonNull FavoritesManager favorites, FavoriteLocation home) {
        refreshSection(favorites);
    }

    @Override
    public final void onWorkChanged(@NonNull FavoritesManager favorites, FavoriteLocation work) {
        refreshSection(favorites);
    }

    @Override
    public final void onLocationsChanged(@NonNull FavoritesManager favorites) {
        refreshSection(favorites);
    }

    /**
     * Declared as an inner class so it can call the enclosing fragment's submitEvent.
     */
    public final class RemoveFavoriteMenuListener implements PopupMenu.OnMenuItemClickListener {
        @NonNull
        public final FavoritesManager favorites;
        @NonNull
        public final FavoriteLocation location;

        public RemoveFavoriteMenuListener(@NonNull FavoritesManager favorites, @NonNull FavoriteLocation location) {
            this.favorites = favorites;
            this.location = location;
        }

        @Override
        public final boolean onMenuItemClick(MenuItem item) {
            int menuItemId = item.getItemId();
            if (menuItemId == R.id.menu_delete) {
                AnalyticsEvent.AnalyticsEventBuilder eventBuilder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK);
                eventBuilder.addAttribute(AnalyticsAttributeKey.TYPE, "remove_custom_clicked");
                AnalyticsEvent analyticsEvent = eventBuilder.build();
                submitEvent(analyticsEvent);
                favorites.removeLocation(location);
            }
            // Returns true for every menu item, so the click counts as handled even when it is not
            // the delete item.
            return true;
        }
    }
}
