/*
 * Draws the trip time button in one of two layouts, chosen by $timeSelectorVisible. When it is
 * true, the method reads an analytics listener and animates a rotation toward 180 or 0 from
 * $timeSelectorVisibleState. It then remembers a TimeSelectorToggle and shows a ToggleButton whose
 * content receives that animated value. When it is false, it shows a StyledSurface with tonal
 * colours and TripPlanTimeButtonLabel content, using a ButtonStyle cached on the AppShapes object.
 */
package com.cytadex.feature.tripplan.ui.options;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.runtime.m1_2;

import app.analytics2.EventListener2;
import app.ui2.ButtonColorsKt;
import app.ui2.ButtonDefaults;
import buttons.ButtonStyle;
import app.ui2.ButtonsKt;
import analytics.flow.AnalyticsEventsKt;
import app.compose.lambda.ComposableLambdas;
import lambdas.TimeSelectorToggle;
import theme.AppShapes;
import theme.ThemeLocalsKt;
import units.Dimension;

import com.cytadex.data.tripplan.model.TripPlanTime;
import com.cytadex.feature.tripplan.model.TripPlanContentUiMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TripPlanTimeRotator implements Function2 {
    public final boolean $timeSelectorVisible;
    public final m1_2 $timeSelectorVisibleState;
    public final TripPlanContentUiMode $mode;
    public final TripPlanTime $timeToDisplay;
    public final String $timeButtonLabel;

    public TripPlanTimeRotator(boolean z, m1_2 timeSelectorVisibleState, TripPlanContentUiMode tripPlanContentUiMode, TripPlanTime tripPlanTime, String str) {
        this.$timeSelectorVisible = z;
        this.$timeSelectorVisibleState = timeSelectorVisibleState;
        this.$mode = tripPlanContentUiMode;
        this.$timeToDisplay = tripPlanTime;
        this.$timeButtonLabel = str;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ButtonStyle buttonStyle;
        Composer composer = (Composer) obj;
        int iIntValue = ((Number) obj2).intValue();
        // If composer.p returns false, the method calls composer.E and skips both layouts. An
        // iIntValue of 2 passes false; 3 passes true.
        if (!composer.p(iIntValue & 1, (iIntValue & 3) != 2)) {
            composer.E();
            return Unit.INSTANCE;
        }
        boolean z = this.$timeSelectorVisible;
        TripPlanTime tripPlanTime = this.$timeToDisplay;
        String str = this.$timeButtonLabel;
        if (z) {
            // Every branch opens with composer.M under its own key and closes with a matching
            // composer.G. The nested style branches below keep the same pairing.
            composer.M(-1447063516);
            EventListener2 eventListener2 = (EventListener2) composer.N(AnalyticsEventsKt.LocalAnalyticsListener);
            m1_2 timeSelectorVisibleState = this.$timeSelectorVisibleState;
            boolean zBooleanValue = ((Boolean) timeSelectorVisibleState.getValue()).booleanValue();
            // The target is 180.0f while the state holds true and 0.0f otherwise. The resulting
            // State goes into SelectableTimeButtonContent.
            State stateAnimateFloat = androidx.compose.animation.core.d_2.b(zBooleanValue ? 180.0f : 0.0f, null, "timeSelectorRotation", composer, 3072, 22);
            TripPlanContentUiMode tripPlanContentUiMode = this.$mode;
            // The checks are joined with the non-short-circuit |, so all three run on every call.
            boolean zChanged = composer.z(eventListener2) | composer.d(tripPlanContentUiMode.ordinal()) | composer.L(timeSelectorVisibleState);
            Object objRememberedValue = composer.x();
            // A new TimeSelectorToggle is built when any check returned true or the stored value
            // equals Composer.Companion.a. Otherwise the value from composer.x is reused.
            if (zChanged || objRememberedValue == Composer.Companion.a) {
                objRememberedValue = new TimeSelectorToggle(eventListener2, timeSelectorVisibleState, tripPlanContentUiMode, 3);
                composer.q(objRememberedValue);
            }
            // The fourth argument is the negation of isNow(), so it is false whenever the time is
            // now.
            ButtonsKt.ToggleButton((Function0) objRememberedValue, null, false, !tripPlanTime.isNow(), null, null, null, ComposableLambdas.composableLambda(-744592983, new SelectableTimeButtonContent(tripPlanTime, str, stateAnimateFloat), composer), composer, 12582912);
            composer.G();
        } else {
            composer.M(-1443097221);
            AppShapes appShapes = (AppShapes) composer.N(ThemeLocalsKt.LocalAppShapes);
            ButtonStyle cachedButtonStyle = appShapes.extraLarge;
            // The style is built once and written into appShapes.extraLarge, so later calls that
            // see the same AppShapes take the else branch.
            if (cachedButtonStyle == null) {
                composer.M(-982853844);
                buttonStyle = ButtonDefaults.createButtonStyle(null, new Dimension(ButtonDefaults.smallDimension), null, 0.0f, ButtonDefaults.smallMinHeight, 0.0f, 0.0f, null, 493);
                appShapes.extraLarge = buttonStyle;
                composer.G();
            } else {
                composer.M(-982856076);
                composer.G();
                buttonStyle = cachedButtonStyle;
            }
            ButtonsKt.StyledSurface(buttonStyle, ButtonColorsKt.rememberTonalButtonColors(composer), null, ComposableLambdas.composableLambda(1964589342, new TripPlanTimeButtonLabel(tripPlanTime, str), composer), composer, 3072, 4);
            composer.G();
        }
        return Unit.INSTANCE;
    }
}
