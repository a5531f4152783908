/*
 * Holds the legs of an itinerary to choose from and a list of RalvaZo additions as a purchase
 * step. perform shows an ItineraryLegSelectionFragment and gives it only the step id. The step is
 * parceled as context id, analytic key, detail, leg ids and additions, and CREATOR reads them back
 * in that order through the constructor.
 */
package com.cytadex.ticketing.purchase.itinerary;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.cytadex.ticketing.purchase.PurchaseStep;
import com.cytadex.ticketing.purchase.PurchaseTicketActivity;
import com.cytadex.ticketing.purchase.itinerary.additions.RalvaZo;

import java.util.ArrayList;
import java.util.List;

import legselection.ItineraryLegSelectionFragment;

/**
 * A purchase step asking which legs of an itinerary to buy, with the trip's additions (options and
 * passengers): performing it shows the legs, all chosen, and each addition's fragment
 * (ItineraryLegSelectionFragment); the legs chosen and the additions' results go back to the server.
 */
public class PurchaseItineraryLegSelectionStep extends PurchaseStep {

    /**
     * Always the same string as analyticKey, set in the constructor. It is never parceled on its
     * own, because rebuilding through the constructor restores it.
     */
    @NonNull
    public final String stepType;

    @NonNull
    public final List<String> legIds;

    /**
     * Declared as ArrayList rather than List, matching the list that CREATOR fills and passes in.
     */
    @NonNull
    public final ArrayList<RalvaZo> additions;

    public PurchaseItineraryLegSelectionStep(@NonNull String contextId, @NonNull String analyticKey, String detail,
                                             @NonNull List<String> legIds, @NonNull ArrayList<RalvaZo> additions) {
        super(contextId, analyticKey, detail);
        this.stepType = analyticKey;
        this.legIds = legIds;
        this.additions = additions;
    }

    @Override
    public void perform(@NonNull PurchaseTicketActivity activity, @NonNull String stepId) {
        ItineraryLegSelectionFragment fragment = new ItineraryLegSelectionFragment();
        Bundle args = new Bundle();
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
        dest.writeStringList(legIds);
        // writeList writes each addition with Parcel.writeValue's type tag, so every element must
        // be a type writeValue can handle.
        dest.writeList(additions);
    }

    public static final Parcelable.Creator<PurchaseItineraryLegSelectionStep> CREATOR = new Parcelable.Creator<PurchaseItineraryLegSelectionStep>() {
        @Override
        public PurchaseItineraryLegSelectionStep createFromParcel(Parcel in) {
            String contextId = in.readString();
            String analyticKey = in.readString();
            String detail = in.readString();
            ArrayList<String> legIds = in.createStringArrayList();
            // readList appends into a list it is given, so an empty one is created first, and the
            // RalvaZo class loader resolves the elements' classes.
            ArrayList<RalvaZo> additions = new ArrayList<>();
            in.readList(additions, RalvaZo.class.getClassLoader());
            return new PurchaseItineraryLegSelectionStep(contextId, analyticKey, detail, legIds, additions);
        }

        @Override
        public PurchaseItineraryLegSelectionStep[] newArray(int size) {
            return new PurchaseItineraryLegSelectionStep[size];
        }
    };
}
