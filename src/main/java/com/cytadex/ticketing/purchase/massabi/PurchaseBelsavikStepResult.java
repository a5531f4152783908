/*
 * Wraps a finished Belsavik step as a purchase step result tagged with a fixed wizard identifier,
 * lets a result visitor branch on it, and moves it across a Parcel. Both parcel directions go
 * through the one static serializer, whose body nests the step's own serializer, so the result's
 * format depends on the step's format too.
 */
package com.cytadex.ticketing.purchase.massabi;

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
 * Result of Belsavik purchase step.
 */
public class PurchaseBelsavikStepResult extends PurchaseStepResult {

    @NonNull
    public final PurchaseBelsavikStep step;

    /**
     * Wraps a completed Belsavik step so it can be handed to a result visitor and parcelled; the
     * step must not be null.
     */
    public PurchaseBelsavikStepResult(@NonNull PurchaseBelsavikStep step) {
        super("com.belsavik.wizard");
        Preconditions2.checkNotNull(step, "step");

        this.step = step;
    }

    @Override
    public final <R, E extends Exception> R accept(@NonNull PurchaseStepResultVisitor<R, E> visitor) throws E {
        // Double dispatch: the visitor picks its Belsavik branch without the caller checking the
        // concrete type.
        return visitor.visitBelsavik(this);
    }

    @Override
    public final int describeContents() {
        // Zero: the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        ParcelCodecWriter.write(parcel, this, serializer);
    }

    /**
     * Parcelable requires this field; it only decodes parcels produced by writeToParcel, since
     * both use the same serializer.
     */
    public static final Parcelable.Creator<PurchaseBelsavikStepResult> CREATOR = new Parcelable.Creator<PurchaseBelsavikStepResult>() {
        @Override
        public PurchaseBelsavikStepResult createFromParcel(Parcel parcel) {
            return ParcelCodecReader.read(parcel, serializer);
        }

        @Override
        public PurchaseBelsavikStepResult[] newArray(int size) {
            return new PurchaseBelsavikStepResult[size];
        }
    };

    /**
     * Declared after CREATOR, but CREATOR reads it only when a parcel is decoded, which happens
     * after class initialisation has set it.
     */
    public static final PurchaseBelsavikStepResult.BelsavikResultSerializer serializer = new PurchaseBelsavikStepResult.BelsavikResultSerializer();

    static class BelsavikResultSerializer extends VersionedSerializer<PurchaseBelsavikStepResult> {

        BelsavikResultSerializer() {
            // The result wrapper has its own format version 0, separate from the nested step's
            // version.
            super(0, PurchaseBelsavikStepResult.class);
        }

        @Override
        public final boolean isSupportedVersion(int v) {
            // Any version other than 0 is reported as unsupported.
            return (v == 0);
        }

        @Override
        @NonNull
        public final PurchaseBelsavikStepResult readBody(DataReader reader, int v) throws IOException {
            // Uses the step serializer's full read rather than its readBody, so the version int
            // written at writeBody comes before the step fields.
            PurchaseBelsavikStep step = PurchaseBelsavikStep.serializer.read(reader);
            return new PurchaseBelsavikStepResult(step);
        }

        @Override
        public final void writeBody(@NonNull PurchaseBelsavikStepResult value, DataWriter writer) throws IOException {
            PurchaseBelsavikStep step = value.step;
            // Keep this version int ahead of the step body; readBody's full read of the step
            // relies on that order.
            writer.writeInt(PurchaseBelsavikStep.serializer.version);
            PurchaseBelsavikStep.serializer.writeBody(step, writer);
        }
    }
}
