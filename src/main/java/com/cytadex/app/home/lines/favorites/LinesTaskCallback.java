/*
 * Finishes two asynchronous loads through one callback object whose owner, first and second are
 * cast by kind. For kind 1, onComplete turns a SearchLocationMapActivity's location resolve tasks
 * into deduplicated location items with distances. It then puts one marker per item on the map,
 * builds the locations pager and enables the select button. For kind 2, onSuccess sends a
 * MotQrCodeSuggestionsFragment to trip selection when no suggestions came back. Otherwise it
 * records analytics and marketing events for them and shows them in the recycler view. Calling the
 * method of the other kind fails on its first cast.
 */
package com.cytadex.app.home.lines.favorites;

import android.view.View;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.app.mot.purchase.MotQrCodeActivationActivity;
import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.commons.view.FormatTextView;
import com.cytadex.commons.view.pager.ViewPager;
import com.cytadex.image.model.Image;
import com.cytadex.map.MapFragment;
import com.cytadex.map.MapMarkers;
import com.cytadex.search.SearchLocationMapActivity;
import com.cytadex.transit.LocationDescriptor;

import app.mot.activation2.MotQrCodeSelectionFragment;
import app.mot.activation2.MotQrCodeSuggestionsFragment;
import app.marketing.MarketingEvent;
import app.analytics3.AnalyticsEvent;
import app.collections3.CollectionUtils2;
import app.analytics4.LifecycleBinder;
import app.core.MetroContext;
import app.resources7.ViewIds;
import pageradapter.LogicalPagerAdapter;
import geocoding.ResolvedLocationResult;
import logging.Logger2;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;

/**
 * One class serving two unrelated task callbacks; owner, first and second change meaning with each
 * kind. The merged kinds that nothing creates (an event store's cursor reader, the favourite lines'
 * load, a ticket activation's end, the ads section's rewarded ad, a card payment's request and the
 * advertising ids) are not here: the app has no class for their owners.
 */
public final class LinesTaskCallback implements OnCompleteListener, OnSuccessListener {
    /** 1: {@link #onComplete} for SearchLocationMapActivity; 2: {@link #onSuccess} for MotQrCodeSuggestionsFragment. */
    public final int kind;
    /**
     * Kind 1: owner is the SearchLocationMapActivity, first the original LocationDescriptors and
     * second their resolve Tasks, index for index. Kind 2: owner is the
     * MotQrCodeSuggestionsFragment, first a MetroContext and second the RecyclerView to fill.
     */
    public final Object owner;
    public final Object first;
    public final Object second;

    public LinesTaskCallback(Object owner, Object first, Object second, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    /** Kind 1: the resolved locations of SearchLocationMapActivity, as pins and pager pages. */
    @Override
    public void onComplete(Task task) {
        SearchLocationMapActivity activity = (SearchLocationMapActivity) owner;
        List locations = (ArrayList) first;
        ArrayList resolveTasks = (ArrayList) second;
        activity.progressView.setVisibility(View.GONE);
        ArrayList descriptors = new ArrayList<>();
        // Task i is paired with locations.get(i), so locations needs at least as many entries as
        // resolveTasks.
        for (int i = 0; i < resolveTasks.size(); i++) {
            Task resolveTask = (Task) resolveTasks.get(i);
            LocationDescriptor descriptor;
            // A failed resolve falls back to the location as given. A successful one uses the
            // resolved location, or the original carried in the result when nothing was resolved.
            if (!resolveTask.isSuccessful()) {
                descriptor = (LocationDescriptor) locations.get(i);
            } else {
                ResolvedLocationResult resolved = (ResolvedLocationResult) resolveTask.getResult();
                descriptor = resolved.resolvedLocation;
                if (descriptor == null) {
                    descriptor = resolved.originalLocation;
                }
            }
            // Duplicates by equals are dropped, keeping the first occurrence and its order;
            // contains makes this quadratic in the number of locations.
            if (!descriptors.contains(descriptor)) {
                descriptors.add(descriptor);
            }
        }
        ArrayList items = new ArrayList<>();
        LatLonE6 currentLocation = LatLonE6.fromLocation(activity.locationSource.getLastKnownLocation());
        for (LocationDescriptor descriptor : (ArrayList<LocationDescriptor>) descriptors) {
            // Distance is null when no last known location is available, and otherwise truncated
            // to an int, so 152.9 becomes 152.
            Integer distance = currentLocation == null ? null : Integer.valueOf((int) currentLocation.distanceTo(descriptor.getLatLon()));
            SearchLocationMapActivity.LocationItem item = new SearchLocationMapActivity.LocationItem();
            item.location = descriptor;
            item.distance = distance;
            items.add(item);
        }
        activity.setLocationItems(items);
        MapFragment mapFragment = (MapFragment) activity.getSupportFragmentManager().findFragmentById(ViewIds.map_fragment);
        // The first location starts out selected.
        for (int i = 0; i < items.size(); i++) {
            SearchLocationMapActivity.LocationItem item = (SearchLocationMapActivity.LocationItem) items.get(i);
            Image image = item.location.image;
            // Only index 0 gets a selected marker; with no items no marker is added and
            // selectedMarker keeps its earlier value.
            Object marker = mapFragment.addMarker(item.location.getLatLon(), item, MapMarkers.createLocationMarker(image, i == 0));
            if (i == 0) {
                activity.selectedMarker = new Pair<>(item, marker);
            }
            activity.markers.put(item, marker);
        }
        // The pager is built on the same items list as the markers, so page i shows the location
        // of marker i.
        activity.pagerAdapter = activity.new LocationsPagerAdapter(items);
        ViewPager viewPager = (ViewPager) activity.findViewById(ViewIds.places);
        activity.viewPager = viewPager;
        // The ViewPager gets the adapter wrapped in a LogicalPagerAdapter, while pagerAdapter
        // keeps the unwrapped one whose count feeds the indicator below.
        viewPager.setAdapter(new LogicalPagerAdapter(activity.pagerAdapter, viewPager));
        activity.viewPager.addOnPageChangeListener(activity.pageChangeListener);
        (activity.sliderIndicator = (FormatTextView) activity.findViewById(ViewIds.slider_indicator)).setArguments(1, activity.pagerAdapter.getCount());
        // The select button is enabled only here, after the items, markers and pager are in place.
        activity.selectButton.setEnabled(true);
        activity.selectButton.setOnClickListener(view -> activity.onSelectClick());
    }

    /** Kind 2: the suggestions of MotQrCodeSuggestionsFragment. */
    @Override
    public void onSuccess(Object result) {
        MotQrCodeSuggestionsFragment fragment = (MotQrCodeSuggestionsFragment) owner;
        MetroContext metroContext = (MetroContext) first;
        RecyclerView recyclerView = (RecyclerView) second;
        List suggestions = (List) result;
        Logger2.debug("MotQrCodeSuggestionsSelectionFragment", "onSuggestions: %s", new Object[]{suggestions});
        // A null or empty list sends the activation flow straight to a MotQrCodeSelectionFragment
        // under the tag "trip", and no event is recorded.
        if (CollectionUtils2.isNullOrEmpty(suggestions)) {
            MotQrCodeActivationActivity activity = fragment.activationActivity;
            activity.showFragment(new MotQrCodeSelectionFragment(), "trip", false);
        } else {
            // The analytics and the marketing event both carry the number of suggestions shown.
            AnalyticsEvent.AnalyticsEventBuilder eventBuilder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN);
            eventBuilder.putString(AnalyticsAttributeKey.TYPE, "mot_suggestions_impression");
            eventBuilder.putInt(AnalyticsAttributeKey.COUNT, suggestions.size());
            fragment.submit(eventBuilder.build());
            MarketingEvent.Builder marketingBuilder = new MarketingEvent.Builder("recent_rides_view");
            marketingBuilder.put(suggestions.size(), "number_of_items");
            MarketingEvent marketingEvent = marketingBuilder.build();
            IdentityHashMap registry = LifecycleBinder.observersByOwner;
            // requireContext throws if the fragment is no longer attached when the suggestions
            // arrive.
            LifecycleBinder.bind(fragment.requireContext(), fragment, marketingEvent);
            fragment.onSuggestionsShown();
            // The adapter is set last, after the events are submitted and onSuggestionsShown has
            // run.
            recyclerView.setAdapter(fragment.new SuggestionsAdapter(metroContext, suggestions));
        }
    }
}
