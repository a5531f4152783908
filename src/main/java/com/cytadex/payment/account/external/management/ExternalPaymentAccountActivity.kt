/*
 * Shows the external payment account screen for one payment context, driven entirely by the view
 * model's state stream. Each emitted state either fills the email row, the payment-method list and
 * the add row, shows an error list, closes the screen, or shows a wait dialog. The payment context
 * comes from the start intent that createStartIntent builds, and it reaches the view model in
 * onCreate before the state is collected. Delete and logout go through tagged alert dialogs whose
 * clicks return to onAlertDialogButtonClicked, which dispatches on the tag. The logout menu item
 * exists only after a connected state enables showLogoutMenu and the options menu is rebuilt.
 */
package com.cytadex.payment.account.external.management

import app.analytics3.AnalyticsEvent
import app.analytics3.AnalyticsRecordable
import app.analytics3.ScreenAnalyticsRecorder
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.cytadex.CytadexActivity2
import com.cytadex.analytics.AnalyticsFlowKey
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.app.ads.reward.RewardClickListener
import com.cytadex.commons.extension.getParcelableCompat
import com.cytadex.design.view.list.ListItemView
import com.cytadex.extension.addEventToContext
import com.cytadex.extension.collectWhenStarted
import com.cytadex.extension.createFlowAnalyticsRecorder
import com.cytadex.extension.dismissWaitDialog
import com.cytadex.extension.showLoadingWaitDialog
import com.cytadex.payment.account.balance.BalancePaymentMethod
import com.cytadex.payment.account.bank.BankPaymentMethod
import com.cytadex.payment.account.creditcard.CreditCardPaymentMethod
import com.cytadex.payment.account.externalpayment.ExternalPaymentMethod
import com.cytadex.payment.account.paymentmethod.PaymentMethod
import com.cytadex.payment.account.paymentmethod.PaymentMethodId
import com.cytadex.payment.account.paymentmethod.PaymentMethodStatus
import dialog.AlertDialogFactory
import app.bridge.ErrorMessageFactory
import logging.Logger2
import ui.recycler.SparseViewHolder
import app.util.TextUtilities
import com.passportparking.mobile.transit.jta.R

class ExternalPaymentAccountActivity : CytadexActivity2(), AnalyticsRecordable {

    /**
     * Events recorded through this activity are attributed to the external payment account flow
     * key.
     */
    override val analyticsRecorder: ScreenAnalyticsRecorder = createFlowAnalyticsRecorder {
        AnalyticsFlowKey.EXTERNAL_PAYMENT_ACCOUNT_ACTIVITY
    }

    private lateinit var headerView: ListItemView
    private lateinit var emailView: ListItemView
    private lateinit var recyclerView: RecyclerView
    private lateinit var addPaymentMethodView: ListItemView
    /**
     * Starts false, so the options menu stays empty until a Connected state sets it from
     * isLogoutSupported and calls supportInvalidateOptionsMenu.
     */
    private var showLogoutMenu: Boolean = false
    private val viewModel: ExternalPaymentAccountViewModel by viewModels()
    /**
     * Resolved once, on first read, without locking. If the intent lacks the extra, the first read
     * throws IllegalStateException, and onCreate reads it, so a bad start fails at once.
     */
    private val paymentContextLazy: String by lazy(LazyThreadSafetyMode.NONE) {
        intent?.getStringExtra(EXTRA_PAYMENT_CONTEXT)
            ?: throw IllegalStateException("Have you used ExternalPaymentAccountActivity.createStartIntent(...)?")
    }
    /**
     * Every read returns the one cached value from paymentContextLazy.
     */
    private val paymentContext: String
        get() {
            return paymentContextLazy
        }

    /**
     * Records the delete click, then shows a critical-themed confirmation with only a positive
     * button. The confirmation is routed back by the DELETE_PAYMENT_METHOD_DIALOG_FRAGMENT_TAG set
     * on the builder.
     */
    private fun showDeletePaymentMethodDialog(paymentMethodId: PaymentMethodId) {
        addEventToContext(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
            .addAttribute(AnalyticsAttributeKey.TYPE, "payment_method_delete_clicked")
            .build()
        )
        val builder = AlertDialogFactory.Builder(this)
        builder.setTag(DELETE_PAYMENT_METHOD_DIALOG_FRAGMENT_TAG)
        builder.setThemeOverlay(R.style.ThemeOverlay_Cytadex_AlertDialog_Critical)
        builder.setImage(R.drawable.img_trash, false)
        builder.setTitle(R.string.payment_my_account_delete_dialog_title)
        builder.setPositiveButton(R.string.delete)
        // The id is read back in onAlertDialogButtonClicked
        builder.args.putParcelable(PAYMENT_METHOD_ID_TAG, paymentMethodId)
        // The dispatch in onAlertDialogButtonClicked keys on the builder tag set above, not on
        // this second argument.
        builder.build().show(supportFragmentManager, "DELETE_PAYMENT_METHOD_DIALOG_FRAGMENT_TAG")
    }

    /**
     * Returning true marks the click as handled and skips super. Tags other than the two below
     * fall straight through to super.
     */
    override fun onAlertDialogButtonClicked(tag: String?, which: Int, args: Bundle): Boolean {
        when (tag) {
            LOGOUT_DIALOG_FRAGMENT_TAG -> {
                // Cancel only records analytics, and the screen stays open.
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    addEventToContext(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                        .addAttribute(AnalyticsAttributeKey.ID, paymentContext)
                        .addAttribute(AnalyticsAttributeKey.TYPE, "logout_canceled_clicked")
                        .build()
                    )
                    return true
                }
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    addEventToContext(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                        .addAttribute(AnalyticsAttributeKey.ID, paymentContext)
                        .addAttribute(AnalyticsAttributeKey.TYPE, "logout_confirmed_clicked")
                        .build()
                    )
                    // The returned LiveData is observed with this activity as lifecycle owner, and
                    // any value it emits finishes the screen.
                    val paymentContext = paymentContext
                    viewModel.logout(paymentContext).observe(this) { finish() }
                    return true
                }
                // Buttons other than positive and negative are also consumed here without any
                // action.
                return true
            }

            // The button is not checked because this dialog is built with only a positive button.
            DELETE_PAYMENT_METHOD_DIALOG_FRAGMENT_TAG -> {
                addEventToContext(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                    .addAttribute(AnalyticsAttributeKey.TYPE, "confirm_clicked")
                    .build()
                )
                // The id was stored under PAYMENT_METHOD_ID_TAG by showDeletePaymentMethodDialog.
                // If it is missing, nothing is removed and super is skipped.
                val paymentMethodId = args.getParcelableCompat(PAYMENT_METHOD_ID_TAG, PaymentMethodId::class.java)
                    ?: return true

                // The outcome is not read here. Any change reaches the screen through
                // viewModel.state, which rebuilds the list.
                viewModel.removePaymentMethod(paymentMethodId)
            }
        }
        return super.onAlertDialogButtonClicked(tag, which, args)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentViewWithWindowInsets(R.layout.external_payment_account_activity)

        initializeDefaultActionBar()
        // The title comes from the agency name extra and is null if the extra was not supplied.
        setTitle(intent.getStringExtra(EXTRA_AGENCY_NAME))

        headerView = findViewById(R.id.header)
        emailView = findViewById(R.id.email_view)
        recyclerView = findViewById(R.id.recycler_view)
        addPaymentMethodView = findViewById(R.id.add)

        val paymentContext = paymentContext

        // The view model gets the context before its state is collected below.
        viewModel.setPaymentContext(paymentContext)

        // Bind
        viewModel.state.collectWhenStarted(this) {
            // Every state first closes any open wait dialog, so only Init leaves one showing.
            dismissWaitDialog()
            when (it) {
                is ExternalAccountState.Connected -> {
                    val extInfo = it.externalAccountData
                    val paymentMethods = extInfo.paymentMethods
                    val creditCardInstructions = extInfo.creditCardInstructions

                    // If list of payment methods empty, finish the activity
                    if (paymentMethods.isEmpty() && creditCardInstructions == null) {
                        Logger2.warning(
                            "ExternalPaymentAccountActivity",
                            "Payment methods list is empty and no credit card instructions"
                        )
                        finish()
                    }

                    showLogoutMenu = extInfo.isLogoutSupported
                    // Makes onCreateOptionsMenu run again and read the updated showLogoutMenu.
                    supportInvalidateOptionsMenu()
                    val paymentEmail = extInfo.email
                    // A null or blank email hides the row. The subtitle is written only when the
                    // row is shown.
                    emailView.isVisible = if (paymentEmail.isNullOrBlank()) {
                        false
                    } else {
                        emailView.subtitle = paymentEmail
                        true
                    }
                    // A new adapter is created on each Connected emission, replacing any error
                    // adapter that was set earlier.
                    recyclerView.adapter = PaymentMethodsAdapter(extInfo.paymentMethods)

                    // The add row is shown and wired only when credit card instructions exist.
                    // Otherwise it is hidden and keeps whatever listener it had before.
                    addPaymentMethodView.isVisible = if (creditCardInstructions != null) {
                        addPaymentMethodView.setOnClickListener(
                            RewardClickListener(this@ExternalPaymentAccountActivity, creditCardInstructions)
                        )
                        true
                    } else {
                        false
                    }
                }

                is ExternalAccountState.Error -> {
                    val exception = it.exception
                    Logger2.error("ExternalPaymentAccountActivity", exception, "Failed to load payment methods")
                    // The header, email and add rows are hidden. The list area then shows the
                    // error adapter built from the exception.
                    headerView.isVisible = false
                    emailView.isVisible = false
                    addPaymentMethodView.isGone = true

                    val viewAdapter = ErrorMessageFactory.createErrorAdapter(recyclerView.context, exception)
                    recyclerView.adapter = viewAdapter
                }

                ExternalAccountState.Disconnected -> finish()

                ExternalAccountState.Init -> showLoadingWaitDialog()
            }

        }
    }

    /**
     * Returning true shows the menu even when nothing was inflated.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        if (showLogoutMenu) {
            menuInflater.inflate(R.menu.external_account_logout_menu, menu)
            menu?.findItem(R.id.logout_menu_item)?.setOnMenuItemClickListener(
                ExternalAccountMenuClickListener(this)
            )
        }
        return true
    }

    /**
     * Opens an OK/Cancel logout confirmation whose result is handled by the
     * LOGOUT_DIALOG_FRAGMENT_TAG branch of onAlertDialogButtonClicked.
     */
    inner class ExternalAccountMenuClickListener(private val activity: ExternalPaymentAccountActivity) :
        MenuItem.OnMenuItemClickListener {

        override fun onMenuItemClick(item: MenuItem): Boolean {
            val builder = AlertDialogFactory.Builder(activity)
            builder.setTag(LOGOUT_DIALOG_FRAGMENT_TAG)
            builder.setTitle(R.string.payment_external_account_logout_dialog_title)
            builder.setPositiveButton(R.string.ok)
            builder.setNegativeButton(R.string.cancel)
            builder.build().show(supportFragmentManager, LOGOUT_DIALOG_FRAGMENT_TAG)
            return true
        }
    }

    /**
     * Binds each row through the PaymentMethod visitor: accept dispatches to the visit method for
     * the item's type, with the row view passed as args. Every visit method returns null.
     */
    inner class PaymentMethodsAdapter(
        private val paymentMethods: ArrayList<*>
    ) : RecyclerView.Adapter<SparseViewHolder>(), PaymentMethod.Visitor {

        override fun getItemCount(): Int {
            return paymentMethods.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SparseViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val pmView = inflater.inflate(
                R.layout.external_payment_account_payment_method_list_item,
                parent,
                false
            )
            return SparseViewHolder(pmView)
        }

        override fun onBindViewHolder(holder: SparseViewHolder, position: Int) {
            // Each element must be a PaymentMethod, because any other element throws
            // ClassCastException here.
            val paymentMethod = paymentMethods[position] as PaymentMethod
            val view = holder.itemView as ListItemView

            view.tag = paymentMethod

            // Clears the expired alert badge left on a recycled row, since only visitCreditCard
            // sets it.
            view.setIconTopEndDecorationDrawable(0)
            paymentMethod.accept<Any?>(this, view)
        }

        /**
         * Balance rows style the title as a caption and the amount as a strong subtitle. They get
         * no delete action.
         */
        override fun visitBalance(
            balancePaymentMethod: BalancePaymentMethod,
            args: Any?
        ): Any? {
            (args as ListItemView).run {

                val balancePreview = balancePaymentMethod.preview

                setIcon(balancePreview.icon)

                setTitle(balancePreview.title)
                setTitleThemeTextAppearance(R.attr.textAppearanceCaption)
                setTitleThemeTextColor(R.attr.colorOnSurfaceEmphasisMedium)

                setSubtitle(balancePreview.amount.toString())
                setSubtitleThemeTextAppearance(R.attr.textAppearanceBodyStrong)
                setSubtitleThemeTextColor(R.attr.colorOnSurface)

                // Hidden and unhooked because a recycled row may still carry another type's delete
                // listener.
                accessoryView.isGone = true
                accessoryView.setOnClickListener(null)
            }
            return null
        }

        override fun visitBank(bankPaymentMethod: BankPaymentMethod, args: Any?): Any? {
            (args as ListItemView).run {

                val bankPreview = bankPaymentMethod.preview

                setIcon(bankPreview.icon)

                setTitle(bankPreview.bankName)
                setTitleThemeTextAppearance(R.attr.textAppearanceBodyStrong)
                setTitleThemeTextColor(R.attr.colorOnSurface)

                // An empty account number clears the subtitle, so a recycled row's old text does
                // not remain.
                val subtitle = bankPreview.accountNumber
                if (!TextUtilities.isEmpty(subtitle)) {
                    setSubtitle(subtitle)
                    setSubtitleThemeTextAppearance(R.attr.textAppearanceCaption)
                    setSubtitleThemeTextColor(R.attr.colorOnSurfaceEmphasisHigh)
                } else {
                    setSubtitle(null)
                }

                accessoryView.isVisible = true
                // Bank, card and external rows all open the same delete confirmation, carrying the
                // row's own paymentMethodId.
                accessoryView.setOnClickListener {
                    showDeletePaymentMethodDialog(bankPaymentMethod.paymentMethodId)
                }
            }
            return null
        }

        override fun visitCreditCard(
            creditCardPaymentMethod: CreditCardPaymentMethod,
            args: Any?
        ): Any? {
            (args as ListItemView).run {
                // Only icon, last digits and expiry (month/year) are used.
                val (icon, lastFourDigits, expiration) = creditCardPaymentMethod.preview
                // The expiry is split at the first '/'. For example, "07/26" gives month "07" and
                // year "26". "0726" has no '/', so both calls fall back to "" and become null.
                // "/26" gives a null month.
                val expMonth = expiration?.substringBefore('/', "")?.ifEmpty { null }
                val expYear = expiration?.substringAfter('/', "")?.ifEmpty { null }
                val isCardExpired = PaymentMethodStatus.EXPIRED == creditCardPaymentMethod.status

                setIcon(icon.iconResId)

                // Passing 0 removes the badge, so only expired cards show the alert ring.
                setIconTopEndDecorationDrawable(
                    if (isCardExpired) R.drawable.ic_alert_ring_16_critical else 0
                )

                setTitle(
                    this@ExternalPaymentAccountActivity.getString(
                        R.string.format_last_digits,
                        lastFourDigits
                    )
                )
                setTitleThemeTextAppearance(R.attr.textAppearanceBodyStrong)
                setTitleThemeTextColor(R.attr.colorOnSurface)

                // Expired status wins over any expiry date. A date is shown only when both parts
                // are present. Otherwise the subtitle is cleared.
                when {
                    isCardExpired -> {
                        setSubtitle(R.string.credit_card_expired)
                        setSubtitleThemeTextColor(R.attr.colorCritical)
                    }

                    expMonth != null && expYear != null -> {
                        setSubtitle(
                            this@ExternalPaymentAccountActivity.getString(
                                R.string.credit_card_menu_item_exp_format,
                                expMonth,
                                expYear
                            )
                        )
                        setSubtitleThemeTextColor(R.attr.colorOnSurfaceEmphasisMedium)
                    }

                    else -> {
                        setSubtitle(null)
                    }
                }

                accessoryView.isVisible = true
                accessoryView.setOnClickListener {
                    showDeletePaymentMethodDialog(creditCardPaymentMethod.paymentMethodId)
                }
            }

            return null
        }

        override fun visitExternal(
            externalPaymentMethod: ExternalPaymentMethod,
            args: Any?
        ): Any? {
            (args as ListItemView).run {
                val preview = externalPaymentMethod.preview

                setIcon(preview.icon)

                setTitle(preview.title)
                // Title styling is applied only for a non-null title. A null title is still passed
                // to setTitle.
                if (preview.title != null) {
                    setTitleThemeTextAppearance(R.attr.textAppearanceBodyStrong)
                    setTitleThemeTextColor(R.attr.colorOnSurface)
                }

                setSubtitle(preview.subtitle)
                // Subtitle color is set only for a non-null subtitle, in the same way as the
                // title.
                if (preview.subtitle != null) {
                    setSubtitleThemeTextColor(R.attr.colorOnSurfaceEmphasisMedium)
                }

                accessoryView.isVisible = true
                accessoryView.setOnClickListener {
                    showDeletePaymentMethodDialog(externalPaymentMethod.paymentMethodId)
                }
            }

            return null
        }

    }

    companion object {
        /**
         * The dialog tags route button clicks in onAlertDialogButtonClicked. PAYMENT_METHOD_ID_TAG
         * keys the id inside the delete dialog's args.
         */
        private const val LOGOUT_DIALOG_FRAGMENT_TAG = "logout_dialog_fragment_tag"
        private const val DELETE_PAYMENT_METHOD_DIALOG_FRAGMENT_TAG = "delete_payment_method_dialog_tag"
        private const val PAYMENT_METHOD_ID_TAG = "payment_method_id_tag"
        private const val EXTRA_AGENCY_NAME = "agencyName"
        private const val EXTRA_PAYMENT_CONTEXT = "paymentContext"

        /**
         * Puts both extras that onCreate reads. Without the payment context extra, the first read
         * of paymentContext throws.
         */
        fun createStartIntent(context: Context, agencyName: String, paymentContext: String): Intent {
            val intent = Intent(context, ExternalPaymentAccountActivity::class.java)
            intent.putExtra(EXTRA_AGENCY_NAME, agencyName)
            intent.putExtra(EXTRA_PAYMENT_CONTEXT, paymentContext)
            return intent
        }
    }
}
