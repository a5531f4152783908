/*
 * Represents a bank account stored on the user's account as a PaymentMethod with a display
 * preview. The base class handles the id, status and default flag. The preview is written after
 * those fields and read back in the same order, and visitors are routed to visitBank.
 */
package com.cytadex.payment.account.bank;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.cytadex.payment.account.paymentmethod.PaymentMethod;
import com.cytadex.payment.account.paymentmethod.PaymentMethodId;
import com.cytadex.payment.account.paymentmethod.PaymentMethodStatus;

/**
 * A bank account stored on the user's account.
 */
public class BankPaymentMethod extends PaymentMethod {

    /** What the app shows of it. */
    @NonNull
    public final BankPreview preview;

    public BankPaymentMethod(@NonNull PaymentMethodId paymentMethodId, @NonNull PaymentMethodStatus status, boolean isDefault,
            @NonNull BankPreview preview) {
        super(paymentMethodId, status, isDefault);
        this.preview = preview;
    }

    /**
     * The preview must be read after super(in) has read the base fields, or the parcel positions
     * no longer line up.
     */
    public BankPaymentMethod(Parcel in) {
        super(in);
        preview = in.readParcelable(BankPreview.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(preview, flags);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <R> R accept(@NonNull Visitor visitor, Object arg) {
        // Unchecked cast: the result of visitBank comes back as whatever type R the caller asks
        // for.
        return (R) visitor.visitBank(this, arg);
    }

    /** A Parcelable creator for this class. */
    public static final Parcelable.Creator<BankPaymentMethod> CREATOR = new Parcelable.Creator<BankPaymentMethod>() {
        @Override
        public BankPaymentMethod createFromParcel(Parcel in) {
            return new BankPaymentMethod(in);
        }

        @Override
        public BankPaymentMethod[] newArray(int size) {
            return new BankPaymentMethod[size];
        }
    };
}
