/*
 * Immutable, parcelable description of a clearance provider: its server key, provider type and a
 * string-to-string property map. The constructor rejects null for each part, and equality and the
 * hash code use all three. Both writeToParcel and CREATOR go through CODER, a
 * ClearanceProviderInstructionsCoder at version 1, so writing and reading share one format.
 */
package com.cytadex.payment.clearance.model;

import app.hashing.HashUtils;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.util.Preconditions2;
import app.util.MiscUtils;

import com.cytadex.payment.clearance.ClearanceProviderType;

import java.util.Collections;
import java.util.Map;

import app.serialization.ParcelCodecReader;
import app.serialization.ParcelCodecWriter;

public class ClearanceProviderInstructions implements Parcelable {

    /**
     * The server key of this provider.
     */
    @NonNull
    public final String serverKey;

    /**
     * The type of this provider.
     */
    @NonNull
    public final ClearanceProviderType type;

    /**
     * The provider properties.
     */
    @NonNull
    public final Map<String, String> properties;

    public ClearanceProviderInstructions(@NonNull String serverKey, @NonNull ClearanceProviderType type,
                                         @NonNull Map<String, String> properties) {
        Preconditions2.checkNotNull(serverKey, "serverKey");
        this.serverKey = serverKey;
        Preconditions2.checkNotNull(type, "type");
        this.type = type;
        Preconditions2.checkNotNull(properties, "properties");
        // unmodifiableMap wraps the caller's map rather than copying it. Users of properties
        // cannot change it, but later changes to the map passed in still show through.
        this.properties = Collections.unmodifiableMap(properties);
    }

    @Override
    public final int describeContents() {
        // No file descriptors are written, so the flag value is 0.
        return 0;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ClearanceProviderInstructions)) return false;

        ClearanceProviderInstructions that = (ClearanceProviderInstructions) o;
        return MiscUtils.equalsNullSafe(serverKey, that.serverKey) &&
                type.equals(that.type) &&
                MiscUtils.equalsNullSafe(properties, that.properties);
    }

    @Override
    public final int hashCode() {
        // Uses the same three fields as equals, so equal instances hash alike.
        return HashUtils.hashInts(HashUtils.safeHashCode(serverKey), HashUtils.safeHashCode(type), HashUtils.safeHashCode(properties));
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        ParcelCodecWriter.write(dest, this, CODER);
    }

    public static final Creator<ClearanceProviderInstructions> CREATOR = new Creator<ClearanceProviderInstructions>() {
        @Override
        public ClearanceProviderInstructions createFromParcel(Parcel source) {
            return (ClearanceProviderInstructions) ParcelCodecReader.read(source, CODER);
        }

        @Override
        public ClearanceProviderInstructions[] newArray(int size) {
            return new ClearanceProviderInstructions[size];
        }
    };

    /**
     * Version 1 is the layout that includes the property map.
     */
    public static final ClearanceProviderInstructionsCoder CODER = new ClearanceProviderInstructionsCoder(1,
            ClearanceProviderInstructions.class);

}
