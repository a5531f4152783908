/*
 * Mutable state shared between a camera control and the runnables that act on it, such as
 * ActiveStateUpdater. It tracks whether the control is active, whether an enable is pending, the
 * request being built and the completer of an operation in flight. It starts inactive, with
 * nothing pending and an empty request builder.
 */
package app.camera3;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.impl.utils.executor.SequentialExecutor;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import camera.CameraControlImpl;

import options.CaptureOptions;

public final class CameraControlSession {

    @NonNull
    public final CameraControlImpl cameraControl;

    @NonNull
    public final SequentialExecutor executor;

    public CaptureOptions.Builder pendingRequest;

    @Nullable
    public CallbackToFutureAdapter.a_2<Void> completer;

    public boolean pendingEnable;

    public boolean active;

    @NonNull
    public final Object lock = new Object();

    public CameraControlSession(@NonNull CameraControlImpl cameraControl, @NonNull SequentialExecutor executor) {
        this.active = false;
        this.pendingEnable = false;
        this.pendingRequest = new CaptureOptions.Builder();
        this.cameraControl = cameraControl;
        this.executor = executor;
    }
}
