/*
 * A search callback whose only job is to return the chosen location. It parcels nothing but its
 * list of search results, so it can ride in the search screen's start intent. onLocationSelected
 * ends the screen through finishWithResult, and the caller then reads the location back with
 * getResultLocation. The other hooks do nothing or return false.
 */
package com.cytadex.search;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import androidx.annotation.NonNull;

import app.clicks3.SearchLocationItem2;

import com.cytadex.transit.LocationDescriptor;

import java.util.ArrayList;
import java.util.List;

/**
 * Returns the chosen location to the screen that started the search: the search screen finishes
 * with RESULT_OK and the location in the "search_result" extra.
 */
public class DefaultSearchLocationCallback implements SearchLocationCallback {

    public static final Parcelable.Creator<DefaultSearchLocationCallback> CREATOR = new Parcelable.Creator<DefaultSearchLocationCallback>() {
        @Override
        public DefaultSearchLocationCallback createFromParcel(Parcel in) {
            // Rebuilds the callback from the typed list that writeToParcel wrote; only the results
            // travel.
            return new DefaultSearchLocationCallback(in.createTypedArrayList(LocationDescriptor.CREATOR));
        }

        @Override
        public DefaultSearchLocationCallback[] newArray(int size) {
            return new DefaultSearchLocationCallback[size];
        }
    };

    @NonNull
    public final ArrayList<LocationDescriptor> searchResults;

    public DefaultSearchLocationCallback(@NonNull List<LocationDescriptor> searchResults) {
        // The results are copied into an ArrayList held by the callback, so the caller's later
        // changes to its own list do not reach it.
        this.searchResults = new ArrayList<>(searchResults);
    }

    /**
     * The location that the search screen returned in its result intent.
     */
    public static LocationDescriptor getResultLocation(@NonNull Intent intent) {
        // Returns null when the intent carries no "search_result" extra.
        return intent.getParcelableExtra(SearchLocationActivity.EXTRA_RESULT);
    }

    @NonNull
    @Override
    public List getSearchResults() {
        return searchResults;
    }

    @Override
    public boolean onItemAction(@NonNull SearchLocationActivity activity, @NonNull SearchLocationItem2 searchItem, @NonNull SearchAction searchAction, View view, @NonNull FullTransitStopRepository repository) {
        // Returns false: no item action is handled by this callback.
        return false;
    }

    @Override
    public boolean onActivityResult(@NonNull SearchLocationActivity activity, int requestCode, int resultCode, Intent data) {
        // Returns false, so the search screen passes every result on to its superclass.
        return false;
    }

    @Override
    public void onSearchResultSelected(@NonNull SearchLocationActivity activity, @NonNull FullTransitStopRepository stopRepository) {
    }

    @Override
    public void onLocationSelected(@NonNull SearchLocationActivity activity, @NonNull String title, @NonNull LocationDescriptor location, @NonNull SearchAction searchAction) {
        // The title and the action are not used; the location alone is returned, and the screen
        // finishes with RESULT_OK.
        activity.finishWithResult(location);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only the search results, which is exactly what CREATOR reads back.
        dest.writeTypedList(searchResults);
    }
}
