/*
 * Condition that always holds and never rules an item out, for use wherever a GcmCondition is
 * required but no restriction is wanted. It has no fields, so its parcel body is empty, and
 * reading it back builds a new instance. A single CODEC object handles both writing and reading.
 */
package com.cytadex.gcm.condition;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.io.IOException;

import app.serialization.ParcelCodecReader;
import app.serialization.ParcelCodecWriter;
import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.VersionedSerializer;

public class AlwaysValidGcmCondition implements GcmCondition {

    /**
     * Returns false for every context, so this condition never vetoes an item; matches below
     * returns true for the same reason.
     */
    @Override
    public boolean excludes(@NonNull Context context) {
        return false;
    }

    @Override
    public boolean matches(@NonNull Context context) {
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelCodecWriter.writeToParcel(dest, this, CODEC);
    }

    /**
     * Shared by writeToParcel and CREATOR, so both directions use the same version 0 format.
     */
    public static final AlwaysValidCodec CODEC = new AlwaysValidCodec();

    public static final Parcelable.Creator<AlwaysValidGcmCondition> CREATOR = new Parcelable.Creator<AlwaysValidGcmCondition>() {
        @Override
        public AlwaysValidGcmCondition createFromParcel(Parcel in) {
            return ParcelCodecReader.readFromParcel(in, CODEC);
        }

        @Override
        public AlwaysValidGcmCondition[] newArray(int size) {
            return new AlwaysValidGcmCondition[size];
        }
    };

    /**
     * Built with version 0, and isSupportedVersion returns true only for 0.
     */
    static class AlwaysValidCodec extends VersionedSerializer<AlwaysValidGcmCondition> {

        public AlwaysValidCodec() {
            super(0, AlwaysValidGcmCondition.class);
        }

        @Override
        public boolean isSupportedVersion(int version) {
            return version == 0;
        }

        @NonNull
        @Override
        public AlwaysValidGcmCondition readBody(DataReader in, int version) throws IOException {
            // Nothing is read from the body because writeBody writes nothing; each read returns a
            // new instance.
            return new AlwaysValidGcmCondition();
        }

        @Override
        public void writeBody(@NonNull AlwaysValidGcmCondition gcmCondition, DataWriter out) throws IOException {
            // This condition has no state to write.
        }
    }
}
