/*
 * Wraps one of fifteen static library calls as a no-argument Kotlin function: the constructor
 * stores a string and a selector, and invoke later passes that string to the call the selector
 * picks and returns whatever it returns. No call runs until invoke does, so the code holding this
 * object decides when, and whether, it happens.
 */
package app.braze.bridge;

import com.braze.BrazeUser;
import com.braze.configuration.BrazeConfigurationProvider;
import com.braze.configuration.e_2;
import com.braze.images.DefaultBrazeImageLoader;
import com.braze.managers.g_2;
import com.braze.storage.l0_2;
import com.braze.storage.o0_2;
import com.braze.storage.z0_2;
import com.braze.support.BrazeFileUtils;
import com.braze.triggers.managers.f_2;
import com.braze.triggers.utils.c_2;

import kotlin.jvm.functions.Function0;

public final class BrazeCallDispatcher implements Function0 {
    public final String argument;
    /**
     * Read only in invoke: 0 through 13 each pick their own call, and any other value, negative
     * ones included, falls through to the default branch.
     */
    public final int selector;

    public BrazeCallDispatcher(String str, int i) {
        this.selector = i;
        this.argument = str;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Every branch hands over the same stored argument unchanged, so the selector is the only
        // thing that differs between instances.
        switch (this.selector) {
            case 0:
                return BrazeConfigurationProvider.r(this.argument);
            case 1:
                return e_2.c(this.argument);
            case 2:
                return f_2.a(this.argument);
            case 3:
                return c_2.a(this.argument);
            case 4:
                return DefaultBrazeImageLoader.p(this.argument);
            case 5:
                return DefaultBrazeImageLoader.f(this.argument);
            case 6:
                return g_2.i(this.argument);
            case 7:
                return com.braze.models.outgoing.event.a_2.b(this.argument);
            case 8:
                return l0_2.a(this.argument);
            case 9:
                return o0_2.b(this.argument);
            case 10:
                return z0_2.a(this.argument);
            case 11:
                return BrazeFileUtils.b(this.argument);
            case 12:
                return BrazeUser.B(this.argument);
            case 13:
                return BrazeUser.w(this.argument);
            // Reached for every selector outside 0 to 13, not only for 14.
            default:
                return BrazeUser.v(this.argument);
        }
    }
}
