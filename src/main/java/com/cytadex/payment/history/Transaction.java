/*
 * Immutable payment history entry with an optional image, a name, a timestamp, an amount, an
 * optional reference and an optional fee. Its versioned CODER is the only format; the Parcelable
 * methods delegate to it. Version 1 adds the fee, and version 0 data is read with the fee set to
 * null.
 */
package com.cytadex.payment.history;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.util.MapUtils;

import com.cytadex.image.ImageCoders;
import com.cytadex.image.model.Image;
import com.cytadex.util.CurrencyAmount;

import java.io.IOException;

import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.ParcelCodecReader;
import app.serialization.ParcelCodecWriter;
import app.serialization.VersionedSerializer;

public final class Transaction implements Parcelable {

    public static final VersionedSerializer<Transaction> CODER = new VersionedSerializer<Transaction>(1, Transaction.class) {

        @Override
        public final boolean isSupportedVersion(int version) {
            // Only versions 0 and 1 are accepted; a payload tagged 2 or -1 is rejected.
            return version >= 0 && version <= 1;
        }

        @NonNull
        @Override
        public final Transaction readBody(DataReader in, int version) throws IOException {
            // Fields are read in the exact order writeBody writes them: image, name, timestamp,
            // amount, reference, fee.
            Image image = in.readNullable(ImageCoders.getInstance().imageCoder);
            String name = in.readString();
            long mTimestamp = in.readLong();
            // CurrencyAmount.CODER.read consumes the version number that writeBody writes before
            // the amount body.
            CurrencyAmount amount = CurrencyAmount.CODER.read(in);
            // The reference uses the char-string encoding rather than readString, so it must stay
            // paired with writeCharString.
            String reference = in.readCharString();
            CurrencyAmount fee = null;
            // Version 0 payloads end after the reference, so for them the fee stays null.
            if (version >= 1) {
                fee = in.readNullable(CurrencyAmount.CODER);
            }
            return new Transaction(image, name, mTimestamp, amount, reference, fee);
        }

        @Override
        public final void writeBody(@NonNull Transaction value, DataWriter out) throws IOException {
            // writeBody always writes the fee as well, which is the layout readBody reads only for
            // version 1 and above.
            out.writeNullable(value.image, ImageCoders.getInstance().imageCoder);
            out.writeString(value.name);
            out.writeLong(value.timestamp);
            // The amount is preceded by its coder version, matching CurrencyAmount.CODER.read
            out.writeInt(CurrencyAmount.CODER.version);
            CurrencyAmount.CODER.writeBody(value.amount, out);
            out.writeCharString(value.reference);
            out.writeNullable(value.fee, CurrencyAmount.CODER);
        }
    };

    /**
     * Nullable, because it is written and read with writeNullable and readNullable.
     */
    public final Image image;
    @NonNull
    public final String name;
    public final long timestamp;
    @NonNull
    public final CurrencyAmount amount;
    public final String reference;
    /**
     * Null for entries decoded from version 0 data and for entries without a fee.
     */
    public final CurrencyAmount fee;

    public Transaction(Image image, @NonNull String name, long timestamp, @NonNull CurrencyAmount amount, String reference, CurrencyAmount fee) {
        this.image = image;
        MapUtils.checkNotNull(name, "name");
        this.name = name;
        this.timestamp = timestamp;
        MapUtils.checkNotNull(amount, "amount");
        this.amount = amount;
        this.reference = reference;
        this.fee = fee;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcelableDest, int flags) {
        // The parcel uses the same versioned layout as CODER, including its version handling.
        ParcelCodecWriter.write(parcelableDest, this, CODER);
    }

    /*
     * A Parcelable creator for this class.
     */
    public static final Parcelable.Creator<Transaction> CREATOR = new Parcelable.Creator<Transaction>() {
        @Override
        public Transaction createFromParcel(Parcel in) {
            return ParcelCodecReader.read(in, CODER);
        }

        @Override
        public Transaction[] newArray(int size) {
            return new Transaction[size];
        }
    };
}
