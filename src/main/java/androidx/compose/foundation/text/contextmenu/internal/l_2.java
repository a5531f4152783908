/*
 * Restarts one of four composable calls, chosen by kind, using the objects and changed bits
 * captured at construction. The boxed flags argument of invoke is unboxed only as a type check;
 * the calls use the captured bits instead. Each constructor stores its arguments in its own field
 * layout, and the casts in invoke rely on that layout.
 */
package androidx.compose.foundation.text.contextmenu.internal;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.u2_2;

import com.cytadex.feature.settings.metro.MetroSelectionScreenKt;
import com.cytadex.feature.settings.metro.MetroSelectionViewModel;
import com.cytadex.feature.tripplan.model.DocklessMetadata;
import com.cytadex.feature.tripplan.model.TripPlanResultItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import lambdas.ContentLambda;
import app.ralrinex.SingleLineMetaDataContent;
import app.tod.SectionItemsKt;

public final class l_2 implements Function2 {
    public final int a;
    public final Object c;
    /**
     * Captured changed bits. In kind 1 this is passed as the screen's second argument instead.
     */
    public final int b;
    public final Object d;

    public l_2(Object state, ContentLambda action, int changed, int kind) {
        this.a = kind;
        this.c = state;
        this.d = action;
        this.b = changed;
    }

    /**
     * Always selects kind 1, whatever kind argument is given.
     */
    public l_2(MetroSelectionViewModel viewModel, int changed, Function2 onFavoriteClick, int kind) {
        this.a = 1;
        this.c = viewModel;
        this.b = changed;
        this.d = onFavoriteClick;
    }

    /**
     * Always selects kind 3. The metadata goes in d and the modifier in c, matching the casts in
     * the default case.
     */
    public l_2(DocklessMetadata content, androidx.compose.ui.h_2 modifier, int changed) {
        this.a = 3;
        this.d = content;
        this.c = modifier;
        this.b = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed2) {
        switch (this.a) {
            case 0:
                ((Number) changed2).intValue();
                // ORing with 1 sets bit 0; for example, captured 4 becomes 5.
                n_2.b((androidx.compose.ui.h_2) this.c, (ComposableLambdaImpl) this.d, (androidx.compose.runtime.m_2) composer, u2_2.a(this.b | 1));
                return Unit.INSTANCE;
            case 1:
                ((Number) changed2).intValue();
                // Flags are a fixed 1 here, and b is passed as the screen's second argument.
                MetroSelectionScreenKt.MetroSelectionScreen((MetroSelectionViewModel) this.c, this.b, (Function2) this.d, (androidx.compose.runtime.m_2) composer, u2_2.a(1));
                return Unit.INSTANCE;
            case 2:
                ((Number) changed2).intValue();
                // Kind 2 can come only from the first constructor. So c must then hold a section
                // header and d a Function1, or the casts throw ClassCastException.
                SectionItemsKt.SectionHeader((TripPlanResultItem.SectionHeaderResultItem) this.c, (Function1) this.d, (androidx.compose.runtime.m_2) composer, u2_2.a(this.b | 1));
                return Unit.INSTANCE;
            default:
                ((Number) changed2).intValue();
                SingleLineMetaDataContent.ShowSingleLineMetaData((DocklessMetadata) this.d, (androidx.compose.ui.h_2) this.c, (androidx.compose.runtime.m_2) composer, u2_2.a(this.b | 1));
                return Unit.INSTANCE;
        }
    }
}
