package com.cytadex.payment.account.balance;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.cytadex.payment.account.paymentmethod.PaymentMethod;
import com.cytadex.payment.account.paymentmethod.PaymentMethodId;
import com.cytadex.payment.account.paymentmethod.PaymentMethodStatus;

/**
 * The balance of the user's account, used as a payment method.
 */
public class BalancePaymentMethod extends PaymentMethod {

    public BalancePaymentMethod(@NonNull PaymentMethodId paymentMethodId, @NonNull PaymentMethodStatus status, boolean isDefault) {
        super(paymentMethodId, status, isDefault);
    }

    public BalancePaymentMethod(Parcel in) {
        super(in);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <R> R accept(@NonNull Visitor visitor, Object arg) {
        return (R) visitor.visitBalance(this, arg);
    }

    /** A Parcelable creator for this class. */
    public static final Parcelable.Creator<BalancePaymentMethod> CREATOR = new Parcelable.Creator<BalancePaymentMethod>() {
        @Override
        public BalancePaymentMethod createFromParcel(Parcel in) {
            return new BalancePaymentMethod(in);
        }

        @Override
        public BalancePaymentMethod[] newArray(int size) {
            return new BalancePaymentMethod[size];
        }
    };
}
