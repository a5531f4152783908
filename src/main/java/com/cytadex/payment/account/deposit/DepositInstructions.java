/*
 * Carries a deposit request between screens as a Parcelable, for example to DepositActivity
 * through its "depositInstructions" extra. The parcel holds the four fields in a fixed order that
 * createFromParcel reads back. depositId may be null before the server assigns it. The list of
 * method ids is stored as passed in, not copied.
 */
package com.cytadex.payment.account.deposit;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.payment.account.paymentmethod.PaymentMethodId;
import com.cytadex.util.CurrencyAmount;

import java.util.ArrayList;
import java.util.List;

/**
 * A deposit that a purchase asks for: the payment context that it is for and its amount, and once
 * the server has given them, the deposit's id and the payment methods that may pay it.
 */
public final class DepositInstructions implements Parcelable {
    /**
     * Null until the server gives the deposit an id. Parcel's writeString and readString carry the
     * null through.
     */
    @Nullable
    public final String depositId;
    @NonNull
    public final String paymentContext;
    @NonNull
    public final CurrencyAmount depositAmount;
    @NonNull
    public final List<PaymentMethodId> paymentMethodIds;

    public DepositInstructions(@Nullable String depositId, @NonNull String paymentContext, @NonNull CurrencyAmount depositAmount,
            @NonNull List<PaymentMethodId> paymentMethodIds) {
        this.depositId = depositId;
        this.paymentContext = paymentContext;
        this.depositAmount = depositAmount;
        this.paymentMethodIds = paymentMethodIds;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here (id, context, amount, method ids) must match the reads in
        // createFromParcel.
        dest.writeString(depositId);
        dest.writeString(paymentContext);
        dest.writeParcelable(depositAmount, flags);
        dest.writeTypedList(paymentMethodIds);
    }

    public static final Parcelable.Creator<DepositInstructions> CREATOR = new Parcelable.Creator<DepositInstructions>() {
        @Override
        public DepositInstructions createFromParcel(Parcel in) {
            String depositId = in.readString();
            String paymentContext = in.readString();
            CurrencyAmount amount = in.readParcelable(CurrencyAmount.class.getClassLoader());
            // A new list is filled from the parcel, so an empty list comes back empty rather than
            // null.
            List<PaymentMethodId> ids = new ArrayList<>();
            in.readTypedList(ids, PaymentMethodId.CREATOR);
            return new DepositInstructions(depositId, paymentContext, amount, ids);
        }

        @Override
        public DepositInstructions[] newArray(int size) {
            return new DepositInstructions[size];
        }
    };
}
