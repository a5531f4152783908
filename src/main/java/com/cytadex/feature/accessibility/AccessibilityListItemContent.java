/*
 * Stores the arguments of one AccessibilityComposables.AccessibilityListItem call so the composer
 * can run that call again. Each invoke casts its first argument to Composer, reads the second only
 * as an Integer, and calls AccessibilityListItem with the stored values.
 */
package com.cytadex.feature.accessibility;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.u2_2;

import functions.ComposableFunction3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AccessibilityListItemContent implements Function2 {
    public final Integer iconResId;
    public final Function0 onClick;
    public final ComposableFunction3 trailingContent;
    public final String subtitle;
    public final int titleResId;
    public final int changed;
    public final int changed1;

    public AccessibilityListItemContent(Function0 onClick, int titleResId, Integer iconResId, ComposableFunction3 trailingContent, String subtitle, int changed, int changed1) {
        this.onClick = onClick;
        this.titleResId = titleResId;
        this.iconResId = iconResId;
        this.trailingContent = trailingContent;
        this.subtitle = subtitle;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The stored flags get their lowest bit set before u2_2.a, so changed 4 becomes 5. The
        // second flag word, changed1, is passed on unchanged.
        int updateChangedFlags = u2_2.a(this.changed | 1);
        AccessibilityComposables.AccessibilityListItem(this.onClick, this.titleResId, this.iconResId, this.trailingContent, this.subtitle, composer, updateChangedFlags, this.changed1);
        return Unit.INSTANCE;
    }
}
