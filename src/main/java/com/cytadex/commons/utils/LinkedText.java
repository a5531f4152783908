/*
 * Carries a format string and its ordered link pairs between components as a Parcelable, and
 * compares by value. writeToParcel writes the format, the link count, then the two strings of each
 * pair, and CREATOR reads them back in that same order, so both must change together.
 */
package com.cytadex.commons.utils;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.util.ImmutablePair;

import java.util.ArrayList;
import java.util.List;

/**
 * A text with links: {@link #format} holds a format argument for each link, in order, and each
 * link is its shown text (first) and the address it opens (second).
 */
public final class LinkedText implements Parcelable {

    @NonNull
    public final String format;

    @NonNull
    public final List<ImmutablePair<String, String>> links;

    public LinkedText(@NonNull String format, @NonNull List<ImmutablePair<String, String>> links) {
        this.format = format;
        this.links = links;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof LinkedText)) return false;
        LinkedText other = (LinkedText) o;
        return format.equals(other.format) && links.equals(other.links);
    }

    @Override
    public int hashCode() {
        // Mixes both fields, so objects equal under equals share a hash.
        return 31 * format.hashCode() + links.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(format);
        // The count goes before the pairs so createFromParcel knows how many to read; an empty
        // list writes just 0.
        dest.writeInt(links.size());
        for (ImmutablePair<String, String> link : links) {
            dest.writeString(link.first);
            dest.writeString(link.second);
        }
    }

    public static final Parcelable.Creator<LinkedText> CREATOR = new Parcelable.Creator<LinkedText>() {
        @Override
        public LinkedText createFromParcel(Parcel in) {
            String format = in.readString();
            int count = in.readInt();
            List<ImmutablePair<String, String>> links = new ArrayList<>(count);
            for (int i = 0; i < count; i++) {
                // Java evaluates arguments left to right, so the first string read becomes the
                // shown text and the second the address, matching the write order.
                links.add(new ImmutablePair<>(in.readString(), in.readString()));
            }
            return new LinkedText(format, links);
        }

        @Override
        public LinkedText[] newArray(int size) {
            return new LinkedText[size];
        }
    };
}
