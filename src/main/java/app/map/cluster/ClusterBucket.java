/*
 * Carries one category's items together with the image for their clusters and the zoom range that
 * applies to them.
 */
package app.map.cluster;

import androidx.annotation.NonNull;

import com.cytadex.image.model.ImageRef;
import com.cytadex.image.model.ImageRefWithPartialParams;

import java.util.ArrayList;

public final class ClusterBucket<T extends MapItem2> {

    @NonNull
    public final ArrayList<T> items;

    @NonNull
    public final ImageRef image;

    /**
     * Both bounds come straight from the caller. MapItemsRequest fills in 0 and 256 when a
     * category leaves them unset.
     */
    public final int minZoom, maxZoom;

    public ClusterBucket(@NonNull ArrayList<T> items, @NonNull ImageRefWithPartialParams image, int minZoom, int maxZoom) {
        this.items = items;
        this.image = image;
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
    }
}
