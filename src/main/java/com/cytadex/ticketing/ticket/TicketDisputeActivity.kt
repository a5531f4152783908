package com.cytadex.ticketing.ticket

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import androidx.activity.viewModels
import app.resources7.LayoutIds
import app.resources7.StringIds
import app.resources7.ViewIds
import app.home.clicks.PaymentAccountManager
import app.util.TextUtilities
import com.google.android.material.textfield.TextInputLayout
import com.cytadex.CytadexActivity2

class TicketDisputeActivity : CytadexActivity2() {
    val viewModel: TicketDisputeViewModel by viewModels()
    var ticketId: String? = null
    var requestContextString: String? = null
    lateinit var emailTextInputLayout: TextInputLayout
    lateinit var emailEditText: EditText
    lateinit var descriptionEditText: EditText
    lateinit var problemTypeAutoComplete: AutoCompleteTextView
    lateinit var submitButton: Button

    /**
     * Submit stays disabled until email, description and problem type are all non-blank; the same
     * watcher is attached to all three fields.
     */
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
        }
        override fun afterTextChanged(editable: Editable?) {
            submitButton.isEnabled = !TextUtilities.isBlank(emailEditText.text) && !TextUtilities.isBlank(descriptionEditText.text) && !TextUtilities.isBlank(problemTypeAutoComplete.text)
        }

        override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
        }
    }
    /**
     * Without intent data there is no ticket to dispute, so the screen closes before any layout is
     * set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val data = intent.data
        if (data == null) {
            finish()
            return
        }
        // Either query parameter may be absent; the submit listener then does nothing rather than
        // failing.
        ticketId = data.getQueryParameter("ti")
        requestContextString = data.getQueryParameter("rc")
        setContentViewWithWindowInsets(LayoutIds.ticket_dispute_activity)
        initializeDefaultActionBar()
        emailTextInputLayout = findViewById(ViewIds.email_input_layout)
        emailEditText = findViewById(ViewIds.email_input_text_view)
        descriptionEditText = findViewById(ViewIds.description_input_text_view)
        problemTypeAutoComplete= findViewById(ViewIds.problem_type_dropdown)
        submitButton= findViewById(ViewIds.submit_button)
        // Prefills the email from the payment account's personal details; no account, no email or a
        // failed load leaves the field for the user to fill.
        PaymentAccountManager.getInstance().getPaymentAccount(false).addOnSuccessListener(this, { account ->
            val email = account?.personalDetails?.email
            if (email != null)
                emailEditText.setText(email)
        }).addOnFailureListener(this) {
        }
        emailEditText.addTextChangedListener(textWatcher)
        val problemTypes = arrayOf(
            getString(StringIds.open_dispute_problem_type_journey_detection),
            getString(StringIds.open_dispute_problem_type_no_checkout),
            getString(StringIds.open_dispute_problem_type_payment_error),
            getString(StringIds.open_dispute_problem_type_wrong_price),
            getString(StringIds.open_dispute_problem_type_other)
        )
        val adapter = ArrayAdapter(this,
            LayoutIds.problem_type_dropdown_item,
            problemTypes)
        problemTypeAutoComplete.setAdapter(adapter)
        problemTypeAutoComplete.addTextChangedListener(textWatcher)
        descriptionEditText.addTextChangedListener(textWatcher)
        submitButton.setOnClickListener { submitDispute() }
    }

    /**
     * Sends the dispute of the link's ticket; a link without ticket id or request context makes the
     * click do nothing. An invalid email is shown under the field and nothing is sent; the screen
     * closes once the dispute is taken, and stays with the entered text when it fails.
     */
    private fun submitDispute() {
        val ticketId = ticketId ?: return
        val requestContext = requestContextString ?: return
        val isValidEmail = TextUtilities.isEmailAddress(emailEditText.text)
        // Cleared on a valid email, so that an earlier message does not stay.
        emailTextInputLayout.error = if (isValidEmail) null else getString(StringIds.open_dispute_invalid_email_error)
        if (isValidEmail) {
            viewModel.submitDispute(ticketId, requestContext, emailEditText.text.toString(),
                problemTypeAutoComplete.text.toString(), descriptionEditText.text.toString()).observe(this) { result ->
                if (result.isSuccess) finish()
            }
        }
    }
}
