/*
 * Holds an OpenID Connect error body whose description and hint use the error_description and
 * error_hint keys, and builds one from any Throwable so that a local failure looks like a server
 * error.
 */
package com.zalririx.sdk.internal.adapters.https.model.sts

import androidx.annotation.Keep
import com.zalririx.sdk.api.oidc.OpenIdConnectAuthError
import java.io.IOException
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
@Suppress("ConstructorParameterNaming")
data class OpenIdConnectAuthErrorRest(
    val error: String,
    @SerialName("error_description")
    val description: String,
    @SerialName("error_hint")
    val hint: String?,
) {

    companion object {
        /**
         * Prefixes the throwable's message with "Error: ", so a null message gives "Error: null",
         * and always leaves the hint null.
         */
        fun of(throwable: Throwable): OpenIdConnectAuthErrorRest {
            return OpenIdConnectAuthErrorRest(
                error = throwable.toErrorType().rawValue,
                description = "Error: ${throwable.message}",
                hint = null
            )
        }

        private fun Throwable.toErrorType(
        ): OpenIdConnectAuthError.Type {
            // Only IOException and its subclasses map to NETWORK_ERROR; every other throwable
            // becomes UNKNOWN_ERROR.
            return if (this is IOException) {
                OpenIdConnectAuthError.Type.NETWORK_ERROR
            } else {
                OpenIdConnectAuthError.Type.UNKNOWN_ERROR
            }
        }
    }
}
