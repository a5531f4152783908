/*
 * Packs an Activity and an int selector into a Kotlin Function0, so one class serves two
 * zero-argument calls; invoke hands the stored activity to whichever static call the selector
 * picks and returns its result.
 */
package app.callbacks3;

import android.app.Activity;

import com.braze.BrazeActivityLifecycleCallbackListener;

import kotlin.jvm.functions.Function0;

public final class ActivitySupplier implements Function0 {
    public final int selector;
    public final Activity activity;

    public ActivitySupplier(Activity obj, int i) {
        this.selector = i;
        this.activity = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return com.braze.managers.o_2.d(this.activity);
            default:
                return BrazeActivityLifecycleCallbackListener.k(this.activity);
        }
    }
}
