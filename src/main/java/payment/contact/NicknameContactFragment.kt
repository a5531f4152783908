/*
 * Nickname entry step built on TextContactFragment. It loads the nickname from personal info into
 * the inherited text field, sets the field's hint and person-name input type, and supplies a
 * lazily loaded string as its error message.
 */
package payment.contact

import android.text.InputType
import app.resources.StringIds
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.cytadex.payment.contacts.model.AddContactInfoType
import com.cytadex.payment.contacts.model.PaymentAccountContactPersonalInfo

class NicknameContactFragment : TextContactFragment() {
    override val contactType: AddContactInfoType = AddContactInfoType.NICKNAME
    /**
     * Resolved on first access, so getString is not called while the fragment is being
     * constructed, before it can reach its resources.
     */
    private val nicknameHint: CharSequence by lazy { getString(StringIds.payment_account_add_contact_nick_name_hint) }

    override fun fillContact(contact: PaymentContact) {
        contact.nationality = inputText
    }

    override fun bindPersonalInfo(personalInfo: PaymentAccountContactPersonalInfo) {
        textInputEditText.setText(personalInfo.nickname)
    }

    override fun setupInputViews(textInputLayout: TextInputLayout, editText: TextInputEditText) {
        textInputLayout.setHint(getString(StringIds.payment_account_add_contact_name))
        editText.setInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME)
    }

    override val errorMessage: CharSequence get() = nicknameHint
}
