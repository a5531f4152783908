/*
 * Holds a set of AWS credentials with an optional expiry and round-trips them through the
 * project's serialization coder. Equality compares all four fields, while the hash mixes the three
 * strings with the expiry's epoch milliseconds, each null field contributing 0. The nested
 * serializer writes and reads the fields in one fixed order, so its read and write methods must
 * change together.
 */
package com.cytadex.core.aws.credentials

import com.cytadex.core.model.time.UtcTime
import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader
import java.io.IOException

class AwsCredentialsInfo(
    /**
     * The Identity's AccessKeyId.
     */
    val accessKeyId: String?,
    /**
     * The Identity's SecretKey.
     */
    val secretAccessKey: String?,
    /**
     * The Identity's SessionToken.
     */
    val sessionToken: String?,
    /**
     * The date at which these credentials will expire.
     */
    val expirationTime: UtcTime?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AwsCredentialsInfo) {
            return false
        }
        if (accessKeyId != other.accessKeyId) {
            return false
        }
        if (secretAccessKey != other.secretAccessKey) {
            return false
        }
        if (sessionToken != other.sessionToken) {
            return false
        }
        if (expirationTime != other.expirationTime) {
            return false
        }
        return true
    }

    /**
     * Each step multiplies the running result by 31 and adds the next field's hash; Kotlin's
     * nullable hashCode gives 0 for null, so credentials with every field null hash to 0.
     */
    override fun hashCode(): Int {
        var result = accessKeyId.hashCode()
        result = result * 31 + secretAccessKey.hashCode()
        result = result * 31 + sessionToken.hashCode()
        result = result * 31 + expirationTime?.epochMilliseconds.hashCode()
        return result
    }

    override fun toString(): String {
        return "AwsCredentialsInfo(accessKeyId=$accessKeyId, secretAccessKey=$secretAccessKey, sessionToken=$sessionToken, expirationTime=$expirationTime)"
    }

    companion object {
        @JvmField
        val SERIALIZER: AwsCredentialsInfoSerializer = AwsCredentialsInfoSerializer(0, AwsCredentialsInfo::class.java)
    }

    class AwsCredentialsInfoSerializer(id: Int, type: Class<*>) :
        AbstractCoder<Any>(id, type) {

        /**
         * Only tag 0 is handled, which is also the id SERIALIZER is built with.
         */
        override fun acceptsTag(tag: Int): Boolean {
            return tag == 0
        }

        @Throws(IOException::class)
        override fun readValue(reader: Reader, tag: Int): AwsCredentialsInfo? {
            // Reads the access key, secret key and session token as nullable strings, then the
            // expiry through UtcTime.ADAPTER, in the same order writeValue uses.
            return AwsCredentialsInfo(
                reader.readNullableString(), reader.readNullableString(),
                reader.readNullableString(), reader.readObject(UtcTime.ADAPTER))
        }

        @Throws(IOException::class)
        override fun writeValue(value: Any?, writer: DataOutput) {
            // The value must be a non-null AwsCredentialsInfo, because this cast and the !! below
            // throw on anything else.
            value as AwsCredentialsInfo?
            writer.writeNullableString(value!!.accessKeyId)
            writer.writeNullableString(value.secretAccessKey)
            writer.writeNullableString(value.sessionToken)
            writer.writeObject(value.expirationTime, UtcTime.ADAPTER)
        }
    }
}
