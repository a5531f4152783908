/*
 * Routes clicks from many screens through a single View.OnClickListener. Each instance pairs a
 * target object with an integer actionId, both fixed at construction. On each click, onClick casts
 * the target to the type that id expects and runs that screen's handler on it. A target of the
 * wrong type for its id therefore fails with a ClassCastException at click time, not when the
 * listener is created. Ids 0 to 18 have their own branches, and any other id treats the target as
 * an ActionHandler.Callback. Most branches log an analytics event before they navigate, send a
 * request or dismiss a dialog.
 */
package app.callbacks4

import actions.ActionHandler
import app.analytics3.AnalyticsEvent
import app.analytics3.AnalyticsUtils
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.core.app.TaskStackBuilder as d0_2
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.setFragmentResult
import config.AppConfiguration
import config.ConfigKeys
import bundles.BundleBuilder
import clicktargets.IgnoredClickTarget
import com.cytadex.CytadexActivity
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.app.ads.lines.DefaultSearchLinesPagedListAdapterDecorator
import com.cytadex.app.home.HomeActivity
import com.cytadex.app.home.lines.LocationsPagerEmptySearchLineViewFactory
import com.cytadex.app.home.lines.search.SearchLinePagerActivity
import com.cytadex.app.intro.UserCreationFailureActivity
import com.cytadex.app.linedetail.ui.LineDetailMapFragment
import com.cytadex.app.useraccount.notifications.UserNotificationsCenterActivity
import com.cytadex.extension.logEventFromFragment
import com.cytadex.location.mappicker.MapLocationPickerActivity
import com.cytadex.fentetix.damage.FenteTixReportDamageActivity
import com.cytadex.fentetix.damage.FenteTixReportedDamagesActivity
import com.cytadex.offline.GraphBuildFailureActivity
import com.cytadex.payment.account.external.mot.RenviTraAccountActivity
import com.cytadex.payment.account.profile.PaymentAccountAddProfileActivity
import com.cytadex.payment.account.profile.PaymentAccountProfilesFragment
import com.cytadex.ticketing.purchase.storedvalue.PurchaseStoredValueAmount
import com.cytadex.transit.LocationDescriptor
import com.cytadex.util.CurrencyAmount
import com.telmezo.cytadex.protocol.payments.MVPaymentTOSConfirmationRequest
import config.ServerStrings
import app.resources7.StringIds
import dialogs.ActionDialogFragment
import app.payment.certificate.CertificateTextInputDialogFragment
import java.math.BigDecimal
import app.linedetail.listeners.PendingBoxZoomCallback
import lineshome.TransitTypeLinesHomeFragment
import app.marketing.MarketingEvent
import nearby.LocationDialogFragment
import otheramount.AmountSelectedListener
import otheramount.OtherAmountFragment
import pager.WrapperPagerAdapter
import app.payment.PaymentTosConfirmationRequest
import app.payment.PaymentTosConfirmationResult as PaymentTosConfirmationResponse
import paymentterms.PaymentTermsFragment
import purchase.PurchaseStoredValueRequestTask
import app.util.ActivityLauncher
import app.util.Preconditions2
import app.payment.voucher.VoucherDialogFragment

/**
 * A click listener that runs one of several actions on [target], selected by [actionId].
 */
class ClickListener(@JvmField val target: Any, @JvmField val actionId: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // The target is cast again on every click and nothing is kept between clicks, so the
        // branch's behaviour depends only on the target's state at that moment.
        when (actionId) {
            0 -> {
                (target as InputFieldsInstructionsFragment).submitInput()
            }
            1 -> {
                val fragment = target as OtherAmountFragment
                // Builds a stored-value amount from the typed text. BigDecimal parses the raw
                // EditText contents, so an empty or non-numeric entry throws NumberFormatException
                // here. The currency code comes from the amount limit: typing "12.50" against a
                // limit in EUR yields 12.50 EUR, with the label and description copied from the
                // fragment's otherAmount.
                val amount = PurchaseStoredValueAmount(
                    CurrencyAmount(
                        fragment.otherAmount.amountLimit.currencyCode,
                        BigDecimal(fragment.amountInputView.editText.text.toString())
                    ), fragment.otherAmount.label, fragment.otherAmount.description, false
                )
                // The task is handed to the fragment's AmountSelectedListener callback through
                // notifyCallback.
                val task = PurchaseStoredValueRequestTask(11, fragment, amount)
                fragment.notifyCallback(AmountSelectedListener::class.java, task)
            }
            2 -> {
                with(target as HomeActivity) {
                    // Toggles the drawer anchored at the start edge, which is the left edge in
                    // left-to-right layouts: an open drawer closes and a closed one opens.
                    if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                        drawerLayout.closeDrawer(GravityCompat.START)
                    } else {
                        drawerLayout.openDrawer(GravityCompat.START)
                    }
                }
            }
            3 -> {
                with(target as RenviTraAccountActivity) {
                    // The feedback click is logged before the feedback screen is launched.
                    val event = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                    event.put(AnalyticsAttributeKey.TYPE, "send_feedback_clicked")
                    submitEvent(event.build())

                    // Builds a deep link intent carrying query parameter o. setPackage below
                    // limits resolution to this app's own package, so only this app can handle the
                    // link.
                    val feedbackIntent = ActivityLauncher.createIntent(
                        Uri.parse("exampleapp://feedback")
                            .buildUpon()
                            .appendQueryParameter("o", "mot_feedback")
                            .build()
                    )
                    feedbackIntent.setPackage(packageName)
                    ActivityLauncher.startActivity(this, feedbackIntent)
                }
            }
            4 -> {
                val fragment = target as ActionDialogFragment
                // Runs the dialog's action first and only then dismisses the dialog.
                fragment.onActionClicked()
                fragment.dismiss()
            }
            5 -> {
                with(target as CertificateTextInputDialogFragment) {
                    // Returns without dismissing when validation fails, so the dialog stays open
                    // for correction. A null field value likewise leaves it open.
                    if (!inputFieldView.validate()) {
                        return
                    }

                    val currentValue = inputFieldView.getFieldValue() ?: return

                    // The value goes back under the key inputFieldValue through the Fragment
                    // Result API, keyed by info.requestKey, so the caller must listen on that same
                    // request key.
                    val resultBundle = BundleBuilder.bundleOf(
                        "inputFieldValue" to currentValue
                    )

                    setFragmentResult(info.requestKey, resultBundle)
                    // dismissAllowingStateLoss avoids an IllegalStateException if the click
                    // arrives after the host has saved its state.
                    dismissAllowingStateLoss()
                }
            }
            6 -> {
                (target as CytadexActivity).recreate()
            }
            7 -> {
                with(target as TransitTypeLinesHomeFragment) {
                    // Reads the transit type of the page currently shown. The pager's adapter is
                    // expected to be a WrapperPagerAdapter wrapping a TransitTypesAdapter. If
                    // either adapter is null, transitType is null and is passed on as null.
                    val transitType =
                        (pager.getAdapter() as WrapperPagerAdapter?)?.wrappedAdapter?.let { adapter ->
                            (adapter as TransitTypeLinesHomeFragment.TransitTypesAdapter).getTransitType(pager.getCurrentLogicalItem())
                        }
                    val fragmentContext = v.context
                    // The configuration is looked up under the CONFIGURATION key in apps. When it
                    // is absent, appConfig is null and no empty view factory is used.
                    val appConfig: AppConfiguration? =
                        if (apps.has("CONFIGURATION")) {
                            apps["CONFIGURATION"] as AppConfiguration?
                        } else {
                            null
                        }
                    // A locations empty view is used only when a config exists and its flag is
                    // true. The flag is read with a plain as Boolean cast, so once a config exists
                    // the value must be present and boolean.
                    val emptyViewFactory = if (appConfig != null &&
                        appConfig.get(ConfigKeys.SEARCH_LINES_LOCATIONS_EMPTY_VIEW) as Boolean
                    ) {
                        LocationsPagerEmptySearchLineViewFactory()
                    } else {
                        null
                    }
                    val intent = SearchLinePagerActivity.createStartIntent(
                        fragmentContext,
                        transitType,
                        emptyViewFactory,
                        DefaultSearchLinesPagedListAdapterDecorator(),
                        false,
                        false
                    )
                    // The fragment's result handling tells this launch apart by request code 1097.
                    this.startActivityForResult(intent, 1097)

                    // The tap is recorded twice: once as a marketing event, and once as an
                    // analytics event carrying the transit type.
                    MarketingEvent
                        .Builder("lines_search_tap")
                        .track(v.context)
                    val event = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                    event.put(AnalyticsAttributeKey.TYPE, "search_clicked")
                    event.put(
                        AnalyticsAttributeKey.TRANSIT_TYPE,
                        AnalyticsUtils.toAnalyticsValue(transitType)
                    )
                    submitEvent(event.build())
                }
            }
            8 -> {
                val lineMapFragment = target as LineDetailMapFragment
                // The view's tag must hold a Boolean before any click, or this cast fails. When it
                // is false the map zooms to the whole line's bounds; when it is true it zooms to
                // the selected stop.
                val showAll = v.tag as Boolean
                val event = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                event.put(AnalyticsAttributeKey.TYPE, "zoom_out_in_clicked")
                logEventFromFragment(lineMapFragment, event.build())
                if (!showAll) {
                    val zoomBox = lineMapFragment.lineBounds
                    if (zoomBox != null) {
                        // If the map is not ready yet, the box zoom is deferred through a
                        // PendingBoxZoomCallback. Otherwise it runs now and the zoom button is
                        // updated.
                        if (!lineMapFragment.isMapReady()) {
                            lineMapFragment.runWhenMapReady(PendingBoxZoomCallback(lineMapFragment, zoomBox))
                        } else {
                            lineMapFragment.lineBounds = zoomBox
                            lineMapFragment.zoomTo(lineMapFragment.mapFragment, zoomBox, true)
                            lineMapFragment.updateZoomButton(true)
                        }
                    }
                } else {
                    // When no stop is selected, this click only logs the event.
                    val availableBounds = lineMapFragment.selectedStop
                    if (availableBounds != null) {
                        lineMapFragment.zoomToStop(availableBounds)
                    }
                }
            }
            9 -> {
                with(target as UserNotificationsCenterActivity) {
                    // Turns the refresh spinner on before asking the controller to reload. This
                    // branch does not turn it off.
                    swipeRefreshLayout.isRefreshing = true
                    notificationsController.refresh()
                }
            }
            10 -> {
                with(target as GraphBuildFailureActivity) {
                    // The activity's own launch intent must carry a relaunchIntent extra; the !!
                    // throws NullPointerException if it is missing. That single intent is then
                    // started through a TaskStackBuilder.
                    val rebootIntent = intent.getParcelableExtra<Intent>("relaunchIntent")
                    val page = d0_2.create(v.context)
                    page.addNextIntent(rebootIntent!!)
                    page.startActivities()
                }
            }
            11 -> {
                (target as VoucherDialogFragment).submitVoucher()
            }
            12 -> {
                val fragment = target as LocationDialogFragment
                fragment.submitEvent(AnalyticsEvent(AnalyticsEventKey.SET_AS_ORIGIN_CLICKED))
                // The descriptor is read from the descriptor view's tag and may be null. It is
                // wrapped in a Task with 8 and sent to the Listener callback, then the dialog
                // closes.
                val descriptor = fragment.descriptorView.tag as LocationDescriptor?
                fragment.notifyCallback(LocationDialogFragment.Listener::class.java, Task(descriptor, 8))
                fragment.dismissAllowingStateLoss()
            }
            13 -> {
                // Only checks the target; this click has no further effect.
                (target as IgnoredClickTarget).javaClass
            }
            14 -> {
                with(target as MapLocationPickerActivity) {
                    submitEvent(eventBuilder.build())
                    // Returns RESULT_OK (-1) with the tapped location under the descriptor extra,
                    // then finishes. A descriptor without a title is given the map_tapped_location
                    // string, which changes the object held in the view's tag. A null tag yields a
                    // null extra.
                    setResult(-1, Intent().apply {
                        val descriptor = (locationView.tag as LocationDescriptor?)?.let {
                            if (it.title == null) {
                                it.title =
                                    getString(StringIds.map_tapped_location)
                            }
                            it
                        }
                        putExtra("descriptor", descriptor)
                    })
                    finish()
                }
            }
            15 -> {
                with(target as PaymentTermsFragment) {
                    val event = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                    event.put(AnalyticsAttributeKey.TYPE, "terms_of_use")
                    submitEvent(event.build())
                    // Shows progress before the acceptance request goes out; requestCallback
                    // receives the outcome.
                    showProgress()
                    val requestContext = getRequestContext()
                    val paymentContext = getPaymentArgs().paymentContext
                    val tosVersion = terms.version
                    // Targets the secured app server URL and the TOS-accepted API path, and
                    // expects a PaymentTosConfirmationResult in reply.
                    val request = PaymentTosConfirmationRequest(
                        requestContext, ServerStrings.server_path_app_server_secured_url,
                        ServerStrings.api_path_payment_tos_accepted, true,
                        PaymentTosConfirmationResponse::class.java
                    )
                    Preconditions2.checkNotNull(paymentContext, "paymentContext")
                    // The server message pairs the payment context with the version of the terms
                    // shown in this fragment.
                    val mvRequest = MVPaymentTOSConfirmationRequest(
                        paymentContext,
                        tosVersion
                    )
                    request.requestMessage = mvRequest
                    // Sent under the name tos_accepted, with forceRefresh set on the default
                    // request options.
                    sendRequest("tos_accepted", request, getDefaultRequestOptions().apply {
                        this.forceRefresh = true
                    }, requestCallback)
                }
            }
            16 -> {
                with(target as FenteTixReportedDamagesActivity) {
                    val event = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                    event.put(AnalyticsAttributeKey.TYPE, "micro_mobility_add_report_clicked")
                    submitEvent(event.build())
                    // Opens the damage report screen for the same serviceId and itemId this
                    // activity holds; request code 1001 identifies the result when it returns.
                    startActivityForResult(
                        Intent(this, FenteTixReportDamageActivity::class.java)
                            .apply {
                                putExtra("serviceId", serviceId)
                                putExtra("itemId", itemId)
                            }, 1001
                    )
                }
            }
            17 -> {
                with(target as PaymentAccountProfilesFragment) {
                    val event = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                    event.put(AnalyticsAttributeKey.TYPE, "payment_account_adding_profile_clicked")
                    submitEvent(event.build())
                    // contactId is put as an explicit null String, so the extra key is present
                    // while its value is null.
                    startActivity(
                        Intent(requireContext(), PaymentAccountAddProfileActivity::class.java)
                            .apply {
                                putExtra("contactId", null as String?)
                            }
                    )
                }
            }
            18 -> {
                with(target as UserCreationFailureActivity) {
                    submitEvent(AnalyticsEvent(AnalyticsEventKey.NETWORK_SETTINGS_CLICKED))
                    // Opens the system wireless settings screen after logging the click.
                    startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
                }
            }
            else -> {
                (target as ActionHandler.Callback).onAction()
            }
        }
    }
}
