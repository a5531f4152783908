/*
 * Holds a platform's name and its list of transit line references, and parcels them through the
 * shared WRITER and READER codecs. Equality and hashing use the name only, so two platforms with
 * the same name but different lines count as equal.
 */
package com.cytadex.transit;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.util.Preconditions2;

import com.cytadex.database.DbEntityRef;

import java.util.List;

import app.serialization.ParcelCodecReader;
import app.serialization.ParcelCodecWriter;

public class TransitStopPlatform implements Parcelable {

    @NonNull
    public final String name;

    @NonNull
    public final List<DbEntityRef<TransitLine>> lineRefs;

    public TransitStopPlatform(@NonNull String name, @NonNull List<DbEntityRef<TransitLine>> lineRefs) {
        Preconditions2.checkNotNull(name, "name");
        this.name = name;
        Preconditions2.checkNotNull(lineRefs, "lineRefs");
        // The list is kept as passed, with no copy, so later changes the caller makes to it show
        // through here.
        this.lineRefs = lineRefs;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof TransitStopPlatform)) return false;

        TransitStopPlatform other = (TransitStopPlatform) o;

        // The line references are not compared; only the names are.
        return name.equals(other.name);
    }

    @Override
    public final int hashCode() {
        return name.hashCode();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Writes version 0, the only version READER accepts.
     */
    public static final TransitStopPlatformWriter WRITER = new TransitStopPlatformWriter(0);

    public static final TransitStopPlatformReader READER = new TransitStopPlatformReader(TransitStopPlatform.class);

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The flags argument is not used; the codec writes the name and then the line references.
        ParcelCodecWriter.writeToParcel(dest, this, WRITER);
    }

    public static final Parcelable.Creator<TransitStopPlatform> CREATOR = new Parcelable.Creator<TransitStopPlatform>() {
        @Override
        public TransitStopPlatform createFromParcel(Parcel in) {
            // Casts the object that READER built back to a platform.
            return (TransitStopPlatform) ParcelCodecReader.readFromParcel(in, READER);
        }

        @Override
        public TransitStopPlatform[] newArray(int size) {
            return new TransitStopPlatform[size];
        }
    };
}
