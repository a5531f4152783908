/*
 * Keeps up to three camera images that are judged usable, newest at the front of the deque, and
 * closes every other image it is handed. An image is usable only if its capture metadata shows
 * focus locked or passively focused and both auto-exposure and auto-white-balance converged. When
 * a usable image arrives and the deque is full, the oldest is taken from the tail under the shared
 * lock and closed after the lock is released. Any code that touches the deque directly must also
 * synchronize on the lock.
 */
package app.camera.queue;

import androidx.annotation.NonNull;
import androidx.camera.core.impl.CameraCaptureMetaData$AeState;
import androidx.camera.core.impl.CameraCaptureMetaData$AfState;
import androidx.camera.core.impl.CameraCaptureMetaData$AwbState;
import androidx.camera.core.impl.o_2;
import androidx.camera.core.j_2;

import e0.z_2;

import java.util.ArrayDeque;

import app.fentetix.ui.d_2;

public final class ImageProxyQueue {

    /**
     * Queue is not thread-safe and all its operations should be synchronized using this lock.
     */
    public final Object lock = new Object();

    /**
     * The queue of images, newest first.
     */
    public final ArrayDeque<j_2> queue;

    /**
     * The max number of images in the queue.
     */
    public final int maxSize = 3;

    public final d_2 listener;

    public ImageProxyQueue(@NonNull d_2 listener) {
        // The deque is sized for maxSize up front, and enqueue keeps it at or below that count.
        queue = new ArrayDeque<>(maxSize);
        this.listener = listener;
    }

    /**
     * Takes the tail, which is the oldest image because new images go to the head.
     * ArrayDeque.removeLast throws NoSuchElementException when the deque is empty. enqueue calls
     * this while already holding the lock, which works because Java monitors are reentrant.
     */
    @NonNull
    public Object removeOldest() {
        synchronized (lock) {
            return queue.removeLast();
        }
    }

    public void enqueue(@NonNull j_2 image) {
        boolean isAnalysis = false;
        {
            z_2 cameraResult = image.C1();

            // Metadata is read from field a only when C1() yields a k0.b_2; any other value leaves
            // it null.
            o_2 cameraCaptureMetaData = (cameraResult instanceof k0.b_2) ? ((k0.b_2) cameraResult).a : null;

            // Images without capture metadata are treated as not usable
            if (cameraCaptureMetaData != null) {
                boolean isLockedFocus = (cameraCaptureMetaData.e() == CameraCaptureMetaData$AfState.LOCKED_FOCUSED) ||
                        (cameraCaptureMetaData.e() == CameraCaptureMetaData$AfState.PASSIVE_FOCUSED);
                boolean isLockedExposure = cameraCaptureMetaData.g() == CameraCaptureMetaData$AeState.CONVERGED &&
                        cameraCaptureMetaData.f() == CameraCaptureMetaData$AwbState.CONVERGED;
                isAnalysis = isLockedFocus && isLockedExposure;
            }
        }

        // A rejected image is closed at once, so the caller must not use it after enqueue returns.
        if (!isAnalysis) {
            listener.getClass();
            image.close();
            return;
        }

        j_2 oldestImage;
        synchronized (lock) {
            // Example: with three images held, size 3 >= 3, so the tail is removed and the new
            // image is added at the head; the count stays at 3.
            oldestImage = queue.size() >= maxSize ? (j_2) removeOldest() : null;
            queue.addFirst(image);
        }
        if (listener != null) {
            if (oldestImage != null) {
                oldestImage.close();
            }
        }
    }
}
