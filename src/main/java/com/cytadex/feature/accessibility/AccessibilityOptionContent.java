/*
 * Stores the arguments of an AccessibilityComposables.AccessibilityOption call so that option row
 * can be composed again with a later composer. invoke ignores the incoming flag value apart from
 * casting it and works only from the fields.
 */
package com.cytadex.feature.accessibility;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.u2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AccessibilityOptionContent implements Function2 {
    public final Function0 onClick;
    public final int iconResId;
    public final boolean checked;
    public final int titleResId;
    public final int descriptionResId;
    public final int changed;

    public AccessibilityOptionContent(boolean checked, int titleResId, int descriptionResId, int iconResId, Function0 onClick, int changed) {
        this.checked = checked;
        this.titleResId = titleResId;
        this.descriptionResId = descriptionResId;
        this.iconResId = iconResId;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The lowest bit is set in the flags captured at construction, for example 0 becomes 1,
        // and the result goes through u2_2.a before AccessibilityOption receives it.
        int updateChangedFlags = u2_2.a(this.changed | 1);
        AccessibilityComposables.AccessibilityOption(this.checked, this.titleResId, this.descriptionResId, this.iconResId, this.onClick, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
