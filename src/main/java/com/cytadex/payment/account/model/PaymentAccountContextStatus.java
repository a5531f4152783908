package com.cytadex.payment.account.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Where the user's payment account stands in one payment context (a partner or service the
 * account can be connected to), as the payment server reports it. It travels in a screen's
 * arguments as a parcelable (the journey host hands it to the blocked screen).
 */
public enum PaymentAccountContextStatus implements Parcelable {
    INCOMPLETE, CONNECTED, DISCONNECTED, BLACKLIST;

    public static final Creator<PaymentAccountContextStatus> CREATOR = new Creator<PaymentAccountContextStatus>() {
        @Override
        public PaymentAccountContextStatus createFromParcel(Parcel source) {
            return values()[source.readInt()];
        }

        @Override
        public PaymentAccountContextStatus[] newArray(int size) {
            return new PaymentAccountContextStatus[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ordinal());
    }
}
