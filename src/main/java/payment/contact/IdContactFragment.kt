/*
 * Identity-document field made of a spinner listing every IdType and a text input for the number.
 * fillContact pairs the typed text with the selected type into a PaymentAccountId.
 * bindPersonalInfo reverses that by selecting the spinner row at the type's ordinal and filling in
 * the number. Picking a type replaces the input's hint with that type's description. Each edit
 * clears the error and notifies the activity.
 */
package payment.contact

import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import app.resources.LayoutIds
import app.resources.StringIds
import app.resources.ViewIds
import app.ui.helpers.TextWatcherAdapter
import com.google.android.material.textfield.TextInputLayout
import com.cytadex.payment.contacts.model.AddContactInfoType
import com.cytadex.payment.contacts.model.PaymentAccountContactPersonalInfo
import com.cytadex.payment.registration.steps.id.IdTypeAdapter
import com.cytadex.payment.registration.steps.id.PaymentAccountId
import com.cytadex.payment.registration.steps.id.PaymentAccountId.IdType

class IdContactFragment : AddContactBase() {
    private lateinit var idTypesSpinner: Spinner
    private lateinit var idInputLayout: TextInputLayout
    private lateinit var idEditText: EditText

    override val contactType: AddContactInfoType = AddContactInfoType.ID

    override fun hasValue(): Boolean = idEditText.text.isNotEmpty()

    override fun fillContact(contact: PaymentContact) {
        // The cast relies on the adapter set in onCreateView holding IdType items.
        contact.id = PaymentAccountId(idEditText.text.toString(), idTypesSpinner.selectedItem as IdType)
    }

    override fun bindPersonalInfo(personalInfo: PaymentAccountContactPersonalInfo) {
        val id = personalInfo.contactId ?: return
        // The ordinal works as a position because the adapter lists IdType.entries in declaration
        // order.
        idTypesSpinner.setSelection(id.idType.ordinal)
        idEditText.setText(id.id)
    }

    /**
     * Only the length is checked, whatever the type; for example "1234" fails and "12345" passes.
     */
    override fun validate(): Boolean {
        // An id needs at least 5 characters
        if (idEditText.text.length < 5) {
            idInputLayout.error = getString(StringIds.payment_registration_enter_id_invalid_message)
            return false
        }
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(LayoutIds.id_contact_fragment, container, false)

        idInputLayout = view.findViewById(ViewIds.id_input_layout)
        idEditText = view.findViewById(ViewIds.id_input)
        idEditText.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable) {
                idInputLayout.error = null
                updateResult()
            }
        })

        val adapter: ArrayAdapter<IdType> = IdTypeAdapter(view.context, IdType.entries.toTypedArray())
        adapter.setDropDownViewResource(LayoutIds.spinner_list_item_dropdown)
        idTypesSpinner = view.findViewById(ViewIds.id_types_spinner)
        idTypesSpinner.adapter = adapter
        // The listener is a property initialised at construction, so it already exists when
        // onCreateView assigns it.
        idTypesSpinner.onItemSelectedListener = idTypeSelectedListener

        return view
    }

    private val idTypeSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
            if (view != null) {
                // The row view's tag must hold an IdType, or this cast throws. A null view leaves
                // the current hint in place.
                val idType = (view.tag as IdType)
                idInputLayout.hint = idType.description
            }
        }

        override fun onNothingSelected(view: AdapterView<*>?) {
        }
    }
}
