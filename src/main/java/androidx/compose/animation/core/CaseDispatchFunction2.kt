/*
 * Wraps a payload and a case number in a no-argument function: each call to invoke picks one
 * branch by opcode, casts the payload to the type that branch expects and returns that branch's
 * result, or Unit where the branch runs only for its effect. Both values are fixed at
 * construction, so one instance always runs the same branch. A payload of the wrong type fails
 * with ClassCastException at the cast. Opcodes 0 to 28 have their own branches, and every other
 * value, negatives included, falls to the last branch, which rebuilds HTTP headers.
 */
package androidx.compose.animation.core

import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import androidx.compose.foundation.MagnifierNode
import androidx.compose.material3.ca_2
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.e3_2
import androidx.compose.runtime.f3_2
import androidx.compose.runtime.h3_2
import androidx.compose.runtime.n3_2
import androidx.core.app.NotificationManagerCompat
import com.braze.push.BrazePushReceiver
import com.braze.ui.BrazeWebViewClient
import com.braze.ui.actions.brazeactions.BrazeActionParser
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper
import com.zalririx.sdk.internal.utils.W
import com.cytadex.app.actions.tripOnMap.TripOnMapTransitStopChooserFragment
import com.cytadex.app.feature.freemium.FreemiumPopupFragment
import com.cytadex.app.home.dashboard.suggestions.itinerary.ItineraryFragmentParams
import com.cytadex.app.home.dashboard.suggestions.itinerary.ItinerarySuggestionFragment
import com.cytadex.app.home.dashboard.suggestions.itinerary.LatestItinerarySuggestionFragment
import com.cytadex.app.home.dashboard.suggestions.notifications.TripNotificationSuggestionFragment
import com.cytadex.app.home.dashboard.suggestions.station.StopFragmentParams
import com.cytadex.app.home.dashboard.suggestions.station.StopSuggestionFragment
import com.cytadex.app.subscription.premium.packages.SubscriptionPackageType
import com.cytadex.commons.extension.BundleExtensions
import com.cytadex.feature.environment.EnvironmentActivity
import com.cytadex.network.model.ServerId
import com.cytadex.payment.account.actions.OptionSelectionFragment
import com.cytadex.payment.account.actions.model.OptionSelectionStep
import geometry.PackedOffset
import headers.HeaderValuesBuilder
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.security.KeyPairGenerator
import kotlin.jvm.internal.Ref

/**
 * Runs one of several small function bodies, selected by [opcode], against [payload].
 */
class CaseDispatchFunction2(@JvmField val payload: Any?, @JvmField val opcode: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        // The when is an expression, so the last expression of each branch is the value returned;
        // branches 19 and 20 instead leave with an explicit return or throw.
        return when (opcode) {
            0 -> k1_2.f((payload as kotlinx.coroutines.g0_2).coroutineContext)
            1 -> {
                // The state value may be null here, because the cast allows it; a null value takes
                // the fallback below instead of throwing.
                val coordinates = ((payload as MagnifierNode).A as h3_2).value as androidx.compose.ui.layout.q_2?
                // Falls back to the packed "unspecified" position when there are no coordinates.
                val position = coordinates?.c0(0L) ?: 9205357640488583168L
                PackedOffset(position)
            }
            2 -> ((payload as androidx.compose.foundation.v1_2).o.a as f3_2).n().toFloat()
            3 -> {
                // The node in j may be null; then nothing is called, and Unit is still returned.
                val node = (payload as androidx.compose.foundation.lazy.layout.u_2).j
                if (node != null) {
                    androidx.compose.ui.node.o_2.a(node)
                }
                Unit
            }
            4 -> (payload as androidx.compose.foundation.text.g1_2).d()
            5 -> (payload as n3_2).value as Boolean
            6 -> {
                // Gives true only when the value read from a is strictly smaller than the value
                // read from b, so equal values give false.
                val selectionHandles = payload as androidx.compose.foundation.text.h2_2
                (selectionHandles.a as e3_2).e() < (selectionHandles.b as e3_2).e()
            }
            // Exact float equality: 0.999f gives false, and only a value that converts to exactly
            // 1.0f gives true.
            7 -> ((payload as Animatable<*, *>).d() as Number).toFloat() == 1.0f
            8 -> {
                val pickerState = payload as ca_2
                androidx.compose.runtime.j_2.i(
                    androidx.compose.ui.text.input.f0_2(androidx.compose.material3.f0_2.a(pickerState.e()), 0L, 6)
                )
            }
            // Runs only for its effect on the Recomposer; the result of I() is dropped and Unit is
            // returned.
            9 -> {
                (payload as Recomposer).I()
                Unit
            }
            10 -> {
                val classLoader = (payload as androidx.window.layout.e_2).a
                // loadClass and getMethod throw when the class or method is absent, and nothing
                // here catches that, so the exception reaches the caller of invoke.
                val featuresClass = classLoader.loadClass("androidx.window.extensions.layout.SupportedWindowFeatures")
                val method = featuresClass.getMethod("getDisplayFoldFeatures")
                // The generic return type must be a ParameterizedType whose first type argument is
                // a Class, or this line throws ClassCastException before any check below runs.
                val featureClass = (method.genericReturnType as ParameterizedType).actualTypeArguments[0] as Class<*>
                // The method must be public and return a List of DisplayFoldFeature.
                Modifier.isPublic(method.modifiers) &&
                    method.returnType == List::class.java &&
                    featureClass == classLoader.loadClass("androidx.window.extensions.layout.DisplayFoldFeature")
            }
            11 -> com.braze.communication.dust.g_2.a(payload as Ref.ObjectRef<*>)
            12 -> com.braze.triggers.managers.f_2.b(payload as com.braze.triggers.events.b_2)
            13 -> com.braze.triggers.managers.f_2.e(payload as com.braze.triggers.actions.h_2)
            14 -> BrazePushReceiver.Companion.d(payload as NotificationManagerCompat)
            15 -> BrazeWebViewClient.e(payload as BrazeWebViewClient)
            16 -> DefaultInAppMessageViewWrapper.b(payload as DefaultInAppMessageViewWrapper)
            17 -> W.e(payload as KeyPairGenerator)
            // The call takes the payload's a field, not the payload itself.
            18 -> com.google.firebase.sessions.c0_2.b((payload as com.google.firebase.sessions.z_2).a)
            19 -> {
                // Returns the stopIds list from the fragment arguments; a missing bundle and a
                // missing key both end in the IllegalStateException below, so the fragment needs
                // these arguments before this runs.
                val arguments = (payload as TripOnMapTransitStopChooserFragment).arguments
                if (arguments != null) {
                    val stopIds = BundleExtensions.getParcelableArrayListCompat(arguments, "stopIds", ServerId::class.java)
                    if (stopIds != null) {
                        // This return leaves invoke directly, which skips the throw.
                        return stopIds
                    }
                }
                throw IllegalStateException("Did you called TripOnMapTransitStopChooserFragment.newInstance(...)?")
            }
            20 -> {
                // Same pattern as branch 19, but it reads a single packageType value instead of a
                // list.
                val arguments = (payload as FreemiumPopupFragment).arguments
                if (arguments != null) {
                    val subscriptionPackageType =
                        BundleExtensions.getParcelableCompat(arguments, "packageType", SubscriptionPackageType::class.java)
                    if (subscriptionPackageType != null) {
                        return subscriptionPackageType
                    }
                }
                throw IllegalStateException("Did you called FreemiumPopupFragment.newInstance(...)?")
            }
            21 -> (payload as ItinerarySuggestionFragment).itinerary
            22 -> {
                val arguments = (payload as LatestItinerarySuggestionFragment).arguments
                val params = if (arguments != null) {
                    BundleExtensions.getParcelableCompat(arguments, "params", ItineraryFragmentParams::class.java)
                } else {
                    null
                }
                // Unlike branches 19 and 20, a missing bundle or key here ends in
                // NullPointerException from !! and not in IllegalStateException.
                params!!
            }
            23 -> (payload as TripNotificationSuggestionFragment).requireSuggestion().content
            24 -> {
                // Uses the plain getParcelable lookup, not the compat helper; a null bundle or a
                // missing key still fails at the !! below.
                val params = (payload as StopSuggestionFragment).arguments?.getParcelable<StopFragmentParams>("params")
                params!!
            }
            25 -> {
                val environmentActivity = payload as EnvironmentActivity
                // Reading the lateinit property fails early if it was never initialized.
                environmentActivity.appProperties
                // resolveActivity checks whether any installed activity handles this VIEW intent;
                // the branch returns null when none does, so callers must handle null.
                val intent = Intent("android.intent.action.VIEW", Uri.parse("exampletransit://developer_options"))
                if (intent.resolveActivity(environmentActivity.packageManager) != null) intent else null
            }
            26 -> {
                val parcelable = (payload as OptionSelectionFragment).requireArguments()
                    .getParcelable<Parcelable>("selectionStep")
                // requireArguments throws when the fragment has no arguments, a missing key throws
                // NullPointerException, and a stored value of another type throws
                // ClassCastException.
                parcelable!! as OptionSelectionStep
            }
            27 -> com.braze.dispatch.f_2.a(payload as com.braze.dispatch.f_2)
            28 -> BrazeActionParser.i(payload as Uri)
            else -> {
                // Reached for opcode 29 and for any other value not matched above.
                val content = payload as io.ktor.http.content.f_2
                val builder = HeaderValuesBuilder(0)
                val originalContent = content.a
                // Starts from the original content's headers, then Content-Encoding and Vary are
                // set on top of them.
                io.ktor.util.x_2.b(builder, originalContent.c(), androidx.compose.foundation.lazy.layout.g1_2(13))
                // Content-Encoding takes the name from content.b.
                builder.put("Content-Encoding", content.b.name)
                val vary = originalContent.c().get("Vary")
                // Adds Accept-Encoding to any existing Vary value, so "Origin" becomes "Origin,
                // Accept-Encoding"; with no Vary header the value is just "Accept-Encoding".
                builder.put("Vary", vary?.plus(", Accept-Encoding") ?: "Accept-Encoding")
                builder.build()
            }
        }
    }
}
