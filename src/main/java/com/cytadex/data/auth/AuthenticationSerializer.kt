/*
 * Reads a token stored as version int 0, then issue time, expiration time and the token string.
 * RawValueReader returns the next value from the source unchanged.
 */
package com.cytadex.data.auth

import com.cytadex.data.auth.model.AuthenticationToken
import serialization.Reader
import serialization.ValueReader

class AuthenticationTokenSerializer : ValueReader<AuthenticationToken> {
    override fun read(source: Reader): AuthenticationToken {
        val serialVersion = source.readInt()
        if (serialVersion != 0) throw java.io.IOException("Unable to read authentication token from file.")
        return AuthenticationToken(
            issueTime = source.readLong(),
            expirationTime = source.readLong(),
            token = source.readNonNullString(),
        )
    }

}

class RawValueReader : ValueReader<Any?> {
    override fun read(source: Reader): Any? = source.readValue()
}
