package com.cytadex.payment.contacts

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.ui.graphics.colorspace.m_2
import annotations.NoAdsAnnotation
import com.belsavik.talrovo.sdk.ui.features.universalticket.main.visualvalidation.VisualValidationObserver as a_2
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.braze.InheritedMarker
import com.cytadex.commons.extension.getExtra
import com.cytadex.core.common.util.ApplicationBugException
import com.cytadex.payment.CytadexPaymentActivity
import com.cytadex.payment.contacts.model.PaymentAccountContactSettings
import app.bridge.ErrorMessageFactory
import app.analytics3.AnalyticsEvent
import payments.createPassengerContactSettings
import app.resources.LayoutIds

/**
 * An [Activity] that collects additional contact information for a payment account.
 */
@InheritedMarker
@NoAdsAnnotation
class PaymentAccountContactAdditionalInfoActivity : CytadexPaymentActivity() {

    private val viewModel: PaymentAccountContactsViewModel by viewModels()
    /**
     * Registered as a property initializer, so registration happens at construction, before the
     * activity is started.
     */
    private val intentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), m_2(this, 23))
    private var paymentSettings: PaymentAccountContactSettings? = null
    private var contactId: String? = null

    /**
     * A deep link's "pc" and "id" query parameters take precedence over the extras. A missing
     * payment settings or contact id throws. A call with unchanged settings (compared with ==) and
     * unchanged id does nothing, so repeated intents neither re-observe nor reload.
     */
    private fun loadSettings(intent: Intent) {
        val pc = intent.data?.getQueryParameter("pc")
        val newPaymentSettings = if (pc != null) createPassengerContactSettings(pc, null)
        else intent.getExtra<PaymentAccountContactSettings>("paymentSettings", PaymentAccountContactSettings::class.java)
            ?: throw ApplicationBugException("Did you use PaymentAccountContactAdditionalInfoActivity.createStartIntent(...)?")
        val newContactId = intent.data?.getQueryParameter("id")
            ?: intent.getStringExtra("contactId")
            ?: throw ApplicationBugException("Did you use PaymentAccountContactAdditionalInfoActivity.createStartIntent(...)?")
        if (paymentSettings == newPaymentSettings && contactId == newContactId) {
            return
        }

        // Stop observing the previously loaded payment context.
        val oldPaymentSettings = paymentSettings
        // Only detaches when something was loaded before. removeObserver needs the same
        // validationListener instance that was passed to observe.
        if (oldPaymentSettings != null && contactId != null) {
            viewModel.getLiveDataByContext(oldPaymentSettings.paymentContext).removeObserver(validationListener)
        }

        paymentSettings = newPaymentSettings
        contactId = newContactId
        // The flag is set before loadContacts is called.
        viewModel.shouldCheckConfig = newPaymentSettings.shouldCheckConfig
        viewModel.getLiveDataByContext(newPaymentSettings.paymentContext).observe(this, validationListener)
        viewModel.loadContacts(newPaymentSettings.paymentContext)
    }

    override fun onNewIntentReady(intent: Intent?) {
        checkNotNull(intent) { return }

        loadSettings(intent)
        setIntent(intent)
    }

    override fun onReady(savedInstanceState: Bundle?) {
        super.onReady(savedInstanceState)
        setContentViewWithWindowInsets(LayoutIds.payment_account_contact_additional_info_activity)
        initializeDefaultActionBar()
        loadSettings(intent)
    }

    /**
     * A single stored instance is required so removeObserver can match the one passed to observe.
     */
    private val validationListener = a_2(this, 1)

    /**
     * The error is logged to analytics before the dialog is shown.
     */
    internal fun showError(error: Throwable) {
        val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN)
        builder.addData(AnalyticsAttributeKey.TYPE, "error")
        builder.addData(AnalyticsAttributeKey.ERROR_MESSAGE, error.message)
        submitEvent(builder.build())

        ErrorMessageFactory.createErrorDialog(this, null, error).show(supportFragmentManager, "PaymentAccountContactAdditionalInfoActivity")
    }
}
