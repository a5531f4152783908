/*
 * Carries the purchase kind the user picked through the step result visitor. It is parceled as the
 * context id followed by the whole PurchaseType, icon included.
 */
package com.cytadex.ticketing.purchase.type;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.cytadex.ticketing.purchase.PurchaseStepResult;

/**
 * The result of a purchase type selection step: the purchase type the user picked.
 */
public class PurchaseTypeSelectionStepResult extends PurchaseStepResult {

    @NonNull
    public final PurchaseType purchaseType;

    public PurchaseTypeSelectionStepResult(@NonNull String contextId, @NonNull PurchaseType purchaseType) {
        super(contextId);
        this.purchaseType = purchaseType;
    }

    @Override
    public final <R, E extends Exception> R accept(@NonNull PurchaseStepResultVisitor<R, E> visitor) throws E {
        return visitor.visitTypeSelection(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(contextId);
        // writeParcelable stores the class name, so reading needs a class loader that can load
        // PurchaseType. Unlike the station result, this form keeps the subtitle and icon.
        dest.writeParcelable(purchaseType, flags);
    }

    public static final Parcelable.Creator<PurchaseTypeSelectionStepResult> CREATOR = new Parcelable.Creator<PurchaseTypeSelectionStepResult>() {
        @Override
        public PurchaseTypeSelectionStepResult createFromParcel(Parcel in) {
            return new PurchaseTypeSelectionStepResult(in.readString(), in.readParcelable(PurchaseType.class.getClassLoader()));
        }

        @Override
        public PurchaseTypeSelectionStepResult[] newArray(int size) {
            return new PurchaseTypeSelectionStepResult[size];
        }
    };
}
