/*
 * Factory that creates a CameraDeviceImpl from a context, a camera manager object and a set of
 * coexisting camera ids. It converts a CameraUnavailableException from the constructor into the
 * InitializationException that its method declares.
 */
package camera.factory;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.camera.core.CameraUnavailableException;
import androidx.camera.core.InitializationException;
import androidx.camera.core.impl.s_2;

import java.util.Set;

import camera.internal.CameraDeviceImpl;

public final class CameraDeviceFactory implements s_2.a_2 {

    @NonNull
    @Override
    public CameraDeviceImpl a(@NonNull Context context, @NonNull Object mCameraManager, @NonNull Set coexistingCamerIds) throws InitializationException {

        try {
            return new CameraDeviceImpl(context, mCameraManager, coexistingCamerIds);
        } catch (CameraUnavailableException cause) {
            throw new InitializationException(cause);
        }
    }
}
