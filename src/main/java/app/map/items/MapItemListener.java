/*
 * Turns map taps into typed callbacks. A tap on a plain map item is routed by its type, and only
 * stops produce a callback. A tap on a MapItem2 is routed only when it is an ImageLocationItem, by
 * testing its model against a fixed sequence of metadata classes. The model is cast and passed
 * along with either the tap location or the item itself. Implementers supply just the per-kind
 * handlers, and any other item type or model class ends without a callback.
 */
package app.map.items;

import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.location.geo.ImageLocationItem;
import app.map.cluster.MapItem2;

import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.map.MapFragment;
import com.cytadex.map.collections.category.types.BicycleStationMetadata;
import com.cytadex.map.collections.category.types.CarSharingMetadata;
import com.cytadex.map.collections.category.types.CommercialMetadata;
import com.cytadex.map.collections.category.types.DirectAdMetadata;
import com.cytadex.map.collections.category.types.DocklessBicycleMetadata;
import com.cytadex.map.collections.category.types.DocklessCarMetadata;
import com.cytadex.map.collections.category.types.DocklessMopedMetadata;
import com.cytadex.map.collections.category.types.DocklessScooterMetadata;
import com.cytadex.map.items.MapItem;
import com.cytadex.fentetix.FenteTixMetaData;
import com.cytadex.network.model.ServerId;

public interface MapItemListener extends MapFragment.MapItemClickListener, MapFragment.MapItem2ClickListener {
    @Override
    default void onMapItemClick(@NonNull MapItem mapItem) {
        // Only STOP is handled; every other item type is ignored.
        switch (mapItem.type) {
            case STOP:
                onStopSelected(mapItem.location, mapItem.serverId);
                break;
        }
    }

    @Override
    default void onMapItem2Click(@NonNull MapItem2 mapItem2) {
        // Other MapItem2 implementations produce no callback.
        if (mapItem2 instanceof ImageLocationItem) {
            ImageLocationItem imageLocationItem = (ImageLocationItem) mapItem2;
            LatLonE6 location = imageLocationItem.location;
            Parcelable model = imageLocationItem.model;
            // The checks run in this order and stop at the first that holds, so reordering them
            // could change which handler a model reaches.
            if (imageLocationItem.isOfModelClass(CommercialMetadata.class)) {
                // Class.cast throws ClassCastException if the model is not an instance of the
                // class, so each cast relies on the isOfModelClass check just before it.
                onCommercialSelected(location, CommercialMetadata.class.cast(model));
            } else if (imageLocationItem.isOfModelClass(BicycleStationMetadata.class)) {
                onBicycleStationSelected(location, BicycleStationMetadata.class.cast(model));
            } else if (imageLocationItem.isOfModelClass(DocklessBicycleMetadata.class)) {
                // The dockless kinds, ticketing items and ads get the tapped item, while
                // commercial sites, bicycle stations and car sharing get only the location.
                onDocklessBicycleSelected(mapItem2, DocklessBicycleMetadata.class.cast(model));
            } else if (imageLocationItem.isOfModelClass(DocklessScooterMetadata.class)) {
                onDocklessScooterSelected(mapItem2, DocklessScooterMetadata.class.cast(model));
            } else if (imageLocationItem.isOfModelClass(DocklessMopedMetadata.class)) {
                onDocklessMopedSelected(mapItem2, DocklessMopedMetadata.class.cast(model));
            } else if (imageLocationItem.isOfModelClass(DocklessCarMetadata.class)) {
                onDocklessCarSelected(mapItem2, DocklessCarMetadata.class.cast(model));
            } else if (imageLocationItem.isOfModelClass(CarSharingMetadata.class)) {
                onCarSharingSelected(location, CarSharingMetadata.class.cast(model));
            } else if (imageLocationItem.isOfModelClass(FenteTixMetaData.class)) {
                onFenteTixSelected(mapItem2, FenteTixMetaData.class.cast(model));
            } else if (imageLocationItem.isOfModelClass(DirectAdMetadata.class)) {
                onDirectAdSelected(mapItem2, DirectAdMetadata.class.cast(model));
            }
        }
    }

    /**
     * Each handler from here down to onFenteTixSelected is called by onMapItem2Click with the
     * model already cast to that handler's metadata type.
     */
    void onBicycleStationSelected(@NonNull LatLonE6 latLonE6, @NonNull BicycleStationMetadata bicycleStationMetadata);

    void onCarSharingSelected(@NonNull LatLonE6 latLonE6, @NonNull CarSharingMetadata carSharingMetadata);

    void onCommercialSelected(@NonNull LatLonE6 latLonE6, @NonNull CommercialMetadata commercialMetadata);

    void onDirectAdSelected(@NonNull MapItem2 mapItem2, @NonNull DirectAdMetadata directAdMetadata);

    void onDocklessBicycleSelected(@NonNull MapItem2 mapItem2, @NonNull DocklessBicycleMetadata docklessBicycleMetadata);

    void onDocklessCarSelected(@NonNull MapItem2 mapItem2, @NonNull DocklessCarMetadata docklessCarMetadata);

    void onDocklessMopedSelected(@NonNull MapItem2 mapItem2, @NonNull DocklessMopedMetadata docklessMopedMetadata);

    void onDocklessScooterSelected(@NonNull MapItem2 mapItem2, @NonNull DocklessScooterMetadata docklessScooterMetadata);

    void onFenteTixSelected(@NonNull MapItem2 mapItem2, @NonNull FenteTixMetaData fenteTixMetaData);

    /**
     * This is the one handler that onMapItemClick reaches, with the item's location and server id.
     */
    void onStopSelected(@NonNull LatLonE6 latLonE6, @NonNull ServerId serverId);
}
