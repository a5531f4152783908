/*
 * Adapts nine composable calls to one Function2 of a Composer and an int, chosen by kind. Kind 0
 * invokes a stored ComposableLambdaImpl with one argument. Kinds 1 to 7 call a0_2.a, g9_2.a,
 * LineChipsContent, AccessibilityPreferences, ErrorContent, SuccessContent and SectionHeader in
 * turn, and any other kind calls SpecButton. The three constructors differ only in parameter order
 * and in whether kind is fixed; each stores a target, one extra argument and flags. invoke casts
 * target and arg1 back to the types its branch expects, so a kind paired with mismatched objects
 * throws ClassCastException when invoked.
 */
package app.compose.lambda;

import androidx.compose.foundation.text.contextmenu.internal.a0_2;
import androidx.compose.material3.g9_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.u2_2;
import androidx.compose.ui.Modifier;

import app.ui2.ButtonSpec;
import app.ui2.ButtonsKt;

import com.cytadex.app.home.homepage2.linechips.LineChipsUi;
import com.cytadex.app.home.homepage2.linechips.LineChipsViewModel;
import com.cytadex.feature.accessibility.AccessibilityComposables;
import com.cytadex.feature.accessibility.AccessibilityPreferencesUiState;
import com.cytadex.feature.settings.about.acknowledgement.AcknowledgementState;
import com.cytadex.feature.settings.about.acknowledgement.AcknowledgementUi;
import com.cytadex.feature.tripplan.model.TripPlanResultItem;
import com.cytadex.feature.tripplan.nogroup.ItinerariesNoGroupingScreenKt;
import com.cytadex.feature.tripplan.nogroup.NoGroupingState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import layout.Padding;

import app.tod.SectionItemsKt;

import text.TripPlanOptionsUiState;

public final class LineChipsLambdaInvoker implements Function2 {
    public final int kind;
    public final Object target;
    public final Object arg1;
    public final int flags;

    /**
     * Fixes kind 3, the LineChipsContent branch.
     */
    public LineChipsLambdaInvoker(LineChipsViewModel.UiState target, Function1 arg1, int flags) {
        this.kind = 3;
        this.target = target;
        this.arg1 = arg1;
        this.flags = flags;
    }

    /**
     * This form takes target first. For kinds 3 and above, target is the state, error, item or
     * spec object and arg1 is the callback, Padding or Modifier that goes with it.
     */
    public LineChipsLambdaInvoker(Object target, int flags, int kind, Object arg1) {
        this.kind = kind;
        this.target = target;
        this.arg1 = arg1;
        this.flags = flags;
    }

    /**
     * This form takes arg1 first and a ComposableLambdaImpl as target, which matches kinds 0, 1
     * and 2, the branches that cast target to ComposableLambdaImpl.
     */
    public LineChipsLambdaInvoker(Object arg1, ComposableLambdaImpl target, int flags, int kind) {
        this.kind = kind;
        this.arg1 = arg1;
        this.target = target;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                ComposableLambdaImpl lambda = (ComposableLambdaImpl) this.target;
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // Only branch 0 applies u2_2.a before ORing in 1; every other branch ORs 1 into
                // the stored flags first. For flags 4, branch 0 passes u2_2.a(4) | 1, while the
                // others pass u2_2.a(5).
                int updatedFlags = u2_2.a(this.flags) | 1;
                lambda.invoke(this.arg1, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                // In kinds 1 and 2 the lambda is in target and the other value in arg1, the
                // reverse of kinds 3 and above.
                Modifier modifier = (Modifier) this.arg1;
                ComposableLambdaImpl lambda = (ComposableLambdaImpl) this.target;
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                a0_2.a(modifier, lambda, composer, u2_2.a(this.flags | 1));
                return Unit.INSTANCE;
            }
            case 2: {
                TripPlanOptionsUiState uiState = (TripPlanOptionsUiState) this.arg1;
                ComposableLambdaImpl pinnedItem = (ComposableLambdaImpl) this.target;
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                g9_2.a(uiState, pinnedItem, composer, u2_2.a(this.flags | 1));
                return Unit.INSTANCE;
            }
            case 3: {
                LineChipsViewModel.UiState uiState = (LineChipsViewModel.UiState) this.target;
                Function1 onSelectOption = (Function1) this.arg1;
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                LineChipsUi.LineChipsContent(uiState, onSelectOption, composer, u2_2.a(this.flags | 1));
                return Unit.INSTANCE;
            }
            case 4: {
                AccessibilityPreferencesUiState state = (AccessibilityPreferencesUiState) this.target;
                Function1 onOptionSelected = (Function1) this.arg1;
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                AccessibilityComposables.AccessibilityPreferences(state, onOptionSelected, composer, u2_2.a(this.flags | 1));
                return Unit.INSTANCE;
            }
            case 5: {
                AcknowledgementState.Error error = (AcknowledgementState.Error) this.target;
                Padding paddingValues = (Padding) this.arg1;
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                AcknowledgementUi.ErrorContent(error, paddingValues, composer, u2_2.a(this.flags | 1));
                return Unit.INSTANCE;
            }
            case 6: {
                NoGroupingState.Success success = (NoGroupingState.Success) this.target;
                Modifier modifier = (Modifier) this.arg1;
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                ItinerariesNoGroupingScreenKt.SuccessContent(success, modifier, composer, u2_2.a(this.flags | 1));
                return Unit.INSTANCE;
            }
            case 7: {
                TripPlanResultItem.SectionHeaderResultItem item = (TripPlanResultItem.SectionHeaderResultItem) this.target;
                Function1 actionsHandler = (Function1) this.arg1;
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                SectionItemsKt.SectionHeader(item, actionsHandler, composer, u2_2.a(this.flags | 1));
                return Unit.INSTANCE;
            }
            // Reached for kind 8 and for any kind outside 0 to 7, including negative values.
            default: {
                ButtonSpec spec = (ButtonSpec) this.target;
                Modifier container = (Modifier) this.arg1;
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                ButtonsKt.SpecButton(spec, container, composer, u2_2.a(this.flags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
