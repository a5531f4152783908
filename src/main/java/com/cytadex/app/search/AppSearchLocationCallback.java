package com.cytadex.app.search;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.cytadex.search.DefaultSearchLocationCallback;

import java.util.Collections;

/**
 * The app's location search: the search field shows the given hint, and the chosen location
 * returns to the opener as the search screen's result (search_result). The search screen that is
 * built reads no other option, so the empty-history text and the four flags are not kept.
 */
public class AppSearchLocationCallback extends DefaultSearchLocationCallback {

    public static final Parcelable.Creator<AppSearchLocationCallback> CREATOR = new Parcelable.Creator<AppSearchLocationCallback>() {
        @Override
        public AppSearchLocationCallback createFromParcel(Parcel in) {
            return new AppSearchLocationCallback(in.readInt(), 0, false, false, false, false);
        }

        @Override
        public AppSearchLocationCallback[] newArray(int size) {
            return new AppSearchLocationCallback[size];
        }
    };

    private final int hintResId;

    public AppSearchLocationCallback(int hintResId, int emptyHistoryResId, boolean flag1, boolean flag2, boolean flag3, boolean flag4) {
        super(Collections.emptyList());
        this.hintResId = hintResId;
    }

    @Override
    public int getTitleResId() {
        return hintResId;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(hintResId);
    }
}
