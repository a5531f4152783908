/*
 * Reads and writes an AuthenticationToken body as issue time, expiration time, then token string.
 * readBody must consume the fields in exactly the order writeBody emits them, and only version 0
 * is accepted.
 */
package com.cytadex.auth.model;

import androidx.annotation.NonNull;

import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.VersionedSerializer;

import java.io.IOException;

public final class AuthenticationTokenSerializer extends VersionedSerializer<AuthenticationToken> {

    /**
     * Public, unlike the other serializers; AuthenticationToken passes version 0, the one value
     * isSupportedVersion accepts.
     */
    public AuthenticationTokenSerializer(int version, Class<AuthenticationToken> type) {
        super(version, type);
    }

    @Override
    public final boolean isSupportedVersion(int version) {
        return version == 0;
    }

    @NonNull
    @Override
    public final AuthenticationToken readBody(DataReader in, int version) throws IOException {
        // The two timestamps come first, as raw longs.
        long issueTime = in.readLong();
        long expirationTime = in.readLong();
        String token = in.readString();
        return new AuthenticationToken(issueTime, expirationTime, token);
    }

    @Override
    public final void writeBody(@NonNull AuthenticationToken data, DataWriter out) throws IOException {
        out.writeLong(AuthenticationToken.issueTimeOf(data));
        out.writeLong(AuthenticationToken.expirationTimeOf(data));
        out.writeString(AuthenticationToken.tokenOf(data));
    }
}
