/*
 * Pairs a map item, built from a coordinate, two images and an index, with a typed Parcelable
 * model. Callers can test the model's class and then read the model back as that type.
 */
package app.location.geo;

import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.map.cluster.MapItem2;

import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.image.model.Image;

public final class ImageLocationItem<M extends Parcelable> extends MapItem2 {
    @NonNull
    public final Class<M> modelClass;
    @NonNull
    public final M model;

    public ImageLocationItem(@NonNull LatLonE6 latLonE6, @NonNull Image image, Image image2, int index, 
                             @NonNull Class<M> modelClass, @NonNull M model) {
        super(latLonE6, image, image2, index);
        this.modelClass = modelClass;
        this.model = model;
    }

    public final boolean isOfModelClass(@NonNull Class<? extends Parcelable> modelClass) {
        // Compares Class objects by identity, so a model whose class is a subclass of the given
        // class does not match.
        return this.modelClass == modelClass;
    }

    /** The item's model as the given class (check it with {@link #isOfModelClass} first). */
    @NonNull
    public final <T> T getMetadata(@NonNull Class<T> metadataClass) {
        return metadataClass.cast(model);
    }
}
