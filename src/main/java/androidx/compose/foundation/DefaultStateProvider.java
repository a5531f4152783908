/*
 * Supplies a default value on demand, picked by the final index given at construction. invoke
 * either returns a constant or null, builds a new object, passes the cookie encoding enum values
 * to ch0.i0_2.d, or returns the result of a static or companion accessor on configuration,
 * trigger, push, notification, JavaScript interface, content card or in-app message classes.
 * Indexes 0 through 28 each have a branch, and any other value reaches the default. Instances hold
 * only the index, so repeated calls on one instance follow one branch.
 */
package androidx.compose.foundation;

import androidx.compose.material3.y7;
import androidx.compose.material3.z7_2;
import androidx.compose.runtime.o3_2;

import com.braze.configuration.BrazeConfigurationProvider;
import com.braze.configuration.CachedConfigurationProvider;
import com.braze.push.BrazeFirebaseMessagingService;
import com.braze.push.BrazeNotificationStyleFactory;
import com.braze.push.BrazeNotificationUtils;
import com.braze.push.BrazePushReceiver;
import com.braze.push.NotificationTrampolineActivity;
import com.braze.ui.UserJavascriptInterfaceBase;
import com.braze.ui.banners.jsinterface.BannerJavascriptInterface;
import com.braze.ui.contentcards.ContentCardsFragment;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper;
import com.braze.ui.inappmessage.InAppMessageBackEventHandler$1$inAppMessageBackAnimationCallback$1;
import com.braze.ui.inappmessage.listeners.DefaultInAppMessageViewLifecycleListener;
import com.braze.ui.inappmessage.utils.BackgroundInAppMessagePreparer;
import com.braze.ui.inappmessage.utils.InAppMessageViewUtils;

import io.ktor.http.Cookie;
import io.ktor.http.CookieEncoding;

import kotlin.jvm.functions.Function0;

public final class DefaultStateProvider implements Function0 {
    /**
     * Fixed for the instance's life. For example, index 3 returns 1.0F on every call, and index 99
     * always reaches the default.
     */
    public final int caseIndex;

    public DefaultStateProvider(int i) {
        this.caseIndex = i;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0: {
                // Index 0 reads w0_2.a, then returns the static DefaultDebugIndication.a rather
                // than building a new indication.
                androidx.compose.runtime.p0_2 compositionLocal = w0_2.a;
                return DefaultDebugIndication.a;
            }
            case 1: {
                // Indexes 1 and 2 each read a static field and then return null.
                o3_2 compositionLocal = androidx.compose.foundation.text.y_2.a;
                return null;
            }
            case 2: {
                androidx.compose.runtime.p0_2 compositionLocal = androidx.compose.foundation.text.selection.h0_2.a;
                return null;
            }
            case 3:
                // The float literal is autoboxed to a Float because invoke returns Object.
                return 1.0F;
            case 4:
                // A new z7_2 is built on every call from eight y7 fields, passed in the order a,
                // b, c, d, f, e, g, h.
                return new z7_2(y7.a, y7.b, y7.c, y7.d, y7.f, y7.e, y7.g, y7.h);
            case 5: {
                // After reading bw.l_2.a, the branch returns the boxed Boolean.FALSE.
                bw.g_2 instance = bw.l_2.a;
                return Boolean.FALSE;
            }
            case 6:
                return BrazeConfigurationProvider.h();
            case 7:
                return CachedConfigurationProvider.a();
            case 8:
                return com.braze.triggers.managers.c_2.a();
            case 9: {
                Cookie.b_2 companion = Cookie.Companion;
                // Passes the fully qualified enum name and CookieEncoding.values() to ch0.i0_2.d.
                // values() hands back a fresh array copy on each call.
                return ch0.i0_2.d("io.ktor.http.CookieEncoding", CookieEncoding.values());
            }
            case 10:
                return BrazeFirebaseMessagingService.Companion.b();
            case 11:
                return ((BrazeNotificationStyleFactory.Companion) null).q();
            case 12:
                return BrazeNotificationUtils.g();
            case 13:
                return BrazeNotificationUtils.E();
            case 14:
                return BrazeNotificationUtils.d();
            case 15:
                return BrazeNotificationUtils.i0();
            case 16:
                return BrazePushReceiver.Companion.j();
            case 17:
                return NotificationTrampolineActivity.g();
            case 18:
                return UserJavascriptInterfaceBase.b();
            case 19:
                return BannerJavascriptInterface.g();
            case 20:
                return ContentCardsFragment.z1();
            case 21:
                return BrazeInAppMessageManager.H();
            case 22:
                return BrazeInAppMessageManager.o();
            case 23:
                return BrazeInAppMessageManager.p();
            case 24:
                return BrazeInAppMessageManager.M();
            case 25:
                return DefaultInAppMessageViewWrapper.t();
            case 26:
                return InAppMessageBackEventHandler$1$inAppMessageBackAnimationCallback$1.d();
            case 27:
                return DefaultInAppMessageViewLifecycleListener.b();
            case 28:
                return BackgroundInAppMessagePreparer.e();
            // Any index outside 0–28 reaches this accessor instead of failing.
            default:
                return InAppMessageViewUtils.a();
        }
    }
}
