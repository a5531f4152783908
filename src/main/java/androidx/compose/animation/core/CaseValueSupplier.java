/*
 * Supplies one value on demand, chosen by an integer index fixed at construction. Each call to
 * invoke switches on that index and does one of three things: builds and starts an observer,
 * returns the result of a static or companion accessor on notification, configuration, trigger,
 * in-app message, check-in or requirement classes, or throws. The class holds nothing but the
 * index, so one instance always takes the same branch. Indexes 0 through 28 each have their own
 * branch, and every other value, negatives included, reaches the default.
 */
package androidx.compose.animation.core;

import androidx.compose.runtime.snapshots.SnapshotStateObserver;

import com.braze.configuration.BrazeConfigurationProvider;
import com.braze.push.BrazeNotificationActionUtils;
import com.braze.push.BrazeNotificationFactory;
import com.braze.push.BrazeNotificationStyleFactory;
import com.braze.push.BrazeNotificationUtils;
import com.braze.push.BrazePushReceiver;
import com.braze.push.NotificationTrampolineActivity;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper;
import com.braze.ui.inappmessage.InAppMessageBackEventHandler$1$inAppMessageBackAnimationCallback$1;
import com.braze.ui.inappmessage.listeners.DefaultInAppMessageViewLifecycleListener;
import com.braze.ui.inappmessage.utils.BackgroundInAppMessagePreparer;
import com.zalririx.sdk.api.domains.ConfigRequirement;
import com.zalririx.sdk.internal.adapters.https.model.CheckInStationSourceRest;

import kotlin.jvm.functions.Function0;

public final class CaseValueSupplier implements Function0 {
    /**
     * Picks the branch in invoke and cannot change after construction. For example, index 45 and
     * index -1 both land in the default branch.
     */
    public final int caseIndex;

    public CaseValueSupplier(int i) {
        this.caseIndex = i;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0: {
                // A new observer, built around a j1_2 constructed from 1, is created on each call,
                // so two invocations return two distinct observers.
                SnapshotStateObserver observer = new SnapshotStateObserver(new j1_2(1));
                // start runs before the return, so the caller receives an observer that is already
                // started.
                observer.start();
                return observer;
            }
            case 1: {
                // Index 1 reads the static field h_2.a and then yields null, so its callers get no
                // value back.
                androidx.compose.runtime.p0_2 compositionLocal = androidx.compose.foundation.text.contextmenu.provider.h_2.a;
                return null;
            }
            case 2:
                return com.braze.triggers.config.b_2.b();
            case 3:
                // Index 3 never returns: every call throws IllegalStateException naming
                // LocalSavedStateRegistryOwner, so code invoking this supplier must be ready for
                // the exception.
                throw new IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present");
            case 4:
                return BrazeConfigurationProvider.t();
            case 5:
                return BrazeConfigurationProvider.q();
            case 6:
                return com.braze.triggers.managers.f_2.f();
            case 7:
                return com.braze.triggers.managers.f_2.d();
            case 8:
                return BrazeNotificationActionUtils.b();
            case 9:
                return ((BrazeNotificationFactory.Companion) null).b();
            case 10:
                return ((BrazeNotificationStyleFactory.Companion) null).a();
            case 11:
                return ((BrazeNotificationStyleFactory.Companion) null).l();
            case 12:
                return BrazeNotificationUtils.n();
            case 13:
                return BrazeNotificationUtils.L();
            case 14:
                return BrazeNotificationUtils.w();
            case 15:
                return BrazeNotificationUtils.Y();
            case 16:
                return BrazePushReceiver.Companion.c();
            case 17:
                return NotificationTrampolineActivity.b();
            case 18:
                return BrazeInAppMessageManager.B();
            case 19:
                return BrazeInAppMessageManager.v();
            case 20:
                return BrazeInAppMessageManager.t();
            case 21:
                return BrazeInAppMessageManager.w();
            case 22:
                return DefaultInAppMessageViewWrapper.i();
            case 23:
                return DefaultInAppMessageViewWrapper.u();
            case 24:
                return InAppMessageBackEventHandler$1$inAppMessageBackAnimationCallback$1.b();
            case 25:
                return DefaultInAppMessageViewLifecycleListener.g();
            case 26:
                return BackgroundInAppMessagePreparer.j();
            case 27:
                return ConfigRequirement.c();
            case 28:
                return CheckInStationSourceRest.b();
            // Any index outside 0–28 comes here instead of failing, and gets this accessor's
            // result.
            default:
                return com.zalririx.sdk.internal.services.position.status.b_2.d();
        }
    }
}
