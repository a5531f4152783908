/*
 * Factory that builds a Camera2Device by passing the context, camera thread configuration, config
 * provider and frequency cap straight to its constructor, with no checks of its own.
 */
package camera.factory;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.camera.core.InitializationException;
import androidx.camera.core.impl.t_2;

import e0.n_2;

import camera.internal.Camera2Device;

public final class Camera2Factory implements t_2.a_2 {

    @NonNull
    @Override
    public Camera2Device a(@NonNull Context context, @NonNull androidx.camera.core.impl.c_2 cameraThreadConfig, @NonNull n_2 cameraConfigProvider,
                       long mCurrentFrequencyFpsCap) throws InitializationException {
        return new Camera2Device(context, cameraThreadConfig, cameraConfigProvider, mCurrentFrequencyFpsCap);
    }
}
