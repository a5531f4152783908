/*
 * Holds one string and a selector number, and implements Kotlin's no-argument function so the work
 * can be built now and run later. Calling invoke forwards the string to one of fourteen helpers
 * chosen by the selector and returns that helper's result unchanged. Nothing runs at construction,
 * and each invoke repeats the call.
 */
package braze.dispatch;

import com.braze.Braze;
import com.braze.enums.DelayedInitializationAnalyticsBehavior;
import com.braze.images.DefaultBrazeImageLoader;
import com.braze.support.PermissionUtils;
import com.braze.ui.UserJavascriptInterfaceBase;
import com.braze.ui.actions.UriAction;
import com.braze.ui.banners.listeners.DefaultBannerWebViewClientListener;
import com.braze.ui.inappmessage.utils.BackgroundInAppMessagePreparer;

import kotlin.jvm.functions.Function0;

// Deferred call: passes the stored string to the helper selected by index.
public final class CachedAwsCredentials implements Function0 {
    public final String arg;
    /**
     * Values 0 to 12 pick a specific branch, and any other value, negatives included, falls to the
     * default branch.
     */
    public final int index;

    /**
     * Nothing is checked here, so a null string is passed on as is to whichever helper the
     * selector picks.
     */
    public CachedAwsCredentials(String arg, int i) {
        this.index = i;
        this.arg = arg;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0: return com.braze.communication.dust.g_2.a(arg);
            case 1: return com.braze.configuration.e_2.a(arg);
            case 2: return com.braze.triggers.managers.b_2.d(arg);
            case 3: return UserJavascriptInterfaceBase.g(arg);
            case 4: return BackgroundInAppMessagePreparer.l(arg);
            case 5: return com.braze.triggers.utils.c_2.b(arg);
            case 6: return UriAction.f(arg);
            case 7: return ((DelayedInitializationAnalyticsBehavior.Companion) null).a(arg);
            case 8: return DefaultBrazeImageLoader.a(arg);
            case 9: return DefaultBannerWebViewClientListener.d(arg);
            case 10: return com.braze.models.outgoing.event.a_2.h(arg);
            case 11: return com.braze.storage.j_2.e(arg);
            case 12: return PermissionUtils.h(arg);
            // Reached by every selector outside 0 to 12, so a mistyped number calls this helper
            // instead of failing.
            default: return Braze.F(arg);
        }
    }
}
