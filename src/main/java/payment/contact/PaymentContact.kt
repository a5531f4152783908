/*
 * Mutable holder that each field fills through fillContact; a value stays null until its field
 * sets it.
 */
package payment.contact

import com.cytadex.payment.registration.steps.id.PaymentAccountId

class PaymentContact {
    var id: PaymentAccountId? = null
    var nationality: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var phone: String? = null
    var email: String? = null
    var birthDate: Long? = null
}
