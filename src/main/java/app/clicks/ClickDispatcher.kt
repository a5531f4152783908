/*
 * Routes a view click to one of many screen-specific actions. The constructor pairs an integer
 * kind with a target object, and onClick casts the target to the type that kind expects and runs
 * the matching branch. Most branches first send a button-click analytics event through the
 * target's trackAnalytics, then navigate, post an event, save a selection or dismiss a dialog.
 * Nothing is kept between clicks: each branch reads only from its target, the clicked view and its
 * tags, app configuration or the current clock. Every kind not listed, including negative ones,
 * falls into the final cart-confirmation branch.
 */
package app.clicks

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract
import android.view.View
import androidx.appcompat.widget.k0_2
import androidx.compose.animation.core.g2_2
import androidx.compose.foundation.lazy.layout.d1_2
import androidx.core.view.p0_2
import androidx.recyclerview.widget.RecyclerView
import app.activations.DiscountIssuesDialog
import app.activations.MotAccountFragment
import app.analytics.SettingsMask
import app.analytics3.AnalyticsEvent
import app.analytics3.AnalyticsUtils
import app.clicks2.RecentStopsStore
import app.clicks2.StopSearchListener
import app.clicks2.StopSelectedAction
import app.clicks2.StopsAdapter
import app.clicks2.StopsSearchFragment
import config.AppConfiguration
import app.core.ViewIds
import app.dialogs.DatePickerDialogFragment
import app.listeners.TimePickerFragment
import app.listeners.ToolbarBottomSheetDialog
import app.livedata.SingleLiveEvent
import logging.Logger2
import app.mapping.TripPlannerFragment
import app.resources.StringIds
import app.resources.ViewTagIds
import app.strings.CommonStrings
import app.tripplanner.config.TripPlannerConfiguration
import app.util.CsvUtils
import app.util.TextUtilities
import com.dorrono.ecsdk.ui.ECUISDK
import com.dorrono.ecsdk.ui.fragments.ECReportFragment
import com.google.android.material.card.MaterialCardView
import com.google.android.material.search.SearchView
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.app.gcm.popup.rate.RateUsBottomSheetDialogFragment
import com.cytadex.app.intro.onboarding.OnboardingLoginActivity
import com.cytadex.app.mot.purchase.MotPurchaseFragment
import com.cytadex.app.mot.purchase.MultiTypeDispatcher
import com.cytadex.app.lanlelin.LanleLinFragment
import com.cytadex.app.lanlelin.TripPlanSummaryFragment
import com.cytadex.app.tod.order.extras.TodOrderExtrasSelectionDialogFragment
import com.cytadex.app.tod.order.extras.TodOrderSelectedExtra
import com.cytadex.app.tripplanner.TripPlannerEditFragment
import com.cytadex.design.view.TextPicker
import com.cytadex.fentetix.purchase.step.filter.FenteTixFilterSelectionFragment
import com.cytadex.payment.account.actions.OptionSelectionFragment
import com.cytadex.payment.contacts.PaymentAccountAddContactActivity
import com.cytadex.payment.contacts.PaymentAccountContactDetailsActivity
import com.cytadex.payment.gateway.PaymentGatewayFragment
import com.cytadex.payment.history.TransactionHistoryActivity
import com.cytadex.payment.invoices.AccountInvoicesActivity
import com.cytadex.payment.invoices.PaymentAccountUpcomingPaymentActivity
import com.cytadex.payment.registration.PaymentRegistrationActivity
import com.cytadex.payment.registration.PaymentRegistrationType
import com.cytadex.ticketing.zalririx.ZalririxTicketingState
import com.cytadex.ticketing.zalririx.beout.ZalririxBeOutFragment
import com.cytadex.ticketing.purchase.PurchaseTicketActivity
import com.cytadex.ticketing.purchase.cart.PurchaseCartConfirmationActivity
import com.cytadex.ticketing.purchase.fare.PurchaseDaySelectionFragment
import com.cytadex.ticketing.purchase.fare.PurchaseDaySelectionViewModel
import com.cytadex.ticketing.purchase.storedvalue.PayAsYouGoPurchaseIntent
import com.cytadex.ticketing.quickpurchase.QuickPurchaseSection
import com.cytadex.ticketing.quickpurchase.QuickPurchaseSelectionActivity
import com.cytadex.ticketing.ticket.TicketFragment2
import com.cytadex.tripplanner.TripPlannerTransportType
import com.cytadex.upgrade.UpgradeActivity
import com.cytadex.view.pickers.WheelView
import java.util.Calendar
import config.ConfigKeys
import ticketing.receipt2.AlneViaFragment
import ui.recycler.SparseViewHolder

/**
 * Click listener shared by many screens: [kind] selects the handler and [target] is the object it acts on.
 */
class ClickDispatcher(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {
    /**
     * The target's type is checked only here, at click time: a target that does not match its kind
     * throws ClassCastException on the click, not when the dispatcher is built. Kinds 5, 16, 22
     * and 27 also read tags from the clicked view, so those tags must be set when the view is
     * bound.
     */
    override fun onClick(view: View) {
        when (kind) {
            // onClickPurchase is called with true; PaymentGatewayFragment decides what that flag
            // changes.
            0 -> (target as PaymentGatewayFragment).onClickPurchase(true)
            1 -> {
                // Resets the time picker to the current time. Nothing happens unless the
                // fragment's dialog exists.
                val fragment = target as TimePickerFragment
                val dialog = fragment.dialog
                if (dialog != null) {
                    val calendar = Calendar.getInstance()
                    calendar[Calendar.SECOND] = 0
                    calendar[Calendar.MILLISECOND] = 0
                    // HOUR_OF_DAY gives the 24-hour value, so 3 PM sets 15 whatever the picker's
                    // display format.
                    fragment.timePicker.currentHour = calendar[Calendar.HOUR_OF_DAY]
                    fragment.timePicker.currentMinute = calendar[Calendar.MINUTE]
                    // The day picker may be either a TextPicker or a WheelView. Both get the index
                    // from selectedIndex(), and a view of any other type is left as it is.
                    val dayPicker = dialog.findViewById<View>(ViewIds.day_picker)
                    if (dayPicker is TextPicker) {
                        dayPicker.displayedTextIndex = fragment.selectedIndex()
                    } else if (dayPicker is WheelView) {
                        dayPicker.setCurrentItem(fragment.selectedIndex(), true)
                    }
                    // After the reset, userChanged is set and the confirm button is disabled;
                    // other TimePickerFragment code decides when it is enabled again.
                    fragment.userChanged = true
                    fragment.confirmButton.isEnabled = false
                }
            }
            // dismissAllowingStateLoss lets the dismiss run even after the host's state has been
            // saved, where a plain dismiss would throw.
            2 -> (target as ToolbarBottomSheetDialog).dismissAllowingStateLoss()
            3 -> (target as DiscountIssuesDialog).dismissAllowingStateLoss()
            4 -> {
                val fragment = target as MotAccountFragment
                val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                builder.put(AnalyticsAttributeKey.TYPE, "reconnect_clicked")
                fragment.trackAnalytics(builder.build())
                // The registration screen opens in PURCHASE mode with a fixed payment-context
                // string, after the reconnect click is tracked.
                fragment.startActivity(PaymentRegistrationActivity.createIntent(fragment.requireContext(), PaymentRegistrationType.PURCHASE, "IsraelMot"))
            }
            5 -> {
                val adapter = target as StopsAdapter
                // The row view's tag must hold the row's SparseViewHolder, set when the row is
                // bound; the position and item are both taken from it.
                val viewHolder: RecyclerView.ViewHolder = view.tag as SparseViewHolder
                val context = viewHolder.itemView.context
                val position = viewHolder.adapterPosition
                val item = adapter.getItem(position)
                // isRecent is read before the store is updated, so it tells whether the stop was
                // already recent before this click.
                val isRecent = adapter.isRecent(position)
                val itemListener = adapter as StopsSearchFragment.StopItemListener
                // begin and commit bracket the change to entries, and the stop's server id is
                // recorded even when the fragment below is inactive.
                val store = RecentStopsStore.getInstance(context)
                store.begin()
                store.entries.add(item.stop.serverId)
                store.commit()
                val fragment = itemListener.fragment
                // The analytics event and the selection event are sent only while the fragment is
                // active; the recent-stop record is saved either way.
                if (fragment.isActive) {
                    val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                    // The event type depends on the isSearchEnabled argument, which counts as true
                    // when it is missing.
                    builder.put(AnalyticsAttributeKey.TYPE, if (fragment.args.getBoolean("isSearchEnabled", true)) "search_stop_item_clicked" else "stop_item_clicked")
                    builder.put(AnalyticsAttributeKey.TRANSIT_TYPE, AnalyticsUtils.toAnalyticsValue(fragment.transitType))
                    builder.putBoolean(AnalyticsAttributeKey.IS_RECENT, isRecent)
                    builder.putId(AnalyticsAttributeKey.SELECTED_ID, item.stop.serverId)
                    builder.putInt(AnalyticsAttributeKey.SELECTED_INDEX, position)
                    builder.putInt(AnalyticsAttributeKey.NUMBER_OF_RESULTS, fragment.adapter.itemCount)
                    fragment.trackAnalytics(builder.build())
                    // StopSearchListener receivers get the fragment, the chosen item and the
                    // recent flag.
                    fragment.postEvent(StopSearchListener::class.java, StopSelectedAction(fragment, item, isRecent))
                }
            }
            6 -> {
                // Opens a month picker that starts on the month the screen shows and spans the
                // past ten years.
                val instance = target as TransactionHistoryActivity
                val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                builder.put(AnalyticsAttributeKey.TYPE, "transactions_month_change")
                instance.trackAnalytics(builder.build())
                val calendar = Calendar.getInstance()
                val keyCurrentYear = calendar[Calendar.YEAR]
                val keyCurrentMonth = calendar[Calendar.MONTH]
                // The header view's tag must be a Calendar holding the month on screen; it sets
                // the picker's starting year and month.
                val headerDate = instance.headerView.tag as Calendar
                val headerYear = headerDate[Calendar.YEAR]
                val headerMonth = headerDate[Calendar.MONTH]
                val args = Bundle()
                args.putString("tag", "date_picker_dialog")
                // With current year Y, the picker allows years Y-10 to Y. Calendar months are
                // zero-based, so if it is now June, maxYearMaxMonth is 5 and later months of year
                // Y are outside the range.
                args.putInt("minYear", keyCurrentYear - 10)
                args.putInt("maxYear", keyCurrentYear)
                args.putInt("maxYearMaxMonth", keyCurrentMonth)
                args.putInt("year", headerYear)
                args.putInt("month", headerMonth)
                args.putInt("title", CommonStrings.set_month)
                args.putInt("positiveButton", CommonStrings.action_choose)
                args.putInt("negativeButton", CommonStrings.action_cancel)
                val dialog = DatePickerDialogFragment()
                dialog.arguments = args
                // The fragment tag matches the tag put in the arguments, "date_picker_dialog".
                dialog.show(instance.supportFragmentManager, "date_picker_dialog")
            }
            // For this kind the target is a plain String, not a screen object.
            7 -> ECUISDK.a(view, target as String)
            8 -> ECReportFragment.x1(target as ECReportFragment, view)
            9 -> (target as SearchView).k()
            10 -> RateUsBottomSheetDialogFragment.onInStoreCloseClicked(target as RateUsBottomSheetDialogFragment, view)
            11 -> {
                // Tracks the close click, then posts the purchase event before dismissing, so the
                // event is sent while the fragment is still attached.
                val fragment = target as MotPurchaseFragment
                val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                builder.put(AnalyticsAttributeKey.TYPE, "mot_station_entrance_explanation_close_clicked")
                fragment.trackAnalytics(builder.build())
                fragment.postEvent(MotPurchaseFragment.MotPurchaseEvent::class.java, MultiTypeDispatcher(0))
                fragment.dismissAllowingStateLoss()
            }
            12 -> {
                val fragment = target as LanleLinFragment
                // The event is posted before the dismiss, the same order as kind 11.
                fragment.postEvent(LanleLinFragment.LanleLinEvent::class.java, k0_2(fragment, 28))
                fragment.dismissAllowingStateLoss()
            }
            13 -> {
                val fragment = target as TripPlanSummaryFragment
                val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                builder.put(AnalyticsAttributeKey.TYPE, "back_clicked")
                // IS_IN_REFINE_MODE is always true for this back click.
                builder.putBoolean(AnalyticsAttributeKey.IS_IN_REFINE_MODE, true)
                fragment.trackAnalytics(builder.build())
                // The safe call does nothing when the fragment has no activity.
                fragment.activity?.finish()
            }
            14 -> {
                val fragment = target as TodOrderExtrasSelectionDialogFragment
                val containerView = fragment.containerView
                @Suppress("UNCHECKED_CAST")
                val orderExtras = kotlin.sequences.a_2.C(kotlin.sequences.a_2.w(p0_2(containerView), g2_2(17))) as List<TodOrderSelectedExtra>
                // Each extra becomes its id and quantity joined by ':', and the joined pairs are
                // turned into one CSV string, which is logged under the COUNT attribute.
                val extraValues = orderExtras.map { extra -> TextUtilities.join(":", extra.id, extra.quantity.toString()) }
                val extrasCsv = CsvUtils.toCsv(extraValues)
                val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                builder.put(AnalyticsAttributeKey.TYPE, "save_clicked")
                builder.putText(AnalyticsAttributeKey.COUNT, extrasCsv)
                fragment.trackAnalytics(builder.build())
                // The extras are saved through the view model before the dialog is dismissed.
                fragment.viewModel.saveExtras(fragment.requireContext(), orderExtras)
                fragment.dismissAllowingStateLoss()
            }
            15 -> {
                val fragment = target as TripPlannerEditFragment
                val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.EDIT_INTERMEDIATE_CLICKED)
                builder.putFlag(AnalyticsAttributeKey.IS_IN_REFINE_MODE, fragment.isInRefineMode)
                fragment.trackAnalytics(builder.build())
                // The edit screen's result comes back to this fragment under the same request
                // code.
                fragment.startActivityForResult(fragment.createLaunchIntent(fragment.requireContext()), 1123)
            }
            16 -> {
                val optionSelectionViewModel = target as OptionSelectionFragment.AccountActionsViewModel
                // The card's tag must be a non-null Int option id; a missing tag makes the cast
                // throw. The card is checked here, before the view model records the choice.
                val selectedId = view.tag as Int
                (view as MaterialCardView).isChecked = true
                optionSelectionViewModel.selectOption(selectedId)
            }
            17 -> {
                val activity = target as PaymentAccountAddContactActivity
                val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                builder.put(AnalyticsAttributeKey.TYPE, "add_from_contacts_clicked")
                builder.put(AnalyticsAttributeKey.PAYMENT_CONTEXT, activity.paymentSettings.paymentContext)
                activity.trackAnalytics(builder.build())
                val contactPicker = activity.contactPicker
                // ACTION_PICK on the phone-data URI asks the user to choose a contact phone entry.
                val intent = Intent("android.intent.action.PICK", ContactsContract.CommonDataKinds.Phone.CONTENT_URI)
                // activityRef is read with get(), so when it yields null the picker is not
                // launched.
                val context: Context? = contactPicker.activityRef.get()
                if (context != null) {
                    val packageManager = context.packageManager
                    // Only launch the picker when some app can handle it
                    if (packageManager != null && intent.resolveActivity(packageManager) != null) {
                        // The picked contact is returned to the launcher's own result callback,
                        // not to this listener.
                        contactPicker.launcher.launch(intent)
                    }
                }
            }
            18 -> {
                val activity = target as PaymentAccountContactDetailsActivity
                // The safe cast makes pickerCounter null when the adapter is missing or of another
                // type. The second lookup below is the same, so contactIds then stays empty.
                val adapter = activity.recyclerView.adapter as? PaymentAccountContactDetailsActivity.PaymentAccountContactsAdapter
                val pickerCounter = adapter?.pickerCounter
                val contactIds = ArrayList<String>()
                val cAdapter2 = activity.recyclerView.adapter as? PaymentAccountContactDetailsActivity.PaymentAccountContactsAdapter
                cAdapter2?.selectedContactIds?.toCollection(contactIds)
                val results = Intent()
                results.putStringArrayListExtra("contactIds", contactIds)
                results.putExtra("anonymousCount", pickerCounter)
                // -1 is Activity.RESULT_OK; the selected contact ids and the anonymous count go
                // back to the calling screen before it finishes.
                activity.setResult(-1, results)
                activity.finish()
            }
            19 -> {
                val fragment = target as ZalririxBeOutFragment
                val analytics = fragment.analyticsDelegate.value
                k0_2.r(
                    AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK),
                    AnalyticsAttributeKey.TYPE,
                    "zalririx_be_out_continue_traveling_button_clicked",
                    "build(...)",
                    analytics
                )
                // The "abort()" log line is written on every click, but the abort callback runs
                // only when the current ticketing state is BeOut; in any other state the click
                // only tracks and logs.
                val viewModel = fragment.viewModel.value
                Logger2.d("ZalririxBeOutViewModel", "abort()")
                val state = viewModel.zalririxManager.stateHolder.state.value
                if (state is ZalririxTicketingState.BeOut) {
                    state.abort.invoke()
                    Logger2.d("ZalririxBeOutViewModel", "be out aborted.")
                }
            }
            20 -> {
                val fragment = target as PurchaseDaySelectionFragment
                // The fragment's Calendar is reused. clear() wipes every field first, so no time
                // or millisecond value from earlier use is left when it is set to midnight of the
                // picked date.
                val startCalendar = fragment.calendar
                startCalendar.clear()
                // DatePicker months are zero-based like Calendar's, so the picked month can be
                // passed unchanged.
                startCalendar[fragment.datePicker.year, fragment.datePicker.month, fragment.datePicker.dayOfMonth, 0, 0] = 0
                val startDate = startCalendar.timeInMillis
                val viewModel = fragment.viewModel.value
                // A new SingleLiveEvent is made for each click and observed with the view
                // lifecycle owner after its value is set.
                val result = SingleLiveEvent<PurchaseDaySelectionViewModel.OnDateSelectedEvent>()
                val step = viewModel.step
                // A null allowedDates list accepts any date: null != false is true. If the list
                // exists and lacks the date, contains gives false and the Error branch runs
                // instead.
                if (step.allowedDates?.contains(startDate) != false) {
                    result.k(PurchaseDaySelectionViewModel.OnDateSelectedEvent.DateSelected(startDate))
                } else {
                    // The step's caption is the error text when present; otherwise the general
                    // error title string is used.
                    val message = step.caption ?: viewModel.appContext.applicationContext.getString(StringIds.general_error_title)
                    result.k(PurchaseDaySelectionViewModel.OnDateSelectedEvent.Error(message))
                }
                result.observe(fragment.viewLifecycleOwner, PurchaseDaySelectionFragment.FunctionObserver(d1_2(fragment, 20)))
            }
            21 -> {
                val fragment = target as QuickPurchaseSection
                val quickPurchaseInfo = fragment.quickPurchaseInfo
                // The click does nothing until quickPurchaseInfo is available.
                if (quickPurchaseInfo != null) {
                    val disclaimer = quickPurchaseInfo.disclaimer
                    // If the disclaimer must be shown, only the disclaimer dialog opens and the
                    // selection screen is not started by this click.
                    if (fragment.shouldShowDisclaimer(disclaimer)) fragment.showDisclaimerDialog(disclaimer!!, null)
                    else fragment.startActivity(Intent(fragment.requireContext(), QuickPurchaseSelectionActivity::class.java))
                }
            }
            22 -> {
                val fragment = target as TicketFragment2
                // Both tags are read with nullable casts, so missing tags give null. A null group
                // uid is passed on into PayAsYouGoPurchaseIntent unchanged.
                val groupUid = view.getTag(ViewTagIds.view_tag_param1) as String?
                val storedValueStatus = view.getTag(ViewTagIds.view_tag_param2) as String?
                val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                builder.put(AnalyticsAttributeKey.TYPE, "pay_as_you_go_section_item_clicked")
                builder.put(AnalyticsAttributeKey.STORED_VALUE_STATUS, storedValueStatus)
                fragment.trackAnalytics(builder.build())
                fragment.startActivity(PurchaseTicketActivity.createIntent(view.context, PayAsYouGoPurchaseIntent(groupUid), null))
            }
            23 -> {
                val activity = target as UpgradeActivity
                // With no upgrade check pending, the manual upgrade dialog opens; otherwise a
                // completion listener built from the activity and the manager is added to the
                // manager's task.
                if (!activity.upgradeCheckPending.get()) {
                    activity.showManualUpgradeDialog()
                } else {
                    val manager = com.google.android.play.core.appupdate.c_2.a(activity)
                    manager.d().addOnCompleteListener(com.facebook.internal.g_2(activity, manager, 2))
                }
            }
            24 -> {
                val fragment = target as TripPlannerFragment
                // The configuration comes from app data under the trip-planner key and must be a
                // TripPlannerConfiguration.
                val configuration = fragment.getAppDataPart("TRIP_PLANNER_CONFIGURATION") as TripPlannerConfiguration
                for (transportType in configuration.transportTypes()) {
                    // Each type that is enabled and not disabled is added to the stored
                    // setting. The setting is reread on every pass, so earlier additions are kept.
                    if (fragment.enabledTypes.contains(transportType) && !fragment.disabledTypes.contains(transportType)) {
                        // Example: stored {BUS}, enabled {BUS, TRAIN}, none disabled. The BUS pass
                        // stores {BUS} and the TRAIN pass stores {BUS, TRAIN}. Types already
                        // stored are never removed here.
                        val newTransportTypes = HashSet<TripPlannerTransportType>(configuration.transportSetting.get())
                        newTransportTypes.add(transportType)
                        configuration.setTransportTypes(newTransportTypes)
                    }
                }
                val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                builder.put(AnalyticsAttributeKey.TYPE, "save_clicked")
                builder.put(AnalyticsAttributeKey.ACTIVITY_NAME, fragment.activityName)
                @Suppress("UNCHECKED_CAST")
                builder.putMask(AnalyticsAttributeKey.SET_SETTINGS_MASK, SettingsMask.toMask(configuration.transportTypes() as Set<TripPlannerTransportType>))
                fragment.trackAnalytics(builder.build())
                // onSave is called only after the settings are written and the event is tracked.
                fragment.saveListener.onSave()
            }
            25 -> {
                val activity = target as OnboardingLoginActivity
                val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                builder.put(AnalyticsAttributeKey.TYPE, "ok_clicked")
                activity.trackAnalytics(builder.build())
                val configuration = activity.getAppDataPart("CONFIGURATION") as AppConfiguration
                // When the configuration has no payment context, a warning is logged and
                // onboarding continues through proceed(); return skips the registration screen.
                val paymentContext: String? = configuration[ConfigKeys.PAYMENT_CONTEXT]
                if (paymentContext == null) {
                    Logger2.w("OnboardingLoginActivity", "No payment context")
                    activity.proceed()
                    return
                }
                // Otherwise registration opens in REGISTRATION mode, and its result comes back to
                // this activity under the given request code.
                val paymentIntent = PaymentRegistrationActivity.createIntent(activity, PaymentRegistrationType.REGISTRATION, paymentContext)
                activity.startActivityForResult(paymentIntent, 2354)
            }
            26 -> {
                val activity = target as PaymentAccountUpcomingPaymentActivity
                val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                builder.put(AnalyticsAttributeKey.TYPE, "mot_finalized_bills_clicked")
                activity.trackAnalytics(builder.build())
                // Opens the invoices screen after tracking the finalized-bills click.
                val intent = Intent(activity, AccountInvoicesActivity::class.java)
                activity.startActivity(intent)
            }
            27 -> {
                val filterSelectionState = target as FenteTixFilterSelectionFragment.FilterSelectionState
                // Unlike kind 16, the tag is read as nullable here: a view without an Int tag is
                // ignored, so its card is not checked.
                val filter = view.tag as Int?
                if (filter != null) {
                    (view as MaterialCardView).isChecked = true
                    filterSelectionState.select(filter)
                }
            }
            // Closes the receipt screen.
            28 -> (target as AlneViaFragment).onClickClose()
            else -> PurchaseCartConfirmationActivity.confirmPurchase((target as PurchaseCartConfirmationActivity.ClickListener).activity)
        }
    }
}
