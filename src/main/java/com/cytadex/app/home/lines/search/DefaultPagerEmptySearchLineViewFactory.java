/*
 * Travels as a Parcelable in the line search's start intent, which SearchLinePagerActivity hands
 * to each page it creates, and inflates the page's no-results layout on demand.
 */
package com.cytadex.app.home.lines.search;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.cytadex.home.lines.search.SearchLineFragment;
import com.passportparking.mobile.transit.jta.R;

/**
 * Makes the view a line search page (SearchLineFragment) shows when it finds no line. Holds no state, so
 * parceling writes nothing.
 */
public class DefaultPagerEmptySearchLineViewFactory implements Parcelable {
    public static final Parcelable.Creator<DefaultPagerEmptySearchLineViewFactory> CREATOR = new Parcelable.Creator<DefaultPagerEmptySearchLineViewFactory>() {
        @Override
        public DefaultPagerEmptySearchLineViewFactory createFromParcel(Parcel parcel) {
            // Nothing was written, so nothing is read; a field added later must be written in
            // writeToParcel and read back here in the same order.
            return new DefaultPagerEmptySearchLineViewFactory();
        }

        @Override
        public DefaultPagerEmptySearchLineViewFactory[] newArray(int size) {
            return new DefaultPagerEmptySearchLineViewFactory[size];
        }
    };

    @NonNull
    public View createPagerEmptyView(@NonNull SearchLineFragment fragment, @NonNull ViewGroup parent) {
        // attachToRoot is false, so the caller adds the returned view itself, while parent still
        // supplies the layout params used for inflation.
        return LayoutInflater.from(fragment.getContext()).inflate(R.layout.search_lines_pager_empty_view, parent, false);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
