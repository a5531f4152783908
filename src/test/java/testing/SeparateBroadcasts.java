package testing;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.lang.reflect.Field;

/**
 * Gives a test a local broadcast manager of its own: the screens of earlier tests in the JVM (never
 * destroyed) keep their receivers, which would hear this test's broadcasts (a wallet swapped in),
 * and this test's would hear later ones. restore() puts the process's manager back.
 */
public final class SeparateBroadcasts {

    private final Field instance;
    private final Object previous;

    public SeparateBroadcasts() {
        try {
            instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
            instance.setAccessible(true);
            previous = instance.get(null);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public void restore() {
        try {
            instance.set(null, previous);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }
}
