/*
 * A display item that also exposes an array of ids and a Uri.
 */
package ui.item;

import android.net.Uri;

public interface ImageItem extends DisplayItem {
    long[] getIds();

    Uri getUri();
}
