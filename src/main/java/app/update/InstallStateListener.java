package app.update;

import install.InstallState;

/**
 * Forwards install status changes to the update snackbar controller and
 * refreshes the snackbar when the status changes.
 */
public final class InstallStateListener implements listener.StateUpdateListener {
    public final AppUpdateSnackbar controller;

    public InstallStateListener(AppUpdateSnackbar controller){
        this.controller = controller;
    }

    @Override
    public final void onStateUpdate(InstallState state){
        int installState = state.installStatus();
        // Repeated reports of the same status are dropped, so the snackbar refreshes only when the
        // status actually changes.
        if(controller.installStatus == installState){
            return;
        }
        controller.installStatus = installState;
        // The stored status must be written first, because the readiness check reads it.
        controller.updateSnackbar(controller.isUpdateReady());
    }
}
