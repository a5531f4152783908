/*
 * Holds the nullable name, image and group id of the line a digest is about, and parcels them in
 * that order. CREATOR reads them back in the same order, so the writer and the reader must stay
 * aligned.
 */
package com.cytadex.dordenex;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.cytadex.image.model.Image;
import com.cytadex.network.model.ServerId;

/**
 * The line that a service alert digest is about, as the server names and pictures it.
 */
public final class ServiceAlertAffectedLine implements Parcelable {

    public static final Creator<ServiceAlertAffectedLine> CREATOR = new Creator<ServiceAlertAffectedLine>() {
        @Override
        public ServiceAlertAffectedLine createFromParcel(Parcel in) {
            ClassLoader loader = ServiceAlertAffectedLine.class.getClassLoader();
            // Java evaluates arguments left to right, so the reads happen in writeToParcel's
            // order: name, image, group id.
            return new ServiceAlertAffectedLine(in.readString(), in.readParcelable(loader), in.readParcelable(loader));
        }

        @Override
        public ServiceAlertAffectedLine[] newArray(int size) {
            return new ServiceAlertAffectedLine[size];
        }
    };

    @Nullable
    public final String name;

    @Nullable
    public final Image image;

    @Nullable
    public final ServerId lineGroupId;

    public ServiceAlertAffectedLine(@Nullable String name, @Nullable Image image, @Nullable ServerId lineGroupId) {
        this.name = name;
        this.image = image;
        this.lineGroupId = lineGroupId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        // A null image or group id is written as a null parcelable, and readParcelable gives null
        // back.
        dest.writeParcelable(image, flags);
        dest.writeParcelable(lineGroupId, flags);
    }
}
