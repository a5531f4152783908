/*
 * Captures AppTheme's arguments so that a later call with a composer repeats the AppTheme call
 * with the same spec, enabled and selected flags, and content.
 */
package app.theme;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.m_2;
import androidx.compose.runtime.u2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentWrapper implements Function2 {

    public final int changedFlags;
    public final int defaultFlags;
    public final AppThemeSpec config;
    public final ComposableLambdaImpl content;
    public final boolean enabled;
    public final boolean selected;

    public ContentWrapper(AppThemeSpec spec, boolean enabled, boolean selected, ComposableLambdaImpl content, int changedFlags, int defaultFlags) {
        this.config = spec;
        this.enabled = enabled;
        this.selected = selected;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        m_2 composer = (m_2) rawComposer;
        ((Integer) rawChanged).getClass();
        // Bit 0 of changedFlags is set before passing through u2_2.a, so a changedFlags of 6
        // becomes 7, while defaultFlags goes through unchanged.
        AppThemeKt.AppTheme(this.config, this.enabled, this.selected, this.content, composer, u2_2.a(this.changedFlags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
