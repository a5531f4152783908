/*
 * Base type for a map item. It holds a required location and image, an optional secondary image
 * and a count, all fixed at construction and exposed through the location and image interfaces.
 */
package app.map.cluster;

import androidx.annotation.NonNull;

import app.image2.ImageProvider;

import location.TransitStopLocation;

import app.util.Preconditions2;

import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.image.model.Image;

public abstract class MapItem2 implements TransitStopLocation, ImageProvider {

    @NonNull
    public final LatLonE6 location;

    @NonNull
    public final Image image;

    public final Image secondaryImage;

    /**
     * A count associated with this item, or -1 if there isn't one.
     */
    public final int count;

    public MapItem2(@NonNull LatLonE6 location, @NonNull Image image, Image secondaryImage, int count) {
        // Location and image pass through Preconditions2.checkNotNull; secondaryImage gets no such
        // check and may be null.
        Preconditions2.checkNotNull(location, "location");
        this.location = location;
        Preconditions2.checkNotNull(image, "image");
        this.image = image;
        this.secondaryImage = secondaryImage;
        // ClusterGroup.sumItemCounts skips negative counts, so -1 keeps an item out of a group's
        // total.
        this.count = count;
    }

    @NonNull
    @Override
    public final LatLonE6 getLocation() {
        return location;
    }

    @NonNull
    @Override
    public final Image getImage() {
        return image;
    }
}
