/*
 * Push payload of type "user_reinstall" that carries only the inherited gcmId. The version 0
 * writer and reader handle that single string. writeToParcel and CREATOR use them too, through
 * ParcelCodecWriter and ParcelCodecReader. Visiting it calls visitUserReinstall without the
 * payload and returns null.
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

import java.io.IOException;

public class UserReinstallPayload extends GcmPayload {

    /*
     * ===========================================================================================
     * Serialization
     * ===========================================================================================
     */

    public static final VersionedWriter writer = new VersionedWriter(0) {
        @Override
        public void writeBody(@NonNull Object object, @NonNull DataWriter writer) throws IOException {
            UserReinstallPayload obj = (UserReinstallPayload)object;
            // gcmId is the only field on the wire, and readBody reads just this string back.
            writer.writeString(obj.gcmId);
        }
    };

    public static final VersionedReader reader = new VersionedReader(UserReinstallPayload.class) {
        @Override
        public boolean isSupportedVersion(int version) {
            // Returns true only for version 0, the version this class's writer uses.
            return version == 0;
        }

        @Override
        public @NonNull Object readBody(@NonNull DataReader reader, int version) throws IOException {
            String gcmId = reader.readString();
            return new UserReinstallPayload(gcmId);
        }
    };

    public static final Parcelable.Creator<UserReinstallPayload> CREATOR = new Parcelable.Creator<UserReinstallPayload>() {
        @Override
        public UserReinstallPayload createFromParcel(Parcel parcel) {
            // The cast relies on readBody building only UserReinstallPayload objects.
            return (UserReinstallPayload) ParcelCodecReader.read(parcel, reader);
        }

        @Override
        public UserReinstallPayload[] newArray(int i) {
            // Used by the Parcelable framework to allocate typed arrays; the entries start out
            // null.
            return new UserReinstallPayload[i];
        }
    };

    /*
     * ===========================================================================================
     * Implementation
     * ===========================================================================================
     */

    public UserReinstallPayload(String gcmId) {
        super(gcmId);
    }

    @Override
    public <T> T accept(@NonNull GcmPayloadVisitor<T> visitor) {
        // The visitor receives no payload data and its result is dropped, so accept returns null.
        visitor.visitUserReinstall();
        return null;
    }

    @Override
    public String getType() {
        return "user_reinstall";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelCodecWriter.write(parcel, this, writer);
    }
}
