/*
 * Holds a refresh token and an access token as one value and converts it between three forms: an
 * Android Parcel, the versioned binary coder in AuthenticationInfoSerializer, and the backend's
 * MVAuthenticationInfo message. The Parcel and coder paths both hand each token to
 * AuthenticationToken's own CREATOR or SERIALIZER, refresh token first and access token second, so
 * every writer and reader must keep that order. Equality and hashing look at both tokens and
 * nothing else.
 */
package com.cytadex.data.auth.model

import android.os.Parcel
import android.os.Parcelable
import com.telmezo.cytadex.protocol.commonauth.MVAuthenticationInfo
import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader

class AuthenticationInfo(
    val refreshToken: AuthenticationToken,
    val accessToken: AuthenticationToken
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Writes the refresh token before the access token, and createFromParcel reads them back in
     * that same order, so the two methods must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        refreshToken.writeToParcel(dest, flags)
        accessToken.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuthenticationInfo> = object : Parcelable.Creator<AuthenticationInfo> {
            override fun createFromParcel(parcel: Parcel): AuthenticationInfo {
                // Kotlin evaluates arguments left to right, so the first read fills refreshToken
                // and the second fills accessToken.
                return AuthenticationInfo(
                    AuthenticationToken.CREATOR.createFromParcel(parcel),
                    AuthenticationToken.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<AuthenticationInfo?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField
        val SERIALIZER: AuthenticationInfoSerializer = AuthenticationInfoSerializer(0, AuthenticationInfo::class.java)

        /**
         * The token pair a backend response carries, kept with both tokens' issue and expiry
         * times.
         */
        fun MVAuthenticationInfo.toAuthenticationInfo(): AuthenticationInfo = AuthenticationInfo(
            validationTokens.refreshToken.let { AuthenticationToken(it.issueTime, it.expirationTime, it.token) },
            validationTokens.accessToken.let { AuthenticationToken(it.issueTime, it.expirationTime, it.token) }
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AuthenticationInfo) return false

        if (refreshToken != other.refreshToken) return false
        if (accessToken != other.accessToken) return false

        return true
    }

    /**
     * Combines the two hashes as 31 * refresh + access, which fits equals comparing exactly these
     * two fields.
     */
    override fun hashCode(): Int {
        var hash = refreshToken.hashCode()
        hash = 31 * hash + accessToken.hashCode()
        return hash
    }

    override fun toString(): String {
        return "AuthenticationInfo(refreshToken=$refreshToken, accessToken=$accessToken)"
    }

    class AuthenticationInfoSerializer(version: Int, type: Class<*>) : AbstractCoder<Any>(version, type) {
        override fun isVersionSupported(version: Int): Boolean {
            val supported = version == 0
            return supported
        }

        override fun readVersion(source: Reader, version: Int): AuthenticationInfo {
            // Tokens are read refresh first, then access, the order writeContent emits them; the
            // !! below throws if the token serializer yields null.
            val refreshToken = AuthenticationToken.SERIALIZER.read(source) as AuthenticationToken?
            val accessToken = AuthenticationToken.SERIALIZER.read(source) as AuthenticationToken?
            return AuthenticationInfo(refreshToken!!, accessToken!!)
        }

        override fun writeContent(obj: Any, target: DataOutput) {
            val authToken = obj as AuthenticationInfo
            val tokenSerializer = AuthenticationToken.SERIALIZER
            // Each token is written as its serializer version followed by its data
            target.writeInt(tokenSerializer.version)
            tokenSerializer.writeData(authToken.refreshToken, target)
            target.writeInt(tokenSerializer.version)
            tokenSerializer.writeData(authToken.accessToken, target)
        }
    }
}
