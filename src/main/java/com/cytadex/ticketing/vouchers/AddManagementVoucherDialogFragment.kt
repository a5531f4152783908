/*
 * A dialog that takes a voucher code, asks the activity-shared VouchersManagementViewModel to
 * reserve it, and then either closes or shows the error under the input field. Typing clears any
 * error and enables the apply button only while the field is non-empty. Both the apply button and
 * the keyboard's done action go through submitVoucher. While the request runs, the button's label
 * is hidden and a progress bar tinted with the button's saved text colors is shown;
 * resetApplyState undoes this. onViewCreated must run before the watcher, submitVoucher or
 * showError, because they use the lateinit views bound there.
 */
package com.cytadex.ticketing.vouchers

import app.analytics3.AnalyticsEvent
import app.analytics3.AnalyticsRecordable
import android.app.Dialog
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.textfield.TextInputLayout
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.analytics.AnalyticsFlowKey
import com.cytadex.commons.utils.Color
import com.cytadex.extension.createFlowAnalyticsRecorder
import app.core.BaseDialogFragment
import app.bridge.ErrorMessageFactory
import kotlinx.coroutines.launch
import com.passportparking.mobile.transit.jta.R
import app.ui.helpers.TextWatcherAdapter
import app.util.TextUtilities as UiUtils
import com.passportparking.mobile.transit.jta.R as CommonR

class AddManagementVoucherDialogFragment : BaseDialogFragment(R.layout.add_management_voucher_dialog_fragment), AnalyticsRecordable {
    private lateinit var voucherCodeInputLayout: TextInputLayout
    private lateinit var voucherCodeEditText: EditText
    private lateinit var applyButton: Button
    /**
     * Saved because the button's text is made transparent while loading. The saved colors restore
     * it afterwards and also tint the progress bar.
     */
    private lateinit var applyButtonTextColors: ColorStateList
    private lateinit var progressBar: ProgressBar

    override val analyticsRecorder = createFlowAnalyticsRecorder { AnalyticsFlowKey.VOUCHER_MANAGEMENT_ACTIVITY }

    /**
     * Scoped to the host activity, so the dialog and its activity share one view model instance.
     */
    private val viewModel: VouchersManagementViewModel by activityViewModels()

    private val voucherCodeTextWatcher = object : TextWatcherAdapter() {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Any edit removes a previously shown error. An empty field disables the button again.
            showError(null)
            applyButton.isEnabled = !UiUtils.isEmpty(voucherCodeEditText.text)
        }
    }

    /** The keyboard's done action submits the code; the platform's own handling still runs. */
    private val editorActionListener = TextView.OnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            submitVoucher()
        }
        false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Opens the dialog with the soft keyboard already showing.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        voucherCodeInputLayout = view.findViewById(CommonR.id.voucher_code_input_layout)
        voucherCodeEditText = view.findViewById(CommonR.id.voucher_code_edit_text)
        voucherCodeEditText.addTextChangedListener(voucherCodeTextWatcher)
        voucherCodeEditText.setOnEditorActionListener(editorActionListener)

        applyButton = view.findViewById(CommonR.id.action_button)
        applyButton.setOnClickListener { submitVoucher() }
        // Starts disabled. If an initial code is set below, the text watcher fires and enables the
        // button.
        applyButton.isEnabled = false
        applyButtonTextColors = applyButton.textColors

        progressBar = view.findViewById(CommonR.id.progress_bar)
        progressBar.indeterminateTintList = applyButtonTextColors

        // Pre-fills the field from the optional "initialCode" argument. For example, "ABC" fills
        // the field and enables apply.
        arguments?.getString("initialCode")?.let {
            voucherCodeEditText.setText(it)
        }
    }

    fun submitVoucher() {
        // The keyboard done action can fire even while the button is disabled. A null or blank
        // code such as "   " therefore stops here, with no analytics event and no request.
        val code = UiUtils.toStringOrNull(voucherCodeEditText.text)
        if (!code.isNullOrBlank()) {
            analyticsRecorder.addEvent(
                AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                    .addAttribute(AnalyticsAttributeKey.TYPE, "voucher_management_apply_clicked").build()
            )
            // Runs in the fragment's lifecycleScope, so the request is cancelled if the fragment
            // is destroyed.
            lifecycleScope.launch {
                // Uses isClickable rather than isEnabled. This blocks repeat taps without
                // switching the button to its disabled look.
                applyButton.isClickable = false
                applyButton.setTextColor(Color.TRANSPARENT.colorInt)
                progressBar.visibility = View.VISIBLE

                // Suspends until the reservation finishes. On success the dialog closes; on
                // failure it stays open with the error shown.
                val result = viewModel.reserveVoucher(code)
                if (result.isSuccess) {
                    resetApplyState(this@AddManagementVoucherDialogFragment)
                    dismissAllowingStateLoss()
                }
                // Inside run, this is the Throwable, so the fragment has to be named explicitly.
                result.exceptionOrNull()?.run {
                    resetApplyState(this@AddManagementVoucherDialogFragment)
                    showError(this)
                }
            }
        }
    }

    /**
     * A null argument clears the field error. Otherwise the message comes from
     * ErrorMessageFactory, or falls back to the general error title when the factory returns null.
     */
    fun showError(e: Throwable?) {
        when (e) {
            null -> voucherCodeInputLayout.error = null
            else -> {
                val errMessage = ErrorMessageFactory.getErrorMessage(e)
                voucherCodeInputLayout.error = errMessage ?: getString(R.string.general_error_title)
            }
        }
    }

    companion object {
        /**
         * Makes the button clickable again, restores its saved text colors and hides the progress
         * bar. INVISIBLE keeps the progress bar's layout space.
         */
        private fun resetApplyState(fragment: AddManagementVoucherDialogFragment) {
            fragment.apply {
                applyButton.isClickable = true
                applyButton.setTextColor(applyButtonTextColors)
                progressBar.visibility = View.INVISIBLE
            }
        }
    }
}
