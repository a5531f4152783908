/*
 * Holds an immutable pair of pickup and drop-off states for a stop, each with an optional message,
 * and lets it cross Android parcels. Equality and hashing cover all four fields, so two instances
 * built from the same values are interchangeable. Parceling goes through StopEmbarkationCoder in
 * both directions, so the parcel layout is exactly the coder's body layout.
 */
package com.cytadex.util.time;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.hashing.HashUtils;
import app.serialization.ParcelCodecReader;
import app.serialization.ParcelCodecWriter;
import app.util.Preconditions2;
import app.util.MiscUtils;

public class StopEmbarkation implements Parcelable {
    /**
     * Shared instance for a stop where both pickup and drop-off are allowed and no message is
     * attached.
     */
    @NonNull
    public static final StopEmbarkation AVAILABLE_EMBARKATION = new StopEmbarkation(StopEmbarkationType.AVAILABLE, StopEmbarkationType.AVAILABLE, null, null);

    static {
        // Built when the class loads but not kept anywhere
        new StopEmbarkation(StopEmbarkationType.AVAILABLE, StopEmbarkationType.NOT_AVAILABLE, null, null);
        new StopEmbarkation(StopEmbarkationType.NOT_AVAILABLE, StopEmbarkationType.AVAILABLE, null, null);
    }

    @NonNull
    public final StopEmbarkationType pickup;

    @NonNull
    public final StopEmbarkationType dropOff;

    public final String pickupMessage;

    public final String dropOffMessage;

    /**
     * Both types are checked for null, while either message may be null.
     */
    public StopEmbarkation(@NonNull StopEmbarkationType pickup, @NonNull StopEmbarkationType dropOff, String pickupMessage, String dropOffMessage) {
        Preconditions2.checkNotNull(pickup, "pickup");
        this.pickup = pickup;
        Preconditions2.checkNotNull(dropOff, "dropOff");
        this.dropOff = dropOff;
        this.pickupMessage = pickupMessage;
        this.dropOffMessage = dropOffMessage;
    }

    /**
     * Declared final, like hashCode, so a subclass cannot make the comparison asymmetric; messages
     * are compared null-safely because they are optional.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof StopEmbarkation)) {
            return false;
        }

        StopEmbarkation other = (StopEmbarkation) o;

        return
            pickup.equals(other.pickup) &&
            dropOff.equals(other.dropOff) &&
            MiscUtils.equalsNullSafe(pickupMessage, other.pickupMessage) &&
            MiscUtils.equalsNullSafe(dropOffMessage, other.dropOffMessage);
    }

    /**
     * Combines the hashes of the same four fields that equals compares, so equal objects always
     * get equal hashes.
     */
    @Override
    public final int hashCode() {
        return HashUtils.hashInts(
            HashUtils.safeHashCode(pickup),
            HashUtils.safeHashCode(dropOff),
            HashUtils.safeHashCode(pickupMessage),
            HashUtils.safeHashCode(dropOffMessage)
        );
    }

    // region Parcelable

    public static final StopEmbarkationCoder CODER = new StopEmbarkationCoder(0, StopEmbarkation.class);

    /**
     * Rebuilds an instance by reading the coder's format from the parcel, mirroring writeToParcel.
     */
    public static final Parcelable.Creator<StopEmbarkation> CREATOR = new Creator<StopEmbarkation>() {
        @Override
        public StopEmbarkation createFromParcel(Parcel source) {
            return ParcelCodecReader.read(source, CODER);
        }

        @Override
        public StopEmbarkation[] newArray(int size) {
            return new StopEmbarkation[size];
        }
    };

    /**
     * Zero means the parcel carries no file descriptors.
     */
    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        ParcelCodecWriter.write(dest, this, CODER);
    }

    // endregion
}
