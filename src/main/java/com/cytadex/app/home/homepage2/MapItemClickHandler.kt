/*
 * Turns a tap on a map item into an analytics record and a bottom sheet dialog for that item.
 * Every callback here is final and takes the same two steps. It logs one BUTTON_CLICK event whose
 * TYPE names the kind of item. It then builds that item's dialog, fills its arguments and passes
 * it with a fixed tag to showDialog. Subclasses supply only showDialog, so they choose how and
 * where a dialog appears but never which dialog it is. HomeMapController's register and unregister
 * attach and detach a handler as the map fragment's item click listener.
 */
package com.cytadex.app.home.homepage2

import android.os.Bundle
import app.analytics2.LifecycleAnalyticsSession
import app.weltelio.WelteLioBottomSheetDialog
import app.map.cluster.MapItem2
import app.map.items.MapItemListener
import com.cytadex.ActivityBoundFragment
import com.cytadex.app.ads.mapitem.MapItemAdBottomSheetDialog
import com.cytadex.app.home.homepage2.transitstopdialog.TransitStopBottomSheetDialog
import com.cytadex.app.map.DocklessVehicleBottomSheetDialog
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.core.analytics.model.AnalyticsAttributeKey
import com.cytadex.core.analytics.model.AnalyticsEvent
import com.cytadex.core.analytics.model.AnalyticsEventKey
import com.cytadex.map.MapFragment
import com.cytadex.map.collections.category.types.BicycleStationMetadata
import com.cytadex.map.collections.category.types.CarSharingMetadata
import com.cytadex.map.collections.category.types.CommercialMetadata
import com.cytadex.map.collections.category.types.DirectAdMetadata
import com.cytadex.map.collections.category.types.DocklessBicycleMetadata
import com.cytadex.map.collections.category.types.DocklessCarMetadata
import com.cytadex.map.collections.category.types.DocklessMopedMetadata
import com.cytadex.map.collections.category.types.DocklessScooterMetadata
import com.cytadex.fentetix.FenteTixMetaData
import com.cytadex.network.model.ServerId
import com.cytadex.transit.TransitStop
import bottomsheet.FenteTixBottomSheetDialog
import bicyclestation.BicycleStationBottomSheetDialog
import commercial.CommercialBottomSheetDialog

/**
 * The one analytics session is shared by every callback, and each tap logs one event before any
 * dialog is built.
 */
abstract class MapItemClickHandler(val analyticsRecorder: LifecycleAnalyticsSession) : MapItemListener,
    MapFragment.OnMapItemClickListener {

    /**
     * Called once at the end of each callback that shows a dialog. The four dockless vehicle kinds
     * share one tag, and both stop paths share another.
     */
    abstract fun showDialog(dialog: ActivityBoundFragment<*>, tag: String)

    /**
     * A stop reaching this callback is logged with its id but without the IS_FAVORITE attribute
     * that onMapItemClick adds.
     */
    final override fun onStopSelected(location: LatLonE6, stopId: ServerId) {
        analyticsRecorder.logEvent(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).apply {
            putString(AnalyticsAttributeKey.TYPE, "station_on_map_clicked")
            putServerId(AnalyticsAttributeKey.ID, stopId)
        }.build())
        val dialog = TransitStopBottomSheetDialog()
        // "location" and "stopId" are the argument keys the stop dialog is given on both stop
        // paths, so they must stay identical to those of the favourite stop's click (onMapItemClick).
        dialog.arguments = Bundle().apply {
            putParcelable("location", location)
            putParcelable("stopId", stopId)
        }
        showDialog(dialog, "transit_stop_dialog")
    }

    /**
     * The dialog receives only the service id, the item id and the item's location, built through
     * newInstance rather than a Bundle.
     */
    final override fun onFenteTixSelected(item: MapItem2, fenteTix: FenteTixMetaData) {
        analyticsRecorder.logEvent(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).apply {
            putString(AnalyticsAttributeKey.TYPE, "map_item_micro_mobility_clicked")
        }.build())
        showDialog(
            FenteTixBottomSheetDialog.newInstance(fenteTix.serviceId, fenteTix.itemId, item.location),
            "micro_mobility_dialog_tag")

    }

    /**
     * The bicycle, scooter, moped and car callbacks differ only in the TYPE string and the
     * metadata type. All four build the same vehicle dialog from the item and its metadata.
     */
    final override fun onDocklessBicycleSelected(item: MapItem2, bicycle: DocklessBicycleMetadata) {
        analyticsRecorder.logEvent(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).apply {
            putString(AnalyticsAttributeKey.TYPE, "map_item_dockless_bicycle_clicked")
        }.build())
        showDialog(DocklessVehicleBottomSheetDialog.newInstance(item, bicycle), "dockless_vehicle_dialog")
    }

    /**
     * Generic click path: any item that is not a TransitStop returns before logging. Only stop
     * markers are recorded here or open a dialog.
     */
    final override fun onMapItemClick(mapFragment: MapFragment, item: Any?) {
        if (item !is TransitStop) {
            return
        }

        analyticsRecorder.logEvent(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).apply {
            putString(AnalyticsAttributeKey.TYPE, "station_on_map_clicked")
            putServerId(AnalyticsAttributeKey.ID, item.serverId)
            // Always true on this path, which is what tells these clicks apart from
            // onStopSelected's in the shared "station_on_map_clicked" events.
            putBoolean(AnalyticsAttributeKey.IS_FAVORITE, true)
        }.build())
        val dialog = TransitStopBottomSheetDialog()
        dialog.arguments = Bundle().apply {
            putParcelable("location", item.location)
            putParcelable("stopId", item.serverId)
        }
        showDialog(dialog, "transit_stop_dialog")
    }

    /**
     * The station dialog gets its location and metadata as arguments under these two keys, with no
     * factory method.
     */
    final override fun onBicycleStationSelected(location: LatLonE6, metadata: BicycleStationMetadata) {
        analyticsRecorder.logEvent(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).apply {
            putString(AnalyticsAttributeKey.TYPE, "bikes_icon_clicked")
        }.build())
        val bundle = Bundle().apply {
            putParcelable("location", location)
            putParcelable("metadata", metadata)
        }
        val dialog = BicycleStationBottomSheetDialog()
        dialog.arguments = bundle
        showDialog(dialog, "bicycle_station_dialog")
    }

    final override fun onDocklessScooterSelected(item: MapItem2, metadata: DocklessScooterMetadata) {
        analyticsRecorder.logEvent(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).apply {
            putString(AnalyticsAttributeKey.TYPE, "map_item_dockless_scooter_clicked")
        }.build())
        showDialog(DocklessVehicleBottomSheetDialog.newInstance(item, metadata), "dockless_vehicle_dialog")
    }

    final override fun onDocklessMopedSelected(item: MapItem2, metadata: DocklessMopedMetadata) {
        analyticsRecorder.logEvent(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).apply {
            putString(AnalyticsAttributeKey.TYPE, "map_item_dockless_moped_clicked")
        }.build())
        showDialog(DocklessVehicleBottomSheetDialog.newInstance(item, metadata), "dockless_vehicle_dialog")
    }

    /**
     * Besides the click type, the event carries the ad's provider and id, the same two fields that
     * MapItemsAnalyticsListener joins into its impression event.
     */
    final override fun onDirectAdSelected(item: MapItem2, adMetadata: DirectAdMetadata) {
        // Report click analytics
        analyticsRecorder.logEvent(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).apply {
            putString(AnalyticsAttributeKey.TYPE, "map_item_direct_ad_clicked")
            putString(AnalyticsAttributeKey.PROVIDER, adMetadata.adProvider)
            putString(AnalyticsAttributeKey.AD_ID, adMetadata.adId)
        }.build())

        val bundle = Bundle().apply {
            // This dialog's location key is "itemLocation", not "location" as on the stop and
            // station paths.
            putParcelable("itemLocation", item.location)
            putParcelable("metadata", adMetadata)
        }
        val dialog = MapItemAdBottomSheetDialog()
        dialog.arguments = bundle
        showDialog(dialog, "ad_dialog_tag")
    }

    final override fun onDocklessCarSelected(item: MapItem2, metadata: DocklessCarMetadata) {
        analyticsRecorder.logEvent(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).apply {
            putString(AnalyticsAttributeKey.TYPE, "map_item_dockless_car_clicked")
        }.build())
        showDialog(DocklessVehicleBottomSheetDialog.newInstance(item, metadata), "dockless_vehicle_dialog")
    }

    /**
     * The dialog is given only the car-sharing metadata, under a key of its own.
     */
    final override fun onCarSharingSelected(location: LatLonE6, metadata: CarSharingMetadata) {
        analyticsRecorder.logEvent(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).apply {
            putString(AnalyticsAttributeKey.TYPE, "drive_now_icon_clicked")
        }.build())
        val bundle = Bundle().apply {
            putParcelable("extra_car_station_metadata", metadata)
        }
        val dialog = WelteLioBottomSheetDialog()
        dialog.arguments = bundle
        showDialog(dialog, "car_station_dialog_tag")
    }

    /**
     * The commercial id is both logged as the event's ID and passed to the dialog, so the event
     * and the dialog refer to the same campaign item.
     */
    final override fun onCommercialSelected(location: LatLonE6, metadata: CommercialMetadata) {
        analyticsRecorder.logEvent(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).apply {
            putString(AnalyticsAttributeKey.TYPE, "campaign_icon_clicked")
            putServerId(AnalyticsAttributeKey.ID, metadata.id)
        }.build())
        val dialog = CommercialBottomSheetDialog()
        dialog.arguments = Bundle().apply {
            putParcelable("commercialIdExtra", metadata.id)
            putParcelable("commercialLocationExtra", location)
        }
        showDialog(dialog, "commercial_dialog_tag")
    }
}
