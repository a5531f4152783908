package com.cytadex.app.lanlelin;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.cytadex.tripplanner.TripPlannerOptions;
import com.cytadex.tripplanner.TripPlannerTime;

/**
 * The legacy trip planner's options (TripPlanSummaryFragment, its options and results fragments): the
 * trip's time. Equal options plan the same trip.
 */
public final class TripPlanOptions implements TripPlannerOptions {

    @NonNull
    public final TripPlannerTime time;

    public TripPlanOptions(@NonNull TripPlannerTime time) {
        this.time = time;
    }

    @NonNull
    @Override
    public TripPlannerTime getTime() {
        return time;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TripPlanOptions && time.equals(((TripPlanOptions) o).time);
    }

    @Override
    public int hashCode() {
        return time.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(time.type.ordinal());
        dest.writeLong(time.time);
    }

    public static final Parcelable.Creator<TripPlanOptions> CREATOR = new Parcelable.Creator<TripPlanOptions>() {
        @Override
        public TripPlanOptions createFromParcel(Parcel source) {
            return new TripPlanOptions(new TripPlannerTime(TripPlannerTime.Type.values()[source.readInt()], source.readLong()));
        }

        @Override
        public TripPlanOptions[] newArray(int size) {
            return new TripPlanOptions[size];
        }
    };
}
