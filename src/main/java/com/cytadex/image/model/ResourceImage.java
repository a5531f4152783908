package com.cytadex.image.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.DrawableRes;

/**
 * An image drawn from an app drawable resource.
 */
public final class ResourceImage extends Image {

    @DrawableRes
    public final int resId;

    public ResourceImage(@DrawableRes int resId, String... params) {
        super(resId, params);
        this.resId = resId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(resId);
        dest.writeStringArray(params);
    }

    public static final Parcelable.Creator<ResourceImage> CREATOR = new Parcelable.Creator<ResourceImage>() {
        @Override
        public ResourceImage createFromParcel(Parcel in) {
            return new ResourceImage(in.readInt(), in.createStringArray());
        }

        @Override
        public ResourceImage[] newArray(int size) {
            return new ResourceImage[size];
        }
    };
}
