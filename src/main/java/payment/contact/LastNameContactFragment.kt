/*
 * Last-name field built on the shared text input of TextContactFragment. It sets the person-name
 * hint and input type, supplies the error shown when the field is empty, copies the text into
 * contact.lastName and prefills from personal info.
 */
package payment.contact

import android.text.InputType
import app.resources.StringIds
import com.cytadex.payment.contacts.model.AddContactInfoType
import com.cytadex.payment.contacts.model.PaymentAccountContactPersonalInfo
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class LastNameContactFragment : TextContactFragment() {
    override val contactType: AddContactInfoType = AddContactInfoType.LAST_NAME
    /**
     * Lazy so getString runs on first use, once the fragment is attached, rather than at
     * construction.
     */
    override val errorMessage: CharSequence by lazy { getString(StringIds.last_name_required_error) }

    override fun fillContact(contact: PaymentContact) {
        contact.lastName = inputText
    }

    override fun bindPersonalInfo(personalInfo: PaymentAccountContactPersonalInfo) {
        textInputEditText.setText(personalInfo.lastName)
    }

    override fun setupInputViews(textInputLayout: TextInputLayout, editText: TextInputEditText) {
        textInputLayout.hint = getString(StringIds.payment_registration_enter_name_last_name_hint)
        editText.inputType = InputType.TYPE_TEXT_VARIATION_PERSON_NAME
    }
}
