/*
 * Routes a single one-argument callback to one of 29 behaviours chosen by the integer opcode fixed
 * at construction. Each call casts the captured value and the argument to the types that opcode
 * expects, then runs that branch. Depending on the branch, the result is a Boolean, String, Pair,
 * copied object, null or Unit. The only state is the two immutable fields. A captured value that
 * does not match its opcode fails with ClassCastException on the first call, and any opcode above
 * 28 falls into the last branch.
 */
package app.listeners

import app.analytics3.AnalyticsEvent
import android.location.Address
import android.widget.Toast
import androidx.collection.f0_2
import androidx.compose.foundation.d0_2
import androidx.compose.foundation.text.input.internal.i_2
import androidx.compose.material3.pa_2
import androidx.compose.runtime.n3_2
import androidx.compose.ui.graphics.m0_2
import androidx.compose.ui.semantics.b0_2
import androidx.compose.ui.semantics.z_2
import com.braze.models.IBrazeLocation
import com.zalririx.sdk.internal.domains.events.HeartbeatEvent
import com.zalririx.sdk.internal.services.tracking.domain.TrackerData
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.app.reports.requests.ReportRequestFragment
import com.cytadex.app.stoparrivals.StopArrivalsActivity
import com.cytadex.app.tod.center.subscriptions.TodWeeklySubscriptionDetailsFragment
import com.cytadex.app.useraccount.manager.favorites.FavoriteLocation
import com.cytadex.commons.utils.UiUtils
import com.cytadex.core.job.JobManager
import com.cytadex.data.gtfs.metrolanguage.DefaultMetroLanguageDataRepository
import com.cytadex.data.tripplan.model.TripPlanTime
import com.cytadex.domain.favorites.locations.FavoriteItem
import com.cytadex.extension.dismissWaitDialog
import com.cytadex.feature.tripplan.model.UiInput
import com.cytadex.payment.contacts.PaymentAccountAddContactActivity
import com.cytadex.payment.wallet.widget.MyWalletViewModel
import com.cytadex.request.UserRequestError
import com.cytadex.ticketing.zalririx.alert.ZalririxBlockedFragment
import com.cytadex.ticketing.ticket.cancel.TicketCancellationActivity
import com.cytadex.ticketing.wallet.WalletTicketingPurchaseViewModel
import com.cytadex.transit.TransitStop
import com.cytadex.view.dialogs.BottomSheetMenuDialogFragment
import com.cytadex.web.WebViewActivity
import com.telmezo.cytadex.protocol.gtfs.MVMetroLanguage
import contacts.ContactInfo
import datastore.DefaultDataStoreManager
import app.bridge.ErrorMessageFactory
import app.favorites.FavoritesManager
import g7.l0_2
import app.image.glide.ImageLoadHelper
import images.ImageModel
import io.ktor.http.auth.HeaderValueEncoding
import java.io.File
import kotlin.jvm.internal.y_2
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import app.files2.FavoriteMappers
import metro.LineInfo
import app.metro2.MetroLanguage
import q1.r_2
import results.LoadResult
import storedvalue.StoredValueInfo
import app.resources7.StringIds

// One-argument callback shared by many call sites: [opcode] selects the behaviour and
// [captured] holds the value that behaviour works on.
class LambdaDispatcher(@JvmField val captured: Any?, @JvmField val opcode: Int) : (Any?) -> Any? {

    // Header parameter rendering (opcode 20); the owner itself is not used.
    constructor(owner: dc0.a_2.a_3, encoding: HeaderValueEncoding) : this(encoding, 20)

    /**
     * The value of the when expression is the return value, so the last expression of each branch
     * is what the caller receives; the branches hand back different types.
     */
    override fun invoke(arg: Any?): Any? =

        when (opcode) {

            // Opcode 0 passes the captured menu item to the listener supplied as the argument.
            0 -> (captured as BottomSheetMenuDialogFragment.MenuItem).let {

                (arg as BottomSheetMenuDialogFragment.Listener).onMenuItemSelected(it)

                // The result is false in every case, after the listener has been notified.
                false

            }

            // Opcode 1 ignores the argument.
            1 -> (captured as d0_2).let {

                // w runs only when v is true, and with no else branch the result is Unit either
                // way.
                if (it.v) it.w()

            }

            // Opcode 2 combines fields s, t and u of the captured value with field b of the
            // argument in one static call.
            2 -> (captured as i_2).let {

                val event = arg as androidx.compose.ui.text.b_2

                i_2.Z1(it.s, event.b, it.t, it.u)

                // The result is true whatever Z1 did.
                true

            }

            // Opcode 3 ignores the argument and passes the captured value with the constant 2.
            3 ->

                (captured as pa_2).let { target ->

                    androidx.compose.foundation.text.contextmenu.internal.m_2(target, 2)

                }

            4 -> {

                // Only an argument of this snapshot type gets B(4) before reaching d; any other
                // argument goes to d unchanged.
                if (arg is androidx.compose.runtime.snapshots.y_2) {
                    arg.B(4)
                }

                (captured as f0_2).d(arg)

                // Opcode 4 yields Unit whatever d returns.
                Unit

            }

            5 -> {

                // Opcodes 5 and 6 hand the captured object to a static helper as its first
                // parameter and return that helper's result unchanged.
                com.zalririx.sdk.internal.services.tracking.j_2.m(
                    captured as com.zalririx.sdk.internal.services.tracking.j_2,
                    arg as TrackerData
                )

            }

            6 -> com.zalririx.sdk.internal.services.tracking.m_2.b(
                captured as com.zalririx.sdk.internal.services.tracking.m_2,
                arg as HeartbeatEvent
            )

            // Opcode 7 accepts a null submit state and forwards it to the listener as it is.
            7 ->

                (captured as ReportRequestFragment).let { fragment ->

                    val submitState = arg as Boolean?

                    fragment.listener

                        ?.onSubmitStateChanged(submitState)

                    // With no fragment manager, the transaction step is skipped, but the listener
                    // above has already been notified.
                    fragment.fragmentManager

                        ?.let { fragmentManager ->

                            val transaction = androidx.fragment.app.a_2(fragmentManager)

                            // The transaction is built on the fragment's own manager, receives the
                            // fragment through r, and then has e called on it.
                            transaction.r(fragment)

                            transaction.e()

                        }

                    // Opcode 7 always yields null.
                    null

                }

            8 ->

                (captured as StopArrivalsActivity).let { activity ->

                    val stop = arg as TransitStop

                    // The view model gets the stop before the header is updated with the stop's
                    // name and image.
                    activity.viewModel.showStop(stop)

                    // The constant 4 is passed to setTextOrVisibility along with the stop name.
                    UiUtils.setTextOrVisibility(activity.stopHeader, stop.name, 4)

                    // The stop image is placed on the left edge of the same header, and this
                    // call's result is the branch result.
                    ImageLoadHelper.loadTextImageResource(
                        activity.stopHeader,
                        UiUtils.Edge.LEFT,
                        stop.image
                    )

                }

            // The wait dialog is hidden first, whatever the outcome, and a null result does
            // nothing more.
            9 -> (captured as TodWeeklySubscriptionDetailsFragment).let { fragment ->

                fragment.hideWaitDialog()

                (arg as LoadResult<*>?)?.let { load ->

                    if (load.success && load.value as Boolean) {

                        // The host activity finishes only when the load succeeded and its value is
                        // true; success with a value of false shows the error dialog built from
                        // load.error.
                        fragment.hostActivity?.finish()

                    } else {

                        fragment.showAlertDialog(

                            ErrorMessageFactory.createErrorDialog(

                                fragment.requireContext(),

                                null,

                                load.error

                            )

                        )

                    }

                }

                // Opcode 9 always yields Unit.
                Unit

            }

            // Opcode 10 tells whether the job id given as the argument is a key in jobsById.
            10 -> {

                (captured as JobManager).jobsById.containsKey(arg as String)

            }

            // Opcode 11 casts the captured repository but does not otherwise use it; the result
            // depends only on the argument.
            11 -> {

                (captured as DefaultMetroLanguageDataRepository).let {

                    val metro = arg as MVMetroLanguage

                    val key = metro.key.let {

                        // The key is replaced with an empty string for the default language or a
                        // missing key; otherwise it is kept. For example, isDefault true with a
                        // non-null key still gives the empty string.
                        if (metro.isDefault || it == null)

                            ""

                        else

                            it

                    }

                    MetroLanguage(metro.name, key)

                }

            }

            // Opcode 12 returns a copy of the argument whose time is replaced with the captured
            // time; the argument itself is not changed.
            12 -> {

                (captured as TripPlanTime).let { time ->

                    (arg as UiInput).copy(time = time)

                }

            }

            13 -> {

            (captured as n3_2).let { state ->

                    val layer = arg as m0_2

                    // The state is read at each call, so the layer receives its current value,
                    // converted from any Number to Float.
                    layer.s((state.value as Number).toFloat())

                }

            }

            14 ->

                (captured as PaymentAccountAddContactActivity).let { activity ->

                    arg as ContactInfo

                    // Opcode 14 tells whether the contact's type is among the required info types
                    // of the activity's add-contact settings.
                    activity.addContactSettings.requiredInfoTypes.contains(arg.contactType)

                }

            // Opcode 15 stores the list, including null, in futureWalletItems.
            15 -> {

                (captured as MyWalletViewModel).let { vm ->

                    val items = arg as List<Nothing>?

                    vm.futureWalletItems.setValue(
                        items
                    )

                }

            }

            // Opcode 16 does nothing when the URI is null; otherwise it opens a web view titled
            // with the shop string and loading that URI.
            16 -> {

                (captured as ZalririxBlockedFragment).let { fragment ->

                    val uri = arg as String?

                    uri?.let {

                        val intent = WebViewActivity.createStartIntent(
                            fragment.requireContext(),
                            fragment.getString(
                                StringIds.more_shop_title
                            ),
                            it
                        )

                        fragment.startActivity(intent)

                    }

                }

                // Opcode 16 yields Unit whether or not a page was opened.
                Unit

            }

            // Opcode 17 treats a null throwable as a successful cancellation and any other value
            // as a failure.
            17 ->

                (captured as TicketCancellationActivity).let { activity ->

                    arg as Throwable?

                    activity.dismissWaitDialog()

                    val recorder = activity.analyticsRecorder

                    if (arg == null) {

                        val event = AnalyticsEventKey.CANCEL_TICKET_SUCCESS

                        val successEvent =
                            AnalyticsEvent.AnalyticsEventBuilder(event)
                                .build()

                        // The success event is recorded before the toast and before the activity
                        // finishes.
                        recorder.addEvent(successEvent)

                        Toast.makeText(
                            activity,
                            StringIds.ticket_cancel_ticket_success,
                            Toast.LENGTH_SHORT
                        ).show()

                        activity.finish()

                    } else {

                        val event = AnalyticsEventKey.CANCEL_TICKET_FAILURE

                        // The failure event carries the throwable's message as its error
                        // attribute.
                        val failEvent =

                            AnalyticsEvent.AnalyticsEventBuilder(event)
                                .put(
                                    AnalyticsAttributeKey.ERROR_MESSAGE,
                                    arg.message
                                )
                                .build()


                        recorder.addEvent(failEvent)

                        // A UserRequestError selects the close-screen tag, and any other error
                        // selects the plain one.
                        val isUserError = arg is UserRequestError

                        val tag =

                            if (isUserError)

                                "TICKET_CANCELLATION_ERROR_CLOSE_SCREEN"

                            else

                                "TICKET_CANCELLATION_ERROR"

                        // The same tag is passed to the dialog factory and used as the fragment
                        // tag.
                        ErrorMessageFactory.createErrorDialog(activity, tag, arg)

                            .show(activity.supportFragmentManager, tag)

                    }

                }

            // Opcode 18 covers both a null list and an empty list by setting the statuses to null.
            18 -> {

                (captured as WalletTicketingPurchaseViewModel).let { vm ->

                    val items = arg as List<StoredValueInfo>?

                    if (items.isNullOrEmpty()) {

                        vm.storedValueStatuses.value = null

                    } else {

                        // Statuses are written in input order, so two stored-value infos give a
                        // list of two statuses.
                        vm.storedValueStatuses.h(

                            null,

                            items.map { it.status }

                        )

                    }

                }

                // Opcode 18 always yields Unit.
                Unit

            }

            19 -> {

                (captured as ImageModel).let { drawable ->

                    val node = arg as b0_2

                    // The description is applied to the node only when it is not null.
                    drawable.contentDescription?.let { description -> z_2.e(node, description) }

                }

                Unit

            }

            // Opcode 20 renders a parameter as its name, an equals sign and the value encoded by
            // the captured mode.
            20 -> {

                val encoding = captured as HeaderValueEncoding
                val param = arg as cc0.y_2

                StringBuilder()
                    .append(param.a)
                    .append('=')
                    .append(
                        when (encoding) {
                            // b is applied only when a returns true for the value; otherwise the
                            // value is appended raw.
                            HeaderValueEncoding.QUOTED_WHEN_REQUIRED ->
                                if (cc0.a0_2.a(param.b)) cc0.a0_2.b(param.b) else param.b

                            // In this mode b is applied to every value.
                            HeaderValueEncoding.QUOTED_ALWAYS ->
                                cc0.a0_2.b(param.b)

                            // In this mode the value goes through e with false as the second
                            // argument.
                            HeaderValueEncoding.URI_ENCODE ->
                                cc0.b_2.e(param.b, false)
                        }
                    )
                    .toString()

            }

            // Opcode 21 passes the argument to D as a HashMap and yields Unit.
            21 -> {

                (captured as l0_2).let { map ->

                    map.D(arg as HashMap<*, *>)

                }

                Unit

            }

            // Opcode 22 returns the address line at the index given as the argument; on Android a
            // negative index throws IllegalArgumentException.
            22 -> {

                (captured as Address).getAddressLine(
                    arg as Int
                )

            }

            23 -> {

                (captured as LineInfo).let { state ->

                    val event = arg as String

                    // The argument becomes the first element of the pair and the captured info the
                    // second.
                    Pair(
                        event,
                        state
                    )

                }

            }

            24 -> {

                // Opcode 24 returns the static helper's result unchanged.
                com.braze.managers.m_2.a(
                    captured as com.braze.managers.m_2,
                    arg as IBrazeLocation
                )

            }

            // Opcode 25 formats one entry of the captured map as key=value.
            25 ->

                (captured as AbstractMap<*, *>).let { collection ->

                    (arg as Map.Entry<*, *>).let { entry ->

                        val key =
                            entry.key

                        val item =
                            entry.value

                        buildString {

                            // A key that is the map itself prints as "(this Map)" rather than
                            // calling the map's own toString, which would format this entry again;
                            // for example, an entry ("a", map) gives "a=(this Map)".
                            val k =
                                if (key === collection)
                                    "(this Map)"
                                else
                                    key.toString()

                            // A null key or value prints as "null" through Kotlin's nullable
                            // toString.
                            append(k)

                            append('=')

                            val v =
                                if (item === collection)
                                    "(this Map)"
                                else
                                    item.toString()

                            append(v)

                        }

                    }

                }


            // Opcode 26 formats a type projection; the captured value is cast but not otherwise
            // used.
            26 -> {

                (captured as y_2).let { klass ->

                    val item = arg as KTypeProjection

                    val variance = item.variance

                    when (variance) {

                        // A null variance marks a star projection and prints as "*".
                        null ->

                            "*"

                        else -> {

                            val project =
                                item.type as? y_2

                            // A type of the captured kind is rendered through i(true); any other
                            // type uses its toString.
                            val s =
                                project?.i(true)

                                    ?: item.type.toString()

                            // The variance becomes a prefix; for example, OUT over a type printed
                            // as "String" gives "out String", and INVARIANT gives the bare type.
                            when (variance) {

                                KVariance.INVARIANT ->

                                    s

                                KVariance.IN ->

                                    "in $s"

                                KVariance.OUT ->

                                    "out $s"

                            }

                        }

                    }

                }

            }

            // Opcode 27 builds a FavoriteLocation with null as its third argument.
            27 -> {

                (captured as FavoritesManager.LocationHolder).let { holder ->

                    val stop = arg as FavoriteItem.StopFavorite

                    // The descriptor is built from the outer manager's application context and the
                    // stop inside the favourite.
                    val descriptor = FavoriteMappers.toLocationDescriptor(holder.outer.appContext, stop.favoriteStop.stop)

                    val source = FavoriteMappers.toFavoriteSource(stop.favoriteStop.source)

                    FavoriteLocation(descriptor,source,null)

                }

            }

            // Opcode 28 matches on the file's name only, so files with the same name in different
            // folders give the same answer.
            28 -> {

                (captured as DefaultDataStoreManager).stores.containsKey(

                    (arg as File).name

                )

            }

            else -> {

                (captured as r_2).let { node ->

                    val b = arg as Boolean

                    // The result is true only when y is not null. In that case c is set to the
                    // argument and three update calls follow; when y is null nothing changes and
                    // the result is false.
                    node.y?.let {

                        it.c = b

                        // T and then S are called on what f returns for this node, before the
                        // final call with the node.
                        androidx.compose.ui.node.f_2.f(node).T()

                        androidx.compose.ui.node.f_2.f(node).S()

                        androidx.compose.ui.node.o_2.a(node)

                    } != null

                }

            }

        }

}
