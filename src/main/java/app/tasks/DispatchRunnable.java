package app.tasks;

import com.otaliastudios.cameraview.CameraView;

import java.util.ArrayDeque;

import taskqueue.DispatchQueue;

/**
 * Runs one of several jobs chosen by type, casting target to the class that job expects; a
 * mismatched type and target fails with ClassCastException.
 */
public final class DispatchRunnable implements Runnable {

    public final int type;
    public final Object target;

    public DispatchRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                CachedAwsCredentials credentials = (CachedAwsCredentials) target;
                JsonResultCallback callback = credentials.callback;
                DispatchQueue dispatchQueue = callback.dispatcher;
                // Wraps the callback in a task and appends it to the callback's own queue, so
                // results go back through that queue in order.
                dispatch.Dispatcher dispatchTask = new dispatch.JsonDispatchTask(callback);
                dispatchTask.queue = dispatchQueue;
                ((ArrayDeque) dispatchQueue.pending).add(dispatchTask);
                // Start processing only when no task is currently running
                if (dispatchQueue.current == null) {
                    dispatchQueue.startNext();
                }
                break;
            }
            case 1:
                CameraView cameraView = (CameraView) target;
                // Mirrors the view's A flag onto keep-screen-on, calling the setter only when the
                // value differs.
                if (cameraView.getKeepScreenOn() != cameraView.A) {
                    cameraView.setKeepScreenOn(cameraView.A);
                }
                break;
            default:
                com.bumptech.glide.load.engine.a_2 resourceClearner = (com.bumptech.glide.load.engine.a_2) target;
                // Returns only when interrupted: it keeps taking entries from c and handing them to
                // b, and an interrupt is re-flagged and ends the loop, so this type needs a thread
                // of its own.
                while (true) {
                    try {
                        resourceClearner.b((com.bumptech.glide.load.engine.a_2.a_3) resourceClearner.c.remove());
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
        }
    }
}
