/*
 * Keeps a thread-synchronized list of listeners and calls onChanged on each of them when
 * notifyListeners runs.
 */
package app.core;

import android.content.ContextWrapper;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Notifies listeners on modifications.
 */
public final class ListenerRegistry {

    @NonNull
    public final List<Listener> listeners = Collections.synchronizedList(new ArrayList<Listener>());

    public ListenerRegistry(@NonNull ContextWrapper context) {
    }

    public final void notifyListeners() {
        List<Listener> listeners1;
        // Copying under the list's own lock lets listeners add or remove entries during onChanged,
        // and the callbacks run without holding the lock; a listener removed mid-pass still gets
        // this pass's call.
        synchronized (listeners) {
            listeners1 = new ArrayList<>(listeners);
        }
        for (Listener listener : listeners1) {
            listener.onChanged();
        }
    }

    public interface Listener {
        void onChanged();
    }
}
