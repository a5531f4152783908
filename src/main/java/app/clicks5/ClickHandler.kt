/*
 * One View.OnClickListener class serves many screens: the integer action passed at construction
 * selects a branch, and each branch casts target to the one type that branch expects and works
 * only through that object's members. Most branches first build a BUTTON_CLICK analytics event
 * with a TYPE attribute and send it through the target, then carry out the screen's step, such as
 * dismissing a dialog, finishing an activity, opening another screen or submitting a result. No
 * state is kept between clicks beyond target and action, so an action paired with a target of the
 * wrong type throws ClassCastException when the view is clicked, not when the handler is built.
 */
package app.clicks5

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.analytics3.AnalyticsEvent
import app.help.sections.HelpCenterController
import app.help.sections.HelpSectionsAdapter
import app.help.sections.HelpSectionsFragment
import ui.recycler.SparseViewHolder
import ticketing.purchase.station.PurchaseStationSelectionFragment

import com.cytadex.CytadexExecutors
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.app.animation.LocalAnimation
import com.cytadex.app.help.helpcenter.HelpCenterActivity
import com.cytadex.app.welvirio.WelviRioActivity
import com.cytadex.app.tod.bottomsheet.stateviews.TodAutonomousRideWaitingAtPickupView
import com.cytadex.app.tod.model.TodOrderAssignment
import com.cytadex.app.tod.model.TodRideVehicleAction
import com.cytadex.app.tod.order.TodOrderActivity
import com.cytadex.commons.utils.Color
import com.cytadex.itinerary.ItineraryProtocol
import com.cytadex.notifications.NotificationsPermissionActivity
import com.cytadex.payment.account.external.mot.RenviTraAccountActivity
import com.cytadex.payment.invoices.AccountInvoicesActivity
import com.cytadex.ticketing.purchase.station.PurchaseStation
import com.cytadex.ticketing.purchase.station.PurchaseStationSelectionStepResult
import com.cytadex.ticketing.purchase.storedvalue.PurchaseStoredValueConfirmedActivity
import com.passportparking.mobile.transit.jta.R

import clearance.ClearanceBaseFragment
import pin.PinEntryFragment
import nearby.NearbyHomeFragment
import nearby.TaxiClickListener
import switchdevice.SwitchDeviceDialogFragment
import switchdevice.SwitchDeviceResultCallback
import anim.AnimationParams
import permission.SectionStore
import rating.RatingClassCallbackFactory
import rating.RatingDialogFragment
import rating.RatingResultCallback

import kotlin.math.floor

/**
 * Shared click listener; [action] selects how the click is handled and what type [target] has.
 */
class ClickHandler(
    val target: Any,
    val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // The event carries the carpool source derived from provider and the handler's
                // uri, and it is sent before open runs, so it is recorded even if opening the
                // payload fails.
                with(target as EventFragment) {
                    val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                    builder.putString(AnalyticsAttributeKey.TYPE, "open_app")
                    builder.putString(AnalyticsAttributeKey.SOURCE, ItineraryProtocol.toProtocolCarpoolSource(provider).name)
                    builder.putValue(AnalyticsAttributeKey.URI, resultHandler.uri)
                    sendEvent(builder.build())
                    resultHandler.open(payload)
                    // Unlike dismiss, dismissAllowingStateLoss does not throw when the fragment's
                    // state has already been saved.
                    dismissAllowingStateLoss()
                }
            }
            1 -> {
                with(target as HelpSectionsAdapter) {
                    // The row view must carry its SparseViewHolder as tag; the cast is non-null,
                    // so an untagged view throws.
                    val viewHolder = v.tag as SparseViewHolder
                    // NO_POSITION (-1) means the holder is not bound to an adapter position, and
                    // such clicks are ignored. Adapter positions are one ahead of the sections
                    // list, so position 1 reads sections[0], while position 0 would give index -1.
                    viewHolder.adapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { index ->
                        idleCallback?.let { callback ->
                            val section = sections[index - 1]
                            // Nothing happens while idleCallback is null; otherwise it is expected
                            // to be the HelpSectionsFragment that hosts the list.
                            with(callback as HelpSectionsFragment) {
                                val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                                builder.putString(AnalyticsAttributeKey.TYPE, "help_center_section_clicked")
                                builder.putLong(AnalyticsAttributeKey.ID, section.id)
                                sendEvent(builder.build())
                                val activity = cytadexActivity as HelpCenterActivity
                                // Section id and name go in as fragment arguments rather than
                                // constructor values, so they stay in the bundle when the
                                // framework recreates the fragment.
                                val bundle = Bundle()
                                bundle.putLong("ownerSectionId", section.id)
                                bundle.putString("ownerSectionName", section.name)
                                val fragment = HelpCenterController()
                                fragment.arguments = bundle
                                activity.startFragment(fragment, true)
                            }
                        }
                    }
                }
            }
            2 -> {
                with(target as ClearanceBaseFragment) {
                    // Without a current form the click does nothing: no request, no analytics.
                    formHolder.currentForm?.let { form ->
                        submitButton.apply {
                            // The button is made unclickable and greyed before the request starts,
                            // so a second tap cannot submit the same card again while it is
                            // pending.
                            isClickable = false
                            setTextColor(Color.DISABLED.value)
                        }
                        progressView.visibility = View.VISIBLE
                        // The success handler runs on the COMPUTATION executor, while the failure
                        // handler is registered against the fragment's activity.
                        submitCard(account, form)
                            .addOnSuccessListener(CytadexExecutors.COMPUTATION, this::handleSubmissionSuccess)
                            .addOnFailureListener(requireActivity(), this::handleSubmissionError)
                        // The event is sent as soon as submission starts, not after its result, so
                        // it reports autofill use for every attempt, whether it later succeeds or
                        // fails.
                        val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                        builder.putString(AnalyticsAttributeKey.TYPE, "credit_card")
                        builder.putValue(AnalyticsAttributeKey.IS_AUTOFILL_USED, formHolder.isAutofillUsed)
                        builder.putValue(AnalyticsAttributeKey.IS_AUTOFILL_ENABLED, formHolder.isAutofillEnabled)
                        sendEvent(builder.build())
                    }
                }
            }
            3 -> {
                with(target as PinEntryFragment) {
                    // The pin is read from the input at click time and submitted without any
                    // analytics event.
                    submitPin(pinInput.pinCode)
                }
            }
            4 -> {
                // A null tag is skipped through the nullable cast, but a tag of any other type
                // throws.
                with(target as PurchaseStationSelectionFragment.StationAdapter) {
                    (v.tag as PurchaseStation?)?.let { station ->
                        val selectionFragment = fragment
                        val selectionStep = selectionFragment.selectionStep
                        // The result joins the current step's key and origin with the chosen
                        // station id; the event reads selectedId back from this result, so both
                        // report the same id.
                        val selectionResult = PurchaseStationSelectionStepResult(
                            selectionStep.key,
                            selectionStep.origin,
                            station.id,
                        )
                        val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                        builder.putString(AnalyticsAttributeKey.TYPE, "item_selected")
                        builder.putString(AnalyticsAttributeKey.SELECTED_ID, selectionResult.selectedId)
                        builder.putString(AnalyticsAttributeKey.SELECTED_CAPTION, station.caption)
                        builder.putString(AnalyticsAttributeKey.SELECTED_TYPE, selectionStep.type)
                        selectionFragment.sendEvent(builder.build())
                        // The event goes out before submitResult, so it is sent even if submitting
                        // changes or closes the screen.
                        selectionFragment.submitResult(selectionResult)
                    }
                }
            }
            5 -> {
                (target as PurchaseStoredValueConfirmedActivity).apply {
                    val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                    builder.putString(AnalyticsAttributeKey.TYPE, "dismiss")
                    sendEvent(builder.build())
                    // The dismiss event is sent before finish, while the activity is still
                    // running.
                    finish()
                }
            }
            6 -> {
                with(target as SwitchDeviceDialogFragment) {
                    val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                    builder.putString(AnalyticsAttributeKey.TYPE, "switch_device_dialog_ok_clicked")
                    sendEvent(builder.build())
                    // Confirmation reaches the SwitchDeviceResultCallback through sendResult
                    // before the dialog closes.
                    sendResult(SwitchDeviceResultCallback::class.java) { callback -> callback.onSwitchDeviceConfirmed() }
                    dismissAllowingStateLoss()
                }
            }
            7 -> {
                (target as RenviTraAccountActivity).apply {
                    val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                    builder.putString(AnalyticsAttributeKey.TYPE, "payment_account_bills_clicked")
                    sendEvent(builder.build())
                    // The invoices screen opens on top with an explicit intent; this activity is
                    // not finished, so going back returns here.
                    startActivity(Intent(this, AccountInvoicesActivity::class.java))
                }
            }
            8 -> {
                (target as NotificationsPermissionActivity).apply {
                    val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                    builder.putString(AnalyticsAttributeKey.TYPE, "deny_notifications_clicked")
                    sendEvent(builder.build())
                    // The denial is stored in the private "notification_permission_manager"
                    // preferences as the current time in epoch milliseconds, before the next
                    // activity starts and this one finishes.
                    val sharedPreferences: SharedPreferences =
                        getSharedPreferences("notification_permission_manager", Context.MODE_PRIVATE)
                    SectionStore.NOTIFICATIONS_PERMISSION_DISMISS_KEY.markDismissed(sharedPreferences, System.currentTimeMillis())
                    startNextActivityAndFinish()
                }
            }
            9 -> {
                (target as TodAutonomousRideWaitingAtPickupView).apply {
                    (v.tag as TodRideVehicleAction?)?.let { actionType ->
                        with(carAnim) {
                            currentRide?.let { ride ->
                                val actionAnimation = when (actionType) {
                                    // Only BEEP and FLASH have a car animation; any other action
                                    // plays none but is still performed below.
                                    TodRideVehicleAction.BEEP -> LocalAnimation.CAR_BEEP
                                    TodRideVehicleAction.FLASH -> LocalAnimation.CAR_FLASH
                                    else -> null
                                }
                                actionAnimation?.let {
                                    // The animation plays only while currentRide is set, and the
                                    // end listener is attached right after play starts.
                                    ride.carAnimator.play(this, it, AnimationParams.BIG_CAR_SMALL_MARKER)
                                    addAnimatorListener(animationEndListener)
                                }
                            }
                        }
                        // performAction runs for every tagged action, with or without a ride or
                        // animation; an untagged view does nothing.
                        performAction(actionType)
                    }
                }
            }
            10 -> {
                with(target as RatingDialogFragment) {
                    // Partial stars are dropped, so 3.5 becomes 3 and 4.0 stays 4; the same whole
                    // number goes to analytics and to the result callback.
                    val stars = floor(ratingBar.rating.toDouble()).toInt()
                    val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                    builder.putString(AnalyticsAttributeKey.TYPE, "submit_rating_clicked")
                    // putNullable is used because ratingId may be absent.
                    builder.putNullable(AnalyticsAttributeKey.ID, ratingId)
                    builder.putInt(AnalyticsAttributeKey.RATING, stars)
                    sendEvent(builder.build())
                    sendResult(RatingResultCallback::class.java, RatingClassCallbackFactory(stars))
                    dismissAllowingStateLoss()
                }
            }
            11 -> {
                with(target as NearbyHomeFragment) {
                    // With no taxi provider the click does nothing; otherwise the work is handed
                    // to a TaxiClickListener set as the map fragment's map-ready listener instead
                    // of running now.
                    taxiProvider?.let { taxiProvider ->
                        val fragment = mapFragment
                        fragment.setOnMapReadyListener(TaxiClickListener(this, taxiProvider, fragment))
                    }
                }
            }
            12 -> {
                with(target as WelviRioActivity) {
                    // The schedule is updated with null as its argument.
                    updateSchedule(null)
                }
            }
            else -> {
                with(target as TodOrderActivity) {
                    // The tag holds the current expanded state as a Boolean; a null or non-Boolean
                    // tag counts as collapsed, so the first click on an untagged button expands.
                    val showingJourney = true.equals(expandButton.tag)
                    val expandingJourney = showingJourney.not()
                    assignment.let { assignment: TodOrderAssignment? ->
                        when (assignment) {
                            // With no assignment the button is hidden but keeps its layout space,
                            // and its tag is left unchanged.
                            null -> expandButton.visibility = View.INVISIBLE
                            else -> {
                                expandButton.apply {
                                    // The tag is flipped before the icon is chosen: collapsed to
                                    // expanded stores true and shows the expand icon, the next
                                    // click stores false and shows the collapse icon.
                                    tag = expandingJourney
                                    setImageResource(
                                        when (expandingJourney) {
                                            true -> R.drawable.ic_expand_24_on_surface_emphasis_high
                                            else -> R.drawable.ic_collapse_24_on_surface_emphasis_high
                                        }
                                    )
                                    visibility = View.VISIBLE
                                }
                                val todRideInfo = assignment.journey
                                val cameraTarget = when (expandingJourney) {
                                    // Expanding centres the map on the pickup location, or the
                                    // fallback location when pickup is null; collapsing always
                                    // centres on the fallback location.
                                    true -> todRideInfo.pickupLocation ?: todRideInfo.fallbackLocation
                                    else -> todRideInfo.fallbackLocation
                                }
                                mapController.centerOn(cameraTarget)
                            }
                        }
                    }
                }
            }
        }
    }
}
