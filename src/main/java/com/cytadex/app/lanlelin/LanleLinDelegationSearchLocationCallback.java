/*
 * A SearchLocationCallback that a location search holds, and that can be parceled together with
 * its single flag. Only a picked location leads to an action: onLocationSelected builds trip plan
 * params holding just that location, starts the trip planner with SuggestRoutesActivity and closes
 * the search. The other callbacks supply no results and report each item action and activity
 * result as not handled.
 */
package com.cytadex.app.lanlelin;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import androidx.annotation.NonNull;

import app.clicks3.SearchLocationItem2;

import com.cytadex.app.tripplanner.TripPlannerActivity;
import com.cytadex.lanlelin.TripPlanParams;
import com.cytadex.search.FullTransitStopRepository;
import com.cytadex.search.SearchAction;
import com.cytadex.search.SearchLocationActivity;
import com.cytadex.search.SearchLocationCallback;
import com.cytadex.transit.LocationDescriptor;

import java.util.Collections;
import java.util.List;

/**
 * Hands the location picked in the search on to the trip planner: its results screen opens with the
 * location as the destination, and the search closes. The flag is whether the home screen has a
 * lines tab (its callers' value), kept with the callback.
 */
public class LanleLinDelegationSearchLocationCallback implements SearchLocationCallback {

    public static final Parcelable.Creator<LanleLinDelegationSearchLocationCallback> CREATOR = new Parcelable.Creator<LanleLinDelegationSearchLocationCallback>() {
        @Override
        public LanleLinDelegationSearchLocationCallback createFromParcel(Parcel in) {
            // The flag comes back as the int that writeToParcel wrote, with any nonzero value
            // meaning true; a field added later must keep the same order in both methods.
            return new LanleLinDelegationSearchLocationCallback(in.readInt() != 0);
        }

        @Override
        public LanleLinDelegationSearchLocationCallback[] newArray(int size) {
            return new LanleLinDelegationSearchLocationCallback[size];
        }
    };

    public final boolean linesTabEnabled;

    public LanleLinDelegationSearchLocationCallback(boolean linesTabEnabled) {
        this.linesTabEnabled = linesTabEnabled;
    }

    @NonNull
    @Override
    public List getSearchResults() {
        return Collections.emptyList();
    }

    /**
     * Returns false for every action, and onActivityResult below does the same, so this callback
     * handles none of them.
     */
    @Override
    public boolean onItemAction(@NonNull SearchLocationActivity activity, @NonNull SearchLocationItem2 searchItem, @NonNull SearchAction searchAction, View view, @NonNull FullTransitStopRepository repository) {
        return false;
    }

    @Override
    public boolean onActivityResult(@NonNull SearchLocationActivity activity, int requestCode, int resultCode, Intent data) {
        return false;
    }

    @Override
    public void onSearchResultSelected(@NonNull SearchLocationActivity activity, @NonNull FullTransitStopRepository stopRepository) {
    }

    @Override
    public void onLocationSelected(@NonNull SearchLocationActivity activity, @NonNull String title, @NonNull LocationDescriptor location, @NonNull SearchAction searchAction) {
        // Only the location is set in the params; the other two values stay null.
        TripPlanParams params = new TripPlanParams(null, location, null);
        activity.startActivity(TripPlannerActivity.createStartIntent(activity, SuggestRoutesActivity.class, params, true));
        // The search is finished after the trip planner starts, so going back from the trip
        // planner does not reopen it.
        activity.finish();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is stored as 1 or 0, which matches the creator's readInt() != 0.
        dest.writeInt(linesTabEnabled ? 1 : 0);
    }
}
