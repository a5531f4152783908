/*
 * Turns an edit text into a masked numeric PIN field with a length limit set by setLength, and
 * sends each text change and the keyboard's done action to a single listener. Completeness is
 * worked out on each call by comparing the current text's length with the set length, so setLength
 * needs to be called before completeness means anything.
 */
package com.cytadex.design.view

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatEditText

/**
 * A field for a PIN of a set number of digits; its listener hears each change and the keyboard's
 * done, each with whether the PIN is complete.
 */
class PinCodeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatEditText(context, attrs) {

    interface Listener {
        fun onPinCodeChanged(pinCode: String, isComplete: Boolean)
        fun onPinCodeSubmitted(pinCode: String, isComplete: Boolean)
    }

    /**
     * Zero until setLength is called; while it is zero, only an empty PIN counts as complete.
     */
    private var length = 0
    private var listener: Listener? = null

    init {
        // The number class with the password variation accepts digits and shows them masked.
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        imeOptions = EditorInfo.IME_ACTION_DONE
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Fires after every edit, including text set from code, so a listener that sets
                // the text here is called again.
                listener?.onPinCodeChanged(getPinCode(), isComplete())
            }
        })
        setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) listener?.onPinCodeSubmitted(getPinCode(), isComplete())
            // Returning false does not consume the action, so the default handling of done still
            // runs after the listener.
            false
        }
    }

    fun setLength(length: Int) {
        this.length = length
        // Replaces every other input filter the field had; the filter limits new input and does
        // not cut text that is already longer.
        filters = arrayOf(InputFilter.LengthFilter(length))
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun getPinCode(): String = text?.toString() ?: ""

    private fun isComplete() = getPinCode().length == length
}
