package app.actions2

import app.home.clicks.PaymentAccountManager
import app.activations.CallbackAdapter
import app.analytics3.AnalyticsEvent
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.tod.bookingorder.DialogFragmentBase
import callbacks.ErrorCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.app.intro.UserCreationFailureActivity
import com.cytadex.app.linedetail.ui.LineTripPatternActivity
import com.cytadex.app.reports.list.ReportsListActivity
import com.cytadex.app.lanlelin.LanleLinDelegationSearchLocationCallback
import com.cytadex.app.tod.bookingflow.TodBookingOrderViewModel
import com.cytadex.app.tod.bookingflow.model.TodBookingDropOffLocationState
import com.cytadex.app.tod.order.TodOrderActivity
import com.cytadex.app.tod.view.TodOrderAssignmentListItemView
import com.cytadex.app.util.IntentUtils
import com.cytadex.design.view.list.AbstractListItemView
import com.cytadex.design.view.list.ListItemView
import com.cytadex.feature.settings.metro.select.SelectMetroActivity
import com.cytadex.home.lines.search.SearchLineFragment
import com.cytadex.fentetix.external.CycleCenterReservationActivity
import com.cytadex.payment.account.external.mot.RenviTraAccountActivity
import com.cytadex.payment.account.personalinfo.PaymentAccountDetailsActivity
import com.cytadex.payment.account.personalinfo.PaymentAccountPersonalInfoFragment
import com.cytadex.payment.account.settings.PaymentAccountSettingsActivity
import com.cytadex.payment.registration.steps.profile.PaymentProfile
import com.cytadex.search.SearchLocationActivity
import com.cytadex.ticketing.activation.ActivationDialogFragment
import com.cytadex.transit.LocationDescriptor
import com.cytadex.web.WebViewActivity
import profiles.PaymentProfileSelector
import app.resources.StringIds
import app.resources.ViewIds

// The type selects which screen's click action runs on the target.
class ActionClickListener(@JvmField val target: Any?, @JvmField val type: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val activity = target as RenviTraAccountActivity
                val string = activity.getString(StringIds.payment_mot_services_pricing)
                val string2 = activity.getString(StringIds.payment_mot_services_pricing_link)
                val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                builder.putString(AnalyticsAttributeKey.TYPE, "payment_account_pricing_clicked")
                // The link string is logged as the event URI and also passed to
                // WebViewActivity.createIntent, together with the pricing string.
                builder.putString(AnalyticsAttributeKey.URI, string2)
                activity.submit(builder.build())
                activity.startActivity(WebViewActivity.createIntent(activity, string, string2))
            }
            1 -> {
                val selector = target as PaymentProfileSelector
                // Each row in the profile containers must carry its PaymentProfile as its tag, or
                // the casts here and in the loop below fail.
                val listItemView: AbstractListItemView = view as ListItemView
                val paymentProfile = listItemView.tag as PaymentProfile
                // Tapping an unchecked row first unchecks every row in its own container
                // (secondary or primary) and drops their ids, so each container holds at most one
                // choice while the other container's choice stays.
                if (!listItemView.isChecked) {
                    val viewGroup: ViewGroup = if (paymentProfile.secondary) selector.secondaryProfilesContainer else selector.primaryProfilesContainer
                    val childCount = viewGroup.childCount
                    for (i in 0 until childCount) {
                        val view2 = viewGroup.getChildAt(i) as ListItemView
                        val paymentProfile2 = view2.tag as PaymentProfile
                        view2.setChecked(false)
                        selector.selectedProfileIds.remove(paymentProfile2.id)
                    }
                    // The row is checked only if the selection left after clearing is below
                    // maxSelection. For example, with maxSelection 1 and a primary profile chosen,
                    // tapping a secondary row leaves it unchecked.
                    listItemView.setChecked(selector.selectedProfileIds.size < selector.maxSelection)
                } else {
                    listItemView.setChecked(false)
                }
                // The id set follows the row's final checked state, not the tap, so a refused
                // selection removes the id instead of adding it.
                val isChecked = listItemView.isChecked
                if (isChecked) {
                    selector.selectedProfileIds.add(paymentProfile.id)
                } else {
                    selector.selectedProfileIds.remove(paymentProfile.id)
                }
                val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                builder.putString(AnalyticsAttributeKey.TYPE, "profile_clicked")
                builder.putId(AnalyticsAttributeKey.ID, paymentProfile.id)
                builder.putBoolean(AnalyticsAttributeKey.IS_CHECKED, isChecked)
                selector.submit(builder.build())
                selector.refreshSelection()
                // Continue stays enabled as long as at least one profile id is selected across
                // both containers.
                selector.continueButton.setEnabled(selector.selectedProfileIds.size > 0)
            }
            2 -> {
                val fragment = target as DialogFragmentBase
                val viewModel = fragment.getViewModel()
                val dropOffState = viewModel.dropOffLocationState
                val orderState = viewModel.orderInformation
                // Without a drop-off state holding a non-null location the click does nothing at
                // all, not even analytics.
                val state = dropOffState.d() as TodBookingDropOffLocationState?
                if (state != null) {
                    val location: LocationDescriptor? = state.location
                    if (location != null) {
                        val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                        builder.putString(AnalyticsAttributeKey.TYPE, "tod_order_destination_submitted")
                        builder.putString(AnalyticsAttributeKey.QUERY_STRING, location.getTitle())
                        val depart_NOW = AnalyticsAttributeKey.DEPART_NOW
                        val orderInformation = orderState.d() as TodBookingOrderViewModel.OrderInformation?
                        var c = -1L
                        if (orderInformation != null) {
                            c = orderInformation.departureTime
                        }
                        // DEPART_NOW is true when there is no order information or when its
                        // departureTime is -1, the value c starts from.
                        builder.putBoolean(depart_NOW, c == -1L)
                        fragment.submit(builder.build())
                        // Order information is read again after the event is submitted. If
                        // present, a new OrderInformation copying pickup, details, departureTime
                        // and extras, with the chosen location last, is passed to k.
                        val orderInformation2 = orderState.d() as TodBookingOrderViewModel.OrderInformation?
                        if (orderInformation2 != null) {
                            orderState.k(TodBookingOrderViewModel.OrderInformation(orderInformation2.pickup, orderInformation2.details,
                                    orderInformation2.departureTime, orderInformation2.extras, location))
                        }
                    }
                }
            }
            3 -> {
                val searchLineFragment = target as SearchLineFragment
                val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                builder.putString(AnalyticsAttributeKey.TYPE, "location_search_clicked")
                builder.putString(AnalyticsAttributeKey.QUERY_STRING, searchLineFragment.query)
                searchLineFragment.submit(builder.build())
                // The analytics event is sent on every click, but the location search opens only
                // when openLocationSearch is set.
                if (searchLineFragment.openLocationSearch) {
                    val context: Context = view.context
                    // The main activity sits below the location search in the launched stack, so
                    // leaving the search returns to the main screen.
                    val intents = ArrayList<Intent>()
                    intents.add(IntentUtils.getMainActivityIntent(context))
                    intents.add(SearchLocationActivity.createIntent(context, LanleLinDelegationSearchLocationCallback(false), "search_line", SearchLocationActivity::class.java))
                    if (!intents.isEmpty()) {
                        val intentsArray = intents.toTypedArray()
                        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK | FLAG_ACTIVITY_TASK_ON_HOME
                        intentsArray[0] = Intent(intentsArray[0]).addFlags(268484608)
                        // The task flags go onto a copy of the first intent only; startActivities
                        // then launches both intents in order.
                        context.startActivities(intentsArray, null)
                    } else {
                        throw IllegalStateException("No intents added to TaskStackBuilder; cannot startActivities")
                    }
                }
            }
            4 -> {
                val clickHandler = target as LineTripPatternActivity.ClickHandler
                val formTripPlannerResultsFragment = clickHandler.listener
                // BottomSheetBehavior.from throws unless this RecyclerView's layout params carry a
                // BottomSheetBehavior inside a CoordinatorLayout.
                val view4: RecyclerView = clickHandler.outer.recyclerView
                val view5 = BottomSheetBehavior.from(view4)
                // When the sheet is in state 3, a list scrolled away from the top is only brought
                // back to position 0, and an unscrolled list moves the sheet to state 4. In any
                // other state the sheet goes to state 3.
                if (view5.L == 3) {
                    if (view4.computeVerticalScrollOffset() > 0) {
                        view4.j(formTripPlannerResultsFragment)
                        view4.o0(0)
                    } else {
                        view5.setState(4)
                    }
                } else {
                    view5.setState(3)
                }
            }
            5 -> {
                val dialogFragment = target as ActivationDialogFragment
                val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                builder.putString(AnalyticsAttributeKey.TYPE, "confirmation_dialog_dismiss")
                dialogFragment.submit(builder.build())
                // dismissAllowingStateLoss lets the dialog close even after the fragment's state
                // has been saved.
                dialogFragment.dismissAllowingStateLoss()
            }
            6 -> {
                val reportsActivity = target as ReportsListActivity
                val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                builder.putString(AnalyticsAttributeKey.TYPE, "add_service_report_clicked")
                reportsActivity.submit(builder.build())
                reportsActivity.showAddReport()
            }
            7 -> {
                val personalInfoFragment = target as PaymentAccountPersonalInfoFragment
                val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                builder.putString(AnalyticsAttributeKey.TYPE, "payment_account_show_details_clicked")
                personalInfoFragment.submit(builder.build())
                // requireActivity throws if the fragment is not attached, so this branch relies on
                // the click arriving while it is.
                val requireActivity: FragmentActivity = personalInfoFragment.requireActivity()
                personalInfoFragment.startActivity(Intent(requireActivity, PaymentAccountDetailsActivity::class.java))
            }
            8 -> {
                val cycleCenterReservationActivity = target as CycleCenterReservationActivity
                // This branch submits no analytics; it only asks the activity to show the dialog
                // registered under this tag.
                cycleCenterReservationActivity.showDialog("end_time_dialog_fragment_tag")
            }
            9 -> {
                val settingsActivity = target as PaymentAccountSettingsActivity
                val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                builder.putString(AnalyticsAttributeKey.TYPE, "save_clicked")
                settingsActivity.submit(builder.build())
                // The toggle's tag under view_tag_param1 is read before the request and handed to
                // the success callback; it may be null.
                val tag = settingsActivity.toggleView.getTag(ViewIds.view_tag_param1) as Boolean?
                settingsActivity.progressBar.setVisibility(View.VISIBLE)
                settingsActivity.saveButton.setText(null)
                settingsActivity.saveButton.setClickable(false)
                settingsActivity.toggleView.setClickable(false)
                // Success goes to CallbackAdapter with code 10 and the saved tag, failure to
                // ErrorCallback with code 19, both bound to the settings activity.
                PaymentAccountManager.getInstance().updateSettings(false).addOnSuccessListener(settingsActivity, CallbackAdapter(10, settingsActivity, tag)).addOnFailureListener(settingsActivity, ErrorCallback(settingsActivity, 19))
            }
            10 -> {
                val userCreationFailureActivity = target as UserCreationFailureActivity
                val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                builder.putString(AnalyticsAttributeKey.TYPE, "select_metro_clicked")
                builder.putString(AnalyticsAttributeKey.USER_CREATION_FAILURE_REASON, "location_permission_missing")
                userCreationFailureActivity.submit(builder.build())
                // The metro picker is started for a result, and close is called on this activity
                // immediately afterwards.
                userCreationFailureActivity.startActivityForResult(Intent(userCreationFailureActivity, SelectMetroActivity::class.java), 1042)
                userCreationFailureActivity.close()
            }
            else -> {
                val todOrderActivity = target as TodOrderActivity
                // The clicked view itself, cast to the assignment row type, is what the activity
                // receives.
                todOrderActivity.onAssignmentClicked(view as TodOrderAssignmentListItemView)
            }
        }
    }

}
