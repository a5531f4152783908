package com.cytadex.app.wondo.tickets.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * What a Wondo code's details screen shows: its title, description and availability, the
 * arguments of its copy hint and the address of its terms.
 */
public final class WondoCodeDetails implements Parcelable {

    @NonNull
    public final String title;
    @NonNull
    public final String description;
    @NonNull
    public final String availabilityDescription;
    @NonNull
    public final String[] copyDescriptionArguments;
    @NonNull
    public final Uri termsUrl;

    public WondoCodeDetails(@NonNull String title, @NonNull String description, @NonNull String availabilityDescription,
            @NonNull String[] copyDescriptionArguments, @NonNull Uri termsUrl) {
        this.title = title;
        this.description = description;
        this.availabilityDescription = availabilityDescription;
        this.copyDescriptionArguments = copyDescriptionArguments;
        this.termsUrl = termsUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(availabilityDescription);
        dest.writeStringArray(copyDescriptionArguments);
        dest.writeString(termsUrl.toString());
    }

    public static final Creator<WondoCodeDetails> CREATOR = new Creator<WondoCodeDetails>() {
        @Override
        public WondoCodeDetails createFromParcel(Parcel in) {
            return new WondoCodeDetails(in.readString(), in.readString(), in.readString(), in.createStringArray(),
                    Uri.parse(in.readString()));
        }

        @Override
        public WondoCodeDetails[] newArray(int size) {
            return new WondoCodeDetails[size];
        }
    };
}
