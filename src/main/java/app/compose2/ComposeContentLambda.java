/*
 * Packs the arguments of one of two composable calls into a Function2 that takes a composer object
 * and an int. The constructor used sets kind: 0 renders a resource icon through
 * ImageResourceKt.renderResourceIcon, and 1 renders label content through
 * ListItemComponents.renderLabelContent. The generic fields first, second, third and number hold
 * different things for each kind, so the casts in invoke must match the constructor that filled
 * them.
 */
package app.compose2;

import androidx.compose.runtime.m_2;
import androidx.compose.runtime.u2_2;
import androidx.compose.ui.h_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.functions.ComposableFunction3;
import app.images.ImageModel;

import app.text.selection.TripPlanOptionsUiState;
import app.ui.card.BaseLabel;
import app.ui.card.ListItemComponents;

public final class ComposeContentLambda implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final long longValue;
    public final Object third;
    public final int number;

    public ComposeContentLambda(ImageModel.ResourceImage2 resourceImage, h_2 modifier, long longValue, String text, int changed) {
        this.kind = 0;
        this.first = resourceImage;
        this.second = modifier;
        this.longValue = longValue;
        this.third = text;
        this.number = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Any kind other than 0 falls to the default branch, which reads the fields in the label
        // layout.
        switch (this.kind) {
            case 0:
                m_2 composer = (m_2) obj;
                ((Integer) obj2).intValue();
                int changed = this.number;
                // Sets the lowest bit of the stored flags before passing them through u2_2.a. For
                // example, a stored 6 becomes 7, and a stored 7 stays 7.
                int updatedChanged = u2_2.a(changed | 1);
                ImageResourceKt.renderResourceIcon(
                        (ImageModel.ResourceImage2) this.first,
                        (h_2) this.second,
                        this.longValue,
                        (String) this.third,
                        composer,
                        updatedChanged
                );
                return Unit.INSTANCE;
            default:
                m_2 labelComposer = (m_2) obj;
                ((Integer) obj2).intValue();
                // Unlike kind 0, this branch passes the constant 1 rather than stored flags.
                int labelChanged = u2_2.a(1);
                ListItemComponents.renderLabelContent(
                        (BaseLabel) this.first,
                        this.longValue,
                        (TripPlanOptionsUiState) this.second,
                        this.number,
                        (ComposableFunction3) this.third,
                        labelComposer,
                        labelChanged
                );
                return Unit.INSTANCE;
        }
    }

    public ComposeContentLambda(BaseLabel baseLabel, long longValue, TripPlanOptionsUiState tripPlanOptionsUiState, int number, ComposableFunction3 composableFunction3, int changed) {
        this.kind = 1;
        this.first = baseLabel;
        this.longValue = longValue;
        this.second = tripPlanOptionsUiState;
        this.number = number;
        this.third = composableFunction3;
    }
}
