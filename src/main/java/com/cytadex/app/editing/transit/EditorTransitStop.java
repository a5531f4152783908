/*
 * Carries a stop's server id to the stop editor through a Parcel. writeToParcel writes the id as a
 * single int, and CREATOR reads that int back into a new ServerId, so both sides must keep this
 * one-int layout.
 */
package com.cytadex.app.editing.transit;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.cytadex.network.model.ServerId;

/**
 * The transit stop that the stop editor opens on, passed to it as a Parcelable.
 */
public class EditorTransitStop implements Parcelable {

    public static final Creator<EditorTransitStop> CREATOR = new Creator<EditorTransitStop>() {
        @Override
        public EditorTransitStop createFromParcel(Parcel source) {
            return new EditorTransitStop(new ServerId(source.readInt()));
        }

        @Override
        public EditorTransitStop[] newArray(int size) {
            return new EditorTransitStop[size];
        }
    };

    @NonNull
    public final ServerId serverId;

    public EditorTransitStop(@NonNull ServerId serverId) {
        this.serverId = serverId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the int value travels, and the receiving side builds a fresh ServerId from it.
        dest.writeInt(serverId.intValue());
    }
}
