/*
 * Holds an ordered, non-empty list of navigation geofences, along with a map from each geofence id
 * to its position in that list. It also finds the next geofence that is not marked as skipped. To
 * pass through a Parcel, writeToParcel hands the object to the static serializer. CREATOR rebuilds
 * it through the static factory, which reads the list back and calls the constructor.
 */
package com.cytadex.navigation;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

import app.collections3.CollectionUtils2;
import app.serialization.ParcelCodecReader;
import app.serialization.ParcelCodecWriter;

/**
 * Contains a collection of geofences that represent an ordered path.
 */
public class GeofencePath implements Parcelable {
    public static final Parcelable.Creator<GeofencePath> CREATOR = new Parcelable.Creator<GeofencePath>() {
        @Override
        public final GeofencePath createFromParcel(Parcel source) {
            return (GeofencePath) ParcelCodecReader.readFromParcel(source, GeofencePath.factory);
        }

        @Override
        public final GeofencePath[] newArray(int size) {
            return new GeofencePath[size];
        }
    };

    @NonNull
    public final ArrayList<NavigationGeofence> geofences;

    @NonNull
    public final SparseIntArray geofenceIndices;

    /**
     * Rejects a null or empty list. The list is stored as given, and geofenceIndices is built only
     * once here.
     */
    public GeofencePath(@NonNull ArrayList<NavigationGeofence> geofences) {
        if (CollectionUtils2.isNullOrEmpty(geofences)) {
            throw new IllegalArgumentException("geofenceList may not be null or empty");
        }

        this.geofences = geofences;
        this.geofenceIndices = new SparseIntArray(geofences.size());
        // If two geofences share an id, the later put wins, so that id maps to the last position.
        for (int i = 0; i < geofences.size(); i++) {
            geofenceIndices.put(geofences.get(i).geofence.id, i);
        }
    }

    @Nullable
    public final NavigationGeofence getNextGeofence(NavigationGeofence navigationGeofence) {
        // Starts from the geofence's own index field. For example, from index 2, with entry 3
        // skipped and entry 4 not, it returns entry 4; once it runs past the end of the list it
        // returns null.
        int neededIndex = navigationGeofence.index;
        NavigationGeofence pointGeofence;
        do {
            neededIndex++;
            boolean isLegalIndex = neededIndex < geofences.size();
            if (!isLegalIndex) {
                return null;
            }

            pointGeofence = geofences.get(neededIndex);
        } while (pointGeofence.properties.skipped);

        return pointGeofence;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        ParcelCodecWriter.writeToParcel(dest, this, serializer);
    }

    public static final GeofencePathSerializer serializer = new GeofencePathSerializer(0);
    public static final GeofencePathFactory factory = new GeofencePathFactory(GeofencePath.class);
}
