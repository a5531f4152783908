/*
 * Maps each alert reason to the resources its alert screen uses: an image, title and message
 * string ids, and an impression event name. Some reasons also get a button text and the event name
 * that a click on it records. The when has no else branch, so the compiler requires a branch for
 * every reason, and a new reason does not build until it is given one here.
 */
package com.cytadex.ticketing.zalririx.alert

import app.resources7.DrawableIds
import app.resources7.StringIds
import com.cytadex.ticketing.zalririx.model.ZalririxReason

/** What the alert screen shows for the reason: image, texts, button and their analytics names. */
val ZalririxReason.presentableResources: ZalririxAlertResources
    get() = when (this) {
        // Four-argument entries pass no button text or click event name.
        ZalririxReason.ServerFailure -> ZalririxAlertResources(DrawableIds.img_near_me_error, StringIds.server_failure_title,
            StringIds.server_failure_message, "server_failure_screen_impression")
        ZalririxReason.Connectivity -> ZalririxAlertResources(DrawableIds.img_warning, StringIds.internet_connection_error_title,
            StringIds.internet_connection_error_message, "connectivity_screen_impression")
        ZalririxReason.LoadingStations -> ZalririxAlertResources(DrawableIds.img_loading_stations, StringIds.loading_stations_title,
            StringIds.loading_stations_message, "loading_stations_screen_impression")
        ZalririxReason.NoNearbyStation -> ZalririxAlertResources(DrawableIds.img_warning, StringIds.couldnt_find_stations_title,
            StringIds.couldnt_find_stations_message, "no_nearby_stations_screen_impression")
        // This case and the accuracy case below share the location-off image and the
        // change_permission_settings click event, and differ only in their texts.
        ZalririxReason.LocationServiceNotAvailable -> ZalririxAlertResources(DrawableIds.img_location_off,
            StringIds.location_service_disabled_title, StringIds.location_service_disabled_message,
            "location_service_disabled_screen_impression", StringIds.location_service_disabled_button, "change_permission_settings")
        ZalririxReason.LocationServiceInsufficientAccuracyPermission -> ZalririxAlertResources(DrawableIds.img_location_off,
            StringIds.location_not_accurate_title, StringIds.location_not_accurate_message1,
            "location_service_not_accurate_screen_impression", StringIds.location_not_accurate_button, "change_permission_settings")
        // This button uses the update-push page texts and records take_me_to_store_clicked.
        ZalririxReason.UnableToDisplayTicket -> ZalririxAlertResources(DrawableIds.img_update_app,
            StringIds.zalririx_update_push_page_title, StringIds.zalririx_update_push_page_message,
            "unable_to_display_ticket_screen_impression", StringIds.zalririx_update_push_page_button, "take_me_to_store_clicked")
        ZalririxReason.AirplaneModeEnabled -> ZalririxAlertResources(DrawableIds.img_airplane_mode, StringIds.oops_airplane_mode_title,
            StringIds.oops_airplane_mode_message, "airplane_mode_screen_impression")
        // This button reuses the end-ride text and records close_tracker_clicked.
        ZalririxReason.TrackingElsewhere -> ZalririxAlertResources(DrawableIds.img_warning, StringIds.active_ride_secondary_device_title,
            StringIds.active_ride_secondary_device_message, "tracking_elsewehre_screen_impression",
            StringIds.zalririx_error_end_ride_button, "close_tracker_clicked")
        // GeneralReason shows the generic something-went-wrong texts with no button.
        ZalririxReason.GeneralReason -> ZalririxAlertResources(DrawableIds.img_warning, StringIds.something_went_wrong_title,
            StringIds.something_went_wrong_message, "something_went_wrong_screen_impression")
    }
