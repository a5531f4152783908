/*
 * A function object that runs one small action on a single captured value, `arg`, and returns its
 * result. The integer `caseIndex` picks the action. `invoke` casts `arg` to the type that case
 * expects and then calls into Compose, messaging, serialization or app code. Cases that only cause
 * a side effect return `Unit`, or `true` in case 6, so that every branch fits the `() -> Any?`
 * signature. The pairing of index and argument type is fixed at construction and not checked until
 * `invoke`, so a mismatched pair fails there with a `ClassCastException`. Every index not listed,
 * including negative ones, falls to the final branch, which expects a `PlayIntegrityManager`.
 */
package app.lambda

import android.app.Activity
import android.net.Uri

import androidx.compose.animation.core.j_2
import androidx.compose.foundation.gestures.ScrollableNode
import androidx.compose.foundation.pager.n0_2
import androidx.compose.foundation.text.p1_2
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.material3.internal.k1_2
import androidx.compose.runtime.f3_2
import androidx.compose.runtime.o_2
import androidx.compose.ui.focus.FocusTargetNode
import androidx.constraintlayout.compose.k_2
import androidx.fragment.app.Fragment
import androidx.work.impl.utils.d_2

import com.braze.communication.dust.h_2
import com.braze.ui.BrazeWebViewClient
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.zalririx.sdk.internal.services.position.n_2
import com.cytadex.CytadexApplication
import com.cytadex.app.AppLocator
import com.cytadex.app.actions.ItineraryProvider
import com.cytadex.app.actions.tripOnMap.ItineraryViewQuickAction
import com.cytadex.app.home.dashboard.suggestions.itinerary.FavoriteRouteItineraryViewModel
import com.cytadex.app.home.dashboard.suggestions.itinerary.ItinerarySuggestionCallback
import com.cytadex.core.common.util.ApplicationBugException
import com.cytadex.core.common.util.AnalyticsSequenceCounter
import com.cytadex.feature.tripplan.itineraries.ItinerariesActivity
import com.cytadex.integrity.PlayIntegrityManager

import analytics.AnalyticsRecorder
import descriptors.ClassDescriptor
import immutable.ImmutableList
import serializers.DescriptorUtils
import serializers.EmptySerializers
import serializers.SerializerDescriptor
import app.files.AppFileStore
import feature.tripplan.action.TripPlanEventHandler
import feature.tripplan.action.TripPlanItemAction
import units.Dimension
import util.Preconditions

import io.ktor.http.Url

import java.util.ArrayList

/**
 * `arg` is stored as `Any?` and is only read inside `invoke`, so one instance can run its action
 * on each call to `invoke`.
 */
class DispatchLambda(@JvmField val arg: Any?, @JvmField val caseIndex: Int) :
    () -> Any? {

    override fun invoke(): Any? {
        return when (caseIndex) {
            0 -> com.braze.communication.f_2.a(arg as ArrayList<*>)

            1 -> {
                val descriptor = arg as ClassDescriptor
                DescriptorUtils.compute(descriptor, descriptor.typeParameters)
            }

            2 -> {
                (arg as j_2).f = false
                Unit
            }

            // The early `return` statements in this case leave `invoke` directly, with the same
            // value the `when` would have produced.
            3 -> {
                val element = (arg as ScrollableNode).P
                if (!element.i().n) {
                    return null
                }

                // `hasFocus` is true when this node or a descendant holds focus, while `isFocused`
                // is true only for the node itself. So the outer branch handles both cases, and a
                // node with no focus anywhere yields `null`.
                val focusState = element.N()
                return if (focusState.hasFocus) {
                    if (focusState.isFocused) {
                        (element as FocusTargetNode).Z1(null)
                    } else {
                        // Because of the safe call, when `f()` returns `null` nothing is invoked
                        // and this case yields `null`.
                        androidx.compose.ui.node.f_2.g(element).focusOwner.f()
                            ?.Z1(androidx.compose.ui.node.f_2.e(element))
                    }
                } else {
                    null
                }
            }

            4 -> {
                val pageOffset = (arg as n0_2)
                // The cast to `f3_2` is only reached when `k.a()` is true, and in that case the
                // result of `n()` is returned; otherwise `l()` supplies the value.
                if (pageOffset.k.a()) (pageOffset.u as f3_2).n()
                else pageOffset.l()
            }

            5 -> (arg as p1_2).onStop()

            6 -> {
                (arg as androidx.compose.foundation.text.input.internal.i_2).w.h()
                // `true` is returned whatever `h()` does.
                true
            }

            7 -> {
                (arg as TextFieldSelectionManager).f?.invoke()
                Unit
            }

            8 -> {
                val dpSize = arg as k1_2.b
                // The two fixed values from `k1_2` and the value produced by invoking `dpSize` are
                // combined by `k_2.z`, and the result is wrapped in `Dimension`.
                val size = k_2.z(
                    k1_2.f,
                    k1_2.g,
                    dpSize.invoke()
                )

                Dimension(size)
            }

            // Returns a `Pair` whose first element is the result of `e()`, evaluated before
            // `h.value` is read.
            9 -> (arg as androidx.compose.material3.internal.j_2).let { it.e() to it.h.value }

            10 -> (arg as o_2).S()

            11 -> {
                d_2.a(arg as androidx.work.impl.a0_2)
                Unit
            }

            12 -> h_2.d(arg as h_2)

            13 -> com.braze.triggers.managers.f_2.f(arg as com.braze.triggers.actions.a_2)

            14 -> Url.d(arg as Url)

            // Falls back to the empty serializer array both when `serializerSource` is `null` and
            // when `childSerializers()` returns `null`.
            15 -> (arg as SerializerDescriptor).serializerSource?.childSerializers() ?: EmptySerializers.EMPTY

            16 -> BrazeWebViewClient.b(arg as Uri)

            17 -> BrazeInAppMessageManager.P(arg as Activity)

            18 -> n_2.j(arg as n_2)

            19 -> com.zalririx.sdk.internal.stateMachine.domains.a_2.m(
                arg as com.zalririx.sdk.internal.stateMachine.domains.b_2.e_2
            )

            20 -> {
                val quickAction = arg as ItineraryViewQuickAction
                // The target fragment is checked first, then the parent fragment, then the
                // activity, and the first that implements `ItineraryProvider` wins. Only the
                // direct parent is checked, unlike case 24, which walks every ancestor.
                val itineraryProvider =
                    quickAction.targetFragment as? ItineraryProvider
                        ?: quickAction.parentFragment as? ItineraryProvider
                        ?: (quickAction.activity as? ItineraryProvider)
                        ?: throw ApplicationBugException(
                            "Neither the target or parent fragments and attached activity is instance of ${ItineraryProvider::class.java.simpleName}"
                        )

                itineraryProvider.itinerary
            }

            21 -> {
                val owner = arg as FavoriteRouteItineraryViewModel
                // A new `a0_2` is created on each call and returned. It gets the current
                // `sourceLiveData` value along with an observer wrapping a callback for `owner`.
                androidx.lifecycle.a0_2<Any?>().apply {
                    l(
                        owner.sourceLiveData.value,
                        FavoriteRouteItineraryViewModel.SourceObserver(ItinerarySuggestionCallback(owner, 0))
                    )
                }
            }

            // Mode `0` is `Context.MODE_PRIVATE`, and the same preference file name is used on
            // every call.
            22 -> (arg as AnalyticsSequenceCounter).context.getSharedPreferences("sequence_ids", 0)

            23 -> (arg as AppFileStore).directory("taxi_configuration")

            24 -> {
                val fragment = arg as Fragment

                Preconditions.checkMainThread(1)

                // Search the parent fragments first, then fall back to the hosting activity
                var recorder: AnalyticsRecorder? = null
                // The walk starts at the parent, not at the fragment itself, so a fragment that
                // implements `AnalyticsRecorder` on its own is never returned here.
                var component: Fragment? = fragment.parentFragment
                while (component != null) {
                    if (component is AnalyticsRecorder) {
                        recorder = component
                        break
                    }

                    component = component.parentFragment
                }

                if (recorder == null) {
                    // `requireActivity` throws `IllegalStateException` if the fragment is not
                    // attached, so an unattached fragment fails before the message below is built.
                    recorder = (fragment.requireActivity() as? AnalyticsRecorder)
                }

                if (recorder == null) {
                    throw IllegalStateException(
                        fragment.requireActivity().javaClass.simpleName + " does not implement " +
                            AnalyticsRecorder::class.java.simpleName
                    )
                }

                recorder
            }

            25 -> {
                (arg as () -> Unit)()
                Unit
            }

            26 -> {
                val activity = arg as ItinerariesActivity

                ItinerariesActivity.DEFAULT_MODE

                // The handler is built from the activity's bridge and analytics members, with
                // `null` as the last argument.
                TripPlanEventHandler(
                    activity,
                    activity.tripPlanBridge,
                    activity.analyticsRecorder,
                    activity.analyticsMarketingManager,
                    null
                )
            }

            27 -> {
                (arg as (TripPlanItemAction) -> Unit)(TripPlanItemAction.DownloadTaxiAppDialogDismissed)
                Unit
            }

            // Returns the list's element count as an `Int`.
            28 -> (arg as ImmutableList<*>).size

            else -> {
                // This is true only when the application id starts with "com.telmezo"; the match
                // is case-sensitive and checks the start of the id only.
                AppLocator.get((arg as PlayIntegrityManager).application, CytadexApplication::class.java)
                    .appInfo.applicationId.startsWith("com.telmezo")
            }
        }
    }

}
