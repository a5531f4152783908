/*
 * Routes a click to one of seven actions chosen by the integer type. target is the screen that
 * owns the action, and param0/param1 are its inputs. Each branch casts target and both params to
 * the types it expects, so a listener built with a type and arguments that do not match throws
 * ClassCastException only when the view is clicked. Branches 0, 1 and 4 record a button-click
 * analytics event before acting. The others delegate to a method on the target, start an activity
 * or launch a registration.
 */
package com.cytadex.ticketing.zalririx.journey

import dialog.AlertDialogFactory as AlertDialogFragment
import android.content.Intent
import android.view.View
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.app.feature.FeatureGate
import com.cytadex.network.model.ServerId
import com.cytadex.payment.account.external.management.ExternalPaymentAccountActivity
import com.cytadex.payment.account.model.PaymentAccountContextStatus
import com.cytadex.payment.registration.PaymentRegistrationActivity
import com.cytadex.payment.registration.PaymentRegistrationType
import com.cytadex.ticketing.zalririx.model.ZalririxTicket
import com.cytadex.ticketing.ticket.Ticket
import com.cytadex.ticketing.ticket.TicketDetailsActivity
import com.cytadex.ticketing.ticket.TicketId
import com.cytadex.ticketing.validation.receipt.wetech.WeTechAlneViaFragment
import app.analytics3.AnalyticsEvent
import externalaccount.ExternalAccountFragment
import app.lanlelin.ItineraryItemList
import itinerary.ItineraryListBinder
import motride.MotTrainRideCallback
import motride.MotTrainRideFragment
import paymentcontext.PaymentContextFragment
import app.resources7.StringIds as PaymentStringIds
import receiptactions.ReceiptAction
import app.resources7.DrawableIds
import app.resources7.StringIds
import utils.IntentUtils

/** Click listener that runs one of several screen actions, selected by [type], with the given target and parameters */
class PaymentContextClickListener(val target: Any, val param0: Any, val param1: Any, val type: Int) : View.OnClickListener {
        override fun onClick(view: View) {
            // Any type outside 0 to 5 falls to the else branch, so for example type 6 or -1 is
            // treated as the external-account action.
            when (type) {
                // Type 0: view a ZALRIRIX ticket from tracking; param1 must be the Tracking state.
                0 -> {
                    val fragment = target as ZalririxJourneyTrackingFragment
                    val ticket = param0 as ZalririxTicket
                    val state = param1 as ZalririxJourneyState.Tracking
                    // The Tracking state captured when the listener was built decides the outcome,
                    // not whatever state the screen holds at click time.
                    val qrUnavailable = state.qrUnavailable
                    val recorder = fragment.analyticsRecorder
                    // The click is recorded before the branch on qrUnavailable, so it is logged
                    // whether the warning dialog or the ticket details screen follows.
                    val eventBuilder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                    eventBuilder.withString(AnalyticsAttributeKey.TYPE, "view_ticket_clicked")
                    recorder.record(eventBuilder.build())
                    if (qrUnavailable) {
                        val dialogBuilder = AlertDialogFragment.Builder(fragment.requireContext())
                        dialogBuilder.setImage(DrawableIds.img_warning, false)
                        dialogBuilder.setTitle(StringIds.zalririx_unavailable_qr_popup_title)
                        dialogBuilder.setMessage(StringIds.zalririx_unavailable_qr_popup_message)
                        dialogBuilder.setPositiveButton(StringIds.got_it)
                        // The dialog is shown through the fragment's child manager with no tag, so
                        // it belongs to the tracking fragment.
                        dialogBuilder.build().show(fragment.childFragmentManager, null)
                    } else {
                        val context = view.context
                        val intent = Intent(context, ZalririxTicketDetailsActivity::class.java)
                        // The details activity receives the ticket under the "ticket" extra key,
                        // and the reading side must use the same key.
                        intent.putExtra("ticket", ticket)
                        fragment.startActivity(intent)
                    }
                }
                1 -> {
                    val activity = target as TicketDetailsActivity
                    val ticket = param0 as Ticket
                    // The single String in param1 becomes the only recipient, wrapped in a
                    // one-element array.
                    val recipients = arrayOf(param1 as String)
                    val eventBuilder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                    eventBuilder.withString(AnalyticsAttributeKey.TYPE, "email_clicked")
                    val ticketId = ticket.id
                    // Provider and id both come from the ticket's TicketId, so the event
                    // identifies which ticket was emailed.
                    eventBuilder.withValue(AnalyticsAttributeKey.PROVIDER, ticketId.providerId)
                    eventBuilder.withString(AnalyticsAttributeKey.ID, ticketId.id)
                    activity.submitAnalyticsEvent(eventBuilder.build())
                    // The event is submitted before the email activity is started, so it is
                    // already recorded even if starting the activity throws.
                    activity.startActivity(IntentUtils.createEmailIntent(null, null, recipients))
                }
                // Type 2 passes the ticket id, a fixed event label and the chosen ReceiptAction's
                // action value to the receipt fragment, which handles the rest.
                2 -> (target as WeTechAlneViaFragment).handleAction(param0 as TicketId, "secondary_action_clicked", (param1 as ReceiptAction).action)
                3 -> (target as ItineraryListBinder).onItemClicked(param0 as ItineraryItemList, param1 as FeatureGate)
                4 -> {
                    // Type 4: param0 is the entry QR content and param1 the ride's server id, and
                    // both go to analytics and to the callback.
                    val fragment = target as MotTrainRideFragment
                    val entryQr = param0 as String
                    val serverId = param1 as ServerId
                    val eventBuilder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                    eventBuilder.withString(AnalyticsAttributeKey.TYPE, "mot_train_ride_show_entry_qr_for_inspection")
                    eventBuilder.withServerId(AnalyticsAttributeKey.ID, serverId)
                    fragment.submitEvent(eventBuilder.build())
                    // The QR content and server id are forwarded unchanged to whichever
                    // MotTrainRideCallback the fragment notifies.
                    fragment.notifyCallback(MotTrainRideCallback::class.java) { callback ->
                        callback.onShowEntryQr(entryQr, serverId)
                    }
                }
                5 -> {
                    val fragment = target as PaymentContextFragment
                    val paymentContext = param0 as String
                    // The selection and its status from param1 are reported to the fragment before
                    // registration starts.
                    fragment.onPaymentContextSelected(paymentContext, param1 as PaymentAccountContextStatus)
                    // The intent is launched through the fragment's own launcher, so the result
                    // returns to that fragment. The registration type is PURCHASE and the chosen
                    // payment context is passed along.
                    fragment.registrationLauncher.launch(
                        PaymentRegistrationActivity.createStartIntent(fragment.requireContext(), PaymentRegistrationType.PURCHASE, paymentContext)
                    )
                }
                else -> {
                    // Default branch: target must be an ExternalAccountFragment, param0 the
                    // payment context and param1 its status.
                    val fragment = target as ExternalAccountFragment
                    val paymentContext = param0 as String
                    fragment.onExternalPaymentContextSelected(paymentContext, param1 as PaymentAccountContextStatus)
                    val context = fragment.requireContext()
                    // The screen title is resolved from resources here and passed into the intent
                    // together with the payment context.
                    val title = fragment.getString(PaymentStringIds.payment_login_palmtrans)
                    fragment.startActivity(ExternalPaymentAccountActivity.createIntent(context, title, paymentContext))
                }
            }
        }
    }
