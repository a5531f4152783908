package app.map.overlay;

import android.content.Context;

import androidx.annotation.NonNull;

import com.cytadex.map.MapImplType;

/**
 * Makes the map views of one map implementation; MapConfig loads it by the class name its
 * {@link MapImplType} gives and shares one instance per type.
 */
public interface MapViewImplFactory {

    /**
     * The map implementation this factory makes views of.
     */
    @NonNull
    MapImplType getMapImplType();

    /**
     * Whether this implementation can run on the device; an unsupported one is never initialized.
     */
    boolean isSupported(@NonNull Context context);

    /**
     * Prepares the implementation once, before the first view is made.
     */
    void initialize(@NonNull Context context);
}
