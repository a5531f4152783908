/*
 * Immutable holder of an external account's payment methods, logout support flag, optional email
 * and optional credit card instructions.
 */
package account.external

import com.cytadex.payment.registration.steps.cc.CreditCardInstructions

data class ExternalAccountData(
    @JvmField val paymentMethods: ArrayList<*>,
    @JvmField val isLogoutSupported: Boolean,
    @JvmField val email: String?,
    @JvmField val creditCardInstructions: CreditCardInstructions?,
)
