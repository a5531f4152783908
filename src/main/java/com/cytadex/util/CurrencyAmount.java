package com.cytadex.util;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.VersionedSerializer;
import serialization.DataOutput;
import serialization.Reader;
import serialization.Serializers;

/**
 * An amount of money in a currency (an ISO 4217 code such as "EUR"). The code "M:Empty" with a
 * zero amount stands for an unknown price; a negative amount stands for a price that is not paid
 * on its own (a leg covered by the fare of another leg). Its text is the amount formatted in the
 * currency for the default locale, e.g. "€2.50".
 */
public final class CurrencyAmount implements Parcelable {

    /** The currency code of an unknown price. */
    public static final String EMPTY_CODE = "M:Empty";

    @NonNull
    public final String currencyCode;

    @NonNull
    public final BigDecimal amount;

    public CurrencyAmount(@NonNull String currencyCode, @NonNull BigDecimal amount) {
        this.currencyCode = currencyCode;
        this.amount = amount;
    }

    /** The sum of two amounts in one currency; throws for different currencies. */
    @NonNull
    public static CurrencyAmount plus(@NonNull CurrencyAmount a, @NonNull CurrencyAmount b) {
        if (!a.currencyCode.equals(b.currencyCode)) {
            throw new IllegalArgumentException("Can't add " + b.currencyCode + " to " + a.currencyCode);
        }
        return new CurrencyAmount(a.currencyCode, a.amount.add(b.amount));
    }

    /** The amount times the count, in its currency. */
    @NonNull
    public static CurrencyAmount multiply(int count, @NonNull CurrencyAmount amount) {
        return new CurrencyAmount(amount.currencyCode, amount.amount.multiply(BigDecimal.valueOf(count)));
    }

    /** The amount formatted in its currency; an unknown price or currency gives the plain amount. */
    @NonNull
    public String format(@NonNull Locale locale) {
        Currency currency;
        try {
            currency = Currency.getInstance(currencyCode);
        } catch (IllegalArgumentException e) {
            return amount.toPlainString();
        }
        NumberFormat format = NumberFormat.getCurrencyInstance(locale);
        format.setCurrency(currency);
        format.setMaximumFractionDigits(Math.max(currency.getDefaultFractionDigits(), 0));
        format.setMinimumFractionDigits(Math.max(currency.getDefaultFractionDigits(), 0));
        return format.format(amount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Writes the currency code, then the amount as its plain text. */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(currencyCode);
        dest.writeString(amount.toPlainString());
    }

    public static final Parcelable.Creator<CurrencyAmount> CREATOR = new Parcelable.Creator<CurrencyAmount>() {
        @Override
        public CurrencyAmount createFromParcel(Parcel in) {
            String currencyCode = in.readString();
            return new CurrencyAmount(currencyCode, new BigDecimal(in.readString()));
        }

        @Override
        public CurrencyAmount[] newArray(int size) {
            return new CurrencyAmount[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CurrencyAmount)) return false;
        CurrencyAmount other = (CurrencyAmount) o;
        return currencyCode.equals(other.currencyCode) && amount.compareTo(other.amount) == 0;
    }

    @Override
    public int hashCode() {
        return 31 * currencyCode.hashCode() + amount.stripTrailingZeros().hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return format(Locale.getDefault());
    }

    /**
     * Writes the coder's version, then the amount and the currency code (the layout of
     * app.currency.CurrencyAmount's coder), for both coder families. Only version 0 is read.
     */
    public static final Coder CODER = new Coder();
    public static final Coder SERIALIZER = CODER;
    public static final Coder serializer = CODER;

    public static final class Coder extends VersionedSerializer<CurrencyAmount>
            implements serialization.Serializer<CurrencyAmount> {

        Coder() {
            super(0, CurrencyAmount.class);
        }

        @Override
        public boolean isSupportedVersion(int requestedVersion) {
            return requestedVersion == 0;
        }

        @Override
        public CurrencyAmount readBody(DataReader reader, int version) throws IOException {
            BigDecimal amount = new BigDecimal(reader.readString());
            return new CurrencyAmount(reader.readString(), amount);
        }

        @Override
        public void writeBody(@NonNull CurrencyAmount value, DataWriter writer) throws IOException {
            writer.writeString(value.amount.toString());
            writer.writeString(value.currencyCode);
        }

        @Override
        public void write(@NonNull CurrencyAmount value, @NonNull DataOutput out) throws IOException {
            out.writeInt(version);
            Serializers.BIG_DECIMAL_SERIALIZER.write(value.amount, out);
            out.writeNonNullString(value.currencyCode);
        }

        @Override
        public CurrencyAmount read(@NonNull Reader in) throws IOException {
            int dataVersion = in.readInt();
            if (!isSupportedVersion(dataVersion)) {
                throw new IOException("Unsupported version " + dataVersion + " for " + className);
            }
            BigDecimal amount = Serializers.BIG_DECIMAL_SERIALIZER.read(in);
            return new CurrencyAmount(in.readNonNullString(), amount);
        }
    }
}
