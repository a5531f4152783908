/*
 * Wraps a plain EditText inside a FrameLayout so that a payment card number or security code can
 * be typed, stored and checked, while styling, focus and enabled calls are forwarded to the inner
 * field. On each edit, the listener strips spaces and saves the raw digits in the encrypted memory
 * storage slot picked by the field type and purchase id. It then regroups the digits with the
 * spacing patterns and puts the cursor back at the same logical place. Validation and masking read
 * the current digits again and decide by type. The storage, type and purchase id must be set
 * before the first text change, or saving throws.
 */
package com.belsavik.talrovo.sdk.ui.features.purchase

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import com.belsavik.talrovo.sdk.Result
import com.belsavik.talrovo.sdk.error.purchase.PurchaseError
import com.belsavik.talrovo.sdk.exception.helpers.LuhnAlgorithmException
import com.belsavik.talrovo.sdk.helpers.LuhnAlgorithm
import com.belsavik.talrovo.sdk.platform.storage.PlatformEncryptedMemoryStorage
import java.util.regex.PatternSyntaxException

/**
 * The inner EditText is built with the same attrs, so XML attributes given to this view also style
 * the field.
 */
class SecureEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // region Variables
    // region Core
    private val editText: EditText = EditText(context, attrs)
    /**
     * Starts with no patterns, so text is shown unspaced until setCardSpacingPatterns is called.
     */
    private val secureEditTextSpacingPatternProcessor = SecureEditTextSpacingPatternProcessor()
    /**
     * While this is null, every card number fails validation, and so getLastFourDigits fails too.
     */
    internal var luhnAlgorithm: LuhnAlgorithm? = null
    // endregion Core

    // region Secure SDK
    internal var encryptedMemoryStorage: PlatformEncryptedMemoryStorage? = null
    /**
     * Both lateinit values must be assigned before the first edit or validity check; reading them
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var secureEditTextType: SecureEditTextType
    private lateinit var securePurchaseId: String
    // endregion Secure SDK

    // region Android UI
    override fun getBackground(): Drawable = editText.background

    /**
     * Background, color and enabled state go to the inner field, and the frame's own background is
     * left unchanged.
     */
    override fun setBackground(drawable: Drawable) {
        editText.background = drawable
    }

    override fun setBackgroundColor(color: Int) {
        editText.setBackgroundColor(color)
    }

    override fun isEnabled(): Boolean = editText.isEnabled

    override fun setEnabled(enabled: Boolean) {
        editText.isEnabled = enabled
    }

    val highlightColor
        get() = editText.highlightColor

    fun setHighlightColor(color: Int) {
        editText.highlightColor = color
    }

    var hint: CharSequence?
        get() = editText.hint
        set(value) {
            editText.hint = value
        }

    val hintTextColors
        get() = editText.hintTextColors

    fun setHintTextColor(@ColorInt color: Int) {
        editText.setHintTextColor(color)
    }

    fun setHintTextColor(colorStateList: ColorStateList) {
        editText.setHintTextColor(colorStateList)
    }

    fun setLines(lines: Int) {
        editText.setLines(lines)
    }

    /**
     * The listener is set on the frame and also fed by the inner field's focus changes, reported
     * with this wrapper as the view, so callers never receive the inner EditText.
     */
    override fun setOnFocusChangeListener(focusChangeListener: View.OnFocusChangeListener) {
        super.setOnFocusChangeListener(focusChangeListener)
        editText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            focusChangeListener.onFocusChange(this, hasFocus)
        }
    }

    val textColors: ColorStateList
        get() = editText.textColors

    fun setTextColor(@ColorInt color: Int) {
        editText.setTextColor(color)
    }

    fun setTextColor(colorStateList: ColorStateList) {
        editText.setTextColor(colorStateList)
    }

    var textSize: Float
        get() = editText.textSize
        set(value) {
            editText.textSize = value
        }

    var typeface: Typeface?
        get() = editText.typeface
        set(value) {
            editText.typeface = value
        }

    override fun isDirty(): Boolean = editText.isDirty
    // endregion Android UI
    // endregion Variables

    // region Initializers
    init {
        // The frame fills its parent's width and wraps its height, while the field fills the
        // frame.
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        editText.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        editText.inputType = InputType.TYPE_CLASS_NUMBER
        editText.minLines = 1
        editText.maxLines = 1

        // Only afterTextChanged is used, because it receives the finished Editable that can be
        // read and rewritten.
        editText.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

            override fun afterTextChanged(s: Editable?) {
                this@SecureEditText.afterTextChanged(s)
            }
        })

        addView(editText)
    }
    // endregion Initializers

    // region Listeners

    private fun afterTextChanged(editable: Editable?) {
        editable ?: return

        // We need to save the unmodified raw text in the encrypted memory storage before we process it.
        val editTextContent = editable.toString()
        // Spaces in the field are formatting only, so they are removed before storage and pattern
        // matching.
        val rawText = removeSpaces(editTextContent)
        saveTextInEncryptedMemoryStorage(rawText)

        val processedContent = secureEditTextSpacingPatternProcessor.applyPatterns(rawText)

        // setText fires this listener again; on that pass the text already equals its formatted
        // form, so this check stops the recursion.
        if (editTextContent != processedContent) {
            // setText moves the cursor, so its position is read first.
            val cursorPositionVisible = editText.selectionStart
            editText.setText(processedContent)

            // This let us know the position of the cursor before processing if the text has changed.
            val oldCursorPositionValue = editTextContent.take(cursorPositionVisible)

            // For example, typing the fifth digit gives "41111" and, with a rule spacing after
            // four digits, "4111 1"; the old prefix "41111" maps to index 6, just past the last
            // digit, because the inserted space is skipped.
            val cursorPositionOnProcessedText = SecureEditTextCursorPositionCalculator.calculateCursorPositionInFormattedText(
                processedContent,
                oldCursorPositionValue
            )
            editText.setSelection(cursorPositionOnProcessedText)
        }
    }
    // endregion Listeners

    // region Setup Methods
    @Throws(PatternSyntaxException::class)
    fun setCardSpacingPatterns(cardPatterns: List<Pair<String, String>>) {
        // Replaces all earlier rules. A bad regex throws PatternSyntaxException before the new
        // list is assigned, so the old rules stay in that case. The current text is not
        // reformatted until the next edit.
        secureEditTextSpacingPatternProcessor.processPatterns(cardPatterns)
    }
    // endregion Setup Methods

    // region Public Accessor Methods
    fun isValid(): Boolean {
        // Reads the visible field text again rather than the stored copy, then validates it by
        // field type.
        val securityText = textWithoutSpaces
        return when (secureEditTextType) {
            SecureEditTextType.PAYMENT_CARD_NUMBER, SecureEditTextType.PAYMENT_CARD_NUMBER_FOR_CARD_2 -> verifyPAN(securityText)

            SecureEditTextType.SECURITY_CODE, SecureEditTextType.SECURITY_CODE_FOR_CARD_2 -> verifySecurityCode(securityText)
        }
    }

    /**
     * Builds on getLastFourDigits, so it fails in the same cases; "4111111111111111" gives
     * "****1111".
     */
    fun getMaskedPaymentCardNumber(): Result<String> {
        return when (val result = getLastFourDigits()) {
            is Result.Success -> Result.Success("****${result.value}")
            is Result.Failure -> Result.Failure(result.reason)
        }
    }

    fun getLastFourDigits(): Result<String> {
        return when (secureEditTextType) {
            SecureEditTextType.SECURITY_CODE, SecureEditTextType.SECURITY_CODE_FOR_CARD_2 -> Result.Failure(PurchaseError(PurchaseError.CODE_CANNOT_GET_MASKED_PAN_FROM_SECURITY_CODE))

            SecureEditTextType.PAYMENT_CARD_NUMBER, SecureEditTextType.PAYMENT_CARD_NUMBER_FOR_CARD_2 -> {
                // The last four digits are returned only for a card number that passes validation.
                if (isValid()) {
                    val lastFourDigits = textWithoutSpaces.takeLast(4)
                    Result.Success(lastFourDigits)
                } else Result.Failure(PurchaseError(PurchaseError.CODE_PAN_INVALID))
            }
        }
    }
    // endregion Public Accessor Methods

    private fun removeSpaces(text: String) = text.replace(" ", "")

    @Throws(SecureEditTextException::class)
    private fun saveTextInEncryptedMemoryStorage(text: String) {
        // Copied to a local value so the null check smart-casts for the calls below.
        val memoryStorage = encryptedMemoryStorage
        if (memoryStorage == null) {
            throw SecureEditTextException("Cannot save text. The SecureEditText's 'setUp(talrovoSDK:securePurchaseId:secureEditTextType:)' method has not been called.")
        }

        // Each type writes its own slot under the purchase id, so two cards and their codes can be
        // held for one purchase.
        when (secureEditTextType) {
            SecureEditTextType.PAYMENT_CARD_NUMBER -> memoryStorage.savePaymentCardNumberForCard1(securePurchaseId, text)
            SecureEditTextType.PAYMENT_CARD_NUMBER_FOR_CARD_2 -> memoryStorage.savePaymentCardNumberForCard2(securePurchaseId, text)
            SecureEditTextType.SECURITY_CODE -> memoryStorage.saveSecurityCodeForCard1(securePurchaseId, text)
            SecureEditTextType.SECURITY_CODE_FOR_CARD_2 -> memoryStorage.saveSecurityCodeForCard2(securePurchaseId, text)
        }
    }

    private val textWithoutSpaces
        get() = removeSpaces(editText.text.toString())

    // region Validation Helpers
    private fun verifyPAN(pan: String): Boolean {
        // The length must be 8 to 19 digits. A missing Luhn checker or a LuhnAlgorithmException
        // counts as invalid rather than as an error.
        return try {
            (8..19).contains(pan.length) && luhnAlgorithm?.validateInput(pan) ?: false
        } catch (exception: LuhnAlgorithmException) {
            false
        }
    }

    /**
     * Only the length is checked: 3 or 4 characters of any kind.
     */
    private fun verifySecurityCode(securityCode: String) =
        (3..4).contains(securityCode.length)
    // endregion Validation Helpers
}
