/*
 * Holds an immutable pair of authentication tokens: a required refresh token and an optional
 * access token. Equality and hashing compare both tokens and tolerate a null access token.
 * Parceling goes through the versioned SERIALIZER via the parcel codec helpers, so the Parcel form
 * uses the same byte layout as serialization. The static accessors let the serializer reach the
 * private fields.
 */
package com.cytadex.auth.model;

import app.hashing.HashUtils;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.serialization.ParcelCodecReader;
import app.serialization.ParcelCodecWriter;

import app.util.MiscUtils;
import app.util.Preconditions2;

import java.io.Serializable;

/**
 * Info about the authentication of the user.
 */
public class AuthenticationInfo implements Serializable, Parcelable {

    /**
     * The single serializer is reused by writeToParcel and CREATOR, so writing and reading a
     * Parcel use the same format version.
     */
    public static final AuthenticationInfoSerializer SERIALIZER = new AuthenticationInfoSerializer();

    /** A token that is used to refresh the access token. */
    @NonNull
    private final AuthenticationToken refreshToken;

    /** An access token, may be null. */
    private final AuthenticationToken accessToken;

    public AuthenticationInfo(@NonNull AuthenticationToken refreshToken, AuthenticationToken accessToken) {
        // Only the refresh token is required; a null access token is accepted and carried through
        // equals, hashCode and serialization.
        Preconditions2.checkNotNull(refreshToken, "refreshToken");

        this.refreshToken = refreshToken;
        this.accessToken = accessToken;
    }

    public static AuthenticationToken accessTokenOf(AuthenticationInfo info) {
        return info.accessToken;
    }

    public static AuthenticationToken refreshTokenOf(AuthenticationInfo info) {
        return info.refreshToken;
    }

    @NonNull
    public final AuthenticationToken getRefreshToken() {
        return refreshToken;
    }

    public final AuthenticationToken getAccessToken() {
        return accessToken;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof AuthenticationInfo)) {
            return false;
        }

        AuthenticationInfo that = (AuthenticationInfo)obj;

        // refreshToken cannot be null after construction, so it is compared directly; accessToken
        // may be null and needs the null-safe comparison.
        return this.refreshToken.equals(that.refreshToken) &&
               MiscUtils.equalsNullSafe(this.accessToken, that.accessToken);
    }

    @Override
    public final int hashCode() {
        int result = HashUtils.hashInts(HashUtils.safeHashCode(refreshToken), HashUtils.safeHashCode(accessToken));
        return result;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(@NonNull Parcel dest, int flags) {
        // flags are ignored; the whole object is written by SERIALIZER.
        ParcelCodecWriter.writeToParcel(dest, this, SERIALIZER);
    }

    public static final Creator<AuthenticationInfo> CREATOR = new Creator<AuthenticationInfo>() {
        @Override
        public AuthenticationInfo createFromParcel(Parcel in) {
            return ParcelCodecReader.readFromParcel(in, SERIALIZER);
        }

        @Override
        public AuthenticationInfo[] newArray(int size) {
            return new AuthenticationInfo[size];
        }
    };
}
