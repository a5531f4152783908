/*
 * Shows the contacts tied to one payment context, either to manage them or, when picker settings
 * are present, to pick some and hand them back to the caller. Settings come from a deep link or
 * from the start intent. applySettings moves the view model observer to the new context, asks it
 * to load contacts, and configures the header, legal text and buttons. Each ContactsState that
 * arrives is rendered by onContactsState, which replaces the recycler's adapter. paymentSettings
 * must be set by applySettings before any click, state or dialog callback reads it.
 */
package com.cytadex.payment.contacts

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.passportparking.mobile.transit.jta.R
import androidx.lifecycle.Observer
import android.net.Uri
import android.widget.PopupMenu
import app.bridge.ErrorMessageFactory
import com.cytadex.payment.registration.PaymentRegistrationActivity
import com.cytadex.payment.registration.PaymentRegistrationType
import dialog.AlertDialogFactory
import app.home.clicks.ProfileCertificateUi
import app.util.ImmutablePair
import app.util.TextUtilities
import app.util.ThemeAttrUtils
import ui.recycler.SparseViewHolder
import app.analytics3.AnalyticsEvent
import lists.HelpSectionsAdapter
import app.ui.tint.ButtonStyles as TintUtils

import com.google.android.material.card.MaterialCardView
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.braze.InheritedMarker
import androidx.core.content.IntentCompat.getParcelableExtra
import com.cytadex.core.common.util.ApplicationBugException
import com.cytadex.commons.utils.LinkedText
import com.cytadex.commons.utils.UiUtils
import com.cytadex.design.view.NumericStepperView
import com.cytadex.design.view.list.ListItemView
import com.cytadex.payment.CytadexPaymentActivity
import com.cytadex.payment.contacts.model.PaymentAccountAddContactSettings
import com.cytadex.payment.contacts.model.PaymentAccountContact
import com.cytadex.payment.contacts.model.PaymentAccountContactSettings
import com.cytadex.payment.contacts.model.PaymentAccountContactStatus
import com.cytadex.payment.contacts.model.PickerSettings
import com.cytadex.payment.registration.steps.profile.certificate.PaymentCertificateStatus

import java.util.LinkedHashSet

/** An activity that shows all the associated contacts for a user. */
@InheritedMarker
@annotations.NoAdsAnnotation
class PaymentAccountContactDetailsActivity : CytadexPaymentActivity() {

    /**
     * Builds the intent that applySettings reads when the intent carries no deep link data. The
     * settings object is put under EXTRA_PAYMENT_ACCOUNT_CONTACTS_SETTINGS and read back with
     * getParcelableExtra.
     */
    object StartIntentFactory {
        fun createStartIntent(context: Context, paymentSettings: PaymentAccountContactSettings): Intent =
            Intent(context, PaymentAccountContactDetailsActivity::class.java).apply {
                putExtra("EXTRA_CUSTOM_THEME_RES_ID", paymentSettings.customThemeResId)
                putExtra(EXTRA_PAYMENT_ACCOUNT_CONTACTS_SETTINGS, paymentSettings)
            }

        const val EXTRA_PAYMENT_ACCOUNT_CONTACTS_SETTINGS = "paymentSettings"
    }

    /**
     * Created through viewModels(), so it is scoped to this activity and kept across configuration
     * changes; loaded contact states are not refetched just because the activity is recreated.
     */
    val viewModel: PaymentAccountContactsViewModel by viewModels()

    /**
     * Its adapter is replaced by every ContactsState, so code that needs the picker state must
     * cast the current adapter rather than keep a reference.
     */
    lateinit var recyclerView: RecyclerView

    /**
     * Hidden only when a loaded list is empty and there is no picker value; every new state shows
     * it again.
     */
    private lateinit var headerView: ViewGroup

    /**
     * Its view_tag_param1 tag holds the add-contact settings from the latest Loaded state, and
     * onAddContactClick reads them from there.
     */
    lateinit var addContactButton: Button

    /** Observes the contacts of the current payment context. */
    private val viewModelObserver = Observer<ContactsState> { onContactsState(it) }

    /**
     * Set only in applySettings; it is also compared against incoming settings so that an equal
     * deep link or intent is ignored.
     */
    lateinit var paymentSettings: PaymentAccountContactSettings

    /**
     * Registered while the activity is being constructed, as the Activity Result API requires.
     * Both the add-contact screen and the registration screen are launched through it, so either
     * one returning RESULT_OK reloads the contacts.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onAddContactResult)

    /** The view model asks PaymentAccountManager.isEnabled, which reads the configuration. */
    override fun getAppDataPartDependencies() = super.getAppDataPartDependencies().apply { add("CONFIGURATION") }

    /**
     * Views are looked up and wired before applySettings runs, because applySettings writes into
     * addContactButton and finds further views by id.
     */
    override fun onReady(savedInstanceState: Bundle?) {
        super.onReady(savedInstanceState)

        setContentViewWithWindowInsets(R.layout.payment_account_contact_details_activity)

        headerView = findViewById(R.id.header)

        val toolbar = findViewById<Toolbar>(R.id.tool_bar)

        setSupportActionBar(toolbar)

        val actionBar = supportActionBar

        actionBar?.setDisplayHomeAsUpEnabled(true)

        recyclerView = findViewById(R.id.recycler_view)
        // Placeholder adapter that is shown until the first ContactsState replaces it.
        recyclerView.adapter = HelpSectionsAdapter<Any>()

        addContactButton = findViewById(R.id.add_button)
        addContactButton.setOnClickListener(::onAddContactClick)

        val intent = intent

        applySettings(intent)
    }

    /**
     * A deep link takes precedence over the parcelled extra. Without either valid source the
     * screen cannot work, so an ApplicationBugException is thrown instead of showing a blank list.
     */
    private fun applySettings(intent: Intent) {
        val deepLink = intent.data
        val contactSettings = if (null != deepLink) {
            val screenParameter = deepLink.getQueryParameter("s")
            val pc = deepLink.getQueryParameter("pc")
            // Both conditions must hold: the "s" parameter must equal "p" and "pc" must be
            // present. For example, s=p&pc=abc passes, while s=p alone throws.
            if (screenParameter != "p" || pc == null) {
                throw ApplicationBugException("Deeplink does not contain legit parameters")
            }

            ProfileCertificateUi.createAdditionalPassengersContactSettings(pc, null)
        } else {
            getParcelableExtra(
                intent, StartIntentFactory.EXTRA_PAYMENT_ACCOUNT_CONTACTS_SETTINGS, PaymentAccountContactSettings::class.java
            ) ?: throw ApplicationBugException("Did you use PaymentAccountContactDetailsActivity.createStartIntent(...)?")
        }
        val newContext = contactSettings.paymentContext

        // Equal settings return early, so a repeated new intent does not register a second
        // observation or trigger another load.
        if (this::paymentSettings.isInitialized) {
            if (paymentSettings == contactSettings) {
                return
            }
        }
        val oldContext =
            if (this::paymentSettings.isInitialized) {
                paymentSettings.paymentContext
            } else {
                null
            }

        // Detaches from the previous context's LiveData so that its late states cannot overwrite
        // the list of the new context.
        if (oldContext != null) {
            viewModel.getContextLiveData(oldContext).removeObserver(viewModelObserver)
        }

        paymentSettings = contactSettings
        // Set before loadContacts so that the load started just below already uses the new flag.
        viewModel.checkConfig = paymentSettings.shouldCheckConfig

        // The observer is attached first and the load is started afterwards, so the state produced
        // by this load reaches onContactsState.
        viewModel.getContextLiveData(newContext).observe(this, viewModelObserver)
        viewModel.loadContacts(newContext)

        val data = paymentSettings
        val contactSettingsScreen = data.contactScreenSettings
        val pickerSettings = data.pickerSettings
        val logoView = findViewById<ImageView>(R.id.logo)
        UiUtils.setImage(logoView, contactSettingsScreen.icon)

        val titleView = findViewById<TextView>(R.id.title)
        UiUtils.setText(titleView, contactSettingsScreen.title)

        addContactButton.setText(contactSettingsScreen.addButtonText)

        val legalTextView = findViewById<TextView>(R.id.legal)
        val legalTextSettings = paymentSettings.legalTextSettings
        if (null != legalTextSettings) {
            // Each link entry maps a string resource for the visible text to a string resource for
            // its target. Both are resolved, and tapping a link opens the target through
            // ACTION_VIEW.
            val text = getString(legalTextSettings.formatResId)
            val links = legalTextSettings.links.map {
                ImmutablePair(getString(it.key), getString(it.value))
            }

            TextUtilities.setLinkedText(legalTextView, LinkedText(text, links)) { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
            legalTextView.setVisibility(View.VISIBLE)
        } else {
            legalTextView.setVisibility(View.GONE)
        }

        // The add button is filled when there are no picker settings and outlined in picker mode,
        // where the confirm button is also shown.
        if (null == pickerSettings) {
            TintUtils.applyStyle(
                addContactButton, 0, com.google.android.material.R.attr.materialButtonStyle, R.style.Widget_Cytadex_Button
            )
        } else {
            TintUtils.applyStyle(
                addContactButton, 0, R.attr.outlinedButtonStyle, R.style.Widget_Cytadex_Button_OutlinedButton
            )
        }

        val confirmButton = findViewById<Button>(R.id.confirm_button)
        if (null != pickerSettings) {
            confirmButton.setOnClickListener(::onConfirmButtonClick)
            confirmButton.setVisibility(View.VISIBLE)
        } else {
            confirmButton.setOnClickListener(null)
            confirmButton.setVisibility(View.GONE)
        }

        val messageView = findViewById<TextView>(R.id.message)

        val messageString = contactSettingsScreen.message
        // The message appears only outside picker mode and only when its resource id is not 0; 0
        // means there is no message.
        if (null == pickerSettings && 0 != messageString) {
            messageView.setText(messageString)
            messageView.setVisibility(View.VISIBLE)
        } else {
            messageView.setVisibility(View.GONE)
        }
    }

    /**
     * A null intent is ignored. setIntent runs after applySettings, so getIntent then matches the
     * settings just applied.
     */
    override fun onNewIntentReady(intent: Intent?) {
        if (intent != null) {
            applySettings(intent)
            setIntent(intent)
        }
    }

    private fun onAddContactClick(view: View?) {
        // With no tag, because no Loaded state has arrived yet or its add settings were null, the
        // click does nothing; the button is also disabled in the second case.
        val addContactSettings = addContactButton.getTag(R.id.view_tag_param1) as? PaymentAccountAddContactSettings ?: return
        resultLauncher.launch(PaymentAccountAddContactActivity.createStartIntent(this, paymentSettings, addContactSettings))
    }

    /** Hands back the picked contacts' ids and the anonymous count. */
    private fun onConfirmButtonClick(view: View?) {
        // When the list currently shows an empty-state or error adapter, this cast fails and the
        // result carries an empty id list and a null count. Ids keep the order in which they were
        // checked, because the set is a LinkedHashSet.
        val adapter = recyclerView.adapter as? PaymentAccountContactsAdapter
        val results = Intent()
        results.putStringArrayListExtra("contactIds", ArrayList(adapter?.selectedContactIds.orEmpty()))
        results.putExtra("anonymousCount", adapter?.pickerCounter)
        setResult(RESULT_OK, results)
        finish()
    }

    /** Shows the contacts of the payment context, or why there are none. */
    private fun onContactsState(state: ContactsState) {
        // Shown again for every state so that a header hidden by an earlier empty list comes back.
        headerView.visibility = View.VISIBLE
        when (state) {
            is ContactsState.Loaded -> {
                val contacts = state.contacts.contacts
                val addContactSettings = state.contacts.addContactSettings
                // An impression event is sent for every Loaded state, including each reload after
                // an add or a removal, with the number of contacts received.
                submitEvent(
                    AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN)
                        .addAttribute(AnalyticsAttributeKey.TYPE, "contacts_list_impression")
                        .addAttribute(AnalyticsAttributeKey.PAYMENT_CONTEXT, paymentSettings.paymentContext)
                        .addAttribute(AnalyticsAttributeKey.NUMBER_OF_RESULTS, contacts.size)
                        .build()
                )
                // A null addContactSettings is stored too, which clears the previous tag and
                // disables the button.
                addContactButton.setTag(R.id.view_tag_param1, addContactSettings)
                addContactButton.isEnabled = addContactSettings != null
                // Example: zero contacts with a picker anonymousCount of 2 still builds the
                // contacts adapter, which then holds just the anonymous stepper row.
                if (contacts.isNotEmpty() || hasPickerValue()) {
                    recyclerView.adapter = PaymentAccountContactsAdapter(contacts, paymentSettings.pickerSettings,
                        addContactSettings, paymentSettings.contactIconResId)
                } else {
                    // The empty layout id from the settings fills the list, and the header is
                    // hidden.
                    recyclerView.adapter = adapters.EmptyStateViewModel(paymentSettings.contactScreenEmptyLayoutResId)
                    headerView.visibility = View.GONE
                }
            }
            is ContactsState.RegistrationRequired -> resultLauncher.launch(
                PaymentRegistrationActivity.createIntent(this, PaymentRegistrationType.REGISTRATION, paymentSettings.paymentContext))
            is ContactsState.Unsupported -> {
                // The add button is hidden. A picker with an anonymous count still gets the
                // stepper row; otherwise an error adapter explains that contacts are unsupported.
                addContactButton.visibility = View.GONE
                recyclerView.adapter = if (hasPickerValue()) {
                    PaymentAccountContactsAdapter(emptyList(), paymentSettings.pickerSettings, null, paymentSettings.contactIconResId)
                } else {
                    ErrorMessageFactory.createErrorAdapter(this, IllegalStateException("Contacts are not supported"))
                }
            }
            is ContactsState.Error -> recyclerView.adapter = ErrorMessageFactory.createErrorAdapterWithTitle(this, null, state.error)
        }
    }

    /** The contact's menu: the actions that its status offers. */
    private fun showContactActions(anchor: View, contact: PaymentAccountContact) {
        // Each menu item's id and order are the action's index in status.actions, and the click
        // handler uses that index to look the action back up.
        val popup = PopupMenu(this, anchor)
        contact.status.actions.forEachIndexed { index, action -> popup.menu.add(0, index, index, action.textResId) }
        popup.setOnMenuItemClickListener { item ->
            if (contact.status.actions[item.itemId] == com.cytadex.payment.contacts.model.PaymentAccountContactAction.RESEND_LINK) {
                // The returned LiveData is observed with this activity as owner: success shows a
                // toast, and failure goes through ErrorMessageFactory.
                viewModel.resendLink(paymentSettings.paymentContext, contact.id).observe(this) { result ->
                    result.onSuccess { android.widget.Toast.makeText(this, R.string.payment_account_options_resend_link_confirm, android.widget.Toast.LENGTH_LONG).show() }
                        .onFailure { ErrorMessageFactory.showError(this, it) }
                }
            } else {
                val settings = paymentSettings.removeContactDialogSettings
                val builder = AlertDialogFactory.Builder(this).setTag(EXTRA_REMOVE_CONTACT)
                    .setImage(settings.icon, false).setTitle(settings.title).setMessage(settings.message)
                    .setPositiveButton(settings.addButtonText).setNegativeButton(settings.openContactsButtonText)
                builder.args.putString(EXTRA_CONTACT_IDENTIFIER, contact.id)
                showAlertDialog(builder.build())
            }
            // Returning true marks the menu click as handled.
            true
        }
        popup.show()
    }

    /**
     * Only RESULT_OK reloads; a cancelled add or registration leaves the current list as it is.
     */
    private fun onAddContactResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            viewModel.loadContacts(paymentSettings.paymentContext)
        }
    }

    /**
     * The removal dialog sends an analytics event for either button, but only the positive button
     * removes the contact. Dialogs with other tags go to the superclass.
     */
    override fun onAlertDialogButtonClicked(tag: String?, which: Int, args: Bundle): Boolean {
        when (tag) {
            EXTRA_REMOVE_CONTACT -> {
                val contactId = args.getString(EXTRA_CONTACT_IDENTIFIER)
                // Without a contact id in the args, nothing is logged or removed.
                if (contactId != null) {
                    val eventName = if (which == DialogInterface.BUTTON_POSITIVE) {
                        "delete_contact_clicked"
                    } else {
                        "cancel_clicked"
                    }
                    submitEvent(
                        AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                            .addAttribute(AnalyticsAttributeKey.TYPE, eventName)
                            .addAttribute(AnalyticsAttributeKey.PAYMENT_CONTEXT, paymentSettings.paymentContext)
                            .addAttribute(AnalyticsAttributeKey.ID, contactId)
                            .build()
                    )
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        val context = paymentSettings.paymentContext
                        // The reload runs on every emission of the removal LiveData, whatever the
                        // outcome, so the list reflects the server state afterwards.
                        viewModel.removeContact(context, contactId).observe(this) {
                            viewModel.loadContacts(paymentSettings.paymentContext)
                        }
                    }
                }
            }
            else -> super.onAlertDialogButtonClicked(tag, which, args)
        }
        return true
    }

    /**
     * True only when picker settings exist and carry a non-null anonymousCount; paymentSettings
     * must already be initialized.
     */
    fun hasPickerValue(): Boolean =
        paymentSettings.pickerSettings?.anonymousCount != null

    /**
     * One row per contact, plus a trailing anonymous stepper row while pickerCounter is non-null.
     * Example: 3 contacts with a counter give 4 items, and position 3 is the stepper.
     */
    inner class PaymentAccountContactsAdapter(
            private val contacts: List<PaymentAccountContact>,
            private val pickerSettings: PickerSettings?,
            private val addContactSettings: PaymentAccountAddContactSettings?,
            @DrawableRes private val iconResId: Int
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /** Ids of the selected contacts. */
        val selectedContactIds = LinkedHashSet<String>()
        /**
         * Starts from the picker's anonymousCount, changes with the stepper, and is read by
         * onConfirmButtonClick.
         */
        var pickerCounter: Int?

        init {
            // Seeded from the picker settings so that contacts already picked by the caller start
            // checked.
            selectedContactIds.addAll(pickerSettings?.selectedContactIds ?: emptyList())
            pickerCounter = pickerSettings?.anonymousCount
        }

        /**
         * Example: with 2 contacts and a counter, position 2 is VIEW_TYPE_ANONYMOUS and positions
         * 0 and 1 are contacts.
         */
        override fun getItemViewType(position: Int): Int =
            if (pickerCounter != null && position == contacts.size) VIEW_TYPE_ANONYMOUS else VIEW_TYPE_CONTACT

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                VIEW_TYPE_ANONYMOUS -> {
                    val view = LayoutInflater.from(parent.context)
                            .inflate(R.layout.payment_account_anonymous_item, parent, false)
                    SparseViewHolder(view)
                }
                else -> {
                    // Only the picker layout is expected to hold a checkbox. Views are looked up
                    // with findCachedView and used through ?.let, so views missing from a layout
                    // are skipped.
                    val layout = if (null == pickerSettings) {
                        R.layout.payment_account_contact_item
                    } else {
                        R.layout.payment_account_contact_picker_item
                    }
                    val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
                    SparseViewHolder(view)
                }
            }
        }

        override fun getItemCount() =
                if (null != pickerCounter) contacts.size + 1 else contacts.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val itemViewHolder = holder as SparseViewHolder
            if (itemViewHolder.itemViewType == VIEW_TYPE_ANONYMOUS) {
                // A non-null counter is guaranteed by getItemViewType; this return only guards the
                // smart cast.
                val pickerCounValue = pickerCounter ?: return
                val anonymousView: ListItemView = itemViewHolder.findCachedView(R.id.anonymous_view)
                val stepperView = anonymousView.accessoryView as NumericStepperView
                // The stepper allows values 0 to 9. The range is set before the value, and the
                // current count is restored on every bind.
                stepperView.setRange(0, 9)
                stepperView.setValue(pickerCounValue)
                // The listener changes only the field and does not notify the adapter; the stepper
                // itself shows the new value.
                stepperView.setOnValueChangedListener { _, newValue -> pickerCounter = newValue }
                return
            }
            val paymentContact = contacts[position]

            val itemIcon: ListItemView = itemViewHolder.findCachedView(R.id.icon)

            // An iconResId of 0 hides the icon. Otherwise the top-end decoration comes from the
            // status of the contact's latest profile, or is 0 when the contact has no profile.
            if (0 != iconResId) {
                itemIcon.setIcon(iconResId)
                itemIcon.setIconTopEndDecorationDrawable(
                        paymentContact.let {
                            ProfileCertificateUi.getLatestContactProfile(it)
                        }?.let {
                            ProfileCertificateUi.getStatusIcon(it.status)
                        } ?: 0)
                itemIcon.setVisibility(View.VISIBLE)
            } else {
                itemIcon.setVisibility(View.GONE)
            }

            if (null != pickerSettings) {
                val itemView = itemViewHolder.itemView as MaterialCardView
                val checkbox = itemViewHolder.findCachedView<CheckBox>(R.id.checkbox)
                checkbox?.let { checkboxView ->
                    checkboxView.setOnCheckedChangeListener(null)
                    checkboxView.setChecked(selectedContactIds.contains(paymentContact.id))
                    checkboxView.setOnCheckedChangeListener { _, isChecked ->
                        if (isChecked) {
                            selectedContactIds.add(paymentContact.id)
                        } else {
                            selectedContactIds.remove(paymentContact.id)
                        }
                    }
                    // A box can be checked only while fewer contacts than the limit are picked.
                    itemView.setOnClickListener {
                        if (checkboxView.isChecked) {
                            checkboxView.isChecked = false
                        } else if (selectedContactIds.size < pickerSettings.maxSelection) {
                            checkboxView.isChecked = true
                        }
                    }
                }
            }

            // A null textResId is passed as 0, with GONE as the visibility given to
            // UiUtils.setStatusText.
            val status = itemViewHolder.findCachedView<TextView>(R.id.status)
            status?.let { statusView ->
                val statusText = paymentContact.status
                UiUtils.setStatusText(statusView, statusText.textResId ?: 0, View.GONE)
                if (statusText.colorAttrId != null) {
                    ViewCompat.setBackgroundTintList(
                        statusView,
                        ThemeAttrUtils.getColorStateList(itemViewHolder.itemView.context, statusText.colorAttrId)
                    )
                }
            }

            val name = itemViewHolder.findCachedView<TextView>(R.id.name)
            name?.let { nameView ->
                nameView.text = paymentContact.personalInfo.displayName

                // Only ACTIVE contacts get the full-emphasis name colour; every other status gets
                // the medium-emphasis colour.
                @AttrRes val textColorAttribute: Int =
                    if (paymentContact.status == PaymentAccountContactStatus.ACTIVE) {
                        R.attr.colorOnSurface
                    } else {
                        R.attr.colorOnSurfaceEmphasisMedium
                    }
                TextUtilities.setTextColorFromResource(nameView, textColorAttribute)
            }
            val profile = itemViewHolder.findCachedView<TextView>(R.id.profile)
            profile?.let { profileView ->
                paymentContact.let { contact -> ProfileCertificateUi.getLatestContactProfile(contact) }?.let { profile ->
                    val status = profile.status
                    // An APPROVED latest profile shows either a discount line or that profile's
                    // title. Any other status shows a status subtitle.
                    when (status) {
                        PaymentCertificateStatus.APPROVED -> {
                            // A discount applies once any of the contact's profiles is not a default one
                            val hasDiscount = paymentContact.additionalInfo?.profiles?.takeIf(Collection<*>::isNotEmpty)?.any {
                                !it.paymentProfile.isDefault
                            } ?: false
                            if (hasDiscount) {
                                profileView.text = getString(R.string.payment_profile_discount_applied)
                            } else {
                                profileView.text = profile.paymentProfile.title
                            }
                            profileView.setVisibility(View.VISIBLE)
                        }
                        else -> {
                            profileView.text = ProfileCertificateUi.getStatusSubtitle(
                                    itemViewHolder.itemView.context, status, -1L
                            )
                            profileView.setVisibility(View.VISIBLE)
                        }
                    }
                } ?: run {
                    profileView.text = null as String?
                    profileView.setVisibility(View.GONE)
                }
            }
            val actionMenu = itemViewHolder.findCachedView<ImageButton>(R.id.action_menu)
            actionMenu?.let { moreButtonView ->
                if (paymentContact.status.actions.isEmpty()) {
                    moreButtonView.setVisibility(View.GONE)
                } else {
                    moreButtonView.setOnClickListener { showContactActions(moreButtonView, paymentContact) }
                    moreButtonView.setVisibility(View.VISIBLE)
                }
            }

            val phoneView = itemViewHolder.findCachedView<TextView>(R.id.phone_number)
            phoneView?.let { phone ->
                val personalInfo = paymentContact.personalInfo
                val callingCode = personalInfo.callingCode
                val phoneText = personalInfo.phoneNumber
                // A number is shown only when both parts are non-empty, joined with a space:
                // calling code 44 and number 123 give "44 123". Otherwise null is passed with
                // GONE.
                UiUtils.setPhoneText(phone, when {
                    callingCode.isNullOrEmpty() || phoneText.isNullOrEmpty() -> null
                    else -> "$callingCode $phoneText"
                }, View.GONE)
            }

            // Outside picker mode, and only when additionalInfoType is non-empty, tapping a row
            // opens the additional-info screen for that contact.
            if (pickerSettings == null && !addContactSettings?.additionalInfoType.isNullOrEmpty()) {
                val itemView = itemViewHolder.itemView as MaterialCardView
                itemView.setOnClickListener {
                    startActivity(PaymentAccountContactAdditionalInfoActivity.createStartIntent(this@PaymentAccountContactDetailsActivity, paymentSettings, paymentContact.id))
                }
                val addProfile = itemViewHolder.findCachedView<TextView>(R.id.add_profile)
                addProfile?.let { profileView ->
                    val hasNoNonDeactivateProfile = paymentContact.additionalInfo?.profiles?.takeIf(Collection<*>::isNotEmpty)?.none {
                        !it.paymentProfile.isDefault
                    } ?: true
                    profileView.setVisibility(
                            when {
                                hasNoNonDeactivateProfile -> View.VISIBLE
                                else -> View.GONE
                            }
                    )
                }
            }
        }
    }

    /**
     * The two view type values must differ so getItemViewType can tell the rows apart. The dialog
     * tag routes button clicks in onAlertDialogButtonClicked, and the contact key carries the id
     * inside the dialog args.
     */
    companion object {
        private const val VIEW_TYPE_CONTACT = 1

        private const val VIEW_TYPE_ANONYMOUS = 2

        private const val EXTRA_CONTACT_IDENTIFIER = "contact_identifier_tag"

        private const val EXTRA_REMOVE_CONTACT = "remove_contact_dialog_tag"
    }
}
