package app.map.overlay;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.cytadex.map.MapController;
import com.cytadex.map.MapFragment;

/**
 * A map implementation's factory: supported where the implementation is available on the device,
 * it makes the engine of each map fragment.
 */
public abstract class MapImplFactory implements MapViewImplFactory {

    public abstract boolean isAvailable(@NonNull Context context);

    @NonNull
    public abstract MapController createMapImpl(@NonNull MapFragment parent, @NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public boolean isSupported(@NonNull Context context) {
        return isAvailable(context);
    }

    @Override
    public void initialize(@NonNull Context context) {
    }
}
