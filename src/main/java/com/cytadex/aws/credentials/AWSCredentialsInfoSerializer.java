/*
 * Encodes AWSCredentialsInfo as format version 0: three char strings (access key id, secret key,
 * session token) followed by the expiration long. readBody reads them in that same order and then
 * reorders them for the constructor, which takes the expiration first.
 */
package com.cytadex.aws.credentials;

import androidx.annotation.NonNull;

import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.VersionedSerializer;

import java.io.IOException;

public final class AWSCredentialsInfoSerializer extends VersionedSerializer<AWSCredentialsInfo> {

    /**
     * Package-private; the single instance is AWSCredentialsInfo.SERIALIZER.
     */
    AWSCredentialsInfoSerializer() {
        super(0, AWSCredentialsInfo.class);
    }

    @Override
    public final boolean isSupportedVersion(int version) {
        return 0 == version;
    }

    @NonNull
    @Override
    public final AWSCredentialsInfo readBody(DataReader in, int version) throws IOException {
        final String accessKeyId = in.readCharString();
        final String secretAccessKey = in.readCharString();
        final String sessionToken = in.readCharString();
        final long expirationInMillis = in.readLong();

        // The expiration moves to the first constructor argument; swapping any of the strings here
        // would silently mix up the credentials.
        return new AWSCredentialsInfo(expirationInMillis, accessKeyId, secretAccessKey, sessionToken);
    }

    @Override
    public final void writeBody(@NonNull AWSCredentialsInfo data, DataWriter out) throws IOException {
        out.writeCharString(AWSCredentialsInfo.accessKeyIdOf(data));
        out.writeCharString(AWSCredentialsInfo.secretAccessKeyOf(data));
        out.writeCharString(AWSCredentialsInfo.sessionTokenOf(data));
        out.writeLong(AWSCredentialsInfo.expirationInMillisOf(data));
    }
}
