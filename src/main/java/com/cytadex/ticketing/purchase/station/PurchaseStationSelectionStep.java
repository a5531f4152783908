/*
 * Models a step that asks the user to pick a station from a fixed list. The step keeps a type
 * label and the stations, and perform shows a selection fragment whose arguments hold only the
 * step id. loadStations hands out a copy of the station list. The parcel form writes the four
 * header strings, then a count, then each station's id, name and icon; CREATOR reads them back in
 * that order.
 */
package com.cytadex.ticketing.purchase.station;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.cytadex.ticketing.purchase.PurchaseStep;
import com.cytadex.ticketing.purchase.PurchaseTicketActivity;

import java.util.ArrayList;
import java.util.List;

import ticketing.purchase.station.PurchaseStationSelectionFragment;

/**
 * A purchase step asking for a station (of the step's type, such as the origin): performing it shows
 * the step's stations with a search over their names; the one the user picks goes back to the server.
 */
public class PurchaseStationSelectionStep extends PurchaseStep {

    public final String type;

    @NonNull
    public final List<PurchaseStation> stations;

    public PurchaseStationSelectionStep(@NonNull String contextId, @NonNull String analyticKey, String detail, String type, @NonNull List<PurchaseStation> stations) {
        super(contextId, analyticKey, detail);
        this.type = type;
        this.stations = stations;
    }

    /** The stations to search, as the screen loads them off the main thread. */
    @NonNull
    public ArrayList<PurchaseStation> loadStations() {
        // Returns a fresh ArrayList on each call, so a caller may sort or filter it without
        // changing the step's list. The PurchaseStation objects themselves are shared, not copied.
        return new ArrayList<>(stations);
    }

    @Override
    public void perform(@NonNull PurchaseTicketActivity activity, @NonNull String stepId) {
        PurchaseStationSelectionFragment fragment = new PurchaseStationSelectionFragment();
        Bundle args = new Bundle();
        // Only the step id goes into the bundle; the stations are not put into the fragment's
        // arguments.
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
        dest.writeString(type);
        // The count is written first so the reader knows how many id/name/icon triples follow. For
        // two stations, the parcel holds 2 and then six entries.
        dest.writeInt(stations.size());
        for (PurchaseStation station : stations) {
            dest.writeString(station.id);
            dest.writeString(station.name);
            // The icon is written last in each triple and may be null, which writeParcelable
            // records as null. PurchaseStation's serializer drops the icon, but this parcel form
            // keeps it.
            dest.writeParcelable(station.icon, flags);
        }
    }

    public static final Parcelable.Creator<PurchaseStationSelectionStep> CREATOR = new Parcelable.Creator<PurchaseStationSelectionStep>() {
        @Override
        public PurchaseStationSelectionStep createFromParcel(Parcel in) {
            String contextId = in.readString(), analyticKey = in.readString(), detail = in.readString(), type = in.readString();
            int size = in.readInt();
            List<PurchaseStation> stations = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                // Id and name are read into locals before the icon. The PurchaseStation
                // constructor takes the icon first, while the parcel holds it last.
                String id = in.readString(), name = in.readString();
                stations.add(new PurchaseStation(in.readParcelable(PurchaseStation.class.getClassLoader()), id, name));
            }
            return new PurchaseStationSelectionStep(contextId, analyticKey, detail, type, stations);
        }

        @Override
        public PurchaseStationSelectionStep[] newArray(int size) {
            return new PurchaseStationSelectionStep[size];
        }
    };
}
