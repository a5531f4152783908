/*
 * Models a step offering a list of purchase kinds. perform shows a selection fragment whose
 * arguments hold only the step id, while the kinds travel with the step whenever it is parceled.
 * The parcel holds the three base strings followed by a typed list, which CREATOR rebuilds with
 * the PurchaseType creator.
 */
package com.cytadex.ticketing.purchase.type;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.actions.PurchaseTypeSelectionFragment;

import com.cytadex.ticketing.purchase.PurchaseStep;
import com.cytadex.ticketing.purchase.PurchaseTicketActivity;

import java.util.List;

/**
 * A purchase step asking which kind of purchase to make: performing it shows the list of the
 * step's purchase types, and the one the user picks goes back to the server for the next step.
 */
public class PurchaseTypeSelectionStep extends PurchaseStep {

    @NonNull
    public final List<PurchaseType> purchaseTypes;

    public PurchaseTypeSelectionStep(@NonNull String contextId, @NonNull String analyticKey, String detail, @NonNull List<PurchaseType> purchaseTypes) {
        super(contextId, analyticKey, detail);
        this.purchaseTypes = purchaseTypes;
    }

    @Override
    public void perform(@NonNull PurchaseTicketActivity activity, @NonNull String stepId) {
        PurchaseTypeSelectionFragment fragment = new PurchaseTypeSelectionFragment();
        Bundle args = new Bundle();
        // The list of kinds is not put into the bundle; only the step id reaches the fragment,
        // under the key "stepId".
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
        dest.writeString(detail);
        // writeTypedList writes the size and then each element without its class name, which is
        // why reading must name PurchaseType.CREATOR. A null list is written as -1, and
        // createTypedArrayList reads that back as null.
        dest.writeTypedList(purchaseTypes);
    }

    public static final Parcelable.Creator<PurchaseTypeSelectionStep> CREATOR = new Parcelable.Creator<PurchaseTypeSelectionStep>() {
        @Override
        public PurchaseTypeSelectionStep createFromParcel(Parcel in) {
            return new PurchaseTypeSelectionStep(in.readString(), in.readString(), in.readString(),
                    in.createTypedArrayList(PurchaseType.CREATOR));
        }

        @Override
        public PurchaseTypeSelectionStep[] newArray(int size) {
            return new PurchaseTypeSelectionStep[size];
        }
    };
}
