/*
 * Runs the address form of a profile-certificate step: city, street and number dropdowns with a
 * submit button. The screen info comes from the intent extra "addressScreenInfo". On first
 * creation it is stored in the view model's saved state and fetchEligibleAddresses is called with
 * its request path. The view model's state then drives the screen: Loading shows a wait dialog,
 * Error replaces the form with an error view whose close button finishes the activity, and
 * AddressForm rebinds all three fields. User input goes back to the view model through the focus
 * and item-click listeners and through the submit button, which sends the trimmed texts.
 */
package com.cytadex.payment.registration.steps.profile.certificate.address

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.TextView
import androidx.activity.viewModels
import annotations.NoAdsAnnotation
import app.analytics3.AnalyticsEvent
import app.analytics3.ScreenAnalyticsRecorder
import analytics.ActivityAnalyticsModel as AnalyticsRecorderBase
import app.analytics3.AnalyticsRecordable
import app.resources.LayoutIds
import app.resources.ViewIds
import app.util.TextUtilities
import com.google.android.material.textfield.TextInputLayout
import com.cytadex.CytadexActivity2
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.analytics.AnalyticsFlowKey
import com.cytadex.braze.InheritedMarker
import com.cytadex.commons.extension.getExtra as getExtraOrNull
import com.cytadex.extension.collectWhenStarted
import com.cytadex.extension.createAnalyticsRecorder
import com.cytadex.extension.dismissWaitDialog
import com.cytadex.extension.showLoadingWaitDialog
import com.cytadex.inputfields.InputField
import com.cytadex.inputfields.TextInputFieldView
import com.cytadex.payment.registration.steps.profile.certificate.address.PaymentAccountProfileCertificateAddressViewModel.AddressField
import com.cytadex.payment.registration.steps.profile.certificate.address.PaymentAccountProfileCertificateAddressViewModel.FormState
import com.cytadex.payment.registration.steps.profile.certificate.address.model.ProfileCertificateAddressScreenInfo
import app.analytics3.AnalyticsUtils as AnalyticsLogging
import kotlin.LazyThreadSafetyMode

@InheritedMarker
@NoAdsAnnotation
class PaymentAccountProfileCertificateAddressActivity : CytadexActivity2(), AnalyticsRecordable {
    /**
     * Built when the activity is constructed, with a flow key that never changes.
     */
    override val analyticsRecorder: ScreenAnalyticsRecorder =
        createAnalyticsRecorder(ActivityAnalyticsRecorder(this) { AnalyticsFlowKey.PAYMENT_ACCOUNT_PROFILE_CERTIFICATE_ADDRESS_SELECTION_ACTIVITY })

    /**
     * The viewModels delegate creates the view model lazily on first access, scoped to this
     * activity.
     */
    private val viewModelProvider by viewModels<PaymentAccountProfileCertificateAddressViewModel>()
    internal val viewModel: PaymentAccountProfileCertificateAddressViewModel
        get() = viewModelProvider

    /**
     * LazyThreadSafetyMode.NONE has no locking, so this must only be read from the main thread. A
     * missing extra throws IllegalStateException on the first read, which happens in onCreate when
     * the title is set.
     */
    private val screenInfoProvider = lazy(LazyThreadSafetyMode.NONE) {
        intent?.getExtraOrNull("addressScreenInfo", ProfileCertificateAddressScreenInfo::class.java) ?: error(
            "Have you used PaymentAccountProfileCertificateAddressActivity.createStartIntent(...)?"
        )
    }
    private val screenInfo: ProfileCertificateAddressScreenInfo
        get() = screenInfoProvider.value

    /**
     * These lateinit views are all assigned in onCreate before the state collection starts, which
     * is what makes bindAddressField safe to call on them.
     */
    private lateinit var addressFormView: ViewGroup
    private lateinit var errorView: ViewGroup

    private lateinit var cityInputFieldView: TextInputFieldView
    internal lateinit var cityView: AutoCompleteTextView

    private lateinit var streetInputFieldView: TextInputFieldView
    internal lateinit var streetView: AutoCompleteTextView

    private lateinit var numberInputFieldView: TextInputFieldView
    internal lateinit var numberView: AutoCompleteTextView

    private lateinit var submitButton: Button

    /**
     * The dropdown is shown after the focus change completes. It is skipped when the view has no
     * window token, because a popup cannot be shown on a detached view. A field that loses focus
     * submits the address (AddressFocusChangeListener), so the next field's choices come.
     */
    private val focusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
        if (hasFocus && view is AutoCompleteTextView) view.post {
            if (view.windowToken != null) view.showDropDown()
        }
        if (!hasFocus) AddressFocusChangeListener(this).onFocusChange(view, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewWithWindowInsets(LayoutIds.payment_account_profile_certificate_address_activity)
        initializeDefaultActionBar()
        addressFormView = findViewById(ViewIds.address_view)
        addressFormView.findViewById<TextView>(ViewIds.title).text = screenInfo.screenTitle
        addressFormView.findViewById<TextView>(ViewIds.subtitle).text = screenInfo.screenSubtitle
        cityInputFieldView = addressFormView.findViewById(ViewIds.city_dropdown_menu)
        cityView = cityInputFieldView.findViewById(ViewIds.city_dropdown)
        setupField(cityInputFieldView, cityView, screenInfo.cityInputField)
        streetInputFieldView = findViewById(ViewIds.street_dropdown_menu)
        streetView = streetInputFieldView.findViewById(ViewIds.street_dropdown)
        setupField(streetInputFieldView, streetView, screenInfo.streetInputField)
        numberInputFieldView = findViewById(ViewIds.number_dropdown_menu)
        numberView = numberInputFieldView.findViewById(ViewIds.number_dropdown)
        setupField(numberInputFieldView, numberView, screenInfo.numberInputField)
        // Returns true for every action, so default editor handling never runs. Only an unspecified
        // action and "next" submit.
        numberView.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_NEXT) submitButton.performClick()
            true
        }
        submitButton = findViewById(ViewIds.submit_button)
        submitButton.setOnClickListener {
            // Each field's text is trimmed, so "  Main St " is sent as "Main St".
            viewModel.submitAddress(getTrimmedText(cityView), getTrimmedText(streetView), getTrimmedText(numberView))
        }
        errorView = findViewById(ViewIds.error_view)
        errorView.findViewById<Button>(ViewIds.close_button).setOnClickListener {
            finish()
        }
        // The fetch only runs on first creation. After recreation, the view model and its saved
        // state keep the earlier data, so the request is not repeated.
        if (savedInstanceState == null) with(viewModel) {
            val info = this@PaymentAccountProfileCertificateAddressActivity.screenInfo
            savedStateHandle["screenInfo"] = info
            val requestPath = info.requestPath
            fetchEligibleAddresses(requestPath)
        }
        viewModel.state.collectWhenStarted(this) {
            when (it) {
                is FormState.Loading -> {
                    // Loading only shows the dialog and leaves the form and error views visible as
                    // they were.
                    this.showLoadingWaitDialog()
                }
                is FormState.Error -> {
                    this.dismissWaitDialog()
                    addressFormView.visibility = View.GONE
                    errorView.visibility = View.VISIBLE
                }
                is FormState.AddressForm -> {
                    bindAddressField(cityInputFieldView, cityView, it.city)
                    bindAddressField(streetInputFieldView, streetView, it.street)
                    bindAddressField(numberInputFieldView, numberView, it.number)
                    // Submit stays disabled until the view model marks the current address as
                    // eligible.
                    submitButton.isEnabled = it.isEligibleAddress
                    this.dismissWaitDialog()
                    errorView.visibility = View.GONE
                    addressFormView.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * onStart runs on every start, including a return from the background, so this event can be
     * logged more than once per screen.
     */
    override fun onStart() {
        super.onStart()
        val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN)
        builder.put(AnalyticsAttributeKey.TYPE, "substep_profiles_address")
        AnalyticsLogging.logAnalyticsEvent(
            builder, AnalyticsAttributeKey.ID, screenInfo.addressSpecId, "build(...)", analyticsRecorder
        )
    }

    /**
     * Binds the InputField to its view. It also gives every dropdown the same focusChangeListener
     * and an item-click handler.
     */
    private fun setupField(
        inputFieldView: TextInputFieldView,
        dropdownView: AutoCompleteTextView,
        inputField: InputField
    ) {
        inputFieldView.bind(inputField, null)
        dropdownView.onFocusChangeListener = focusChangeListener
        dropdownView.setOnItemClickListener { parent, view, position, id ->
            // The picked choice submits the address (AddressItemClickListener).
            AddressItemClickListener(this).onItemClick(parent, view, position, id)
            // Focus is cleared only when the clicked view's grandparent is a TextInputLayout.
            // Clearing it takes focus from the field inside, so focusChangeListener runs with
            // hasFocus false.
            val v = (view?.parent as? View)?.parent
            if (v is TextInputLayout) v.clearFocus()
        }
    }

    private fun bindAddressField(
        inputFieldView: TextInputFieldView,
        dropdownView: AutoCompleteTextView,
        field: AddressField
    ) {
        // Text and error are replaced on every AddressForm state.
        dropdownView.setText(field.text)
        inputFieldView.setError(field.error)
        // With null options the adapter is removed, so the field shows no choices. ArrayAdapter
        // needs the item layout to be a TextView at its root.
        field.options?.let { options ->
            dropdownView.setAdapter(
                ArrayAdapter(
                    this,
                    LayoutIds.profile_certificate_address_dropdown_item, options
                )
            )
        } ?: dropdownView.setAdapter(null)
    }

    /**
     * Passes the activity and the flow-key supplier straight to the base recorder.
     */
    class ActivityAnalyticsRecorder(activity: Activity, analyticsSource: () -> AnalyticsFlowKey?) :
        AnalyticsRecorderBase(activity, analyticsSource)

    companion object {
        @JvmStatic
        fun getTrimmedText(view: TextView): String = TextUtilities.toNonNullString(view.text).trim()
    }
}
