/*
 * Runs one of eleven behaviours chosen by variant through a single two-argument function object:
 * forwarding scroll deltas, filling a text context menu, collecting coroutine context elements
 * into an array, and several composable wrappers, among them two pay-button layouts. first and
 * second are captured at construction, and each branch casts them and p1, p2 to its own types. The
 * composable branches skip through composer.E() when composer.p returns false. Two extra
 * constructors map other argument orders onto the primary one.
 */
package androidx.compose.foundation.pager

import android.content.Context
import android.os.Build
import androidx.compose.foundation.text.selection.PlatformSelectionBehaviorsImpl
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.foundation.text.selection.x0_2
import androidx.compose.material3.z1_2
import androidx.compose.runtime.m_2
import androidx.compose.runtime.u2_2
import com.cytadex.feature.environment.CallbackLambda
import com.cytadex.feature.tripplan.itineraries.ItinerariesCallbackLambda
import com.cytadex.feature.tripplan.itineraries.ItinerariesUiState
import com.cytadex.feature.tripplan.model.TripPlanContentUiMode
import com.cytadex.feature.tripplan.model.TripPlanResultsItem
import com.cytadex.feature.tripplan.model.TripPlanUiState
import com.cytadex.feature.tripplan.nogroup.NoGroupContentKt
import com.cytadex.feature.tripplan.nogroup.NoGroupUiState
import com.cytadex.feature.tripplan.ui.content.misc.PayButtonKt
import j1.c1_2
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import results.ResultsGroupKt
import screens.ScreenContent

/**
 * Wrong types for a variant surface as ClassCastException inside invoke. A variant outside 0 to 9
 * is treated as a results group.
 */
class o0_2(
    @JvmField val variant: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val empty = m_2.a_2.a
        return when (variant) {
            0 -> {
                // Forwards the change since the last value to the scroll handler and accumulates what it consumed.
                val lastValue = first as Ref.FloatRef
                val scrollHandler = second as j0_2
                val value = p1 as Float
                // For example, if lastValue is 0, value is 10 and 6 is consumed, lastValue becomes
                // 6. A next value of 10 then sends only the remaining 4.
                val delta = value - lastValue.element
                val consumed = scrollHandler.a.a(delta)
                lastValue.element += consumed
                Unit
            }
            1 -> {
                val provider = first as androidx.compose.foundation.text.contextmenu.provider.a_2
                val onDismiss = second as Function0<*>
                val composer = p1 as m_2
                provider.b(u2_2.a(7), composer, onDismiss)
                Unit
            }
            2 -> {
                // Fills the text context menu, using the platform behaviours when they are available.
                val manager = first as TextFieldSelectionManager
                val scope = second as kotlinx.coroutines.g0_2
                val builder = p1 as o1.a_2
                val context = p2 as Context
                // text is the b of manager.p(), or null when that is null. editable and text are
                // read once and shared by both menu paths.
                val editable = manager.m()
                val annotatedText = manager.p()
                var selection: t2.a0_2? = null
                val text: String?
                if (annotatedText != null) {
                    text = annotatedText.b
                } else {
                    text = null
                }
                val currentSelection = manager.w
                // The packed range holds one offset in its upper 32 bits and the other in its
                // lower 32. Each is mapped through offsetMapping.b, so 0x0000000300000007 is split
                // into 3 and 7 before mapping.
                if (currentSelection != null) {
                    val packedRange = currentSelection.a
                    val offsetMapping = manager.b
                    val transformed = androidx.compose.ui.node.l_2.f(
                        offsetMapping.b((packedRange shr 32).toInt()),
                        offsetMapping.b((packedRange and 0xffffffffL).toInt())
                    )
                    selection = t2.a0_2(transformed)
                }
                val behaviors = manager.i
                val defaultItems = x0_2(manager, scope, context)
                val selectionLocal = androidx.compose.foundation.text.selection.r_2.a
                // The platform path needs SDK 28 or higher, non-null text and selection, and a
                // PlatformSelectionBehaviorsImpl, and it passes defaultItems to behaviors.e rather
                // than invoking them. Otherwise defaultItems run directly, and n1.c_2.a is added
                // only when text and selection are known.
                if (Build.VERSION.SDK_INT >= 28 && text != null && selection != null && behaviors != null
                    && behaviors is PlatformSelectionBehaviorsImpl
                ) {
                    behaviors.e(builder, text, selection.a, defaultItems)
                    n1.c_2.a(builder, context, editable, text, selection.a)
                } else {
                    defaultItems.invoke(builder)
                    if (text != null && selection != null) {
                        n1.c_2.a(builder, context, editable, text, selection.a)
                    }
                }
                Unit
            }
            3 -> {
                val content = first as z1_2
                val scope = second as androidx.compose.material3.s_2
                val composer = p1 as m_2
                content.a(scope, composer, u2_2.a(1))
                Unit
            }
            4 -> {
                val handler = second as androidx.compose.material3.internal.h_2
                val lastValue = first as Ref.FloatRef
                val value = p1 as Float
                // The handler receives value and p2 before lastValue is overwritten, so during the
                // call lastValue still holds the previous value.
                handler.b(value, p2 as Float)
                lastValue.element = value
                Unit
            }
            5 -> {
                val uiState = first as ItinerariesUiState
                val onEvent = second as Function1<*, *>
                val composer = p1 as m_2
                val changed = p2 as Int
                if (composer.p(changed and 1, (changed and 3) != 2)) {
                    val modifier = c1_2.j(androidx.compose.ui.h_2.a_2.a, 0.0f, 0.0f, 0.0f, 32f, 7)
                    val payButtonState = uiState.payButtonState
                    // Both click lambdas are stored with composer.q and rebuilt only when
                    // composer.L reports onEvent or nothing has been stored yet.
                    val primaryChanged = composer.L(onEvent)
                    var primaryClick = composer.x()
                    if (primaryChanged || primaryClick === empty) {
                        primaryClick = CallbackLambda(3, onEvent)
                        composer.q(primaryClick)
                    }
                    val onPrimaryClick = primaryClick as Function0<*>
                    val secondaryChanged = composer.L(onEvent)
                    var secondaryClick = composer.x()
                    if (secondaryChanged || secondaryClick === empty) {
                        secondaryClick = ItinerariesCallbackLambda(0, onEvent)
                        composer.q(secondaryClick)
                    }
                    PayButtonKt.PayButton(modifier, payButtonState, onPrimaryClick, secondaryClick as Function0<*>, composer, 6)
                } else {
                    composer.E()
                }
                Unit
            }
            6 -> {
                val uiState = first as NoGroupUiState
                val modifier = second as androidx.compose.ui.h_2
                val composer = p1 as m_2
                NoGroupContentKt.NoGroupContent(uiState, modifier, composer, u2_2.a(1))
                Unit
            }
            7 -> {
                // Copies each context element into the next free slot of the array.
                val contexts = first as Array<CoroutineContext?>
                val nextIndex = second as Ref.IntRef
                val element = p2 as CoroutineContext.Element
                // The index is used and then incremented, so after n elements nextIndex.element
                // equals n. More elements than the array holds throw
                // ArrayIndexOutOfBoundsException. p1 is not read.
                contexts[nextIndex.element++] = element
                Unit
            }
            8 -> {
                // The pay button is shown only outside the map mode.
                val uiState = first as TripPlanUiState
                val onEvent = second as Function1<*, *>
                val composer = p1 as m_2
                val changed = p2 as Int
                if (composer.p(changed and 1, (changed and 3) != 2)) {
                    // Any state other than TripPlanUiState.Content fails this cast with
                    // ClassCastException.
                    val content = uiState as TripPlanUiState.Content
                    // Both branches open a group with different keys and composer.G() closes
                    // either one. The lambdas here are CallbackLambda with 4 and
                    // ItinerariesCallbackLambda with 2, unlike the 3 and 0 used in variant 5.
                    if (content.contentMode != TripPlanContentUiMode.MAP) {
                        composer.M(-1811637611)
                        val modifier = c1_2.j(androidx.compose.ui.h_2.a_2.a, 0.0f, 0.0f, 0.0f, 32f, 7)
                        val payButtonState = content.payButtonState
                        val primaryChanged = composer.L(onEvent)
                        var primaryClick = composer.x()
                        if (primaryChanged || primaryClick === empty) {
                            primaryClick = CallbackLambda(4, onEvent)
                            composer.q(primaryClick)
                        }
                        val onPrimaryClick = primaryClick as Function0<*>
                        val secondaryChanged = composer.L(onEvent)
                        var secondaryClick = composer.x()
                        if (secondaryChanged || secondaryClick === empty) {
                            secondaryClick = ItinerariesCallbackLambda(2, onEvent)
                            composer.q(secondaryClick)
                        }
                        PayButtonKt.PayButton(modifier, payButtonState, onPrimaryClick, secondaryClick as Function0<*>, composer, 6)
                    } else {
                        composer.M(-1816094264)
                    }
                    composer.G()
                } else {
                    composer.E()
                }
                Unit
            }
            // This branch returns whatever renderContent returns instead of Unit.
            9 -> ScreenContent.renderContent(first as ScreenContent, second as Function2<*, *, *>, p1 as m_2, p2 as Int)
            else -> {
                val onEvent = first as Function1<*, *>
                val group = second as TripPlanResultsItem.Group
                val composer = p1 as m_2
                ResultsGroupKt.ResultsGroup(onEvent, group, composer, u2_2.a(1))
                Unit
            }
        }
    }

    /**
     * Fixes variant 4. The parameters arrive as handler then FloatRef and are swapped into second
     * and first.
     */
    constructor(second: androidx.compose.material3.internal.h_2, first: Ref.FloatRef) : this(4, first, second)

    /**
     * The Int argument is dropped, and variant is taken from the third position.
     */
    constructor(first: Any?, ignored: Int, variant: Int, second: Any?) : this(variant, first, second)
}
