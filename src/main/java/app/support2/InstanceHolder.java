/*
 * Holds one shared, eagerly created InstanceHolder in INSTANCE; the class has no other state.
 */
package app.support2;

import com.google.android.gms.common.annotation.KeepForSdk;

import org.jetbrains.annotations.NotNull;

@KeepForSdk
public final class InstanceHolder {
    @NotNull
    public static final InstanceHolder INSTANCE = new InstanceHolder();
}
