package com.cytadex.app.ads.lines;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import alnorix.AdInsertingAdapter;

import com.cytadex.home.lines.search.LineSearchController;
import com.cytadex.home.lines.search.SearchLineFragment;

/**
 * The line search results' adapter decorator that the line search pager is started with: it inserts
 * an ad row among a page's results. Holds no state, so parceling writes nothing.
 */
public class DefaultSearchLinesPagedListAdapterDecorator implements Parcelable {
    public static final Parcelable.Creator<DefaultSearchLinesPagedListAdapterDecorator> CREATOR = new Parcelable.Creator<DefaultSearchLinesPagedListAdapterDecorator>() {
        @Override
        public DefaultSearchLinesPagedListAdapterDecorator createFromParcel(Parcel parcel) {
            return new DefaultSearchLinesPagedListAdapterDecorator();
        }

        @Override
        public DefaultSearchLinesPagedListAdapterDecorator[] newArray(int size) {
            return new DefaultSearchLinesPagedListAdapterDecorator[size];
        }
    };

    /** The page's results adapter with the lines' inline banner inserted (AdInsertingAdapter). */
    @NonNull
    public LineSearchController decorate(@NonNull SearchLineFragment.SearchResultsAdapter adapter) {
        return new AdInsertingAdapter(adapter);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
