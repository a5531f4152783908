/*
 * Maps names to fixed int ids written in decimal, from 2130903046 to 2130903204, for carpool
 * logos, station and transit images, map backgrounds and rings, point-of-interest icons and a few
 * other entries. Every field is a public static final int set from a literal, so each is a
 * compile-time constant that callers inline; renumbering one has no effect on already compiled
 * callers until they are rebuilt. All shown values are distinct, and within most name groups they
 * rise by one in alphabetical order of name.
 */
package app.core;

/**
 * Declaration order does not follow value order: the ic_ block, holding values from 2130903050 up
 * to 2130903107, is declared after wdg_map_directional_arrow at 2130903204, so check the whole
 * class for a clash before adding a new id.
 */
public final class DrawableIds {
    /**
     * These first four take 2130903046 to 2130903049, directly below
     * ic_home_24_on_surface_emphasis_low at 2130903050, which is declared much further down.
     */
    public static final int blablalines_carpool_service_logo = 2130903046;
    public static final int ca_states = 2130903047;
    public static final int ca_states_code = 2130903048;
    public static final int ciligo_carpool_service_logo = 2130903049;
    /**
     * One id per mode, consecutive from bus at 2130903109 to tram at 2130903116 in alphabetical
     * order of mode, followed by img_generic_station at 2130903117.
     */
    public static final int img_general_station_bus = 2130903109;
    public static final int img_general_station_cablecar = 2130903110;
    public static final int img_general_station_ferry = 2130903111;
    public static final int img_general_station_funicular = 2130903112;
    public static final int img_general_station_gondola = 2130903113;
    public static final int img_general_station_rail = 2130903114;
    public static final int img_general_station_subway = 2130903115;
    public static final int img_general_station_tram = 2130903116;
    public static final int img_generic_station = 2130903117;
    /**
     * Values jump from 2130903117 to 2130903128 because the img_map_station_ ids declared later
     * fill 2130903118 to 2130903126; no shown constant uses 2130903127.
     */
    public static final int karos_carpool_service_logo = 2130903128;
    public static final int klaxit_carpool_service_logo = 2130903129;
    public static final int large_map_icon_bg = 2130903130;
    /**
     * A background and its selected variant take 2130903136 and 2130903137, then the four ring ids
     * take 2130903138 to 2130903141 in alphabetical order of name.
     */
    public static final int map_general_poi_bg = 2130903136;
    public static final int map_general_poi_bg_selected = 2130903137;
    public static final int map_ring_inner = 2130903138;
    public static final int map_ring_inner_small = 2130903139;
    public static final int map_ring_marker = 2130903140;
    public static final int map_ring_outer = 2130903141;
    public static final int mobicoop_carpool_service_logo = 2130903142;
    /**
     * Between mobicoop at 2130903142 and this id at 2130903188, the values go to the mvf_ and
     * scaled_bus_stop entries declared later; 2130903143 and 2130903180 to 2130903185 are used by
     * no shown constant.
     */
    public static final int small_map_icon_bg = 2130903188;
    /**
     * Six constants, each raising the number in its name by one, with consecutive values
     * 2130903195 to 2130903200; for example upgradeV4ToV5 is 2130903195 + 3 = 2130903198.
     */
    public static final int upgradeV1ToV2 = 2130903195;
    public static final int upgradeV2ToV3 = 2130903196;
    public static final int upgradeV3ToV4 = 2130903197;
    public static final int upgradeV4ToV5 = 2130903198;
    public static final int upgradeV5ToV6 = 2130903199;
    public static final int upgradeV6ToV7 = 2130903200;
    /**
     * Each _states constant has a _code companion one higher: 2130903047 and 2130903048 for ca,
     * 2130903201 and 2130903202 for us.
     */
    public static final int us_states = 2130903201;
    public static final int us_states_code = 2130903202;
    public static final int waze_carpool_service_logo = 2130903203;
    public static final int wdg_map_directional_arrow = 2130903204;
    /**
     * Home and pin take 2130903050 and 2130903051, while ic_work_24_on_surface_emphasis_low,
     * declared below with the other ic_ icons, takes 2130903107, after the transit icons.
     */
    public static final int ic_home_24_on_surface_emphasis_low = 2130903050;
    public static final int ic_pin_24_on_surface_emphasis_low = 2130903051;
    /**
     * Point-of-interest icons run alphabetically from airport at 2130903052 to zoo at 2130903090
     * with no gaps, one id per name.
     */
    public static final int ic_poi_airport_24_on_surface_emphasis_high = 2130903052;
    public static final int ic_poi_amusement_park_24_on_surface_emphasis_high = 2130903053;
    public static final int ic_poi_bank_24_on_surface_emphasis_high = 2130903054;
    public static final int ic_poi_bus_station_24_on_surface_emphasis_high = 2130903055;
    public static final int ic_poi_business_24_on_surface_emphasis_high = 2130903056;
    public static final int ic_poi_cafe_24_on_surface_emphasis_high = 2130903057;
    public static final int ic_poi_casino_24_on_surface_emphasis_high = 2130903058;
    public static final int ic_poi_church_24_on_surface_emphasis_high = 2130903059;
    /**
     * This name lacks the _24_on_surface_emphasis_high suffix its neighbours carry, yet its value
     * 2130903060 still sits at its alphabetical place, between church at 2130903059 and education
     * at 2130903061.
     */
    public static final int ic_poi_city = 2130903060;
    public static final int ic_poi_education_24_on_surface_emphasis_high = 2130903061;
    public static final int ic_poi_firestation_24_on_surface_emphasis_high = 2130903062;
    public static final int ic_poi_food_24_on_surface_emphasis_high = 2130903063;
    public static final int ic_poi_gas_station_24_on_surface_emphasis_high = 2130903064;
    public static final int ic_poi_government_office_24_on_surface_emphasis_high = 2130903065;
    public static final int ic_poi_hindu_temple_24_on_surface_emphasis_high = 2130903066;
    public static final int ic_poi_hospital_24_on_surface_emphasis_high = 2130903067;
    public static final int ic_poi_intersection_24_on_surface_emphasis_high = 2130903068;
    public static final int ic_poi_library_24_on_surface_emphasis_high = 2130903069;
    public static final int ic_poi_location_24_on_surface_emphasis_high = 2130903070;
    public static final int ic_poi_mosque_24_on_surface_emphasis_high = 2130903071;
    public static final int ic_poi_movie_theatre_24_on_surface_emphasis_high = 2130903072;
    public static final int ic_poi_museum_24_on_surface_emphasis_high = 2130903073;
    public static final int ic_poi_neighborhood_24_on_surface_emphasis_high = 2130903074;
    public static final int ic_poi_park_24_on_surface_emphasis_high = 2130903075;
    public static final int ic_poi_parking_24_on_surface_emphasis_high = 2130903076;
    public static final int ic_poi_pharm_24_on_surface_emphasis_high = 2130903077;
    public static final int ic_poi_place_of_worship_24_on_surface_emphasis_high = 2130903078;
    public static final int ic_poi_plaza_24_on_surface_emphasis_high = 2130903079;
    public static final int ic_poi_police_24_on_surface_emphasis_high = 2130903080;
    public static final int ic_poi_post_office_24_on_surface_emphasis_high = 2130903081;
    public static final int ic_poi_pub_24_on_surface_emphasis_high = 2130903082;
    public static final int ic_poi_shopping_24_on_surface_emphasis_high = 2130903083;
    public static final int ic_poi_stadium_24_on_surface_emphasis_high = 2130903084;
    public static final int ic_poi_street_24_on_surface_emphasis_high = 2130903085;
    public static final int ic_poi_synagogue_24_on_surface_emphasis_high = 2130903086;
    public static final int ic_poi_taxi_24_on_surface_emphasis_high = 2130903087;
    public static final int ic_poi_tourism_24_on_surface_emphasis_high = 2130903088;
    public static final int ic_poi_train_station_24_on_surface_emphasis_high = 2130903089;
    public static final int ic_poi_zoo_24_on_surface_emphasis_high = 2130903090;
    public static final int ic_work_24_on_surface_emphasis_low = 2130903107;
    /**
     * Each transit mode has a 16 and a 24 variant on consecutive ids with the 16 one first, so
     * every 24 id is its 16 id plus one, for example bus at 2130903091 and 2130903092; the eight
     * pairs fill 2130903091 to 2130903106.
     */
    public static final int ic_transit_type_bus_16_on_surface = 2130903091;
    public static final int ic_transit_type_bus_24_on_surface = 2130903092;
    public static final int ic_transit_type_cable_car_16_on_surface = 2130903093;
    public static final int ic_transit_type_cable_car_24_on_surface = 2130903094;
    public static final int ic_transit_type_ferry_16_on_surface = 2130903095;
    public static final int ic_transit_type_ferry_24_on_surface = 2130903096;
    public static final int ic_transit_type_funicular_16_on_surface = 2130903097;
    public static final int ic_transit_type_funicular_24_on_surface = 2130903098;
    public static final int ic_transit_type_gondola_16_on_surface = 2130903099;
    public static final int ic_transit_type_gondola_24_on_surface = 2130903100;
    public static final int ic_transit_type_rail_16_on_surface = 2130903101;
    public static final int ic_transit_type_rail_24_on_surface = 2130903102;
    public static final int ic_transit_type_subway_16_on_surface = 2130903103;
    public static final int ic_transit_type_subway_24_on_surface = 2130903104;
    public static final int ic_transit_type_tram_16_on_surface = 2130903105;
    public static final int ic_transit_type_tram_24_on_surface = 2130903106;
    /**
     * Sits at 2130903108, between ic_work_24_on_surface_emphasis_low at 2130903107 and
     * img_general_station_bus at 2130903109.
     */
    public static final int img_bicycle_illustration = 2130903108;
    /**
     * The blank entry takes 2130903118, ahead of the same eight modes as the img_general_station_
     * group in the same order, so each mode's map id is its general id plus ten: bus is 2130903109
     * and 2130903119, tram 2130903116 and 2130903126.
     */
    public static final int img_map_station_blank = 2130903118;
    public static final int img_map_station_bus = 2130903119;
    public static final int img_map_station_cablecar = 2130903120;
    public static final int img_map_station_ferry = 2130903121;
    public static final int img_map_station_funicular = 2130903122;
    public static final int img_map_station_gondola = 2130903123;
    public static final int img_map_station_rail = 2130903124;
    public static final int img_map_station_subway = 2130903125;
    public static final int img_map_station_tram = 2130903126;
    /**
     * The mvf_ entries run consecutively from 2130903144 to 2130903179, thirty-six ids in
     * alphabetical order of name, with no gaps.
     */
    public static final int mvf_bicycle = 2130903144;
    public static final int mvf_bicycle_background = 2130903145;
    public static final int mvf_bicycle_dock_icon = 2130903146;
    public static final int mvf_bicycle_icon = 2130903147;
    public static final int mvf_bicycle_station = 2130903148;
    public static final int mvf_bicycle_station_background_large_padding = 2130903149;
    public static final int mvf_bicycle_station_background_small_padding = 2130903150;
    public static final int mvf_bicycle_station_dock_icon = 2130903151;
    public static final int mvf_bicycle_station_icon = 2130903152;
    public static final int mvf_bicycle_station_pole = 2130903153;
    public static final int mvf_bike_station = 2130903154;
    public static final int mvf_bikes_station_background = 2130903155;
    public static final int mvf_bikes_station_badge_background = 2130903156;
    public static final int mvf_bikes_station_bike = 2130903157;
    public static final int mvf_bikes_station_docking = 2130903158;
    public static final int mvf_bikes_station_pole = 2130903159;
    public static final int mvf_bikes_station_stroke = 2130903160;
    public static final int mvf_carpool_suggested_routes = 2130903161;
    public static final int mvf_clock_solid_16_surface_inverse_emphasis_medium = 2130903162;
    public static final int mvf_default_line = 2130903163;
    public static final int mvf_drive_now_cluster_station = 2130903164;
    public static final int mvf_drive_now_station = 2130903165;
    public static final int mvf_drive_now_station_cluster = 2130903166;
    public static final int mvf_generic_colored_icon = 2130903167;
    public static final int mvf_generic_colored_line_icon = 2130903168;
    public static final int mvf_iconified_transit_line = 2130903169;
    public static final int mvf_line_color_circle = 2130903170;
    public static final int mvf_line_color_square = 2130903171;
    public static final int mvf_multi_line_itinerary = 2130903172;
    public static final int mvf_oval_background = 2130903173;
    public static final int mvf_oval_border = 2130903174;
    public static final int mvf_rounded_corners_background = 2130903175;
    public static final int mvf_station_multi_icons = 2130903176;
    public static final int mvf_transit_border_bg = 2130903177;
    public static final int mvf_transit_indicator = 2130903178;
    public static final int mvf_transit_line = 2130903179;

    /**
     * The last two declared ids, 2130903186 and 2130903187, differ only by the _wo_params suffix;
     * the highest value in the class, 2130903204, belongs to wdg_map_directional_arrow, declared
     * earlier.
     */
    public static final int scaled_bus_stop = 2130903186;
    public static final int scaled_bus_stop_wo_params = 2130903187;
}
