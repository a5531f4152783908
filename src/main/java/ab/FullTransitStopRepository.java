package ab;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * View lookups for the generated view bindings: the child of a binding's root with a given id,
 * or null when the layout has none.
 */
public class FullTransitStopRepository {

    public static <T extends View> T findViewById(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static <T extends View> T findChildViewById(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static View findChildView(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static View findView(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
