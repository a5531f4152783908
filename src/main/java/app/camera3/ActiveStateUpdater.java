/*
 * Runnable that moves a CameraControlSession to the given active state and does nothing when the
 * state is unchanged. Activating with pendingEnable set starts a session config update on the
 * camera control, adds a listener on the session's executor and clears the flag. Deactivating
 * passes an OperationCanceledException to any held completer through d and then drops it.
 */
package app.camera3;

import androidx.appcompat.widget.y0_2;
import androidx.camera.core.CameraControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import camera.CameraControlImpl;

import futures.FutureUtils;

public final class ActiveStateUpdater implements Runnable {

    public final CameraControlSession controller;

    public final boolean enabled;

    public ActiveStateUpdater(CameraControlSession controller, boolean enabled) {
        this.controller = controller;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        CameraControlSession controller = this.controller;
        boolean prevActive = controller.active;
        boolean active = enabled;
        if (prevActive != active) {
            controller.active = active;
            if (active) {
                if (controller.pendingEnable) {
                    CameraControlImpl control = controller.cameraControl;
                    FutureUtils.wrap(CallbackToFutureAdapter.a(completer -> control.updateSessionConfig(completer)))
                            .addListener(new y0_2(controller, 9), controller.executor);

                    // The flag is cleared after the update starts, so a later reactivation does
                    // not repeat the update unless pendingEnable is set again.
                    controller.pendingEnable = false;
                }
            } else {
                CameraControl.OperationCanceledException exception = new CameraControl.OperationCanceledException("The camera control has became inactive.");
                if (controller.completer != null) {
                    controller.completer.d(exception);
                    controller.completer = null;
                }
            }
        }
    }
}
