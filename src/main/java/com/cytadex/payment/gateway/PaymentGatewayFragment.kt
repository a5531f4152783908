/*
 * Drives the payment step of an order: it shows the selected payment gateway as one list row, a
 * terms-of-use row, and either the purchase button or the Google Pay button, and turns a purchase
 * tap into gateway tokenization. State comes from an activity-scoped OrderStepViewModel, and its
 * LiveData observers redraw the row through the Binder and Visitor callbacks further down. A
 * purchase runs through proceedToPurchase, optional registration, then verifyPurchase, which
 * starts a tokenizer or opens the add-card screen. Both result launchers return into that chain on
 * success. A received token goes to the PaymentGatewayHost, and a pending tokenizer survives
 * recreation through the saved-instance bundle.
 */
package com.cytadex.payment.gateway

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged

import app.analytics3.AnalyticsEvent

import com.cytadex.CytadexActivity
import com.cytadex.CytadexFragment
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.commons.utils.UiUtils
import com.cytadex.design.view.list.ListItemView
import com.cytadex.payment.account.balance.BalancePaymentMethod
import com.cytadex.payment.account.bank.BankPaymentMethod
import com.cytadex.payment.account.creditcard.CreditCardPaymentMethod
import com.cytadex.payment.account.creditcard.PaymentCreditCardActivity
import com.cytadex.payment.account.externalpayment.ExternalPaymentMethod
import com.cytadex.payment.account.paymentmethod.PaymentMethod
import com.cytadex.payment.account.paymentmethod.PaymentMethodStatus
import com.cytadex.payment.clearance.CreditCardRequest
import com.cytadex.payment.gateway.cash.CashGateway
import com.cytadex.payment.gateway.clearanceprovider.ClearanceProviderGateway
import com.cytadex.payment.gateway.googlepay.GooglePayGateway
import com.cytadex.payment.gateway.paymentmethod.PaymentMethodGateway
import com.cytadex.payment.gateway.paymentmethod.PurchaseVerificationType
import com.cytadex.payment.registration.PaymentRegistrationActivity
import com.cytadex.payment.registration.PaymentRegistrationType

import logging.Logger

import com.passportparking.mobile.transit.jta.R

import app.util.TextUtilities
import app.util.ThemeAttrUtils

import app.converters2.OrderStepViewModel

class PaymentGatewayFragment :
    CytadexFragment<AbstractPaymentGatewayActivity>(AbstractPaymentGatewayActivity::class.java),
    PaymentGateway.Binder,
    PaymentMethod.Visitor {

    /**
     * Taken from the activity's ViewModelProvider in onViewCreated, so it is shared with anything
     * else in the same activity that asks for OrderStepViewModel; it may not be read before
     * onViewCreated.
     */
    lateinit var viewModel: OrderStepViewModel
    lateinit var paymentMethodDivider: View
    lateinit var paymentGatewayItemView: ListItemView
    lateinit var termsOfUseDivider: View
    lateinit var termsOfUseItemView: ListItemView
    lateinit var purchaseButton: Button
    lateinit var googlePayButton: View

    /**
     * Registered during construction, as registerForActivityResult requires; any result other than
     * RESULT_OK is dropped and the purchase stops.
     */
    val registrationLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Proceed to purchase once payment registration completed - skip selection tracking
            proceedToPurchase(false)
        }
    }

    /**
     * Shared by verifyPurchase and startAddPaymentMethod; a cancelled add-card screen leaves the
     * flow where it was.
     */
    val creditCardLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Continue purchase validation with the newly added credit card
            verifyPurchase(PurchaseVerificationType.NONE)
        }
    }

    /**
     * Non-null from verifyPurchase until a token arrives; it is written to the saved state and
     * restored and re-observed in onCreate after recreation.
     */
    var tokenizer: PaymentGateway.Tokenizer? = null
    /**
     * Set once a token has been handed to the host; after that, any change of the loading flag
     * leaves the purchase button disabled.
     */
    var verificationPending = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.payment_gateway_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = requireActivity()
        viewModel = ViewModelProvider(activity)[OrderStepViewModel::class.java]
        viewModel.termsOfUse.observe(viewLifecycleOwner) { termsOfUse ->
            val visibility = if (termsOfUse != null) View.VISIBLE else View.GONE
            UiUtils.setVisibility(visibility, termsOfUseDivider, termsOfUseItemView)
        }
        // Thanks to distinctUntilChanged this runs only when the flag changes, and null counts as
        // not loading. Example: loading goes from true to false with verificationPending false, so
        // the button is enabled; after a token has arrived, the same change keeps it disabled.
        viewModel.isLoading.distinctUntilChanged().observe(viewLifecycleOwner) { isLoading ->
            purchaseButton.isEnabled = isLoading != true && !verificationPending
        }
        viewModel.purchaseEvent.observe(viewLifecycleOwner) { proceedToPurchase(false) }
        viewModel.addPaymentMethodEvent.observe(viewLifecycleOwner) { startAddPaymentMethod() }
        // A null gateway hides the row and its divider; otherwise the gateway dispatches to one of
        // the bind methods below with paymentGatewayItemView, which fills the row and picks the
        // visible button.
        viewModel.selectedGateway.observe(viewLifecycleOwner) { gateway ->
            if (gateway == null) {
                UiUtils.setVisibility(View.GONE, paymentGatewayItemView, paymentMethodDivider)
            } else {
                gateway.accept(this, paymentGatewayItemView)
            }
        }

        // These lookups come after the observers are registered, which is fine because LiveData
        // delivers only once the view lifecycle is started, after onViewCreated returns, so every
        // lateinit view is set by the first callback.
        paymentMethodDivider = view.findViewById(R.id.payment_method_divider)
        paymentGatewayItemView = view.findViewById(R.id.payment_gateway_item_view)
        termsOfUseDivider = view.findViewById(R.id.terms_of_use_divider)
        termsOfUseItemView = view.findViewById(R.id.terms_of_use_item_view)
        purchaseButton = view.findViewById<Button>(R.id.purchase_button).also {
            it.setOnClickListener { proceedToPurchase(true) }
        }
        googlePayButton = view.findViewById<View>(R.id.google_pay_button).also {
            it.setOnClickListener { proceedToPurchase(true) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no saved state or no entry under KEY_TOKENIZER, the field stays null.
        tokenizer = savedInstanceState?.getParcelable<PaymentGateway.Tokenizer>(KEY_TOKENIZER)

        val tokenizer = tokenizer
        if (tokenizer != null) {
            // The view does not exist yet, so the fragment itself owns this observation
            tokenizer.liveData
                .observe(this) { onTokenizerResultChanged(it?.token) }
        }
    }

    override fun onStart() {
        super.onStart()
        refreshHostInfo()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Only a pending tokenizer is saved; once a token has arrived the field is null and
        // nothing is written.
        val tokenizer = tokenizer
        if (tokenizer != null) {
            outState.putParcelable(KEY_TOKENIZER, tokenizer)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The reference is set only when cytadexActivity is non-null, and onDetach clears it
        // before the base class detaches.
        cytadexActivity?.paymentGatewayFragment = this
    }

    override fun onDetach() {
        cytadexActivity?.paymentGatewayFragment = null
        super.onDetach()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val activity = cytadexActivity
        val tokenizer = tokenizer
        // The pending tokenizer gets the first chance to consume the result; the base handling
        // runs when there is no activity or tokenizer, or when the tokenizer returns false.
        if (activity == null || tokenizer == null || !tokenizer.onActivityResult(activity, requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Called from onStart, after onViewCreated has set the view model. A missing host only logs a
     * warning, and null gateway info leaves the view model's current value untouched.
     */
    fun refreshHostInfo() {
        val hostOverride = (targetFragment as? PaymentGatewayHost)
            ?: (parentFragment as? PaymentGatewayHost)
            ?: (activity as? PaymentGatewayHost)

        if (hostOverride == null) {
            Logger.warning(LOG_TAG, "Unknown fragment host (%s)", PaymentGatewayHost::class.java.name)
        }

        hostOverride?.gatewayInfo?.let(viewModel.paymentGatewayInfo::setValue)
    }

    /**
     * Runs for button taps with trackSelection true, and for the view model's purchase event and
     * finished registration with it false.
     */
    fun proceedToPurchase(trackSelection: Boolean) {
        val fragmentActivity = activity
        val instructions = viewModel.getPaymentGatewayInstructions()
        // Without an activity or gateway instructions, nothing happens, not even the analytics
        // event.
        if (fragmentActivity == null || instructions == null) {
            return
        }

        if (trackSelection) {
            val selectedGateway = viewModel.selectedGateway.value

            val hostOverride = (targetFragment as? PaymentGatewayHost)
                ?: (parentFragment as? PaymentGatewayHost)
                ?: (activity as? PaymentGatewayHost)

            if (hostOverride == null) {
                Logger.warning(LOG_TAG, "Unknown fragment host (%s)", PaymentGatewayHost::class.java.name)
            }

            val builder = hostOverride?.analyticsBuilder
            if (builder != null) {
                // With no selected gateway the attribute is the literal text null; the event is
                // sent only when a host was found.
                builder.put(AnalyticsAttributeKey.SELECTED_ID, if (selectedGateway != null) selectedGateway.type.analyticsName else "null")
                submitEvent(builder.build())
            }
        }

        // Pending registration comes first: the registration screen opens and the purchase resumes
        // only through registrationLauncher.
        val registrationInstructions = instructions.registrationInstructions
        if (registrationInstructions != null) {
            val intent = PaymentRegistrationActivity.newBillingIntent(fragmentActivity, PaymentRegistrationType.PURCHASE, registrationInstructions)
            registrationLauncher.launch(intent)
            return
        }

        val selectedPayment = viewModel.getSelectedPayment()
        // A payment that is not payable never reaches verification; the host resets its selection
        // instead. With no selected payment, the flow continues.
        if (selectedPayment != null && !selectedPayment.isPayable) {
            notifyCallback(PaymentGatewayHost::class.java) { it.onSelectionReset(); true }
            return
        }

        val gatewayInfo = viewModel.paymentGatewayInfo.value
        verifyPurchase(if (gatewayInfo != null) gatewayInfo.verificationType else PurchaseVerificationType.NONE)
    }

    fun verifyPurchase(verificationType: PurchaseVerificationType) {
        val activity = cytadexActivity ?: return

        val paymentGatewayInfo = viewModel.paymentGatewayInfo.value
        // The gateway is considered only when gateway info exists, because both feed the
        // tokenization request.
        val selectedGateway = if (paymentGatewayInfo != null) viewModel.selectedGateway.value else null

        val newTokenizer: PaymentGateway.Tokenizer? = if (paymentGatewayInfo != null && selectedGateway != null) {
            // The amount is read before clearSelectedPayment below, so the request still carries
            // it; it is null when nothing is selected.
            val selectedAmount = viewModel.getSelectedPayment()?.amount
            val request = PaymentGateway.TokenizationRequest(
                paymentGatewayInfo.orderMetadata,
                paymentGatewayInfo.purchaseDetails,
                paymentGatewayInfo.paymentDetails,
                verificationType,
                selectedAmount
            )
            viewModel.clearSelectedPayment()
            selectedGateway.createTokenizer(request)
        } else {
            null
        }

        if (newTokenizer != null) {
            // The previous tokenizer, if any, is cancelled before the field is overwritten.
            tokenizer?.cancel(true)

            tokenizer = newTokenizer
            // This one is observed with the view lifecycle, unlike the restored tokenizer in
            // onCreate, which uses the fragment's own lifecycle.
            newTokenizer.liveData
                .observe(viewLifecycleOwner) { onTokenizerResultChanged(it?.token) }
            newTokenizer.start(activity)
            return
        }

        // Reached when no tokenizer could be made, for example with no gateway selected. A
        // successful add-card result re-enters verifyPurchase with NONE; without credit card
        // instructions, nothing happens.
        val creditCardInstructions = viewModel.getPaymentGatewayInstructions()?.creditCardInstructions
        if (creditCardInstructions != null) {
            val intent = PaymentCreditCardActivity.createStartIntent(requireContext(), creditCardInstructions.paymentContext, creditCardInstructions, CreditCardRequest.Action.ADD, true, R.string.payment_my_account_add_title, R.string.payment_my_account_add_subtitle)
            creditCardLauncher.launch(intent)
        }
    }

    fun startAddPaymentMethod() {
        // Without credit card instructions it returns before logging analytics.
        val creditCardInstructions = viewModel.getPaymentGatewayInstructions()?.creditCardInstructions ?: return

        val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
        builder.put(AnalyticsAttributeKey.TYPE, "payment_method_add_clicked")
        submitEvent(builder.build())

        val dontSkipScreen = true
        val intent = PaymentCreditCardActivity.createStartIntent(requireContext(), creditCardInstructions.paymentContext, creditCardInstructions, CreditCardRequest.Action.ADD, dontSkipScreen, R.string.payment_my_account_add_title, R.string.payment_my_account_add_subtitle)
        creditCardLauncher.launch(intent)
    }

    /**
     * Null results are ignored, so the tokenizer stays current until it yields a token. A token
     * drops the field, so it is neither saved nor cancelled later.
     */
    private fun onTokenizerResultChanged(token: PaymentGatewayToken?) {
        if (token == null) {
            return
        }

        tokenizer = null
        verificationPending = true
        notifyCallback(PaymentGatewayHost::class.java) { it.onTokenReceived(token); true }
    }

    /**
     * Called by each bind method here except bindGooglePay. The host's text wins over the default
     * purchase_action string, and INVISIBLE keeps the Google Pay button's layout space.
     */
    fun updatePurchaseButton() {
        val purchaseActionText = findHost()?.purchaseActionText
        purchaseButton.text = purchaseActionText
            ?: purchaseButton.resources.getText(R.string.purchase_action)
        purchaseButton.visibility = View.VISIBLE
        googlePayButton.visibility = View.INVISIBLE
    }

    override fun bindClearanceProvider(gateway: ClearanceProviderGateway, arg: Any?): Any? {
        val itemView = arg as ListItemView
        // A clearance provider gets no row; only the regular purchase button is shown.
        UiUtils.setVisibility(View.GONE, paymentGatewayItemView, paymentMethodDivider)
        updatePurchaseButton()
        return null
    }

    override fun visitCreditCard(gateway: CreditCardPaymentMethod, arg: Any?): Any? {
        val itemView = arg as ListItemView
        val context = itemView.context

        val creditCardPreview = gateway.preview
        val summary = getString(R.string.format_last_digits, creditCardPreview.lastDigits)

        // Example: an EXPIRED card gets the critical alert decoration and a subtitle from
        // credit_card_expiration_with_latest_digits wrapping the last-digits text in
        // colorCritical; any other status passes 0 for the decoration and uses the medium-emphasis
        // colour.
        val isExpired = PaymentMethodStatus.EXPIRED == gateway.status
        itemView.setIcon(creditCardPreview.creditCardType.iconResId)
        itemView.setIconTopEndDecorationDrawable(if (isExpired) R.drawable.ic_alert_ring_16_critical else 0)
        itemView.setIconTint(null)
        itemView.setTitle(R.string.purchase_ticket_confirmation_payment_method)
        itemView.setTitleThemeTextAppearance(R.attr.textAppearanceBodyStrong)
        itemView.setTitleThemeTextColor(R.attr.colorOnSurface)
        if (isExpired) {
            itemView.setSubtitle(getString(R.string.credit_card_expiration_with_latest_digits, summary))
            itemView.setSubtitleTextColor(
                ThemeAttrUtils.resolveTypedValue(
                    context,
                    R.attr.colorCritical
                ).data
            )
        } else {
            itemView.setSubtitle(summary)
            itemView.setSubtitleTextColor(
                ThemeAttrUtils.resolveTypedValue(
                    context,
                    R.attr.colorOnSurfaceEmphasisMedium
                ).data
            )
        }

        return null
    }

    override fun bindCash(gateway: CashGateway, arg: Any?): Any? {
        val itemView = arg as ListItemView
        paymentGatewayItemView.setIcon(gateway.paymentIcon)
        paymentGatewayItemView.setTitle(gateway.paymentCaption)
        paymentGatewayItemView.setSubtitle(gateway.paymentDescription)
        UiUtils.setVisibility(View.VISIBLE, paymentGatewayItemView, paymentMethodDivider)
        updatePurchaseButton()
        return null
    }

    /**
     * The only binder that shows the Google Pay button; the purchase button becomes INVISIBLE, and
     * the row has no subtitle.
     */
    override fun bindGooglePay(gateway: GooglePayGateway, arg: Any?): Any? {
        val itemView = arg as ListItemView
        itemView.setIcon(R.drawable.wdg_google_pay_mark)
        itemView.setTitle(R.string.google_pay_label)
        itemView.setTitleThemeTextAppearance(R.attr.textAppearanceBodyStrong)
        itemView.setTitleThemeTextColor(R.attr.colorOnSurface)
        itemView.setSubtitle(null)
        UiUtils.setVisibility(View.VISIBLE, itemView, paymentMethodDivider)
        purchaseButton.visibility = View.INVISIBLE
        googlePayButton.visibility = View.VISIBLE
        return null
    }

    override fun bindPaymentMethodGateway(gateway: PaymentMethodGateway, arg: Any?): Any? {
        val itemView = arg as ListItemView
        val paymentMethod = gateway.paymentMethod
        // The nested visitor fills the row through the visit methods below, and the row is made
        // visible afterwards.
        paymentMethod.accept<Any?>(this, itemView)
        UiUtils.setVisibility(View.VISIBLE, itemView, paymentMethodDivider)
        updatePurchaseButton()
        return null
    }

    /**
     * Balance rows swap the usual emphasis: the title is a muted caption, and the amount in the
     * subtitle gets the strong body style.
     */
    override fun visitBalance(paymentMethod: BalancePaymentMethod, arg: Any?): Any? {
        val itemView = arg as ListItemView
        val balancePreview = paymentMethod.preview
        itemView.setIcon(balancePreview.icon)
        itemView.setTitle(balancePreview.title)
        itemView.setTitleThemeTextAppearance(R.attr.textAppearanceCaption)
        itemView.setTitleThemeTextColor(R.attr.colorOnSurfaceEmphasisMedium)
        itemView.setSubtitle(balancePreview.amount.toString())
        itemView.setSubtitleThemeTextAppearance(R.attr.textAppearanceBodyStrong)
        itemView.setSubtitleThemeTextColor(R.attr.colorOnSurface)
        return null
    }

    override fun visitBank(paymentMethod: BankPaymentMethod, arg: Any?): Any? {
        val itemView = arg as ListItemView
        val preview = paymentMethod.preview
        itemView.setIcon(preview.icon)
        itemView.setTitle(R.string.purchase_ticket_confirmation_payment_method)
        itemView.setTitleThemeTextAppearance(R.attr.textAppearanceBodyStrong)
        itemView.setTitleThemeTextColor(R.attr.colorOnSurface)
        // Bank name and account number are joined with one space through
        // TextUtilities.joinNonEmptyVarargs.
        itemView.setSubtitle(TextUtilities.joinNonEmptyVarargs(" ", preview.bankName, preview.accountNumber))
        itemView.setSubtitleThemeTextAppearance(R.attr.textAppearanceCaption)
        itemView.setSubtitleThemeTextColor(R.attr.colorOnSurfaceEmphasisHigh)
        return null
    }

    override fun visitExternal(paymentMethod: ExternalPaymentMethod, arg: Any?): Any? {
        val itemView = arg as ListItemView
        val paymentMethodPreview = paymentMethod.preview
        itemView.setIcon(paymentMethodPreview.icon)
        val title = paymentMethodPreview.title
        itemView.setTitle(title)
        // Title and subtitle are set even when null, but their theme styling is applied only to
        // non-null values.
        if (title != null) {
            itemView.setTitleThemeTextAppearance(R.attr.textAppearanceBodyStrong)
            itemView.setTitleThemeTextColor(R.attr.colorOnSurface)
        }

        val subtitle = paymentMethodPreview.subtitle
        itemView.setSubtitle(subtitle)
        if (subtitle != null) {
            itemView.setSubtitleThemeTextColor(R.attr.colorOnSurfaceEmphasisMedium)
        }

        return null
    }

    /**
     * Resolved as the target fragment, then the parent fragment, then the activity. Only
     * gatewayInfo, analyticsBuilder and onTokenReceived have no default.
     */
    interface PaymentGatewayHost {

        val gatewayInfo: PaymentGatewayInfo?

        val analyticsBuilder: AnalyticsEvent.AnalyticsEventBuilder

        /**
         * The default null makes updatePurchaseButton fall back to the purchase_action string.
         */
        val purchaseActionText: CharSequence?
            get() = null

        fun isPurchaseEnabled(): Boolean {
            return false
        }

        fun shouldSkipVerification(): Boolean {
            return false
        }

        /**
         * Called when the selected payment is not payable; the purchase stops there.
         */
        fun onSelectionReset() {
        }

        fun onRegistrationDismissed() {
        }

        /**
         * Receives each token after the fragment has dropped its tokenizer reference and marked
         * verification pending.
         */
        fun onTokenReceived(token: PaymentGatewayToken)
    }

    /** The host as [refreshHostInfo] looks it up: the target fragment, the parent, the activity. */
    private fun findHost(): PaymentGatewayHost? =
        (targetFragment as? PaymentGatewayHost)
            ?: (parentFragment as? PaymentGatewayHost)
            ?: (activity as? PaymentGatewayHost)

    companion object {
        private const val LOG_TAG = "PaymentGatewayFragment"

        // Bundle key for the pending tokenizer, written in onSaveInstanceState and read in
        // onCreate.
        private const val KEY_TOKENIZER = "activeTokenizer"
    }
}
