package payment.contact

import com.cytadex.payment.contacts.model.PaymentAccountAddContactSettings
import java.util.ArrayList

/**
 * addContactSettings is null when there are no settings for adding contacts; contacts may be
 * empty.
 */
data class PaymentAccountContacts(val contacts: ArrayList<PaymentContact>, val addContactSettings: PaymentAccountAddContactSettings?)
