package com.cytadex.image.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Option;
import com.google.zxing.BarcodeFormat;

/**
 * An image drawn as a code (a QR code unless {@link #BARCODE_FORMAT} says otherwise) of its data.
 */
public final class QrCodeImage extends Image {

    /** The symbology the code is drawn in. */
    @NonNull
    public static final Option<BarcodeFormat> BARCODE_FORMAT =
            Option.memory("com.cytadex.image.model.QrCodeImage.Format", BarcodeFormat.QR_CODE);

    @NonNull
    public final Object data;

    public QrCodeImage(@NonNull String data) {
        super(data, null);
        this.data = data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString((String) data);
    }

    public static final Parcelable.Creator<QrCodeImage> CREATOR = new Parcelable.Creator<QrCodeImage>() {
        @Override
        public QrCodeImage createFromParcel(Parcel in) {
            return new QrCodeImage(in.readString());
        }

        @Override
        public QrCodeImage[] newArray(int size) {
            return new QrCodeImage[size];
        }
    };
}
