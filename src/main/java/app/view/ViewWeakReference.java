package app.view;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Weak reference to a {@link View}.
 */
public final class ViewWeakReference extends WeakReference<View> {
    /**
     * The cast fails with ClassCastException for any non-View referent, while null passes and
     * yields an empty reference.
     */
    public ViewWeakReference(Object referent) {
        super((View) referent);
    }
}
