/*
 * Wraps a Zensarel step as a purchase step result under a fixed wizard identifier, for visitor
 * dispatch and Parcel transport. PurchaseZensarelStep.perform creates this object and sends it to
 * the activity's result processor. Parcelling uses one static serializer with its own format
 * version 0. Its body embeds the step by writing the step serializer's version and then the step's
 * fields.
 */
package com.cytadex.ticketing.purchase.zensarel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.util.Preconditions2;

import com.cytadex.ticketing.purchase.PurchaseStepResult;

import java.io.IOException;

import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.ParcelCodecReader;
import app.serialization.ParcelCodecWriter;
import app.serialization.VersionedSerializer;

/**
 * Result of a Zensarel purchase step.
 */
public class PurchaseZensarelStepResult extends PurchaseStepResult {

    @NonNull
    public final PurchaseZensarelStep step;

    public PurchaseZensarelStepResult(@NonNull PurchaseZensarelStep step) {
        // Wraps a Zensarel step for visitor dispatch and parcelling; the step must not be null.
        super("com.zensarel.wizard");
        Preconditions2.checkNotNull(step, "step");

        this.step = step;
    }

    @Override
    public final <R, E extends Exception> R accept(@NonNull PurchaseStepResultVisitor<R, E> visitor) throws E {
        // Double dispatch: the visitor takes its Zensarel branch.
        return visitor.visitZensarel(this);
    }

    @Override
    public final int describeContents() {
        // No file descriptors are written, so zero.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        ParcelCodecWriter.write(parcel, this, serializer);
    }

    /**
     * Decodes only what writeToParcel encoded, because both sides share the static serializer.
     */
    public static final Parcelable.Creator<PurchaseZensarelStepResult> CREATOR = new Parcelable.Creator<PurchaseZensarelStepResult>() {
        @Override
        public PurchaseZensarelStepResult createFromParcel(Parcel parcel) {
            return ParcelCodecReader.read(parcel, serializer);
        }

        @Override
        public PurchaseZensarelStepResult[] newArray(int size) {
            return new PurchaseZensarelStepResult[size];
        }
    };

    /**
     * Referenced by CREATOR only at decode time, so declaring it after CREATOR causes no null
     * during initialisation.
     */
    public static final ZensarelResultSerializer serializer = new ZensarelResultSerializer();

    static class ZensarelResultSerializer extends VersionedSerializer<PurchaseZensarelStepResult> {

        ZensarelResultSerializer() {
            // Format version 0 for this wrapper, independent of the step's format version 3.
            super(0, PurchaseZensarelStepResult.class);
        }

        @Override
        public final boolean isSupportedVersion(int v) {
            // Only format 0 is accepted.
            return (v == 0);
        }

        @Override
        @NonNull
        public final PurchaseZensarelStepResult readBody(DataReader reader, int v) throws IOException {
            // The full read consumes the step version int that writeBody puts before the step
            // fields, then decodes the body for that version.
            PurchaseZensarelStep step = PurchaseZensarelStep.serializer.read(reader);
            return new PurchaseZensarelStepResult(step);
        }

        @Override
        public final void writeBody(@NonNull PurchaseZensarelStepResult value, DataWriter writer) throws IOException {
            PurchaseZensarelStep step = value.step;
            // Written before the step body so that the full read in readBody finds it; with step
            // version 3 the reader decodes every field.
            writer.writeInt(PurchaseZensarelStep.serializer.version);
            PurchaseZensarelStep.serializer.writeBody(step, writer);
        }
    }
}
