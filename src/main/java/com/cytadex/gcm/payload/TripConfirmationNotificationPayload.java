/*
 * Push payload of type "confirmation_notification" that carries notification title and body text
 * plus a confirmationPayload string, besides gcmId. The version 0 writer and reader fix the field
 * order. The Parcelable methods reuse them through ParcelCodecWriter and ParcelCodecReader. accept
 * hands the payload to visitTripConfirmationNotification and returns null.
 */
package com.cytadex.gcm.payload;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.ParcelCodecReader;
import app.serialization.ParcelCodecWriter;
import app.serialization.VersionedReader;
import app.serialization.VersionedWriter;

import app.util.Preconditions2;

import java.io.IOException;

public class TripConfirmationNotificationPayload extends GcmPayload {

    /*
     * ===========================================================================================
     * Serialization
     * ===========================================================================================
     */

    public static final VersionedWriter writer = new VersionedWriter(0) {
        @Override
        public void writeBody(@NonNull Object object, @NonNull DataWriter writer) throws IOException {
            // The order is gcmId, title, body, confirmationPayload. Title and body use the
            // char-string form, while gcmId and confirmationPayload use writeString. readBody must
            // call the matching read methods in the same order, or the later fields come out
            // misaligned.
            TripConfirmationNotificationPayload obj = (TripConfirmationNotificationPayload)object;
            writer.writeString(obj.gcmId);
            writer.writeCharString(obj.title);
            writer.writeCharString(obj.body);
            writer.writeString(obj.confirmationPayload);
        }
    };

    public static final VersionedReader reader = new VersionedReader(TripConfirmationNotificationPayload.class) {
        @Override
        public boolean isSupportedVersion(int version) {
            return version == 0;
        }

        @Override
        public @NonNull Object readBody(@NonNull DataReader reader, int version) throws IOException {
            String gcmId = reader.readString();
            String title = reader.readCharString();
            String body = reader.readCharString();
            String confirmationPayload = reader.readString();
            // The arguments are passed in wire order, which here matches the constructor's
            // parameter order.
            return new TripConfirmationNotificationPayload(gcmId, title, body, confirmationPayload);
        }
    };

    public static final Parcelable.Creator<TripConfirmationNotificationPayload> CREATOR = new Parcelable.Creator<TripConfirmationNotificationPayload>() {
        @Override
        public TripConfirmationNotificationPayload createFromParcel(Parcel parcel) {
            return (TripConfirmationNotificationPayload) ParcelCodecReader.read(parcel, reader);
        }

        @Override
        public TripConfirmationNotificationPayload[] newArray(int i) {
            return new TripConfirmationNotificationPayload[i];
        }
    };

    /*
     * ===========================================================================================
     * Implementation
     * ===========================================================================================
     */

    public final String title;
    public final String body;

    @NonNull
    public final String confirmationPayload;

    /**
     * gcmId goes to GcmPayload, and title and body are stored as given, so either may be null.
     * confirmationPayload is checked against null before it is stored.
     */
    public TripConfirmationNotificationPayload(@NonNull String gcmId, String title, String body, @NonNull String confirmationPayload) {
        super(gcmId);
        this.title = title;
        this.body = body;
        Preconditions2.checkNotNull(confirmationPayload, "confirmationPayload");
        this.confirmationPayload = confirmationPayload;
    }

    @Override
    public <T> T accept(@NonNull GcmPayloadVisitor<T> visitor) {
        // The visitor's return value is ignored, so accept always yields null for this type.
        visitor.visitTripConfirmationNotification(this);
        return null;
    }

    @Override
    public String getType() {
        return "confirmation_notification";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        // Uses the same writer whose layout CREATOR reads back, so a parcel written here can be
        // restored by createFromParcel.
        ParcelCodecWriter.write(parcel, this, writer);
    }
}
