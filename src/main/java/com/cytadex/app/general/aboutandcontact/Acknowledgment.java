/*
 * Holds one acknowledgment's optional icon, its title and its text, and moves them between screens
 * through a Parcel. writeToParcel writes the icon, then the title, then the text. The private
 * Parcel constructor, reached through CREATOR, reads them back in that same order, so changing the
 * order on either side breaks the other.
 */
package com.cytadex.app.general.aboutandcontact;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.image.model.Image;

/**
 * A partner or thanks that the acknowledgments screen shows: its icon, title and HTML text.
 */
public final class Acknowledgment implements Parcelable {

    @Nullable
    private final Image icon;
    @NonNull
    private final String title;
    @NonNull
    private final String text;

    public Acknowledgment(@Nullable Image icon, @NonNull String title, @NonNull String text) {
        this.icon = icon;
        this.title = title;
        this.text = text;
    }

    private Acknowledgment(Parcel in) {
        // Passing Image's class loader lets the nested Parcelable be found when the object is
        // rebuilt. A null icon written by writeParcelable comes back as null.
        icon = in.readParcelable(Image.class.getClassLoader());
        title = in.readString();
        text = in.readString();
    }

    @Nullable
    public Image getIcon() {
        return icon;
    }

    @NonNull
    public String getTitle() {
        return title;
    }

    @NonNull
    public String getText() {
        return text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeParcelable(icon, flags);
        dest.writeString(title);
        dest.writeString(text);
    }

    /**
     * Android looks up this public static field by name when it rebuilds instances from a Parcel.
     */
    public static final Parcelable.Creator<Acknowledgment> CREATOR = new Parcelable.Creator<Acknowledgment>() {
        @Override
        public Acknowledgment createFromParcel(Parcel in) {
            return new Acknowledgment(in);
        }

        @Override
        public Acknowledgment[] newArray(int size) {
            return new Acknowledgment[size];
        }
    };
}
