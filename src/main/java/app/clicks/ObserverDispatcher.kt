/*
 * Routes observed value changes to one of several screens or components, picked by the integer
 * kind given at construction. Each branch casts target to the type it expects and casts data to
 * that branch's value type, then updates views, launches a screen or recomputes state. Kinds 0 to
 * 6 each have their own branch, and any other kind goes to the payment summary scroll handling.
 * The class holds only target and kind. If a target, or a data value, does not match the type its
 * kind expects, the cast throws ClassCastException at the first change.
 */
package app.clicks

import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ads4.AdsManager
import app.analytics3.AnalyticsEvent
import app.bridge.ErrorMessageFactory
import app.broadcast.LocalBroadcastManagers
import app.collections3.CollectionUtils2
import app.converters2.OrderStepViewModel
import app.help.EmptyStateViewModel
import app.help.HelpSectionsAdapter
import app.resources7.InfoBoxAdapter
import app.tod.bookingorder.DialogFragmentBase
import app.util.MiscUtils
import app.util.TaskResult
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.app.CytadexAppApplication
import com.cytadex.app.tod.bookingflow.model.TodBookingDropOffInformation
import com.cytadex.data.tripplan.full.SortComparator
import com.cytadex.map.MapFragment
import com.cytadex.payment.account.creditcard.PaymentCreditCardActivity
import com.cytadex.payment.clearance.CreditCardRequest
import com.cytadex.payment.confirmation.summary.PaymentSummaryFragment
import com.cytadex.payment.contacts.ContactsState
import com.cytadex.payment.contacts.PaymentAccountContactDetailsActivity
import com.cytadex.payment.contacts.model.PaymentAccountContactStatus
import com.cytadex.payment.gateway.PaymentGatewayFragment
import com.cytadex.payment.registration.PaymentRegistrationActivity
import com.cytadex.payment.registration.PaymentRegistrationType
import com.cytadex.ticketing.purchase.cart.CartInfo
import com.cytadex.ticketing.purchase.cart.PurchaseCartConfirmationActivity
import com.passportparking.mobile.transit.jta.R

/**
 * The target and kind must be paired correctly, because onChanged casts target without checking
 * it. A kind outside 0 to 6, such as 9, is treated as a PaymentSummaryFragment.
 */
class ObserverDispatcher(
        val target: Any,
        val kind: Int,
) : Observer<Any?> {

    /**
     * Handles one emission by running the branch for kind; nothing is carried over between calls.
     */
    override fun onChanged(data: Any?) {
        when (kind) {
            0 -> {
                val frg = target as PaymentGatewayFragment
                // The nullable cast lets a null list through without throwing. The null then
                // reaches the isNullOrEmpty check below.
                val creditCards = data as List<*>?
                val payment = frg.viewModel.currentState()
                val instructions = payment?.instructions
                // With no current state or no instructions, there is nothing to base the add card
                // screen on, so the call ends here.
                if (payment == null || instructions == null) return
                val creditCardInstructions = instructions.creditCardInstructions
                // All five conditions must hold: state ready, no cards, pending flag set, no
                // verification info, and card instructions present. Clearing verificationPending
                // before launching means a later emission of an empty list skips this block.
                if (payment.isReady && CollectionUtils2.isNullOrEmpty(creditCards) && frg.verificationPending
                        && instructions.verificationInfo == null && creditCardInstructions != null)
                {
                    // auto show add credit card, but only once.
                    frg.verificationPending = false
                    // Opens the add card screen through the fragment's launcher, using the ADD
                    // action, the true flag and the my-account title and subtitle strings.
                    frg.creditCardLauncher.launch(PaymentCreditCardActivity.createIntent(
                            frg.requireContext(),
                            creditCardInstructions.id,
                            creditCardInstructions,
                            CreditCardRequest.Action.ADD,
                            true,
                            R.string.payment_my_account_add_title,
                            R.string.payment_my_account_add_subtitle
                    ))
                }
            }
            1 -> {
                val frg = target as MapFragment
                // A null zoom level is passed straight on to setZoomLevel.
                val zoomLevel = data as Float?
                frg.setZoomLevel(zoomLevel)
            }
            2 -> {
                val contactDetailsActivity = target as PaymentAccountContactDetailsActivity
                val result = data as ContactsState
                // The header is made visible for every state. Only the Loaded branch with nothing
                // to show hides it again.
                contactDetailsActivity.headerViewGroup.visibility = View.VISIBLE
                when (result) {
                    is ContactsState.Loaded -> {
                        val contacts = result.contacts.contacts
                        val addContactSettings = result.contacts.addContactSettings
                        // Sends a content-shown event with the full contact count and the count
                        // with ACTIVE status. For example, three contacts with two ACTIVE record 3
                        // and 2. BUTTON_ENABLED is true exactly when addContactSettings is
                        // non-null.
                        contactDetailsActivity.trackEvent(
                                AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN)
                                        .addString(
                                                AnalyticsAttributeKey.TYPE,
                                                "contacts_list_impression"
                                        )
                                        .addString(
                                                AnalyticsAttributeKey.PAYMENT_CONTEXT,
                                                contactDetailsActivity
                                                        .paymentSettings.paymentContext
                                        )
                                        .addInt(AnalyticsAttributeKey.NUMBER_OF_RESULTS, contacts.size)
                                        .addInt(
                                                AnalyticsAttributeKey.NUM_OF_APPROVED,
                                                contacts.filter { it.status == PaymentAccountContactStatus.ACTIVE }.size
                                        )
                                        .addBoolean(
                                                AnalyticsAttributeKey.BUTTON_ENABLED,
                                                addContactSettings != null
                                        )
                                        .build()
                        )
                        // The current add settings, or null, are stored under the view_tag_param1
                        // key on the button.
                        contactDetailsActivity.addContactButton.setTag(
                                R.id.view_tag_param1,
                                addContactSettings
                        )
                        // The button is enabled or disabled by the same non-null test used for the
                        // analytics flag.
                        contactDetailsActivity.addContactButton.isEnabled = addContactSettings != null
                        // A list is shown even with zero contacts if the activity has a picker
                        // value. The contacts are sorted with SortComparator(2) before they reach
                        // the adapter.
                        if (contacts.isNotEmpty() || contactDetailsActivity.hasPickerValue()) {
                            contactDetailsActivity.recyclerView.adapter = contactDetailsActivity.ContactsAdapter(
                                    contacts.sortedWith(
                                            SortComparator(2)
                                    ),
                                    contactDetailsActivity.paymentSettings.pickerSettings,
                                    addContactSettings,
                                    contactDetailsActivity.paymentSettings.contactIconResId

                            )
                        } else {
                            // With no contacts and no picker value, the list becomes a single
                            // empty-state layout taken from paymentSettings, and the header is
                            // hidden.
                            contactDetailsActivity.recyclerView.adapter =
                                    EmptyStateViewModel(intArrayOf(contactDetailsActivity.paymentSettings.contactScreenEmptyLayoutResId))
                            contactDetailsActivity.headerViewGroup.visibility = View.GONE
                        }
                    }

                    is ContactsState.RegistrationRequired -> {
                        val registrationInstructions = result.instructions
                        // The registration-started flag on the view model is set before the
                        // registration screen is launched through resultLauncher.
                        contactDetailsActivity.mViewModel.mRegistrationStarted = true
                        contactDetailsActivity.resultLauncher.launch(
                                PaymentRegistrationActivity.createStartIntent(
                                        contactDetailsActivity,
                                        PaymentRegistrationType.REGISTRATION,
                                        registrationInstructions
                                )
                        )
                    }

                    is ContactsState.Unsupported -> {
                        // Unsupported always hides the add button. A picker value still gets a
                        // contacts list, with no contacts and null add settings; without one, an
                        // error adapter with a fixed IllegalStateException is shown.
                        contactDetailsActivity.addContactButton.visibility = View.GONE
                        if (contactDetailsActivity.hasPickerValue()) {
                            contactDetailsActivity.recyclerView.adapter = contactDetailsActivity.ContactsAdapter(
                                    emptyList(),
                                    contactDetailsActivity.paymentSettings.pickerSettings,
                                    null,
                                    contactDetailsActivity.paymentSettings.contactIconResId
                            )
                        } else {
                            contactDetailsActivity.recyclerView.adapter = ErrorMessageFactory.createErrorAdapter(
                                    contactDetailsActivity.recyclerView.context,
                                    IllegalStateException("Contacts are not supported")
                            )
                        }
                    }

                    is ContactsState.Error -> {
                        val exception = result.error
                        // When the current adapter is not a HelpSectionsAdapter, the titled error
                        // adapter is installed through setRecyclerAdapter. The other two paths run
                        // only when a HelpSectionsAdapter is already set.
                        if (contactDetailsActivity.recyclerView.adapter !is HelpSectionsAdapter) {
                            contactDetailsActivity.setRecyclerAdapter(
                                    ErrorMessageFactory.createErrorAdapterWithTitle(
                                            contactDetailsActivity.recyclerView.context,
                                            null,
                                            exception
                                    )
                            )
                        } else if (contactDetailsActivity.hasPickerValue()) {
                            // The empty contacts adapter is assigned first, and then
                            // setRecyclerAdapter is called with the titled error adapter, in that
                            // order.
                            contactDetailsActivity.recyclerView.adapter = contactDetailsActivity.ContactsAdapter(
                                    emptyList(),
                                    contactDetailsActivity.paymentSettings.pickerSettings,
                                    null,
                                    contactDetailsActivity.paymentSettings.contactIconResId
                            )
                            contactDetailsActivity.setRecyclerAdapter(
                                    ErrorMessageFactory.createErrorAdapterWithTitle(
                                            contactDetailsActivity.recyclerView.context,
                                            null,
                                            exception
                                    )
                            )
                        } else {
                            // With neither case above, the error is shown through the plain error
                            // adapter, without a title.
                            contactDetailsActivity.recyclerView.adapter = ErrorMessageFactory.createErrorAdapter(
                                    contactDetailsActivity.recyclerView.context,
                                    exception
                            )
                        }
                    }
                }
            }
            3 -> {
                val activity = target as PurchaseCartConfirmationActivity
                val cartInfo = data as CartInfo
                // The payment gateway fragment is found by its container id. The nullable cast
                // means a missing fragment skips the refresh instead of throwing.
                val gatewayFragment = activity.supportFragmentManager.findFragmentById(
                        R.id.payment_method_view
                ) as PaymentGatewayFragment?
                gatewayFragment?.refreshHostInfo()
                // An empty or null cart item list shows the activity's emptyAdapter. Otherwise the
                // items are combined with the footer, with the info box between them when one
                // exists.
                activity.recyclerView.adapter = if (CollectionUtils2.isNullOrEmpty(cartInfo.cartItems)) {
                    activity.emptyAdapter
                } else {
                    val itemsAdapter: RecyclerView.Adapter<*> = activity.CartItemsAdapter(cartInfo.cartItems)
                    if (cartInfo.infoBox != null) {
                        // ConcatAdapter shows its adapters in argument order, so the cart items
                        // come first, then the info box, then the footer.
                        ConcatAdapter(
                                itemsAdapter,
                                InfoBoxAdapter(
                                        intArrayOf(R.layout.info_box_list_item),
                                        cartInfo.infoBox
                                ),
                                activity.footerAdapter
                        )
                    } else {
                        ConcatAdapter(itemsAdapter, activity.footerAdapter)
                    }
                }
            }
            4 -> {
                val application = target as CytadexAppApplication
                // The observed value is not used here. The ads state is reset, the cmp_changes
                // flag is set to 0 with true, and then a local broadcast with the updated action
                // is sent.
                AdsManager.shared.reset()
                AdsManager.shared.setFlag("cmp_changes", 0L, true)
                LocalBroadcastManagers.getInstance(application)
                        .sendBroadcast(Intent("com.cytadex.ads.action.updated"))
            }
            5 -> {
                val viewModel = target as OrderStepViewModel
                val selectedId = data as String?
                if (!MiscUtils.equalsNullSafe(viewModel.amountResult.value?.selectedId, selectedId)) {
                    // The current values of gatewayInfo, paymentOptions and currencyAmount are
                    // passed as they are, and each of them may be null.
                    viewModel.updateOrder(
                            viewModel.gatewayInfo.value,
                            viewModel.paymentOptions.value,
                            viewModel.currencyAmount.value,
                            selectedId
                    )
                }
            }
            6 -> {
                val activity = target as DialogFragmentBase
                @Suppress("UNCHECKED_CAST") val result = data as TaskResult<TodBookingDropOffInformation>?
                if (result != null && result.success && result.value != null) {
                    val information = result.value
                    val controller = activity.mapController()
                    // Existing shapes are cleared first so zones from an earlier result do not
                    // remain. Then each zone is drawn with the controller's zone style.
                    controller.mapFragment.clearShapes()
                    information.zones
                            .forEach { controller.mapFragment.addZoneShape(it.geometry, controller.zoneStyle) }
                    // Stops are marked with the drop-off stop drawable, and the activity then
                    // receives the drop-off time.
                    controller.showLocationMarkers(R.drawable.img_tod_map_drop_off_stop_24, information.stops)
                    activity.setDropOffTime(information.dropOffTime)
                } else if (result != null) {
                    activity.showErrorDialog("request_error_dialog_fragment", result.error)
                }
            }
            else -> {
                val paymentSummaryFragment = target as PaymentSummaryFragment
                // Here data must be a non-null Boolean, because the cast is not nullable.
                val optionsLoaded = data as Boolean

                when {
                    // The cases are checked in order. A hidden divider always scrolls to the top,
                    // whatever optionsLoaded is.
                    paymentSummaryFragment.divider.visibility == View.GONE -> {
                        // The scroll is posted so that it runs later on the view's message queue
                        // rather than during this callback.
                        paymentSummaryFragment.contentView.post {
                            paymentSummaryFragment.contentView.scrollTo(0, 0)
                        }
                    }

                    // When options are not loaded, the view scrolls to the bottom edge of its
                    // first child, so that child must exist when the posted action runs.
                    !optionsLoaded -> {
                        paymentSummaryFragment.contentView.post {
                            paymentSummaryFragment.contentView.scrollTo(
                                    0,
                                    paymentSummaryFragment.contentView.getChildAt(0).bottom
                            )
                        }
                    }

                    else -> {
                        // With the divider visible and options loaded, the view goes back to the
                        // top, the same as the first case.
                        paymentSummaryFragment.contentView.post {
                            paymentSummaryFragment.contentView.scrollTo(0, 0)
                        }
                    }
                }
            }
        }
    }

}
