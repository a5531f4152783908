/*
 * Dispatches a view click to one of five branches, chosen by the integer kind fixed at
 * construction. Kinds 0, 1, 2 and 3 are handled explicitly, and every other value falls to the
 * content-card branch. Each branch casts the three untyped arguments to the types it expects, so
 * whoever builds the listener must pair each kind with matching objects; a mismatch only surfaces
 * as a ClassCastException when the view is clicked. Kind 1 records a contact-info event and opens
 * the contact's additional-info screen, kind 2 records a phone-call event and dials, and kind 3
 * updates a contact's status before launching purchase registration.
 */
package com.dorrono.ecsdk.ui.adapters

import app.analytics3.AnalyticsEvent
import android.content.Intent
import android.view.View
import com.braze.models.cards.Card
import com.braze.ui.actions.UriAction
import com.braze.ui.contentcards.view.BaseContentCardView
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.payment.account.model.PaymentAccountContextStatus
import com.cytadex.payment.contacts.PaymentAccountContactAdditionalInfoActivity
import com.cytadex.payment.contacts.PaymentAccountContactDetailsActivity
import com.cytadex.payment.contacts.model.PaymentAccountContact
import com.cytadex.payment.registration.PaymentRegistrationActivity
import com.cytadex.payment.registration.PaymentRegistrationType
import com.cytadex.ticketing.ticket.Ticket
import com.cytadex.ticketing.ticket.TicketDetailsActivity
import contacts.PaymentAccountContactsFragment
import kotlin.jvm.internal.Ref
import ui.recycler.SparseViewHolder
import app.util.ActivityLauncher

/**
 * Click listener shared by several screens; [kind] selects the action performed on [target] with the two arguments.
 */
class ActionClickListener(@JvmField val target: Any?, @JvmField val firstArg: Any?, @JvmField val secondArg: Any?, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            // Hands the adapter, the holder and the clicked view to the adapter's static handler,
            // which does all the work for this kind.
            0 -> ECThreadListAdapter.handleItemClick(target as ECThreadListAdapter, firstArg as Ref.ObjectRef<*>, secondArg as ECThreadListAdapter.ViewHolder, v)
            1 -> {
                val activity = target as PaymentAccountContactDetailsActivity
                val contact = firstArg as PaymentAccountContact
                val hd = secondArg as SparseViewHolder
                // The event is recorded before startActivity is called, so the click is logged
                // even if the launch itself throws.
                var event = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                event.put(AnalyticsAttributeKey.TYPE, "contact_info_clicked")
                event.put(AnalyticsAttributeKey.CONTACT_ID, contact.id)
                activity.recordEvent(event.build())
                // The intent's context is taken from the holder's item view, while the launch goes
                // through the activity.
                val context = hd.itemView.context
                val paymentSettings = activity.paymentSettings
                val intent = Intent(context, PaymentAccountContactAdditionalInfoActivity::class.java)
                // The theme resource id, the whole settings object and the contact id travel under
                // these string keys, so any reader of this intent has to use the same three keys.
                intent.putExtra("EXTRA_CUSTOM_THEME_RES_ID", paymentSettings.themeResId)
                intent.putExtra("paymentSettings", paymentSettings)
                intent.putExtra("contactId", contact.id)
                activity.startActivity(intent)
            }

            2 -> {
                var activity = target as TicketDetailsActivity
                var ticket = firstArg as Ticket
                var phoneNumber = secondArg as String

                var event = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                event.put(AnalyticsAttributeKey.TYPE, "phone_call_clicked")
                // The provider and the id both come from the ticket's ticketId, so they always
                // describe the ticket passed as firstArg.
                event.put(AnalyticsAttributeKey.PROVIDER, ticket.ticketId.providerId)
                event.put(AnalyticsAttributeKey.ID, ticket.ticketId.id)
                activity.recordEvent(event.build())
                // The number dialled is secondArg as given; no check is made that it is non-empty
                // before the dial intent is built.
                activity.startActivity(ActivityLauncher.dialIntent(phoneNumber))
            }

            3 -> {
                var activity = target as PaymentAccountContactsFragment
                var phoneNumber = firstArg as String
                var status = secondArg as PaymentAccountContextStatus
                // The status is updated before registration starts, so the fragment already holds
                // the new status while the registration screen runs.
                activity.updateStatus(phoneNumber, status)
                // requireContext throws if the fragment is detached when the click arrives; the
                // PURCHASE type and the same phone number go into the registration intent.
                activity.registrationLauncher.launch(PaymentRegistrationActivity.createIntent(activity.requireContext(), PaymentRegistrationType.PURCHASE, phoneNumber))
            }

            else -> BaseContentCardView.f(target as BaseContentCardView, firstArg as Card, secondArg as UriAction, v)
        }
    }
}
