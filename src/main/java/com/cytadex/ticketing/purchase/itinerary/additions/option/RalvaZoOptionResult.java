/*
 * Carries the result of an option addition as an id, an analytic key and an optional label. It
 * parcels through its own versioned CODER, and accept routes it to visitOption, so code handling
 * any RalvaZoResult can branch by kind without casts.
 */
package com.cytadex.ticketing.purchase.itinerary.additions.option;

import android.os.Parcel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.ParcelCodecReader;
import app.serialization.ParcelCodecWriter;
import app.serialization.VersionedSerializer;
import app.util.Preconditions2;

import com.cytadex.ticketing.purchase.itinerary.additions.RalvaZoResult;

import java.io.IOException;

public class RalvaZoOptionResult implements RalvaZoResult {

    /**
     * Creator resolves to Parcelable.Creator because RalvaZoResult extends Parcelable and its
     * member types are inherited.
     */
    public static final Creator<RalvaZoOptionResult> CREATOR = new Creator<RalvaZoOptionResult>() {
        @Override
        public final RalvaZoOptionResult createFromParcel(Parcel parcel) {
            return ParcelCodecReader.readCoded(parcel, CODER);
        }

        @Override
        public final RalvaZoOptionResult[] newArray(int size) {
            return new RalvaZoOptionResult[size];
        }
    };

    /**
     * Writes version 1 and accepts versions 0 and 1. Only the coding of label differs between
     * them.
     */
    public static final VersionedSerializer<RalvaZoOptionResult> CODER = new VersionedSerializer<RalvaZoOptionResult>(1, RalvaZoOptionResult.class) {
        @Override
        public final boolean isSupportedVersion(int version) {
            return version >= 0 && version <= 1;
        }

        @NonNull
        @Override
        public final RalvaZoOptionResult readBody(DataReader in, int version) throws IOException {
            String id = in.readString();
            String analyticKey = in.readString();
            // A version 0 record holds label in plain string coding, and a version 1 record holds
            // it in the char-string coding that writeBody emits. For example, a version 1 record
            // takes readCharString.
            String label = (version >= 1) ? in.readCharString() : in.readString();
            return new RalvaZoOptionResult(id, analyticKey, label);
        }

        @Override
        public final void writeBody(@NonNull RalvaZoOptionResult value, DataWriter out) throws IOException {
            // Same order as readBody: id, analyticKey, label.
            out.writeString(value.id);
            out.writeString(value.analyticKey);
            out.writeCharString(value.label);
        }
    };

    @NonNull
    public final String id;

    @NonNull
    public final String analyticKey;

    @Nullable
    public final String label;

    public RalvaZoOptionResult(
            @NonNull String id,
            @NonNull String analyticKey,
            @Nullable String label
    ) {
        // Only label may be null; id and analyticKey are checked here as in RalvaZo.
        Preconditions2.checkNotNull(id, "id");
        this.id = id;
        Preconditions2.checkNotNull(analyticKey, "analyticKey");
        this.analyticKey = analyticKey;
        this.label = label;
    }

    @Override
    public final <R> R accept(@NonNull RalvaZoResultVisitor<R> visitor) {
        // The visitor's type parameter R passes straight through, so each visitor returns its own
        // kind of value per result type.
        return visitor.visitOption(this);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(@NonNull Parcel parcel, int flags) {
        // Writes with CODER, the same serializer CREATOR reads with.
        ParcelCodecWriter.writeCoded(parcel, this, CODER);
    }
}
