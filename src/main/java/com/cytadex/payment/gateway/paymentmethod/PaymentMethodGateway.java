/*
 * Gateway for a payment method the account already holds; it chooses a tokenizer by visiting the
 * method's concrete type. createTokenizer passes the request's verificationType as the visitor
 * argument. Only a credit card with CVV verification gets the dialog-based
 * PaymentMethodCvvTokenizer. Every other branch wraps a PaymentMethodGatewayToken holding the
 * method's id and a null token in a SimpleTokenizer. Availability is reported as true without
 * checking anything. Equality, hashing and the parcel form depend only on the wrapped method.
 */
package com.cytadex.payment.gateway.paymentmethod;

import android.app.Application;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.hashing.HashUtils;

import app.util.MapUtils;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.cytadex.payment.account.balance.BalancePaymentMethod;
import com.cytadex.payment.account.bank.BankPaymentMethod;
import com.cytadex.payment.account.creditcard.CreditCardPaymentMethod;
import com.cytadex.payment.account.externalpayment.ExternalPaymentMethod;
import com.cytadex.payment.account.paymentmethod.PaymentMethod;
import com.cytadex.payment.gateway.PaymentGateway;
import com.cytadex.payment.gateway.PaymentGatewayInfo;
import com.cytadex.payment.gateway.PaymentGatewayType;

public class PaymentMethodGateway implements PaymentGateway, PaymentMethod.Visitor {

    /**
     * The user account payment method.
     */
    @NonNull
    public final PaymentMethod paymentMethod;

    /**
     * Creates a gateway for the given {@link PaymentMethod}.
     * @param paymentMethod The {@link PaymentMethod}.
     */
    public PaymentMethodGateway(@NonNull PaymentMethod paymentMethod) {
        MapUtils.checkNotNull(paymentMethod, "paymentMethod");
        this.paymentMethod = paymentMethod;
    }

    @NonNull
    @Override
    public Tokenizer createTokenizer(@NonNull PaymentGateway.TokenizationRequest options) {
        // accept calls back into the matching visit method below with verificationType as its
        // value, and that method's result becomes the tokenizer.
        return paymentMethod.accept(this, options.verificationType);
    }

    @Override
    public Object accept(@NonNull PaymentGateway.Binder binder, Object arg) {
        // Double dispatch lets the binder handle this gateway type through its own
        // bindPaymentMethodGateway method.
        return binder.bindPaymentMethodGateway(this, arg);
    }

    @SuppressWarnings({"unchecked", "unused"})
    @Override
    public Object visitCreditCard(@NonNull CreditCardPaymentMethod creditCard, @NonNull Object value) {
        // The value is cast to PurchaseVerificationType; a null value would throw
        // NullPointerException, because Java cannot switch on a null enum.
        switch ((PurchaseVerificationType) value) {
            case CVV:
                return new PaymentMethodCvvTokenizer(creditCard);
            // NONE lands here, so a card with NONE yields a SimpleTokenizer whose token holds the
            // card's paymentMethodId and a null string.
            default:
                return new SimpleTokenizer(new PaymentMethodGatewayToken(creditCard.paymentMethodId, null));
        }
    }

    @SuppressWarnings({"unused", "unchecked"})
    @Override
    public Object visitBank(@NonNull BankPaymentMethod bankAccount, Object value) {
        // Bank accounts ignore the verification type and always get an immediate token.
        return new SimpleTokenizer(new PaymentMethodGatewayToken(bankAccount.paymentMethodId, null));
    }

    @SuppressWarnings({"unused", "unchecked"})
    @Override
    public Object visitBalance(@NonNull BalancePaymentMethod balance, @NonNull Object value) {
        // Balance payments likewise ignore the verification type.
        return new SimpleTokenizer(new PaymentMethodGatewayToken(balance.paymentMethodId, null));
    }

    @SuppressWarnings({"unused", "unchecked"})
    @Override
    public Object visitExternal(@NonNull ExternalPaymentMethod externalPaymentMethod, Object value) {
        // External methods also ignore the verification type and never ask for input.
        return new SimpleTokenizer(new PaymentMethodGatewayToken(externalPaymentMethod.paymentMethodId, null));
    }

    @NonNull
    @Override
    public Task<Boolean> checkAvailability(@NonNull Application application, PaymentGatewayInfo paymentGatewayInfo) {
        // Returns a task that has already completed with true, whatever application and gateway
        // info are passed.
        return Tasks.forResult(true);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the payment method is written, and the parcel constructor reads back exactly that
        // one value.
        dest.writeParcelable(paymentMethod, flags);
    }

    /** A Parcelable creator for this class. */
    public static final Parcelable.Creator<PaymentMethodGateway> CREATOR = new Parcelable.Creator<PaymentMethodGateway>() {
        @Override
        public PaymentMethodGateway createFromParcel(Parcel in) {
            return new PaymentMethodGateway(in);
        }

        @Override
        public PaymentMethodGateway[] newArray(int size) {
            return new PaymentMethodGateway[size];
        }
    };

    public PaymentMethodGateway(Parcel in) {
        PaymentMethod paymentMethod = in.readParcelable(PaymentMethod.class.getClassLoader());
        // The value read is checked before assignment, the same check the public constructor
        // applies.
        MapUtils.checkNotNull(paymentMethod, "PaymentMethod");
        this.paymentMethod = paymentMethod;
    }

    @NonNull
    @Override
    public PaymentGatewayType getType() {
        return PaymentGatewayType.PAYMENT_METHOD;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;

        if (!(obj instanceof PaymentMethodGateway))
            return false;

        // Two gateways are equal when their wrapped payment methods are equal.
        return paymentMethod.equals(((PaymentMethodGateway) obj).paymentMethod);
    }

    @Override
    public int hashCode() {
        // The hash uses only paymentMethod, which keeps it consistent with equals.
        return HashUtils.safeHashCode(paymentMethod);
    }
}
