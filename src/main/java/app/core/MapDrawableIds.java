/*
 * Copies map-related drawable resource ids from the generated R.drawable class into constants of
 * this package, sorted by name. Each int is a resource id, so code that wants the drawable itself
 * must resolve it through Resources or a Context. The map style entry is typed as R.drawable as
 * well, so it is resolved from the drawable resources.
 */
package app.core;

import com.passportparking.mobile.transit.jta.R;

/**
 * Map drawable resource ids of the app, as the code beside this class reads them.
 */
public final class MapDrawableIds {
    public static final int google_maps_style = R.drawable.google_maps_style;
    /**
     * The three lottie entries are still R.drawable ids. They therefore resolve from the drawable
     * resources, not from raw resources or assets, and a loader that expects a raw resource would
     * not find them under these ids.
     */
    public static final int lottie_confetti = R.drawable.lottie_confetti;
    public static final int lottie_fireworks = R.drawable.lottie_fireworks;
    public static final int lottie_snow = R.drawable.lottie_snow;
    public static final int map_circle_marker = R.drawable.map_circle_marker;
    public static final int map_general_poi = R.drawable.map_general_poi;
    public static final int map_general_poi_selected = R.drawable.map_general_poi_selected;
    public static final int map_ring_marker = R.drawable.map_ring_marker;
    public static final int map_selected_circle_marker = R.drawable.map_selected_circle_marker;
    /**
     * The mvf entries that follow are likewise plain drawable ids. Each one resolves to whatever
     * that resource file defines, for the theme and configuration in use.
     */
    public static final int mvf_bicycle = R.drawable.mvf_bicycle;
    public static final int mvf_bicycle_station = R.drawable.mvf_bicycle_station;
    public static final int mvf_bike_station = R.drawable.mvf_bike_station;
    public static final int mvf_carpool_suggested_routes = R.drawable.mvf_carpool_suggested_routes;
    public static final int mvf_default_line = R.drawable.mvf_default_line;
    public static final int mvf_drive_now_cluster_station = R.drawable.mvf_drive_now_cluster_station;
    public static final int mvf_generic_colored_icon = R.drawable.mvf_generic_colored_icon;
    public static final int mvf_generic_colored_line_icon = R.drawable.mvf_generic_colored_line_icon;
    public static final int mvf_iconified_transit_line = R.drawable.mvf_iconified_transit_line;
    public static final int mvf_map_direction_marker = R.drawable.mvf_map_direction_marker;
    public static final int mvf_multi_line_itinerary = R.drawable.mvf_multi_line_itinerary;
    public static final int mvf_small_map_direction_marker = R.drawable.mvf_small_map_direction_marker;
    public static final int mvf_station_multi_icons = R.drawable.mvf_station_multi_icons;
    public static final int mvf_transit_line = R.drawable.mvf_transit_line;
    public static final int scaled_bus_stop = R.drawable.scaled_bus_stop;
    /**
     * The bus stop drawable comes in two ids, and the one without params is a separate resource,
     * so the two are resolved independently.
     */
    public static final int scaled_bus_stop_wo_params = R.drawable.scaled_bus_stop_wo_params;

    /**
     * The constructor is private because the class holds only static ids, so no instance is ever
     * created.
     */
    private MapDrawableIds() {
    }
}
