/*
 * Date-of-birth field of the add-contact screen. The chosen date is kept in selectedDate as epoch
 * milliseconds, with -1 meaning none. It can arrive from the picker through onDateSet, from
 * personal info, or from saved state. Every route goes through setDate, which also writes the
 * formatted date into the text field. That text change clears the error and notifies the activity.
 */
package payment.contact

import android.os.Bundle
import android.text.Editable
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.EditText
import app.listeners.DatePickerFragment

import app.resources.LayoutIds
import app.resources.StringIds
import app.resources.ViewIds
import app.ui.helpers.TextWatcherAdapter
import com.google.android.material.textfield.TextInputLayout
import com.cytadex.payment.contacts.model.AddContactInfoType
import com.cytadex.payment.contacts.model.PaymentAccountContactPersonalInfo
import java.util.Calendar

class BirthDateContactFragment : AddContactBase(), DatePickerFragment.OnDateSetListener {
    private lateinit var textInputLayout: TextInputLayout
    private lateinit var dateEditText: EditText
    override val contactType: AddContactInfoType = AddContactInfoType.DATE_OF_BIRTH
    /**
     * -1 marks that no date was picked; hasValue, fillContact, validate and onSaveInstanceState
     * all test for it.
     */
    private var selectedDate = -1L

    override fun hasValue(): Boolean = selectedDate != -1L

    /**
     * Leaves contact.birthDate as it was when no date was picked.
     */
    override fun fillContact(contact: PaymentContact) {
        if (selectedDate != -1L) {
            contact.birthDate = selectedDate
        }
    }

    override fun bindPersonalInfo(personalInfo: PaymentAccountContactPersonalInfo) {
        // Personal info without a date of birth leaves the field unchanged.
        personalInfo.dateOfBirth?.let { setDate(it.toLong()) }
    }

    override fun validate(): Boolean {
        if (selectedDate == -1L) {
            textInputLayout.error = getString(StringIds.required_fields_error)
            return false
        }
        return true
    }

    /**
     * Setting the text fires the text watcher, so a new date also clears any shown error and calls
     * updateResult. The view must already exist, since dateEditText is lateinit.
     */
    fun setDate(date: Long) {
        selectedDate = date
        // Shows a numeric date that includes the year, formatted for the device's locale.
        dateEditText.setText(DateUtils.formatDateTime(requireContext(), date, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_NUMERIC_DATE))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(LayoutIds.birth_date_contact_fragment, container, false)

        textInputLayout = view.findViewById(ViewIds.input_layout)
        dateEditText = view.findViewById(ViewIds.text_edit)
        dateEditText.setOnClickListener {
            // The picker opens on today and offers past dates only, as a birth date requires.
            activity?.currentFocus?.clearFocus()
            val today = Calendar.getInstance()
            DatePickerFragment().apply {
                arguments = Bundle().apply {
                    putInt("year", today.get(Calendar.YEAR))
                    putInt("month", today.get(Calendar.MONTH))
                    putInt("dayOfMonth", today.get(Calendar.DAY_OF_MONTH))
                    putBoolean("allowHistory", true)
                    putBoolean("allowFuture", false)
                }
            }.show(childFragmentManager, "date_of_birth_picker")
        }
        dateEditText.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(editable: Editable?) {
                textInputLayout.error = null
                updateResult()
            }
        })

        // The date is only saved once one was picked
        if (savedInstanceState != null && savedInstanceState.containsKey("dateOfBirth")) {
            setDate(savedInstanceState.getLong("dateOfBirth"))
        }

        return view
    }

    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        // The month is 0-based, as DatePicker delivers it; e.g. 3 March 1990 arrives as (1990, 2,
        // 3). Hour and minute are set to 0, but seconds and milliseconds keep the current clock
        // values, because this set overload does not clear them.
        val date = Calendar.getInstance().apply {
            set(year, month, dayOfMonth, 0, 0)
        }
        setDate(date.timeInMillis)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only a picked date is stored, so the restore in onCreateView finds the key only in that
        // case.
        if (selectedDate != -1L) {
            outState.putLong("dateOfBirth", selectedDate)
        }
    }
}
