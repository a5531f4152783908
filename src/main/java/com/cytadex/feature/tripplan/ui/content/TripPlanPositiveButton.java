/*
 * Renders the content of a positive action button for an error state, as a four-argument function
 * whose second argument is the ButtonSpec. If the state has an icon, it places that icon with the
 * spec's default padding, followed by a spacer. It then passes the resolved action text to g9_2.b.
 */
package com.cytadex.feature.tripplan.ui.content;

import androidx.compose.material3.g9_2;
import androidx.compose.runtime.Composer;

import app.ui2.ButtonSpec;
import app.ui2.ButtonsKt;

import com.cytadex.feature.tripplan.model.TripPlanContentUiState;

import kotlin.Unit;

import resource.ImageResource;
import app.compose2.ImageResourceKt;
import app.compose2.TextResolverKt;

public final class TripPlanPositiveButton implements qd0.o_2 {
    public final TripPlanContentUiState.Error state;

    public TripPlanPositiveButton(TripPlanContentUiState.Error state) {
        this.state = state;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2, Object o3) {
        ButtonSpec buttonSpec = (ButtonSpec) o1;
        Composer composer = (Composer) o2;
        int integer = (Integer) o3;
        // When the caller left bits 4–5 unset, L on the spec fills them with 32 or 16. Starting
        // from flags 0, the result is 32 or 16.
        if ((integer & 0x30) == 0) {
            integer |= composer.L(buttonSpec) ? 32 : 16;
        }
        // 0x91 keeps bits 0, 4 and 7, and 144 is bits 4 and 7 together. With flags 32 or 16 and
        // bit 7 clear, the masked value is 0 or 16, so the second argument is true.
        if (composer.p(integer & 1, (integer & 0x91) != 144)) {
            ImageResource icon = state.icon;
            if (icon != null) {
                // The icon and no-icon branches pass different constants to M, and G runs after
                // either one. Any change to a branch must keep that M-then-G pairing.
                composer.M(-475746661);
                ImageResourceKt.renderImageResource(icon, ButtonsKt.defaultPadding(buttonSpec), null, composer, 0, 0b1100);
                // The spec's two bits are shifted down into bits 1–3: flags 32 give 4, and flags
                // 16 give 2.
                ButtonsKt.Spacer(buttonSpec, null, composer, integer >> 3 & 0b1110);
            } else composer.M(-475746662);
            composer.G();

            g9_2.b(
                    TextResolverKt.resolveText(state.actionText, composer),
                    null,
                    0L,
                    0L,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    composer,
                    0,
                    0,
                    0x3fffe);
        } else composer.E();
        return Unit.a;
    }
}
