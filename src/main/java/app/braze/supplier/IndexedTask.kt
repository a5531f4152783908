/*
 * Runs one of 29 indexed actions against a single captured value, and looks up a file for every
 * other position. The position and the untyped storageStrategy are fixed at construction. invoke
 * casts storageStrategy to the type its branch expects, so pairing a position with a value of the
 * wrong type fails with ClassCastException once that branch runs. Branches read values, build new
 * helper objects, mutate the captured object (as in cases 1, 7 and 25) or dispatch an event, and
 * they return a result or Unit. Positions outside 0 to 28 treat the value as an AppFileStore and
 * return its "credentials" data file.
 */
package app.braze.supplier

import android.content.Intent
import androidx.compose.foundation.AbstractClickableNode
import androidx.compose.foundation.a1_2
import androidx.compose.foundation.t0_2
import androidx.compose.foundation.text.contextmenu.modifier.TextContextMenuModifierKt
import androidx.compose.foundation.text.contextmenu.modifier.l_2
import androidx.compose.foundation.text.h2_2
import androidx.compose.foundation.text.selection.g0_2
import androidx.compose.foundation.text.selection.o_2
import androidx.compose.foundation.v1_2
import androidx.compose.foundation.w0_2
import androidx.compose.material3.TimePickerKt
import androidx.compose.material3.ca_2
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.e3_2
import androidx.compose.runtime.f3_2
import androidx.compose.runtime.m1_2
import androidx.compose.runtime.n3_2
import androidx.compose.runtime.snapshots.s_2
import androidx.lifecycle.a0_2
import com.appsflyer.internal.AFc1dSDK
import com.braze.push.BrazeNotificationUtils
import com.braze.push.BrazePushReceiver
import com.cytadex.app.actions.notifications.TripNotificationsChooserFragment
import com.cytadex.app.actions.tripOnMap.WelviRioQuickAction
import com.cytadex.app.actions.TransitStopProvider
import com.cytadex.app.home.dashboard.suggestions.itinerary.ItinerarySuggestionFragment
import com.cytadex.app.home.dashboard.suggestions.line.LinesFragmentParams
import com.cytadex.app.home.dashboard.suggestions.line.LinesSuggestionFragment
import com.cytadex.app.home.dashboard.suggestions.station.StopSuggestionFragment
import com.cytadex.app.home.dashboard.suggestions.station.StopSuggestionViewModel
import com.cytadex.app.home.dashboard.suggestions.station.StopSelectionHandler
import com.cytadex.core.common.util.ApplicationBugException
import com.cytadex.feature.settings.about.AboutAndContactUiEvent
import com.cytadex.payment.account.actions.OptionSelectionFragment
import com.cytadex.payment.account.actions.AccountActionsHandler
import app.theme.CytadexThemeSpec
import app.theme.toCytadexColors
import app.theme.toMaterialColorScheme
import app.analytics2.AnalyticsSession
import app.analytics.convert.AppComponent
import app.files.AppFileStore
import java.io.File
import kotlin.collections.j0_2

/**
 * storageStrategy is the value the chosen branch works on. Its required type depends entirely on
 * position, and nothing checks the pairing until invoke runs.
 */
class IndexedTask(@JvmField val storageStrategy: Any?, @JvmField val position: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (position) {
            0 -> com.braze.triggers.actions.c_2.a(storageStrategy as com.braze.triggers.actions.c_2)
            1 -> {
                val node = storageStrategy as AbstractClickableNode
                // A null lookup also passes the !is test, so i1.d_2.a is called with the message
                // for null too, while the later cast to a1_2? then simply yields null.
                val indication = androidx.compose.ui.node.d_2.a(node, w0_2.a) as t0_2?
                if (indication !is a1_2) {
                    i1.d_2.a("clickable only supports IndicationNodeFactory instances provided to LocalIndication, but Indication was provided instead. Either migrate the Indication implementation to implement IndicationNodeFactory, or use the other clickable overload that takes an Indication parameter, and explicitly pass LocalIndication.current there. The Indication instance provided here was: " + indication)
                }
                // The new value is stored before the old one is compared. Cleanup runs only when a
                // previous value existed and differs from the new one, so a first assignment from
                // null never triggers it.
                val prevIndication = node.y
                val nextIndication = indication as a1_2?
                node.y = nextIndication
                if (prevIndication != null && nextIndication != prevIndication) {
                    val interaction = node.A
                    // X1 receives the stored interaction before A is cleared. With no stored
                    // interaction, the clearing and g2 still run when H is false.
                    if (interaction != null || !node.H) {
                        if (interaction != null) {
                            node.X1(interaction)
                        }
                        node.A = null
                        node.g2()
                    }
                }
                Unit
            }
            2 -> ((storageStrategy as v1_2).o.e as f3_2).n().toFloat()
            3 -> (storageStrategy as g0_2).a()
            4 -> ((storageStrategy as h2_2).a as e3_2).e() > 0f
            5 -> {
                val node = storageStrategy as l_2
                if (node.n) {
                    TextContextMenuModifierKt.a(node)
                } else {
                    p1.c_2.b
                }
            }
            // The mask clears bit 63 and bit 31 of the packed value before the comparison, so two
            // values that differ only in those two bits give the same answer.
            6 -> ((storageStrategy as o_2).a() and 0x7fffffff7fffffffL) != 9205357640488583168L
            7 -> {
                val state = storageStrategy as ca_2
                // When TimePickerKt.k reports true, 12 is taken off g() and passed to c; for
                // example a g() of 15 becomes 3. Otherwise the state is left unchanged.
                if (TimePickerKt.k(state)) {
                    state.c(state.g() - 12)
                }
                Unit
            }
            // The state's value must be a Number, because any other type fails the cast. A value
            // of 0 or below gives false.
            8 -> ((storageStrategy as n3_2<*>).value as Number).toFloat() > 0f
            9 -> {
                (storageStrategy as Recomposer).I()
                Unit
            }
            10 -> {
                val observer = storageStrategy as s_2
                // The whole drain is retried for as long as observer.c() returns true after a
                // pass, and each pass takes the lock g afresh.
                do {
                    synchronized(observer.g) {
                        // This block sets c before draining, and its finally clears c even on an
                        // exception. A nested invoke on the same thread gets past the lock because
                        // JVM monitors are reentrant, finds c true and skips the drain rather than
                        // delivering entries twice.
                        if (!observer.c) {
                            observer.c = true
                            try {
                                val scopeMaps = observer.f
                                val content = scopeMaps.a
                                val size = scopeMaps.c
                                for (index in 0 until size) {
                                    val scopeMap = content[index] as s_2.a_2
                                    val changedScopes = scopeMap.g
                                    val onChanged = scopeMap.a
                                    val elements = changedScopes.b
                                    val metadata = changedScopes.a
                                    // Each metadata word covers eight slots, and lastIndex is the
                                    // last word scanned. For example, 3 words give lastIndex 1, so
                                    // groups 0 and 1 are visited. Fewer than 2 words skips
                                    // scanning.
                                    val lastIndex = metadata.size - 2
                                    if (lastIndex >= 0) {
                                        var group = 0
                                        while (true) {
                                            var word = metadata[group]
                                            // Skip metadata groups that hold no full slot
                                            if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                                // slotCount is 8 before lastIndex and 7 at it. With
                                                // lastIndex 1, group 0 gives (0 - 1).inv() = 0,
                                                // shifted to 0, so 8 slots. Group 1 gives (0).inv()
                                                // = -1, whose unsigned shift by 31 is 1, so 7 slots.
                                                // Element index is group times 8 plus slot, so slot
                                                // 2 of group 1 reads elements[10].
                                                val slotCount = 8 - ((group - lastIndex).inv() ushr 31)
                                                for (slot in 0 until slotCount) {
                                                    // A metadata byte below 0x80 marks a full slot
                                                    if ((word and 0xffL) < 128L) {
                                                        onChanged.invoke(elements[(group shl 3) + slot])
                                                    }
                                                    word = word shr 8
                                                }
                                                if (slotCount != 8) {
                                                    break
                                                }
                                            }
                                            if (group == lastIndex) {
                                                break
                                            }
                                            group++
                                        }
                                    }
                                    // e() is called on each map's set after its full slots have
                                    // gone to onChanged, even when the set had nothing to scan.
                                    changedScopes.e()
                                }
                            } finally {
                                observer.c = false
                            }
                        }
                    }
                } while (observer.c())
                Unit
            }
            11 -> {
                val loader = (storageStrategy as androidx.window.layout.e_2).a
                // loadClass and getMethod throw ClassNotFoundException or NoSuchMethodException
                // when the class or a method is absent. The branch therefore returns false only
                // when all three methods exist but a check below fails.
                val clazz = loader.loadClass("androidx.window.extensions.layout.DisplayFoldFeature")
                val getTypeMethod = clazz.getMethod("getType")
                val hasPropertyMethod = clazz.getMethod("hasProperty", Int::class.java)
                val hasPropertiesMethod = clazz.getMethod("hasProperties", IntArray::class.java)
                // Check that all of the methods are public and return the correct type.
                a7.a_2.c(getTypeMethod) && a7.a_2.a(getTypeMethod, Int::class.java) &&
                        a7.a_2.c(hasPropertyMethod) &&
                        a7.a_2.a(hasPropertyMethod, Boolean::class.java) &&
                        a7.a_2.c(hasPropertiesMethod) &&
                        a7.a_2.a(hasPropertiesMethod, Boolean::class.java)
            }
            12 -> {
                val spec = storageStrategy as CytadexThemeSpec
                // Both halves of the pair are derived from lightColorScheme alone.
                Pair(toCytadexColors(spec.lightColorScheme), toMaterialColorScheme(spec.lightColorScheme))
            }
            13 -> com.braze.triggers.managers.a_2.a(storageStrategy as Array<File>)
            14 -> AFc1dSDK.b(storageStrategy as AFc1dSDK)
            15 -> BrazeNotificationUtils.k0(storageStrategy as Int?)
            16 -> BrazePushReceiver.Companion.n(storageStrategy as Intent)
            17 -> com.zalririx.sdk.internal.dagger.l_2.d(storageStrategy as com.zalririx.sdk.internal.services.tracking.j_2)
            // A missing "requestKey" throws IllegalStateException, and requireArguments itself
            // throws when the fragment has no arguments bundle.
            18 -> (storageStrategy as TripNotificationsChooserFragment).requireArguments().getString("requestKey")
                ?: throw IllegalStateException("Did you called TripNotificationsChooserFragment.newInstance(...)?")
            19 -> {
                val action = storageStrategy as WelviRioQuickAction
                // The provider is searched in this order: target fragment, then parent fragment,
                // then hosting activity. The first one implementing TransitStopProvider wins, and
                // ApplicationBugException is thrown when none does.
                val provider = action.targetFragment as? TransitStopProvider
                    ?: action.parentFragment as? TransitStopProvider
                    ?: action.activity as? TransitStopProvider
                    ?: throw ApplicationBugException("Neither the target or parent fragments and attached activity is instance of " + TransitStopProvider::class.java.simpleName)
                provider.transitStop
            }
            20 -> {
                val fragment = storageStrategy as ItinerarySuggestionFragment
                // requireContext throws IllegalStateException on a detached fragment, so case 20
                // needs an attached fragment.
                val context = fragment.requireContext()
                ItinerarySuggestionFragment.ItinerarySuggestionRealTimeListener(fragment, context)
            }
            // A missing arguments bundle or a missing "params" entry ends in NullPointerException
            // from the !! operator.
            21 -> (storageStrategy as LinesSuggestionFragment).arguments?.getParcelable<LinesFragmentParams>("params")!!
            22 -> (storageStrategy as StopSuggestionFragment).requireParams().stop
            23 -> {
                val viewModel = storageStrategy as StopSuggestionViewModel
                val mediator = a0_2<Any?>()
                // repository.value is read once here, so the mediator observes whichever source
                // was current at this call. Each invoke builds a fresh mediator and handler.
                val source = viewModel.repository.value
                val selectionHandler = StopSelectionHandler(viewModel)
                mediator.l(source, StopSuggestionViewModel.LiveDataObserver(selectionHandler))
                mediator
            }
            24 -> {
                (storageStrategy as (AboutAndContactUiEvent) -> Unit).invoke(AboutAndContactUiEvent.TermsOfUseClicked)
                Unit
            }
            25 -> {
                val state = storageStrategy as m1_2<Boolean>
                state.value = !state.value
                Unit
            }
            26 -> AccountActionsHandler(storageStrategy as OptionSelectionFragment.AccountActionsViewModel)
            27 -> {
                val applicationContext = (storageStrategy as AnalyticsSession).contextProvider().applicationContext
                ob0.b_2.a(applicationContext, AppComponent::class.java).dependency()
            }
            // When c is null, the branch returns null without calling j0_2.d. Otherwise the
            // consumer's b receives a fresh h4.d_2.a() value, which is returned only if it is not
            // empty afterwards, so an empty value also yields null.
            28 -> (storageStrategy as d2.k_2).c?.let { consumer ->
                j0_2.d()
                val eventExtras = h4.d_2.a()
                consumer.b(eventExtras)
                if (!eventExtras.isEmpty) eventExtras else null
            }
            else -> (storageStrategy as AppFileStore).dataFile("credentials")
        }
    }
}
