/*
 * Adapts stored values into a two-argument Composer callback whose body is picked by kind. Case 0
 * calls g on a d0_2 when a check on the incoming flags passes. Case 1 renders
 * TransportTypesSectionContent with a Function1. Any other kind renders a taxi metadata row with a
 * Modifier. Each constructor fills target, arg and changed, and the second constructor fixes kind
 * at 0.
 */
package androidx.compose.foundation.lazy.layout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.cytadex.feature.tripplan.model.TaxiImminentMetadata;
import com.cytadex.feature.tripplan.preferences.TransportTypesSection;
import com.cytadex.feature.tripplan.preferences.TripPlanPreferencesScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.ralrinex.TaxiMetaData;

public final class b0_2 implements Function2 {
    // Selects which of the merged lambda bodies runs.
    public final int kind;
    /**
     * The receiver or first operand of the chosen body, cast to a different type in each case, so
     * a kind paired with the wrong target fails with ClassCastException in invoke.
     */
    public final Object target;
    /**
     * Case 0 passes this value unchanged as g's first argument. The other cases OR in bit 0 before
     * forwarding it as flags.
     */
    public final int changed;
    public final Object arg;

    public b0_2(Object target, int changed, int kind, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
        this.changed = changed;
    }

    /**
     * Fixes kind at 0, so objects built this way always take the d0_2 branch.
     */
    public b0_2(int changed, d0_2 target, Object arg) {
        this.kind = 0;
        this.target = target;
        this.changed = changed;
        this.arg = arg;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer;
        int hash;
        switch (this.kind) {
            case 0:
                final d0_2 itemProvider = (d0_2) this.target;
                composer = (Composer) composerArg;
                hash = (Integer) changedArg;
                // Passes bit 0 of the incoming flags and whether the low two bits differ from 2.
                // For example, flags 2 give (0, false) and flags 3 give (1, true). When p returns
                // false, the group is skipped and g is not called.
                if (composer.p(hash & 0x1, (hash & 0x3) != 0x2)) {
                    itemProvider.g(this.changed, this.arg, composer, 0);
                }
                else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                // changed | 1 sets the lowest bit before updateChangedFlags, so a stored 4 is
                // passed on as 5.
                TripPlanPreferencesScreenKt.TransportTypesSectionContent((TransportTypesSection) this.target, (Function1) this.arg, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            // Handles kind 2 and any other value that is neither 0 nor 1.
            default:
                final TaxiImminentMetadata taxiImminentMetadata = (TaxiImminentMetadata) this.target;
                composer = (Composer) composerArg;
                TaxiMetaData.TripPlanTaxiMetaDataRow(taxiImminentMetadata, (Modifier) this.arg, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
