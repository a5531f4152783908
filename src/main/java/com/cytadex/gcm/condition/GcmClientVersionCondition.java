/*
 * Condition that holds only when the running app's version name equals a stored string, and rules
 * an item out whenever it does not. The version name is looked up on every call through AppLocator
 * from the CytadexApplication's appConfig, so no result is cached. WRITER tags the body with
 * version 0 and writes the string. CODEC accepts only version 0 and reads that string back into a
 * new instance, so the two must change together if the format changes.
 */
package com.cytadex.gcm.condition;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.util.Preconditions2;

import com.cytadex.CytadexApplication;
import com.cytadex.app.AppLocator;

import java.io.IOException;

import app.serialization.ParcelCodecReader;
import app.serialization.ParcelCodecWriter;
import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.VersionedReader;
import app.serialization.VersionedWriter;

/**
 * A client version gcm condition for message bar messages.
 */
public class GcmClientVersionCondition implements GcmCondition {

    @NonNull
    public final String clientVersion;

    /**
     * Null is rejected here, which also covers CODEC's readBody, since it rebuilds the object
     * through this constructor.
     */
    public GcmClientVersionCondition(@NonNull String clientVersion) {
        Preconditions2.checkNotNull(clientVersion, "clientVersion");
        this.clientVersion = clientVersion;
    }

    /**
     * Defined as the negation of matches, so there is no in-between state: any version mismatch
     * both fails to match and excludes.
     */
    @Override
    public boolean excludes(@NonNull Context context) {
        return !matches(context);
    }

    @Override
    public boolean matches(@NonNull Context context) {
        // The comparison is exact string equality, so a stored "5.2" does not match a running
        // "5.2.1".
        String version = AppLocator.get(context, CytadexApplication.class).appConfig.versionName;
        return clientVersion.equals(version);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelCodecWriter.writeToParcel(dest, this, WRITER);
    }

    public static final ClientVersionWriter WRITER = new ClientVersionWriter();

    public static final ClientVersionCodec CODEC = new ClientVersionCodec();

    public static final Parcelable.Creator<GcmClientVersionCondition> CREATOR = new Parcelable.Creator<GcmClientVersionCondition>() {
        @Override
        public GcmClientVersionCondition createFromParcel(Parcel in) {
            return ParcelCodecReader.readFromParcel(in, CODEC);
        }

        @Override
        public GcmClientVersionCondition[] newArray(int size) {
            return new GcmClientVersionCondition[size];
        }
    };

    static class ClientVersionWriter extends VersionedWriter<GcmClientVersionCondition> {

        public ClientVersionWriter() {
            super(0);
        }

        @Override
        public void writeBody(GcmClientVersionCondition gcmCondition, DataWriter out) throws IOException {
            // This single string is the whole body, and readBody reads exactly one string back.
            out.writeString(gcmCondition.clientVersion);
        }
    }

    static class ClientVersionCodec extends VersionedReader<GcmClientVersionCondition> {

        public ClientVersionCodec() {
            super(GcmClientVersionCondition.class);
        }

        @Override
        public boolean isSupportedVersion(int version) {
            return version == 0;
        }

        @NonNull
        @Override
        public GcmClientVersionCondition readBody(DataReader in, int version) throws IOException {
            String clientVersion = in.readString();
            return new GcmClientVersionCondition(clientVersion);
        }
    }
}
