/*
 * Gives each thread its own instance of a class, created by reflection on that thread's first
 * get().
 */
package app.util;

import androidx.annotation.NonNull;

import com.cytadex.core.common.util.ApplicationBugException;

public final class InstanceThreadLocal<T> extends ThreadLocal<T> {
    @NonNull
    public final Class<? extends T> instanceClass;

    public InstanceThreadLocal(@NonNull Class<? extends T> instanceClass) {
        this.instanceClass = instanceClass;
    }

    @Override
    public final T initialValue() {
        try {
            // Needs an accessible no-argument constructor; reflection failures are rethrown as
            // ApplicationBugException.
            return instanceClass.newInstance();
        } catch (InstantiationException e) {
            throw new ApplicationBugException(e);
        } catch (IllegalAccessException e) {
            throw new ApplicationBugException(e);
        }
    }
}
