/*
 * Renders the voucher list state collected from the view model. It shows a wait dialog while
 * loading and an error dialog that closes the screen once dismissed. A connected state gets a
 * voucher list with an add button, and a disconnected state gets a register button. A voucher code
 * from the launching link's "code" query parameter is kept in pendingCode until a connected state
 * is handled, and is then opened once in the add dialog. The code survives recreation through the
 * saved bundle, and each new intent replaces it.
 */
package com.cytadex.ticketing.vouchers

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.analytics3.AnalyticsEvent
import app.analytics3.AnalyticsRecordable
import app.bridge.ErrorMessageFactory
import com.cytadex.CytadexActivity2
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.analytics.AnalyticsFlowKey
import com.cytadex.design.view.list.ListItemView
import com.cytadex.extension.collectWhenStarted
import com.cytadex.extension.createFlowAnalyticsRecorder
import com.cytadex.extension.dismissWaitDialog
import com.cytadex.extension.showLoadingWaitDialog
import com.cytadex.payment.registration.PaymentRegistrationActivity
import com.cytadex.payment.registration.PaymentRegistrationType
import decoration.DividerItemDecoration
import ui.recycler.BaseListAdapter
import ui.recycler.SparseViewHolder
import app.resources7.DrawableIds
import app.resources7.LayoutIds
import app.resources7.ViewIds

class VoucherManagementActivity : CytadexActivity2(), AnalyticsRecordable {
    override val analyticsRecorder =
        createFlowAnalyticsRecorder { AnalyticsFlowKey.VOUCHER_MANAGEMENT_ACTIVITY }

    private lateinit var imageView: ImageView
    private lateinit var messageView: TextView
    private lateinit var recyclerView: RecyclerView
    private lateinit var actionButton: Button

    /**
     * Holds a link code waiting to be shown in the add dialog, or null when none is pending. It is
     * cleared as soon as it is used, so one code opens the dialog only once.
     */
    private var pendingCode: String? = null

    private val viewModel: VouchersManagementViewModel by viewModels()

    /**
     * vouchersCount is null for the disconnected screen, which has no list. For example,
     * trackImpression(false, null) records logged-out with no count.
     */
    private fun trackImpression(isLoggedIn: Boolean, vouchersCount: Int?) {
        analyticsRecorder.addEvent(
            AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN)
                .addAttribute(AnalyticsAttributeKey.TYPE, "voucher_management_screen_impression")
                .addAttribute(AnalyticsAttributeKey.IS_LOGGED_IN, isLoggedIn)
                .addAttribute(AnalyticsAttributeKey.VOUCHERS_COUNT, vouchersCount).build()
        )
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentViewWithWindowInsets(LayoutIds.voucher_management_activity)

        initializeDefaultActionBar()

        imageView = findViewById(ViewIds.image_view)

        messageView = findViewById(ViewIds.message_view)

        recyclerView = findViewById(ViewIds.recycler_view)
        recyclerView.addItemDecoration(
            DividerItemDecoration(
                recyclerView.context, DrawableIds.divider_horizontal
            )
        )

        actionButton = findViewById(ViewIds.action_button)

        // After recreation the saved value is used instead of the launch intent. A code that was
        // already used was saved as null, so it is not shown again from the same intent.
        pendingCode = if (bundle != null) {
            bundle.getString("code", null)
        } else {
            // With no intent data, or no "code" parameter, nothing is pending.
            intent?.data?.getQueryParameter("code")
        }

        // Each collected state sets the image, message, list and button from scratch, so one state
        // never shows leftovers from an earlier one.
        viewModel.uiState.collectWhenStarted(this) {
            when (it) {
                is VoucherListState.Loading -> showLoadingWaitDialog()

                is VoucherListState.Error -> {
                    // The "error_dialog" tag is what onAlertDialogDismissed matches to finish the
                    // screen.
                    val errorDialog = ErrorMessageFactory.createErrorDialog(
                        this,
                        "error_dialog",
                        it.throwable
                    )
                    errorDialog.show(supportFragmentManager, "error_dialog")
                }

                is VoucherListState.Connected -> {
                    dismissWaitDialog()

                    val reservedVouchers = it.reservedVouchers
                    trackImpression(true, reservedVouchers.size)
                    imageView.setImageResource(it.iconResId)
                    messageView.text = getString(it.messageResId)

                    // A new adapter is built on every connected emission, so the rows always match
                    // this state's list.
                    recyclerView.adapter = VoucherAdapter(reservedVouchers)

                    actionButton.text = getString(it.ctaResId)
                    actionButton.setOnClickListener { onAddVoucherClick() }

                    // The code is read and cleared before the dialog opens, so a later Connected
                    // emission does not open the dialog again for the same code.
                    val codeToShow = pendingCode
                    pendingCode = null
                    if (codeToShow != null) {
                        showAddVoucherDialog(codeToShow)
                    }
                }

                is VoucherListState.Disconnected -> {
                    dismissWaitDialog()
                    trackImpression(false, null)

                    imageView.setImageResource(it.iconResId)
                    messageView.text = getString(it.messageResId)

                    // Clears any rows left from an earlier connected state.
                    recyclerView.adapter = null

                    actionButton.text = getString(it.ctaResId)
                    // The listener captures this emission's state, so a tap uses its payment
                    // context.
                    val state = it
                    actionButton.setOnClickListener { onRegisterClick(state) }
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Keeps getIntent pointing at the latest intent, not the one the screen was launched with.
        setIntent(intent)
        val incomingCode = intent.data?.getQueryParameter("code")
        // This overwrites any pending code, with null too when the new link carries no code.
        pendingCode = incomingCode

        // If the list is already connected, the collector has handled that state, so the code is
        // shown here. Otherwise it stays pending until the collector handles a Connected state.
        if (viewModel.uiState.value is VoucherListState.Connected) {
            val codeToShow = pendingCode
            pendingCode = null
            if (codeToShow != null) {
                showAddVoucherDialog(codeToShow)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores null when nothing is pending, which onCreate reads back as no code.
        outState.putString("code", pendingCode)
    }

    /** The add button of the connected screen: records the click and opens an empty add dialog. */
    private fun onAddVoucherClick() {
        analyticsRecorder.addEvent(
            AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                .addAttribute(AnalyticsAttributeKey.TYPE, "add_voucher_clicked").build()
        )
        showAddVoucherDialog(null)
    }

    /** The register button of the disconnected screen: opens payment registration in the state's payment context. */
    private fun onRegisterClick(state: VoucherListState.Disconnected) {
        analyticsRecorder.addEvent(
            AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                .addAttribute(AnalyticsAttributeKey.TYPE, "register_clicked").build()
        )
        startActivity(
            PaymentRegistrationActivity.createIntent(this, PaymentRegistrationType.PURCHASE, state.defaultPaymentContext)
        )
    }

    /** A voucher row: records the click and opens the voucher's details. */
    private fun onVoucherClick(voucher: ReservedVoucher) {
        analyticsRecorder.addEvent(
            AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                .addAttribute(AnalyticsAttributeKey.TYPE, "voucher_clicked").build()
        )
        startActivity(Intent(this, VoucherDetailsActivity::class.java).putExtra("voucher", voucher))
    }

    /**
     * Any add dialog already under the tag is dismissed before a new one opens, so at most one is
     * shown. dismissAllowingStateLoss lets the dismissal go ahead even after state has been saved.
     */
    private fun showAddVoucherDialog(initialCode: String?) {
        var previousDialog =
            supportFragmentManager.findFragmentByTag("ADD_MANAGEMENT_VOUCHER_DIALOG")
        if (previousDialog is AddManagementVoucherDialogFragment) {
            previousDialog.dismissAllowingStateLoss()
        }

        previousDialog = AddManagementVoucherDialogFragment().apply {
            // initialCode is null from the add button and the link code when the call comes from a
            // pending code.
            arguments = bundleOf("initialCode" to initialCode)
        }
        previousDialog.show(
            supportFragmentManager,
            "ADD_MANAGEMENT_VOUCHER_DIALOG"
        )
    }

    /**
     * Only the error dialog's dismissal is handled; other tags are ignored.
     */
    override fun onAlertDialogDismissed(tag: String?, args: Bundle) {
        when (tag) {
            "error_dialog" -> {
                finish()
            }
        }
    }

    /**
     * Binds each reserved voucher to a row whose title is the voucher's title and whose tap opens
     * its details.
     */
    private inner class VoucherAdapter(vouchers: ArrayList<ReservedVoucher>) :
        BaseListAdapter<ReservedVoucher>(vouchers) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SparseViewHolder {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(LayoutIds.voucher_item, parent, false)
            return SparseViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: SparseViewHolder, position: Int) {
            // The cast relies on the voucher_item layout's root being a ListItemView; any other
            // root throws ClassCastException.
            val listItemView = holder.itemView as ListItemView
            val voucher = items[position]
            listItemView.setTitle(voucher.title)
            listItemView.setOnClickListener { onVoucherClick(voucher) }
        }
    }

}
