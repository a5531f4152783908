/*
 * Runs one of several feature actions chosen by an integer id, so a single listener class covers
 * clicks across many unrelated screens. The id, the target and the payload are set once in the
 * constructor. onClick casts the target and payload to the types the chosen branch expects. Most
 * branches record a BUTTON_CLICK analytics event first, then open a screen, change stored data or
 * hand off to the target. Ids 0 to 9 have their own branches, and any other id runs the
 * location-settings branch for the user-creation failure screen.
 */
package app.activations

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.widget.k0_2
import com.google.android.material.snackbar.Snackbar
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.app.home.lines.favorites.FavoriteLinesFragment
import com.cytadex.app.intro.UserCreationFailureActivity
import com.cytadex.app.mot.model.MotActivation
import com.cytadex.app.mot.qr.MotQrCodeViewerActivity
import com.cytadex.app.useraccount.manager.favorites.FavoriteSource
import com.cytadex.location.LocationProvider2
import com.cytadex.payment.account.additionalpassengers.PaymentAccountAdditionalPassengersFragment
import com.cytadex.payment.account.subscription.AccountMySubscriptionActivity
import com.cytadex.payment.contacts.ContactsCallback
import com.cytadex.payment.contacts.PaymentAccountContactDetailsActivity
import com.cytadex.payment.registration.AccountAuthType
import com.cytadex.payment.registration.PaymentRegistrationActivity
import com.cytadex.payment.registration.PaymentRegistrationType
import com.cytadex.payment.registration.steps.phone.PhoneAlternativeAuthInstructions
import com.cytadex.ticketing.zalririx.ZalririxTicketingManager
import com.cytadex.ticketing.zalririx.intro.ZalririxUnregisteredFragment
import com.cytadex.ticketing.purchase.cart.CartItem
import com.cytadex.ticketing.purchase.cart.PurchaseCartConfirmationActivity
import com.cytadex.ticketing.ticket.Ticket
import com.cytadex.ticketing.ticket.TicketDetailsActivity
import com.cytadex.ticketing.ticket.cancel.TicketCancellationActivity
import com.cytadex.ticketing.trips.TicketingTripSummaryActivity
import com.cytadex.ticketing.validation.receipt.wetech.WeTechAlneViaFragment
import com.cytadex.ticketing.validation.receipt.wetech.WeTechAlneViaViewModel
import com.passportparking.mobile.transit.jta.R
import app.analytics3.AnalyticsEvent
import app.home.clicks.ProfileCertificateUi
import registration.SwitchDeviceBaseFragment

/**
 * Shared click listener; [actionId] selects which screen action runs with [target] and [payload].
 */
class FeatureActionClickListener(
    val actionId: Int,
    val target: Any?,
    val payload: Any?
) : View.OnClickListener {
    /**
     * A target or payload of the wrong type for its id makes the `as` casts throw
     * ClassCastException when the view is clicked.
     */
    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                val fragment = target as MotAccountFragment
                val motActivation = payload as MotActivation

                val eventBuilder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                eventBuilder.putAttribute(AnalyticsAttributeKey.TYPE, "mot_activation_clicked")
                // The activation id is stored through putIdAttribute, while its status goes in as
                // the status's name string.
                eventBuilder.putIdAttribute(AnalyticsAttributeKey.SELECTED_ID, motActivation.id)
                eventBuilder.putAttribute(AnalyticsAttributeKey.STATUS, motActivation.status.name)
                fragment.recordAnalyticsEvent(eventBuilder.build())

                // Opens the QR viewer with the activation's QR code, passing null as the second
                // argument.
                fragment.startActivity(
                    MotQrCodeViewerActivity.createIntent(
                        fragment.requireContext(),
                        null,
                        motActivation.qrCode
                    )
                )
            }
            1 -> {
                // The listener is the target, and the fragment that does the work is reached
                // through its owner.
                val listener =  target as FavoriteLinesFragment.FrequentLineAddListener
                val frequentLineItem = payload as FavoriteLinesFragment.FrequentLineItem

                val favoriteLinesFragment = listener.owner
                val eventBuilder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                eventBuilder.putAttribute(
                    AnalyticsAttributeKey.TYPE,
                    "add_favorite_line_from_frequent_clicked"
                )

                favoriteLinesFragment.recordAnalyticsEvent(eventBuilder.build())

                // The favorite is stored with source MANUAL, even though the line came from the
                // frequent list.
                favoriteLinesFragment.favoritesManager.addFavorite(frequentLineItem.line.id, FavoriteSource.MANUAL)

                // The favorite is added in any case, but the confirmation appears only while the
                // fragment still has a view.
                favoriteLinesFragment.view?.let {
                    Snackbar.i(
                        -1,
                        it,
                        it.resources.getText(R.string.frequent_line_added_success)
                    ).n()
                }
            }
            2 -> {
                val activity = target as AccountMySubscriptionActivity
                val intent = payload as Intent


                // Logs the event before starting the activity, so the click is counted even if the
                // launch is cancelled.
                val eventBuilder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                eventBuilder.putAttribute(AnalyticsAttributeKey.TYPE, "buy_subscription_clicked")
                activity.recordAnalyticsEvent(eventBuilder.build())

                activity.startActivity(intent)
            }
            3 -> {
                val fragment = target as ZalririxUnregisteredFragment
                val phone = payload as String

                // Builds the button click event and reports it to the fragment's analytics
                k0_2.r(
                    AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK),
                    AnalyticsAttributeKey.TYPE,
                    "lets_swipe_clicked",
                    "build(...)",
                    fragment.analyticsDelegate.value
                )

                // Starts PURCHASE registration with the payload string, then marks the intro as
                // finished right away. startActivity only asks for the screen to open, so the flag
                // is set without waiting for registration to finish.
                fragment.startActivity(
                    PaymentRegistrationActivity.createIntent(
                        fragment.requireContext(),
                        PaymentRegistrationType.PURCHASE,
                        phone
                    )
                )

                (ZalririxTicketingManager.factory.get() as ZalririxTicketingManager).markIntroFinished()
            }
            4 -> {
                val activity = target as TicketDetailsActivity
                val ticket = payload as Ticket

                val eventBuilder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                eventBuilder.putAttribute(AnalyticsAttributeKey.TYPE, "cancel_ticket_clicked")
                activity.recordAnalyticsEvent(eventBuilder.build())

                // An explicit intent to the cancellation screen. The ticket id and agency id are
                // passed as extras under these keys.
                val intent = Intent(activity, TicketCancellationActivity::class.java).apply {
                    putExtra("TICKET_ID_PARAM", ticket.id)
                    // When the ticket's details have no agencyRef, the agency extra is stored as
                    // null rather than left out.
                    putExtra(
                        "AGENCY_ID_PARAM",
                        ticket.details.agencyRef?.serverId
                    )
                }

                activity.startActivity(intent)
            }
            5 -> {
                val activity = target as TicketingTripSummaryActivity
                val stringExtra = payload as String

                val analyticsBuilder =
                    AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                analyticsBuilder.putAttribute(
                    AnalyticsAttributeKey.TYPE,
                    "ticketing_trip_summary_support_button_clicked"
                )
                // This screen reports through its recorder's addEvent rather than a
                // recordAnalyticsEvent method.
                activity.analyticsRecorder.addEvent(analyticsBuilder.build())

                // The payload string is parsed as a URI and opened with the standard VIEW action,
                // so the system picks the app that handles that scheme.
                activity.startActivity(Intent("android.intent.action.VIEW", Uri.parse(stringExtra)))
            }
            6 -> {
                val fragment = target as WeTechAlneViaFragment
                // Only the ticket id is taken from the expired state, and the activation is tagged
                // activate_ticket_clicked.
                val ticketId = (payload as WeTechAlneViaViewModel.AlneViaState.ScanToValidateExpiredState).ticketId

                fragment.trackAndActivate(ticketId, "activate_ticket_clicked", null)
            }
            7 -> {
                val fragment = target as PaymentAccountAdditionalPassengersFragment
                val phoneNumber = payload as String

                val eventBuilder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                eventBuilder.putAttribute(AnalyticsAttributeKey.TYPE, "payment_account_additional_passengers_clicked")
                fragment.recordAnalyticsEvent(eventBuilder.build())

                // The contact settings are built from the payload's phone number and then handed
                // to the contact-details start intent.
                val createPassengerContactSettings =
                    ProfileCertificateUi.createAdditionalPassengersContactSettings(
                        phoneNumber,
                        null
                    )

                fragment.startActivity(
                    PaymentAccountContactDetailsActivity.StartIntentFactory.createStartIntent(
                        fragment.requireContext(),
                        createPassengerContactSettings
                    )
                )
            }
            8 -> {
                val itemActionListener = target as PurchaseCartConfirmationActivity.ItemActionListener
                val item = payload as CartItem
                // Hands the cart item to the activity that owns the listener, together with the
                // value 0.
                PurchaseCartConfirmationActivity.handleItemAction(itemActionListener.activity, item, 0)
            }
            9 -> {
                val registrationFragment = target as SwitchDeviceBaseFragment
                val authProvider =
                    (payload as PhoneAlternativeAuthInstructions).authProvider

                // The shared registration info is changed in place to external auth with the
                // chosen provider before proceed runs, so the next step sees the new values.
                val registrationInfo = registrationFragment.getRegistrationInfo()
                registrationInfo.authType = AccountAuthType.EXTERNAL
                registrationInfo.alternativeAuthProvider = authProvider

                val eventBuilder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                eventBuilder.putAttribute(AnalyticsAttributeKey.TYPE, "alternative_signup")
                registrationFragment.recordAnalyticsEvent(eventBuilder.build())

                registrationFragment.proceed(null)
            }
            else -> {
                // Reached for every id other than 0 to 9.
                val activity = target as UserCreationFailureActivity
                val locationSettingsResult = payload as LocationProvider2.LocationSettingsResult
                activity.recordAnalyticsEvent(AnalyticsEvent(AnalyticsEventKey.LOCATION_SETTINGS_CLICKED))
                // The location settings result resolves itself against the activity, with a
                // ContactsCallback built from the activity and the value 1.
                locationSettingsResult.resolve(activity, ContactsCallback(activity, 1))
            }
        }
    }
}
