/*
 * Describes a fare selection step: the fares to offer, optional filters and optional texts.
 * perform shows a PurchaseTicketFareSelectionFragment and gives it only the step id in its
 * arguments. Parceling flattens the filters into two string lists that CREATOR rebuilds, so the
 * field order in writeToParcel and createFromParcel has to match.
 */
package com.cytadex.ticketing.purchase.fare;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.cytadex.ticketing.purchase.PurchaseStep;
import com.cytadex.ticketing.purchase.PurchaseTicketActivity;
import com.cytadex.ticketing.purchase.filter.PurchaseFilters;

import java.util.ArrayList;
import java.util.List;

/**
 * A purchase step offering fares to choose from (narrowed by its filters, such as the origin and destination):
 * performing it shows the fares, and the one the user picks goes on as the step's result.
 */
public class PurchaseTicketFareSelectionStep extends PurchaseStep {

    @NonNull
    public final List<TicketFare> ticketFares;
    /**
     * May be null, and is then parceled as two null lists.
     */
    public final PurchaseFilters filters;
    public final String buttonText;
    public final String message;
    public final String caption;

    public PurchaseTicketFareSelectionStep(@NonNull String contextId, @NonNull String analyticKey, @NonNull List<TicketFare> ticketFares,
                                           String detail, PurchaseFilters filters, String buttonText, String message, String caption) {
        super(contextId, analyticKey, detail);
        this.ticketFares = ticketFares;
        this.filters = filters;
        this.buttonText = buttonText;
        this.message = message;
        this.caption = caption;
    }

    @Override
    public void perform(@NonNull PurchaseTicketActivity activity, @NonNull String stepId) {
        PurchaseTicketFareSelectionFragment fragment = new PurchaseTicketFareSelectionFragment();
        Bundle args = new Bundle();
        // The step itself is not put in the bundle, and the fragment reads it through getStep().
        args.putString("stepId", stepId);
        fragment.setArguments(args);
        activity.showStepFragment(fragment);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(contextId);
        dest.writeString(analyticKey);
        dest.writeTypedList(ticketFares);
        dest.writeString(detail);
        // Labels and values keep their index pairing because each list is written whole and in
        // order.
        dest.writeStringList(filters != null ? filters.labels : null);
        dest.writeStringList(filters != null ? filters.values : null);
        dest.writeString(buttonText);
        dest.writeString(message);
        dest.writeString(caption);
    }

    public static final Parcelable.Creator<PurchaseTicketFareSelectionStep> CREATOR = new Parcelable.Creator<PurchaseTicketFareSelectionStep>() {
        @Override
        public PurchaseTicketFareSelectionStep createFromParcel(Parcel in) {
            String contextId = in.readString();
            String analyticKey = in.readString();
            // createTypedArrayList rebuilds each fare with TicketFare.CREATOR, which matches
            // writeTypedList.
            ArrayList<TicketFare> fares = in.createTypedArrayList(TicketFare.CREATOR);
            String detail = in.readString();
            ArrayList<String> labels = in.createStringArrayList();
            ArrayList<String> values = in.createStringArrayList();
            // Only labels decides whether filters come back. For example, a step with filters
            // ["From"]/["Paris"] gets a new PurchaseFilters, while a step written with null
            // filters reads two nulls and gets null. The last three readString calls run left to
            // right into buttonText, message and caption.
            return new PurchaseTicketFareSelectionStep(contextId, analyticKey, fares, detail,
                    labels != null ? new PurchaseFilters(labels, values) : null, in.readString(), in.readString(), in.readString());
        }

        @Override
        public PurchaseTicketFareSelectionStep[] newArray(int size) {
            return new PurchaseTicketFareSelectionStep[size];
        }
    };
}
