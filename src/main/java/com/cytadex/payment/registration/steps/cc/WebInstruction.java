package com.cytadex.payment.registration.steps.cc;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The return urls of a payment web page: the page ends at one of them, which tells whether the
 * step succeeded, failed, was rejected or was canceled. Parcelable: a web step takes it as its
 * "returnUrls" argument.
 */
public final class WebInstruction implements Parcelable {
    public final String successUrl;
    public final String failureUrl;
    public final String rejectedUrl;
    public final String canceledUrl;

    public WebInstruction(String successUrl, String failureUrl, String rejectedUrl, String canceledUrl) {
        this.successUrl = successUrl;
        this.failureUrl = failureUrl;
        this.rejectedUrl = rejectedUrl;
        this.canceledUrl = canceledUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(successUrl);
        dest.writeString(failureUrl);
        dest.writeString(rejectedUrl);
        dest.writeString(canceledUrl);
    }

    public static final Creator<WebInstruction> CREATOR = new Creator<WebInstruction>() {
        @Override
        public WebInstruction createFromParcel(Parcel source) {
            return new WebInstruction(source.readString(), source.readString(), source.readString(), source.readString());
        }

        @Override
        public WebInstruction[] newArray(int size) {
            return new WebInstruction[size];
        }
    };
}
