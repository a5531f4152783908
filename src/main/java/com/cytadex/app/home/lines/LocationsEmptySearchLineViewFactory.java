/*
 * Builds the empty-result view of a lines search, whose search-locations button is wired to an
 * ActionClickListener made from the fragment and the code 3. The factory holds no state, so
 * writeToParcel writes nothing and CREATOR rebuilds a fresh instance without reading the parcel.
 */
package com.cytadex.app.home.lines;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.cytadex.home.lines.search.EmptySearchLineViewFactory;
import com.cytadex.home.lines.search.SearchLineFragment;
import com.passportparking.mobile.transit.jta.R;

import app.actions2.ActionClickListener;

public class LocationsEmptySearchLineViewFactory implements EmptySearchLineViewFactory {
    public static final Parcelable.Creator<LocationsEmptySearchLineViewFactory> CREATOR = new Parcelable.Creator<LocationsEmptySearchLineViewFactory>() {
        @Override
        public LocationsEmptySearchLineViewFactory createFromParcel(Parcel parcel) {
            return new LocationsEmptySearchLineViewFactory();
        }

        @Override
        public LocationsEmptySearchLineViewFactory[] newArray(int size) {
            return new LocationsEmptySearchLineViewFactory[size];
        }
    };

    @Override
    @NonNull
    public final View createEmptyView(@NonNull SearchLineFragment fragment, @NonNull ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout parameters; the view is returned
        // unattached for the caller to add.
        View emptyView = LayoutInflater.from(fragment.getContext()).inflate(R.layout.search_lines_fragment_locations_empty_search, parent, false);
        // The listener keeps a reference to the fragment, so the click is handled by the fragment
        // that built the view.
        emptyView.findViewById(R.id.search_locations_button).setOnClickListener(new ActionClickListener(fragment, 3));
        return emptyView;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
    }
}
