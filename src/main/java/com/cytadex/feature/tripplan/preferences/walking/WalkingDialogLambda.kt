/*
 * One class serves two dialog confirm-button slots, chosen by kind, which each constructor fixes.
 * Kind 0 holds option values, the pager state and a done callback. It renders the scope's Button
 * with a remembered WalkingDialogPositiveClick. Kind 1 holds an ItemList and a picker value. It
 * renders a full-width FilledButton with a remembered TripPlanTimePickerConfirmAction. Both
 * branches keep the click object in the composer and rebuild it only when a captured input
 * changes. Because options and callback are typed loosely and re-cast per branch, the branch must
 * match the constructor that set kind.
 */
package com.cytadex.feature.tripplan.preferences.walking

import app.analytics2.EventListener2
import android.content.Context
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.c_2
import androidx.compose.material3.ca_2
import androidx.compose.material3.da_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.ui2.Buttons
import com.cytadex.feature.tripplan.ui.options.TripPlanOptionsComposables
import com.cytadex.feature.tripplan.ui.options.TripPlanTimePickerConfirmAction
import dialog.AlertDialogScope
import functions.ComposableFunction4
import items.ItemList
import layout.InnerPadding
import layout.PaddingModifiers
import layout.SizeModifiers

class WalkingDialogLambda : ComposableFunction4 {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any {
        // Any kind other than 0 takes the ItemList branch, and only the two constructors assign
        // kind, with 1 or 0.
        when (kind) {
            0 -> {
                val options = this.options as ArrayList<Int?>
                val confirmAction = callback as () -> Unit
                val scope = p1 as AlertDialogScope
                val paddingValues = p2 as InnerPadding
                val composer = p3 as Composer
                val changed = p4 as Int
                // Compose change flags: bits 1-3 for the scope, bits 4-6 for the padding
                var dirty = if ((changed and 6) == 0) {
                    (if (if ((changed and 8) == 0) composer.changed(scope) else composer.changedInstance(scope)) 4 else 2) or changed
                } else {
                    changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.changed(paddingValues)) 32 else 16)
                }
                if (composer.p(dirty and 1, (dirty and 0x93) != 146)) {
                    // The context is read here because the click object needs it to show a Toast.
                    // It is also part of the change check, so a new context rebuilds the click.
                    val context: Context = composer.consume(LocalContext)
                    // The non-short-circuit or runs every changed check on each pass, so the
                    // composer sees the same sequence of calls even when an earlier check is
                    // already true.
                    val invalid = composer.changedInstance(options) or
                            composer.changed(pagerState) or
                            composer.changedInstance(preferences) or
                            composer.changed(onChange) or
                            composer.changedInstance(context) or
                            composer.changed(confirmAction)

                    var positiveClick = composer.rememberedValue()
                    // The click is rebuilt on first composition or when any of the six inputs
                    // changed. Otherwise the stored object is reused.
                    if (invalid || positiveClick === Composer.Empty) {
                        val click = WalkingDialogPositiveClick(
                            options,
                            pagerState,
                            preferences,
                            onChange,
                            context,
                            confirmAction
                        )
                        composer.updateRememberedValue(click)
                        positiveClick = click
                    }

                    // Flags are derived as in the confirm lambda: for example, dirty = 2 gives
                    // 0x2000 | 0xc00 = 0x2c00.
                    scope.Button(
                        positiveClick as () -> Unit,
                        PaddingModifiers.padding(Modifier, paddingValues),
                        null,
                        WalkingPreferencesLambdas.confirmButtonContent,
                        composer,
                        0xc00 or ((dirty shl 12) and 0xe000),
                        4
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val options = this.options as ItemList
                val pickerState = callback as ca_2
                val scope = p1 as AlertDialogScope
                val paddingValues = p2 as InnerPadding
                val composer = p3 as Composer
                val changed = p4 as Int
                // This branch derives no flags for scope or padding and tests the raw value. For
                // example, changed = 0x80 masks to 128, so the second argument is false.
                if (composer.p(changed and 1, (changed and 0x81) != 128)) {
                    val modifier = SizeModifiers.fillMax(Modifier, 1.0f)
                    // Five inputs feed the change check here: preferences, onChange, the item
                    // list, the picker value and the pager state.
                    val invalid = composer.changedInstance(preferences) or
                            composer.changed(onChange) or
                            composer.changed(options) or
                            composer.changedInstance(pickerState) or
                            composer.changed(pagerState)

                    var onConfirm = composer.rememberedValue()
                    // The confirm action is created once and reused until one of those inputs
                    // changes.
                    if (invalid || onConfirm === Composer.Empty) {
                        val action = TripPlanTimePickerConfirmAction(
                            preferences,
                            onChange,
                            options,
                            pickerState,
                            pagerState
                        )
                        composer.updateRememberedValue(action)
                        onConfirm = action
                    }

                    Buttons.FilledButton(
                        onConfirm as () -> Unit,
                        modifier,
                        false,
                        null,
                        null,
                        TripPlanOptionsComposables.applyButtonContent,
                        composer,
                        196656,
                        28
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }

    /**
     * Selects the branch in invoke: 0 for the option-list dialog, 1 for the picker dialog.
     */
    val kind: Int
    val preferences: EventListener2
    val onChange: Function1<Any?, Unit>
    val pagerState: PagerState
    /**
     * Holds an ArrayList<Int?> for kind 0 and an ItemList for kind 1. invoke casts it back
     * according to kind.
     */
    val options: List<*>
    /**
     * Holds the done lambda for kind 0 and the picker value for kind 1.
     */
    val callback: Any

    /**
     * Builds the picker variant, kind 1.
     */
    constructor(
        preferences: EventListener2,
        onChange: Function1<Any?, Unit>,
        options: ItemList,
        callback: da_2,
        pagerState: c_2
    ) {
        kind = 1
        this.preferences = preferences
        this.onChange = onChange
        this.options = options
        this.callback = callback
        this.pagerState = pagerState
    }

    /**
     * Builds the option-list variant, kind 0, whose options are indexed by pager page.
     */
    constructor(
        options: ArrayList<Int?>,
        pagerState: c_2,
        preferences: EventListener2,
        onChange: Function1<Any?, Unit>,
        callback: () -> Unit
    ) {
        kind = 0
        this.options = options
        this.pagerState = pagerState
        this.preferences = preferences
        this.onChange = onChange
        this.callback = callback
    }
}
