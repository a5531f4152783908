/*
 * Immutable map camera pose of pitch, bearing and zoom that can be passed through a Parcel.
 * Parceling runs through CameraDescriptorWriter and CameraDescriptorReader, both at version 0.
 */
package com.cytadex.carpool;

import android.os.Parcel;
import android.os.Parcelable;

import app.serialization.ParcelCodecReader;
import app.serialization.ParcelCodecWriter;

/**
 * A model object holding map camera details
 */
public class CameraDescriptor implements Parcelable {
    public static final CameraDescriptorWriter WRITER = new CameraDescriptorWriter(0);
    public static final CameraDescriptorReader READER = new CameraDescriptorReader(CameraDescriptor.class);
    public final float pitch;
    public final float bearing;
    public final float zoom;

    public CameraDescriptor(float pitch, float bearing, float zoom) {
        this.pitch = pitch;
        this.bearing = bearing;
        this.zoom = zoom;
    }

    public static final Creator<CameraDescriptor> CREATOR = new Creator<CameraDescriptor>() {
        @Override
        public CameraDescriptor createFromParcel(Parcel in) {
            return ParcelCodecReader.read(in, READER);
        }

        @Override
        public CameraDescriptor[] newArray(int size) {
            return new CameraDescriptor[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelCodecWriter.write(dest, this, WRITER);
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof is also false for null, so equals(null) returns false.
        if (!(obj instanceof CameraDescriptor)) {
            return false;
        }

        CameraDescriptor camera = (CameraDescriptor) obj;
        // Floats are compared with ==, so two descriptors match only when all three values are
        // exactly equal, with no tolerance for rounding.
        return camera.zoom == zoom
                && camera.pitch == pitch
                && camera.bearing == bearing;
    }
}
