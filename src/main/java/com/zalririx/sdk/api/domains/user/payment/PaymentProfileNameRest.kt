/*
 * Serializable inline wrapper around the profile name string, where @Keep stops code shrinking
 * from removing the property.
 */
package com.zalririx.sdk.api.domains.user.payment

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

@Serializable
@JvmInline
value class PaymentProfileNameRest(
    @Keep val value: String
) : PaymentProfileName {
    override fun value(): String = value
}
