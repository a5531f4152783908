/*
 * Shows a dialog where the user types a voucher code and submits it to be added as a discount to
 * the current payment. The activity-scoped OrderStepViewModel supplies the payment gateway info
 * and context id, and tracks the request id and loading flag. Submitting greys the button, shows
 * the spinner, then fetches the request context on the computation executor and runs
 * AddPaymentDiscountRequest on the IO executor. The finished task goes to the view model on the
 * main thread and into a SingleLiveEvent observed by a DepositStateObserver. The lateinit views
 * are bound in onCreateView, which must run before the watcher or submit paths touch them.
 */
package app.payment.voucher

import android.app.Dialog
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import android.view.inputmethod.EditorInfo
import app.bridge.ErrorMessageFactory
import app.converters2.OrderStepViewModel
import app.converters2.PaymentRequestParams
import app.livedata.SingleLiveEvent
import app.payment.AddPaymentDiscountRequest
import app.payment.deposit.DepositStateObserver
import app.resources.LayoutIds
import app.resources.StringIds
import app.resources.ViewIds
import app.ui.helpers.TextWatcherAdapter as SimpleTextWatcher
import app.util.LiveDataTaskListener
import app.util.TaskResult
import app.util.TextUtilities
import com.google.android.gms.tasks.Tasks
import com.google.android.material.textfield.TextInputLayout
import com.cytadex.ActivityBoundFragment
import com.cytadex.CytadexApplication
import com.cytadex.CytadexActivity
import com.cytadex.CytadexExecutors
import com.cytadex.commons.utils.Color
import java.util.UUID
import vouchers.VoucherDiscount as VoucherCode

open class VoucherDialogFragment : ActivityBoundFragment<CytadexActivity>(CytadexActivity::class.java) {

    /**
     * Attached to the edit text in onCreateView; its callback reads lateinit views, so it must not
     * fire before they are bound.
     */
    val textWatcher = VoucherTextWatcher()

    // The keyboard's "done" submits the code.
    val editorActionListener = TextView.OnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_DONE && actionButton.isClickable) submitVoucher()
        // Returning false leaves the action unconsumed, so the editor still runs its default
        // handling.
        false
    }

    /**
     * Scoped to the activity, so this dialog shares it with other fragments of that activity.
     */
    lateinit var viewModel: OrderStepViewModel

    lateinit var inputLayout: TextInputLayout

    lateinit var editText: EditText

    lateinit var actionButton: Button

    /**
     * The button's original text colors, reused to tint the spinner, since the button itself is
     * recolored while a submission runs.
     */
    lateinit var buttonTextColors: ColorStateList

    lateinit var progressBar: ProgressBar

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(requireActivity())[OrderStepViewModel::class.java]
    }

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Keeps the soft keyboard shown when the dialog opens, so the code can be typed at once.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        return dialog
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(LayoutIds.add_voucher_dialog_fragment, container, false)

        inputLayout = view.findViewById(ViewIds.voucher_code_input_layout)
        editText = view.findViewById<EditText>(ViewIds.voucher_code_edit_text).apply {
            addTextChangedListener(textWatcher)
            setOnEditorActionListener(editorActionListener)
        }
        actionButton = view.findViewById<Button>(ViewIds.action_button).apply {
            setOnClickListener { submitVoucher() }
            // Starts disabled; the text watcher enables it once the field holds non-blank text.
            isEnabled = false
        }
        buttonTextColors = actionButton.textColors
        progressBar = view.findViewById<ProgressBar>(ViewIds.progress_bar).apply {
            indeterminateTintList = buttonTextColors
        }

        return view
    }

    // region Events

    fun submitVoucher() {
        val code = TextUtilities.toStringOrNull(editText.text)
        // Null or blank text ends here with no state changed.
        if (TextUtilities.isBlank(code)) return

        // Only clickability is dropped, which also blocks the keyboard done action since the
        // editor listener checks isClickable.
        actionButton.isClickable = false
        actionButton.setTextColor(Color.DISABLED.argb)
        progressBar.visibility = View.VISIBLE

        val voucherCode = VoucherCode(code!!)
        val result = SingleLiveEvent<TaskResult<Any?>>()
        // Without gateway info no request is sent, but the event still gets a failed TaskResult so
        // the observer sees an outcome.
        val info = viewModel.paymentGatewayInfo.value
        if (info == null) {
            result.postValue(TaskResult(IllegalStateException("payment info doesn't exist")))
        } else {
            val uuid = UUID.randomUUID()
            // The same uuid is handed to onOrderTaskComplete when the task finishes, tying the
            // completion to this request.
            viewModel.requestId.set(uuid)
            viewModel.isLoading.value = true
            // The code is added to the payment in its payment context and the order step's
            // discount context; the answer's summary becomes the order step's.
            val request = PaymentRequestParams(info.paymentContext, null, viewModel.contextId.value, code, null)
            val application = viewModel.getApplication<CytadexApplication<*, *, *>>()
            val executor = CytadexExecutors.COMPUTATION
            // Runs the voucher payment in the background and reports the outcome to the result event
            Tasks.call(executor) { application.requestContextProvider.requestContext }
                .onSuccessTask(executor) { Tasks.call(CytadexExecutors.IO, AddPaymentDiscountRequest(it!!, request, voucherCode)) }
                .addOnCompleteListener(CytadexExecutors.MAIN_THREAD) { viewModel.onOrderTaskComplete(uuid, it) }
                .addOnCompleteListener(executor, LiveDataTaskListener(result))
        }
        // Registered after either branch, so the failure posted when info is missing is delivered
        // too; the observer follows this fragment's lifecycle.
        result.observe(this, DepositStateObserver(this, result, 1))
    }

    // endregion

    // region UI

    fun showError(e: Exception?) {
        // A null exception clears the shown error; the text watcher does this on every edit.
        if (e == null)
            inputLayout.error = null
        else {
            var errorMessage = ErrorMessageFactory.getErrorMessage(e)
            // Falls back to the general error title when the factory has no message for this
            // exception.
            if (errorMessage == null)
                errorMessage = getString(StringIds.general_error_title)

            inputLayout.error = errorMessage
        }
    }

    // endregion

    /**
     * Clears the error message and updates the action button whenever the voucher code changes.
     */
    inner class VoucherTextWatcher : SimpleTextWatcher() {

        override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
            showError(null)
            // Reads the field's current text rather than the callback argument to decide whether
            // the button is usable.
            actionButton.isEnabled = !TextUtilities.isBlank(editText.text)
        }
    }
}
