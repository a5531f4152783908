/*
 * Shows a section with up to a configured number of quick purchase items, plus a header button
 * that opens the full selection. updateUi is the only refresh path. It runs when the view is
 * ready, on every onStart, and on each broadcast the receiver gets between onStart and onStop. It
 * hides the section unless quick purchase is enabled, the user has a payment account, wallet state
 * loads and it has items. Item and header clicks show QuickPurchaseDisclaimerFragment while the
 * stored preference says so; otherwise they call onCheckedChanged directly, which also implements
 * the disclaimer's CheckedChangeListener.
 */
package com.cytadex.ticketing.quickpurchase

import app.home.clicks.PaymentAccountManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.view.get
import androidx.lifecycle.lifecycleScope
import config.AppConfiguration
import com.cytadex.CytadexActivity
import com.cytadex.CytadexFragment
import com.cytadex.commons.utils.UiUtils
import com.cytadex.design.view.list.ListItemView
import com.cytadex.ticketing.protocol.QuickPurchaseIntent
import com.cytadex.ticketing.purchase.PurchaseTicketActivity
import com.cytadex.ticketing.quickpurchase.model.QuickPurchaseDisclaimer
import com.cytadex.ticketing.quickpurchase.model.QuickPurchaseInfo
import com.cytadex.ticketing.quickpurchase.model.QuickPurchaseItem
import com.cytadex.ticketing.wallet.WalletState
import kotlinx.coroutines.launch
import preferences.PackageSectionTypes.PrivacyPreferenceKey
import app.resources7.CrashReporter
import app.resources7.LayoutIds
import app.resources7.ViewIds
import app.resources7.TaskAwaiter.awaitTask
import app.wallet.config.WalletConfigKeys

class QuickPurchaseSection : CytadexFragment<CytadexActivity>(CytadexActivity::class.java), QuickPurchaseDisclaimerFragment.CheckedChangeListener {

    // Opens the clicked item, showing the disclaimer first when needed.
    private val itemClickListener = View.OnClickListener { view ->
        val item = view.getTag(ViewIds.view_tag_param1) as QuickPurchaseItem
        // quickPurchaseInfo stays null until updateUi has loaded wallet state. Until then the
        // header button skips the disclaimer and opens the selection directly.
        val disclaimer = quickPurchaseInfo?.disclaimer
        if (disclaimer != null && shouldShowDisclaimer(disclaimer)) {
            showDisclaimerDialog(disclaimer, item.id)
        } else {
            // Passing false leaves the stored disclaimer preference unchanged.
            onCheckedChanged(item.id, false)
        }
    }

    // Opens the quick purchase selection, showing the disclaimer first when needed.
    private val buttonClickListener = View.OnClickListener {
        val disclaimer = quickPurchaseInfo?.disclaimer
        if (disclaimer != null && shouldShowDisclaimer(disclaimer)) {
            showDisclaimerDialog(disclaimer, null)
        } else {
            onCheckedChanged(null, false)
        }
    }

    /**
     * This holds the info from the last successful wallet load, even when it has no items, and the
     * click listeners read its disclaimer.
     */
    private var quickPurchaseInfo: QuickPurchaseInfo? = null

    /**
     * The intent's contents are ignored; every broadcast triggers a full refresh.
     */
    private val quickPurchaseUpdatesReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            updateUi()
        }
    }

    /**
     * This is only assigned in onViewCreated; updateUi checks view before it reaches this field.
     */
    private lateinit var contentLayout: ViewGroup

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(LayoutIds.quick_purchase_section, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        contentLayout = view.findViewById(ViewIds.content_layout)
        (contentLayout.findViewById<ListItemView>(ViewIds.header).accessoryView as Button).setOnClickListener(buttonClickListener)
    }

    override fun onViewReady(view: View) {
        updateUi()
    }

    /**
     * updateUi returns early until this configuration part is ready.
     */
    override fun getRequiredAppDataParts(): Set<String> = setOf("CONFIGURATION")

    override fun onStart() {
        super.onStart()

        val context = requireContext()
        // The registration is paired with the unregister in onStop. The updateUi call that follows
        // picks up changes missed while the fragment was stopped.
        CrashReporter.registerWalletUpdatesReceiver(context, quickPurchaseUpdatesReceiver)

        updateUi()
    }

    override fun onStop() {
        super.onStop()

        val context = requireContext()
        CrashReporter.unregisterWalletUpdatesReceiver(context, quickPurchaseUpdatesReceiver)
    }

    /**
     * This returns false for a null disclaimer. Otherwise it reads SHOULD_SHOW_DISCLAIMER from the
     * same "quick_purchase" preferences file that onCheckedChanged writes.
     */
    private fun shouldShowDisclaimer(disclaimer: QuickPurchaseDisclaimer?): Boolean =
        if (disclaimer != null) {
            val context = requireContext()
            context.getSharedPreferences("quick_purchase", Context.MODE_PRIVATE).let {
                SHOULD_SHOW_DISCLAIMER.get(it)
            }
        } else {
            false
        }

    private fun showDisclaimerDialog(quickPurchaseDisclaimer: QuickPurchaseDisclaimer, itemId: String?) {
        val quickPurchaseDisclaimerDialogFragment = QuickPurchaseDisclaimerFragment().apply {
            arguments = Bundle().apply {
                putParcelable("quickPurchaseDisclaimer", quickPurchaseDisclaimer)
                // A null itemId marks the header-button path rather than a single item.
                putString("itemId", itemId)
            }
        }
        quickPurchaseDisclaimerDialogFragment.show(childFragmentManager, "quick_purchase_disclaimer")
    }

    @Suppress("NestedLambdaShadowedImplicitParameter")
    private fun updateUi() {
        // Broadcasts can arrive when there is no view or the fragment is detached, and this check
        // makes them do nothing.
        if (view == null || !isAdded) return

        if (!isAppDataReady()) return

        val configuration = getAppDataPart("CONFIGURATION") as AppConfiguration
        val isEnabled: Boolean = configuration.get(WalletConfigKeys.QUICK_PURCHASE_ENABLED)
        val hasAccount = PaymentAccountManager.getInstance().hasPaymentAccount()
        if (!isEnabled) {
            UiUtils.setVisibility(View.GONE, contentLayout)
            return
        }

        if (!hasAccount) {
            UiUtils.setVisibility(View.GONE, contentLayout)
            return
        }

        // Wallet state is loaded asynchronously in the fragment's lifecycleScope, so the rest of
        // the refresh happens after this method has returned.
        lifecycleScope.launch {
            val walletState: WalletState? = try {
                CrashReporter.getInstance().awaitTask()
            } catch (ignore: Throwable) {
                null
            }

            if (walletState == null) {
                UiUtils.setVisibility(View.GONE, contentLayout)
                return@launch
            }

            val quickPurchaseInfo = walletState.quickPurchaseInfo.also {
                // The info is cached before the empty check, so the click listeners see the latest
                // disclaimer even when no rows are shown.
                this@QuickPurchaseSection.quickPurchaseInfo = it
            }

            val purchaseItems: List<QuickPurchaseItem> = quickPurchaseInfo.purchaseItems

            if (purchaseItems.isEmpty()) {
                UiUtils.setVisibility(View.GONE, contentLayout)
                return@launch
            }

            // This throws if the configuration has no value. Examples: 5 items with a limit of 3
            // show 3 rows; 2 items with a limit of 3 show 2 rows.
            val itemsCountLimit: Int = configuration.get(WalletConfigKeys.QUICK_PURCHASE_MAX_ITEMS)!!
            val numberOfItemsToDisplay = purchaseItems.size.coerceAtMost(itemsCountLimit)

            // The loop below assumes contentLayout now holds the header as child 0, followed by
            // exactly numberOfItemsToDisplay item rows. Row i + 1 shows purchaseItems[i].
            UiUtils.ensureChildCount(contentLayout, LayoutIds.quick_purchase_section_item, 1, numberOfItemsToDisplay)

            for (i in 0 until contentLayout.childCount - 1) {
                val item = contentLayout[i + 1] as ListItemView
                val buyTicket = purchaseItems[i]
                // itemClickListener reads this tag back to learn which item was clicked.
                item.setTag(ViewIds.view_tag_param1, buyTicket)
                item.setOnClickListener(itemClickListener)
                item.setIcon(buyTicket.icon)
                item.setTitle(buyTicket.origin)
                item.setSubtitle(buyTicket.destination)
            }

            UiUtils.setVisibility(View.VISIBLE, contentLayout)
        }
    }

    /**
     * Direct clicks call this with dontShowAgain false, so the stored preference is written only
     * when dontShowAgain is true.
     */
    override fun onCheckedChanged(itemId: String?, dontShowAgain: Boolean) {
        if (dontShowAgain) {
            val context = requireContext()
            context.getSharedPreferences("quick_purchase", Context.MODE_PRIVATE).let {
                SHOULD_SHOW_DISCLAIMER.set(it, false)
            }
        }

        // A non-null itemId opens the purchase for that item; null opens the quick purchase
        // selection list.
        if (itemId != null) {
            startActivity(PurchaseTicketActivity.createIntent(requireContext(), QuickPurchaseIntent(itemId), null))
        } else {
            startActivity(QuickPurchaseSelectionActivity.createStartIntent(requireContext()))
        }

    }

    companion object {
        /**
         * The same key is read in shouldShowDisclaimer and set to false in onCheckedChanged, in
         * the "quick_purchase" preferences file.
         */
        val SHOULD_SHOW_DISCLAIMER: PrivacyPreferenceKey = PrivacyPreferenceKey("should_show_disclaimer", true)
    }
}
