/*
 * Shows one contact's name and, when its payment context supports them, its profile entries. The
 * payment context and contact id come from a deep link's pc and id query parameters, or else from
 * the extras that createStartIntent writes. loadSettings observes the view model's live data for
 * that context and starts a load. Each state arrives in onContactsState, which binds the loaded
 * contact, launches registration when it is required, or shows an error, and onRegistrationResult
 * then reloads the contacts or ends the screen.
 */
package com.cytadex.payment.contacts

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.lifecycle.Observer
import app.home.clicks.ProfileCertificateUi
import app.resources.StringIds
import app.resources.ViewIds
import com.cytadex.commons.utils.UiUtils
import com.cytadex.design.view.list.ListItemView
import com.cytadex.payment.contacts.model.ContactAdditionalInformationType
import com.cytadex.payment.registration.PaymentRegistrationActivity
import com.cytadex.payment.registration.PaymentRegistrationType
import annotations.NoAdsAnnotation
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.braze.InheritedMarker
import com.cytadex.commons.extension.getExtra
import com.cytadex.core.common.util.ApplicationBugException
import com.cytadex.payment.CytadexPaymentActivity
import com.cytadex.payment.contacts.model.PaymentAccountContactSettings
import app.bridge.ErrorMessageFactory
import app.analytics3.AnalyticsEvent
import app.home.clicks.ProfileCertificateUi.createAdditionalPassengersContactSettings as createPassengerContactSettings
import app.resources.LayoutIds

/**
 * An [Activity] that collects additional contact information for a payment account.
 */
@InheritedMarker
@NoAdsAnnotation
class PaymentAccountContactAdditionalInfoActivity : CytadexPaymentActivity() {

    private val viewModel: PaymentAccountContactsViewModel by viewModels()
    /**
     * Registered in a field initializer, at construction, so the launcher exists before
     * onContactsState can use it.
     */
    private val intentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onRegistrationResult)
    /**
     * Both stay null until loadSettings runs, and onContactsState does nothing while
     * paymentSettings is null.
     */
    var paymentSettings: PaymentAccountContactSettings? = null
    var contactId: String? = null

    private fun loadSettings(intent: Intent) {
        // A deep link's pc parameter builds the settings and takes precedence over the extra.
        val pc = intent.data?.getQueryParameter("pc")
        val newPaymentSettings = if (pc != null) createPassengerContactSettings(pc, null)
        else intent.getExtra<PaymentAccountContactSettings>("paymentSettings", PaymentAccountContactSettings::class.java)
            ?: throw ApplicationBugException("Did you use PaymentAccountContactAdditionalInfoActivity.createStartIntent(...)?")
        val newContactId = intent.data?.getQueryParameter("id")
            ?: intent.getStringExtra("contactId")
            ?: throw ApplicationBugException("Did you use PaymentAccountContactAdditionalInfoActivity.createStartIntent(...)?")
        // Equal settings and contact id mean there is nothing to reload, so a repeated intent
        // neither re-observes nor reloads.
        if (paymentSettings == newPaymentSettings && contactId == newContactId) {
            return
        }

        // Stop observing the previously loaded payment context.
        val oldPaymentSettings = paymentSettings
        // Both are set only after an earlier load, so the first call skips the removal.
        if (oldPaymentSettings != null && contactId != null) {
            viewModel.getContextLiveData(oldPaymentSettings.paymentContext).removeObserver(validationListener)
        }

        paymentSettings = newPaymentSettings
        contactId = newContactId
        viewModel.checkConfig = newPaymentSettings.shouldCheckConfig
        // Observing with this activity as owner ties delivery to its lifecycle. The same
        // validationListener is reused so that it can be removed later.
        viewModel.getContextLiveData(newPaymentSettings.paymentContext).observe(this, validationListener)
        viewModel.loadContacts(newPaymentSettings.paymentContext)
    }

    override fun onNewIntentReady(intent: Intent?) {
        checkNotNull(intent) { return }

        loadSettings(intent)
        setIntent(intent)
    }

    override fun onReady(savedInstanceState: Bundle?) {
        super.onReady(savedInstanceState)
        // The layout is set before loadSettings, because the states it triggers bind views in that
        // layout.
        setContentViewWithWindowInsets(LayoutIds.payment_account_contact_additional_info_activity)
        initializeDefaultActionBar()
        loadSettings(intent)
    }

    /**
     * A single instance is shared by observe and removeObserver, and removal only works with that
     * same object.
     */
    private val validationListener = Observer<ContactsState> { onContactsState(it) }

    /** Back from the registration: the contacts load again, or the screen ends when it was left. */
    private fun onRegistrationResult(result: ActivityResult) {
        val settings = paymentSettings
        // Registration that does not end with RESULT_OK, or missing settings, ends the screen.
        if (result.resultCode == RESULT_OK && settings != null) {
            viewModel.loadContacts(settings.paymentContext)
        } else {
            finish()
        }
    }

    /** Shows the contact's name and, where the payment context has them, its profiles. */
    private fun onContactsState(state: ContactsState) {
        val settings = paymentSettings ?: return
        when (state) {
            is ContactsState.Loaded -> {
                // Matches on contactId; an absent contact shows an error instead of an empty
                // screen.
                val contact = state.contacts.contacts.find { it.id == contactId }
                if (contact == null) {
                    showError(IllegalStateException("Contact not found"))
                    return
                }
                val name = contact.personalInfo.displayName
                val event = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN)
                event.addData(AnalyticsAttributeKey.TYPE, "contact_info_impression")
                event.addData(AnalyticsAttributeKey.PAYMENT_CONTEXT, settings.paymentContext)
                submitEvent(event.build())
                supportActionBar?.title = getString(StringIds.multi_additional_passenger_screen_header, name)
                findViewById<TextView>(ViewIds.contact_name).text = name
                val profilesSection = findViewById<LinearLayout>(ViewIds.contact_profiles_section)
                // Null addContactSettings or null additional info types count as no profile
                // support, which hides the section.
                val supportsProfiles = state.contacts.addContactSettings?.additionalInfoType
                    ?.contains(ContactAdditionalInformationType.PROFILE) ?: false
                if (!supportsProfiles) {
                    profilesSection.visibility = View.GONE
                    return
                }
                findViewById<ListItemView>(ViewIds.contact_profiles_header)
                    .setTitle(getString(StringIds.multi_additional_passenger_header, name))
                val profilesView = findViewById<LinearLayout>(ViewIds.contact_profiles)
                // Missing additional info or profiles give an empty list, so no rows are bound.
                val profiles = contact.additionalInfo?.profiles.orEmpty()
                UiUtils.inflateItems(profilesView, app.resources.LayoutIds.payment_account_profile_item, 0, profiles.size)
                // Row i is bound to profile i, which relies on the inflated children being
                // ListItemView rows in that order.
                profiles.forEachIndexed { i, profile ->
                    ProfileCertificateUi.bindProfileItem(this, profilesView.getChildAt(i) as ListItemView, profile) { }
                }
                profilesSection.visibility = View.VISIBLE
            }
            is ContactsState.RegistrationRequired -> intentLauncher.launch(
                PaymentRegistrationActivity.createIntent(this, PaymentRegistrationType.REGISTRATION, settings.paymentContext))
            is ContactsState.Unsupported -> showError(IllegalStateException("Contacts are not supported"))
            is ContactsState.Error -> showError(state.error)
        }
    }

    companion object {
        @JvmStatic
        fun createStartIntent(context: Context, paymentSettings: PaymentAccountContactSettings, contactId: String): Intent =
            Intent(context, PaymentAccountContactAdditionalInfoActivity::class.java)
                .putExtra("paymentSettings", paymentSettings)
                .putExtra("contactId", contactId)
    }

    /**
     * Logs the error message as an impression, then shows the error dialog.
     */
    internal fun showError(error: Throwable) {
        val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN)
        builder.addData(AnalyticsAttributeKey.TYPE, "error")
        builder.addData(AnalyticsAttributeKey.ERROR_MESSAGE, error.message)
        submitEvent(builder.build())

        ErrorMessageFactory.createErrorDialog(this, null, error).show(supportFragmentManager, "PaymentAccountContactAdditionalInfoActivity")
    }
}
