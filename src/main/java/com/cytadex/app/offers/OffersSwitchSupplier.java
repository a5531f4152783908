/*
 * Returns one of a fixed set of values or objects, chosen by the selector fixed when the instance
 * is built, through the Kotlin no-argument function interface. Selectors 0 through 28 each map to
 * one branch, and every other int falls to the default branch. The only state is the final
 * selector, so every call on one instance takes the same branch and runs that branch's expression
 * again. Some branches return constants, and others call static methods of the imported classes.
 */
package com.cytadex.app.offers;

import platform.PlatformData;
import platform.ValueHolder;

import com.braze.images.DefaultBrazeImageLoader;
import com.braze.managers.BrazeGeofenceManager;
import com.braze.managers.a0_2;
import com.braze.managers.e0_2;
import com.braze.managers.o_2;
import com.braze.managers.p_2;
import com.braze.managers.s_2;
import com.braze.managers.t_2;
import com.braze.managers.x0_2;
import com.braze.models.cards.Card;
import com.braze.models.inappmessage.InAppMessageImmersiveBase;
import com.braze.requests.r_2;
import com.braze.ui.actions.brazeactions.BrazeActionParser;
import com.braze.ui.support.ViewUtils;
import com.cytadex.analytics.AnalyticsFlowKey;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import sync.MutexFactory;

public final class OffersSwitchSupplier implements Function0 {
    /**
     * Picks the branch that invoke takes. It is set once in the constructor and never changed, so
     * an instance always answers with the same kind of result.
     */
    public final int selector;

    public OffersSwitchSupplier(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        // Nothing is cached between calls, so each invoke evaluates the chosen branch again. For
        // example, selector 1 builds a new ValueHolder on every call, while selectors 0 and 4 hand
        // back the same constant each time.
        switch (this.selector) {
            case 0:
                int resultNone = OffersActivity.RESULT_NONE;
                // Selector 0 returns the OFFERS key. Reading OffersActivity.RESULT_NONE on the
                // line above has no effect on the returned value.
                return AnalyticsFlowKey.OFFERS;
            case 1:
                // Wraps PlatformData.DEFAULT in a newly created holder, so two calls give two
                // distinct holder objects.
                return new ValueHolder<>(PlatformData.DEFAULT);
            case 2:
                // Passes Boolean.FALSE as the sole argument; the result is whatever that call
                // returns.
                return androidx.compose.runtime.j_2.i(Boolean.FALSE);
            case 3:
                // Kotlin's Unit singleton, the value for a function that has no meaningful result.
                return Unit.INSTANCE;
            case 4:
                return AnalyticsFlowKey.UNIFIED_WALLET_HOME_FRAGMENT;
            case 5:
                return com.braze.dispatch.f_2.j();
            case 6:
                return BrazeActionParser.e();
            case 7:
                return com.braze.events.a_2.W();
            case 8:
                return com.braze.events.a_2.f();
            case 9:
                return com.braze.events.a_2.K();
            case 10:
                return DefaultBrazeImageLoader.n();
            case 11:
                return MutexFactory.create();
            case 12:
                return BrazeGeofenceManager.l();
            case 13:
                return BrazeGeofenceManager.v();
            case 14:
                return a0_2.d();
            case 15:
                return e0_2.d();
            case 16:
                return e0_2.g();
            case 17:
                return o_2.v();
            case 18:
                return p_2.c();
            case 19:
                return s_2.a();
            case 20:
                return t_2.c();
            case 21:
                return com.braze.managers.w0_2.h();
            case 22:
                return x0_2.c();
            case 23:
                return Card.i();
            case 24:
                return InAppMessageImmersiveBase.m();
            case 25:
                return com.braze.models.outgoing.d_2.b();
            case 26:
                return ViewUtils.d();
            case 27:
                return com.braze.models.response.m_2.g();
            case 28:
                return com.braze.requests.e_2.l();
            // Reached by any selector not listed above, including negatives and anything above 28.
            // For example, selectors 29 and -1 both end up here.
            default:
                return r_2.l();
        }
    }
}
