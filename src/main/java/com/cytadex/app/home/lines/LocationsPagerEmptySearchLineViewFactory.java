/*
 * Builds the empty-result view for the pager form of a lines search, overriding
 * createPagerEmptyView of DefaultPagerEmptySearchLineViewFactory. It inflates the same locations
 * empty-search layout as LocationsEmptySearchLineViewFactory, but its search-locations button gets
 * a ClickHandler made from the fragment and the code 28. No state is kept, so writeToParcel writes
 * nothing and CREATOR returns a new instance.
 */
package com.cytadex.app.home.lines;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.cytadex.app.home.lines.search.DefaultPagerEmptySearchLineViewFactory;
import com.cytadex.home.lines.search.SearchLineFragment;
import com.passportparking.mobile.transit.jta.R;

import app.listeners.ClickHandler;

public class LocationsPagerEmptySearchLineViewFactory extends DefaultPagerEmptySearchLineViewFactory {
    public static final Parcelable.Creator<LocationsPagerEmptySearchLineViewFactory> CREATOR = new Parcelable.Creator<LocationsPagerEmptySearchLineViewFactory>() {
        @Override
        public LocationsPagerEmptySearchLineViewFactory createFromParcel(Parcel parcel) {
            return new LocationsPagerEmptySearchLineViewFactory();
        }

        @Override
        public LocationsPagerEmptySearchLineViewFactory[] newArray(int size) {
            return new LocationsPagerEmptySearchLineViewFactory[size];
        }
    };

    @Override
    @NonNull
    public final View createPagerEmptyView(@NonNull SearchLineFragment fragment, @NonNull ViewGroup parent) {
        // attachToRoot is false: parent only provides layout parameters and the caller attaches
        // the returned view.
        View emptyView = LayoutInflater.from(fragment.getContext()).inflate(R.layout.search_lines_fragment_locations_empty_search, parent, false);
        // Only this listener differs from the non-pager factory's view.
        emptyView.findViewById(R.id.search_locations_button).setOnClickListener(new ClickHandler(fragment, 28));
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
