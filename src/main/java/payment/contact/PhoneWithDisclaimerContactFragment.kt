/*
 * Phone number entry step for the disclaimer variant of adding a payment contact, with its own
 * layout and contact type. onCreateView inflates the layout, binds the spinner and number field,
 * selects the device's calling code and sets a national-format hint. The remaining overrides read
 * those views and depend on onCreateView having run. Edits go to the base class through
 * updateResult, and validation runs on every focus change.
 */
package payment.contact

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Spinner
import androidx.core.widget.addTextChangedListener
import app.resources.LayoutIds
import app.resources.StringIds
import app.resources.ViewIds
import app.util.AndroidUtils
import app.util.TextUtilities
import com.google.android.material.textfield.TextInputLayout
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.cytadex.payment.contacts.model.AddContactInfoType
import com.cytadex.payment.contacts.model.PaymentAccountContactPersonalInfo
import com.cytadex.util.phone.CallingCodeAdapter
import com.cytadex.util.phone.PhoneCallingCode
import com.cytadex.util.phone.PhoneCallingCodeUtils

class PhoneWithDisclaimerContactFragment : AddContactBase() {

    override val contactType: AddContactInfoType = AddContactInfoType.PHONE_WITH_DISCLAIMER

    /**
     * Set only in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var callingCodesSpinner: Spinner
    private lateinit var phoneInputLayout: TextInputLayout
    private lateinit var phoneEditText: EditText

    /**
     * Reports a value for any non-empty text, whether or not validate accepts it.
     */
    override fun hasValue(): Boolean = phoneEditText.text.isNotEmpty()

    override fun fillContact(contact: PaymentContact) {
        contact.phone = getSelectedCallingCode().callingCode.toString()
        contact.email = phoneEditText.text.toString()
    }

    override fun bindPersonalInfo(personalInfo: PaymentAccountContactPersonalInfo) {
        val phoneNumber = personalInfo.phoneNumber
        val phoneCode = personalInfo.callingCode

        // When either field is null, the current view state stays as it is, so the device's
        // calling code remains selected.
        phoneNumber?.let { phoneEditText.setText(phoneNumber) }
        phoneCode?.let {
            // Looks up the spinner index from the numeric code and the country of the device
            // locale.
            callingCodesSpinner.context.also { context ->
                callingCodesSpinner.setSelection(
                    PhoneCallingCodeUtils.getCallingCodeIndex(
                        context,
                        it.toInt(),
                        AndroidUtils.getLocale(context).country
                    )
                )
            }
        }
    }

    override fun validate(): Boolean {
        val phone = phoneEditText.text.toString()
        return (TextUtilities.isPhoneNumber(phone)).also {
            // An empty field yields false without error text, and an earlier error is left in
            // place when the input later passes.
            if (!it && phone.isNotEmpty()) {
                phoneInputLayout.error = getString(StringIds.payment_registration_enter_phone_number_invalid_message)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(LayoutIds.phone_with_disclaimer_contact_fragment, container, false)
        val context = root.context

        callingCodesSpinner = root.findViewById(ViewIds.codes_spinner)
        callingCodesSpinner.adapter =
            CallingCodeAdapter(context, PhoneCallingCodeUtils.getCallingCodes(context))
        // Defaults to the device's calling code until bindPersonalInfo selects another.
        callingCodesSpinner.setSelection(PhoneCallingCodeUtils.getDeviceCallingCodeIndex(context))

        phoneInputLayout = root.findViewById(ViewIds.phone_input_layout)
        phoneEditText = root.findViewById(ViewIds.phone_input)

        // Every text change calls updateResult, keeping the base class in step with the field.
        phoneEditText.addTextChangedListener { updateResult() }
        // Runs on both gaining and losing focus, so an error can appear as soon as a field holding
        // invalid text is focused.
        phoneEditText.onFocusChangeListener = View.OnFocusChangeListener { _, _ -> validate() }

        // Built once from the selection made above, so it matches the device's calling code
        // region.
        phoneEditText.hint = PhoneCallingCodeUtils.getFormattedHint(root.context, getSelectedCallingCode().regionCode, PhoneNumberUtil.PhoneNumberFormat.NATIONAL)

        return root
    }

    // Falls back to the device's calling code when the spinner has no calling code selected.
    private fun getSelectedCallingCode(): PhoneCallingCode {
        return if (callingCodesSpinner.selectedItem is PhoneCallingCode) {
            callingCodesSpinner.selectedItem as PhoneCallingCode
        } else {
            // Throws IllegalStateException through requireContext if the fragment is detached.
            PhoneCallingCodeUtils.getCallingCodes(requireContext())[PhoneCallingCodeUtils.getDeviceCallingCodeIndex(requireContext())]
        }
    }
}
