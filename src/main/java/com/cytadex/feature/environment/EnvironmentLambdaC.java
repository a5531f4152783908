/*
 * Button-content lambda whose constructor index selects one of five label or icon contents. The
 * branches are a literal "Save" text, the buy, OK and done string resources, and a tinted close
 * icon. Each branch gets its int flags from MultiFeatureAdapter.requireInt using its own receiver
 * name. It draws only when composer.p allows it, and otherwise calls skipToGroupEnd.
 */
package com.cytadex.feature.environment;

import androidx.compose.material3.g9_2;
import androidx.compose.material3.z3_2;
import androidx.compose.runtime.Composer;

import app.ui2.ButtonSpec;
import app.resources7.StringIds;
import app.res.drawables.DrawableIds;
import functions.MoovitButtonContent;
import layout.RowScope;
import app.mapping.MultiFeatureAdapter;
import resources.PainterResources;
import resources.StringResources;
import app.theme.CytadexColors;
import app.theme.CytadexColorsKt;

import com.cytadex.feature.tripplan.TripPlanStringResourceIds;

import kotlin.Unit;

public final class EnvironmentLambdaC implements MoovitButtonContent {
    public final int index;

    public EnvironmentLambdaC(int index) {
        this.index = index;
    }

    @Override // functions.MoovitButtonContent
    public final Object invoke(Object scopeArg, Object specArg, Object composerArg, Object changedArg) {
        // Indexes 0 to 3 map to Save, buy, OK and done. Any other value, negatives included, gives
        // the close icon.
        switch (this.index) {
            case 0: {
                RowScope rowScope = (RowScope) scopeArg;
                ButtonSpec buttonSpec = (ButtonSpec) specArg;
                Composer composer = (Composer) composerArg;
                int changed = MultiFeatureAdapter.requireInt((Integer) changedArg, rowScope, "$this$Button", buttonSpec, "style");
                // The second argument is false only when bit 128 is set and bit 1 is clear. For
                // example, changed 128 skips and 129 draws.
                if (composer.p(changed & 1, (changed & 129) != 128)) {
                    // The literal label is passed with flags 6, while the branches that load
                    // string resources pass 0.
                    g9_2.b("Save", null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                RowScope rowScope = (RowScope) scopeArg;
                ButtonSpec buttonSpec = (ButtonSpec) specArg;
                Composer composer = (Composer) composerArg;
                int changed = MultiFeatureAdapter.requireInt((Integer) changedArg, rowScope, "$this$TrailingButtonLabel", buttonSpec, "it");
                if (composer.p(changed & 1, (changed & 129) != 128)) {
                    // The label is looked up through StringResources during composition, so it
                    // follows the current locale.
                    g9_2.b(StringResources.stringResource(composer, StringIds.buy),
                    null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                RowScope rowScope = (RowScope) scopeArg;
                ButtonSpec buttonSpec = (ButtonSpec) specArg;
                Composer composer = (Composer) composerArg;
                int changed = MultiFeatureAdapter.requireInt((Integer) changedArg, rowScope, "$this$PositiveButton", buttonSpec, "it");
                if (composer.p(changed & 1, (changed & 129) != 128)) {
                    // Same shape as the buy branch, but it reads
                    // TripPlanStringResourceIds.action_ok.
                    g9_2.b(StringResources.stringResource(composer, TripPlanStringResourceIds.action_ok),
                    null,
                    0L, 0L, 0L, null, 0L,
                     0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                RowScope rowScope = (RowScope) scopeArg;
                ButtonSpec buttonSpec = (ButtonSpec) specArg;
                Composer composer = (Composer) composerArg;
                int changed = MultiFeatureAdapter.requireInt((Integer) changedArg, rowScope, "$this$PositiveButton", buttonSpec, "it");
                if (composer.p(changed & 1, (changed & 129) != 128)) {
                    // Same shape again, using TripPlanStringResourceIds.action_done.
                    g9_2.b(StringResources.stringResource(composer, TripPlanStringResourceIds.action_done),
                    null, 0L, 0L, 0L,
                     null, 0L, 0, false,
                      0, 0,
                       null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                RowScope rowScope = (RowScope) scopeArg;
                ButtonSpec buttonSpec = (ButtonSpec) specArg;
                Composer composer = (Composer) composerArg;
                int changed = MultiFeatureAdapter.requireInt((Integer) changedArg, rowScope, "$this$IconButton", buttonSpec, "it");
                if (composer.p(changed & 1, (changed & 129) != 128)) {
                    // The icon's tint comes from the surface tint of LocalCytadexColors passed
                    // through emphasisMedium. Its content description is the
                    // voice_over_close_button string, so screen readers announce the icon.
                    z3_2.a(PainterResources.painterResource(DrawableIds.ic_close_circ_24, 0, composer),
                    StringResources.stringResource(composer, StringIds.voice_over_close_button), null, CytadexColorsKt.emphasisMedium
                    (CytadexColorsKt.getSurfaceTint((CytadexColors) composer.consume(CytadexColorsKt.LocalCytadexColors), composer), composer), composer, 8, 4);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
