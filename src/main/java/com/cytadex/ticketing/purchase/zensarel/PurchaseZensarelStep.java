/*
 * Holds one Zensarel purchase step: the agency, the payment and cart context strings, a single-use
 * flag, optional origin and destination data, ticket ids and a stored version number. perform
 * wraps the step in a PurchaseZensarelStepResult and passes it, with the ticketing configuration
 * taken from the activity, to the activity's result processor. On success the processor's value
 * goes back into activity.performStep, so steps chain one after another. On failure the error is
 * reported under the "Zensarel" label. Parcelling goes through the shared Serializer in format
 * version 3.
 */
package com.cytadex.ticketing.purchase.zensarel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.util.Preconditions2;

import com.cytadex.ticketing.purchase.PurchaseStep;
import com.cytadex.ticketing.purchase.PurchaseTicketActivity;
import com.cytadex.ticketing.purchase.station.PurchaseStation;
import com.cytadex.ticketing.ticket.TicketAgency;


import java.util.List;

import app.serialization.ParcelCodecReader;
import app.serialization.ParcelCodecWriter;

import app.wallet.config.TicketingConfiguration;

/**
 * A Zensarel purchase step holding the agency, payment context and trip details.
 */
public class PurchaseZensarelStep extends PurchaseStep {

    @NonNull
    public final TicketAgency agency;

    @NonNull
    public final String paymentContext;

    @NonNull
    public final String cartContextId;

    public final boolean isSingleUse;

    /**
     * May be null, for example when the step was decoded from format version 0 or 1.
     */
    public final PurchaseStation fromStation;

    public final PurchaseStation toStation;

    public final String originName;

    public final String destinationName;

    /**
     * Null when the step was decoded from a format older than 3, or when null was stored.
     */
    public final List<Long> ticketIds;

    /**
     * This is a stored value, not the serializer's format version; it is -1 when the step came
     * from a format older than 3.
     */
    public final int version;

    public PurchaseZensarelStep(@NonNull String contextId, @NonNull String analyticKey, @NonNull TicketAgency agency, @NonNull String paymentContext,
                                 @NonNull String cartContextId, boolean isSingleUse, PurchaseStation fromStation, PurchaseStation toStation,
                                 String originName, String destinationName, List<Long> ticketIds, int version) {
        super(contextId, analyticKey, null);

        // Only agency, paymentContext and cartContextId are null-checked; the station, name,
        // ticket id and version fields are stored as given.
        Preconditions2.checkNotNull(agency, "agency");
        this.agency = agency;

        Preconditions2.checkNotNull(paymentContext, "paymentContext");
        this.paymentContext = paymentContext;

        Preconditions2.checkNotNull(cartContextId, "cartContextId");
        this.cartContextId = cartContextId;

        this.isSingleUse = isSingleUse;

        this.fromStation = fromStation;

        this.toStation = toStation;

        this.originName = originName;

        this.destinationName = destinationName;

        this.ticketIds = ticketIds;

        this.version = version;
    }

    @Override
    public final void perform(@NonNull PurchaseTicketActivity activity, @NonNull String tripId) {
        // The cast throws ClassCastException if the "TICKETING_CONFIGURATION" app data part holds
        // another type. Both listeners are registered with the activity.
        activity.stepResultProcessor.process((TicketingConfiguration) activity.getAppDataPart("TICKETING_CONFIGURATION"), new PurchaseZensarelStepResult(this))
                .addOnSuccessListener(activity, activity::performStep)
                .addOnFailureListener(activity, error -> activity.onPurchaseFailed("Zensarel", error));
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(@NonNull Parcel parcel, int flags) {
        ParcelCodecWriter.write(parcel, this, serializer);
    }

    public static final Parcelable.Creator<PurchaseZensarelStep> CREATOR = new Parcelable.Creator<PurchaseZensarelStep>() {
        @Override
        public PurchaseZensarelStep createFromParcel(Parcel parcel) {
            return ParcelCodecReader.read(parcel, serializer);
        }

        @Override
        public PurchaseZensarelStep[] newArray(int size) {
            return new PurchaseZensarelStep[size];
        }
    };

    /**
     * Version 3 is the newest format Serializer accepts, and its writeBody always emits every
     * field in that layout.
     */
    public static final Serializer serializer = new Serializer(3, PurchaseZensarelStep.class);

}
