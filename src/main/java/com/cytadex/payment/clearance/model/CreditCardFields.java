/*
 * Parcelable set of four flags saying which credit card fields apply: number, expiry, CVV and
 * owner. toBitmask packs the flags into an int, and equals and hashCode compare all four.
 * Parceling in both directions goes through CODER at version 1.
 */
package com.cytadex.payment.clearance.model;

import app.hashing.HashUtils;

import android.os.Parcel;
import android.os.Parcelable;

import app.serialization.ParcelCodecReader;
import app.serialization.ParcelCodecWriter;

public class CreditCardFields implements Parcelable {

    public final boolean includeNumber;
    public final boolean includeExpiry;
    public final boolean includeCvv;
    public final boolean includeOwner;

    public CreditCardFields(boolean includeNumber, boolean includeExpiry, boolean includeCvv, boolean includeOwner) {
        this.includeNumber = includeNumber;
        this.includeExpiry = includeExpiry;
        this.includeCvv = includeCvv;
        this.includeOwner = includeOwner;
    }

    /**
     * Each flag owns one bit: number 1, expiry 2, CVV 4, owner 8. Example: number and CVV only
     * gives 1 | 4 = 5; all four give 15; none give 0.
     */
    public final int toBitmask() {
        int value = 0;
        if (includeNumber) value |= 0x01;
        if (includeExpiry) value |= 0x02;
        if (includeCvv) value |= 0x04;
        if (includeOwner) value |= 0x08;
        return value;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CreditCardFields)) return false;

        CreditCardFields that = (CreditCardFields) o;
        // Each field of the other object is autoboxed and compared by value, so this is plain
        // flag-by-flag equality.
        return Boolean.valueOf(includeNumber).equals(that.includeNumber) &&
            Boolean.valueOf(includeExpiry).equals(that.includeExpiry) &&
            Boolean.valueOf(includeCvv).equals(that.includeCvv) &&
            Boolean.valueOf(includeOwner).equals(that.includeOwner);
    }

    @Override
    public final int hashCode() {
        // Hashes the same four flags as equals, each as 1 or 0.
        return HashUtils.hashInts(
            includeNumber ? 1 : 0,
            includeExpiry ? 1 : 0,
            includeCvv ? 1 : 0,
            includeOwner ? 1 : 0);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        ParcelCodecWriter.write(dest, this, CODER);
    }

    public static final Creator<CreditCardFields> CREATOR = new Creator<CreditCardFields>() {
        @Override
        public CreditCardFields createFromParcel(Parcel source) {
            return (CreditCardFields) ParcelCodecReader.read(source, CODER);
        }

        @Override
        public CreditCardFields[] newArray(int size) {
            return new CreditCardFields[size];
        }
    };

    /**
     * Version 1 is the layout that includes the owner flag.
     */
    public static final CreditCardFieldsCoder CODER = new CreditCardFieldsCoder(1, CreditCardFields.class);
}
