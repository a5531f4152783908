/*
 * Shows a deposit that a purchase asks for and lets the user pay it. onCreate binds the views,
 * then connects LiveData from an activity-scoped DepositViewModel to them, and only then calls
 * load with the instructions from the intent. The button calls deposit on the view model. The
 * result observer either closes the screen with RESULT_OK or shows an error toast.
 */
package com.cytadex.payment.account.deposit

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import app.bridge.ErrorMessageFactory
import app.payment.deposit.DepositMethodObserver
import com.cytadex.CytadexActivity2
import com.cytadex.payment.account.creditcard.CreditCardPaymentMethod
import com.passportparking.mobile.transit.jta.R

/**
 * The deposit that a purchase asks for (opened with its "depositInstructions"): shows its amount
 * and the payment method that pays it, and makes the deposit on the button; the screen closes
 * with RESULT_OK once the deposit is completed.
 */
class DepositActivity : CytadexActivity2() {

    val viewModel: DepositViewModel by viewModels()
    lateinit var messageView: TextView
    private lateinit var paymentMethodView: TextView
    private lateinit var depositButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewWithWindowInsets(R.layout.deposit_activity)
        messageView = findViewById(R.id.message_view)
        paymentMethodView = findViewById(R.id.payment_method_view)
        depositButton = findViewById(R.id.deposit_button)
        val instructions = intent.getParcelableExtra<DepositInstructions>("depositInstructions")
        // Without instructions the screen closes before any observer is attached or load is
        // called.
        if (instructions == null) {
            finish()
            return
        }
        depositButton.setOnClickListener { submitDeposit() }
        viewModel.depositInstructions.observe(this, DepositMethodObserver(viewModel, 0))
        viewModel.paymentMethod.observe(this, DepositMethodObserver(viewModel, 1))
        viewModel.depositInstructions.observe(this) {
            messageView.text = getString(R.string.reservation_deposit_message, it.depositAmount.toString())
        }
        // Only a credit card method shows text, its last digits. Any other method, or none, sets
        // the text to null.
        viewModel.paymentMethod.observe(this) { method ->
            paymentMethodView.text = (method as? CreditCardPaymentMethod)?.let { getString(R.string.format_last_digits, it.preview.lastDigits) }
        }
        viewModel.state.observe(this) { depositButton.isEnabled = it }
        viewModel.result.observe(this) { result ->
            if (result.error == null) {
                setResult(RESULT_OK)
                finish()
            } else {
                // Uses the general error title when the factory returns no message, and the screen
                // stays open.
                Toast.makeText(this, ErrorMessageFactory.getErrorMessage(result.error) ?: getString(R.string.general_error_title),
                    Toast.LENGTH_SHORT).show()
            }
        }
        // Runs after every observer is registered, so the values that load produces reach the
        // views.
        viewModel.load(instructions)
    }

    fun submitDeposit() {
        // The button deposits with no CVV. handleDeposit is the entry point that passes one.
        handleDeposit(null)
    }

    fun handleDeposit(cvv: String?) {
        viewModel.deposit(cvv)
    }
}
