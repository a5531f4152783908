/*
 * Serializable authorization style whose type is encoded even at its default, "plain".
 */
package com.zalririx.sdk.api.http

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable

@Serializable
data class PlainAuthorizationStyle(@EncodeDefault override val type: String = "plain") : AuthorizationStyle
