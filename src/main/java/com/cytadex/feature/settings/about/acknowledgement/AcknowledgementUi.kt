/*
 * Builds the acknowledgements screen as a chain of composables. AcknowledgementScreen resolves an
 * AcknowledgementViewModel and wraps its body in an activity analytics flow.
 * AcknowledgementScaffold passes AcknowledgementLambda2 with type 0 as content, and that lambda
 * calls AcknowledgementContent, which branches on the state to either AcknowledgementList or
 * ErrorContent. Each function derives a dirty mask from changed and its arguments, either emits or
 * calls E(), and then stores a new invoker holding its arguments and the caller's changed value in
 * the d field of the scope returned by X(). That field is set only if the scope is non-null.
 */
package com.cytadex.feature.settings.about.acknowledgement

import androidx.compose.animation.core.k0_2
import androidx.compose.foundation.text.g2_2
import androidx.compose.material3.d7_2
import androidx.compose.material3.ra_2
import androidx.compose.material3.sa_2
import androidx.compose.runtime.k2_2
import androidx.compose.runtime.m_2
import androidx.compose.runtime.n2_2
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.node.ComposeUiNode

import app.ui.components.ActionLayout

import analytics.flow.AnalyticsFlow

import com.cytadex.core.analytics.model.AnalyticsFlowKey

import extras.ViewModelExtras

import app.compose.lambda.ComposableLambdas
import app.compose.lambda.LineChipsLambdaInvoker

import layouts.ContentPadding
import layouts.Paddings

import app.ui.card.StyledButton

import quickactions.QuickActionIconLambda

import theme.AppColorLocals
import theme.AppColors

import viewmodels.ViewModelStoreOwners
import viewmodels.ViewModels

object AcknowledgementUi {

    /**
     * Bits 0x6 track acknowledgements and bits 0x30 track innerPadding, and L is asked only for a
     * slot the caller left at zero. Called from AcknowledgementContent with changed = 0x20, only
     * the list is checked: L true gives dirty 0x24, and 0x24 and 0x13 = 4, which is not 18.
     */
    @JvmStatic
    fun AcknowledgementList(acknowledgements: AcknowledgementState.Acknowledgements, innerPadding: ContentPadding, composer: m_2, changed: Int) {
        val composerImpl = composer.h(-1833616216)
        var dirty = if ((changed and 6) == 0) {
            (if (composerImpl.L(acknowledgements)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or if (composerImpl.L(innerPadding)) 32 else 16
        }
        if (composerImpl.p(dirty and 1, (dirty and 0x13) != 18)) {
            val paddedModifier = Paddings.paddingValues(androidx.compose.ui.h_2.a_2.a, innerPadding)
            val columnPolicy = androidx.compose.foundation.layout.b_2.a(androidx.compose.foundation.layout.a_2.c,
                    androidx.compose.ui.d_2.a_2.m, composerImpl, 0)
            val keyHash = composerImpl.T.hashCode()
            val localMap = composerImpl.Q()
            val columnModifier = ComposedModifierKt.c(composerImpl, paddedModifier)
            val constructor = ComposeUiNode.Companion.b
            composerImpl.C()
            if (composerImpl.S) {
                composerImpl.D(constructor)
            } else {
                composerImpl.o()
            }
            n2_2.d(composerImpl, columnPolicy, ComposeUiNode.Companion.f)
            n2_2.d(composerImpl, localMap, ComposeUiNode.Companion.e)
            n2_2.b(composerImpl, keyHash, ComposeUiNode.Companion.g)
            n2_2.c(composerImpl, ComposeUiNode.Companion.h)
            n2_2.d(composerImpl, columnModifier, ComposeUiNode.Companion.d)
            // The loop runs between M with its own key and V(false). V(true) then follows the
            // column setup done above.
            composerImpl.M(-924759689)
            // Each acknowledgement gets one StyledButton fed by three remembered lambdas with
            // fixed keys: AcknowledgementItemLambda of type 1, then of type 0, then
            // AcknowledgementTrailingLambda. An empty list leaves the column with no children.
            for (acknowledgement in acknowledgements.acknowledgements) {
                StyledButton.StyledButton(null,
                        ComposableLambdas.rememberLambda(1960249852, AcknowledgementItemLambda(acknowledgement, 1), composerImpl),
                        ComposableLambdas.rememberLambda(356245979, AcknowledgementItemLambda(acknowledgement, 0), composerImpl),
                        ComposableLambdas.rememberLambda(-1247757894, AcknowledgementTrailingLambda(acknowledgement, 0), composerImpl),
                        null, null, 0L, composerImpl, 3504, 241)
            }
            composerImpl.V(false)
            composerImpl.V(true)
        } else {
            composerImpl.E()
        }
        val scope = composerImpl.X()
        if (scope != null) {
            // The stored invoker gets the caller's changed value, not dirty, together with the
            // same two arguments.
            scope.d = AcknowledgementListRestartLambda(acknowledgements, changed, 0, innerPadding)
        }
    }

    @JvmStatic
    fun ErrorContent(error: AcknowledgementState.Error, innerPadding: ContentPadding, composer: m_2, changed: Int) {
        val composerImpl = composer.h(875755104)
        var dirty = if ((changed and 6) == 0) {
            (if (composerImpl.L(error)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or if (composerImpl.L(innerPadding)) 32 else 16
        }
        // The title and subtitle lambdas both capture the same error but are built by different
        // classes with different type values. ActionLayout also receives the shared errorImage
        // singleton.
        if (composerImpl.p(dirty and 1, (dirty and 0x13) != 18)) {
            val paddedModifier = Paddings.paddingValues(androidx.compose.ui.h_2.a_2.a, innerPadding)
            val titleContent = ComposableLambdas.rememberLambda(1639765782,
                    androidx.compose.foundation.text.input.internal.h_2(error, 2), composerImpl)
            val subtitleContent = ComposableLambdas.rememberLambda(1812179863,
                    androidx.compose.foundation.gestures.k_2(error, 3), composerImpl)
            ActionLayout.ActionLayout(paddedModifier, null, AcknowledgementSingletons.errorImage, titleContent, subtitleContent,
                    null, null, composerImpl, 28032, 98)
        } else {
            composerImpl.E()
        }
        val scope = composerImpl.X()
        if (scope != null) {
            // The invoker class is used here under its existing name, with type 5, holding the
            // error, changed and innerPadding.
            scope.d = LineChipsLambdaInvoker(error, changed, 5, innerPadding)
        }
    }

    @JvmStatic
    fun AcknowledgementScaffold(state: AcknowledgementState, composer: m_2, changed: Int) {
        val composerImpl = composer.h(-365946992)
        // L is always consulted here, without checking changed first. With changed = 0, L true
        // gives dirty 4 and a true second argument to p (4 and 3 = 0). L false gives 2, which
        // makes it false, so E() runs instead.
        val dirty = (if (composerImpl.L(state)) 4 else 2) or changed
        if (composerImpl.p(dirty and 1, (dirty and 3) != 2)) {
            // The content lambda receives the padding from d7_2.a and forwards it, together with
            // the captured state, to AcknowledgementContent.
            val content = ComposableLambdas.rememberLambda(-583250913, AcknowledgementLambda2(state, 0), composerImpl)
            d7_2.a(null, AcknowledgementSingletons.topBar, null, null, null, 0, 0L, 0L, null, content, composerImpl, 805306416, 509)
        } else {
            composerImpl.E()
        }
        val scope = composerImpl.X()
        if (scope != null) {
            scope.d = QuickActionIconLambda(changed, 2, state)
        }
    }

    @JvmStatic
    fun AcknowledgementScreen(viewModel: AcknowledgementViewModel?, composer: m_2, changed: Int) {
        var model = viewModel
        val composerImpl = composer.h(899832265)
        // Bit 2 is always set, so the second argument to p depends only on bit 1. With changed =
        // 0, dirty is 2 and the test fails. With changed = 1, dirty is 3 and it passes.
        val dirty = changed or 2
        if (composerImpl.p(dirty and 1, (dirty and 3) != 2)) {
            composerImpl.w0()
            // When bit 1 of changed is set and d0() is false, the passed viewModel is kept as is.
            // Otherwise a model is resolved from the current owner, and a missing owner throws
            // IllegalStateException.
            if ((changed and 1) != 0 && !composerImpl.d0()) {
                composerImpl.E()
            } else {
                val owner = ViewModelStoreOwners.current(composerImpl)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                // Only owners of type androidx.lifecycle.m_2 contribute their default creation
                // extras; any other owner falls back to the shared empty instance.
                val extras = if (owner is androidx.lifecycle.m_2) {
                    owner.defaultViewModelCreationExtras
                } else {
                    ViewModelExtras.Empty.instance
                }
                model = ViewModels.viewModel(AcknowledgementViewModel::class, owner, extras, composerImpl) as AcknowledgementViewModel
            }
            composerImpl.W()
            // The body lambda captures model, which is still the parameter value, possibly null,
            // whenever the resolution branch above was skipped.
            AnalyticsFlow.ActivityAnalyticsFlow(AnalyticsFlowKey.ACK_ACTIVITY, null, null, null,
                    ComposableLambdas.rememberLambda(822915299, k2_2(model, 3), composerImpl), composerImpl, 1572870, 62)
        } else {
            composerImpl.E()
        }
        val scope = composerImpl.X()
        if (scope != null) {
            // Capturing model, not the parameter, keeps the resolved view model in the stored
            // invoker.
            scope.d = k0_2(changed, 4, model)
        }
    }

    @JvmStatic
    fun AcknowledgementContent(state: AcknowledgementState, innerPadding: ContentPadding, composer: m_2, changed: Int) {
        val composerImpl = composer.h(419753042)
        // Bit 8 selects z instead of L for the state. Passing dirty and 0x70 downstream keeps only
        // the padding slot: dirty 0x24 becomes 0x20, so each callee works out its own state bits.
        var dirty = if ((changed and 6) == 0) {
            (if (if ((changed and 8) == 0) composerImpl.L(state) else composerImpl.z(state)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or if (composerImpl.L(innerPadding)) 32 else 16
        }
        if (composerImpl.p(dirty and 1, (dirty and 0x13) != 18)) {
            if (state is AcknowledgementState.Acknowledgements) {
                composerImpl.M(-344246433)
                AcknowledgementList(state, innerPadding, composerImpl, dirty and 0x70)
                composerImpl.V(false)
            } else {
                // Each state type gets its own M key. A state that is neither subtype closes its
                // group with V(false) and then throws NoWhenBranchMatchedException.
                if (state !is AcknowledgementState.Error) {
                    composerImpl.M(-344248364)
                    composerImpl.V(false)
                    throw NoWhenBranchMatchedException()
                }
                composerImpl.M(-344243779)
                ErrorContent(state, innerPadding, composerImpl, dirty and 0x70)
                composerImpl.V(false)
            }
        } else {
            composerImpl.E()
        }
        val scope = composerImpl.X()
        if (scope != null) {
            scope.d = AcknowledgementContentRestartLambda(state, changed, 0, innerPadding)
        }
    }

    @JvmStatic
    fun AcknowledgementIcon(composer: m_2, changed: Int) {
        val composerImpl = composer.h(-582555419)
        // Without parameters, the second argument to p is simply whether changed is non-zero.
        if (composerImpl.p(changed and 1, changed != 0)) {
            val colors = composerImpl.N(AppColorLocals.LocalAppColors) as AppColors
            val cached = colors.cachedSwitchColors
            val barColors: ra_2
            // The bar colors are built once and kept on the shared colors instance.
            if (cached == null) {
                composerImpl.M(-2103521291)
                val surface = colors.surfaceDark
                val onSurface = colors.onSurfaceDark
                // surfaceDark is the first color and onSurfaceDark fills the other three slots.
                barColors = sa_2.b(surface, onSurface, onSurface, onSurface, composerImpl, 34)
                colors.cachedSwitchColors = barColors
                composerImpl.V(false)
            } else {
                composerImpl.M(-2103529041)
                composerImpl.V(false)
                barColors = cached
            }
            // The title and navigation icon come from the shared singletons, and the colors come
            // from the instance cached above.
            androidx.compose.material3.k_2.b(AcknowledgementSingletons.title, null, AcknowledgementSingletons.navigationIcon,
                    null, 0.0f, null, barColors, composerImpl, 390, 186)
        } else {
            composerImpl.E()
        }
        val scope = composerImpl.X()
        if (scope != null) {
            // Only changed is captured, since this function takes no other arguments.
            scope.d = g2_2(changed)
        }
    }
}
