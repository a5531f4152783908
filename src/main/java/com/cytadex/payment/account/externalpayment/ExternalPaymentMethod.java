/*
 * Extends the shared payment method with a preview of what the app shows, and carries it through a
 * Parcel. The superclass writes and reads the base fields first, then the preview follows as a
 * nested parcelable. Visitors dispatch to their external case.
 */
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

    /** What the app shows of it. */
    @NonNull
    public final ExternalPaymentMethodPreview preview;

    public ExternalPaymentMethod(@NonNull PaymentMethodId paymentMethodId, @NonNull PaymentMethodStatus status, boolean isDefault,
            @NonNull ExternalPaymentMethodPreview preview) {
        super(paymentMethodId, status, isDefault);
        this.preview = preview;
    }

    /**
     * Reads in the order writeToParcel writes, base fields then preview; changing the order on
     * either side alone breaks every round trip.
     */
    public ExternalPaymentMethod(Parcel in) {
        super(in);
        preview = in.readParcelable(ExternalPaymentMethodPreview.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(preview, flags);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <R> R accept(@NonNull Visitor visitor, Object arg) {
        // The cast is unchecked, so the caller's R must match what visitExternal returns or the
        // caller fails where it uses the result.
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
