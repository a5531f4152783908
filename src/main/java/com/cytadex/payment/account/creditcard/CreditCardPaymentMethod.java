/*
 * Represents a credit card stored on the user's account as a PaymentMethod that carries a
 * CreditCardPreview, which DepositActivity reads lastDigits from. Parcelling puts the preview
 * after the base class's fields and reads it back in that order, and accept routes visitors to
 * visitCreditCard.
 */
package com.cytadex.payment.account.creditcard;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.cytadex.payment.account.paymentmethod.PaymentMethod;
import com.cytadex.payment.account.paymentmethod.PaymentMethodId;
import com.cytadex.payment.account.paymentmethod.PaymentMethodStatus;
import com.cytadex.view.cc.CreditCardPreview;

/**
 * A credit card stored on the user's account.
 */
public class CreditCardPaymentMethod extends PaymentMethod {

    /** What the app shows of it. */
    @NonNull
    public final CreditCardPreview preview;

    public CreditCardPaymentMethod(@NonNull PaymentMethodId paymentMethodId, @NonNull PaymentMethodStatus status, boolean isDefault,
            @NonNull CreditCardPreview preview) {
        super(paymentMethodId, status, isDefault);
        this.preview = preview;
    }

    /**
     * Reads the base fields first and then the preview, in the order writeToParcel uses. Swapping
     * the two reads would misread the parcel.
     */
    public CreditCardPaymentMethod(Parcel in) {
        super(in);
        preview = in.readParcelable(CreditCardPreview.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(preview, flags);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <R> R accept(@NonNull Visitor visitor, Object arg) {
        // R is not checked here, so a caller that expects the wrong type gets a ClassCastException
        // where it uses the result.
        return (R) visitor.visitCreditCard(this, arg);
    }

    /** A Parcelable creator for this class. */
    public static final Parcelable.Creator<CreditCardPaymentMethod> CREATOR = new Parcelable.Creator<CreditCardPaymentMethod>() {
        @Override
        public CreditCardPaymentMethod createFromParcel(Parcel in) {
            // Rebuilds the card through the Parcel constructor when Android unparcels this class
            // through its CREATOR.
            return new CreditCardPaymentMethod(in);
        }

        @Override
        public CreditCardPaymentMethod[] newArray(int size) {
            return new CreditCardPaymentMethod[size];
        }
    };
}
