/*
 * Enumerates the two billing periods and makes them Parcelable, with reading and writing both
 * going through one shared EnumValueCoder so that both directions use the same encoding.
 */
package com.cytadex.payment.invoices.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.serialization.EnumValueCoder;
import app.serialization.ParcelCodecReader;
import app.serialization.ParcelCodecWriter;

public enum InvoicePeriod implements Parcelable {
    DAY, MONTH;

    public static final Parcelable.Creator<InvoicePeriod> CREATOR = new Parcelable.Creator<InvoicePeriod>() {
        @Override
        public InvoicePeriod createFromParcel(Parcel parcel) {
            // CODER is read only when a parcel is decoded, after class initialization has assigned
            // it, so declaring it below CREATOR does not matter here.
            return ParcelCodecReader.read(parcel, CODER);
        }

        @Override
        public InvoicePeriod[] newArray(int size) {
            return new InvoicePeriod[size];
        }
    };

    public static final EnumValueCoder<InvoicePeriod> CODER = new EnumValueCoder<InvoicePeriod>(InvoicePeriod.class, values());

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelCodecWriter.write(parcel, this, CODER);
    }
}
