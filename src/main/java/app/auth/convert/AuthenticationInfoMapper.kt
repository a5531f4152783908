/*
 * Builds the app's AuthenticationInfo from a protocol authentication message by copying the issue
 * time, expiration time and token text of its refresh and access tokens.
 */
package app.auth.convert

import com.cytadex.auth.model.AuthenticationInfo
import com.cytadex.auth.model.AuthenticationToken
import com.telmezo.cytadex.protocol.commonauth.MVAuthenticationInfo
import com.telmezo.cytadex.protocol.commonauth.MVValidationTokens

object AuthenticationInfoMapper {
    @JvmStatic
    fun toAuthenticationInfo(mvAuthenticationInfo: MVAuthenticationInfo): AuthenticationInfo? {
        // When validation tokens are unset the result is null, so no model is built from absent
        // fields.
        return if (mvAuthenticationInfo.isSetValidationTokens()) {
            mvAuthenticationInfo.validationTokens.fromValidationTokens()
        } else {
            null
        }
    }

    @JvmStatic
    fun MVValidationTokens.fromValidationTokens(): AuthenticationInfo {
        // The refresh token goes first and the access token second.
        return AuthenticationInfo(
            AuthenticationToken(this.refreshToken.issueTime, this.refreshToken.expirationTime, this.refreshToken.token),
            AuthenticationToken(this.accessToken.issueTime, this.accessToken.expirationTime, this.accessToken.token)
        )
    }
}
