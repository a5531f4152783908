package com.cytadex.app.wondo.tickets.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * One of the user's Wondo codes: the code to copy, whether it is still valid and whether it has
 * expired, and what its details screen shows.
 */
public final class WondoCode implements Parcelable {

    @NonNull
    public final String code;
    public final boolean valid;
    public final boolean expired;
    @NonNull
    public final WondoCodeDetails details;

    public WondoCode(@NonNull String code, boolean valid, boolean expired, @NonNull WondoCodeDetails details) {
        this.code = code;
        this.valid = valid;
        this.expired = expired;
        this.details = details;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeInt(valid ? 1 : 0);
        dest.writeInt(expired ? 1 : 0);
        details.writeToParcel(dest, flags);
    }

    public static final Creator<WondoCode> CREATOR = new Creator<WondoCode>() {
        @Override
        public WondoCode createFromParcel(Parcel in) {
            return new WondoCode(in.readString(), in.readInt() != 0, in.readInt() != 0,
                    WondoCodeDetails.CREATOR.createFromParcel(in));
        }

        @Override
        public WondoCode[] newArray(int size) {
            return new WondoCode[size];
        }
    };
}
