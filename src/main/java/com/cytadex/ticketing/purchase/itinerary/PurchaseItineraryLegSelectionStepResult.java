/*
 * Holds the outcome of a leg-selection step and carries it across a Parcel as three parts: the
 * context id, the selected item strings and an optional list of addition results. accept routes
 * the object to the visitor's itinerary-leg method. CREATOR rebuilds the object by reading the
 * fields in the order writeToParcel wrote them.
 */
package com.cytadex.ticketing.purchase.itinerary;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.ticketing.purchase.PurchaseStepResult;

import java.util.List;

/**
 * The result of an itinerary leg selection step, as the step result visitor dispatches it: the legs
 * chosen and the trip additions' results (null when the step offered no additions).
 */
public class PurchaseItineraryLegSelectionStepResult extends PurchaseStepResult {

    @NonNull
    public final List<String> selectedItems;

    @Nullable
    public final List<Object> tripAdditionsResults;

    public PurchaseItineraryLegSelectionStepResult(@NonNull String contextId, @NonNull List<String> selectedItems,
                                                   @Nullable List<Object> tripAdditionsResults) {
        super(contextId);
        this.selectedItems = selectedItems;
        this.tripAdditionsResults = tripAdditionsResults;
    }

    @Override
    public final <R, E extends Exception> R accept(@NonNull PurchaseStepResultVisitor<R, E> visitor) throws E {
        return visitor.visitItineraryLegSelection(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(contextId);
        dest.writeStringList(selectedItems);
        // writeValue tags the value with its type, so a null list is written as null and read back
        // as null. Each element of a non-null list must itself be a type Parcel.writeValue
        // accepts, or writing throws.
        dest.writeValue(tripAdditionsResults);
    }

    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<PurchaseItineraryLegSelectionStepResult> CREATOR = new Parcelable.Creator<PurchaseItineraryLegSelectionStepResult>() {
        @Override
        public PurchaseItineraryLegSelectionStepResult createFromParcel(Parcel in) {
            // Reads contextId, then the string list, then the tagged value, matching the write
            // order. The class loader lets readValue load the classes of the list's elements. The
            // unchecked cast does not check those element types.
            return new PurchaseItineraryLegSelectionStepResult(in.readString(), in.createStringArrayList(),
                    (List<Object>) in.readValue(PurchaseItineraryLegSelectionStepResult.class.getClassLoader()));
        }

        @Override
        public PurchaseItineraryLegSelectionStepResult[] newArray(int size) {
            return new PurchaseItineraryLegSelectionStepResult[size];
        }
    };
}
