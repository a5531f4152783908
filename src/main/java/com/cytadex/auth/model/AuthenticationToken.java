/*
 * Holds one immutable authentication token string with its issue and expiration timestamps. All
 * three fields take part in equals and hashCode, so two tokens that differ only in expiry are
 * unequal. Parceling goes through the shared SERIALIZER, which reads and writes the fields through
 * the static accessors. The constructor rejects a null token string but does not check the
 * timestamps, for example that expiration follows issue.
 */
package com.cytadex.auth.model;

import app.hashing.HashUtils;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.serialization.ParcelCodecReader;
import app.serialization.ParcelCodecWriter;

import app.util.Preconditions2;

import java.io.Serializable;

/**
 * A token for authentication.
 */
public class AuthenticationToken implements Serializable, Parcelable {

    /**
     * Built with version 0, the number AuthenticationInfoSerializer writes ahead of each refresh
     * token body.
     */
    public static final AuthenticationTokenSerializer SERIALIZER = new AuthenticationTokenSerializer(0, AuthenticationToken.class);

    /** A timestamp when the token is issued. */
    private final long issueTime;

    /** A timestamp when the token expires. */
    private final long expirationTime;

    /** A token string. */
    @NonNull
    private final String token;

    public AuthenticationToken(long issueTime, long expirationTime, @NonNull String token) {
        this.issueTime = issueTime;
        this.expirationTime = expirationTime;

        Preconditions2.checkNotNull(token, "token");
        this.token = token;
    }

    public static long expirationTimeOf(AuthenticationToken token) {
        return token.expirationTime;
    }

    public static long issueTimeOf(AuthenticationToken token) {
        return token.issueTime;
    }

    public static String tokenOf(AuthenticationToken token) {
        return token.token;
    }

    public final long getIssueTime() {
        return issueTime;
    }

    public final long getExpirationTime() {
        return expirationTime;
    }

    @NonNull
    public final String getToken() {
        return token;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof AuthenticationToken)) {
            return false;
        }

        AuthenticationToken that = (AuthenticationToken)obj;

        // Timestamps are compared as exact longs and the token string by value.
        return this.issueTime == that.issueTime &&
               this.expirationTime == that.expirationTime &&
               this.token.equals(that.token);
    }

    @Override
    public final int hashCode() {
        // Each long is folded to an int by hashLong before combining, so hashCode covers the same
        // three fields that equals compares.
        int result = HashUtils.hashInts(HashUtils.hashLong(issueTime), HashUtils.hashLong(expirationTime), HashUtils.safeHashCode(token));
        return result;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(@NonNull Parcel dest, int flags) {
        // flags are unused; the content comes entirely from SERIALIZER.
        ParcelCodecWriter.writeToParcel(dest, this, SERIALIZER);
    }

    public static final Creator<AuthenticationToken> CREATOR = new Creator<AuthenticationToken>() {
        @Override
        public AuthenticationToken createFromParcel(Parcel in) {
            return ParcelCodecReader.readFromParcel(in, SERIALIZER);
        }

        @Override
        public AuthenticationToken[] newArray(int size) {
            return new AuthenticationToken[size];
        }
    };
}
