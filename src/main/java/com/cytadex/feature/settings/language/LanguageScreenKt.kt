/*
 * Composes the metro language picker. bindModel resolves a ChangeMetroLanguageViewModel and hands
 * it to AnalyticsFlowScreen. processAccountIntegrity passes LanguageLambdaWrapper case 0 to
 * d7_2.a, which branches on LanguageUiState into a list or the bindText error view. The three item
 * classes supply, per index of a list, a key, a null content type, and a row made of a bindColor
 * menu item plus a divider. Each composable function opens a group with a fixed key, emits or
 * calls E, then stores a lambda with its arguments on the non-null scope from X.
 */
package com.cytadex.feature.settings.language

import app.compose.lambda.h_2
import analytics.AnalyticsFlowScreen
import androidx.compose.animation.core.i2_2
import androidx.compose.animation.core.k0_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.layout.k1_2
import androidx.compose.foundation.y_2
import androidx.compose.material3.d7_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import com.cytadex.core.analytics.model.AnalyticsFlowKey
import com.cytadex.feature.dordenex.digest.DigestContentLambda
import com.cytadex.feature.settings.about.acknowledgement.AcknowledgementScreenLambda
import components.Divider
import components.bindView
import j1.c1_2
import listitems.MenuListItem
import app.metro2.MetroLanguage
import qd0.o_2

fun bindText(modifier: Modifier, composer: Composer, changed: Int) {
    val group = composer.h(-1787630790)
    // Only modifier is folded in, as 4 when group.L(modifier) is true and 2 otherwise, OR'd with
    // the caller's changed; the stored lambda below gets changed, not dirty.
    val dirty = (if (group.L(modifier)) 4 else 2) or changed
    if (group.p(dirty and 1, (dirty and 3) != 2)) {
        bindView(modifier, null, LanguageComposableLambdas.fragmentLambda, LanguageComposableLambdas.alertLambda,
            null, null, null, group, (dirty and 0xe) or 0xd80, 114)
    } else {
        group.E()
    }
    val scope = group.X()
    if (scope != null) {
        scope.d = LanguageRestartLambda(changed, 0, modifier)
    }
}

fun bindColor(
    metroLanguage: MetroLanguage,
    currentMetroLanguageKey: String,
    onUiEvent: Function1<*, *>,
    modifier: Modifier?,
    composer: Composer,
    changed: Int,
) {
    val group = composer.h(-1564687693)
    // Each argument adds one bit pair: metroLanguage 4/2, currentMetroLanguageKey 32/16, onUiEvent
    // 256/128, and modifier the fixed 0xc00 without any check.
    val dirty = changed or (if (group.L(metroLanguage)) 4 else 2) or
        (if (group.L(currentMetroLanguageKey)) 32 else 16) or
        (if (group.z(onUiEvent)) 256 else 128) or 0xc00
    val updatedModifier: Modifier?
    if (group.p(dirty and 1, (dirty and 0x493) != 1170)) {
        val isSelected = metroLanguage.key == currentMetroLanguageKey
        // The click lambda is rebuilt when the key bit is 32, the onUiEvent bit is 256,
        // group.b(isSelected) is true, the metroLanguage bit is 4, or the slot is Composer.Empty.
        val invalid = ((dirty and 0x70) == 32) or (((dirty and 0x380) == 256) or group.b(isSelected)) or
            ((dirty and 0xe) == 4)
        var onClick = group.x()
        if (invalid || onClick === Composer.Empty) {
            onClick = LanguageItemClickLambda(isSelected, onUiEvent, currentMetroLanguageKey, metroLanguage)
            group.q(onClick)
        }
        val clickAction = onClick as Function0<*>
        val companion = Modifier
        // y_2.b takes clickAction, and the two inner blocks are built from metroLanguage and from
        // isSelected.
        MenuListItem(y_2.b(companion, false, null, null, clickAction, 15), null,
            h_2.b(-2124922136, DigestContentLambda(metroLanguage, 1), group), null,
            h_2.b(995450667, LanguageItemTrailingLambda(isSelected, 0), group), null, 0L, group, 196992, 218)
        // The composed branch records the bare Modifier, not the modifier argument, for the stored
        // lambda; the skip branch keeps the caller's modifier.
        updatedModifier = companion
    } else {
        group.E()
        updatedModifier = modifier
    }
    val scope = group.X()
    if (scope != null) {
        scope.d = LanguageItemRestartLambda(metroLanguage, currentMetroLanguageKey, onUiEvent, updatedModifier, changed)
    }
}

fun processAccountIntegrity(
    uiState: LanguageUiState,
    onUiEvent: (LanguageUiEvent) -> Unit,
    composer: Composer,
    changed: Int,
) {
    val group = composer.h(35839647)
    // Bit 8 of changed picks group.z over group.L for uiState, and a true result adds 4, else 2.
    // onUiEvent adds 32 or 16 only when bits 0x30 are clear.
    var dirty = (if (if ((changed and 8) == 0) group.L(uiState) else group.z(uiState)) 4 else 2) or changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (group.z(onUiEvent)) 32 else 16)
    }
    if (group.p(dirty and 1, (dirty and 0x13) != 18)) {
        // uiState and onUiEvent are captured into LanguageLambdaWrapper case 0, which does all
        // branching on the state.
        val content = h_2.b(479681264, LanguageLambdaWrapper(0, uiState, onUiEvent), group)
        d7_2.a(null, LanguageComposableLambdas.textLambda, null, null, null, 0, 0L, 0L, null, content, group,
            805306416, 509)
    } else {
        group.E()
    }
    val scope = group.X()
    if (scope != null) {
        scope.d = AcknowledgementScreenLambda(uiState, changed, 1, onUiEvent)
    }
}

fun bindModel(model: ChangeMetroLanguageViewModel?, composer: Composer, changed: Int) {
    var viewModel = model
    val group = composer.h(-1322203271)
    // This always ORs in 2. So changed 0 gives dirty 2, and (2 and 3) == 2 makes the second
    // argument false, while changed 1 gives 3 and true.
    val dirty = changed or 2
    if (group.p(dirty and 1, (dirty and 3) != 2)) {
        group.w0()
        // When bit 1 of changed is set and group.d0() is false, no lookup runs and viewModel keeps
        // the passed value.
        if ((changed and 1) != 0 && !group.d0()) {
            group.E()
        } else if (viewModel == null) {
            // When no owner is found, this throws IllegalStateException. An owner implementing
            // HasDefaultViewModelProviderFactory supplies its default creation extras; any other
            // owner falls back to n5.a_2.a_3.b.
            val owner = o5.a_2.a(group)
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            val extras = if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                n5.a_2.a_3.b
            }
            viewModel = o5.b_2.a(ChangeMetroLanguageViewModel::class, owner, extras, group) as ChangeMetroLanguageViewModel
        }
        group.W()
        AnalyticsFlowScreen(AnalyticsFlowKey.CHANGE_METRO_LANGUAGE_ACTIVITY, null, null, null,
            h_2.b(1307714847, k1_2(viewModel, 5), group), group, 1572870, 62)
    } else {
        group.E()
    }
    val scope = group.X()
    if (scope != null) {
        // This captures viewModel after the lookup, so the stored lambda carries the resolved
        // model rather than the original argument.
        scope.d = k0_2(changed, 5, viewModel)
    }
}

// Maps a list index to the key of the metro language at that index.
class MetroLanguageItemKey(@JvmField val keySelector: i2_2, @JvmField val items: List<*>) : Function1<Any?, Any?> {
    override fun invoke(index: Any?): Any? {
        val position = (index as Number).toInt()
        // An index out of range throws IndexOutOfBoundsException, and a non-Number index throws
        // ClassCastException.
        val item = items[position]
        return keySelector.invoke(item)
    }
}

// Content type of every metro language row; always null.
class MetroLanguageItemContentType(@JvmField val items: List<*>) : Function1<Any?, Any?> {
    override fun invoke(index: Any?): Any? {
        val position = (index as Number).toInt()
        // The read discards its value but still throws for an index outside items.
        items[position]
        return null
    }
}

// Row of the metro language list followed by a divider.
class MetroLanguageItemContent(
    @JvmField val items: List<*>,
    @JvmField val uiState: LanguageUiState,
    @JvmField val onUiEvent: Function1<*, *>,
) : o_2 {
    override fun invoke(scopeValue: Any?, indexValue: Any?, composerValue: Any?, changedValue: Any?): Any? {
        val itemScope = scopeValue as LazyItemScope
        val index = (indexValue as Number).toInt()
        val composer = composerValue as Composer
        val changed = (changedValue as Number).toInt()
        var dirty: Int
        // Scope and index each add a bit pair only when the caller left theirs clear: scope 4/2
        // from composer.L, index 32/16 from composer.d.
        if ((changed and 6) == 0) {
            dirty = (if (composer.L(itemScope)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.d(index)) 32 else 16)
        }
        // With mask 0x93, the second argument is false only for 0x92, which is 146: both pairs
        // took their low bit and bit 1 is clear.
        if (composer.p(dirty and 1, (dirty and 0x93) != 146)) {
            val metroLanguage = items[index] as MetroLanguage
            composer.M(783842465)
            // uiState is cast to SuccessState on every row, so a row composed under any other
            // state throws ClassCastException. Each row passes a null modifier and changed 0 to
            // bindColor.
            bindColor(metroLanguage, (uiState as LanguageUiState.SuccessState).currentMetroLanguageKey, onUiEvent,
                null, composer, 0)
            Divider(c1_2.h(Modifier, 16.0f, 0.0f, 2), 0.0f, 0L, composer, 6, 6)
            composer.G()
        } else {
            composer.E()
        }
        return Unit
    }
}
