package com.cytadex.app.ads.lines;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The line search results' adapter decorator that the line search pager is started with; holds no
 * state, so parceling writes nothing.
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
