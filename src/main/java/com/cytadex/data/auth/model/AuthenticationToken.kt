/*
 * A single token string with its issue and expiry times as Longs, convertible to and from an
 * Android Parcel and the versioned binary coder. Both paths store issueTime, then expirationTime,
 * then token, and each reader must consume the fields in that exact order.
 */
package com.cytadex.data.auth.model

import android.os.Parcel
import android.os.Parcelable
import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader

data class AuthenticationToken(
    val issueTime: Long,
    val expirationTime: Long,
    val token: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(issueTime)
        dest.writeLong(expirationTime)
        dest.writeString(token)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuthenticationToken> = object : Parcelable.Creator<AuthenticationToken> {
            override fun createFromParcel(parcel: Parcel): AuthenticationToken {
                // readString()!! throws if the parcel held a null string; writeToParcel always
                // writes the non-null token, so a parcel it produced never hits that.
                return AuthenticationToken(parcel.readLong(), parcel.readLong(), parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<AuthenticationToken?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField
        val SERIALIZER: AuthenticationTokenSerializer = AuthenticationTokenSerializer(0, AuthenticationToken::class.java)
    }

    class AuthenticationTokenSerializer(version: Int, type: Class<*>) : AbstractCoder<Any>(version, type) {
        /**
         * Only version 0 is accepted, the version SERIALIZER is built with.
         */
        override fun isVersionSupported(version: Int): Boolean {
            val supported = version == 0
            return supported
        }

        override fun readVersion(source: Reader, version: Int): AuthenticationToken {
            // The read order here must match writeContent below: issue time, expiry time, token.
            val issueTime = source.readLong()
            val expirationTime = source.readLong()
            val token = source.readNonNullString()
            return AuthenticationToken(issueTime, expirationTime, token)
        }

        override fun writeContent(obj: Any, target: DataOutput) {
            val cytadexAuthToken = obj as AuthenticationToken
            target.writeLong(cytadexAuthToken.issueTime)
            target.writeLong(cytadexAuthToken.expirationTime)
            target.writeString(cytadexAuthToken.token)
        }
    }
}
