/*
 * Bundles eleven unrelated single-argument lambdas into one class. Ten numbered branches each
 * handle one tag value of a, and a final branch handles every other value. invoke casts the
 * captured b and c and the argument p1 to the types the chosen branch expects, then runs that
 * branch. A mismatched tag or capture fails with ClassCastException at the first cast, not at
 * construction. Some branches return Unit after a side effect; others return what they build, such
 * as a MapView, an ad view or updated preferences.
 */
package androidx.compose.foundation.gestures

import ads.AdViewFactory
import android.content.Context
import android.content.Intent
import androidx.compose.animation.core.k2_2
import androidx.compose.runtime.m1_2
import androidx.compose.ui.layout.e1_2
import com.braze.BrazeUser
import com.braze.ui.UserJavascriptInterfaceBase
import com.google.android.gms.maps.MapView
import com.cytadex.core.common.extension.startActivitySafely
import com.cytadex.data.tripplan.preferences.DefaultTripPlanUserPreferencesRepository
import com.cytadex.data.tripplan.preferences.TripPlanUserPreferences
import com.cytadex.feature.settings.about.AboutAndContactUiEvent
import com.cytadex.feature.settings.about.acknowledgement.AcknowledgementActivity
import com.cytadex.feature.tripplan.preferences.TripPlanPreferenceAction
import com.cytadex.feature.tripplan.preferences.TripPlanPreferencesViewModel
import com.cytadex.feature.tripplan.preferences.handleUiEvent
import com.cytadex.lib.ads.AdSource
import com.cytadex.ui.common.web.WebViewActivity
import kotlin.jvm.internal.Ref
import logging.Logger
import resources.Strings

// Single-argument function whose body is chosen by [a]; [b] and [c] hold the captured values.
public class k0_2(
    @JvmField public val a: Int,
    @JvmField public val b: Any?,
    @JvmField public val c: Any?
) : (Any?) -> Any? {
    /**
     * Tags 0 to 9 select explicit branches, and any other value, negative ones included, reaches
     * the final ad-view branch.
     */
    override operator fun invoke(p1: Any?): Any? {
        when (a) {
            0 -> {
                val scrollState = b as y_2
                val lazyState = c as o0_2
                val event = p1 as j_2.b_2
                // The sign comes from event.b: true gives -1f and false gives 1f, so the same
                // magnitude can be applied in either direction.
                val direction = if (event.b) -1.0f else 1.0f
                // The orientation of lazyState picks the third argument, 1 or 2, passed to
                // f2.d_2.a with event.a. That result is combined with the sign by f2.d_2.f before
                // it goes to scrollState.b.
                val delta = if (lazyState.d == Orientation.Horizontal) {
                    f2.d_2.a(event.a, 0.0f, 1)
                } else {
                    f2.d_2.a(event.a, 0.0f, 2)
                }
                scrollState.b(1, f2.d_2.f(delta, direction))
                return Unit
            }
            1 -> {
                val ref = b as Ref.FloatRef
                val onValueChange = c as (Float) -> Unit
                // The argument is subtracted from a FloatRef shared with the lambda's creator, so
                // the value persists and accumulates across calls. For example, starting at 10f,
                // calls with 3f and then 2f report 7f and then 5f.
                ref.element -= p1 as Float
                onValueChange.invoke(ref.element)
                return Unit
            }
            2 -> {
                val originalNodes = b as List<Pair<e1_2, e3.k_2>>?
                val nodes = c as List<Pair<e1_2, (() -> e3.k_2)?>>?
                val scope = p1 as e1_2.a_2
                // Nodes from the first list are placed at their stored position.a, and a null list
                // is skipped.
                if (originalNodes != null) {
                    for (entry in originalNodes) {
                        val position = entry.second
                        e1_2.a_2.u(scope, entry.first, position.a)
                    }
                }
                if (nodes != null) {
                    for (entry in nodes) {
                        val offsetProvider = entry.second
                        // Each offset is computed at placement time. A null provider, or a
                        // provider that returns null, places the node at 0L.
                        val offset = offsetProvider?.invoke()
                        val position = offset?.a ?: 0L
                        e1_2.a_2.u(scope, entry.first, position)
                    }
                }
                return Unit
            }
            3 -> {
                val density = b as e3.d_2
                val onValueChange = c as m1_2<Any?>
                val packedSize = p1 as e3.i_2
                val offset = packedSize.a
                // The incoming Long packs two floats: the high 32 bits hold one and the low 32
                // bits the other. Each half goes through density.p0 separately and is written back
                // to the same half, so a value with 100f high and 50f low keeps that layout after
                // conversion.
                val width = density.p0(Float.fromBits((offset shr 32).toInt()))
                val height = density.p0(Float.fromBits((offset and 0xFFFFFFFFL).toInt()))
                val widthBits = width.toBits().toLong() shl 32
                // Masking to the low 32 bits stops the sign-extended bits of a negative float's
                // Int from overwriting the high half when the two are ORed.
                val heightBits = height.toBits().toLong() and 0xFFFFFFFFL
                onValueChange.value = e3.n_2(widthBits or heightBits)
                return Unit
            }
            4 -> {
                // Passes the captured string, the string array and the BrazeUser argument to
                // UserJavascriptInterfaceBase.v, and returns whatever it returns.
                return UserJavascriptInterfaceBase.v(
                    b as String,
                    c as Array<String>,
                    p1 as BrazeUser
                )
            }
            5 -> {
                val factory = b as (Context, Any?) -> MapView
                val input = c as () -> Any?
                val context = p1 as Context
                // The input supplier is evaluated on each call, just before the factory runs, so
                // every MapView is built with the supplier's current value.
                val factoryInput = input()
                val mapView = factory.invoke(context, factoryInput)
                val callbacks = com.google.maps.android.compose.j_2(mapView)
                // The component callbacks are registered on the context and then stored with the
                // lifecycle observer in the view's tag, which keeps both reachable from the
                // MapView itself.
                context.registerComponentCallbacks(callbacks)
                val lifecycleObserver = com.google.maps.android.compose.a0_2(mapView)
                val tag = com.google.maps.android.compose.f0_2(callbacks, lifecycleObserver)
                mapView.setTag(tag)
                val listener = com.google.maps.android.compose.k_2(lifecycleObserver)
                // The attach-state listener is built around the same lifecycle observer that is
                // stored in the tag.
                mapView.addOnAttachStateChangeListener(listener)
                return mapView
            }
            6 -> {
                val updateFn = b as (TripPlanUserPreferences) -> TripPlanUserPreferences
                val repository = c as DefaultTripPlanUserPreferencesRepository
                val previous = p1 as TripPlanUserPreferences
                // The counts below compare how many suppressed transport types fall in
                // repository.fenteTixTransportTypes before and after updateFn runs.
                val updated = updateFn.invoke(previous)
                val fenteTixTypes = repository.fenteTixTransportTypes
                var previousCount = 0
                for (type in previous.suppressedTransportTypes) {
                    if (fenteTixTypes.contains(type)) {
                        previousCount += 1
                    }
                }
                var updatedCount = 0
                for (type in updated.suppressedTransportTypes) {
                    if (fenteTixTypes.contains(type)) {
                        updatedCount += 1
                    }
                }
                // This is true only when the update lowered that count. For example, 2 matching
                // types before and 1 after gives true, while equal counts or an increase give
                // false.
                val isMicroEnabled = previousCount > updatedCount
                val tag = "DefaultTripPlanUserPreferencesRepository"
                val message = "updateAccessibilityFenteTixPreference: isFenteTixEnabled: $isMicroEnabled"
                Logger.debug(tag, message)
                // Only in that case is the accessibility repository updated with k2_2(20). The
                // updated preferences are returned either way.
                if (isMicroEnabled) {
                    repository.accessibilityPreferencesRepository.update(k2_2(20))
                }
                return updated
            }
            7 -> {
                val context = b as Context
                val event = p1 as AboutAndContactUiEvent
                val tag = "AboutAndContactScreen"
                val message = "onUiEvent: $event"
                Logger.debug(tag, message)
                // The event is compared by equality against three known objects, and any other
                // event throws NoWhenBranchMatchedException. A new AboutAndContactUiEvent value
                // therefore needs its own branch here.
                if (event == AboutAndContactUiEvent.TermsOfUseClicked) {
                    val title = context.getString(Strings.terms_of_service_link)
                    val url = context.getString(Strings.terms_of_use_url)
                    val arrangement = WebViewActivity.DEFAULT_VALUE
                    // Both web links open WebViewActivity with the URL under the extra "url" and
                    // the title under "t". Only the two string resources differ.
                    val intent = Intent(context, WebViewActivity::class.java)
                    intent.putExtra("url", url)
                    intent.putExtra("t", title)
                    startActivitySafely(context, intent)
                } else if (event == AboutAndContactUiEvent.PrivacyPolicyClicked) {
                    val title = context.getString(Strings.privacy_text)
                    val url = context.getString(Strings.privacy_url)
                    val arrangement = WebViewActivity.DEFAULT_VALUE
                    val intent = Intent(context, WebViewActivity::class.java)
                    intent.putExtra("url", url)
                    intent.putExtra("t", title)
                    startActivitySafely(context, intent)
                } else if (event == AboutAndContactUiEvent.AcknowledgementsClicked) {
                    val arrangement = AcknowledgementActivity.DEFAULT_VALUE
                    val intent = Intent(context, AcknowledgementActivity::class.java)
                    startActivitySafely(context, intent)
                } else {
                    throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            8 -> {
                val context = b as Context
                val viewModel = c as TripPlanPreferencesViewModel
                val action = p1 as TripPlanPreferenceAction
                // Forwards the captured context and view model with the action to handleUiEvent.
                handleUiEvent(context, viewModel, action)
                return Unit
            }
            9 -> {
                val later = b as ((Any?) -> Unit)?
                val earlier = c as (Any?) -> Unit
                // later runs first when it is not null, and then earlier runs. Both receive the
                // same argument.
                later?.invoke(p1)
                earlier.invoke(p1)
                return Unit
            }
            else -> {
                val provider = b as AdViewFactory
                val source = c as AdSource
                val context = p1 as Context
                val view = provider.createView(context, source)
                // setClipToOutline makes the view's drawing clip to its Outline.
                view.setClipToOutline(true)
                return view
            }
        }
    }
}
