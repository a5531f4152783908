/*
 * Keeps a string and a selector so that a single call can be made later. Calling invoke picks one
 * of nineteen helpers by the selector, passes it the string, and returns its result unchanged.
 * Building an instance runs nothing, and every invoke makes the call again.
 */
package braze.dispatch;

import com.braze.Braze;
import com.braze.BrazeUser;
import com.braze.enums.Gender;
import com.braze.images.DefaultBrazeImageLoader;
import com.braze.managers.v_2;
import com.braze.push.BrazeNotificationUtils;
import com.braze.storage.o0_2;
import com.braze.support.DateTimeUtils;
import com.braze.support.ValidationUtils;
import com.braze.ui.actions.UriAction;

import kotlin.jvm.functions.Function0;

// Deferred call: passes the stored string to the helper selected by index.
public final class StringDispatcherThree implements Function0 {
    public final String arg;
    /**
     * Selectors 0 to 17 reach a named branch. All other values fall to the default branch.
     */
    public final int index;

    public StringDispatcherThree(String arg, int i) {
        this.index = i;
        this.arg = arg;
    }

    /**
     * The string is passed as stored, so a null argument reaches the chosen helper unchanged.
     */
    @Override
    public final Object invoke() {
        switch (index) {
            case 0: return com.braze.communication.dust.h_2.b(arg);
            case 1: return BrazeNotificationUtils.D(arg);
            case 2: return UriAction.a(arg);
            case 3: return ((Gender.Companion) null).a(arg);
            case 4: return DefaultBrazeImageLoader.j(arg);
            case 5: return com.braze.managers.g_2.h(arg);
            case 6: return v_2.a(arg);
            case 7: return com.braze.models.outgoing.event.a_2.l(arg);
            case 8: return com.braze.requests.d_2.a(arg);
            case 9: return com.braze.storage.j_2.l(arg);
            case 10: return com.braze.storage.j_2.n(arg);
            case 11: return o0_2.a(arg);
            case 12: return DateTimeUtils.b(arg);
            case 13: return ValidationUtils.a(arg);
            case 14: return com.braze.support.c_2.a(arg);
            case 15: return com.braze.support.j_2.a(arg);
            case 16: return Braze.z1(arg);
            case 17: return Braze.o0(arg);
            // Every selector above 17 or below 0 lands here, so an out-of-range number still calls
            // this helper.
            default: return BrazeUser.S(arg);
        }
    }
}
