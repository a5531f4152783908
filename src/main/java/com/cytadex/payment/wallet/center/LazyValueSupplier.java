/*
 * Acts as a lazy value factory: the selector fixed at construction chooses which single value
 * invoke produces, so one class can serve as many different Function0 suppliers. Most branches
 * return the result of a static call on an app class or on a Braze SDK or other library class. The
 * rest return an analytics flow key, a new compose host, a new instance, or null.
 */
package com.cytadex.payment.wallet.center;

import androidx.compose.runtime.o3_2;

import com.braze.coroutine.BrazeCoroutineScope;
import com.braze.images.DefaultBrazeImageLoader;
import com.braze.images.c_2;
import com.braze.managers.BrazeGeofenceManager;
import com.braze.managers.f0_2;
import com.braze.managers.k_2;
import com.braze.managers.o_2;
import com.braze.managers.t_2;
import com.braze.managers.u_2;
import com.braze.managers.x0_2;
import com.braze.models.FeatureFlag;
import com.braze.models.cards.Card;
import com.braze.models.inappmessage.InAppMessageControl;
import com.braze.models.inappmessage.InAppMessageImmersiveBase;
import com.braze.ui.actions.UriAction;
import com.braze.ui.inappmessage.views.InAppMessageFullView;
import com.braze.ui.inappmessage.views.InAppMessageImmersiveBaseView;
import com.zalririx.sdk.internal.domains.passmeta.SwissPassMetaRest;
import com.cytadex.analytics.AnalyticsFlowKey;
import com.cytadex.data.core.environment.Environment;

import compose.ComposableContentHost;

import kotlin.jvm.functions.Function0;

public final class LazyValueSupplier implements Function0 {
    /**
     * Picks the branch of invoke and never changes, so each instance always supplies the same kind
     * of value.
     */
    public final int selector;

    public LazyValueSupplier(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        // The branch runs again on every call, so cases 2 and 11 build a new object each time
        // instead of caching one.
        switch (selector) {
            case 0:
                return AnalyticsFlowKey.WALLET_ITEMS_LIST_ACTIVITY;
            case 1:
                return Environment.a();
            case 2:
                return new ComposableContentHost(0);
            case 3:
                return BrazeCoroutineScope.a();
            case 4:
                // Returns null, so callers of a supplier built with selector 4 must accept a null
                // result.
                return (o3_2) null;
            case 5:
                return UriAction.b();
            case 6:
                return com.braze.events.a_2.a();
            case 7:
                return com.braze.events.a_2.h();
            case 8:
                return com.braze.events.a_2.Q();
            case 9:
                return DefaultBrazeImageLoader.c();
            case 10:
                return c_2.a();
            case 11:
                return new io.ktor.client.plugins.cache.storage.g_2();
            case 12:
                return BrazeGeofenceManager.B();
            case 13:
                return BrazeGeofenceManager.q();
            case 14:
                return f0_2.d();
            case 15:
                return com.braze.managers.g_2.e();
            case 16:
                return k_2.b();
            case 17:
                return o_2.w();
            case 18:
                return o_2.n();
            case 19:
                return o_2.o();
            case 20:
                return t_2.e();
            case 21:
                return u_2.a();
            case 22:
                return x0_2.e();
            case 23:
                return SwissPassMetaRest.c();
            case 24:
                return FeatureFlag.d();
            case 25:
                return Card.b();
            case 26:
                return InAppMessageControl.m();
            case 27:
                return InAppMessageImmersiveBase.n();
            case 28:
                return InAppMessageFullView.h();
            // Any selector outside 0 through 28 lands here, including negatives; for example, both
            // 29 and -1 return InAppMessageImmersiveBaseView.g().
            default:
                return InAppMessageImmersiveBaseView.g();
        }
    }
}
