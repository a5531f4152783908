/*
 * Carries one set of temporary AWS credentials: access key id, secret key, session token and an
 * expiration time in milliseconds. The fields are immutable and the constructor checks nothing, so
 * any of the strings may be null. Unlike the authentication models it does not override equals or
 * hashCode, so instances compare by identity. Parceling delegates to the shared SERIALIZER through
 * the parcel codec helpers, and the static accessors expose the private fields to that serializer.
 */
package com.cytadex.aws.credentials;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.serialization.ParcelCodecReader;
import app.serialization.ParcelCodecWriter;

import java.io.Serializable;

public class AWSCredentialsInfo implements Serializable, Parcelable {

    public static final AWSCredentialsInfoSerializer SERIALIZER = new AWSCredentialsInfoSerializer();

    private final String accessKeyId;
    private final String secretAccessKey;
    private final String sessionToken;
    private final long expirationInMillis;

    /**
     * The expiration comes first here, unlike the field order and the serializer's stream order,
     * which both put it last.
     */
    public AWSCredentialsInfo(long expirationInMillis, String accessKeyId, String secretAccessKey, String sessionToken) {
        this.accessKeyId = accessKeyId;
        this.secretAccessKey = secretAccessKey;
        this.sessionToken = sessionToken;
        this.expirationInMillis = expirationInMillis;
    }

    public static String accessKeyIdOf(AWSCredentialsInfo info) {
        return info.accessKeyId;
    }

    public static long expirationInMillisOf(AWSCredentialsInfo info) {
        return info.expirationInMillis;
    }

    public static String secretAccessKeyOf(AWSCredentialsInfo info) {
        return info.secretAccessKey;
    }

    public static String sessionTokenOf(AWSCredentialsInfo info) {
        return info.sessionToken;
    }

    public final String getAccessKeyId() {
        return accessKeyId;
    }

    public final long getExpirationInMillis() {
        return expirationInMillis;
    }

    public final String getSecretAccessKey() {
        return secretAccessKey;
    }

    public final String getSessionToken() {
        return sessionToken;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(@NonNull Parcel dest, int flags) {
        // flags are unused; all content is written by SERIALIZER.
        ParcelCodecWriter.writeToParcel(dest, this, SERIALIZER);
    }

    public static final Creator<AWSCredentialsInfo> CREATOR = new Creator<AWSCredentialsInfo>() {
        @Override
        public AWSCredentialsInfo createFromParcel(Parcel in) {
            return ParcelCodecReader.readFromParcel(in, SERIALIZER);
        }

        @Override
        public AWSCredentialsInfo[] newArray(int size) {
            return new AWSCredentialsInfo[size];
        }
    };
}
