/*
 * Lists the payment account's certificates, each with a status badge, and lets the user either
 * complete a pending registration or remove a certificate. loadCertificates fetches the account
 * from PaymentAccountManager. It then replaces the RecyclerView adapter with one section of
 * certificates, or clears it. It runs in onStart and on each account-update broadcast until
 * onStop. Removal goes from an item's overflow menu to a confirmation dialog whose data holds the
 * certificate id, then through onAlertDialogButtonClicked to the view model. A successful result
 * triggers a forced reload. The view model is created in onCreate and the RecyclerView in
 * onCreateView, before either is used.
 */
package com.cytadex.payment.account.certificate

import adapters.BaseItemAdapter
import adapters.DividerDecoration
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cytadex.CytadexFragment
import com.cytadex.design.view.list.ListItemView
import com.cytadex.payment.account.PaymentAccountActivity
import com.cytadex.payment.account.model.PaymentAccountCertificatePreview
import com.cytadex.payment.registration.PaymentRegistrationActivity
import com.cytadex.payment.registration.PaymentRegistrationType
import com.cytadex.payment.registration.steps.profile.certificate.PaymentCertificateStatus
import app.home.clicks.PaymentAccountManager
import app.resources7.DrawableIds
import app.resources.LayoutIds
import app.resources.StringIds
import app.resources.StyleIds
import app.resources.ViewIds
import dialog.AlertDialogFactory
import ui.recycler.SparseViewHolder

open class PaymentAccountCertificatesFragment :
    CytadexFragment<PaymentAccountActivity>(PaymentAccountActivity::class.java) {

    /**
     * Reloads the certificates whenever the payment account is updated.
     */
    private val accountUpdatesReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) = loadCertificates()
    }

    /** Shows the account's certificates; forceRefresh asks the server again for the account. */
    private fun loadCertificates(forceRefresh: Boolean = false) {
        if (view == null) return
        // While app data is not fresh nothing is requested, and the current adapter stays in
        // place.
        if (isAppDataFresh) {
            PaymentAccountManager.getInstance().getPaymentAccount(forceRefresh)
                .addOnSuccessListener(requireActivity()) { account ->
                    // Listeners are bound to the activity, so they are dropped when it is
                    // destroyed. An account without certificates shows no list.
                    val certificates = account?.certificates
                    // Each load builds a new adapter, so the whole list is rebuilt. A null account
                    // or an empty list sets the adapter to null, which removes the header row too.
                    recyclerView.adapter = if (certificates.isNullOrEmpty()) null else CertificatesAdapter().apply {
                        setSections(listOf(BaseItemAdapter.Section2(getString(StringIds.payment_my_account_certificates_header), certificates)))
                    }
                }
                .addOnFailureListener(requireActivity()) {
                    // A failed fetch clears the list instead of keeping rows that may be out of
                    // date.
                    recyclerView.adapter = null
                }
        }
    }

    override fun onAlertDialogButtonClicked(tag: String?, which: Int, data: Bundle): Boolean {
        when (tag) {
            REMOVE_CERTIFICATE_DIALOG_TAG -> {
                // Without an id the click is treated as handled, and super is not called.
                val certificateId = data.getString(CERTIFICATE_ID_TAG) ?: return true
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    // Only the positive button removes; on success the account is fetched again to
                    // drop the row.
                    viewModel.removeCertificate(certificateId).observe(this) { result ->
                        result.onSuccess { loadCertificates(true) }
                    }
                }
            }
        }
        // Other tags and buttons still reach super, but its result is ignored and true is always
        // returned.
        super.onAlertDialogButtonClicked(tag, which, data)
        return true
    }

    /**
     * Assigned in onCreate, before any dialog click can use it.
     */
    private lateinit var viewModel: AccountCertificateViewModel

    /**
     * Assigned in onCreateView; loadCertificates sets its adapter.
     */
    private lateinit var recyclerView: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the same view model instance serves each removal across
        // configuration changes.
        viewModel = ViewModelProvider(this)[AccountCertificateViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val root = inflater.inflate(
            LayoutIds.payment_account_certificates_fragment,
            container,
            false
        )
        val context = root.context
        recyclerView = root.findViewById(ViewIds.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context)
        // One entry, key 1, mapped to the horizontal divider drawable and handed to
        // DividerDecoration.
        val dividers = SparseIntArray(1)
        dividers.put(1, DrawableIds.divider_horizontal)
        recyclerView.addItemDecoration(
            DividerDecoration(context, dividers, false)
        )

        return root
    }

    override fun onStart() {
        super.onStart()
        PaymentAccountManager.registerReceiver(
            requireContext(),
            accountUpdatesReceiver
        )

        // Loads without forcing a server fetch; only a successful removal forces one.
        loadCertificates()
    }

    override fun onStop() {
        super.onStop()
        PaymentAccountManager.unregisterReceiver(
            requireContext(),
            accountUpdatesReceiver
        )
    }

    /** The [RecyclerView.Adapter] of this fragment. */
    private inner class CertificatesAdapter :
        BaseItemAdapter<PaymentAccountCertificatePreview, BaseItemAdapter.Section<PaymentAccountCertificatePreview>, SparseViewHolder>() {

        override fun onBindItemViewHolder(
            viewHolder: SparseViewHolder,
            sectionIndex: Int,
            itemIndex: Int,
        ) {
            // The item comes from the single section set in loadCertificates.
            val item = getSection(sectionIndex).getItem(itemIndex)
            val itemView = viewHolder.itemView as ListItemView
            // The payment context whose registration completes the certificate, when the user has
            // something to do for it.
            val paymentContext = item.paymentContext
            val status = item.status
            // The click opens that registration, so the item is clickable only when it has one.
            itemView.setOnClickListener {
                // Without a payment context the click does nothing, which matches the clickable
                // flag set below.
                paymentContext?.let {
                    startActivity(PaymentRegistrationActivity.createIntent(requireContext(), PaymentRegistrationType.REGISTRATION, it))
                }
            }
            itemView.isClickable = (paymentContext != null)
            itemView.icon = item.icon
            itemView.title = item.title
            itemView.subtitle = item.subtitle
            itemView.setIconTopStartDecorationDrawable(
                when(status) {
                    PaymentCertificateStatus.PENDING -> DrawableIds.ic_alert_pending_16_problem
                    PaymentCertificateStatus.NOT_VALID -> DrawableIds.ic_alert_ring_16_critical
                    PaymentCertificateStatus.APPROVED -> DrawableIds.ic_alert_complete_16_good
                    else -> 0
                }
            )

            // Items to complete show their call to action; the overflow remove button is offered
            // only to the others.
            if (paymentContext != null) {
                // An item to complete shows its accessory text in place of a remove button, even
                // when it is removable.
                itemView.setAccessoryText(item.accessoryText)
            } else {
                if (item.removable) {
                    // Inflates the overflow button as the accessory; the accessoryView read next
                    // is that button.
                    itemView.setAccessoryView(LayoutIds.list_item_accessory_overflow_button)
                    val button = itemView.accessoryView
                    button!!.setOnClickListener {
                        // The overflow menu's one item asks to confirm the removal.
                        val menu = PopupMenu(button.context, button)
                        // Returning true marks the menu click as handled.
                        menu.menu.add(StringIds.payment_generic_remove).setOnMenuItemClickListener {
                            val builder = AlertDialogFactory.ConfirmationDialogBuilder(requireContext())
                            builder.setTag(REMOVE_CERTIFICATE_DIALOG_TAG)
                            builder.setTitle(StringIds.payment_my_card_remove_confirm_title)
                            builder.setMessage(StringIds.payment_my_card_remove_confirm_message)
                            builder.setPositiveButton(StringIds.payment_my_card_remove_confirm_yes)
                            builder.setNegativeButton(StringIds.payment_my_card_remove_confirm_no)
                            // Puts the item's certificate id into the dialog data, which the
                            // dialog handler reads back.
                            builder.args.putString(CERTIFICATE_ID_TAG, item.certificateId)
                            // The confirmation comes back through onAlertDialogButtonClicked with
                            // this tag and these args.
                            showAlertDialog(builder.build())
                            true
                        }
                        menu.show()
                    }
                } else {
                    // The cast selects the View overload rather than the layout-id overload, and
                    // clears any accessory left by a recycled view.
                    itemView.setAccessoryView(null as View?)
                }
            }
        }

        override fun onBindSectionViewHolder(
            viewHolder: SparseViewHolder,
            sectionIndex: Int
        ) {
            val section = getSection(sectionIndex)
            val itemView = viewHolder.itemView as ListItemView

            // The header text is the section name built from the string resource in
            // loadCertificates.
            itemView.setText(section.name)
        }

        /**
         * viewType is ignored, so every certificate row uses the same layout.
         */
        override fun onCreateItemViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): SparseViewHolder {
            val viewHolder: SparseViewHolder
            val inflater = LayoutInflater.from(parent.context)
            val view =
                inflater.inflate(LayoutIds.payment_account_certificate_list_item, parent, false)
            viewHolder = SparseViewHolder(view)
            return viewHolder
        }

        override fun onCreateSectionViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): SparseViewHolder {
            // The header view is built in code with the small section header style, not inflated
            // from a layout.
            val view: View =
                ListItemView(
                    parent.context,
                    null,
                    StyleIds.listItemSectionHeaderSmallVariantStyle
                )
            // Without a parent at creation the view has no layout params, so they are set here:
            // full width, content height.
            view.layoutParams =
                RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                )
            return SparseViewHolder(view)
        }
    }

    companion object {
        /**
         * Identifies the removal dialog in onAlertDialogButtonClicked.
         */
        private const val REMOVE_CERTIFICATE_DIALOG_TAG: String = "remove_certificate_dialog_tag"
        /**
         * Bundle key for the certificate id, written in the menu handler and read back in the
         * dialog handler.
         */
        private const val CERTIFICATE_ID_TAG: String = "certificate_id_tag"
    }
}
