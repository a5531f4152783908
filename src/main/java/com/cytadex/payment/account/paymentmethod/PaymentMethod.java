package com.cytadex.payment.account.paymentmethod;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.hashing.HashUtils;
import app.util.MapUtils;

import com.cytadex.payment.account.balance.BalancePaymentMethod;
import com.cytadex.payment.account.bank.BankPaymentMethod;
import com.cytadex.payment.account.creditcard.CreditCardPaymentMethod;
import com.cytadex.payment.account.externalpayment.ExternalPaymentMethod;

/**
 * A payment method stored on the user's account. Each kind is told apart through {@link Visitor}:
 * {@link #accept} calls the visit method of its own kind with the given argument and hands back what
 * it returns.
 */
public abstract class PaymentMethod implements Parcelable {

    @NonNull
    public final PaymentMethodId paymentMethodId;

    @NonNull
    public final PaymentMethodStatus status;

    public final boolean isDefault;

    protected PaymentMethod(@NonNull PaymentMethodId paymentMethodId, @NonNull PaymentMethodStatus status, boolean isDefault) {
        this.paymentMethodId = MapUtils.checkNotNull(paymentMethodId, "paymentMethodId");
        this.status = MapUtils.checkNotNull(status, "status");
        this.isDefault = isDefault;
    }

    protected PaymentMethod(Parcel in) {
        this(in.<PaymentMethodId>readParcelable(PaymentMethodId.class.getClassLoader()),
                PaymentMethodStatus.valueOf(in.readString()), in.readInt() != 0);
    }

    /** Double dispatch: calls the visit method of this kind with {@code arg}. */
    public abstract <R> R accept(@NonNull Visitor visitor, Object arg);

    @Override
    public int describeContents() {
        return 0;
    }

    /** Subclasses write their own fields after these, in the order their Parcel constructor reads. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(paymentMethodId, flags);
        dest.writeString(status.name());
        dest.writeInt(isDefault ? 1 : 0);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;

        if (obj == null || obj.getClass() != getClass())
            return false;

        PaymentMethod other = (PaymentMethod) obj;
        return paymentMethodId.equals(other.paymentMethodId) && status == other.status && isDefault == other.isDefault;
    }

    @Override
    public int hashCode() {
        return HashUtils.hashInts(paymentMethodId.hashCode(), status.hashCode());
    }

    /** One visit method per kind of payment method. */
    public interface Visitor {

        Object visitCreditCard(@NonNull CreditCardPaymentMethod creditCard, Object arg);

        Object visitBank(@NonNull BankPaymentMethod bank, Object arg);

        Object visitBalance(@NonNull BalancePaymentMethod balance, Object arg);

        Object visitExternal(@NonNull ExternalPaymentMethod external, Object arg);
    }
}
