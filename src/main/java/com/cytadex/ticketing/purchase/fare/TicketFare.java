/*
 * Holds everything known about one offered fare and parcels it field by field. Strings and ints
 * use Parcel's own calls, and nested objects use writeParcelable. The agency goes through
 * ParcelCodecWriter with TicketAgency.serializer, and the verification type travels as its enum
 * constant name. CREATOR reads the fields back in exactly the written order, so a new field must
 * go at the same position in both methods.
 */
package com.cytadex.ticketing.purchase.fare;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import app.serialization.ParcelCodecReader;
import app.serialization.ParcelCodecWriter;

import com.cytadex.network.model.ServerId;
import com.cytadex.payment.gateway.paymentmethod.PurchaseVerificationType;
import com.cytadex.ticketing.ticket.TicketAgency;
import com.cytadex.util.CurrencyAmount;

/**
 * A fare that a fare selection step offers: its provider, name, price, agency and the provider's own data, which
 * the provider reads back once the fare is chosen.
 */
public final class TicketFare implements Parcelable {

    @NonNull
    public final String id;
    @NonNull
    public final ServerId providerId;
    @NonNull
    public final String name;
    public final String subtitle;
    public final String description;
    @NonNull
    public final CurrencyAmount price;
    /**
     * Not marked non-null, and writeParcelable and readParcelable carry a null through unchanged.
     */
    public final CurrencyAmount fullPrice;
    public final int maxQuantity;
    public final TicketAgency agency;
    public final String alert;
    public final String info;
    public final PurchaseVerificationType verificationType;
    /**
     * Keyed by int and parceled with writeSparseArray, which stores each string value with a type
     * tag.
     */
    public final SparseArray<String> providerData;
    public final String purchaseDisclaimer;
    public final String terms;

    public TicketFare(@NonNull String id, @NonNull ServerId providerId, @NonNull String name, String subtitle, String description,
                      @NonNull CurrencyAmount price, CurrencyAmount fullPrice, int maxQuantity, TicketAgency agency, String alert,
                      String info, PurchaseVerificationType verificationType, SparseArray<String> providerData,
                      String purchaseDisclaimer, String terms) {
        this.id = id;
        this.providerId = providerId;
        this.name = name;
        this.subtitle = subtitle;
        this.description = description;
        this.price = price;
        this.fullPrice = fullPrice;
        this.maxQuantity = maxQuantity;
        this.agency = agency;
        this.alert = alert;
        this.info = info;
        this.verificationType = verificationType;
        this.providerData = providerData;
        this.purchaseDisclaimer = purchaseDisclaimer;
        this.terms = terms;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The unchecked suppression covers the raw SparseArray cast used when writing providerData.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeParcelable(providerId, flags);
        dest.writeString(name);
        dest.writeString(subtitle);
        dest.writeString(description);
        dest.writeParcelable(price, flags);
        dest.writeParcelable(fullPrice, flags);
        dest.writeInt(maxQuantity);
        // The agency must be read back through ParcelCodecReader with the same serializer.
        ParcelCodecWriter.write(dest, agency, TicketAgency.serializer);
        dest.writeString(alert);
        dest.writeString(info);
        // Stored as the constant's name, and a null type is written as a null string.
        dest.writeString(verificationType != null ? verificationType.name() : null);
        dest.writeSparseArray((SparseArray) providerData);
        dest.writeString(purchaseDisclaimer);
        dest.writeString(terms);
    }

    public static final Parcelable.Creator<TicketFare> CREATOR = new Parcelable.Creator<TicketFare>() {
        @Override
        public TicketFare createFromParcel(Parcel in) {
            ClassLoader loader = TicketFare.class.getClassLoader();
            String id = in.readString();
            ServerId providerId = in.readParcelable(loader);
            String name = in.readString();
            String subtitle = in.readString();
            String description = in.readString();
            CurrencyAmount price = in.readParcelable(loader);
            CurrencyAmount fullPrice = in.readParcelable(loader);
            int maxQuantity = in.readInt();
            TicketAgency agency = ParcelCodecReader.read(in, TicketAgency.serializer);
            String alert = in.readString();
            String info = in.readString();
            // A non-null name goes through PurchaseVerificationType.valueOf, which throws
            // IllegalArgumentException if the enum has no constant of that name.
            String verification = in.readString();
            SparseArray<String> providerData = in.readSparseArray(loader);
            // The two trailing readString calls fill purchaseDisclaimer and then terms, because
            // Java evaluates arguments left to right.
            return new TicketFare(id, providerId, name, subtitle, description, price, fullPrice, maxQuantity, agency, alert, info,
                    verification != null ? PurchaseVerificationType.valueOf(verification) : null, providerData, in.readString(), in.readString());
        }

        @Override
        public TicketFare[] newArray(int size) {
            return new TicketFare[size];
        }
    };
}
