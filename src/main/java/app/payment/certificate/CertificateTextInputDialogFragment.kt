/*
 * Shows a dialog where the user edits one text value and returns it to the caller as a fragment
 * result. Its setup is a parcelable read lazily from the arguments under "textInputInfo", giving
 * the title, subtitle, field definition, initial value and request key. Each value change
 * re-evaluates the action button. Pressing it validates the field, posts the value under
 * "inputFieldValue" to the request key and dismisses. Cancel dismisses without posting anything.
 */
package app.payment.certificate

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.core.BaseDialogFragment
import app.resources.LayoutIds
import app.resources.ViewIds
import com.cytadex.commons.extension.getParcelableCompat
import com.cytadex.commons.utils.UiUtils
import com.cytadex.inputfields.InputFieldWidget
import com.cytadex.inputfields.TextInputFieldView
import com.cytadex.payment.registration.steps.profile.certificate.ProfileCertificateTextInputInfo

class CertificateTextInputDialogFragment :
    BaseDialogFragment(LayoutIds.certificate_text_input_dialog_fragment),
    InputFieldWidget.ValueChangeListener {

    private lateinit var inputField: TextInputFieldView
    private lateinit var actionButton: Button

    /**
     * Arguments are read on first use in onViewCreated. Missing arguments or a missing parcelable
     * throw instead of showing an empty dialog.
     */
    private val info: ProfileCertificateTextInputInfo by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getParcelableCompat("textInputInfo", ProfileCertificateTextInputInfo::class.java)
            ?: throw IllegalStateException("Have you used ${CertificateTextInputDialogFragment::class.java.simpleName} newInstance(...)?")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<TextView>(ViewIds.title).text = info.title

        view.findViewById<TextView>(ViewIds.subtitle).apply { UiUtils.setText(this, info.subtitle) }

        inputField = view.findViewById<TextInputFieldView>(ViewIds.input).apply {
            bind(info.inputField, info.initialValue)
            setInputFieldListener(this@CertificateTextInputDialogFragment)
        }
        actionButton = view.findViewById<Button>(ViewIds.action_button).apply {
            setOnClickListener {
                if (!inputField.validate()) {
                    return@setOnClickListener
                }
                // A null value ends the click without a result, even after validation passes.
                val currentValue = inputField.getFieldValue() ?: return@setOnClickListener
                setFragmentResult(info.requestKey, bundleOf("inputFieldValue" to currentValue))
                dismissAllowingStateLoss()
            }
        }
        // This must run after actionButton is assigned, because updateActionButton reads both
        // lateinit fields. It sets the enabled state before any edit happens.
        updateActionButton()

        view.findViewById<Button>(ViewIds.cancel_button).apply {
            setOnClickListener { dismiss() }
        }
    }

    override fun onValueChanged() = updateActionButton()

    private fun updateActionButton() {
        // For example, with initial value "abc", typing "abc" keeps the button disabled and "   "
        // disables it because it trims to empty.
        actionButton.isEnabled = inputField.value?.trim()?.isNotEmpty() == true
                && inputField.value != info.initialValue
    }
}
