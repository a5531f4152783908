/*
 * Each field is set once in a constructor, and the options cross screens as a Parcelable.
 * writeToParcel and CREATOR must keep the same field order: time type, time value, route type,
 * transport types. equals and hashCode use the same three fields, so equal options give equal
 * hashes and can serve as map keys.
 */
package com.cytadex.app.lanlelin;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.tripplanner.TripPlannerOptions;
import com.cytadex.tripplanner.TripPlannerRouteType;
import com.cytadex.tripplanner.TripPlannerTime;
import com.cytadex.tripplanner.TripPlannerTransportType;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

/**
 * The legacy trip planner's options (TripPlanSummaryFragment, its options and results fragments): the
 * trip's time, its route type and its transport types (null: all), the last two chosen on the legacy
 * options screen (TripPlanOptionsActivity). Equal options plan the same trip.
 */
public final class TripPlanOptions implements TripPlannerOptions {

    @NonNull
    public final TripPlannerTime time;

    @NonNull
    public final TripPlannerRouteType routeType;

    @Nullable
    public final Set<TripPlannerTransportType> transportTypes;

    public TripPlanOptions(@NonNull TripPlannerTime time) {
        // Uses the FASTEST route type and a null transport set, so the summary's first search runs
        // with these defaults until the options screen returns others.
        this(time, TripPlannerRouteType.FASTEST, null);
    }

    public TripPlanOptions(@NonNull TripPlannerTime time, @NonNull TripPlannerRouteType routeType,
                           @Nullable Set<TripPlannerTransportType> transportTypes) {
        this.time = time;
        this.routeType = routeType;
        this.transportTypes = transportTypes;
    }

    @NonNull
    @Override
    public TripPlannerTime getTime() {
        return time;
    }

    @Override
    public boolean equals(Object o) {
        // Objects.equals makes a null transport set equal only another null, so null and a set
        // that lists every type count as different options. Enum route types compare by identity.
        return o instanceof TripPlanOptions && time.equals(((TripPlanOptions) o).time) && routeType == ((TripPlanOptions) o).routeType
                && Objects.equals(transportTypes, ((TripPlanOptions) o).transportTypes);
    }

    @Override
    public int hashCode() {
        return Objects.hash(time, routeType, transportTypes);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Enum ordinals are written rather than the enums, and createFromParcel turns each back
        // with values()[index], so the reader and writer must use the same enum order.
        dest.writeInt(time.type.ordinal());
        dest.writeLong(time.time);
        dest.writeInt(routeType.ordinal());
        // The copy is a HashSet, which is Serializable for any Set passed in. Null is written as
        // null and reads back as null.
        dest.writeSerializable(transportTypes == null ? null : new HashSet<>(transportTypes));
    }

    public static final Parcelable.Creator<TripPlanOptions> CREATOR = new Parcelable.Creator<TripPlanOptions>() {
        @Override
        public TripPlanOptions createFromParcel(Parcel source) {
            // Java evaluates arguments left to right, so readInt takes the type's ordinal before
            // readLong takes the time, which matches the write order.
            TripPlannerTime time = new TripPlannerTime(TripPlannerTime.Type.values()[source.readInt()], source.readLong());
            @SuppressWarnings("unchecked")
            TripPlanOptions options = new TripPlanOptions(time, TripPlannerRouteType.values()[source.readInt()],
                    (Set<TripPlannerTransportType>) source.readSerializable());
            return options;
        }

        @Override
        public TripPlanOptions[] newArray(int size) {
            return new TripPlanOptions[size];
        }
    };
}
