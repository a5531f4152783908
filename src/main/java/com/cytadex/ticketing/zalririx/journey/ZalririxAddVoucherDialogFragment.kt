/*
 * Lets the user enter a voucher code and submit it to the view model shared with the hosting
 * activity, closing once the discount is added. A text watcher enables the apply button only while
 * the field holds non-blank text, and it clears any shown error on each edit. Submitting swaps the
 * button label for a progress bar and waits on the job returned by addDiscount. A failure restores
 * the button and shows an error under the field, while success dismisses the dialog.
 */
package com.cytadex.ticketing.zalririx.journey

import app.analytics3.AnalyticsEvent
import app.analytics3.AnalyticsRecordable
import analytics.FlowKeyAnalyticsModel as AnalyticsRecorderConfig
import android.app.Dialog
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import androidx.fragment.app.activityViewModels
import com.google.android.material.textfield.TextInputLayout
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.commons.utils.Color
import com.cytadex.extension.createAnalyticsRecorder
import app.resources7.ViewIds
import app.core.BaseDialogFragment
import app.bridge.ErrorMessageFactory
import app.resources7.LayoutIds
import app.resources7.StringIds
import app.util.TextUtilities
import vouchers.VoucherDiscount
import app.ui.helpers.TextWatcherAdapter as TextChangedListener

class ZalririxAddVoucherDialogFragment : BaseDialogFragment(LayoutIds.zalririx_add_voucher_dialog_fragment), AnalyticsRecordable {
    override val analyticsRecorder = createAnalyticsRecorder(AnalyticsRecorderConfig { null })
    /**
     * Scoped to the activity, so a discount added here goes to the same view model instance whose
     * state the hosting screen renders.
     */
    private val viewModel by activityViewModels<ZalririxAdditionalOptionsViewModel>()

    private val voucherTextWatcher = object : TextChangedListener() {
        override fun onTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            // Any edit clears an error left over from a failed submit.
            showVoucherError(null)
            val input = voucherCodeEditText.text
            applyButton.isEnabled = !TextUtilities.isBlank(input)
        }
    }
    private val editorActionListener = VoucherEditorActionListener(this)

    private lateinit var voucherCodeInputLayout: TextInputLayout
    private lateinit var voucherCodeEditText: EditText
    private lateinit var applyButton: Button
    private lateinit var applyButtonTextColors: ColorStateList
    private lateinit var progressBar: ProgressBar

    /* Lifecycle */

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Opens the keyboard together with the dialog so the code can be typed at once.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        voucherCodeInputLayout = view.findViewById(ViewIds.voucher_code_input_layout)
        voucherCodeEditText = view.findViewById<EditText>(ViewIds.voucher_code_edit_text).apply {
            addTextChangedListener(voucherTextWatcher)
            setOnEditorActionListener(editorActionListener)
        }
        applyButton = view.findViewById<Button>(ViewIds.action_button).apply {
            setOnClickListener { submitVoucher() }
            // Starts disabled because the field starts empty; from then on the text watcher
            // decides.
            isEnabled = false
        }
        // Saved before submitVoucher makes the label transparent, so the colors can be restored
        // after a failure; the spinner reuses them to match the label it replaces.
        applyButtonTextColors = applyButton.textColors
        progressBar = view.findViewById<ProgressBar>(ViewIds.progress_bar).apply {
            indeterminateTintList = applyButtonTextColors
        }
    }

    /* Actions */

    fun submitVoucher() {
        val code = TextUtilities.toStringOrNull(voucherCodeEditText.text)
        // Rechecks the text because this public method can be reached without the button.
        if (TextUtilities.isBlank(code)) return

        analyticsRecorder.record(
            AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                .put(AnalyticsAttributeKey.TYPE, "action_clicked")
                .build()
        )

        // Blocks a second submit while the request runs; the label is hidden and the progress bar
        // shown until the job completes.
        applyButton.isClickable = false
        applyButton.setTextColor(Color.TRANSPARENT.argb)
        progressBar.visibility = View.VISIBLE
        viewModel.addDiscount(VoucherDiscount(code!!)).invokeOnCompletion {
            // A non-null cause means the job failed or was cancelled, so the button, label and
            // error are restored; a null cause means success and the dialog closes.
            it?.let { error ->
                applyButton.isClickable = true
                applyButton.setTextColor(applyButtonTextColors)
                progressBar.visibility = View.GONE
                showVoucherError(error)
            } ?: dismiss()
        }
    }

    fun showVoucherError(error: Throwable?) {
        voucherCodeInputLayout.error = when (error) {
            // Uses the factory's message for the error and falls back to the generic error title
            // when it returns none.
            null -> null
            else -> ErrorMessageFactory.getErrorMessage(error) ?: getString(StringIds.general_error_title)
        }
    }
}
