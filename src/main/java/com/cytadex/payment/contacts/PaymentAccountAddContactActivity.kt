package com.cytadex.payment.contacts

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.compose.animation.core.g1_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import annotations.NoAdsAnnotation
import app.clicks.ClickDispatcher
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.braze.InheritedMarker
import com.cytadex.commons.extension.getExtra
import com.cytadex.core.common.util.ApplicationBugException
import com.cytadex.commons.utils.UiUtils
import com.cytadex.design.view.list.ListItemView
import com.cytadex.payment.CytadexPaymentActivity
import com.cytadex.payment.contacts.model.AddContactInfoType
import com.cytadex.payment.contacts.model.PaymentAccountAddContactSettings
import com.cytadex.payment.contacts.model.PaymentAccountContactSettings
import com.cytadex.util.phone.ContactPicker
import payment.contact.AddContactBase
import payment.contact.BirthDateContactFragment
import payment.contact.FirstNameContactFragment
import payment.contact.IdContactFragment
import payment.contact.LastNameContactFragment
import payment.contact.NicknameContactFragment
import payment.contact.PhoneContactFragment
import payment.contact.PhoneWithDisclaimerContactFragment
import app.analytics3.AnalyticsEvent
import filters.ContactFragmentFilter
import logging.Logger
import app.resources.LayoutIds
import app.resources.ViewIds
import app.util.ThemeAttrUtils

/**
 * An [Activity] responsible for adding a payment contact.
 */
@InheritedMarker
@NoAdsAnnotation
class PaymentAccountAddContactActivity : CytadexPaymentActivity() {

    private val viewModel: PaymentAccountContactsViewModel by viewModels()

    private val phoneStateHelper = ContactPicker(this)

    private lateinit var paymentSettings: PaymentAccountContactSettings
    private lateinit var addContactSettings: PaymentAccountAddContactSettings
    private lateinit var termsCheckbox: CheckBox
    private lateinit var openContactsButton: Button
    private lateinit var addButton: Button

    /**
     * Both extras are required, and a missing one throws. An empty personalInfoTypes only calls
     * finish() and returns normally, so callers must check isFinishing before binding any views.
     */
    fun readSettings(intent: Intent) {
        paymentSettings = intent.getExtra<PaymentAccountContactSettings>("paymentSettings", PaymentAccountContactSettings::class.java)
            ?: throw ApplicationBugException("Did you use PaymentAccountAddContactActivity.createStartIntent(...)?")
        addContactSettings = intent.getExtra<PaymentAccountAddContactSettings>("addContactSettings", PaymentAccountAddContactSettings::class.java)
            ?: throw ApplicationBugException("Did you use PaymentAccountAddContactActivity.createStartIntent(...)?")

        if (addContactSettings.personalInfoTypes.isEmpty()) {
            Logger.warn("PaymentAccountAddContact", "Empty required personal information!")
            finish()
        }
    }

    // Contact fragments are tagged with their info type name.
    val contactFragments: List<AddContactBase> get() =
        AddContactInfoType.values()
            .asSequence()
            .map { supportFragmentManager.findFragmentByTag(it.name) }
            .filterIsInstance<AddContactBase>()
            .toList()

    private fun hasTermsOfUse() = addContactSettings.termsOfUse != null

    /**
     * With no contact fragments, all() is true. When there are no terms of use, the checkbox is
     * never consulted. Otherwise both conditions must hold.
     */
    fun updateAddButtonState() {
        addButton.isEnabled = contactFragments.asSequence().filter(ContactFragmentFilter(this, 14)).all { it.hasValue() } and
                (!hasTermsOfUse() || termsCheckbox.isChecked)
    }

    /**
     * Removes every existing contact fragment first, so rebinding for a new intent replaces them
     * instead of stacking duplicates under the same tags.
     */
    private fun addContactFragments() {
        val fragmentFactory = supportFragmentManager.fragmentFactory
        with(supportFragmentManager.beginTransaction()) {
            for (fragment in contactFragments) {
                remove(fragment)
            }

            for (type in addContactSettings.personalInfoTypes) {
                // This when is exhaustive over the enum, so a new AddContactInfoType will not
                // compile until it is mapped here.
                val fragmentType = when (type) {
                    AddContactInfoType.NICKNAME -> NicknameContactFragment::class.java
                    AddContactInfoType.FIRST_NAME -> FirstNameContactFragment::class.java
                    AddContactInfoType.LAST_NAME -> LastNameContactFragment::class.java
                    AddContactInfoType.PHONE -> PhoneContactFragment::class.java
                    AddContactInfoType.PHONE_WITH_DISCLAIMER -> PhoneWithDisclaimerContactFragment::class.java
                    AddContactInfoType.DATE_OF_BIRTH -> BirthDateContactFragment::class.java
                    AddContactInfoType.ID -> IdContactFragment::class.java
                }
                // Fragments are created through the manager's fragmentFactory, and each is tagged
                // with its type name so contactFragments can look it up.
                add(ViewIds.contact_fragment, fragmentFactory.instantiate(classLoader, fragmentType.name), type.name)
            }
            commit()
        }
    }

    /**
     * Visibility follows whether a disclaimer exists. When it is null, the view is hidden but
     * keeps whatever it showed before.
     */
    fun bindDisclaimer() {
        val disclaimerView = findViewById<ListItemView>(ViewIds.disclaimer_view)
        addContactSettings.disclaimer?.let { disclaimer ->
            disclaimerView.setIcon(disclaimer.icon)
            disclaimerView.setTitle(disclaimer.title)
            disclaimerView.setSubtitle(disclaimer.subtitle)

            val backgroundColor = ThemeAttrUtils.getColorStateList(disclaimerView.context, disclaimer.backgroundColor.colorAttrId)
            ViewCompat.setBackgroundTintList(disclaimerView, backgroundColor)
        }

        disclaimerView.isVisible = addContactSettings.disclaimer != null
    }

    private fun bindTermsSection() {
        val termsSection = findViewById<ConstraintLayout>(ViewIds.terms_checkbox_section)
        // This is assigned before the early return so the lateinit field is set even when there
        // are no terms of use.
        termsCheckbox = findViewById(ViewIds.terms_checkbox)

        termsSection.isGone = !hasTermsOfUse()
        if (!hasTermsOfUse()) {
            return
        }

        termsCheckbox.setOnCheckedChangeListener(ContactListener(this@PaymentAccountAddContactActivity))

        val termsMessage = termsSection.findViewById<TextView>(ViewIds.terms_message)
        termsMessage.text = addContactSettings.termsOfUse?.message
    }

    /**
     * Writes text into openContactsButton and addButton, so both must already be assigned or the
     * lateinit access throws.
     */
    private fun bindPaymentContent() {
        val contactScreenSettings = paymentSettings.addContactScreenSettings

        val logoImageView = findViewById<ImageView>(ViewIds.logo)
        UiUtils.setImage(logoImageView, contactScreenSettings.icon)

        val titleTextView = findViewById<TextView>(ViewIds.title)
        UiUtils.setText(titleTextView, contactScreenSettings.title)

        val messageTextView = findViewById<TextView>(ViewIds.message)
        UiUtils.setText(messageTextView, contactScreenSettings.message)

        UiUtils.setText(openContactsButton, contactScreenSettings.openContactsButtonText)
        UiUtils.setText(addButton, contactScreenSettings.addButtonText)
    }

    /**
     * A null intent is ignored. If the new settings have no info types, the activity finishes
     * without rebinding. Click listeners and the content view set in onReady are kept.
     */
    override fun onNewIntentReady(intent: Intent?) {
        checkNotNull(intent) { return }
        readSettings(intent)

        if (isFinishing) {
            return
        }

        bindDisclaimer()
        addContactFragments()
        bindTermsSection()
        bindPaymentContent()

        // Keeps getIntent() in step with the settings just bound.
        setIntent(intent)
    }

    override fun onReady(savedInstanceState: Bundle?) {
        super.onReady(savedInstanceState)
        // Settings are read before the layout is inflated, so an activity that finishes here never
        // builds its views.
        readSettings(intent)

        if (isFinishing) {
            return
        }

        setContentViewWithWindowInsets(LayoutIds.payment_account_add_contact_activity)

        val toolBar = findViewById<Toolbar>(ViewIds.tool_bar)
        setSupportActionBar(toolBar)
        supportActionBar?.o(true)

        bindDisclaimer()
        addContactFragments()
        bindTermsSection()

        // The buttons are assigned before bindPaymentContent, which sets their text.
        openContactsButton = findViewById(ViewIds.add_from_contact_button)
        openContactsButton.setOnClickListener(ClickDispatcher(this, 17))
        addButton = findViewById(ViewIds.add_button)
        addButton.setOnClickListener(AddClickListener(this@PaymentAccountAddContactActivity))

        bindPaymentContent()

        phoneStateHelper.contactResultData.observe(this, g1_2(this, 21))
    }

    override fun onAlertDialogButtonClicked(tag: String?, button: Int, args: Bundle): Boolean {
        // Any button on this dialog finishes the activity, but only the positive button logs
        // "got_it". The method reports the click as handled for every tag.
        if (tag == "add_contact_dialog_tag") {
            if (button == DialogInterface.BUTTON_POSITIVE) {
                val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                builder.addData(AnalyticsAttributeKey.TYPE, "got_it")
                builder.addData(AnalyticsAttributeKey.PAYMENT_CONTEXT, paymentSettings.paymentContext)
                submitEvent(builder.build())
            }

            finish()

            return true
        }
        super.onAlertDialogButtonClicked(tag, button, args)
        return true
    }

    override fun onAlertDialogCancelled(tag: String?, args: Bundle) {
        super.onAlertDialogCancelled(tag, args)
        // Cancelling any dialog finishes the activity, whatever its tag.
        finish()
    }

    override fun onContentShown() {
        super.onContentShown()

        val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN)
        builder.addData(AnalyticsAttributeKey.TYPE, "add_contact_impression")
        builder.addData(AnalyticsAttributeKey.PAYMENT_CONTEXT, paymentSettings.paymentContext)
        submitEvent(builder.build())
    }
}
