/*
 * Holds views under int keys in a SparseArray with initial capacity three.
 */
package adapters;

import android.util.SparseArray;
import android.view.View;

public final class ViewCache {
    public final SparseArray<View> views = new SparseArray<>(3);
}
