/*
 * Enumerates regular and anonymous account kinds as a Parcelable, with CREATOR and writeToParcel
 * both routed through the same EnumValueCoder.
 */
package com.cytadex.payment.registration;

import android.os.Parcel;
import android.os.Parcelable;

import app.serialization.EnumValueCoder;
import app.serialization.ParcelCodecReader;
import app.serialization.ParcelCodecWriter;

public enum AccountType implements Parcelable {
    REGULAR, ANONYMOUS;

    public static final Parcelable.Creator<AccountType> CREATOR = new Parcelable.Creator<AccountType>() {

        @Override
        public AccountType createFromParcel(final Parcel source) {
            return ParcelCodecReader.read(source, CODER);
        }

        @Override
        public AccountType[] newArray(final int size) {
            return new AccountType[size];
        }
    };

    /**
     * Built from values(), so the coder covers both constants in their declaration order.
     */
    public static final EnumValueCoder<AccountType> CODER = new EnumValueCoder<>(AccountType.class, values());

    /**
     * Returns 0 because the parcel holds only the encoded constant and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        ParcelCodecWriter.write(dest, this, CODER);
    }
}
