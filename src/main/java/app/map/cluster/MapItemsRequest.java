/*
 * Loads a map items file over HTTP and turns it into one ClusterBucket per non-empty category.
 * readResponseHeaders records the refresh interval from a response header. parseResponse walks the
 * categories, resolving zoom bounds and images, and asks the subclass through createItem to build
 * each item. The result is a List of ClusterBucket, or an empty list when the file has no
 * categories.
 */
package app.map.cluster;

import androidx.annotation.NonNull;

import app.bridge.ProtocolConverters;
import com.cytadex.commons.request.Request2;
import app.bridge.ThriftResponseRequest;
import app.collections3.CollectionUtils2;
import app.location.geo.ImageLocationItem;

import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.commons.request.BadResponseException;
import com.cytadex.commons.request.ServerException;
import com.cytadex.image.ImageConverter;
import com.cytadex.image.model.ImageRefWithPartialParams;
import com.telmezo.cytadex.protocol.mapitems.MVCategory;
import com.telmezo.cytadex.protocol.mapitems.MVCategoryItem;
import com.telmezo.cytadex.protocol.mapitems.MVMapItemsFile;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.thrift.TBase;

/**
 * An abstract base class for request which loads map items from server.
 */
public abstract class MapItemsRequest<RS extends MapItemsRequest<RS, MI>, MI extends MapItem2> extends ThriftResponseRequest {

    /**
     * Metadata header whose value is the refresh interval in whole seconds.
     */
    private static final String REFRESH_AFTER_RESPONSE_HEADER = "x-amz-meta-x-refresh-after";

    /**
     * The refresh interval in milliseconds taken from the response header, or -1 if the header is missing.
     */
    public long refreshAfterMillis = 0L;

    public MapItemsRequest() {
        // Responses are parsed as MVMapItemsFile, the type parseResponse casts to.
        super(MVMapItemsFile.class);
    }

    @Override
    public final void readResponseHeaders(Request2 request, HttpURLConnection conn, BufferedInputStream in) throws IOException, BadResponseException, ServerException {
        // The base class reads its headers first.
        super.readResponseHeaders(request, conn, in);

        String value = conn.getHeaderField(REFRESH_AFTER_RESPONSE_HEADER);
        // Seconds become milliseconds, so a header of 300 gives 300000. A non-numeric value throws
        // NumberFormatException out of this method.
        refreshAfterMillis = value == null ? -1 : TimeUnit.SECONDS.toMillis(Long.parseLong(value));
    }

    @Override
    public final Object parseResponse(TBase base) throws BadResponseException {
        MVMapItemsFile mapItemsFile = (MVMapItemsFile)base;
        List<MVCategory> categories = mapItemsFile.categories;

        // Null or empty categories give Collections.emptyList, which cannot be modified.
        if (CollectionUtils2.isNullOrEmpty(categories)) {
            return Collections.emptyList();
        }

        ArrayList<ClusterBucket> clusterBuckets = new ArrayList<>(categories.size());

        for (MVCategory category : categories) {
            // Get min and max zoom.
            int minZoom = category.isSetMinZoom() ? category.minZoom : 0;
            // Unset bounds fall back to 0 and 256.
            int maxZoom = category.isSetMaxZoom() ? category.maxZoom : 256;

            // Get all map images.
            ImageRefWithPartialParams clusteringImage = ImageConverter.toPartialParamsRef(category.clusteringImage);
            // The clustering and map images are converted without a set check. Only the selected
            // image is checked for being set, and it is null otherwise.
            ImageRefWithPartialParams mapImage = ImageConverter.toPartialParamsRef(category.mapImage);
            ImageRefWithPartialParams selectedMapImage = category.isSetSelectedMapImage() ? ImageConverter.toPartialParamsRef(category.selectedMapImage) : null;

            List<MVCategoryItem> rawItems = category.items;

            // A category with no items adds no bucket, so the result can hold fewer buckets than
            // there are categories.
            if (CollectionUtils2.isNullOrEmpty(rawItems)) {
                continue;
            }

            // Transform all items to UI objects.
            ArrayList<ImageLocationItem> items = new ArrayList<>(rawItems.size());

            for (MVCategoryItem rawItem : rawItems) {
                LatLonE6 location = ProtocolConverters.toLatLonE6(rawItem.location);
                ImageLocationItem item = createItem(location, mapImage, selectedMapImage, category, rawItem);

                // createItem may return null to drop an item. A category whose items are all
                // dropped still yields a bucket with an empty list.
                if (item != null) {
                    items.add(item);
                }
            }

            // The bucket gets the clustering image and the resolved zoom range; mapImage and
            // selectedMapImage reach only the items.
            clusterBuckets.add(new ClusterBucket(items, clusteringImage, minZoom, maxZoom));
        }

        return clusterBuckets;
    }

    /**
     * Builds a map item from a raw item data.
     */
    public abstract ImageLocationItem createItem(@NonNull LatLonE6 location, @NonNull ImageRefWithPartialParams mapImage, ImageRefWithPartialParams selectedMapImage,
                                     @NonNull MVCategory category, @NonNull MVCategoryItem rawItem);
}
