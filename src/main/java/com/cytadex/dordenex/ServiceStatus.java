/*
 * Pairs a category with the server's optional description. It parcels the category as an ordinal
 * followed by the description. Equality and hashing use both fields, so two statuses with the same
 * category and text are interchangeable in sets and maps.
 */
package com.cytadex.dordenex;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

/**
 * The service status of a line: its category and the server's description of it.
 */
public final class ServiceStatus implements Parcelable {

    public static final Creator<ServiceStatus> CREATOR = new Creator<ServiceStatus>() {
        @Override
        public ServiceStatus createFromParcel(Parcel in) {
            // The int is read before the string, as writeToParcel writes them.
            return new ServiceStatus(ServiceStatusCategory.values()[in.readInt()], in.readString());
        }

        @Override
        public ServiceStatus[] newArray(int size) {
            return new ServiceStatus[size];
        }
    };

    @NonNull
    public final ServiceStatusCategory category;

    @Nullable
    public final String description;

    public ServiceStatus(@NonNull ServiceStatusCategory category, @Nullable String description) {
        this.category = category;
        this.description = description;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ServiceStatus)) {
            return false;
        }
        ServiceStatus other = (ServiceStatus) o;
        // Objects.equals counts two null descriptions as equal.
        return category == other.category && Objects.equals(description, other.description);
    }

    @Override
    public int hashCode() {
        // A null description hashes to 0, so such a status hashes to 31 times its category's hash.
        return 31 * category.hashCode() + Objects.hashCode(description);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The ordinal ties parcels to the constant order of ServiceStatusCategory.
        dest.writeInt(category.ordinal());
        dest.writeString(description);
    }
}
