/*
 * A Function0 whose invoke returns a value chosen by the integer type fixed at construction. The
 * values include an analytics flow key, a paired serializer, shared constants, Unit, new objects,
 * and the results of static calls into other classes. Nothing is cached, so every call re-runs its
 * branch, and the branches that use new produce a new object each time.
 */
package com.cytadex.ticketing.zalririx.journey;

import androidx.compose.animation.EnterExitTransitionKt;
import androidx.compose.animation.core.d0_2;
import androidx.compose.animation.core.h2_2;

import app.collections2.DistanceMetadata;
import app.keystore.CryptoConstants;

import serialization.PairedSerializer;
import serialization.SingletonSerializer;

import viewmodel.LocalViewModelStoreOwnerProvider;

import com.braze.managers.BrazeGeofenceManager;
import com.braze.managers.b0_2;
import com.braze.managers.f0_2;
import com.braze.managers.o_2;
import com.braze.managers.p0_2;
import com.braze.managers.v_2;
import com.braze.managers.w0_2;
import com.braze.models.inappmessage.InAppMessageBase;
import com.braze.models.inappmessage.InAppMessageControl;
import com.braze.models.inappmessage.InAppMessageSlideup;
import com.braze.models.response.m_2;
import com.braze.push.support.HtmlUtils;
import com.braze.ui.banners.listeners.DefaultBannerWebViewClientListener;
import com.braze.ui.contentcards.managers.BrazeContentCardsManager;
import com.braze.ui.inappmessage.views.InAppMessageHtmlBaseView;
import com.braze.ui.support.ViewUtils;
import com.cytadex.analytics.AnalyticsFlowKey;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Supplies one of several values, selected by the given type. */
public final class ZalririxJourneyValueProvider implements Function0<Object> {
    /**
     * Types 0 through 28 each have their own case. Any other value, including negative ones, takes
     * the default branch.
     */
    public final int type;

    public ZalririxJourneyValueProvider(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                {
                    // The value is unused, but reading the static field can trigger static
                    // initialization of ZalririxTicketDetailsActivity before the key is returned.
                    int initValue = ZalririxTicketDetailsActivity.INIT_VALUE;
                    return AnalyticsFlowKey.ZALRIRIX_TICKET_DETAILS;
                }
            case 1:
                {
                    SingletonSerializer serializer;
                    // The same SingletonSerializer.INSTANCE fills both halves of the pair.
                    return new PairedSerializer<>(serializer = SingletonSerializer.INSTANCE, serializer);
                }
            case 2:
                return DistanceMetadata.DEFAULT;
            case 3:
                return com.braze.dispatch.h_2.d();
            case 4:
                return com.braze.images.d_2.c();
            case 5:
                return DefaultBannerWebViewClientListener.e();
            case 6:
                // Type 6 yields the Unit singleton rather than a computed value.
                return Unit.INSTANCE;
            case 7:
                // Unlike the shared constants returned by other branches, a new instance is built
                // on every call.
                return new io.ktor.client.plugins.auth.a_2();
            case 8:
                return ((BrazeGeofenceManager.Companion) null).a();
            case 9:
                return b0_2.a();
            case 10:
                return f0_2.b();
            case 11:
                return o_2.m();
            case 12:
                return o_2.z();
            case 13:
                return p0_2.a();
            case 14:
                return v_2.g();
            case 15:
                return w0_2.e();
            case 16:
                return BrazeContentCardsManager.a();
            case 17:
                return CryptoConstants.DEFAULT;
            case 18:
                return InAppMessageBase.i();
            case 19:
                return InAppMessageControl.n();
            case 20:
                return InAppMessageSlideup.k();
            case 21:
                return InAppMessageHtmlBaseView.b();
            case 22:
                {
                    androidx.compose.runtime.p0_2 local = LocalViewModelStoreOwnerProvider.OWNER_LOCAL;
                    // Callers always get null for type 22. The preceding read of OWNER_LOCAL only
                    // has the side effect of initializing LocalViewModelStoreOwnerProvider if that
                    // has not happened yet.
                    return null;
                }
            case 23:
                // A new h2_2 is constructed on every call and passed, along with the built
                // animation spec, to EnterExitTransitionKt.j.
                return EnterExitTransitionKt.j(androidx.compose.animation.core.i_2.d(300, 2, d0_2.d), new h2_2(28));
            case 24:
                return ViewUtils.g();
            case 25:
                return m_2.f();
            case 26:
                return HtmlUtils.a();
            case 27:
                return com.braze.requests.b_2.j();
            case 28:
                return com.braze.requests.d_2.b();
            default:
                // Reached for type 29 and for any value outside 0 through 28.
                return com.braze.requests.i_2.n();
        }
    }
}
