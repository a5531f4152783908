/*
 * Lazily creates one shared asynchronous Handler on the main looper, using double-checked locking.
 */
package app.camera.util;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import androidx.core.os.HandlerCompat;

public final class MainThreadHandler {

    public static volatile Handler sMainHandler;

    public static @NonNull Handler getMainHandler() {
        if (sMainHandler != null) {
            return sMainHandler;
        }
        synchronized (MainThreadHandler.class) {
            // The check is repeated under the lock so that two threads missing the fast path
            // create only one handler; volatile publishes it to the unlocked read.
            if (sMainHandler == null) {
                Looper looper = Looper.getMainLooper();
                sMainHandler = HandlerCompat.createAsync(looper);
            }
        }
        return sMainHandler;
    }

}
