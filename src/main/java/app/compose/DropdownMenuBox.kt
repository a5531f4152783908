/*
 * Emits one layout node for the anchor and the menu. It first folds changed and per-argument
 * checks into a dirty mask. If restartComposer.p accepts that mask, it builds the node, calls
 * anchor and the dropdown with remembered lambdas, and closes with V(true); otherwise it calls E.
 * Both paths end by storing a DropdownMenuBoxRestartLambda.
 */
package app.compose

import androidx.compose.foundation.lazy.t_2
import androidx.compose.material3.ga_2
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.m1_2
import androidx.compose.runtime.m_2
import androidx.compose.runtime.n2_2
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.h_2
import androidx.compose.ui.node.ComposeUiNode
import app.dropdown.DropdownScope

/**
 * Lays out this scope's anchor in a box and shows [content] in a dropdown menu whose visibility
 * follows [expanded]. The anchor click and the menu dismissal use remembered lambdas bound to [expanded].
 *
 * @param expanded Whether or not the dropdown menu is visible.
 * @param modifier Only passed on when the composition is skipped.
 */
@Suppress("UNCHECKED_CAST")
fun DropdownScope.DropdownMenuBox(
    expanded: m1_2<Boolean>,
    modifier: h_2?,
    content: ComposableLambdaImpl,
    composer: m_2,
    changed: Int,
) {
    val restartComposer = composer.h(-1782748537)
    // When changed leaves bits 0x6 clear, the receiver is checked with L or z, chosen by bit 8,
    // which adds 4 or 2; otherwise changed is taken as is.
    val dirty0 = if ((changed and 6) == 0) {
        (if (if ((changed and 8) == 0) restartComposer.L(this) else restartComposer.z(this)) 4 else 2) or changed
    } else {
        changed
    }
    // The expanded slot adds 32 or 16 from L(expanded) unless changed already fills bits 0x30, and
    // 0x180 is set in every case.
    var dirty = (if ((changed and 0x30) == 0) dirty0 or (if (restartComposer.L(expanded)) 32 else 16) else dirty0) or 0x180
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (restartComposer.z(content)) 2048 else 1024)
    }
    val boxModifier: h_2?
    if (restartComposer.p(dirty and 1, (dirty and 0x493) != 1170)) {
        val shifted = dirty shr 6
        val anchorModifier = anchorModifier(restartComposer, (shifted and 0xe) or ((dirty shl 3) and 0x70))
        val measurePolicy = j1.d_2.d(androidx.compose.ui.d_2.a_2.e, false)
        val compositeKeyHash = restartComposer.T.hashCode()
        val localMap = restartComposer.Q()
        val materialized = ComposedModifierKt.c(restartComposer, anchorModifier)
        val factory = ComposeUiNode.Companion.b
        restartComposer.C()
        if (restartComposer.S) {
            restartComposer.D(factory)
        } else {
            restartComposer.o()
        }
        n2_2.d(restartComposer, measurePolicy, ComposeUiNode.Companion.f)
        n2_2.d(restartComposer, localMap, ComposeUiNode.Companion.e)
        n2_2.b(restartComposer, compositeKeyHash, ComposeUiNode.Companion.g)
        n2_2.c(restartComposer, ComposeUiNode.Companion.h)
        n2_2.d(restartComposer, materialized, ComposeUiNode.Companion.d)
        // True only when the expanded bits equal 32, which happens when L(expanded) returned true
        // or the caller passed 32.
        val expandedChanged = (dirty and 0x70) == 32
        var onAnchorClick = restartComposer.x()
        val empty = m_2.a_2.a
        // Each lambda is rebuilt and stored with q when expanded was flagged or the stored value
        // equals m_2.a_2.a; otherwise the stored lambda is reused.
        if (expandedChanged || onAnchorClick === empty) {
            onAnchorClick = ga_2(expanded, 2)
            restartComposer.q(onAnchorClick)
        }
        anchor(onAnchorClick as () -> Unit, null, restartComposer, ((dirty shl 12) and 0xe000) or 0xc30)
        val isExpanded: Boolean = expanded.value
        var onDismiss = restartComposer.x()
        if (expandedChanged || onDismiss === empty) {
            onDismiss = t_2(expanded, 1)
            restartComposer.q(onDismiss)
        }
        androidx.compose.material3.f_2.a(
            isExpanded, onDismiss as () -> Unit, null, 0L, null, null, null, 0L, 0.0f, 0.0f,
            content, restartComposer, 0, shifted and 0x70,
        )
        restartComposer.V(true)
        boxModifier = h_2.a_2.a
    } else {
        restartComposer.E()
        boxModifier = modifier
    }
    // The restart lambda receives the original changed rather than dirty, along with the same
    // receiver, expanded and content.
    restartComposer.X()?.d = DropdownMenuBoxRestartLambda(this, expanded, boxModifier, content, changed)
}
