/*
 * Inflates a layout with the LayoutInflater of a given view's context, so the new views take that
 * context's theme.
 */
package inflation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Inflates a layout with the inflater of the given view's context. */
public final class ViewInflater {

    private ViewInflater() {
    }

    @NonNull
    public static View inflate(@NonNull View contextView, @LayoutRes int layoutId, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true and root is not null, LayoutInflater returns root itself, not
        // the new view.
        return LayoutInflater.from(contextView.getContext()).inflate(layoutId, root, attachToRoot);
    }
}
