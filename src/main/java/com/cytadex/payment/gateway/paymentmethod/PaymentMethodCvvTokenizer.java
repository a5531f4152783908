/*
 * Tokenizer for a stored credit card that collects the CVV through a dialog before a token exists.
 * showDialog builds a PaymentExtraInfoCvvDialog carrying the card in its arguments, points the
 * dialog back at this tokenizer and keeps it so dismissDialog can close it later. The parcel form
 * holds the superclass state followed by the card, and the parcel constructor reads them back in
 * that same order.
 */
package com.cytadex.payment.gateway.paymentmethod;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import dialogs.PaymentExtraInfoCvvDialog;

import app.util.MapUtils;

import com.cytadex.CytadexActivity;
import com.cytadex.payment.account.creditcard.CreditCardPaymentMethod;
import com.cytadex.payment.gateway.PaymentGateway;

public class PaymentMethodCvvTokenizer extends PaymentGateway.Tokenizer {

    /**
     * The payment method.
     */
    @NonNull
    public final CreditCardPaymentMethod paymentMethod;

    /**
     * the CVV dialog.
     */
    public PaymentExtraInfoCvvDialog dialog;

    /**
     * @param paymentMethod The payment method.
     */
    public PaymentMethodCvvTokenizer(@NonNull CreditCardPaymentMethod paymentMethod) {
        dialog = null;
        this.paymentMethod = paymentMethod;
    }

    @Override
    public void showDialog(@NonNull CytadexActivity activity) {
        PaymentExtraInfoCvvDialog dialog = new PaymentExtraInfoCvvDialog();
        Bundle args = new Bundle();
        // The card travels in the fragment arguments under the key "paymentMethod", so the dialog
        // receives it through its Bundle.
        args.putParcelable("paymentMethod", paymentMethod);
        dialog.setArguments(args);

        this.dialog = dialog;
        // The back-reference is a plain field rather than an argument, so it is set directly on
        // the new dialog instance.
        dialog.tokenizer = this;
        dialog.show(activity.getSupportFragmentManager(), "payment_extra_info_cvv");
    }

    @Override
    public void dismissDialog() {
        if (dialog != null) {
            // dismissAllowingStateLoss closes the dialog even after the activity state has been
            // saved, where a plain dismiss would throw.
            dialog.dismissAllowingStateLoss();
            // Clearing the reference makes a second dismissDialog call do nothing.
            dialog = null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass data comes first and the card second, the same order the parcel constructor
        // reads.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(paymentMethod, flags);
    }

    /** A Parcelable creator for this class. */
    public static final Parcelable.Creator<PaymentMethodCvvTokenizer> CREATOR = new Parcelable.Creator<PaymentMethodCvvTokenizer>() {
        @Override
        public PaymentMethodCvvTokenizer createFromParcel(Parcel in) {
            return new PaymentMethodCvvTokenizer(in);
        }

        @Override
        public PaymentMethodCvvTokenizer[] newArray(int size) {
            return new PaymentMethodCvvTokenizer[size];
        }
    };

    public PaymentMethodCvvTokenizer(Parcel in) {
        super(in);

        // The card is read only after super(in) has consumed the superclass data, and it is then
        // checked with MapUtils.checkNotNull.
        CreditCardPaymentMethod paymentMethod = in.readParcelable(CreditCardPaymentMethod.class.getClassLoader());
        MapUtils.checkNotNull(paymentMethod, "paymentMethod");
        this.paymentMethod = paymentMethod;
    }
}
