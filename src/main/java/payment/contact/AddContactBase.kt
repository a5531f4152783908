/*
 * Abstract base for one field of the add-contact screen hosted by
 * PaymentAccountAddContactActivity: each subclass reports and validates its value, copies it into
 * a PaymentContact and prefills from personal info.
 */
package payment.contact

import com.cytadex.CytadexFragment
import com.cytadex.payment.contacts.PaymentAccountAddContactActivity
import com.cytadex.payment.contacts.model.AddContactInfoType
import com.cytadex.payment.contacts.model.PaymentAccountContactPersonalInfo

abstract class AddContactBase : CytadexFragment<PaymentAccountAddContactActivity>(PaymentAccountAddContactActivity::class.java) {

    abstract val contactType: AddContactInfoType

    abstract fun hasValue(): Boolean

    abstract fun fillContact(contact: PaymentContact)

    abstract fun bindPersonalInfo(personalInfo: PaymentAccountContactPersonalInfo)

    abstract fun validate(): Boolean

    /**
     * Subclasses call this from their text watchers after each edit, so the activity can react to
     * changed data.
     */
    fun updateResult() {
        notifyCallback(PaymentAccountAddContactActivity::class.java) {
            it.notifyContactDataChanged()
        }
    }
}
