/*
 * Acts as a no-argument Kotlin Function0 whose result is picked by the integer id fixed at
 * construction. invoke switches on that id. Ids 0 to 21 each return the result of one static call
 * or constant. Any other id, negatives included, returns DefaultResult.INSTANCE. In this way one
 * class serves as many small suppliers, with each instance serving one of them.
 */
package app.braze.providers;

import com.braze.Braze;
import com.braze.BrazeActivityLifecycleCallbackListener;
import com.braze.BrazeUser;
import com.braze.models.response.m_2;
import com.braze.requests.b_2;
import com.braze.requests.d_2;
import com.braze.requests.framework.g_2;
import com.braze.requests.q_2;
import com.braze.storage.ContentCardsDataStoreProvider;
import com.braze.storage.FeatureFlagsDataStoreProvider;
import com.braze.storage.b1_2;
import com.braze.storage.o0_2;
import com.braze.storage.y0_2;
import com.braze.support.BrazeLogger;
import com.braze.support.PermissionUtils;
import com.braze.support.ValidationUtils;

import kotlin.jvm.functions.Function0;

import app.common.DefaultResult;
import app.text.selection.AccessibilityScreenContent;

public final class BrazeSingletonFactory implements Function0 {
    public final int id;

    @Override
    public final Object invoke() {
        // Each call repeats the lookup and calls the mapped method again. Nothing is cached, so
        // whether the same object comes back each time depends on the method that is called.
        switch (this.id) {
            case 0:
                return m_2.a();
            case 1:
                // Case 1 differs from the rest by returning a field,
                // AccessibilityScreenContent.DEFAULT, instead of calling a method.
                return AccessibilityScreenContent.DEFAULT;
            case 2:
                return b_2.f();
            case 3:
                return d_2.d();
            case 4:
                return q_2.d();
            case 5:
                return g_2.b();
            case 6:
                return ContentCardsDataStoreProvider.Companion.f();
            case 7:
                return FeatureFlagsDataStoreProvider.Companion.d();
            case 8:
                return b1_2.e();
            case 9:
                return o0_2.c();
            case 10:
                return y0_2.x();
            case 11:
                return BrazeLogger.c();
            case 12:
                return PermissionUtils.c();
            case 13:
                return ValidationUtils.f();
            case 14:
                return Braze.u0();
            case 15:
                return Braze.q0();
            case 16:
                return Braze.g1();
            case 17:
                return Braze.x();
            case 18:
                return Braze.r();
            case 19:
                return Braze.Companion.p();
            case 20:
                return BrazeActivityLifecycleCallbackListener.j();
            case 21:
                return BrazeUser.u();
            default:
                return DefaultResult.INSTANCE;
        }
    }

    public BrazeSingletonFactory(int id) {
        this.id = id;
    }
}
