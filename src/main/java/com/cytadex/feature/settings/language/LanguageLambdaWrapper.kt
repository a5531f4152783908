/*
 * Holds five composable bodies behind one n_2 invoke, each casting its captured first and second
 * values per functionIndex. Case 0 is the language content built in processAccountIntegrity: it
 * branches on LanguageUiState into lazy.c_2.a with a cached list lambda, bindText, or an empty
 * group. Case 1 wires a ChangeMetroProgressViewModel into ChangeMetroContent, and case 2 passes
 * WebViewFragment's class with a cached update lambda. Case 3 forwards a row scope and ButtonSpec
 * to a stored lambda, and other indices forward padding to an o_2 body.
 */
package com.cytadex.feature.settings.language

import androidx.compose.animation.core.m1_2
import androidx.compose.animation.core.o0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.fragment.compose.AndroidFragmentKt
import app.ui2.ButtonSpec
import com.cytadex.feature.settings.metro.progress.ChangeMetroContent
import com.cytadex.feature.settings.metro.progress.ChangeMetroProgressViewModel
import com.cytadex.feature.settings.metro.progress.MetroChangeState
import com.cytadex.feature.settings.metro.progress.MetroIdSubmitAction
import components.AlertMessageScope
import j1.c1_2
import j1.e1_2
import j1.n1_2
import qd0.n_2
import qd0.o_2
import scopes.ContentScope
import app.webview3.WebViewFragment

// Composable lambda bodies selected by functionIndex, each holding two captured values.
class LanguageLambdaWrapper(
    @JvmField val functionIndex: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : n_2 {
    override fun invoke(value: Any?, composerValue: Any?, changedValue: Any?): Any? {
        when (functionIndex) {
            0 -> {
                val uiState = first as LanguageUiState
                val onUiEvent = second as Function1<*, *>
                val innerPadding = value as e1_2
                val composer = composerValue as Composer
                var changed = changedValue as Int
                // Bits 2 and 4 are filled only when the caller left them clear: 4 when
                // composer.L(innerPadding) is true, else 2, so changed 0 becomes 4 or 2.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.L(innerPadding)) 4 else 2)
                }
                // With mask 0x13, the second argument is false only for exactly 18 in those bits,
                // for example changed 18 (0x12).
                if (composer.p(changed and 1, (changed and 0x13) != 18)) {
                    // This comparison goes through InitializingState.equals, which accepts any
                    // InitializingState instance; the group is opened and closed with nothing in
                    // it.
                    if (uiState == LanguageUiState.InitializingState) {
                        composer.M(828427191)
                        composer.G()
                    } else {
                        val isSuccess = uiState is LanguageUiState.SuccessState
                        val companion = Modifier
                        if (isSuccess) {
                            composer.M(828515231)
                            val modifier = c1_2.e(companion, innerPadding)
                            // The list lambda is rebuilt when either check on uiState or onUiEvent
                            // returns true or the slot is Composer.Empty; otherwise the stored
                            // lambda is reused.
                            val invalid = composer.z(uiState) or composer.L(onUiEvent)
                            var listContent = composer.x()
                            if (invalid || listContent === Composer.Empty) {
                                listContent = o0_2(10, uiState, onUiEvent)
                                composer.q(listContent)
                            }
                            // Both the list and the error path take their modifier from Modifier
                            // and innerPadding through c1_2.e.
                            androidx.compose.foundation.lazy.c_2.a(0, 510, null, null, null, null, composer, null, modifier,
                                null, listContent as Function1<*, *>, false)
                            composer.G()
                        } else {
                            // A state that is none of InitializingState, SuccessState or
                            // ErrorState opens and closes a group, then throws
                            // NoWhenBranchMatchedException.
                            if (uiState != LanguageUiState.ErrorState) {
                                composer.M(1412195475)
                                composer.G()
                                throw NoWhenBranchMatchedException()
                            }
                            composer.M(829039131)
                            // ErrorState goes to bindText, which hands LanguageAlertLambda case 0,
                            // the general error title body, to bindView.
                            bindText(c1_2.e(companion, innerPadding), composer, 0)
                            composer.G()
                        }
                    }
                } else {
                    composer.E()
                }
                return Unit
            }
            1 -> {
                val changeMetroState = first as MetroChangeState
                val changeMetroViewModel = second as ChangeMetroProgressViewModel
                val innerPadding = value as e1_2
                val composer = composerValue as Composer
                var changed = changedValue as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.L(innerPadding)) 4 else 2)
                }
                if (composer.p(changed and 1, (changed and 0x13) != 18)) {
                    val modifier = c1_2.e(Modifier, innerPadding)
                    // Both callbacks depend only on the view model: each is rebuilt when
                    // composer.z(changeMetroViewModel) is true or its slot is Composer.Empty.
                    val submitInvalid = composer.z(changeMetroViewModel)
                    var submitAction = composer.x()
                    val empty = Composer.Empty
                    if (submitInvalid || submitAction === empty) {
                        submitAction = MetroIdSubmitAction(changeMetroViewModel)
                        composer.q(submitAction)
                    }
                    val onSubmit = submitAction as Function1<*, *>
                    val dismissInvalid = composer.z(changeMetroViewModel)
                    var dismissAction = composer.x()
                    if (dismissInvalid || dismissAction === empty) {
                        dismissAction = m1_2(changeMetroViewModel, 18)
                        composer.q(dismissAction)
                    }
                    // The flags passed are 0 and 0, so none of the computed changed bits reach
                    // ChangeMetroContent.
                    ChangeMetroContent(modifier, changeMetroState, onSubmit, dismissAction as Function0<*>, composer, 0, 0)
                } else {
                    composer.E()
                }
                return Unit
            }
            2 -> {
                val onWebViewError = first as MutableState<*>
                val url = second as String
                val paddingValues = value as e1_2
                val composer = composerValue as Composer
                var changed = changedValue as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.L(paddingValues)) 4 else 2)
                }
                if (composer.p(changed and 1, (changed and 0x13) != 18)) {
                    val modifier = c1_2.e(Modifier, paddingValues)
                    // onUpdate captures both the error state and url, so a true composer.L result
                    // for either, or an empty slot, rebuilds it.
                    val invalid = composer.L(onWebViewError) or composer.L(url)
                    var onUpdate = composer.x()
                    if (invalid || onUpdate === Composer.Empty) {
                        onUpdate = androidx.compose.foundation.text.n_2(15, onWebViewError, url)
                        composer.q(onUpdate)
                    }
                    // The fragment class is always WebViewFragment; only modifier and the cached
                    // onUpdate vary between calls.
                    AndroidFragmentKt.a(WebViewFragment::class.java, modifier, null, null, onUpdate as Function1<*, *>, composer, 0, 12)
                } else {
                    composer.E()
                }
                return Unit
            }
            3 -> {
                val content = first as ComposableLambdaImpl
                val spec = second as ButtonSpec
                val rowScope = value as n1_2
                val composer = composerValue as Composer
                var changed = changedValue as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.L(rowScope)) 4 else 2)
                }
                if (composer.p(changed and 1, (changed and 0x13) != 18)) {
                    // Only bits 0x0E of changed, the ones derived from rowScope, are forwarded;
                    // spec adds no flag bits.
                    content.invoke(rowScope, spec, composer, changed and 0xe)
                } else {
                    composer.E()
                }
                return Unit
            }
            else -> {
                val content = first as o_2
                val padding = second as e1_2
                // The AlertMessageScope is only checked by the cast. content always receives the
                // ContentScope object and the captured padding with fixed flags 6.
                value as AlertMessageScope
                val composer = composerValue as Composer
                val changed = changedValue as Int
                // This branch does not fold the scope into changed, and it tests 0x11 against 16
                // instead of 0x13 against 18.
                if (composer.p(changed and 1, (changed and 0x11) != 16)) {
                    content.invoke(ContentScope, padding, composer, 6)
                } else {
                    composer.E()
                }
                return Unit
            }
        }
    }
}
