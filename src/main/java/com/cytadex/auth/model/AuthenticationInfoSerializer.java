/*
 * Encodes AuthenticationInfo as format version 0: the refresh token's version number and body,
 * then the access token as an optional versioned value. readBody must mirror writeBody's order, so
 * the two change together.
 */
package com.cytadex.auth.model;

import androidx.annotation.NonNull;

import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.VersionedSerializer;

import java.io.IOException;

public final class AuthenticationInfoSerializer extends VersionedSerializer<AuthenticationInfo> {

    /**
     * Package-private; callers use AuthenticationInfo.SERIALIZER, and version 0 is the only one
     * isSupportedVersion accepts.
     */
    AuthenticationInfoSerializer() {
        super(0, AuthenticationInfo.class);
    }

    @Override
    public final boolean isSupportedVersion(int version) {
        return version == 0;
    }

    @NonNull
    @Override
    public final AuthenticationInfo readBody(DataReader in, int version) throws IOException {
        AuthenticationToken refreshToken = AuthenticationToken.SERIALIZER.read(in);
        AuthenticationToken accessToken = in.readOptionalVersionedType(AuthenticationToken.SERIALIZER);
        return new AuthenticationInfo(refreshToken, accessToken);
    }

    @Override
    public final void writeBody(@NonNull AuthenticationInfo data, DataWriter out) throws IOException {
        AuthenticationToken refreshToken = AuthenticationInfo.refreshTokenOf(data);
        // The version int is written by hand ahead of the body, while readBody reads the refresh
        // token back with a single SERIALIZER.read call; both sides must keep that pairing.
        out.writeInt(AuthenticationToken.SERIALIZER.version);
        AuthenticationToken.SERIALIZER.writeBody(refreshToken, out);

        AuthenticationToken accessToken = AuthenticationInfo.accessTokenOf(data);
        out.writeOptionalVersionedType(accessToken, AuthenticationToken.SERIALIZER);
    }
}
