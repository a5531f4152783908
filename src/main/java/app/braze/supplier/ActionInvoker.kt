/*
 * Wraps one captured object and an integer id as a zero-argument function, and each call to invoke
 * runs the branch picked by that id. The object is cast to the type that branch expects, and the
 * matching method or value is returned. The two fields are set once in the constructor, so calling
 * invoke again runs the same branch on the same object. Some branches return Unit or a fixed true,
 * and their real work is a side effect.
 */
package app.braze.supplier

import android.app.Activity
import android.content.Context
import android.view.inputmethod.BaseInputConnection
import android.webkit.ConsoleMessage
import androidx.compose.foundation.AbstractClickableNode
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.text.h2_2
import androidx.compose.foundation.text.input.internal.y_2
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.foundation.text.selection.g0_2
import androidx.compose.foundation.z1_2
import androidx.compose.runtime.e3_2
import androidx.compose.runtime.f3_2
import androidx.compose.runtime.h3_2
import androidx.compose.runtime.m1_2
import androidx.compose.ui.layout.q_2
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.m0_2
import androidx.lifecycle.z0_2
import androidx.room.n_2
import ads.AdsInitializer
import app.files.AppFileStore
import checks.Preconditions
import com.braze.managers.f0_2
import com.braze.ui.`BrazeWebViewActivity$createWebChromeClient$1`
import com.braze.ui.actions.UriAction
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.tasks.Task
import com.cytadex.app.actions.notifications.TripNotificationReplaceConsentDialog
import com.cytadex.app.actions.tripOnMap.StopLine
import com.cytadex.app.ads.mapitem.MapItemAdBottomSheetDialog
import com.cytadex.app.home.dashboard.suggestions.itinerary.FrequentItinerarySuggestionFragment
import com.cytadex.app.home.dashboard.suggestions.itinerary.ItineraryFragmentParams
import com.cytadex.app.home.dashboard.suggestions.notifications.TripNotificationSuggestionFragment
import com.cytadex.app.tod.TodRideExtViewModel
import com.cytadex.commons.extension.BundleExtensions
import com.cytadex.core.model.image.Image
import com.cytadex.extension.findCytadexActivity
import com.cytadex.feature.settings.about.AboutAndContactUiEvent
import holders.ValueHolder
import owners.HostLifecycleObserver
import owners.LifecycleHost
import java.lang.reflect.Modifier
import java.util.Arrays
import java.util.zip.Deflater

/**
 * Runs one of several merged zero-argument lambdas, picked by [lambdaId],
 * against the object in [captured].
 */
@Suppress("UNCHECKED_CAST")
class ActionInvoker(
    @JvmField val captured: Any?,
    @JvmField val lambdaId: Int
) : Function0<Any?> {
    /**
     * Branches 0 to 28 each cast captured to their own type, so a wrong pairing of object and id
     * throws ClassCastException at call time. Any other id, such as 29 or -1, falls through to the
     * last branch and treats captured as a Task.
     */
    override fun invoke(): Any? = when (lambdaId) {
        0 -> com.braze.triggers.actions.c_2.b(captured as com.braze.triggers.actions.c_2)
        // Whatever w's invocation returns is discarded, so this branch yields true whenever w
        // returns normally.
        1 -> {
            (captured as AbstractClickableNode).w.invoke()
            true
        }
        // The result is true only when a's n() reading is strictly below e's, so equal readings
        // give false.
        2 -> {
            val node = captured as z1_2
            (node.a as f3_2).n() < (node.e as f3_2).n()
        }
        3 -> (captured as g0_2).a()
        4 -> h2_2(captured as Orientation)
        // A null value does not reach the return, because throwIllegalState is called with the
        // message first.
        5 -> {
            val value = (captured as m1_2<*>).value as q_2?
            if (value == null) {
                Preconditions.throwIllegalState("Required value was null.")
            }
            value
        }
        // Passing false as fullEditor creates a minimal input connection rather than a full
        // editor.
        6 -> BaseInputConnection((captured as y_2).a, false)
        7 -> !(captured as TextFieldSelectionManager).B
        // Uses the value in l when one is set. Otherwise, when j's offset is a real number, it is
        // combined with g's value through c. A NaN offset falls back to g's value unchanged.
        8 -> {
            val state = captured as androidx.compose.material3.internal.j_2<Any?>
            var value = (state.l as h3_2<*>).value
            if (value == null) {
                val offset = (state.j as e3_2).e()
                value = if (!offset.isNaN()) {
                    state.c(offset, 0.0f, (state.g as h3_2<*>).value)
                } else {
                    (state.g as h3_2<*>).value
                }
            }
            value
        }
        9 -> m0_2.c(captured as z0_2)
        // True when a.p() is false, or when a.t() is true.
        10 -> {
            val helper = (captured as n_2)
            !helper.a.p() || helper.a.t()
        }
        11 -> {
            // True when the layout component exposes public add/remove listener methods.
            val provider = captured as androidx.window.layout.e_2
            val consumerAdapter = provider.b
            var consumerClass: Class<*>? = null
            // A missing consumer class is swallowed here and leaves consumerClass null, so the
            // branch returns false.
            try {
                consumerClass = consumerAdapter.requireConsumerClass()
            } catch (e: ClassNotFoundException) {
            }
            var supported = false
            if (consumerClass != null) {
                val componentClass = provider.b()
                // getMethod throws NoSuchMethodException when either method is absent, and nothing
                // in this branch catches it.
                val addMethod = componentClass.getMethod("addWindowLayoutInfoListener", Activity::class.java, consumerClass)
                val removeMethod = componentClass.getMethod("removeWindowLayoutInfoListener", consumerClass)
                // Both methods must be public for true. A non-public add or remove method yields
                // false.
                if (Modifier.isPublic(addMethod.modifiers)) {
                    if (Modifier.isPublic(removeMethod.modifiers)) {
                        supported = true
                    }
                }
            }
            supported
        }
        12 -> {
            val host = captured as LifecycleHost
            // Registers a new HostLifecycleObserver built around this same host, so each call adds
            // one more observer.
            host.lifecycle.a(HostLifecycleObserver(host))
            Unit
        }
        13 -> com.braze.triggers.managers.f_2.a(captured as com.braze.triggers.actions.g_2)
        14 -> `BrazeWebViewActivity$createWebChromeClient$1`.a(captured as ConsoleMessage)
        // requireArguments throws when the dialog has no arguments, and a bundle without
        // "requestKey" reaches the IllegalStateException below.
        15 -> (captured as TripNotificationReplaceConsentDialog).requireArguments().getString("requestKey")
            ?: throw IllegalStateException("Did you called ReplaceConsentAlertFragment.newInstance(...)?")
        16 -> {
            val fragment = captured as MapItemAdBottomSheetDialog
            // Initialisation runs before the AdRequest is built. The result is whether this
            // context's device counts as a test device.
            AdsInitializer.ensureInitialized()
            val context = fragment.requireContext()
            AdRequest.Builder().build().isTestDevice(context)
        }
        17 -> {
            val arguments = (captured as FrequentItinerarySuggestionFragment).arguments
            var params: ItineraryFragmentParams? = null
            if (arguments != null) {
                params = BundleExtensions.getParcelableCompat(arguments, "params", ItineraryFragmentParams::class.java)
            }
            // Null arguments, or a bundle without "params", leave params null, so the non-null
            // assertion throws NullPointerException.
            params!!
        }
        18 -> {
            val fragment = captured as TripNotificationSuggestionFragment
            val stopId = fragment.getStop().serverId
            val lineId = fragment.getLine().serverId
            // Pairs the server ids of the fragment's stop and line, in that order.
            StopLine(stopId, lineId)
        }
        19 -> {
            // When no activity is found the branch returns null instead of a view model.
            val activity = findCytadexActivity(captured as Context)
            if (activity != null) {
                // Uses the activity's own store, so repeated calls for the same activity get back
                // the instance already held there.
                ViewModelProvider(
                    activity.viewModelStore,
                    activity.defaultViewModelProviderFactory,
                    activity.defaultViewModelCreationExtras
                )[TodRideExtViewModel::class]
            } else {
                null
            }
        }
        20 -> {
            val image = captured as Image
            // Builds a slash-separated key. For example, id "a", data "b" and parameters ["p",
            // "q"] give "a/b/[p, q]", and a null parameter array prints as "null".
            image.getId() + "/" + image.getData() + "/" + Arrays.toString(image.getParameters())
        }
        21 -> (captured as AppFileStore).dataFile("user_entity")
        22 -> {
            (captured as Function1<Any?, *>).invoke(AboutAndContactUiEvent.Requested)
            Unit
        }
        23 -> {
            val holder = captured as ValueHolder
            val resolver = holder.resolver
            // A null value throws IllegalArgumentException before resolve runs, so resolve only
            // ever sees a non-null value.
            val value = holder.value ?: throw IllegalArgumentException("Value should be initialized")
            resolver.resolve(holder, value)
        }
        // Returns the captured object itself, unchanged.
        24 -> captured
        25 -> com.braze.dispatch.f_2.b(captured as com.braze.dispatch.f_2)
        26 -> UriAction.c(captured as UriAction)
        // needsInput is false while the deflater's input buffer still holds data, so this is true
        // until all input has been consumed.
        27 -> !(captured as Deflater).needsInput()
        28 -> com.braze.managers.f_2.c(captured as com.braze.managers.c_2)
        else -> f0_2.a(captured as Task<*>)
    }
}
