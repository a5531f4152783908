/*
 * Wraps a billing account name in an inline class that serializes as the bare string and
 * implements the public name interface.
 */
package com.zalririx.sdk.internal.domains.user.payment

import androidx.annotation.Keep
import com.zalririx.sdk.api.domains.user.payment.BillingAccountName
import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

@JvmInline
@Serializable
value class BillingAccountNameRest(
    @Keep
    val value: String
) : BillingAccountName {
    override fun value() = value
}
