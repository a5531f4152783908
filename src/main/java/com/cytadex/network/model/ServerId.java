package com.cytadex.network.model;

import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.database.DbEntityRef;

import app.serialization.DataReader;
import app.serialization.DataWriter;
import serialization.DataOutput;
import serialization.Reader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

/**
 * The id the server gives an entity (metro, stop, line, agency ...): an int, written in text as
 * its decimal form. Equal ids are equal values; ids order by their number.
 */
public final class ServerId implements Parcelable, Comparable<ServerId> {

    public final int id;

    /** The same number as {@link #id}, under the name some callers read it by. */
    public final int value;

    public ServerId(int id) {
        this.id = id;
        this.value = id;
    }

    public int intValue() {
        return id;
    }

    /** Parses the decimal text of an id; throws NumberFormatException on other text. */
    @NonNull
    public static ServerId parse(@NonNull String text) {
        return new ServerId(Integer.parseInt(text));
    }

    @NonNull
    public static ServerId fromString(@NonNull String text) {
        return parse(text);
    }

    @NonNull
    public static ServerId from(@NonNull String text) {
        return parse(text);
    }

    @NonNull
    public static ServerId create(@NonNull String text) {
        return parse(text);
    }

    /** The ids of the given entity references, in their order. */
    @NonNull
    public static ArrayList<ServerId> toServerIds(@NonNull Collection<? extends DbEntityRef<?>> refs) {
        ArrayList<ServerId> ids = new ArrayList<>(refs.size());
        for (DbEntityRef<?> ref : refs) {
            ids.add(ref.getServerId());
        }
        return ids;
    }

    /** The ids of the given items, in their order. */
    @NonNull
    public static ArrayList<ServerId> collectIds(@NonNull Collection<? extends HasServerId> items) {
        ArrayList<ServerId> ids = new ArrayList<>(items.size());
        for (HasServerId item : items) {
            ids.add(item.getServerId());
        }
        return ids;
    }

    @Override
    public int compareTo(@NonNull ServerId other) {
        return Integer.compare(id, other.id);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ServerId && ((ServerId) o).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    @NonNull
    @Override
    public String toString() {
        return Integer.toString(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
    }

    public static final Parcelable.Creator<ServerId> CREATOR = new Parcelable.Creator<ServerId>() {
        @Override
        public ServerId createFromParcel(Parcel in) {
            return new ServerId(in.readInt());
        }

        @Override
        public ServerId[] newArray(int size) {
            return new ServerId[size];
        }
    };

    /** An id kept in shared preferences as its int; null removes the key. */
    public static class ServerIdPreference extends app.prefs.Preference<ServerId> {

        public ServerIdPreference(@NonNull String key, @Nullable ServerId defaultValue) {
            super(key, defaultValue);
        }

        @Override
        public void set(@NonNull SharedPreferences preferences, @Nullable ServerId value) {
            SharedPreferences.Editor editor = preferences.edit();
            if (value == null) {
                editor.remove(key);
            } else {
                editor.putInt(key, value.id);
            }
            editor.apply();
        }

        @Override
        public ServerId read(@NonNull SharedPreferences preferences) {
            return preferences.contains(key) ? new ServerId(preferences.getInt(key, 0)) : defaultValue;
        }
    }

    /** Writes and reads an id as its int, for both coder families. */
    public static final Coder WRITER = new Coder();
    public static final Coder READER = WRITER;

    public static final class Coder
            implements serialization.Serializer<ServerId>, app.serialization.Serializer<ServerId> {

        @Override
        public void write(@NonNull ServerId serverId, @NonNull DataOutput out) throws IOException {
            out.writeInt(serverId.id);
        }

        @Override
        public ServerId read(@NonNull Reader in) throws IOException {
            return new ServerId(in.readInt());
        }

        @Override
        public void write(@NonNull ServerId serverId, DataWriter writer) throws IOException {
            writer.writeInt(serverId.id);
        }

        @Override
        public ServerId read(DataReader reader) throws IOException {
            return new ServerId(reader.readInt());
        }
    }
}
