/*
 * Produces one value per call of invoke, chosen by the final index set at construction. Branches
 * build new objects, return static fields, an enum constant, a string literal or a boxed float, or
 * return the results of static or companion accessors on configuration, notification, in-app
 * message, payment, connectivity and map classes. Indexes 0 to 28 have their own branch; all
 * others fall to the default.
 */
package androidx.compose.foundation;

import androidx.compose.material3.va_2;

import com.braze.configuration.BrazeConfigurationProvider;
import com.braze.push.BrazeNotificationStyleFactory;
import com.braze.push.BrazeNotificationUtils;
import com.braze.push.NotificationTrampolineActivity;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper;
import com.braze.ui.inappmessage.listeners.DefaultInAppMessageViewLifecycleListener;
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodType;
import com.zalririx.sdk.internal.domains.ConnectivityEvent;
import com.cytadex.app.mot.purchase.MotRetryActivationActivity;
import com.cytadex.core.analytics.model.AnalyticsFlowKey;

import kotlin.jvm.functions.Function0;

public final class DefaultValueSupplier implements Function0 {
    public final int caseIndex;

    public DefaultValueSupplier(int i) {
        this.caseIndex = i;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                // A new g1_2 is built per call, so two callers never receive the same instance
                // from this branch.
                return new g1_2();
            case 1:
                return androidx.compose.foundation.text.selection.b1_2.b;
            case 2:
                // k_2.a is read into a local, but the branch returns c2_2.a_5, not that float.
                float value = androidx.compose.material3.k_2.a;
                return androidx.compose.material3.c2_2.a_5;
            case 3:
                // Builds a new va_2 on every call from thirteen nulls and the int 32767.
                return new va_2(null, null, null, null, null, null, null, null, null, null, null, null, null, 32767);
            case 4:
                return com.braze.communication.dust.g_2.c();
            case 5:
                return BrazeConfigurationProvider.s();
            case 6:
                return com.braze.triggers.managers.f_2.m();
            case 7:
                return ((BrazeNotificationStyleFactory.Companion) null).e();
            case 8:
                return ((BrazeNotificationStyleFactory.Companion) null).f();
            case 9:
                return BrazeNotificationUtils.N();
            case 10:
                return BrazeNotificationUtils.n0();
            case 11:
                return BrazeNotificationUtils.c();
            case 12:
                return BrazeNotificationUtils.F();
            case 13:
                return BrazeNotificationUtils.j();
            case 14:
                return NotificationTrampolineActivity.a();
            case 15:
                return BrazeInAppMessageManager.e();
            case 16:
                return BrazeInAppMessageManager.h0();
            case 17:
                return BrazeInAppMessageManager.G();
            case 18:
                return DefaultInAppMessageViewWrapper.c();
            case 19:
                return DefaultInAppMessageViewLifecycleListener.j();
            case 20:
                return PaymentMethodType.c();
            case 21:
                return ConnectivityEvent.RadioAccessTechnology.c();
            case 22:
                return com.google.maps.android.compose.b_2.a_2.a();
            case 23:
                return new com.google.maps.android.compose.internal.b_2();
            case 24:
                // Each call returns a new androidx.lifecycle.b0_2 instance.
                return new androidx.lifecycle.b0_2<>();
            case 25:
                return AnalyticsFlowKey.DASHBOARD_HOME_FRAGMENT;
            case 26:
                // Index 26 returns a string literal; as a Java literal it is interned, so every
                // call returns the same String object.
                return "transit_stop_bottom_sheet";
            case 27:
                // MotRetryActivationActivity.DEFAULT_VALUE is read into a local; the branch then
                // returns the analytics flow key constant instead.
                int recycleViewPoolSizeMotFragment = MotRetryActivationActivity.DEFAULT_VALUE;
                return com.cytadex.analytics.AnalyticsFlowKey.MOT_RETRY_ACTIVATION_ACTIVITY;
            case 28:
                // Each call passes Boolean.FALSE to androidx.compose.runtime.j_2.i and returns
                // whatever it builds.
                return androidx.compose.runtime.j_2.i(Boolean.FALSE);
            default:
                // Any index outside 0–28 yields a boxed 0.0F Float.
                return 0.0F;
        }
    }
}
