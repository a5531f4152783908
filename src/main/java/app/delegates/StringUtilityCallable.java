/*
 * Defers a call on a single string: invoke hands value to one of twenty static methods picked by
 * selector and returns that call's result. Nothing is stored beyond the string and the selector,
 * and neither changes after construction.
 */
package app.delegates;

import com.braze.Braze;
import com.braze.BrazeUser;
import com.braze.images.DefaultBrazeImageLoader;
import com.braze.push.BrazeFirebaseMessagingService;
import com.braze.push.BrazeNotificationActionUtils;
import com.braze.push.BrazeNotificationUtils;
import com.braze.storage.s0_2;
import com.braze.support.JsonUtils;
import com.braze.support.WebContentUtils;
import com.braze.ui.BrazeWebViewClient;
import com.braze.ui.UserJavascriptInterfaceBase;
import com.braze.ui.actions.brazeactions.BrazeActionParser;
import com.braze.ui.support.UriUtils;

import kotlin.jvm.functions.Function0;

// Function0 shared by several call sites; the selector picks which call invoke makes.
public final class StringUtilityCallable implements Function0 {
    /**
     * Values 0 to 18 pick listed cases; 19 and any other value, such as -1, fall to the default.
     */
    public final int selector;

    /**
     * Passed unchanged; invoke does not check it for null.
     */
    public final String value;

    public StringUtilityCallable(String value, int selector) {
        this.selector = selector;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // Renumbering a case redirects every creator that already passes that number, so case
        // numbers must stay matched to the creators of this class.
        switch (selector) {
            case 0:
                return com.braze.triggers.managers.b_2.a(value);
            // Cases 1 and 2 call different methods on the same companion object.
            case 1:
                return BrazeFirebaseMessagingService.Companion.m(value);
            case 2:
                return BrazeFirebaseMessagingService.Companion.c(value);
            case 3:
                return BrazeNotificationActionUtils.k(value);
            case 4:
                return BrazeNotificationUtils.J(value);
            case 5:
                return BrazeWebViewClient.d(value);
            case 6:
                return UserJavascriptInterfaceBase.t(value);
            case 7:
                return BrazeActionParser.h(value);
            case 8:
                return DefaultBrazeImageLoader.e(value);
            case 9:
                return com.braze.managers.g_2.e(value);
            case 10:
                return UriUtils.a(value);
            case 11:
                return com.braze.requests.l_2.b(value);
            case 12:
                return com.braze.storage.j_2.k(value);
            case 13:
                return s0_2.b(value);
            case 14:
                return JsonUtils.a(value);
            case 15:
                return WebContentUtils.g(value);
            // Cases 16 and 17 both call static methods on Braze.
            case 16:
                return Braze.M0(value);
            case 17:
                return Braze.i0(value);
            case 18:
                return BrazeUser.U(value);
            // Same receiver class as case 18, with a different method.
            default:
                return BrazeUser.T(value);
        }
    }
}
