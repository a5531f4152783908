/*
 * One click handler serves three screens, chosen by usecase, and each branch casts the untyped
 * fragment, params and event to what it needs. Case 0 expects a ZalririxBlockedFragment, a String
 * analytics type as event and a String params for payment registration. Case 1 expects a
 * NavigationDialog fragment, an activity and an Itinerary. Any other value expects a
 * PaymentAccountFragment, a String and a PaymentAccountContextStatus. Because the casts run inside
 * onClick, arguments of the wrong type throw ClassCastException only when the view is clicked.
 */
package com.cytadex.ticketing.zalririx.alert

import android.view.View

import androidx.appcompat.widget.k0_2
import androidx.fragment.app.Fragment

import com.cytadex.CytadexBaseComponentActivity
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.itinerary.model.Itinerary
import com.cytadex.payment.account.model.PaymentAccountContextStatus
import com.cytadex.payment.registration.PaymentRegistrationActivity
import com.cytadex.payment.registration.PaymentRegistrationType

import app.analytics3.AnalyticsEvent
import navigation.NavigationDialog
import payment.PaymentAccountFragment

class ZalririxBlockedClickListener(
    val fragment: Fragment,
    val params : Any?,
    val event : Any?,
    val usecase : Int, // 0: payment registration, 1: itinerary dialog, otherwise: payment account registration
) : View.OnClickListener {

    override fun onClick(view: View) {
        when(usecase) {
            0 -> {
                val eventString = event as String
                val blockedFragment = (fragment as ZalririxBlockedFragment)
                // The button-click builder, the TYPE key, the event string and the fragment's
                // analyticsContext are handed to k0_2.r before the activity starts.
                k0_2.r(
                    AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK),
                    AnalyticsAttributeKey.TYPE,
                    eventString,
                    "build(...)",
                    blockedFragment.analyticsContext
                )
                blockedFragment.run {
                    val intent = PaymentRegistrationActivity.createStartIntent(requireContext(), PaymentRegistrationType.PURCHASE, params as String)
                    startActivity(intent)
                }
            }

            1 -> {
                // The new dialog for the itinerary is shown first, then this dialog is dismissed;
                // dismissAllowingStateLoss still dismisses after the activity's state has been
                // saved.
                NavigationDialog.show(params as CytadexBaseComponentActivity, event as Itinerary)
                (fragment as NavigationDialog).dismissAllowingStateLoss()
            }

            else -> {
                (fragment as PaymentAccountFragment).run {
                    // The same String params is used for the account status and for the
                    // registration intent, and the status is set before that activity starts.
                    setAccountStatus(params as String,event as PaymentAccountContextStatus)
                    startActivity(
                        PaymentRegistrationActivity.createStartIntent(requireContext(), PaymentRegistrationType.PURCHASE, params)
                    )
                }
            }
        }
    }
}
