/*
 * Restarts one of six composable calls, chosen by kind, with the values captured at construction.
 * Each invoke gets the composer and a boxed flags value. The boxed value is unboxed only as a type
 * check and then discarded; the call gets the captured changed bits instead. The three
 * constructors put their arguments in different fields, and the casts in invoke assume the
 * matching layout. The first and third constructors both keep the modifier in c, and the third
 * keeps the metadata object in d.
 */
package androidx.compose.foundation.text.contextmenu.internal;

import androidx.compose.runtime.e2_2;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.u2_2;

import com.cytadex.feature.tripplan.model.CarMetadata;
import com.cytadex.feature.tripplan.model.TripPlanItem;
import com.cytadex.feature.tripplan.model.WalkMetadata;
import com.cytadex.feature.tripplan.preferences.RouteTypesSection;
import com.cytadex.feature.tripplan.preferences.TripPlanPreferencesScreenKt;
import com.cytadex.feature.tripplan.preferences.TripPlanPreferencesUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import lambdas.ContentLambda;
import app.ralrinex.TextMetaDataContent;
import ralrinex.WalkMetaDataContent;

public final class i_2 implements Function2 {
    public final int a;
    /**
     * Changed bits captured from the caller. In kind 3 this same field is passed as an ordinary
     * int argument.
     */
    public final int b;
    public final Object c;
    public final Object d;

    public i_2(Object modifier, ContentLambda content, int changed, int kind) {
        this.a = kind;
        this.c = modifier;
        this.d = content;
        this.b = changed;
    }

    /**
     * Always selects kind 3, whatever kind is passed. The callback goes in c and the UI state in
     * d.
     */
    public i_2(int changed, Function1 onRetryClick, TripPlanPreferencesUiState uiState, int kind) {
        this.a = 3;
        this.b = changed;
        this.c = onRetryClick;
        this.d = uiState;
    }

    /**
     * Used for kinds 4 and 5: the item goes in d and the modifier in c, the reverse of the first
     * constructor's parameter order.
     */
    public i_2(TripPlanItem carMetadataContent, androidx.compose.ui.h_2 modifier, int changed, int kind) {
        this.a = kind;
        this.d = carMetadataContent;
        this.c = modifier;
        this.b = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed2) {
        switch (this.a) {
            case 0:
                ((Integer) changed2).intValue();
                // ORing with 1 sets bit 0 of the captured bits; for example, captured 6 becomes 7
                // before it reaches u2_2.a.
                n_2.a((androidx.compose.ui.h_2) this.c, (ComposableLambdaImpl) this.d, (androidx.compose.runtime.m_2) composer, u2_2.a(this.b | 1));
                return Unit.INSTANCE;
            case 1:
                ((Integer) changed2).intValue();
                androidx.compose.runtime.a0_2.a((e2_2) this.c, (Function2) this.d, (androidx.compose.runtime.m_2) composer, u2_2.a(this.b | 1));
                return Unit.INSTANCE;
            case 2:
                ((Integer) changed2).intValue();
                TripPlanPreferencesScreenKt.RouteTypesSection((RouteTypesSection) this.c, (Function1) this.d, (androidx.compose.runtime.m_2) composer, u2_2.a(this.b | 1));
                return Unit.INSTANCE;
            case 3:
                ((Integer) changed2).intValue();
                // Unlike the other kinds, this passes a fixed 1 as flags; the captured b goes in
                // as the first argument.
                TripPlanPreferencesScreenKt.Content(this.b, (Function1) this.c, (TripPlanPreferencesUiState) this.d, (androidx.compose.runtime.m_2) composer, u2_2.a(1));
                return Unit.INSTANCE;
            case 4:
                ((Integer) changed2).intValue();
                // The casts to CarMetadata or WalkMetadata throw ClassCastException if d holds a
                // different TripPlanItem subtype.
                TextMetaDataContent.ShowTextMetaData((CarMetadata) this.d, (androidx.compose.ui.h_2) this.c, (androidx.compose.runtime.m_2) composer, u2_2.a(this.b | 1));
                return Unit.INSTANCE;
            default:
                ((Integer) changed2).intValue();
                WalkMetaDataContent.ShowWalkMetaData((WalkMetadata) this.d, (androidx.compose.ui.h_2) this.c, (androidx.compose.runtime.m_2) composer, u2_2.a(this.b | 1));
                return Unit.INSTANCE;
        }
    }
}
