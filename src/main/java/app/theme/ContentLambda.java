/*
 * A Function2 called with a composer and an Integer of change bits. It pairs theme values captured
 * at construction with locals from the theme files: the enabled and selected flags, the colours,
 * the spec's typography and shapes, the colours' text-selection colours and a 24 dp value. It then
 * hands those pairs, together with the content wrapped as a composable lambda, to one provider
 * call on the same composer.
 */
package app.theme;

import app.compose.lambda.ComposableLambdas;
import unit.Dp;

import androidx.compose.foundation.text.selection.b1_2;
import androidx.compose.material3.InteractiveComponentSizeKt;
import androidx.compose.material3.b8_2;
import androidx.compose.runtime.a0_2;
import androidx.compose.runtime.e2_2;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.m_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {

    public final boolean enabled;
    public final boolean selected;
    public final AppColors state;
    public final AppThemeSpec config;
    public final ComposableLambdaImpl content;

    public ContentLambda(boolean enabled, boolean selected, AppColors colors, AppThemeSpec spec, ComposableLambdaImpl content) {
        this.enabled = enabled;
        this.selected = selected;
        this.state = colors;
        this.config = spec;
        this.content = content;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        m_2 composer = (m_2) rawComposer;
        int intValue = ((Integer) rawChanged).intValue();
        // The low bit and a test that bits 0 and 1 are not exactly 2 go to the composer's check.
        // For example, 2 gives (0, false) and 3 gives (1, true); when the check returns false, the
        // else branch runs and no locals are provided.
        if (composer.p(intValue & 1, (intValue & 3) != 2)) {
            a0_2.b(new e2_2[]{AppThemeKt.LocalEnabled.a(this.enabled), AppThemeKt.LocalSelected.a(this.selected), AppColorsKt.LocalAppColors.a(this.state), AppDefaultsKt.LocalAppThemeDefault.a(this.config.appTypography), AppLocalsKt.LocalAppShapes.a(this.config.appShapes), b1_2.a.a(this.state.textSelectionColors), InteractiveComponentSizeKt.c.a(new Dp(24))}, ComposableLambdas.composableLambda(-1990706488, new b8_2(this.content), composer), composer, 56);
        } else {
            composer.E();
        }
        return Unit.INSTANCE;
    }
}
