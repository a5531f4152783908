/*
 * Inline wrapper exposing a string as a UserClientOption; kotlinx serializes it as the bare
 * string.
 */
package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.api.domains.UserClientOption
import kotlinx.serialization.Serializable

@Serializable
@JvmInline
value class UserClientOptionRest(val value: String) : UserClientOption {
    override fun value(): String = value
}
