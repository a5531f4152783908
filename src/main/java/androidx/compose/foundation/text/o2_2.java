/*
 * Wraps one of six composable calls as a two-argument function so the call can be run again later
 * with a composer. The case index chosen at construction selects the target in invoke. The three
 * Object fields hold that target's first three arguments, and the int field b carries its changed
 * bits. Every branch takes the composer from the first argument, reads the second argument as an
 * Integer without using its value, and returns Unit.
 */
package androidx.compose.foundation.text;

import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt;
import androidx.compose.foundation.text.contextmenu.provider.f_2;
import androidx.compose.runtime.m_2;
import androidx.compose.runtime.u2_2;

import app.analytics4.AnalyticsEventLogger;
import com.cytadex.feature.accessibility.AccessibilityComposables;
import com.cytadex.feature.payment.ui.PayFabWidgets;
import com.cytadex.feature.payment.viewmodel.PayFabUiState;
import com.cytadex.feature.tripplan.history.collection.HistoryTripPlanCollectionKt;
import com.cytadex.feature.tripplan.history.collection.HistoryTripPlanItemUiState;
import contextmenus.DropdownMenuSession;
import lambdas.ContentLambda;
import app.analytics2.LifecycleAnalyticsSession;
import app.hilt.CytadexContentHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class o2_2 implements Function2 {
    /**
     * Case selector for invoke. Values 0 to 4 choose a fixed target, and any other value falls to
     * the default branch. The second constructor always sets 4.
     */
    public final int a;
    public final ContentLambda e;
    public final Object c;
    public final Object d;
    /**
     * Changed bits, stored exactly as given. invoke ORs in 1 before passing them through u2_2.a,
     * so a stored 6 is sent as 7.
     */
    public final int b;

    /**
     * Generic constructor. The caller must put into c, d and e the exact types that the chosen
     * case casts them to, or invoke fails with ClassCastException.
     */
    public o2_2(Object firstArg, Object secondArg, ContentLambda content, int changedBits, int caseIndex) {
        this.a = caseIndex;
        this.c = firstArg;
        this.d = secondArg;
        this.e = content;
        this.b = changedBits;
    }

    /**
     * Builds the case-4 form. The click callback goes into e and the modifier into d, which
     * matches the casts in case 4 rather than the parameter order.
     */
    public o2_2(HistoryTripPlanItemUiState item, Function1 onClick, androidx.compose.ui.h_2 modifier, int changedBits) {
        this.a = 4;
        this.c = item;
        this.e = (ContentLambda) onClick;
        this.d = modifier;
        this.b = changedBits;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (this.a) {
            case 0: {
                TextLinkScope scope = (TextLinkScope) this.c;
                Object[] values = (Object[]) this.d;
                Function1 content = (Function1) this.e;
                m_2 composer = (m_2) o;
                ((Integer) o1).intValue();
                scope.b(values, content, composer, u2_2.a(this.b | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                DropdownMenuSession menu = (DropdownMenuSession) this.c;
                f_2 secondValue = (f_2) this.d;
                Function0 onDismiss = (Function0) this.e;
                m_2 composer = (m_2) o;
                ((Integer) o1).intValue();
                DefaultTextContextMenuDropdownProvider_androidKt.c(menu, secondValue, onDismiss, composer, u2_2.a(this.b | 1));
                return Unit.INSTANCE;
            }
            case 2: {
                Boolean checked = (Boolean) this.c;
                Boolean enabled = (Boolean) this.d;
                Function1 onCheckedChange = (Function1) this.e;
                m_2 composer = (m_2) o;
                ((Integer) o1).intValue();
                AccessibilityComposables.ToggleSection(checked, enabled, onCheckedChange, composer, u2_2.a(this.b | 1));
                return Unit.INSTANCE;
            }
            case 3: {
                androidx.compose.ui.h_2 modifier = (androidx.compose.ui.h_2) this.c;
                PayFabUiState uiState = (PayFabUiState) this.d;
                Function0 onClick = (Function0) this.e;
                m_2 composer = (m_2) o;
                ((Integer) o1).intValue();
                PayFabWidgets.PayFabContent(modifier, uiState, onClick, composer, u2_2.a(this.b | 1));
                return Unit.INSTANCE;
            }
            case 4: {
                HistoryTripPlanItemUiState item = (HistoryTripPlanItemUiState) this.c;
                Function1 onClick = (Function1) this.e;
                androidx.compose.ui.h_2 modifier = (androidx.compose.ui.h_2) this.d;
                m_2 composer = (m_2) o;
                ((Integer) o1).intValue();
                HistoryTripPlanCollectionKt.HistoryTripPlanItem(item, onClick, modifier, composer, u2_2.a(this.b | 1));
                return Unit.INSTANCE;
            }
            // Any selector outside 0 to 4 lands here, so a wrong index shows up only as a
            // ClassCastException from the casts below.
            default: {
                AnalyticsEventLogger logger = (AnalyticsEventLogger) this.c;
                LifecycleAnalyticsSession session = (LifecycleAnalyticsSession) this.d;
                Function2 content = (Function2) this.e;
                m_2 composer = (m_2) o;
                ((Integer) o1).intValue();
                CytadexContentHelper.renderTrackedContent(logger, session, content, composer, u2_2.a(this.b | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
