/*
 * Shows the fare summary for a ticket purchase covering the main user, added contacts and, in one
 * state, anonymous passengers. The fragment reads a prices intent and an initial contact price
 * list from its arguments and gives both to its view model. It then collects the view model's UI
 * state and redraws on every emission. Entrance and Exit states follow the same steps: total
 * price, worst certificate status icon, passenger count tag, plural validate label and one row per
 * passenger. Only Entrance counts anonymous passengers and can show the add or edit button.
 * Validate clicks go out through notifyCallback, and status clicks open a discount issues sheet.
 */
package com.cytadex.app.mot.purchase

import app.analytics3.AnalyticsEvent
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.viewModels
import app.core.BaseLayoutFragment
import app.util.ButtonIconUtils
import app.home.clicks.ProfileCertificateUi
import app.collections3.CollectionUtils2 as CollectionUtils
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.app.mot.model.GetContactsPricesIntent
import com.cytadex.app.mot.model.PaymentContactActivationPrice
import com.cytadex.app.mot.purchase.MotContactsFareSummeryViewModel.UiState
import com.cytadex.commons.extension.getParcelableArrayListCompat
import com.cytadex.commons.extension.getParcelableCompat
import com.cytadex.commons.utils.UiUtils
import com.cytadex.commons.view.FormatTextView
import com.cytadex.core.common.util.LocaleUtils
import com.cytadex.design.view.list.ListItemView
import com.cytadex.extension.collectWhenStarted
import com.cytadex.extension.logEventFromFragment
import com.cytadex.payment.registration.steps.profile.certificate.PaymentCertificateStatus
import com.cytadex.util.CurrencyAmount
import com.cytadex.view.PriceView
import com.passportparking.mobile.transit.jta.R
import app.activations.DiscountIssuesDialog
import kotlin.LazyThreadSafetyMode
import logging.Logger

class MotContactsFareSummeryFragment : BaseLayoutFragment(R.layout.mot_contacts_fare_summery_fragment) {

    /**
     * Read lazily on first access and throws if the arguments lack this key. Only newInstance
     * stores it. NONE mode adds no locking, so access is expected from the main thread only.
     */
    private val contactsPricesIntent by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getParcelableCompat(CONTACTS_PRICES_INTENT, GetContactsPricesIntent::class.java)
            ?: throw IllegalStateException("Have you used ${MotContactsFareSummeryFragment::class.java.simpleName} newInstance(...)?")
    }

    /**
     * newInstance always stores a list, empty when it was given null, so this throws only when
     * arguments were built another way.
     */
    private val initialContacts by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getParcelableArrayListCompat(INITIAL_CONTACTS, PaymentContactActivationPrice::class.java)
            ?: throw IllegalStateException("Have you used ${MotContactsFareSummeryFragment::class.java.simpleName} newInstance(...)?")
    }

    /**
     * Scoped to this fragment by viewModels(), so it outlives view recreation. onViewCreated
     * pushes the arguments into it again each time a view is created.
     */
    private val viewModel: MotContactsFareSummeryViewModel by viewModels()

    /**
     * These view fields are bound in onViewCreated, and reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var priceView: PriceView

    private lateinit var validateView: Button

    private lateinit var addOrEditPassengerButton: Button

    private lateinit var additionalContactsView: LinearLayout

    private lateinit var summaryTag: TextView

    private lateinit var summaryStatus: ImageView

    private lateinit var sumViewsGroup: View

    private val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        priceView = view.findViewById(R.id.sum_price)
        validateView = view.findViewById(R.id.validate_view)
        addOrEditPassengerButton = view.findViewById(R.id.add_passenger_button)
        additionalContactsView = view.findViewById(R.id.passengers)
        summaryTag = view.findViewById(R.id.sum_tag)
        summaryStatus = view.findViewById(R.id.sum_status)
        sumViewsGroup = view.findViewById(R.id.sum_views)

        // The intent and contact prices are set before collection starts. Collection is bound to
        // viewLifecycleOwner, not the fragment, so it is tied to the view whose fields it writes.
        viewModel.let {
            it.intent = contactsPricesIntent
            it.contactPrices.value = initialContacts
            it.uiStateFlow.collectWhenStarted(viewLifecycleOwner) { uiState ->
                when (uiState) {
                    is UiState.Entrance -> {
                        val additionalContactsActivationInfo = uiState.contactsActivationInfo
                        val anonymousCount = uiState.anonymousCount

                        priceView.setPrice(uiState.totalPrice)
                        // NOT_VALID, EXPIRED and NOT_UPLOADED map to the critical alert, and
                        // PENDING maps to the problem alert. Any other status, or null, maps to 0.
                        // takeIf turns 0 into null, so setImageDrawable receives null instead of a
                        // resource lookup for id 0.
                        val icon = when (uiState.mostSevereStatusIcon) {
                            PaymentCertificateStatus.NOT_VALID,
                            PaymentCertificateStatus.EXPIRED,
                            PaymentCertificateStatus.NOT_UPLOADED,
                            -> R.drawable.ic_alert_24_critical

                            PaymentCertificateStatus.PENDING -> R.drawable.ic_alert_24_problem
                            else -> 0
                        }.takeIf { it != 0 }?.let {
                            AppCompatResources.getDrawable(requireContext(), it)
                        }
                        UiUtils.setImageDrawable(summaryStatus, icon)

                        // The price and the count tag are hidden together whenever the view model
                        // supplies no total.
                        sumViewsGroup.visibility = if (uiState.totalPrice != null) View.VISIBLE else View.GONE

                        // Adds anonymous passengers, contacts and 1 for the main user. For
                        // example, 2 anonymous passengers and 3 contacts give 6, so the tag reads
                        // "X 6".
                        val userAndAdditionalContactsCount = anonymousCount + additionalContactsActivationInfo.size + 1

                        // Formatted with the app's locale rather than the default, so the digits
                        // follow that locale.
                        summaryTag.text = "X %d".format(LocaleUtils.getLocale(requireContext()), userAndAdditionalContactsCount)

                        // The count is passed twice: once as the quantity that picks the plural
                        // form and once as the format argument.
                        validateView.text = resources.getQuantityString(
                            uiState.validateTextResId,
                            userAndAdditionalContactsCount,
                            userAndAdditionalContactsCount
                        )

                        // Contacts without an id are dropped, so this list can be shorter than the
                        // number of contact rows.
                        val contactIds = ArrayList<String>(
                            additionalContactsActivationInfo.mapNotNull {
                                it.contactId
                            }
                        )

                        // Each emission installs a new listener that captures that state's values.
                        // The second argument counts the main user plus anonymous passengers,
                        // while contacts travel only as ids.
                        validateView.setOnClickListener {
                            notifyPrimaryClick(contactIds, uiState.anonymousCount + 1, uiState.totalPrice)
                        }

                        summaryStatus.setOnClickListener {
                            showStatusDetails(uiState.mainUserActivationInfo, additionalContactsActivationInfo)
                        }


                        // The anonymous count goes in separately because updateUi draws a single
                        // row for all anonymous passengers.
                        updateUi(
                            uiState.mainUserActivationInfo,
                            additionalContactsActivationInfo,
                            anonymousCount,
                            uiState.anonymousActivationInfo
                        )


                        // The button reads as edit once anyone besides the main user is counted,
                        // and as add when the main user is alone.
                        addOrEditPassengerButton.let { cta ->
                            if (uiState.isAddPassengerEnabled) {
                                if (userAndAdditionalContactsCount > 1) {
                                    cta.text = getString(R.string.multi_additional_passenger_edit_cta)
                                    ButtonIconUtils.setButtonIconRes(cta, R.drawable.ic_edit_16, 2)
                                } else {
                                    cta.text = getString(R.string.multi_additional_passenger_add_new_cta)
                                    ButtonIconUtils.setButtonIconRes(cta, R.drawable.ic_add_16, 2)
                                }
                                cta.setOnClickListener {
                                    addOrEditPassenger()
                                }
                                cta.visibility = View.VISIBLE
                            } else {
                                cta.visibility = View.GONE
                            }
                        }
                    }

                    is UiState.Exit -> {
                        // Exit differs from Entrance only by ignoring anonymous passengers. The
                        // count is contacts plus 1, the click passes 1, updateUi gets no anonymous
                        // row and the add or edit button is always hidden.
                        val additionalContactsActivationInfo = uiState.contactsActivationInfo

                        priceView.setPrice(uiState.totalPrice)
                        val icon = when (uiState.mostSevereStatusIcon) {
                            PaymentCertificateStatus.NOT_VALID,
                            PaymentCertificateStatus.EXPIRED,
                            PaymentCertificateStatus.NOT_UPLOADED,
                            -> R.drawable.ic_alert_24_critical

                            PaymentCertificateStatus.PENDING -> R.drawable.ic_alert_24_problem
                            else -> 0
                        }.takeIf { it != 0 }?.let {
                            AppCompatResources.getDrawable(requireContext(), it)
                        }
                        UiUtils.setImageDrawable(summaryStatus, icon)

                        sumViewsGroup.visibility = if (uiState.totalPrice != null) View.VISIBLE else View.GONE

                        // For example, 3 contacts give 4, so the tag reads "X 4" and the plural
                        // label uses quantity 4.
                        val userAndAdditionalContactsCount = additionalContactsActivationInfo.size + 1

                        summaryTag.text = "X %d".format(LocaleUtils.getLocale(requireContext()), userAndAdditionalContactsCount)

                        validateView.text = resources.getQuantityString(
                            uiState.validateTextResId,
                            userAndAdditionalContactsCount,
                            userAndAdditionalContactsCount
                        )

                        val contactIds = ArrayList<String>(
                            additionalContactsActivationInfo.mapNotNull {
                                it.contactId
                            }
                        )

                        validateView.setOnClickListener {
                            // 1 stands for the main user alone, since this state counts no
                            // anonymous passengers.
                            notifyPrimaryClick(contactIds, 1, uiState.totalPrice)
                        }

                        summaryStatus.setOnClickListener {
                            showStatusDetails(uiState.mainUserActivationInfo, additionalContactsActivationInfo)
                        }

                        // A count of 0 makes updateUi size the rows without an anonymous row.
                        updateUi(
                            uiState.mainUserActivationInfo,
                            additionalContactsActivationInfo,
                            0,
                            null
                        )

                        addOrEditPassengerButton.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Fills additionalContactsView with one row per passenger. All anonymous passengers share one
     * row, added only when anonymousCount is above 0. For example, 3 contacts and 2 anonymous
     * passengers give 5 rows: index 0 is the main user, 1 to 3 are the contacts and 4 is the
     * anonymous row.
     */
    private fun updateUi(
        mainUserActivationInfo: ActivationInfo,
        contactsActivationInfo: List<ActivationInfo>,
        anonymousCount: Int,
        anonymousActivationInfo: ActivationInfo?
    ) {
        val userAndAdditionalContactsCount = contactsActivationInfo.size + (if (anonymousCount > 0) {
            1
        } else {
            0
        }) + 1
        // The first child is the main user, the rest are inflated per contact (and one for anonymous passengers)
        UiUtils.ensureChildCount(
            additionalContactsView,
            R.layout.mot_ticket_additional_passenger_view,
            1,
            userAndAdditionalContactsCount - 1
        )
        Logger.debug(TAG, "updateUi: additionalContactsCount= $userAndAdditionalContactsCount")
        // Each index reads the child at that position, so the row count set by ensureChildCount
        // must match the count computed here.
        for (index in 0 until userAndAdditionalContactsCount) {
            val fareView = (additionalContactsView.getChildAt(index)).findViewById<ListItemView>(R.id.ticket_fare_view)
            when (index) {
                0 -> {
                    bindActivationInfo(fareView, mainUserActivationInfo)
                }
                in 1..contactsActivationInfo.size -> {
                    bindActivationInfo(fareView, contactsActivationInfo[index - 1])
                }
                else -> {
                    // This branch is reached only for the extra index that exists when
                    // anonymousCount is above 0. Visibility is set both ways because rows are
                    // reused across emissions.
                    if (anonymousActivationInfo == null) {
                        fareView.visibility = View.GONE
                    } else {
                        fareView.visibility = View.VISIBLE
                        fareView.title = anonymousActivationInfo.title
                        fareView.subtitle = anonymousActivationInfo.subtitle
                        fareView.icon = anonymousActivationInfo.icon
                        // The anonymous row shows only the charged price, not the full price, and
                        // its passenger count label gets anonymousCount as its argument.
                        fareView.accessoryView.findViewById<PriceView>(R.id.price_view).setPrice(anonymousActivationInfo.price?.price)
                        fareView.accessoryView.findViewById<FormatTextView>(R.id.passenger_count).let {
                            it.setArguments(anonymousCount)
                            it.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }

    /**
     * Logs a button-click analytics event, then opens DiscountIssuesDialog with the main user and
     * contacts under the keys "mainUser" and "contacts". Anonymous passenger info is not passed.
     * The sheet is shown on the activity's fragment manager, not this fragment's child manager.
     */
    private fun showStatusDetails(mainUserActivationInfo: ActivationInfo, additionalContactsActivationInfo: List<ActivationInfo>) {
        val dialogShown = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
            .put(AnalyticsAttributeKey.TYPE, "mot_discount_issues_clicked")
            .build()

        logEventFromFragment(dialogShown)

        DiscountIssuesDialog().apply {
            arguments = Bundle(2).apply {
                putParcelable("mainUser", mainUserActivationInfo)
                putParcelableArrayList("contacts", CollectionUtils.toArrayList(additionalContactsActivationInfo))
            }
        }.show(requireActivity().supportFragmentManager, "status_details_bottom_sheet")
    }

    /**
     * Public, and called from the validate listeners. It wraps the ids, count and total in
     * FareSummaryNotifier and hands them to notifyCallback keyed by PrimaryClickListener. The
     * listener's second parameter receives userAndAnonymousCount as given here.
     */
    fun notifyPrimaryClick(
        contactIds: ArrayList<String>,
        userAndAnonymousCount: Int,
        totalPrice: CurrencyAmount?
    ) {
        Logger.debug(
            TAG,
            "notifyPrimaryClick: contactIds= $contactIds, userAndAnonymousCount= $userAndAnonymousCount, totalPrice= $totalPrice"
        )

        notifyCallback(PrimaryClickListener::class.java, FareSummaryNotifier(contactIds, userAndAnonymousCount, totalPrice))
    }

    private fun addOrEditPassenger() {
        TODO("Not yet implemented")
    }

    /**
     * The argument keys are shared by newInstance and the lazy readers, so they must stay in step.
     */
    companion object {
        private const val TAG = "MotContactsFareSummeryFragment"
        private const val CONTACTS_PRICES_INTENT = "contactsPricesIntent"
        private const val INITIAL_CONTACTS = "initialContacts"

        /**
         * Stores both arguments in a two-entry Bundle. A null initial list is stored as an empty
         * ArrayList.
         */
        @JvmStatic
        fun newInstance(
            contactsPricesIntent: GetContactsPricesIntent,
            initialContacts: ArrayList<PaymentContactActivationPrice>?
        ) =
            MotContactsFareSummeryFragment().apply {
                arguments = Bundle(2).apply {
                    putParcelable(CONTACTS_PRICES_INTENT, contactsPricesIntent)
                    putParcelableArrayList(INITIAL_CONTACTS, CollectionUtils.toArrayList(initialContacts) ?: ArrayList())
                }
            }

        /**
         * Static so it can bind a row without a fragment instance. It forces the row visible
         * because rows are reused. A null status gives decoration resource 0. The passenger count
         * is hidden because each such row is one person, and both full and charged prices are
         * shown.
         */
        @JvmStatic
        fun bindActivationInfo(fareView: ListItemView, activationInfo: ActivationInfo) {
            fareView.visibility = View.VISIBLE
            val status = activationInfo.status
            val icon = status?.let {
                ProfileCertificateUi.getStatusIcon(status)
            } ?: 0
            fareView.setIconTopEndDecorationDrawable(icon)
            fareView.title = activationInfo.title
            fareView.subtitle = activationInfo.subtitle
            fareView.icon = activationInfo.icon
            fareView.accessoryView.findViewById<FormatTextView>(R.id.passenger_count).visibility = View.GONE
            fareView.accessoryView.findViewById<PriceView>(R.id.price_view).setPrices(
                activationInfo.price?.fullPrice,
                activationInfo.price?.price,
                null
            )
        }
    }

    /**
     * Receives validate clicks with the contact ids, the count of the main user plus anonymous
     * passengers, and the total, which may be null.
     */
    interface PrimaryClickListener {
        fun onPrimaryClick(
            contactIds: ArrayList<String>,
            userAndAdditionalContactsCount: Int,
            totalPrice: CurrencyAmount?
        )
    }
}
