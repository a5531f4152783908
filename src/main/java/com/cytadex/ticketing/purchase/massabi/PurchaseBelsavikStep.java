/*
 * Defines a purchase step that shows no screen. Performing it builds a result from this step and
 * sends it, with the ticketing configuration, to the activity's step result processor. On success
 * it hands the processor's outcome to performStep; on failure it reports the error under a fixed
 * provider name. The step is parceled through its versioned serializer, so the parcel and the
 * codec share one format: context id, analytic key, then detail.
 */
package com.cytadex.ticketing.purchase.massabi;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.ParcelCodecReader;
import app.serialization.ParcelCodecWriter;
import app.serialization.VersionedSerializer;
import app.wallet.config.TicketingConfiguration;

import com.cytadex.ticketing.purchase.PurchaseStep;
import com.cytadex.ticketing.purchase.PurchaseTicketActivity;

import java.io.IOException;

/**
 * The purchase step of the Belsavik mobile-ticket wizard: like the Zensarel step, performing it hands
 * its result (PurchaseBelsavikStepResult) to the screen's step result processor, whose provider buys
 * through the wizard; a failure is the provider's ("Belsavik").
 */
public class PurchaseBelsavikStep extends PurchaseStep {

    public PurchaseBelsavikStep(@NonNull String contextId, @NonNull String analyticKey, String detail) {
        super(contextId, analyticKey, detail);
    }

    @Override
    public final void perform(@NonNull PurchaseTicketActivity activity, @NonNull String stepId) {
        // The configuration is looked up in the activity's app data by key and cast. On success
        // the processor's value goes straight to activity.performStep. On failure the fixed
        // provider name and the error go to onPurchaseFailed.
        activity.stepResultProcessor.process((TicketingConfiguration) activity.getAppDataPart("TICKETING_CONFIGURATION"), new PurchaseBelsavikStepResult(this))
                .addOnSuccessListener(activity, activity::performStep)
                .addOnFailureListener(activity, error -> activity.onPurchaseFailed("Belsavik", error));
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(@NonNull Parcel parcel, int flags) {
        // Parceling goes through the serializer's writeBody, so a field added to the step must be
        // added both there and in readBody.
        ParcelCodecWriter.write(parcel, this, serializer);
    }

    public static final Parcelable.Creator<PurchaseBelsavikStep> CREATOR = new Parcelable.Creator<PurchaseBelsavikStep>() {
        @Override
        public PurchaseBelsavikStep createFromParcel(Parcel parcel) {
            return ParcelCodecReader.read(parcel, serializer);
        }

        @Override
        public PurchaseBelsavikStep[] newArray(int size) {
            return new PurchaseBelsavikStep[size];
        }
    };

    /**
     * Only format version 0 is accepted; isSupportedVersion rejects data written under any other
     * version.
     */
    public static final VersionedSerializer<PurchaseBelsavikStep> serializer = new VersionedSerializer<PurchaseBelsavikStep>(0, PurchaseBelsavikStep.class) {
        @Override
        public boolean isSupportedVersion(int requestedVersion) {
            return requestedVersion == 0;
        }

        @Override
        public PurchaseBelsavikStep readBody(DataReader reader, int version) throws IOException {
            // Reads the fields in the order writeBody writes them. Detail uses the char-string
            // form while the two ids use the plain string form, so mixing up the calls would
            // misread the data.
            return new PurchaseBelsavikStep(reader.readString(), reader.readString(), reader.readCharString());
        }

        @Override
        public void writeBody(@NonNull PurchaseBelsavikStep step, DataWriter writer) throws IOException {
            writer.writeString(step.contextId);
            writer.writeString(step.analyticKey);
            writer.writeCharString(step.detail);
        }
    };
}
