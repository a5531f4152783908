/*
 * Process-wide singleton holding an application Context, stored and read through
 * instance.appContext.
 */
package ad.viewability;

import android.annotation.SuppressLint;
import android.content.Context;

public final class ContextHolder {
    @SuppressLint({"StaticFieldLeak"})
    public static final ContextHolder instance = new ContextHolder();
    public Context appContext;
}
