package com.cytadex.payment.account.externalpayment;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.cytadex.payment.account.paymentmethod.PaymentMethod;
import com.cytadex.payment.account.paymentmethod.PaymentMethodId;
import com.cytadex.payment.account.paymentmethod.PaymentMethodStatus;

/**
 * A payment method held by an external provider and linked to the user's account.
 */
public class ExternalPaymentMethod extends PaymentMethod {

    public ExternalPaymentMethod(@NonNull PaymentMethodId paymentMethodId, @NonNull PaymentMethodStatus status, boolean isDefault) {
        super(paymentMethodId, status, isDefault);
    }

    public ExternalPaymentMethod(Parcel in) {
        super(in);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <R> R accept(@NonNull Visitor visitor, Object arg) {
        return (R) visitor.visitExternal(this, arg);
    }

    /** A Parcelable creator for this class. */
    public static final Parcelable.Creator<ExternalPaymentMethod> CREATOR = new Parcelable.Creator<ExternalPaymentMethod>() {
        @Override
        public ExternalPaymentMethod createFromParcel(Parcel in) {
            return new ExternalPaymentMethod(in);
        }

        @Override
        public ExternalPaymentMethod[] newArray(int size) {
            return new ExternalPaymentMethod[size];
        }
    };
}
