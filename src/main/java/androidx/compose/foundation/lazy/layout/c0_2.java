/*
 * Wraps one of three composable calls in a Function2 that takes the Composer as its first argument
 * and ignores the second. Kind 0 calls ItemContent for a d0_2, kind 1 calls the material3
 * TimePickerKt.c, and any other kind shows SmsTicketsDialog. target, firstArg and secondArg carry
 * the operands and changed carries an int for the call. The d0_2 constructor fixes kind at 0.
 */
package androidx.compose.foundation.lazy.layout;

import androidx.compose.material3.TimePickerKt;
import androidx.compose.material3.ca_2;
import androidx.compose.material3.j9_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.cytadex.feature.ticketing.sms.SmsTicketsScreenKt;
import com.cytadex.feature.ticketing.sms.SmsTicketsUiState;

import itemcontent.ItemContentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class c0_2 implements Function2 {
    public final int kind;
    public final Object target;
    public final Object firstArg;
    public final int changed;
    public final Object secondArg;

    public c0_2(Object target, Object firstArg, Object secondArg, int changed, int kind) {
        this.kind = kind;
        this.target = target;
        this.firstArg = firstArg;
        this.changed = changed;
        this.secondArg = secondArg;
    }

    /**
     * Sets kind 0, so invoke takes the ItemContent branch whatever value n has.
     */
    public c0_2(final d0_2 itemProvider, final Object firstArg, final int changed, final Object secondArg, final int n) {
        this.kind = 0;
        this.target = itemProvider;
        this.firstArg = firstArg;
        this.changed = changed;
        this.secondArg = secondArg;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                final d0_2 itemProvider = (d0_2) this.target;
                final Composer composer = (Composer) composerArg;
                // Flags here are always updateChangedFlags(1), because changed is not used as
                // flags in this branch. It goes to ItemContent as its third argument, between
                // firstArg and secondArg.
                final int flags = RecomposeScopeImplKt.updateChangedFlags(1);
                ItemContentKt.ItemContent(itemProvider, this.firstArg, this.changed, this.secondArg, composer, flags);
                return Unit.INSTANCE;
            case 1:
                final ca_2 pickerState = (ca_2) this.target;
                final Modifier modifier = (Modifier) this.firstArg;
                final j9_2 pickerConfig = (j9_2) this.secondArg;
                // The argument order differs from the field order: flags come first, then
                // secondArg as j9_2, target as ca_2, the Composer, and firstArg as the Modifier
                // last.
                TimePickerKt.c(RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1), pickerConfig, pickerState, (Composer) composerArg, modifier);
                return Unit.INSTANCE;
            default:
                // target must be an SmsTicketsUiState, firstArg a Function1 and secondArg a
                // Function0, or the casts throw. Flags are changed with bit 0 set.
                SmsTicketsScreenKt.SmsTicketsDialog((SmsTicketsUiState) this.target, (Function1) this.firstArg, (Function0) this.secondArg, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1));
                return Unit.INSTANCE;
        }
    }
}
