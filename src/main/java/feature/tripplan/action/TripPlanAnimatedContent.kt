/*
 * Renders the animated body of the trip plan screen by emitting one container node on the composer
 * and filling it from uiState.contentUiState. Loading shows FindRoutesButton, and Error shows
 * ErrorContent. TripPlanResults shows TripPlanResultsContent with a remembered handler that wraps
 * onUiEvent. Empty emits nothing inside the container. CrossMetroRedirect emits nothing but
 * forwards its trip data to onUiEvent. Each branch opens a group with M and closes it with G, and
 * the container is ended with r after any branch that does not throw.
 */
package feature.tripplan.action

import androidx.compose.material3.p1_2
import androidx.compose.material3.r1_2
import androidx.compose.runtime.k_2
import androidx.compose.runtime.m_2
import androidx.compose.runtime.n2_2
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.graphics.a1_2
import androidx.compose.ui.h_2
import androidx.compose.ui.node.ComposeUiNode
import com.cytadex.data.tripplan.model.TripPlanModelConstants
import com.cytadex.feature.tripplan.model.TripPlanAction
import com.cytadex.feature.tripplan.model.TripPlanContentUiState
import com.cytadex.feature.tripplan.model.TripPlanPayButtonUiState
import com.cytadex.feature.tripplan.model.TripPlanUiState
import com.cytadex.feature.tripplan.ui.content.ErrorContent
import com.cytadex.feature.tripplan.ui.content.TripPlanResultsContent
import j1.q1_2
import qd0.n_2
import taxi.launcher.TaxiLauncherParams
import app.theme.CytadexColorsKt
import app.theme.CytadexColors
import app.datastore.ForwardingHandler

/**
 * Content shown inside the trip plan AnimatedVisibility, switching on the current content state.
 */
class TripPlanAnimatedContent(
    @JvmField val uiState: TripPlanUiState.Success,
    @JvmField val resultsState: TripPlanAction.ResultsCallbacks?,
    @JvmField val callbacks: TaxiLauncherParams?,
    @JvmField val onUiEvent: (TripPlanContentAction) -> Unit
) : n_2<androidx.compose.animation.b_2, m_2, Int, Unit> {
    /**
     * The scope and changed arguments are never read, so every call rebuilds the content from the
     * current uiState.
     */
    override fun invoke(
        scope: androidx.compose.animation.b_2,
        composer: m_2,
        changed: Int
    ) {
        composer.N(CytadexColorsKt.LocalCytadexColors) as CytadexColors
        val em = (composer.N(r1_2.a) as p1_2).n
        // The container modifier combines em with a1_2.a and is extended with q1_2.c; it reaches
        // the node through k1.
        val m = androidx.compose.foundation.e_2.a(
            h_2.a_2.a,
            em,
            a1_2.a
        )
            .l(q1_2.c)
        val em_1 = j1.d_2.d(
            androidx.compose.ui.d_2.a_2.a,
            false
        )
        val l = composer.l().hashCode()
        val n_3 = composer.n()
        val k1 = ComposedModifierKt.c(composer, m)
        val lg_8 = ComposeUiNode.Companion.b
        val y1 = composer.j()
        // If composer.j() returns null, k_2.o() runs and a NullPointerException is thrown, so no
        // node is started.
        if (y1 == null) {
            k_2.o()
            throw NullPointerException()
        }

        composer.C()
        // When f() is true, lg_8 is passed to D; otherwise o() is called. Either way the five n2_2
        // calls that follow then apply em_1, n_3, l, a ComposeUiNode.Companion.h update and k1
        // through the ComposeUiNode.Companion setters.
        if (composer.f()) composer.D(lg_8) else composer.o()
        n2_2.d(composer, em_1, ComposeUiNode.Companion.f)
        n2_2.d(composer, n_3, ComposeUiNode.Companion.e)
        n2_2.b(composer, l, ComposeUiNode.Companion.g)
        n2_2.c(composer, ComposeUiNode.Companion.h)
        n2_2.d(composer, k1, ComposeUiNode.Companion.d)
        val uiState_content = uiState.contentUiState
        // Subtypes are matched with is and Empty by equality, so any state outside these five
        // reaches the throwing else branch.
        when {
            uiState_content is TripPlanContentUiState.Loading -> {
                composer.M(-861699382)
                FindRoutesButton(uiState_content, composer, 0)
                composer.G()
            }

            uiState_content is TripPlanContentUiState.Error -> {
                composer.M(-861179915)
                ErrorContent(uiState_content, onUiEvent, composer, 0)
                composer.G()
            }

            uiState_content is TripPlanContentUiState.TripPlanResults -> {
                composer.M(-861585240)
                // The ForwardingHandler is rebuilt and stored only when onUiEvent changed or the
                // slot holds m_2.a_2.a. Otherwise the stored instance is reused, so
                // TripPlanResultsContent keeps the same lambda across calls.
                val invalid = composer.L(onUiEvent)
                var cached = composer.x()
                if (invalid || cached === m_2.a_2.a) {
                    cached = ForwardingHandler(
                        1,
                        onUiEvent
                    )
                    composer.q(cached)
                }

                @Suppress("UNCHECKED_CAST")
                val trip_onAction = cached as Function1<Any?, Unit>
                // For example, a pay button state other than NONE gives 96f of bottom padding, and
                // NONE gives Float.NaN.
                val trip_bottomContentPadding = if ((uiState.payButtonUiState !== TripPlanPayButtonUiState.NONE)) 96f else Float.NaN
                TripPlanResultsContent(
                    uiState_content,
                    resultsState,
                    callbacks,
                    trip_onAction,
                    null,
                    trip_bottomContentPadding,
                    composer,
                    TripPlanModelConstants.CONTENT_CHANGED_FLAGS,
                    16
                )
                composer.G()
            }

            // Empty opens and closes an empty group, leaving the container without children.
            uiState_content == TripPlanContentUiState.Empty -> {
                composer.M(-861780230)
                composer.G()
            }

            uiState_content is TripPlanContentUiState.CrossMetroRedirect -> {
                composer.M(-861011740)
                composer.G()
                // The redirect is sent after the group closes, directly during composition, so it
                // fires again on every invocation that sees this state.
                onUiEvent(TripPlanContentAction.CrossMetroRedirect(
                    uiState_content.metroId,
                    uiState_content.origin,
                    uiState_content.destination,
                    uiState_content.transportTypes,
                    uiState_content.tripPlanTime,
                    uiState_content.routeType
                ))
            }

            else -> {
                composer.M(-1828916358)
                composer.G()
                // An unmatched state closes its group before throwing, so r below is not reached.
                throw NoWhenBranchMatchedException()
            }
        }

        // Ends the node started by C at the top of invoke.
        composer.r()
    }
}
