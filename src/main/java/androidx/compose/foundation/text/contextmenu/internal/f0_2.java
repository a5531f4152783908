/*
 * Holds one of ten calls until invoked; kind chooses which call runs and how the two stored
 * objects are cast. Kinds 0 to 8 each map to their own case, and any other kind, negatives
 * included, falls through to the last storage call. Each case casts b and c to the types its call
 * expects. A mismatched pair therefore fails with ClassCastException only when invoke runs, not at
 * construction.
 */
package androidx.compose.foundation.text.contextmenu.internal;

import android.content.Context;
import android.os.Bundle;
import android.view.textclassifier.TextClassification;

import com.braze.models.push.BrazeNotificationPayload;

import java.util.Set;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.json.JSONArray;

import taxi.launcher.TaxiLauncherParams;
import feature.tripplan.action.TripPlanItemAction;

public final class f0_2 implements Function0 {
    public final int a;
    public final Object b;
    public final Object c;

    public f0_2(int kind, Object first, Object second) {
        this.a = kind;
        this.b = first;
        this.c = second;
    }

    @Override
    public final Object invoke() {
        switch (this.a) {
            case 0:
                // Kinds 0, 2 and 3 run a side effect and return Unit; the other kinds return
                // whatever their call returns.
                d0_2.a((Context) this.b, (TextClassification) this.c);
                return Unit.INSTANCE;
            case 1:
                return com.zalririx.sdk.internal.services.beout.f_2.b((com.zalririx.sdk.internal.services.beout.f_2) this.b, (String) this.c);
            case 2:
                ((Function1) this.b).invoke((Pair) this.c);
                return Unit.INSTANCE;
            case 3:
                Function1 function1 = (Function1) this.b;
                TaxiLauncherParams taxiLauncherParams = (TaxiLauncherParams) this.c;
                // The launcher params are wrapped in a download click action before they reach the
                // stored callback.
                function1.invoke(new TripPlanItemAction.DownloadTaxiAppClick(taxiLauncherParams));
                return Unit.INSTANCE;
            case 4:
                return com.braze.events.b_2.a((Class) this.b, (Set) this.c);
            case 5:
                return com.braze.managers.a0_2.a((String) this.b, (com.braze.managers.a0_2) this.c);
            case 6:
                // b is passed through without a cast.
                return com.braze.models.h_2.a(this.b, (JSONArray) this.c);
            case 7:
                return com.braze.models.outgoing.event.a_2.b((String) this.b, (String[]) this.c);
            case 8:
                // The stored objects are used in reverse order here: c is the Bundle and b the
                // String.
                return BrazeNotificationPayload.Companion.d((Bundle) this.c, (String) this.b);
            default:
                return com.braze.storage.l0_2.a((com.braze.storage.l0_2) this.b, (com.braze.models.k_2) this.c);
        }
    }
}
