/*
 * Represents the account balance as a PaymentMethod that also carries a display preview. The base
 * class handles the id, status and default flag. This class writes the preview after those fields
 * when parcelling, reads it back in the same order, and routes visitors to visitBalance.
 */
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

    /** What the app shows of it. */
    @NonNull
    public final BalancePreview preview;

    public BalancePaymentMethod(@NonNull PaymentMethodId paymentMethodId, @NonNull PaymentMethodStatus status, boolean isDefault,
            @NonNull BalancePreview preview) {
        super(paymentMethodId, status, isDefault);
        this.preview = preview;
    }

    /**
     * Reads the base fields first and then the preview, in the same order that writeToParcel
     * writes them.
     */
    public BalancePaymentMethod(Parcel in) {
        super(in);
        preview = in.readParcelable(BalancePreview.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(preview, flags);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <R> R accept(@NonNull Visitor visitor, Object arg) {
        // The cast is unchecked, so R is whatever type the caller expects visitBalance to return
        // for this method.
        return (R) visitor.visitBalance(this, arg);
    }

    /** A Parcelable creator for this class. */
    public static final Parcelable.Creator<BalancePaymentMethod> CREATOR = new Parcelable.Creator<BalancePaymentMethod>() {
        @Override
        public BalancePaymentMethod createFromParcel(Parcel in) {
            // When Android unparcels this class through CREATOR, the parcel goes to the Parcel
            // constructor.
            return new BalancePaymentMethod(in);
        }

        @Override
        public BalancePaymentMethod[] newArray(int size) {
            return new BalancePaymentMethod[size];
        }
    };
}
