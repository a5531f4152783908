/*
 * Shared base for single text-input fields. It inflates one layout, keeps the input views, and
 * implements hasValue and validate as emptiness checks. Subclasses supply only the error message,
 * plus the hint and input type through setupInputViews, and read the text through inputText.
 * Editing clears the error and notifies the activity; losing focus revalidates.
 */
package payment.contact

import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.helpers.TextWatcherAdapter
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

abstract class TextContactFragment : AddContactBase() {
    private lateinit var textInputLayout: TextInputLayout
    protected lateinit var textInputEditText: TextInputEditText

    /**
     * A null Editable counts as having no value.
     */
    final override fun hasValue(): Boolean = textInputEditText.text?.isNotEmpty() == true

    final override fun validate(): Boolean {
        // Only empty text fails; a null Editable passes, because null == true is false.
        if (textInputEditText.text?.isEmpty() == true) {
            textInputLayout.error = errorMessage
            return false
        }
        return true
    }

    abstract val errorMessage: CharSequence

    /**
     * Null when the field has no Editable; an empty field yields an empty string, not null.
     */
    val inputText: String?
        get() = textInputEditText.text?.toString()

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(LayoutIds.text_contact_fragment, container, false)

        textInputLayout = view.findViewById(ViewIds.input_layout)
        textInputEditText = view.findViewById(ViewIds.text_edit)
        textInputEditText.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable) {
                textInputLayout.error = null
                updateResult()
            }
        })
        textInputEditText.onFocusChangeListener = ReferenceFocusListener(this)
        // Runs after the views are bound and the watcher is added, so subclasses receive ready
        // input views and their settings come last.
        setupInputViews(textInputLayout, textInputEditText)

        return view
    }

    /** The field is checked when it loses focus. */
    fun onInputFocusChanged() {
        if (!textInputEditText.hasFocus()) {
            validate()
        }
    }

    abstract fun setupInputViews(textInputLayout: TextInputLayout, editText: TextInputEditText)
}
