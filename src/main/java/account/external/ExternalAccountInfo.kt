/*
 * Holds payment methods, logout support and an optional email, with no credit card instructions.
 */
package account.external

data class ExternalAccountInfo(
    @JvmField val paymentMethods: ArrayList<*>,
    @JvmField val isLogoutSupported: Boolean,
    @JvmField val email: String?,
)
