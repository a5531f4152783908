/*
 * Maps an integer selector, fixed at construction, to one of twenty-two value sources, so that one
 * Function0 class can stand for many zero-argument suppliers. The constructor stores the selector,
 * and each invoke call evaluates the matching static call or field again; no result is cached
 * between calls.
 */
package bralaNex;

import com.braze.Braze;
import com.braze.BrazeActivityLifecycleCallbackListener;
import com.braze.BrazeUser;
import com.braze.models.outgoing.BrazeProperties;
import com.braze.storage.ContentCardsDataStoreProvider;
import com.braze.storage.FeatureFlagsDataStoreProvider;
import com.braze.storage.h0_2;
import com.braze.storage.o0_2;
import com.braze.storage.y0_2;
import com.braze.support.StringUtils;
import com.braze.support.o_2;
import com.cytadex.core.analytics.model.AnalyticsFlowKey;

import kotlin.jvm.functions.Function0;

import analytics.flow.MarketingEventsKt;

/**
 * A {@link Function0} that returns one of several values, chosen by {@link #kind}.
 */
public final class BrazeValueSupplier implements Function0 {

    /**
     * Selector read on every invoke. Values 0 to 20 pick a listed case, and every other value,
     * including negatives, falls to the default.
     */
    public final int kind;

    public BrazeValueSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Cases 1 and 3 read a static field and return its current value. The other cases return
        // whatever their static call returns, boxed if it is a primitive, because invoke returns
        // Object.
        return switch (kind) {
            case 0 -> BrazeProperties.c();
            case 1 -> AnalyticsFlowKey.WEB_VIEW_ACTIVITY;
            case 2 -> com.braze.requests.b_2.d();
            case 3 -> MarketingEventsKt.NoOpMarketingListener;
            case 4 -> ContentCardsDataStoreProvider.Companion.g();
            case 5 -> FeatureFlagsDataStoreProvider.Companion.a();
            case 6 -> h0_2.h();
            case 7 -> o0_2.b();
            case 8 -> y0_2.h();
            case 9 -> StringUtils.a();
            case 10 -> o_2.b();
            case 11 -> Braze.c0();
            case 12 -> Braze.q();
            case 13 -> Braze.b0();
            case 14 -> Braze.U0();
            case 15 -> Braze.f();
            case 16 -> Braze.W();
            case 17 -> Braze.Companion.r();
            case 18 -> BrazeActivityLifecycleCallbackListener.Companion.a();
            case 19 -> BrazeUser.m();
            case 20 -> BrazeUser.J();
            // The default covers any selector not listed above, so no selector value is rejected
            // by the switch.
            default -> BrazeUser.g();
        };
    }
}
