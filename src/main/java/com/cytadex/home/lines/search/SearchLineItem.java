package com.cytadex.home.lines.search;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.cytadex.network.model.ServerId;

/**
 * A line group found by the line search, as the search screen hands it back in its result's "item"
 * extra.
 */
public final class SearchLineItem implements Parcelable {

    public static final Creator<SearchLineItem> CREATOR = new Creator<SearchLineItem>() {
        @Override
        public SearchLineItem createFromParcel(Parcel in) {
            return new SearchLineItem(in.readParcelable(ServerId.class.getClassLoader()));
        }

        @Override
        public SearchLineItem[] newArray(int size) {
            return new SearchLineItem[size];
        }
    };

    /** The line group's id. */
    @NonNull
    public final ServerId serverId;

    public SearchLineItem(@NonNull ServerId serverId) {
        this.serverId = serverId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(serverId, flags);
    }
}
