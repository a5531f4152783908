/*
 * Builds the app's image serialization setup: a polymorphic coder for images, one for image
 * references, a set coder over each, a map from drawable ids to written names, a map from protocol
 * image values to drawable ids, and per-drawable anchor points. Everything happens in the
 * constructor in a fixed order. The name map is created first and handed to the resource coders,
 * then filled and frozen. Anchors are filled next. The id map is published to ProtocolConverters,
 * filled and frozen, then checked against the name map. getInstance reads the static instance
 * reference, which the constructor does not set itself.
 */
package com.cytadex.image;

import android.content.Context;
import android.graphics.PointF;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import app.bridge.ProtocolConverters;
import app.util.ImageKeyMap;

import mapping.ImageIdMapper;

import model.ImageSetRef.ImageSetRefCoder;

import app.resources7.DrawableIds;
import app.core.MapDrawableIds;
import app.core.MiscDrawableIds;

import app.serialization.ImageTypeCoder;
import app.serialization.ImageTypeCoder.ImageTypeCoderBuilder;

import com.cytadex.app.CytadexAppApplication;
import com.cytadex.core.common.util.ApplicationBugException;
import com.cytadex.image.model.Image;
import com.cytadex.image.model.ImageRefWithPartialParams;
import com.cytadex.image.model.ImageRefWithPartialParams.PartialParamsImageRefCoder;
import com.cytadex.image.model.ImageSet.ImageSetCoder;
import com.cytadex.image.model.RemoteImage;
import com.cytadex.image.model.RemoteImageRef;
import com.cytadex.image.model.ResourceImage;
import com.cytadex.image.model.ResourceImage.ResourceImageCoder;
import com.cytadex.image.model.ResourceImageRef;
import com.cytadex.image.model.ResourceImageRef.ResourceImageRefCoder;
import com.cytadex.image.model.UriImage;
import com.passportparking.mobile.transit.jta.R;
import com.telmezo.cytadex.protocol.clientimages.MVClientImage;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Abstract, so only a subclass can be created. Every field is final and is assigned once inside
 * the constructor. The closing check builds its error message from the subclass's simple name, so
 * the failure points at the concrete class being constructed.
 */
public abstract class ImageCoders {

	/**
	 * Holds the object that getInstance returns. The constructor never stores this in it, so
	 * whoever creates the subclass must set it before anything calls getInstance. The
	 * AtomicReference makes that one set visible to other threads without extra locking.
	 */
	public static final AtomicReference<ImageCoders> instance = new AtomicReference<>();
    /**
     * Taken from app.getApplicationContext() as the first step of the constructor. Nothing else in
     * the constructor reads it; it is kept for users of this object.
     */
    @NonNull
    public final Context appContext;
    /**
     * Encodes and decodes image sets. It is built over imageCoder, so its elements can only be the
     * classes registered there: resource, remote and URI images.
     */
    @NonNull
	public final ImageSetCoder imageSetCoder;
	/**
	 * Set coder for image references, built over imageRefCoder in the same way imageSetCoder is
	 * built over imageCoder.
	 */
	@NonNull
	public final ImageSetRefCoder imageSetRefCoder;
    /**
     * Polymorphic coder for concrete images, where the integer tag given to the builder selects
     * the class: 1 for resource, 3 for remote and 4 for URI images. No class uses tag 2 in this
     * coder.
     */
    @NonNull
    public final ImageTypeCoder<Image> imageCoder;
    /**
     * Raw-typed polymorphic coder for image references, with tag 1 for resource, 2 for remote and
     * 3 for partial-params references. The partial-params coder it contains is given this same
     * coder as its delegate, so delegated work comes back through the full set of reference tags.
     */
    @NonNull
    public final ImageTypeCoder imageRefCoder;
    /**
     * Links protocol image values to drawable ids. The final check reads its keysById and idsByKey
     * directly, and ProtocolConverters holds this same object, not a copy made at assignment.
     */
    @NonNull
	public final ImageKeyMap<Integer> imageIds;
    /**
     * Gives drawable ids the names used when resource images and references are written. Both
     * resource coders receive this map before any name is added, so they only see the full, frozen
     * set once the constructor has returned.
     */
    @NonNull
    public final ImageKeyMap<String> imageNames;
    /**
     * Anchor points keyed by drawable id; a drawable with no entry here has no anchor in this map.
     * Several keys share one PointF instance, so changing a stored point in place would change it
     * for every drawable that uses it.
     */
    @NonNull
    public final SparseArray<PointF> anchors;

    /**
     * Create a new instance.
     * @param app the owner application.
     */
    public ImageCoders(@NonNull CytadexAppApplication app) {
    	appContext = app.getApplicationContext();

        {
            // Created before the coders because ResourceImageCoder and ResourceImageRefCoder take
            // this map when they are constructed. It is still empty at that moment and is filled
            // and frozen further down.
            imageNames = new ImageKeyMap<>();
            // SparseArray keys by primitive int, so drawable ids are stored without boxing. It is
            // filled only after the names are frozen, and nothing in this class ever freezes it.
            anchors = new SparseArray<>();

            //noinspection unchecked
            ImageTypeCoderBuilder builder = new ImageTypeCoderBuilder<>();
            {
                // A single ResourceImageCoder serves both slots under tag 1, bound to the
                // still-empty imageNames map.
                ResourceImageCoder coder = new ResourceImageCoder(imageNames);
                builder.add(1, ResourceImage.class, coder, coder);
            }
            // Remote images take tag 3 here, not 2. The tags in this builder and the reference
            // builder below are independent: tag 3 means RemoteImage in imageCoder but
            // ImageRefWithPartialParams in imageRefCoder, so data from one coder cannot be read by
            // the other.
            builder.add(3, RemoteImage.class, RemoteImage.CODER, RemoteImage.CODER);
            builder.add(4, UriImage.class, UriImage.CODER, UriImage.CODER);
            // imageCoder is complete once built. imageSetCoder then takes this one object for both
            // of its constructor slots.
            imageCoder = builder.build();

            imageSetCoder = new ImageSetCoder(imageCoder, imageCoder);
        }

        {
            //noinspection unchecked
            ImageTypeCoderBuilder builder = new ImageTypeCoderBuilder<>();
            {
                // Tag 1 for resource references. It uses the same imageNames map as
                // ResourceImageCoder, so resource images and resource references share one naming.
                ResourceImageRefCoder coder = new ResourceImageRefCoder(imageNames);
                builder.add(1, ResourceImageRef.class, coder, coder);
            }
            // Remote references take tag 2 in this coder, while remote images took tag 3 in the
            // other.
            builder.add(2, RemoteImageRef.class, RemoteImageRef.CODER, RemoteImageRef.CODER);
            // Created before imageRefCoder exists, so it cannot receive its delegate through its
            // constructor. The delegate is attached only after build, once the coder that contains
            // it exists.
            PartialParamsImageRefCoder partialParamsCoder = new PartialParamsImageRefCoder(0, ImageRefWithPartialParams.class);
            builder.add(3, ImageRefWithPartialParams.class, partialParamsCoder, partialParamsCoder);
            // imageRefCoder now contains partialParamsCoder, and the assignment below closes the
            // cycle between them.
            imageRefCoder = builder.build();

            // Guards the one-time assignment. If the partial-params coder already holds a delegate
            // at this point, the constructor stops with ApplicationBugException instead of
            // replacing it.
            if (partialParamsCoder.delegateCoder != null) {
                throw new ApplicationBugException("delegate coder may not be re-set");
            }
            // Points the partial-params coder back at the full reference coder, so anything it
            // delegates is handled by all three registered tags, including tag 3 itself.
            partialParamsCoder.delegateCoder = imageRefCoder;

            imageSetRefCoder = new ImageSetRefCoder(imageRefCoder, imageRefCoder);
        }

		// Published to ProtocolConverters while still empty. Because the same object is shared,
		// the converters see every entry added below and the frozen flag once the constructor
		// reaches them.
		imageIds = new ImageKeyMap<>();
		ProtocolConverters.imageKeyMap = imageIds;

        // Names registered with put are the primary names for their drawable ids. putAlias further
        // down adds extra names only for ids that already have a primary name here.
        imageNames.put(DrawableIds.img_map_station_blank, "station_fallback_17");
        imageNames.put(DrawableIds.img_map_station_bus, "station_bus_17");
        imageNames.put(DrawableIds.img_map_station_cablecar, "station_cablecar_17");
        imageNames.put(DrawableIds.img_map_station_ferry, "station_ferry_17");
        imageNames.put(DrawableIds.img_map_station_funicular, "station_funicular_17");
        imageNames.put(DrawableIds.img_map_station_gondola, "station_gondola_17");
        imageNames.put(DrawableIds.img_map_station_rail, "station_rail_17");
        imageNames.put(DrawableIds.img_map_station_subway, "station_subway_17");
        imageNames.put(DrawableIds.img_map_station_tram, "station_tram_17");

        // Each transit type has a 24 and a 16 drawable, each under its own name, so encoding keeps
        // which size was used.
        imageNames.put(DrawableIds.ic_transit_type_bus_24_on_surface, "transit_type_bus_l");
        imageNames.put(DrawableIds.ic_transit_type_bus_16_on_surface, "transit_type_bus_s");
        imageNames.put(DrawableIds.ic_transit_type_cable_car_24_on_surface, "transit_type_cabel_car_l");
        imageNames.put(DrawableIds.ic_transit_type_cable_car_16_on_surface, "transit_type_cable_car_s");
        imageNames.put(DrawableIds.ic_transit_type_ferry_24_on_surface, "transit_type_ferry_l");
        imageNames.put(DrawableIds.ic_transit_type_ferry_16_on_surface, "transit_type_ferry_s");
        imageNames.put(DrawableIds.ic_transit_type_funicular_24_on_surface, "transit_type_funicular_l");
        imageNames.put(DrawableIds.ic_transit_type_funicular_16_on_surface, "transit_type_funicular_s");
        imageNames.put(DrawableIds.ic_transit_type_gondola_24_on_surface, "transit_type_gondola_l");
        imageNames.put(DrawableIds.ic_transit_type_gondola_16_on_surface, "transit_type_gondola_s");
        imageNames.put(DrawableIds.ic_transit_type_rail_24_on_surface, "transit_type_rail_l");
        imageNames.put(DrawableIds.ic_transit_type_rail_16_on_surface, "transit_type_rail_s");
        imageNames.put(DrawableIds.ic_transit_type_subway_24_on_surface, "transit_type_subway_a_l");
        imageNames.put(DrawableIds.ic_transit_type_subway_16_on_surface, "transit_type_subway_s");
        imageNames.put(DrawableIds.ic_transit_type_tram_24_on_surface, "transit_type_tram_l");
        imageNames.put(DrawableIds.ic_transit_type_tram_16_on_surface, "transit_type_tram_s");

        imageNames.put(DrawableIds.mvf_transit_indicator, "transit_color_indicator");
        imageNames.put(DrawableIds.mvf_transit_border_bg, "transit_border");
        
        imageNames.put(DrawableIds.ic_home_24_on_surface_emphasis_low, "icon_home");
        imageNames.put(DrawableIds.ic_work_24_on_surface_emphasis_low, "icon_work");
        imageNames.put(DrawableIds.ic_pin_24_on_surface_emphasis_low, "icon_default");
        // MapDrawableIds and DrawableIds values land in one map keyed only by int, so both sources
        // share a single key space.
        imageNames.put(MapDrawableIds.mvf_default_line, "icon_default_line");
        imageNames.put(MapDrawableIds.mvf_transit_line, "transit_line");
        imageNames.put(MapDrawableIds.mvf_iconified_transit_line, "iconified_transit_line");
        imageNames.put(MapDrawableIds.mvf_multi_line_itinerary, "mvf_multi_line_itinerary");
        imageNames.put(MapDrawableIds.mvf_station_multi_icons, "mvf_station_multi_icons");

        imageNames.put(DrawableIds.img_general_station_funicular, "icon_general_station_funicular");
        imageNames.put(DrawableIds.img_general_station_gondola, "icon_general_station_gondola");
        imageNames.put(DrawableIds.img_general_station_cablecar, "icon_general_station_cable");
        imageNames.put(DrawableIds.img_general_station_ferry, "icon_general_station_ferry");
        imageNames.put(DrawableIds.img_general_station_bus, "icon_general_station_bus");
        imageNames.put(DrawableIds.img_general_station_rail, "icon_general_station_rail");
        imageNames.put(DrawableIds.img_general_station_subway, "icon_general_station_subway");
        imageNames.put(DrawableIds.img_general_station_tram, "icon_general_station_tram");

        imageNames.put(DrawableIds.img_generic_station, "icon_generic_station");

        imageNames.put(DrawableIds.ic_poi_location_24_on_surface_emphasis_high, "icon_general_location");
        imageNames.put(DrawableIds.ic_poi_city, "icon_poi_city");
        imageNames.put(DrawableIds.ic_poi_street_24_on_surface_emphasis_high, "icon_poi_street");
        // Written names do not have to match the drawable field names. The link between a drawable
        // and its string exists only through this map.
        imageNames.put(DrawableIds.ic_poi_business_24_on_surface_emphasis_high, "ic_poi_business_20dp_gray68");
        imageNames.put(DrawableIds.ic_poi_shopping_24_on_surface_emphasis_high, "ic_poi_shopping_20dp_gray68");
        imageNames.put(DrawableIds.ic_poi_pharm_24_on_surface_emphasis_high, "ic_poi_pharm_20dp_gray68");
        imageNames.put(DrawableIds.ic_poi_education_24_on_surface_emphasis_high, "ic_poi_education_20dp_gray68");
        imageNames.put(DrawableIds.ic_poi_airport_24_on_surface_emphasis_high, "ic_poi_airport_20dp_gray68");
        imageNames.put(DrawableIds.ic_poi_amusement_park_24_on_surface_emphasis_high, "ic_poi_amusement_park_20dp_gray68");
        imageNames.put(DrawableIds.ic_poi_bank_24_on_surface_emphasis_high, "ic_poi_bank_20dp_gray68");
        imageNames.put(DrawableIds.ic_poi_pub_24_on_surface_emphasis_high, "ic_poi_pub_20dp_gray68");
        imageNames.put(DrawableIds.ic_poi_bus_station_24_on_surface_emphasis_high, "ic_poi_bus_station_20dp_gray68");
        imageNames.put(DrawableIds.ic_poi_cafe_24_on_surface_emphasis_high, "ic_poi_cafe_20dp_gray68");
        imageNames.put(DrawableIds.ic_poi_casino_24_on_surface_emphasis_high, "ic_poi_casino_20dp_gray68");
        imageNames.put(DrawableIds.ic_poi_church_24_on_surface_emphasis_high, "ic_poi_church_20dp_gray68");
        imageNames.put(DrawableIds.ic_poi_firestation_24_on_surface_emphasis_high, "ic_poi_firestation_20dp_gray68");
        imageNames.put(DrawableIds.ic_poi_gas_station_24_on_surface_emphasis_high, "ic_poi_gas_station_20dp_gray68");
        imageNames.put(DrawableIds.ic_poi_hindu_temple_24_on_surface_emphasis_high, "ic_poi_hindu_temple_20dp_gray68");
        imageNames.put(DrawableIds.ic_poi_hospital_24_on_surface_emphasis_high, "ic_poi_hospital_20dp_gray68");
        imageNames.put(DrawableIds.ic_poi_library_24_on_surface_emphasis_high, "ic_poi_library_20dp_gray68");
        imageNames.put(DrawableIds.ic_poi_government_office_24_on_surface_emphasis_high, "ic_poi_government_office_20dp_gray68");
        imageNames.put(DrawableIds.ic_poi_mosque_24_on_surface_emphasis_high, "ic_poi_mosque_20dp_gray68");
        imageNames.put(DrawableIds.ic_poi_movie_theatre_24_on_surface_emphasis_high, "ic_poi_movie_theatre_20dp_gray68");
        imageNames.put(DrawableIds.ic_poi_museum_24_on_surface_emphasis_high, "ic_poi_museum_20dp_gray68");
        imageNames.put(DrawableIds.ic_poi_park_24_on_surface_emphasis_high, "ic_poi_park_20dp_gray68");
        imageNames.put(DrawableIds.ic_poi_parking_24_on_surface_emphasis_high, "ic_poi_parking_20dp_gray68");
        imageNames.put(DrawableIds.ic_poi_police_24_on_surface_emphasis_high, "ic_poi_police_20dp_gray68");
        imageNames.put(DrawableIds.ic_poi_post_office_24_on_surface_emphasis_high, "ic_poi_post_office_20dp_gray68");
        imageNames.put(DrawableIds.ic_poi_food_24_on_surface_emphasis_high, "ic_poi_food_20dp_gray68");
        imageNames.put(DrawableIds.ic_poi_stadium_24_on_surface_emphasis_high, "ic_poi_stadium_20dp_gray68");
        imageNames.put(DrawableIds.ic_poi_synagogue_24_on_surface_emphasis_high, "ic_poi_synagogue_20dp_gray68");
        imageNames.put(DrawableIds.ic_poi_taxi_24_on_surface_emphasis_high, "ic_poi_taxi_20dp_gray68");
        imageNames.put(DrawableIds.ic_poi_tourism_24_on_surface_emphasis_high, "ic_poi_tourism_20dp_gray68");
        imageNames.put(DrawableIds.ic_poi_train_station_24_on_surface_emphasis_high, "ic_poi_train_station_20dp_gray68");
        imageNames.put(DrawableIds.ic_poi_zoo_24_on_surface_emphasis_high, "ic_poi_zoo_20dp_gray68");
        imageNames.put(DrawableIds.ic_poi_place_of_worship_24_on_surface_emphasis_high, "ic_poi_place_of_worship_20dp_gray68");
        imageNames.put(DrawableIds.ic_poi_neighborhood_24_on_surface_emphasis_high, "ic_poi_neighborhood_20dp_grey68");
        imageNames.put(DrawableIds.ic_poi_intersection_24_on_surface_emphasis_high, "ic_poi_intersection_20dp_gray68");
        imageNames.put(DrawableIds.ic_poi_plaza_24_on_surface_emphasis_high, "ic_poi_plaza_20dp_gray68");

        imageNames.put(MapDrawableIds.mvf_generic_colored_line_icon, "generic_colored_line_icon");
        imageNames.put(MapDrawableIds.mvf_generic_colored_icon, "generic_colored_icon");

        imageNames.put(DrawableIds.mvf_line_color_circle, "line_color_circle");
        imageNames.put(DrawableIds.mvf_line_color_square, "line_color_square");

        imageNames.put(DrawableIds.mvf_bikes_station_pole, "bikes_layer_pole");
        imageNames.put(DrawableIds.mvf_bikes_station_background, "bikes_layer_background");
        imageNames.put(DrawableIds.mvf_bikes_station_bike, "bikes_layer_bike");
        imageNames.put(DrawableIds.mvf_bikes_station_docking, "bikes_layer_docking");
        imageNames.put(DrawableIds.mvf_bikes_station_badge_background, "bikes_layer_badge_background");
        imageNames.put(DrawableIds.mvf_bikes_station_stroke, "bikes_layer_stroke");

        imageNames.put(MapDrawableIds.mvf_bike_station, "bike_station");
        imageNames.put(MapDrawableIds.mvf_bicycle_station, "bicycle_station");
        imageNames.put(MapDrawableIds.mvf_bicycle, "bicycle");

        imageNames.put(DrawableIds.mvf_bicycle_background, "bicycle_background");
        imageNames.put(DrawableIds.mvf_bicycle_icon, "bicycle_icon");
        imageNames.put(DrawableIds.mvf_bicycle_dock_icon, "bicycle_dock_icon");
        imageNames.put(DrawableIds.mvf_bicycle_station_background_large_padding, "bicycle_station_background_large_padding");
        imageNames.put(DrawableIds.mvf_bicycle_station_background_small_padding, "bicycle_station_background_small_padding");
        imageNames.put(DrawableIds.mvf_bicycle_station_icon, "bicycle_station_icon");
        imageNames.put(DrawableIds.mvf_bicycle_station_dock_icon, "bicycle_station_dock_icon");
        imageNames.put(DrawableIds.mvf_bicycle_station_pole, "bicycle_station_pole");

        imageNames.put(DrawableIds.mvf_drive_now_station_cluster, "drive_now_map_icon_cluster");
        imageNames.put(DrawableIds.mvf_drive_now_station, "drive_now_map_icon");
        imageNames.put(MapDrawableIds.mvf_drive_now_cluster_station, "drive_now_cluster_station");

        imageNames.put(MapDrawableIds.map_ring_marker, "map_ring_marker");
        imageNames.put(DrawableIds.map_ring_outer, "map_ring_outer");
        imageNames.put(DrawableIds.map_ring_inner, "map_ring_inner");
        imageNames.put(DrawableIds.map_ring_inner_small, "map_ring_inner_small");

		imageNames.put(DrawableIds.img_bicycle_illustration, "bikes_illustration");

        imageNames.put(DrawableIds.waze_carpool_service_logo, "waze_carpool_service_logo");
		imageNames.put(DrawableIds.img_waze_carpool, "img_waze_carpool");
		imageNames.put(DrawableIds.klaxit_carpool_service_logo, "klaxit_carpool_service_logo");
		imageNames.put(DrawableIds.karos_carpool_service_logo, "karos_carpool_service_logo");
		imageNames.put(DrawableIds.blablalines_carpool_service_logo, "blablalines_carpool_service_logo");
		imageNames.put(DrawableIds.mobicoop_carpool_service_logo, "mobicoop_carpool_service_logo");
		imageNames.put(DrawableIds.ciligo_carpool_service_logo, "ciligo_carpool_service_logo");
		imageNames.put(DrawableIds.padam_carpool_service_logo, "padam_carpool_service_logo");

		imageNames.put(MapDrawableIds.mvf_carpool_suggested_routes, "mvf_carpool_suggested_routes");
		imageNames.put(MapDrawableIds.map_general_poi, "map_general_poi");
		imageNames.put(MapDrawableIds.map_general_poi_selected, "map_general_poi_selected");
		imageNames.put(DrawableIds.map_general_poi_bg, "map_general_poi_bg");
		imageNames.put(DrawableIds.map_general_poi_bg_selected, "map_general_poi_bg_selected");

		imageNames.put(DrawableIds.mvf_oval_background, "mvf_oval_background");
		imageNames.put(DrawableIds.mvf_rounded_corners_background, "mvf_rounded_corners_background");
		imageNames.put(DrawableIds.mvf_oval_border, "mvf_oval_border");

		imageNames.put(MapDrawableIds.map_circle_marker, "map_circle_marker");
		imageNames.put(MapDrawableIds.map_selected_circle_marker, "map_circle_marker_inner_border_40");

		imageNames.put(MapDrawableIds.mvf_map_direction_marker, "map_direction_marker");
		imageNames.put(MapDrawableIds.mvf_small_map_direction_marker, "small_map_direction_marker");

        imageNames.put(DrawableIds.wdg_map_directional_arrow, "ic_arrow_upward_10dp_white");

        imageNames.put(DrawableIds.large_map_icon_bg, "large_map_icon_bg");
        imageNames.put(DrawableIds.small_map_icon_bg, "small_map_icon_bg");
        imageNames.put(DrawableIds.mvf_clock_solid_16_surface_inverse_emphasis_medium, "mvf_clock_solid_16_surface_inverse_emphasis_medium");
        imageNames.put(MapDrawableIds.scaled_bus_stop, "scaled_bus_stop");
		imageNames.put(MapDrawableIds.scaled_bus_stop_wo_params, "scaled_bus_stop_wo_params");

		imageNames.put(DrawableIds.img_pathway_entrance_24, "icon_default_pathway_entrance_m");
		imageNames.put(DrawableIds.img_pathway_exit_24, "icon_default_pathway_exit_m");
		imageNames.put(DrawableIds.img_pathway_both_24, "icon_default_pathway_both_m");
		imageNames.put(DrawableIds.img_pathway_entrance_16, "icon_default_pathway_entrance_s");
		imageNames.put(DrawableIds.img_pathway_exit_16, "icon_default_pathway_exit_s");
		imageNames.put(DrawableIds.img_pathway_both_16, "icon_default_pathway_both_s");

		imageNames.put(DrawableIds.img_gett_logo_36, "get_taxi_icon");
		imageNames.put(DrawableIds.img_uber_logo_36, "uber_icon");

		imageNames.put(DrawableIds.ic_taxi_box_24_on_surface_emphasis_low, "ic_taxi_box_26dp_gray_24");
        imageNames.put(DrawableIds.ic_wheelchair_16_on_surface_emphasis_high, "ic_wheelchair_12dp_gray68");
        imageNames.put(DrawableIds.ic_wheelchair_16_on_surface, "ic_wheelchair_12dp_gray93");
		imageNames.put(DrawableIds.ic_wheelchair_spannable_16_on_surface, "ic_wheelchair_12dp_gray93_spannable");
		imageNames.put(DrawableIds.ic_wheelchair_spannable_16_on_surface_emphasis_high, "ic_wheelchair_spannable_16_on_surface_emphasis_high");

        imageNames.put(DrawableIds.ic_home_24_on_surface_emphasis_high, "ic_home_22dp_gray68");
        imageNames.put(DrawableIds.ic_work_24_on_surface_emphasis_high, "ic_work_22dp_gray68");
        imageNames.put(DrawableIds.ic_pin_24_on_surface_emphasis_high, "ic_pin_22dp_gray68");
		imageNames.put(DrawableIds.ic_favorite_24_on_surface_emphasis_high, "ic_favorite_22dp_gray68");
		imageNames.put(DrawableIds.ic_recent_24_surface_inverse_emphasis_high, "ic_recent_22dp_gray68");
		imageNames.put(DrawableIds.wait_mutli_transit_lines_titles_icon_seperator, "wait_mutli_transit_lines_titles_icon_seperator");

        imageNames.put(DrawableIds.ic_clock_24_on_surface_emphasis_high, "ic_clock_25dp_gray68");

        imageNames.put(DrawableIds.ic_bicycle_24_on_surface, "ic_bike_26dp_gray93");
        imageNames.put(DrawableIds.ic_car_24_on_surface, "ic_car_26dp_gray93");
        imageNames.put(DrawableIds.ic_scooter_24_on_surface, "ic_scooter_26dp_gray93");
        imageNames.put(DrawableIds.ic_moped_24_on_surface, "ic_moped_26dp_gray93");

		imageNames.put(DrawableIds.ic_map_taxi_32, "ic_map_taxi_32");
		imageNames.put(DrawableIds.img_map_vehicle, "img_map_vehicle");
		imageNames.put(DrawableIds.img_map_autonomous_vehicle, "img_map_autonomous_vehicle");

		// transparent gets its primary name here. Many aliases and protocol enums further down are
		// tied to this same drawable.
		imageNames.put(MiscDrawableIds.transparent, "deprecated");

        // Every alias below names a drawable that already received a primary name above. The _18
        // station names share the drawables of the _17 ones.
        imageNames.putAlias(DrawableIds.img_map_station_blank, "station_fallback_18");
        imageNames.putAlias(DrawableIds.img_map_station_bus, "station_bus_18");
        imageNames.putAlias(DrawableIds.img_map_station_cablecar, "station_cablecar_18");
        imageNames.putAlias(DrawableIds.img_map_station_ferry, "station_ferry_18");
        imageNames.putAlias(DrawableIds.img_map_station_funicular, "station_funicular_18");
        imageNames.putAlias(DrawableIds.img_map_station_gondola, "station_gondola_18");
        imageNames.putAlias(DrawableIds.img_map_station_rail, "station_rail_18");
        imageNames.putAlias(DrawableIds.img_map_station_subway, "station_subway_18");
        imageNames.putAlias(DrawableIds.img_map_station_tram, "station_tram_18");

        // The taxi product and carpool names are all tied to the transparent drawable rather than
        // to drawables of their own.
        imageNames.putAlias(MiscDrawableIds.transparent, "icon_volunteer");
        imageNames.putAlias(MiscDrawableIds.transparent, "icon_help");
        imageNames.putAlias(MiscDrawableIds.transparent, "color_black");
        imageNames.putAlias(MiscDrawableIds.transparent, "color_lux");
        imageNames.putAlias(MiscDrawableIds.transparent, "color_suv");
        imageNames.putAlias(MiscDrawableIds.transparent, "color_van");
        imageNames.putAlias(MiscDrawableIds.transparent, "color_x");
        imageNames.putAlias(MiscDrawableIds.transparent, "color_xl");
        imageNames.putAlias(MiscDrawableIds.transparent, "mono_black");
        imageNames.putAlias(MiscDrawableIds.transparent, "mono_lux");
        imageNames.putAlias(MiscDrawableIds.transparent, "mono_suv");
        imageNames.putAlias(MiscDrawableIds.transparent, "mono_van");
        imageNames.putAlias(MiscDrawableIds.transparent, "mono_x");
        imageNames.putAlias(MiscDrawableIds.transparent, "mono_xl");
        imageNames.putAlias(MiscDrawableIds.transparent, "map_black");
        imageNames.putAlias(MiscDrawableIds.transparent, "map_suv");
        imageNames.putAlias(MiscDrawableIds.transparent, "map_x");
        imageNames.putAlias(MiscDrawableIds.transparent, "map_xl");
        imageNames.putAlias(MiscDrawableIds.transparent, "map_van");
        imageNames.putAlias(MiscDrawableIds.transparent, "uber_map");

        imageNames.putAlias(MiscDrawableIds.transparent, "carpool_station");
        imageNames.putAlias(MiscDrawableIds.transparent, "carpool_station_cluster");
        imageNames.putAlias(MiscDrawableIds.transparent, "carpool_ride_cluster");

        // The _s general station aliases share the drawables registered under the names without
        // the suffix.
        imageNames.putAlias(DrawableIds.img_general_station_funicular, "icon_general_station_funicular_s");
        imageNames.putAlias(DrawableIds.img_general_station_gondola, "icon_general_station_gondola_s");
        imageNames.putAlias(DrawableIds.img_general_station_cablecar, "icon_general_station_cable_s");
        imageNames.putAlias(DrawableIds.img_general_station_ferry, "icon_general_station_ferry_s");
        imageNames.putAlias(DrawableIds.img_general_station_bus, "icon_general_station_bus_s");
        imageNames.putAlias(DrawableIds.img_general_station_rail, "icon_general_station_rail_s");
        imageNames.putAlias(DrawableIds.img_general_station_subway, "icon_general_station_subway_s");
        imageNames.putAlias(DrawableIds.img_general_station_tram, "icon_general_station_tram_s");

        // Frozen only after every put and putAlias, and the constructor adds no names after this
        // point. The flag is written while holding the map's monitor, so code that reads it under
        // the same lock sees the change.
        synchronized (imageNames) {
            imageNames.frozen = true;
        }

		// Every anchor in this constructor has x 0.5 and differs only in y. The shared points use
		// y values 0.5, 0.9 and 0.939, and later points use 0.96, 0.91666 and 1.0.
		PointF centerAnchor = new PointF(0.5f, 0.5f);
		PointF bottomAnchor = new PointF(0.5f, 0.9f);
		PointF groundAnchor = new PointF(0.5f, 0.939f);

		// All nine map station drawables, including the blank one, share groundAnchor.
		anchors.put(DrawableIds.img_map_station_bus, groundAnchor);
		anchors.put(DrawableIds.img_map_station_cablecar, groundAnchor);
		anchors.put(DrawableIds.img_map_station_ferry, groundAnchor);
		anchors.put(DrawableIds.img_map_station_funicular, groundAnchor);
		anchors.put(DrawableIds.img_map_station_gondola, groundAnchor);
		anchors.put(DrawableIds.img_map_station_rail, groundAnchor);
		anchors.put(DrawableIds.img_map_station_subway, groundAnchor);
		anchors.put(DrawableIds.img_map_station_tram, groundAnchor);
		anchors.put(DrawableIds.img_map_station_blank, groundAnchor);

		anchors.put(DrawableIds.ic_map_favorite_station, bottomAnchor);

		// lowerAnchor sits lower than groundAnchor (y 0.96 against 0.939) and serves the 44-size
		// favorite, home, work and recent map icons.
		PointF lowerAnchor = new PointF(0.5f, 0.96f);

		anchors.put(DrawableIds.ic_map_favorite_44_surface_dark, lowerAnchor);
		anchors.put(DrawableIds.ic_map_favorite_44_secondary, lowerAnchor);
		anchors.put(DrawableIds.ic_map_favorite_home_44_surface_dark, lowerAnchor);
		anchors.put(DrawableIds.ic_map_favorite_home_44_secondary, lowerAnchor);
		anchors.put(DrawableIds.ic_map_favorite_work_44_surface_dark, lowerAnchor);
		anchors.put(DrawableIds.ic_map_favorite_work_44_secondary, lowerAnchor);
		anchors.put(DrawableIds.ic_map_recent_44_on_surface_dark_emphasis_low, lowerAnchor);
		anchors.put(DrawableIds.ic_map_recent_44_secondary, lowerAnchor);
		anchors.put(DrawableIds.img_map_user_marker, centerAnchor);
		anchors.put(DrawableIds.img_map_user_marker_arrow, centerAnchor);
		anchors.put(DrawableIds.img_map_center_marker, centerAnchor);
		anchors.put(MapDrawableIds.map_ring_marker, centerAnchor);

		anchors.put(MapDrawableIds.scaled_bus_stop, bottomAnchor);
		anchors.put(MapDrawableIds.scaled_bus_stop_wo_params, bottomAnchor);
		anchors.put(MapDrawableIds.map_general_poi, bottomAnchor);
		anchors.put(MapDrawableIds.map_general_poi_selected, bottomAnchor);
		anchors.put(DrawableIds.map_general_poi_bg, bottomAnchor);
		anchors.put(DrawableIds.map_general_poi_bg_selected, bottomAnchor);
		anchors.put(MapDrawableIds.map_circle_marker, centerAnchor);
		anchors.put(MapDrawableIds.map_selected_circle_marker, centerAnchor);
		anchors.put(MapDrawableIds.mvf_map_direction_marker, centerAnchor);
		anchors.put(MapDrawableIds.mvf_small_map_direction_marker, centerAnchor);

		anchors.put(DrawableIds.img_pathway_entrance_16, centerAnchor);
		anchors.put(DrawableIds.img_pathway_entrance_24, centerAnchor);
		anchors.put(DrawableIds.img_pathway_exit_16, centerAnchor);
		anchors.put(DrawableIds.img_pathway_exit_24, centerAnchor);
		anchors.put(DrawableIds.img_pathway_both_16, centerAnchor);
		anchors.put(DrawableIds.img_pathway_both_24, centerAnchor);

		anchors.put(DrawableIds.ic_map_pin_36_secondary, bottomAnchor);
		anchors.put(DrawableIds.ic_trip_start_16_on_surface_emphasis_high, centerAnchor);
		// A new PointF for each put, so these two entries do not share an instance even though
		// their values are equal.
		anchors.put(DrawableIds.ic_map_end_trip_36_secondary, new PointF(0.5f, 0.91666f));
		anchors.put(DrawableIds.ic_map_intermediate_36_surface_inverse_emphasis_high, new PointF(0.5f, 0.91666f));

		anchors.put(DrawableIds.ic_alternative_station_12, centerAnchor);
		anchors.put(DrawableIds.ic_map_taxi_32, centerAnchor);
		anchors.put(DrawableIds.img_map_vehicle, centerAnchor);
		anchors.put(DrawableIds.img_map_autonomous_vehicle, centerAnchor);
		anchors.put(MapDrawableIds.mvf_bike_station, bottomAnchor);
		anchors.put(MapDrawableIds.mvf_bicycle_station, bottomAnchor);
		anchors.put(DrawableIds.mvf_drive_now_station, bottomAnchor);
		anchors.put(MapDrawableIds.mvf_drive_now_cluster_station, bottomAnchor);
		anchors.put(DrawableIds.mvf_drive_now_station, bottomAnchor);
		// R.drawable ids are used directly here, unlike the DrawableIds and MapDrawableIds
		// constants elsewhere. The anchors map accepts any int key.
		anchors.put(R.drawable.wdg_tod_img_destination_36,new PointF(0.5F, 0.91666F));
		// y 1.0 is the largest y among the anchors here. It is shared by every pickup, drop-off
		// and trip start or end drawable below.
		PointF poiImagePointAnchor = new PointF(0.5F, 1.0F);
		anchors.put(R.drawable.wdg_tod_img_pickup_location_24, poiImagePointAnchor);
		anchors.put(R.drawable.wdg_tod_img_drop_off_24, poiImagePointAnchor);

		anchors.put(R.drawable.img_tod_map_trip_start_24, poiImagePointAnchor);
		anchors.put(R.drawable.img_tod_map_trip_end_24, poiImagePointAnchor);
		anchors.put(R.drawable.img_tod_map_pickup_stop_24, poiImagePointAnchor);
		anchors.put(R.drawable.img_tod_map_drop_off_stop_24, poiImagePointAnchor);
		anchors.put(R.drawable.img_tod_map_selected_pickup_24, poiImagePointAnchor);

        // Put directly with a literal key instead of through ImageIdMapper. img_map_station_blank
        // already has the name station_fallback_17, so the final check passes for it.
        imageIds.put(DrawableIds.img_map_station_blank, -4242);

        // Each ImageIdMapper.writeImageValue call records a client image enum against a resource in imageIds. Every
        // resource used here also needs a name in imageNames, or the check at the end of the
        // constructor throws.
        ImageIdMapper.writeImageValue(MVClientImage.MAP_BUS_STOP_17, imageIds, DrawableIds.img_map_station_bus);
        ImageIdMapper.writeImageValue(MVClientImage.MAP_CABLE_CAR_STOP_17, imageIds, DrawableIds.img_map_station_cablecar);
        ImageIdMapper.writeImageValue(MVClientImage.MAP_FERRY_STOP_17, imageIds, DrawableIds.img_map_station_ferry);
        ImageIdMapper.writeImageValue(MVClientImage.MAP_FUNICULAR_STOP_17, imageIds, DrawableIds.img_map_station_funicular);
        ImageIdMapper.writeImageValue(MVClientImage.MAP_GONDOLA_STOP_17, imageIds, DrawableIds.img_map_station_gondola);
        ImageIdMapper.writeImageValue(MVClientImage.MAP_RAIL_STOP_17, imageIds, DrawableIds.img_map_station_rail);
        ImageIdMapper.writeImageValue(MVClientImage.MAP_SUBWAY_STOP_17, imageIds, DrawableIds.img_map_station_subway);
        ImageIdMapper.writeImageValue(MVClientImage.MAP_TRAM_STOP_17, imageIds, DrawableIds.img_map_station_tram);

		// The UI transit type enums map to the 24 drawables and the _S enums to the 16 ones,
		// matching the size pairs named earlier.
		ImageIdMapper.writeImageValue(MVClientImage.UI_TRAM, imageIds, DrawableIds.ic_transit_type_tram_24_on_surface);
		ImageIdMapper.writeImageValue(MVClientImage.UI_TRAM_S, imageIds, DrawableIds.ic_transit_type_tram_16_on_surface);
		ImageIdMapper.writeImageValue(MVClientImage.UI_SUBWAY, imageIds, DrawableIds.ic_transit_type_subway_24_on_surface);
		ImageIdMapper.writeImageValue(MVClientImage.UI_SUBWAY_S, imageIds, DrawableIds.ic_transit_type_subway_16_on_surface);
		ImageIdMapper.writeImageValue(MVClientImage.UI_RAIL, imageIds, DrawableIds.ic_transit_type_rail_24_on_surface);
		ImageIdMapper.writeImageValue(MVClientImage.UI_RAIL_S, imageIds, DrawableIds.ic_transit_type_rail_16_on_surface);
		ImageIdMapper.writeImageValue(MVClientImage.UI_BUS, imageIds, DrawableIds.ic_transit_type_bus_24_on_surface);
		ImageIdMapper.writeImageValue(MVClientImage.UI_BUS_S, imageIds, DrawableIds.ic_transit_type_bus_16_on_surface);
		ImageIdMapper.writeImageValue(MVClientImage.UI_FERRY, imageIds, DrawableIds.ic_transit_type_ferry_24_on_surface);
		ImageIdMapper.writeImageValue(MVClientImage.UI_FERRY_S, imageIds, DrawableIds.ic_transit_type_ferry_16_on_surface);
		ImageIdMapper.writeImageValue(MVClientImage.UI_CABLE, imageIds, DrawableIds.ic_transit_type_cable_car_24_on_surface);
		ImageIdMapper.writeImageValue(MVClientImage.UI_CABLE_S, imageIds, DrawableIds.ic_transit_type_cable_car_16_on_surface);
		ImageIdMapper.writeImageValue(MVClientImage.UI_GONDOLA, imageIds, DrawableIds.ic_transit_type_gondola_24_on_surface);
		ImageIdMapper.writeImageValue(MVClientImage.UI_GONDOLA_S, imageIds, DrawableIds.ic_transit_type_gondola_16_on_surface);
		ImageIdMapper.writeImageValue(MVClientImage.UI_FUNICULAR, imageIds, DrawableIds.ic_transit_type_funicular_24_on_surface);
		ImageIdMapper.writeImageValue(MVClientImage.UI_FUNICULAR_S, imageIds, DrawableIds.ic_transit_type_funicular_16_on_surface);

		// The general station enums reuse the drawables that the _s aliases in imageNames were
		// attached to.
		ImageIdMapper.writeImageValue(MVClientImage.UI_TRAM_STOP, imageIds, DrawableIds.img_general_station_tram);
		ImageIdMapper.writeImageValue(MVClientImage.UI_SUBWAY_STOP, imageIds, DrawableIds.img_general_station_subway);
		ImageIdMapper.writeImageValue(MVClientImage.UI_RAIL_STOP, imageIds, DrawableIds.img_general_station_rail);
		ImageIdMapper.writeImageValue(MVClientImage.UI_FERRY_STOP, imageIds, DrawableIds.img_general_station_ferry);
		ImageIdMapper.writeImageValue(MVClientImage.UI_BUS_STOP, imageIds, DrawableIds.img_general_station_bus);
		ImageIdMapper.writeImageValue(MVClientImage.UI_CABLE_STOP, imageIds, DrawableIds.img_general_station_cablecar);
		ImageIdMapper.writeImageValue(MVClientImage.UI_GONDOLA_STOP, imageIds, DrawableIds.img_general_station_gondola);
		ImageIdMapper.writeImageValue(MVClientImage.UI_FUNICULAR_STOP, imageIds, DrawableIds.img_general_station_funicular);

        // The default site, street and city enums map to POI drawables whose names were registered
        // above.
        ImageIdMapper.writeImageValue(MVClientImage.DEFAULT_SITE, imageIds, DrawableIds.ic_poi_location_24_on_surface_emphasis_high);
        ImageIdMapper.writeImageValue(MVClientImage.DEFAULT_STREET, imageIds, DrawableIds.ic_poi_street_24_on_surface_emphasis_high);
        ImageIdMapper.writeImageValue(MVClientImage.DEFAULT_CITY, imageIds, DrawableIds.ic_poi_city);

        ImageIdMapper.writeImageValue(MVClientImage.LINE_COLOR_INDICATOR, imageIds, DrawableIds.mvf_transit_indicator);
        ImageIdMapper.writeImageValue(MVClientImage.LINE_BORDER, imageIds, DrawableIds.mvf_transit_border_bg);
		ImageIdMapper.writeImageValue(MVClientImage.LINE_MVF, imageIds, MapDrawableIds.mvf_transit_line);
		ImageIdMapper.writeImageValue(MVClientImage.ICONIFIED_LINE_MVF, imageIds, MapDrawableIds.mvf_iconified_transit_line);
		ImageIdMapper.writeImageValue(MVClientImage.MULTI_ROUTE_UNIFIED_MVF, imageIds, MapDrawableIds.mvf_multi_line_itinerary);

		ImageIdMapper.writeImageValue(MVClientImage.DEFAULT_LINE, imageIds, MapDrawableIds.mvf_default_line);
		ImageIdMapper.writeImageValue(MVClientImage.UI_GENERAL_COLOR_LINE_ICON, imageIds, MapDrawableIds.mvf_generic_colored_line_icon);
		ImageIdMapper.writeImageValue(MVClientImage.UI_GENERAL_COLOR_ICON, imageIds, MapDrawableIds.mvf_generic_colored_icon);

		ImageIdMapper.writeImageValue(MVClientImage.TRANSIT_LINE_CIRCLE, imageIds, DrawableIds.mvf_line_color_circle);
		ImageIdMapper.writeImageValue(MVClientImage.TRANSIT_LINE_SQUARE, imageIds, DrawableIds.mvf_line_color_square);

		ImageIdMapper.writeImageValue(MVClientImage.BIKES_LAYER_POLE, imageIds, DrawableIds.mvf_bikes_station_pole);
		ImageIdMapper.writeImageValue(MVClientImage.BIKES_LAYER_BACKGROUND, imageIds, DrawableIds.mvf_bikes_station_background);
		ImageIdMapper.writeImageValue(MVClientImage.BIKES_LAYER_BIKE, imageIds, DrawableIds.mvf_bikes_station_bike);
		ImageIdMapper.writeImageValue(MVClientImage.BIKES_LAYER_DOCKING, imageIds, DrawableIds.mvf_bikes_station_docking);
		ImageIdMapper.writeImageValue(MVClientImage.BIKES_LAYER_BADGE_BACKGROUND, imageIds, DrawableIds.mvf_bikes_station_badge_background);
		ImageIdMapper.writeImageValue(MVClientImage.BIKES_LAYER_BADGE_STROKE, imageIds, DrawableIds.mvf_bikes_station_stroke);

		ImageIdMapper.writeImageValue(MVClientImage.MVF_BIKE_STATION, imageIds, MapDrawableIds.mvf_bike_station);
		ImageIdMapper.writeImageValue(MVClientImage.DRIVE_NOW_CLUSTER_STATION, imageIds, DrawableIds.mvf_drive_now_station_cluster);
		ImageIdMapper.writeImageValue(MVClientImage.DRIVE_NOW_STATION, imageIds, DrawableIds.mvf_drive_now_station);
		ImageIdMapper.writeImageValue(MVClientImage.DRIVE_NOW_CLUSTER_STATION_MVF, imageIds, MapDrawableIds.mvf_drive_now_cluster_station);

		// Put directly with the enum's integer value instead of through ImageIdMapper.
		imageIds.put(MapDrawableIds.mvf_station_multi_icons, MVClientImage.STOP_MULTI_AGENCY_MVF.getValue());

		// Negative literal keys for drawables that have no MVClientImage enum in this code. Each
		// literal appears once. idsByKey is keyed by these values, so two drawables sharing one
		// value could not both be kept, and a new entry needs a value not already used here. Every
		// drawable given a literal here also has a name in imageNames.
		imageIds.put(MapDrawableIds.map_ring_marker, -1000000);
		imageIds.put(DrawableIds.map_ring_outer, -1000001);
		imageIds.put(DrawableIds.map_ring_inner, -1000002);

		imageIds.put(DrawableIds.img_bicycle_illustration, MVClientImage.BIKES_PROVIDER_DEFAULT.getValue());

		imageIds.put(MapDrawableIds.scaled_bus_stop, -1000003);
		imageIds.put(MapDrawableIds.scaled_bus_stop_wo_params, -1000004);

		imageIds.put(MapDrawableIds.mvf_carpool_suggested_routes, -1000006);

		imageIds.put(DrawableIds.mvf_bicycle_background, -1000007);
		imageIds.put(DrawableIds.mvf_bicycle_icon, -1000008);
		imageIds.put(DrawableIds.mvf_bicycle_dock_icon, -100009);
		imageIds.put(DrawableIds.mvf_bicycle_station_background_large_padding, -1000010);
		imageIds.put(DrawableIds.mvf_bicycle_station_background_small_padding, -1000011);
		imageIds.put(DrawableIds.mvf_bicycle_station_icon, -1000012);
		imageIds.put(DrawableIds.mvf_bicycle_station_dock_icon, -1000013);
		imageIds.put(DrawableIds.mvf_bicycle_station_pole, -1000014);

		imageIds.put(DrawableIds.mvf_oval_background, -1000015);
		imageIds.put(DrawableIds.map_general_poi_bg_selected, -1000016);
		imageIds.put(DrawableIds.map_general_poi_bg, -1000017);
		imageIds.put(DrawableIds.mvf_oval_border, -1000018);

		imageIds.put(DrawableIds.wdg_map_directional_arrow, -1000019);

		imageIds.put(DrawableIds.waze_carpool_service_logo, -1000020);
		imageIds.put(DrawableIds.klaxit_carpool_service_logo, -1000021);
		imageIds.put(DrawableIds.karos_carpool_service_logo, -1000022);
		imageIds.put(DrawableIds.blablalines_carpool_service_logo, -1000023);

		imageIds.put(DrawableIds.mvf_rounded_corners_background, -1000024);

		imageIds.put(DrawableIds.map_ring_inner_small, -1000025);
		imageIds.put(DrawableIds.large_map_icon_bg, -1000026);
		imageIds.put(DrawableIds.small_map_icon_bg, -1000027);

		imageIds.put(DrawableIds.mobicoop_carpool_service_logo, -1000028);
		imageIds.put(DrawableIds.ciligo_carpool_service_logo, -1000029);
		imageIds.put(DrawableIds.mvf_clock_solid_16_surface_inverse_emphasis_medium, -1000030);
		imageIds.put(DrawableIds.padam_carpool_service_logo, -1000031);

        // mapAlias adds further enum values for drawables that already have one. The _18 map-stop
        // enums reuse the drawables of the _17 ones.
        ImageIdMapper.mapAlias(MVClientImage.MAP_BUS_STOP_18, imageIds, DrawableIds.img_map_station_bus);
        ImageIdMapper.mapAlias(MVClientImage.MAP_CABLE_CAR_STOP_18, imageIds, DrawableIds.img_map_station_cablecar);
        ImageIdMapper.mapAlias(MVClientImage.MAP_FERRY_STOP_18, imageIds, DrawableIds.img_map_station_ferry);
        ImageIdMapper.mapAlias(MVClientImage.MAP_FUNICULAR_STOP_18, imageIds, DrawableIds.img_map_station_funicular);
        ImageIdMapper.mapAlias(MVClientImage.MAP_GONDOLA_STOP_18, imageIds, DrawableIds.img_map_station_gondola);
        ImageIdMapper.mapAlias(MVClientImage.MAP_RAIL_STOP_18, imageIds, DrawableIds.img_map_station_rail);
        ImageIdMapper.mapAlias(MVClientImage.MAP_SUBWAY_STOP_18, imageIds, DrawableIds.img_map_station_subway);
        ImageIdMapper.mapAlias(MVClientImage.MAP_TRAM_STOP_18, imageIds, DrawableIds.img_map_station_tram);

        // All taxi product and carpool enums point at the transparent drawable. That drawable has
        // a primary name, so these entries cannot trip the final check.
        ImageIdMapper.mapAlias(MVClientImage.TAXI_PRODUCT_COLOR_BLACK, imageIds, MiscDrawableIds.transparent);
        ImageIdMapper.mapAlias(MVClientImage.TAXI_PRODUCT_COLOR_LIX, imageIds, MiscDrawableIds.transparent);
        ImageIdMapper.mapAlias(MVClientImage.TAXI_PRODUCT_COLOR_SUV, imageIds, MiscDrawableIds.transparent);
        ImageIdMapper.mapAlias(MVClientImage.TAXI_PRODUCT_COLOR_VAN, imageIds, MiscDrawableIds.transparent);
        ImageIdMapper.mapAlias(MVClientImage.TAXI_PRODUCT_COLOR_X, imageIds, MiscDrawableIds.transparent);
        ImageIdMapper.mapAlias(MVClientImage.TAXI_PRODUCT_COLOR_XL, imageIds, MiscDrawableIds.transparent);
        ImageIdMapper.mapAlias(MVClientImage.TAXI_PRODUCT_MONO_BLACK, imageIds, MiscDrawableIds.transparent);
        ImageIdMapper.mapAlias(MVClientImage.TAXI_PRODUCT_MONO_LIX, imageIds, MiscDrawableIds.transparent);
        ImageIdMapper.mapAlias(MVClientImage.TAXI_PRODUCT_MONO_SUV, imageIds, MiscDrawableIds.transparent);
        ImageIdMapper.mapAlias(MVClientImage.TAXI_PRODUCT_MONO_VAN, imageIds, MiscDrawableIds.transparent);
        ImageIdMapper.mapAlias(MVClientImage.TAXI_PRODUCT_MONO_X, imageIds, MiscDrawableIds.transparent);
        ImageIdMapper.mapAlias(MVClientImage.TAXI_PRODUCT_MONO_XL, imageIds, MiscDrawableIds.transparent);
        ImageIdMapper.mapAlias(MVClientImage.TAXI_PRODUCT_MAP_BLACK, imageIds, MiscDrawableIds.transparent);
        ImageIdMapper.mapAlias(MVClientImage.TAXI_PRODUCT_MAP_SUV, imageIds, MiscDrawableIds.transparent);
        ImageIdMapper.mapAlias(MVClientImage.TAXI_PRODUCT_MAP_VAN, imageIds, MiscDrawableIds.transparent);
        ImageIdMapper.mapAlias(MVClientImage.TAXI_PRODUCT_MAP_X, imageIds, MiscDrawableIds.transparent);
        ImageIdMapper.mapAlias(MVClientImage.TAXI_PRODUCT_MAP_XL, imageIds, MiscDrawableIds.transparent);
		ImageIdMapper.mapAlias(MVClientImage.TAXI_PRODUCT_MAP_GENERAL, imageIds, MiscDrawableIds.transparent);
        ImageIdMapper.mapAlias(MVClientImage.CARPOOL_RIDE, imageIds, MiscDrawableIds.transparent);
        ImageIdMapper.mapAlias(MVClientImage.CARPOOL_RIDE_CLUSTER, imageIds, MiscDrawableIds.transparent);
		ImageIdMapper.mapAlias(MVClientImage.CARPOOL_RIDE_CLUSTER_MVF, imageIds, MiscDrawableIds.transparent);

		ImageIdMapper.mapAlias(MVClientImage.UI_TRAM_STOP_S, imageIds, DrawableIds.img_general_station_tram);
		ImageIdMapper.mapAlias(MVClientImage.UI_SUBWAY_STOP_S, imageIds, DrawableIds.img_general_station_subway);
		ImageIdMapper.mapAlias(MVClientImage.UI_RAIL_STOP_S, imageIds, DrawableIds.img_general_station_rail);
		ImageIdMapper.mapAlias(MVClientImage.UI_BUS_STOP_S, imageIds, DrawableIds.img_general_station_bus);
		ImageIdMapper.mapAlias(MVClientImage.UI_FERRY_STOP_S, imageIds, DrawableIds.img_general_station_ferry);
		ImageIdMapper.mapAlias(MVClientImage.UI_CABLE_STOP_S, imageIds, DrawableIds.img_general_station_cablecar);
		ImageIdMapper.mapAlias(MVClientImage.UI_GONDOLA_STOP_S, imageIds, DrawableIds.img_general_station_gondola);
		ImageIdMapper.mapAlias(MVClientImage.UI_FUNICULAR_STOP_S, imageIds, DrawableIds.img_general_station_funicular);

        // Frozen after every put, writeImageValue and mapAlias, and before the check reads the
        // map.
        synchronized (imageIds) {
            imageIds.frozen = true;
        }

        // Every resource that has an image id must also have a name
        {
            // keysById is read directly; its key set is every drawable id that has a name.
            HashMap<Integer, String> nameMap = imageNames.keysById;
            // The values of idsByKey are the drawable ids that carry an image value. They repeat
            // when several keys share one drawable, which containsAll and the HashSet copy below
            // both tolerate.
            Collection<Integer> idSet = imageIds.idsByKey.values();
            Collection<Integer> missingImageIds;
            // Fast path: when every drawable id is named, the result is an empty list and nothing
            // is thrown.
            if (nameMap.keySet().containsAll(idSet)) {
				missingImageIds = Collections.emptyList();
			} else {
				// Otherwise the drawable ids without a name are found by set difference, and each
				// is turned back into its image key with getKey so the message lists protocol
				// values. For example, if mvf_oval_border had no name, missingResIds would hold
				// that drawable id, ids would hold -1000018, and the message would end in
				// [-1000018].
				Set<Integer> missingResIds = new HashSet<>(idSet);
				missingResIds.removeAll(nameMap.keySet());
				Set<Integer> ids = new HashSet<>();
				for (Integer missingResId : missingResIds) {
					ids.add(imageIds.getKey(missingResId));
				}
				missingImageIds = ids;
            }
            if (!missingImageIds.isEmpty()) {
                // getClass() names the running subclass while ImageCoders.class names this base
                // class, so the message shows both. Throwing here means construction never
                // finishes with an unnamed image.
                throw new ApplicationBugException(getClass().getSimpleName() + " defines images that can't be externalized by " + ImageCoders.class.getSimpleName() + ": " + missingImageIds);
            }
        }
    }

	/**
	 * Returns the stored instance, or throws ApplicationBugException when nothing has been set. It
	 * never creates one, so any call before the instance is stored fails.
	 */
	@NonNull
    public static ImageCoders getInstance() {
		ImageCoders ret = instance.get();
        if (ret == null) {
            throw new ApplicationBugException("Have you initialized ImageCoders?");
        }
        return ret;
    }
}
