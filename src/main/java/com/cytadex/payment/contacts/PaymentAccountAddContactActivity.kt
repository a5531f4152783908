/*
 * Shows a form for adding a payment contact, driven by two settings objects from the launching
 * intent. From them the screen builds one tagged field fragment per requested info type, an
 * optional disclaimer, an optional terms checkbox, and the texts for the header and buttons. Field
 * edits come back through notifyContactDataChanged, which recomputes whether the add button is
 * enabled. The contacts picker can prefill every fragment, and the add button validates the
 * fields, gathers them into one PaymentContact and sends them through the view model. Settings
 * must be read before any bind step, and the layout must be set before views are looked up.
 */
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
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import annotations.NoAdsAnnotation
import android.content.Context
import android.provider.ContactsContract
import android.widget.Toast
import androidx.lifecycle.Observer
import app.bridge.ErrorMessageFactory
import app.resources.StringIds
import com.cytadex.payment.contacts.model.PaymentAccountContactPersonalInfo
import dialog.AlertDialogFactory
import payment.contact.PaymentContact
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

    /**
     * Shared contacts view model; the result of its addContact call is observed in onAddClick.
     */
    private val viewModel: PaymentAccountContactsViewModel by viewModels()

    private val phoneStateHelper = ContactPicker(this)

    /**
     * These lateinit fields are set by readSettings, bindTermsSection and onReady; reading one
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var paymentSettings: PaymentAccountContactSettings
    private lateinit var addContactSettings: PaymentAccountAddContactSettings
    private lateinit var termsCheckbox: CheckBox
    private lateinit var openContactsButton: Button
    private lateinit var addButton: Button

    /**
     * Reads both settings from the extras that createStartIntent writes, and a missing one throws
     * ApplicationBugException. When no personal info type is requested there is nothing to fill,
     * so the activity finishes, and callers must check isFinishing before binding.
     */
    fun readSettings(intent: Intent) {
        paymentSettings = intent.getExtra<PaymentAccountContactSettings>("paymentSettings", PaymentAccountContactSettings::class.java)
            ?: throw ApplicationBugException("Did you use PaymentAccountAddContactActivity.createStartIntent(...)?")
        addContactSettings = intent.getExtra<PaymentAccountAddContactSettings>("addContactSettings", PaymentAccountAddContactSettings::class.java)
            ?: throw ApplicationBugException("Did you use PaymentAccountAddContactActivity.createStartIntent(...)?")

        if (addContactSettings.personalInfoType.isEmpty()) {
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

    /**
     * Terms exist only when termsOfUse is non-null; this decides both the checkbox section's
     * visibility and whether the add button needs the box checked.
     */
    private fun hasTermsOfUse() = addContactSettings.termsOfUse != null

    fun updateAddButtonState() {
        // Enabled when every found fragment whose type is required has a value and, if terms
        // exist, the box is checked. Example: required FIRST_NAME and PHONE, with fragments
        // NICKNAME, FIRST_NAME and PHONE; an empty nickname still allows adding, but an empty
        // phone does not. With no required fragment found, all() on an empty sequence is true.
        addButton.isEnabled = contactFragments.asSequence().filter { it.contactType in addContactSettings.requiredInfoType }.all { it.hasValue() } and
                (!hasTermsOfUse() || termsCheckbox.isChecked)
    }

    /**
     * Rebuilds the form in one transaction. Existing tagged fragments are removed, then one
     * fragment per requested type is added into contact_fragment in personalInfoType order, tagged
     * with the type name so that contactFragments can find it.
     */
    private fun addContactFragments() {
        val fragmentFactory = supportFragmentManager.fragmentFactory
        with(supportFragmentManager.beginTransaction()) {
            // Removal covers only fragments found by type tag, and each tag is looked up once, so
            // at most one fragment per type is removed.
            for (fragment in contactFragments) {
                remove(fragment)
            }

            for (type in addContactSettings.personalInfoType) {
                // The when is an exhaustive expression over AddContactInfoType, so a new enum
                // value fails to compile here until it is mapped.
                val fragmentType = when (type) {
                    AddContactInfoType.NICKNAME -> NicknameContactFragment::class.java
                    AddContactInfoType.FIRST_NAME -> FirstNameContactFragment::class.java
                    AddContactInfoType.LAST_NAME -> LastNameContactFragment::class.java
                    AddContactInfoType.PHONE -> PhoneContactFragment::class.java
                    AddContactInfoType.PHONE_WITH_DISCLAIMER -> PhoneWithDisclaimerContactFragment::class.java
                    AddContactInfoType.DATE_OF_BIRTH -> BirthDateContactFragment::class.java
                    AddContactInfoType.ID -> IdContactFragment::class.java
                }
                add(ViewIds.contact_fragment, fragmentFactory.instantiate(classLoader, fragmentType.name), type.name)
            }
            // commit() schedules the transaction rather than running it at once, so the new
            // fragments are not yet findable by contactFragments right after this returns.
            commit()
        }
    }

    /**
     * Shows the disclaimer row only when the settings carry one, filling its icon, title, subtitle
     * and tint from them; otherwise the row is hidden.
     */
    fun bindDisclaimer() {
        val disclaimerView = findViewById<ListItemView>(ViewIds.disclaimer_view)
        addContactSettings.disclaimer?.let { disclaimer ->
            disclaimerView.setIcon(disclaimer.icon)
            disclaimerView.setTitle(disclaimer.title)
            disclaimerView.setSubtitle(disclaimer.subtitle)

            // The background colour is a theme attribute, resolved against the row's context into
            // a colour state list and applied as a tint.
            val backgroundColor = ThemeAttrUtils.getColorStateList(disclaimerView.context, disclaimer.backgroundColor.colorAttrId)
            ViewCompat.setBackgroundTintList(disclaimerView, backgroundColor)
        }

        disclaimerView.isVisible = addContactSettings.disclaimer != null
    }

    /**
     * termsCheckbox is assigned before the early return, so the field is set whether or not terms
     * exist.
     */
    private fun bindTermsSection() {
        val termsSection = findViewById<ConstraintLayout>(ViewIds.terms_checkbox_section)
        termsCheckbox = findViewById(ViewIds.terms_checkbox)

        termsSection.isGone = !hasTermsOfUse()
        if (!hasTermsOfUse()) {
            return
        }

        // Only when terms exist does toggling the box recompute the add button state.
        termsCheckbox.setOnCheckedChangeListener { _, _ -> updateAddButtonState() }

        val termsMessage = termsSection.findViewById<TextView>(ViewIds.terms_message)
        termsMessage.text = addContactSettings.termsOfUse?.message
    }

    /**
     * Fills the logo, title, message and both button labels from the screen settings.
     * openContactsButton and addButton must already be assigned, so onReady calls this only after
     * finding them.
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
     * checkNotNull is inline, so the return in its lambda leaves this method on a null intent
     * instead of throwing. A new intent re-reads the settings and rebuilds the whole form,
     * replacing any typed values, whereas onReady keeps restored fragments.
     */
    override fun onNewIntentReady(intent: Intent?) {
        checkNotNull(intent) { return }
        readSettings(intent)

        // readSettings finishes the activity when no info type is requested, and then nothing is
        // bound.
        if (isFinishing) {
            return
        }

        bindDisclaimer()
        addContactFragments()
        bindTermsSection()
        bindPaymentContent()

        // Stored only after binding, so getIntent returns the intent whose settings are shown.
        setIntent(intent)
    }

    override fun onReady(savedInstanceState: Bundle?) {
        super.onReady(savedInstanceState)
        readSettings(intent)

        if (isFinishing) {
            return
        }

        // The layout must be set before the bind steps below look up views.
        setContentViewWithWindowInsets(LayoutIds.payment_account_add_contact_activity)

        val toolBar = findViewById<Toolbar>(ViewIds.tool_bar)
        setSupportActionBar(toolBar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        bindDisclaimer()
        // Fragments restored after a recreation keep what the user typed, so they are not replaced.
        if (contactFragments.isEmpty()) {
            addContactFragments()
        }
        bindTermsSection()

        // Both buttons are found before bindPaymentContent, which sets their labels.
        openContactsButton = findViewById(ViewIds.add_from_contact_button)
        openContactsButton.setOnClickListener { onOpenContactsClick() }
        addButton = findViewById(ViewIds.add_button)
        addButton.setOnClickListener { onAddClick() }

        bindPaymentContent()

        // Null results are ignored; any other picker result either fills the form or shows an
        // error.
        phoneStateHelper.contactResultData.observe(this, Observer { result -> if (result != null) onContactPicked(result) })
    }

    /** A form field changed; the change is handled here. */
    fun notifyContactDataChanged(): Boolean {
        updateAddButtonState()
        return true
    }

    /** Opens the phone's contacts, when an app offers them, to fill the form from one. */
    private fun onOpenContactsClick() {
        // The click is logged with the payment context even when no app can handle the pick.
        val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
        builder.addData(AnalyticsAttributeKey.TYPE, "add_from_contacts_clicked")
        builder.addData(AnalyticsAttributeKey.PAYMENT_CONTEXT, paymentSettings.paymentContext)
        submitEvent(builder.build())
        val intent = Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI)
        // If no activity resolves ACTION_PICK on phone contacts, nothing is launched and no result
        // arrives.
        if (intent.resolveActivity(packageManager) != null) {
            phoneStateHelper.launcher.launch(intent)
        }
    }

    /** Fills the form's fields from the picked contact; a failed pick shows a general error. */
    private fun onContactPicked(result: Result<com.cytadex.util.phone.ContactInfo>) {
        // getOrNull gives null for a failed result, so any failure leads to the toast.
        val contactInfo = result.getOrNull()
        if (contactInfo == null) {
            Toast.makeText(this, StringIds.general_error_title, Toast.LENGTH_LONG).show()
            return
        }
        // Id and birth date stay null, and the calling code, when present, becomes a string; each
        // fragment is handed the same info object.
        val personalInfo = PaymentAccountContactPersonalInfo(null, contactInfo.nickname, contactInfo.firstName,
            contactInfo.lastName, contactInfo.callingCode?.toString(), contactInfo.phoneNumber, null)
        contactFragments.forEach { it.bindPersonalInfo(personalInfo) }
    }

    /**
     * Adds the contact that the form's fields describe, once each field is valid: the screen then
     * ends with success (after the success dialog, when there is one), or shows the server's error.
     */
    private fun onAddClick() {
        // Fetched once, so validation and filling use the same fragment list.
        val fragments = contactFragments
        // A field is checked when it is required or filled; an empty optional one is left out.
        val checked = fragments.filter { it.contactType in addContactSettings.requiredInfoType || it.hasValue() }
        // map runs validate() on every checked fragment before all() combines the results, so one
        // invalid field does not skip validating the others; any false stops the add.
        if (!checked.map { it.validate() }.all { it }) {
            return
        }
        val contact = PaymentContact()
        // Every fragment fills the contact, including optional ones left empty.
        fragments.forEach { it.fillContact(contact) }
        // The fields keep the nickname in nationality, and the phone's calling code and number in
        // phone and email.
        val personalInfo = PaymentAccountContactPersonalInfo(contact.id, contact.nationality, contact.firstName,
            contact.lastName, contact.phone, contact.email, contact.birthDate)
        // Disabled while the request runs; the observer's first step recomputes the state on any
        // result.
        addButton.isEnabled = false
        viewModel.addContact(paymentSettings.paymentContext, personalInfo).observe(this) { result ->
            updateAddButtonState()
            result.onSuccess {
                // The OK result is set before the dialog, so it is returned whichever way the
                // dialog then closes.
                setResult(RESULT_OK)
                val dialogSettings = paymentSettings.addContactSuccessDialogSettings
                if (dialogSettings == null) {
                    finish()
                } else {
                    showAlertDialog(AlertDialogFactory.Builder(this).setTag("add_contact_dialog_tag")
                        .setImage(dialogSettings.icon, false).setTitle(dialogSettings.title)
                        .setMessage(dialogSettings.message).setPositiveButton(dialogSettings.addButtonText).build())
                }
            }.onFailure {
                // A failure shows the error dialog and leaves the form open for another try.
                ErrorMessageFactory.createErrorDialog(this, null, it).show(supportFragmentManager, "PaymentAccountAddContactActivity")
            }
        }
    }

    /**
     * Any button of the success dialog ends the screen, and only the positive one is logged. Other
     * tags go to the superclass, and true is returned either way.
     */
    override fun onAlertDialogButtonClicked(tag: String?, button: Int, args: Bundle): Boolean {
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

    /**
     * Cancelling any dialog, whatever its tag, ends the screen.
     */
    override fun onAlertDialogCancelled(tag: String?, args: Bundle) {
        super.onAlertDialogCancelled(tag, args)
        finish()
    }

    /**
     * The extra keys here must match the ones read in readSettings.
     */
    companion object {
        @JvmStatic
        fun createStartIntent(context: Context, paymentSettings: PaymentAccountContactSettings,
                              addContactSettings: PaymentAccountAddContactSettings): Intent =
            Intent(context, PaymentAccountAddContactActivity::class.java)
                .putExtra("paymentSettings", paymentSettings)
                .putExtra("addContactSettings", addContactSettings)
    }

    /**
     * Logs an impression with the payment context, so paymentSettings must have been read by then.
     */
    override fun onContentShown() {
        super.onContentShown()

        val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN)
        builder.addData(AnalyticsAttributeKey.TYPE, "add_contact_impression")
        builder.addData(AnalyticsAttributeKey.PAYMENT_CONTEXT, paymentSettings.paymentContext)
        submitEvent(builder.build())
    }
}
