/*
 * Maps an integer kind to one parameterless call or constant, performed each time invoke runs
 * rather than cached. Kinds 0 through 28 each pick their own case, and any other value falls
 * through to the default trip-plan walking preference key. The result type differs by case, so
 * callers must cast what invoke returns to the type their chosen kind produces.
 */
package app.braze.supplier;

import androidx.compose.material3.InteractiveComponentSizeKt;
import androidx.lifecycle.b0_2;

import com.braze.configuration.BrazeConfigurationProvider;
import com.braze.push.BrazeNotificationActionUtils;
import com.braze.push.BrazeNotificationStyleFactory;
import com.braze.push.BrazeNotificationUtils;
import com.braze.push.BrazePushReceiver;
import com.braze.ui.BrazeDeeplinkHandler;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper;
import com.braze.ui.inappmessage.listeners.DefaultInAppMessageViewLifecycleListener;
import com.braze.ui.inappmessage.listeners.DefaultInAppMessageWebViewClientListener;
import com.zalririx.sdk.api.domains.ImageFormat;
import com.zalririx.sdk.internal.utils.Y;
import com.cytadex.analytics.AnalyticsFlowKey;
import com.cytadex.feature.environment.EnvironmentOption;
import com.cytadex.feature.tripplan.preferences.walking.TripPlanWalkingPreferencesActivity;

import kotlin.jvm.functions.Function0;

public final class StaticCallSupplier implements Function0 {

    /**
     * Fixed at construction and switched on in every invoke, so one instance always takes the same
     * case.
     */
    public final int kind;

    public StaticCallSupplier(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return com.braze.triggers.actions.c_2.b();
            case 1:
                androidx.compose.ui.layout.j_2 componentSize = InteractiveComponentSizeKt.a;
                // Kind 1 always answers Boolean.TRUE.
                return Boolean.TRUE;
            case 2:
                return com.braze.communication.dust.g_2.d();
            case 3:
                return BrazeConfigurationProvider.o();
            case 4:
                return com.braze.triggers.managers.f_2.l();
            case 5:
                return com.braze.triggers.managers.f_2.h();
            case 6:
                return BrazeNotificationActionUtils.e();
            case 7:
                return ((BrazeNotificationStyleFactory.Companion) null).p();
            case 8:
                return BrazeNotificationUtils.A();
            case 9:
                return BrazeNotificationUtils.h0();
            case 10:
                return BrazeNotificationUtils.t();
            case 11:
                return BrazeNotificationUtils.z();
            case 12:
                return BrazePushReceiver.Companion.a();
            case 13:
                return BrazePushReceiver.Companion.x();
            case 14:
                return BrazeDeeplinkHandler.a();
            case 15:
                return BrazeInAppMessageManager.y();
            case 16:
                return BrazeInAppMessageManager.h();
            case 17:
                return BrazeInAppMessageManager.K();
            case 18:
                return BrazeInAppMessageManager.L();
            case 19:
                return DefaultInAppMessageViewWrapper.h();
            case 20:
                return DefaultInAppMessageViewWrapper.o();
            case 21:
                return ((DefaultInAppMessageViewWrapper.Companion) null).a();
            case 22:
                return DefaultInAppMessageViewLifecycleListener.i();
            case 23:
                return DefaultInAppMessageWebViewClientListener.e();
            case 24:
                return ImageFormat.c();
            case 25:
                return Y.c();
            case 26:
                // Kind 26 builds a new instance on each invoke, so two calls never return the same
                // object.
                return new b0_2<>();
            case 27:
                // Kind 27 returns a constant of the imported AnalyticsFlowKey, while the default
                // case returns one from a different AnalyticsFlowKey class in the core analytics
                // model package, so the two results are not interchangeable.
                return AnalyticsFlowKey.ITINERARY_ACTIVITY;
            case 28:
                // Kind 28 passes the PROD environment option to a runtime call and returns that
                // call's result rather than the option itself.
                return androidx.compose.runtime.j_2.i(EnvironmentOption.PROD);
            default:
                int i = TripPlanWalkingPreferencesActivity.index;
                // Reached for any kind outside 0 to 28, for example 29 or -1.
                return com.cytadex.core.analytics.model.AnalyticsFlowKey.TRIP_PLAN_WALKING_PREF_ACTIVITY;
        }
    }
}
