/*
 * Shows a bottom-styled dialog that lists the main user and the contacts whose discount
 * certificate is not approved, each row with a status subtitle and icon. Both lists are read from
 * the fragment arguments and filtered lazily on first use, which happens when onCreateView builds
 * the adapter and when onStart logs analytics. The adapter places the main user, when present, in
 * the first row and the filtered contacts after it.
 */
package app.activations

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.analytics3.AnalyticsEvent
import app.analytics3.AnalyticsUtils as CertificateStatusAnalytics
import app.core.BaseDialogFragment
import decoration.DividerItemDecoration
import graphics.SpacingDrawable
import app.home.clicks.ProfileCertificateUi
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.app.mot.purchase.ActivationInfo
import com.cytadex.commons.extension.getExtra
import com.cytadex.commons.extension.getParcelableArrayListCompat as getExtraList
import com.cytadex.design.view.list.ListItemView
import com.cytadex.extension.logEventFromFragment
import com.cytadex.payment.registration.steps.profile.certificate.PaymentCertificateStatus
import com.passportparking.mobile.transit.jta.R
import ui.recycler.SparseViewHolder

class DiscountIssuesDialog : BaseDialogFragment() {

    /**
     * Null when the argument is absent, when its status is null or when its status is APPROVED,
     * and then no main user row is shown. NONE locking suffices because fragment lifecycle calls
     * run on the main thread.
     */
    private val mainUser by lazy(LazyThreadSafetyMode.NONE) {
        arguments
            ?.getExtra("mainUser", ActivationInfo::class.java)
            ?.takeIf { it.certificateStatus != null && it.certificateStatus != PaymentCertificateStatus.APPROVED }
    }

    /**
     * Keeps only contacts with a non-null, non-APPROVED status, so a list where every contact is
     * approved becomes empty.
     */
    private val contacts by lazy(LazyThreadSafetyMode.NONE) {
        // A missing contacts list counts as empty; only missing arguments are an error
        arguments?.let { args ->
            args.getExtraList("contacts", ActivationInfo::class.java)
                ?.filter { it.certificateStatus != null && it.certificateStatus != PaymentCertificateStatus.APPROVED }
                ?: emptyList()
        } ?: throw IllegalStateException("Have you used ${DiscountIssuesDialog::class.java.simpleName} newInstance(...)?")
    }

    init {
        // Set in init so the theme is in place before the dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.ThemeOverlay_Cytadex_Dialog_Bottom)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.mot_fare_details_bottom_sheet, container, false)
        val context = view.context

        val recyclerView: RecyclerView = view.findViewById(R.id.recycler_view)
        // Two decorations are added: a horizontal divider and spacing sized by half_screen_edge.
        recyclerView.addItemDecoration(DividerItemDecoration(context, R.drawable.divider_horizontal))
        recyclerView.addItemDecoration(DividerItemDecoration(SpacingDrawable(context, R.dimen.half_screen_edge, R.dimen.half_screen_edge)))

        recyclerView.adapter = ContactsAdapter(mainUser, contacts)

        val cancelButton: View = view.findViewById(R.id.cancel_button)
        // dismissAllowingStateLoss avoids an IllegalStateException when the tap arrives after the
        // fragment state was saved.
        cancelButton.setOnClickListener { dismissAllowingStateLoss() }

        return view
    }

    override fun onStart() {
        super.onStart()

        // Logged on every onStart, so returning to the dialog logs the event again. The CONTACT_ID
        // and STATUS lists share one order, one entry per filtered contact.
        val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN)
        builder.setAttribute(AnalyticsAttributeKey.TYPE, "mot_discount_issues_dialog")
        builder.setAttributeList(AnalyticsAttributeKey.CONTACT_ID, contacts.map { it.contactId })
        builder.setAttributeList(AnalyticsAttributeKey.STATUS, contacts.map { CertificateStatusAnalytics.toAnalyticsValue(it.certificateStatus) })
        // USER_STATUS is null when there is no main user row.
        builder.setNullableAttribute(AnalyticsAttributeKey.USER_STATUS, mainUser?.certificateStatus?.let { CertificateStatusAnalytics.toAnalyticsValue(it) })
        logEventFromFragment(builder.build())
    }

    private inner class ContactsAdapter(
        private val mainUser: ActivationInfo?,
        private val contacts: List<ActivationInfo>
    ) : RecyclerView.Adapter<SparseViewHolder>() {

        /**
         * For example, a main user and two contacts give 3 rows, while no main user and no
         * contacts give 0.
         */
        override fun getItemCount(): Int {
            return contacts.size + if (mainUser != null) 1 else 0
        }

        override fun getItemViewType(position: Int): Int {
            // Type 1 marks the main user row at position 0, and every other row is type 2.
            return if (mainUser != null && position == 0) 1 else 2
        }

        override fun onBindViewHolder(holder: SparseViewHolder, position: Int) {
            when (holder.itemViewType) {
                1 -> {
                    val itemView = holder.itemView as ListItemView
                    itemView.setIcon(R.drawable.ic_user_24_on_surface_emphasis_low)
                    itemView.setTitle(R.string.payment_mot_passenger_me)
                    mainUser?.certificateStatus?.let {
                        itemView.subtitle = ProfileCertificateUi.getStatusSubtitle(holder.itemView.context, it, -1L)
                        itemView.setIconTopEndDecorationDrawable(ProfileCertificateUi.getStatusIcon(it))
                    }
                }
                else -> {
                    // Shifts the position back by one when row 0 holds the main user, so position
                    // 1 maps to contacts[0].
                    val contact = contacts[position - if (mainUser != null) 1 else 0]
                    val itemView = holder.itemView as ListItemView
                    itemView.setIcon(R.drawable.ic_general_rider_24_on_surface_emphasis_low)
                    itemView.title = contact.name
                    contact.certificateStatus?.let {
                        itemView.subtitle = ProfileCertificateUi.getStatusSubtitle(holder.itemView.context, it, -1L)
                        itemView.setIconTopEndDecorationDrawable(ProfileCertificateUi.getStatusIcon(it))
                    }
                }
            }
        }

        /**
         * Both view types use the same item layout, and only the binding differs.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SparseViewHolder {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.mot_fare_details_bottom_sheet_item, parent, false)
            return SparseViewHolder(itemView)
        }
    }
}
